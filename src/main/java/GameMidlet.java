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
		startGame(1);
	}

	void startGame(int level)
	{
		startApp = true;
		gameOver = false;
		canvas = new MainCanvas(this, level);
		ani.sWhite.setPosition(MainCanvas.centerX, 40);
		canvas.t = new Thread(canvas);
		canvas.t.start();
	}

	void setInitialPoints()
	{
		initialPoints = Points.totalPoints;
	}

	void diffuculty(boolean hard)
	{
		Ball.startSpeed = hard ? 40 : 30;
	}

	public void pauseApp()
	{
	}

	public void destroyApp(boolean unconditional)
	{
	}
}
