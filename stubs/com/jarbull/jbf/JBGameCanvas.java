/* Stand-in for the com.jarbull.jbf framework's game canvas (its maker's, not served): only what MainCanvas uses. */
package com.jarbull.jbf;

import javax.microedition.lcdui.game.GameCanvas;

public class JBGameCanvas extends GameCanvas
{
	protected boolean isRunning = true;
	private boolean flushing;

	public JBGameCanvas()
	{
		super(false);
	}

	/** MicroEmulator flushes by calling paint, which may flush again: that inner flush is skipped. */
	public void flushGraphics()
	{
		if (flushing)
			return;
		flushing = true;
		try {
			super.flushGraphics();
		} finally {
			flushing = false;
		}
	}
}
