package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

import main.Screen;

//########## CLASS DECLARATION ##########

/**
 * The tabbed menu screen, with a quantity prompt.
 */
public class MenuManager extends GameScreen implements Task
{
	private static MenuManager instance;
	//The option last run, and the quantity asked for it
	private static MenuItem last;
	private static int quantity;
	private static boolean prompting;
	private static boolean ready;

	private String[] tabs;
	private Vector[] lists;
	private Task onClose;
	private GameScreen previous;
	private int tab;
	private MenuState list = new MenuState();

	//########## CONSTRUCTORS ##########

	private MenuManager()
	{
		primaryItem = new MenuItem(Strings.SELECT, this);
		backItem = new MenuItem(Strings.CLOSE, new Task()
		{
			public void execute()
			{
				Screen.current = previous;

				if (onClose != null)
					onClose.execute();
			}
		});
	}

	//########## MEMBER METHODS ##########

	public static MenuManager getInstance()
	{
		if (instance == null)
			instance = new MenuManager();

		return instance;
	}

	public void reset()
	{
		tab = 0;
		last = null;
		prompting = false;
	}

	//Over the current screen, which is not left: the back item returns to it
	public void open(
		String[] tabs,
		Vector[] options,
		Task onClose)
	{
		this.tabs = tabs;
		lists = options;
		this.onClose = onClose;

		if (Screen.current != this)
			previous = Screen.current;

		onEnter();
		selectTab(tab < tabs.length ? tab : 0);
	}

	public void selectTab(
		int tab)
	{
		this.tab = tab;
		list.show(lists[tab], Screen.popupFont, Level.tileSize, Level.tileSize);
	}

	//Runs the selected option, remembered
	public void execute()
	{
		if (list.options.size() > 0)
		{
			last = (MenuItem)list.options.elementAt(list.selected);
			last.action.execute();
		}
	}

	/**
	 * Left and right change the tab, up and down the option, fire runs it; or up and right add one
	 * to the quantity asked, down and left take one, fire runs the option again.
	 */
	public void handleInput()
	{
		boolean[] keys = Screen.keys;

		if (prompting)
		{
			quantity = Math.max(1, Math.min(quantity + (keys[2] || keys[6] ? 1 : keys[8] || keys[4] ? -1 : 0), Limits.maxCount));
			prompting = !keys[11] && !keys[5] && !keys[10];

			if (keys[5] || keys[10])
			{
				ready = true;
				last.action.execute();
				ready = false;
			}
		}
		else if (keys[4] || keys[6])
			selectTab((tab + (keys[4] ? tabs.length - 1 : 1)) % tabs.length);
		else if (list.choice() != null)
			execute();
		else
			super.handleInput();

		Screen.clearKeys();
	}

	public void paint(
		Graphics g)
	{
		int w = Screen.width / tabs.length;
		int h = Screen.popupFont.getHeight() + 4;

		g.translate(-g.getTranslateX(), -g.getTranslateY());
		Painter.fillRect(0, 0, Screen.width, Screen.height, 0x101830, g);

		for (int i = 0; i < tabs.length; i++)
		{
			Painter.fillRect(i * w, 0, w - 1, h, i == tab ? 0x4070C0 : 0x304060, g);
			Screen.font.drawString(g, tabs[i], i * w + w / 2, 2, 2);
		}

		list.paint(g, h + 2);

		if (prompting)
			Screen.drawBox(g, (last.name != null ? last.name : last.label) + "\n< " + quantity + " >", -1);

		super.paint(g);
	}

	public static boolean hasQuantity()
	{
		return ready;
	}

	//Then runs the option last run again, hasQuantity() true
	public static void promptQuantity()
	{
		prompting = last != null;
		quantity = 1;
	}

	public static int getQuantity()
	{
		return ready ? quantity : 1;
	}
}
