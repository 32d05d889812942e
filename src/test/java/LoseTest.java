import static org.junit.Assert.*;

import javax.microedition.lcdui.Canvas;

import org.junit.Test;

public class LoseTest
{
	@Test
	public void aLostBallCostsHealthAndFlashesAndTheLastEndsTheGame() throws Exception
	{
		GameMidlet gm = Play.launch();
		Play.pause();
		Play.key(Canvas.FIRE);
		Play.step(100, MainCanvas.height - 42, 0, 3);
		assertEquals(2, gm.mst.getHealth());
		assertTrue(MainCanvas.whiteActive && gm.mst.initial);
		Play.frames();
		assertFalse(MainCanvas.whiteActive);

		gm.mst.health = 1;
		Play.key(Canvas.FIRE);
		Play.step(100, MainCanvas.height - 42, 0, 3);
		MainCanvas.canvas = true;
		assertEquals(2, ((LevelComplete) Play.waitFor(LevelComplete.class)).type);
	}
}
