import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

/** Type 0 the start screen, 1 level complete, 2 game over; FIRE goes on. */
public class LevelComplete extends Canvas
{
	GameMidlet gm;
	int type;
	int levelDelay = 1000;

	public LevelComplete(GameMidlet gm, int type)
	{
		this.gm = gm;
		this.type = type;
		setFullScreenMode(true);
	}

	protected void paint(Graphics g)
	{
		g.setColor(0);
		g.fillRect(0, 0, getWidth(), getHeight());
		g.setColor(0xFFFFFF);
		g.drawString(type == 2 ? "Game over: " + Points.totalPoints : "Press FIRE to start", getWidth() / 2, getHeight() / 2, Graphics.TOP | Graphics.HCENTER);
	}

	protected void keyPressed(int keyCode)
	{
		if (getGameAction(keyCode) != FIRE)
			return;
		gm.display.setCurrent(gm.canvas);
		gm.canvas.start();
	}
}
