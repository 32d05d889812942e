/*
 * Shows a message on a black full screen and waits for FIRE. On game over it restarts through
 * startGame, replaying the lost level with the points it began with when the level is 2 to 30, and
 * otherwise starting a new game at level 1 with 0 points. On level complete it first builds the
 * level, then shows and starts the game canvas, as the start screen does.
 */
import java.io.IOException;

import javax.microedition.lcdui.*;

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
		g.drawString(type == 0 ? "Press FIRE to start" : type == 1 ? "Level " + MainCanvas.getLevel()
				: "Game over: " + Points.totalPoints, getWidth() / 2, getHeight() / 2, Graphics.TOP | Graphics.HCENTER);
	}

	protected void keyPressed(int keyCode)
	{
		if (getGameAction(keyCode) != FIRE)
			return;
		int level = MainCanvas.getLevel();
		if (type == 2) {
			// The level lost is played again with the points it started with, else a new game.
			gm.restart = level > 1 && level <= 30;
			Points.totalPoints = gm.restart ? gm.initialPoints : 0;
			// Health is reset here because startGame leaves it alone.
			Move.getInstance().health = 3;
			gm.startGame(gm.restart ? level : 1);
			return;
		}
		if (type == 1) {
			try {
				// The level number already points to the next level when this screen shows, as
				// LevelTest expects (2 after clearing level 1). An IOException leaves the level
				// unbuilt and the canvas starts anyway.
				ImageProcessor.getInstance().process(level);
			} catch (IOException e) {}
		}
		gm.display.setCurrent(gm.canvas);
		gm.canvas.start();
	}
}
