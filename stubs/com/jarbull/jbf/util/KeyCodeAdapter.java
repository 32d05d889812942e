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

	public int adoptKeyCode(int keyCode)
	{
		int action = canvas.getGameAction(keyCode);
		return action != 0 ? action : keyCode;
	}
}
