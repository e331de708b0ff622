package main;

import java.util.Vector;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import encode.wap.LightsCanvas;
import unnamed.GameScreen;
import unnamed.Level;
import unnamed.MenuItem;
import unnamed.MenuState;
import unnamed.Note;
import unnamed.Painter;
import unnamed.Task;

//########## CLASS DECLARATION ##########

/**
 * The game canvas: runs the loop and keeps the shared screen state.
 */
public class Screen extends LightsCanvas
{
	public static GameScreen current;
	public static Level mapView = new Level();
	public static MenuState popup = new MenuState();
	public static Font popupFont = Font.getDefaultFont();
	public static Painter font = new Painter();
	public static MenuItem cancelItem;
	public static boolean[] keys = new boolean[12];
	public static boolean touchScreen;
	public static boolean touched;
	public static int touchX;
	public static int touchY;
	public static int lastTouchX;
	public static int ticks;
	public static int width;
	public static int loadingStep;

	//########## MEMBER METHODS ##########

	public static void showMessage(
		String text)
	{
	}

	public static void showNotice(
		String text,
		Note note)
	{
	}

	public static void showMenu(
		String text,
		Vector options)
	{
	}

	public static void ask(
		String text,
		Task yes)
	{
	}

	public static void confirm(
		String text,
		Task yes)
	{
	}

	public static void showPrice(
		int coinPrice,
		int cashPrice,
		Task coinAction,
		Task cashAction,
		Task cancelAction)
	{
	}

	public static void closePopup()
	{
	}

	public static void floatText(
		String text,
		int x,
		int y,
		int color,
		int ticks)
	{
	}

	public static void floatNumber(
		int amount,
		int x,
		int y,
		Image icon,
		int ticks)
	{
	}

	public static void addEffect(
		int kind,
		int x,
		int y,
		Image image,
		int ticks)
	{
	}

	public static void paintOverlay(
		Graphics g)
	{
	}

	public static void refresh()
	{
	}
}
