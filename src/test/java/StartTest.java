import static org.junit.Assert.*;

import javax.microedition.lcdui.game.GameCanvas;

import org.junit.Test;

public class StartTest
{
	@Test
	public void launchShowsLevelOneAndThePaddleStopsAtItsLimits() throws Exception
	{
		GameMidlet gm = Play.launch();
		assertEquals(1, MainCanvas.getLevel());
		assertEquals(3, gm.mst.getHealth());
		assertEquals(0, Points.totalPoints);
		assertTrue(ImageProcessor.getInstance().lmBrick.getSize() > 0);
		assertEquals(MovingSprite.sBlock.getY(), ((Ball) gm.mst.balls.elementAt(0)).getY() + 6);
		int seconds = gm.gameTimer.getValue();
		Thread.sleep(2100);
		assertTrue(gm.gameTimer.getValue() > seconds);
		for (int i = 0; i < 100; i++)
			gm.canvas.keyValues(GameCanvas.LEFT_PRESSED);
		assertEquals(-5, MovingSprite.sBlock.getX());
		for (int i = 0; i < 100; i++)
			gm.canvas.keyValues(GameCanvas.RIGHT_PRESSED);
		assertEquals(202, MovingSprite.sBlock.getX());
	}
}
