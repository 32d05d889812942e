/* Stand-in for the com.jarbull.jbf framework's key code adapter (its maker's, not served): only what MainCanvas uses. */
package com.jarbull.jbf.util;

import javax.microedition.lcdui.Canvas;

public class KeyCodeAdapter
{
	private static KeyCodeAdapter instance;
	private Canvas canvas;

	public static KeyCodeAdapter getInstance()
	{
		if (instance == null)
			instance = new KeyCodeAdapter();
		return instance;
	}

	public void setCanvas(Canvas canvas)
	{
		this.canvas = canvas;
	}

	/** The canvas's game action for a key that has one, else the key code unchanged. */
	public int adoptKeyCode(int keyCode)
	{
		int action = 0;
		try {
			action = canvas.getGameAction(keyCode);
		} catch (IllegalArgumentException e) {}
		return action != 0 ? action : keyCode;
	}
}
