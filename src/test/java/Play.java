/*
 * Drives one headless MicroEmulator at 240 by 320 with an in-memory RecordStore, and takes the
 * current GameMidlet from MainCanvas.gm on each waitFor. Tests pause the game loop and the Move
 * thread, then either step the first ball by hand with step or let the loop run briefly with
 * frames. Waits are fixed sleeps or polls of the Displayable shown.
 */
import javax.microedition.lcdui.*;

import org.microemu.*;
import org.microemu.app.Headless;

/** Plays the game in MicroEmulator, headless, through its key and command events. */
class Play
{
	static GameMidlet gm;

	static GameMidlet launch() throws Exception
	{
		System.setProperty("java.awt.headless", "true");
		Headless.main(new String[] {"--rms", "memory", "--appclassloader", "system", "--resizableDevice", "240", "320", "GameMidlet"});
		return start();
	}

	/** Answers the sound dialog, which holds the game until then, and presses FIRE on the start screen. */
	static GameMidlet start() throws Exception
	{
		SoundConfigScreen dialog = (SoundConfigScreen) waitFor(SoundConfigScreen.class);
		Thread.sleep(200);
		// Sends the On command through the display, which releases waitForClose.
		display().commandAction(dialog.on, waitFor(SoundConfigScreen.class));
		waitFor(LevelComplete.class);
		key(Canvas.FIRE);
		waitFor(MainCanvas.class);
		return gm;
	}

	static DisplayAccess display()
	{
		return MIDletBridge.getMIDletAccess().getDisplayAccess();
	}

	/** Presses the key of a game action, or a key code (negative), and lets the event go through. */
	static void key(int code) throws Exception
	{
		// Positive codes are game actions, mapped to the canvas's key code; negative ones, such as
		// -7 in ExitTest, are sent as they are.
		display().keyPressed(code > 0 ? gm.canvas.getKeyCode(code) : code);
		Thread.sleep(50);
	}

	static Displayable waitFor(Class type) throws Exception
	{
		// Polls every 10 ms up to 500 times, about 5 seconds, and rereads MainCanvas.gm each time,
		// since a relaunch sets it again.
		for (int i = 0; i < 500; i++, Thread.sleep(10)) {
			gm = MainCanvas.gm;
			if (gm != null && type.isInstance(display().getCurrent()))
				return display().getCurrent();
		}
		throw new AssertionError("no " + type.getName() + " shown");
	}

	/** Pauses the game loop and the Move thread: the test steps Move by hand. */
	static void pause() throws Exception
	{
		// Both flags are cleared because the loop and the Move thread run apart; the 50 ms lets a
		// step already running finish.
		MainCanvas.playing = false;
		gm.mst.moving = false;
		Thread.sleep(50);
	}

	static void frames() throws Exception
	{
		// Lets the game loop run for 100 ms, then pauses it again.
		MainCanvas.playing = true;
		Thread.sleep(100);
		pause();
	}

	/** Every brick but the first is gone, and the ball breaks that one. */
	static void clearLevel() throws Exception
	{
		pause();
		MapGenerator.BrickList list = MapGenerator.getInstance().list;
		// Hides every brick but the first, which the ball then breaks, so hitBrick finds none left
		// and sets passLevel.
		for (int i = 1; i < list.size(); i++)
			list.getElement(i).brick.setVisible(false);
		MapGenerator.Brick first = list.getElement(0);
		// Cell 10 lets the first brick break at once even if it is metallic; it lies in row 0.
		ImageProcessor.getInstance().metalicBrickLayer.setCell(first.column, 0, 10);
		gm.mst.setInitialBoolean(false);
		// Row 0 spans y 20 to 31, so moving up 2 from 33 reaches it, 10 pixels into the brick.
		step(first.brick.getX() + 10, 33, 0, -2);
		// Lets the loop act on passLevel.
		MainCanvas.playing = true;
	}

	static Ball step(double x, double y, double vx, double vy)
	{
		// Always the first ball; with no balls left, elementAt throws.
		Ball ball = (Ball) gm.mst.balls.elementAt(0);
		ball.place(x, y);
		ball.vx = vx;
		ball.vy = vy;
		gm.mst.step();
		return ball;
	}
}
