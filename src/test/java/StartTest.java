/*
 * Launches the game and checks the starting level, health, points and ball, that GameTimer counts
 * seconds, and that each paddle type stops at the playfield's edges after 100 moves each way.
 */
import static org.junit.Assert.*;

import javax.microedition.lcdui.game.GameCanvas;

import org.junit.Test;

public class StartTest
{
	@Test
	public void launchShowsLevelOneAndEachPaddleTypeStopsAtItsLimits() throws Exception
	{
		GameMidlet gm = Play.launch();
		assertEquals(1, MainCanvas.getLevel());
		assertEquals(3, gm.mst.getHealth());
		assertEquals(0, Points.totalPoints);
		assertTrue(ImageProcessor.getInstance().lmBrick.getSize() > 0);
		// putOn sets the ball's bottom on the paddle's top, and the ball is 6 pixels tall.
		assertEquals(MovingSprite.sBlock.getY(), ((Ball) gm.mst.balls.elementAt(0)).getY() + 6);
		int seconds = gm.gameTimer.getValue();
		// Over 2 seconds at least one tick comes.
		Thread.sleep(2100);
		assertTrue(gm.gameTimer.getValue() > seconds);
		MainCanvas.width = 320; // the paddle keeps to the playfield on a wider screen
		// Widths and expected limits for types 0 to 3; the paddle may overshoot a limit by up to
		// one 3-pixel move.
		int[] widths = {40, 56, 30, 20}, leftLimits = {-3, -10, 0, 0}, rightMargins = {1, 7, 0, 0};
		for (int type = 0; type < 4; type++) {
			MovingSprite.setBoruType(type);
			for (int i = 0; i < 100; i++)
				gm.canvas.keyValues(GameCanvas.LEFT_PRESSED);
			int x = MovingSprite.sBlock.getX();
			// The left edge ends just below leftLimits, by at most 3.
			assertTrue(x < leftLimits[type] && x >= leftLimits[type] - 3);
			for (int i = 0; i < 100; i++)
				gm.canvas.keyValues(GameCanvas.RIGHT_PRESSED);
			// The right end, less its margin, lies past 240 by at most 3.
			x = MovingSprite.sBlock.getX() + widths[type] - rightMargins[type];
			assertTrue(x > 240 && x <= 243);
		}
	}
}
