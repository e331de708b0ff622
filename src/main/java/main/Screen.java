package main;

import java.util.Vector;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import encode.wap.LightsCanvas;
import unnamed.Camera;
import unnamed.GameScreen;
import unnamed.Label;
import unnamed.Level;
import unnamed.MenuItem;
import unnamed.MenuState;
import unnamed.NetManager;
import unnamed.Note;
import unnamed.Painter;
import unnamed.Sleep;
import unnamed.Strings;
import unnamed.Task;

//########## CLASS DECLARATION ##########

/**
 * The game canvas: runs the loop and keeps the shared screen state.
 */
public class Screen extends LightsCanvas implements Runnable
{
	public static GameScreen current;
	public static Level mapView = new Level();
	public static MenuState popup = new MenuState();
	public static Font popupFont = Font.getDefaultFont();
	public static Painter font = new Painter();
	public static MenuItem cancelItem = new MenuItem(Strings.CANCEL, new Task()
	{
		public void execute()
		{
			closePopup();
		}
	});
	public static boolean[] keys = new boolean[12];
	public static boolean touchScreen;
	public static boolean touched;
	public static int touchX;
	public static int touchY;
	public static int lastTouchX;
	public static int ticks;
	public static int width;
	public static int height;
	public static int loadingStep;
	//The last message shown (in a message box, or above a question)
	public static String message;
	//True while the message box is open
	public static boolean messageOpen;
	private static Vector floating = new Vector();
	private static Screen instance;

	//########## CONSTRUCTORS ##########

	public Screen()
	{
		instance = this;
		setFullScreenMode(true);
		width = getWidth();
		height = getHeight();
		touchScreen = hasPointerEvents();
	}

	//########## MEMBER METHODS ##########

	/**
	 * The loop: about 20 frames a second.
	 */
	public void run()
	{
		while (true)
		{
			long start = System.currentTimeMillis();

			synchronized (NetManager.getInstance())
			{
				ticks++;

				if (current != null)
				{
					current.tick();

					if (messageOpen)
					{
						if (keys[5] || keys[10] || keys[11] || touched)
							messageOpen = false;

						clearKeys();
					}
					else if (popup.visible)
						popup.handleInput();
					else
						current.handleInput();
				}

				touched = false;
			}

			repaint();
			serviceRepaints();
			Sleep.sleep(Math.max(5, 50 - (System.currentTimeMillis() - start)));
		}
	}

	public void paint(
		Graphics g)
	{
		synchronized (NetManager.getInstance())
		{
			Painter.fillRect(0, 0, width, height, 0, g);

			if (current != null)
			{
				g.translate(-Camera.getInstance().offsetX, -Camera.getInstance().offsetY);
				current.paint(g);
				g.translate(-g.getTranslateX(), -g.getTranslateY());
			}

			if (popup.visible)
				popup.paint(g, 4);

			if (messageOpen)
				drawBox(g, message, -1);
		}
	}

	protected void sizeChanged(
		int w,
		int h)
	{
		width = w;
		height = h;
	}

	/**
	 * Keys: 2 up, 4 left, 6 right, 8 down, 5 fire (number keys or arrows), 10 and 11 the soft keys.
	 */
	protected void otherKeyPressed(
		int keyCode)
	{
		setKey(keyCode, true);
	}

	protected void keyReleased(
		int keyCode)
	{
		setKey(keyCode, false);
	}

	private void setKey(
		int code,
		boolean down)
	{
		int action = code < -5 ? 0 : getGameAction(code);
		int key = 0;

		if (code == -6)
			key = 10;
		else if (code == -7)
			key = 11;
		else if (code >= KEY_NUM0 && code <= KEY_NUM9)
			key = code - KEY_NUM0;
		else if (action == UP)
			key = 2;
		else if (action == LEFT)
			key = 4;
		else if (action == RIGHT)
			key = 6;
		else if (action == DOWN)
			key = 8;
		else if (action == FIRE)
			key = 5;

		keys[key] = down;
	}

	protected void pointerPressed(
		int x,
		int y)
	{
		touched = true;
		touchX = x;
		touchY = y;
	}

	/**
	 * Forgets the keys held, so that a new screen or popup waits for a new press.
	 */
	public static void clearKeys()
	{
		for (int i = 0; i < keys.length; i++)
			keys[i] = false;
	}

	/**
	 * Shows a message box, closed by a key.
	 */
	public static void showMessage(
		String text)
	{
		message = text;
		messageOpen = true;
		clearKeys();
	}

	public static void showNotice(
		String text,
		Note note)
	{
		showMessage(text + "\n" + note.text);
	}

	/**
	 * Shows the options in the popup under the text.
	 */
	public static void showMenu(
		String text,
		Vector options)
	{
		popup.show(options, popupFont, 0, 0);
		popup.title = message = text;
	}

	/**
	 * Asks a yes/no question: yes runs the task.
	 */
	public static void ask(
		String text,
		Task yes)
	{
		Vector options = new Vector();

		options.addElement(new MenuItem(Strings.YES, yes));
		options.addElement(new MenuItem(Strings.NO, cancelItem.action));
		showMenu(text, options);
	}

	public static void confirm(
		String text,
		Task yes)
	{
		ask(text, yes);
	}

	/**
	 * Offers to pay in coins or in cash (a price of 0 is not offered).
	 */
	public static void showPrice(
		int coinPrice,
		int cashPrice,
		Task coinAction,
		Task cashAction,
		Task cancelAction)
	{
		Vector options = new Vector();

		if (coinPrice > 0)
			options.addElement(new MenuItem(coinPrice + Strings.GAINED_SUFFIX, coinAction));

		if (cashPrice > 0)
			options.addElement(new MenuItem(cashPrice + Strings.CASH_SUFFIX, cashAction));

		options.addElement(cancelAction == null ? cancelItem : new MenuItem(Strings.CANCEL, cancelAction));
		showMenu(Strings.BUY_CONFIRM, options);
	}

	public static void closePopup()
	{
		popup.visible = false;
		popup.title = null;
	}

	/**
	 * Floats a text up from x, y (map pixels) for the ticks (-1: 20).
	 */
	public static void floatText(
		String text,
		int x,
		int y,
		int color,
		int ticks)
	{
		addEffect(color, x, y, null, ticks).text = text;
	}

	public static void floatNumber(
		int amount,
		int x,
		int y,
		Image icon,
		int ticks)
	{
		addEffect(0, x, y, icon, ticks).text = (amount > 0 ? "+" : "") + amount;
	}

	public static Label addEffect(
		int kind,
		int x,
		int y,
		Image image,
		int ticks)
	{
		Label label = new Label(ticks < 0 ? 20 : ticks, null, (byte)kind);

		label.setPosition(x, y);
		label.image = image;
		floating.addElement(label);
		return label;
	}

	/**
	 * Draws the floating texts and images (in map pixels), moves them up and drops the old ones.
	 */
	public static void paintOverlay(
		Graphics g)
	{
		for (int i = floating.size() - 1; i >= 0; i--)
		{
			Label label = (Label)floating.elementAt(i);

			if (--label.ticks < 0)
				floating.removeElementAt(i);

			if (label.image != null)
				g.drawImage(label.image, label.x, label.y--, Graphics.BOTTOM | Graphics.RIGHT);

			if (label.text != null)
			{
				g.setColor(label.color == 1 ? 0xFF5030 : 0xFFFF40);
				g.setFont(popupFont);
				g.drawString(label.text, label.x, label.y--, Graphics.BOTTOM | Graphics.LEFT);
			}
		}
	}

	public static void refresh()
	{
		if (instance != null)
			instance.repaint();
	}

	/**
	 * Draws the text wrapped in a box from y (-1: the middle); returns the box's bottom.
	 */
	public static int drawBox(
		Graphics g,
		String text,
		int y)
	{
		Vector lines = new Vector();
		int h = popupFont.getHeight();

		//Lines end at a new line, or at the last space that lets them fit
		for (int start = 0, space = -1, i = 0; i <= text.length(); i++)
		{
			char c = i < text.length() ? text.charAt(i) : '\n';

			if (c == '\n' || popupFont.substringWidth(text, start, i - start) > width - 16 && space > start)
			{
				lines.addElement(text.substring(start, c == '\n' ? i : space));
				start = (c == '\n' ? i : space) + 1;
			}

			if (c == ' ')
				space = i;
		}

		if (y < 0)
			y = (height - lines.size() * h) / 2 - 4;

		Painter.fillRect(4, y, width - 8, lines.size() * h + 8, 0x203060, g);
		g.setColor(0xFFFFFF);
		g.drawRect(4, y, width - 9, lines.size() * h + 7);
		g.setFont(popupFont);

		for (int i = 0; i < lines.size(); i++)
			g.drawString((String)lines.elementAt(i), width / 2, y + 4 + i * h, Graphics.TOP | Graphics.HCENTER);

		return y + lines.size() * h + 8;
	}
}
