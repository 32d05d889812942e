/*
 * Starts the game once: it builds the shared objects, starts the Move and Animation threads and a
 * one-second GameTimer, and resumes at the level saved under lastlevel, else at level 1. startGame
 * makes a new MainCanvas, runs it on its own thread, and is called again to replay or restart.
 * destroyApp saves lastlevel only while a game is under way and not over, then writes the
 * settings.
 */
import com.jarbull.jbf.JBManager;

import java.util.Timer;

import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

public class GameMidlet extends MIDlet
{
	Display display;
	boolean startApp;
	boolean gameOver;
	boolean cont;
	boolean restart;
	MovingSprite ms;
	Move mst;
	Animation ani;
	GameTimer gameTimer;
	MainCanvas canvas;
	int initialPoints;

	public void startApp()
	{
		// startApp can be called again after a pause; returning early keeps the threads and the
		// timer from starting twice.
		if (display != null)
			return;
		display = Display.getDisplay(this);
		ms = new MovingSprite();
		mst = Move.getInstance();
		ani = new Animation();
		gameTimer = new GameTimer();
		new Thread(mst).start();
		new Thread(ani).start();
		new Timer().schedule(gameTimer, 1000, 1000);
		String lastLevel = JBManager.getInstance().gameSettings.get("lastlevel");
		startGame(lastLevel == null ? 1 : Integer.parseInt(lastLevel));
	}

	void startGame(int level)
	{
		startApp = true;
		gameOver = false;
		// cont records whether a saved level existed when this game started.
		cont = JBManager.getInstance().gameSettings.get("lastlevel") != null;
		canvas = new MainCanvas(this, level);
		ani.sWhite.setPosition(MainCanvas.centerX, canvas.TOP_BAR_HEIGHT);
		canvas.t = new Thread(canvas);
		canvas.t.start();
	}

	void setInitialPoints()
	{
		initialPoints = Points.totalPoints;
	}

	void diffuculty(boolean hard)
	{
		// This takes effect on the next Ball built, since each Ball reads startSpeed in its
		// constructor.
		Ball.startSpeed = hard ? 40 : 30;
	}

	public void pauseApp()
	{
	}

	public void destroyApp(boolean unconditional)
	{
		if (startApp && !gameOver) {
			canvas.stop();
			mst.exitState = true;
			JBManager.getInstance().gameSettings.put("lastlevel", Integer.toString(MainCanvas.getLevel()));
		}
		JBManager.getInstance().saveSettings();
	}
}
