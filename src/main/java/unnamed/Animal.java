package unnamed;

//########## CLASS DECLARATION ##########

/**
 * The land's unit state shared by the screens.
 */
public class Animal
{
	public static boolean active;
	public static boolean stealing;
	public static int selectedIndex = -1;
	public static int pendingCount;
}
