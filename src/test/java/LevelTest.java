/*
 * Plays levels through Play: clearing a level, losing a ball, losing the game and replaying, then
 * clearing levels 29 and 30 to reach the end at 31, which starts over at level 1 with 0 points. A
 * second test checks what MainCanvas.setLevel does to the bonus odds and to health.
 */
import static org.junit.Assert.*;

import javax.microedition.lcdui.Canvas;

import org.junit.Test;

public class LevelTest
{
	@Test
	public void levelsPassAndAreLostAndReplayedUpToTheEndAtLevel31() throws Exception
	{
		GameMidlet gm = Play.launch();
		Play.clearLevel();
		assertEquals(1, ((LevelComplete) Play.waitFor(LevelComplete.class)).type);
		assertEquals(2, MainCanvas.getLevel());
		// initialPoints holds the 10 points scored for level 1's last brick.
		assertEquals(10, gm.initialPoints);
		Play.key(Canvas.FIRE);
		Play.waitFor(MainCanvas.class);
		// The new level's ball starts at startSpeed 30.
		assertEquals(30, ((Ball) gm.mst.balls.elementAt(0)).hyp);

		Play.pause();
		Play.key(Canvas.FIRE);
		// Falling 3 from height - 42 passes height - 40, so the only ball is lost and health drops
		// from 3 to 2; addBall sets initial again.
		Play.step(100, MainCanvas.height - 42, 0, 3);
		assertEquals(2, gm.mst.getHealth());
		assertTrue(MainCanvas.whiteActive && gm.mst.initial);
		Play.frames();
		assertFalse(MainCanvas.whiteActive);
		// With health 1 the next loss ends the game, and the replay must give back the 10 points
		// the level began with, not 99.
		gm.mst.health = 1;
		Points.totalPoints = 99;
		Play.key(Canvas.FIRE);
		Play.step(100, MainCanvas.height - 42, 0, 3);
		MainCanvas.playing = true;
		assertEquals(2, ((LevelComplete) Play.waitFor(LevelComplete.class)).type);
		Play.key(Canvas.FIRE);
		Play.start();
		assertEquals(2, MainCanvas.getLevel());
		// Level 2 lies between 2 and 30, so it is replayed with full health.
		assertEquals(3, gm.mst.getHealth());
		assertEquals(10, Points.totalPoints);

		Play.pause();
		// From level 29, two clears lead to 31.
		MainCanvas.setLevel(29);
		ImageProcessor.getInstance().process(29);
		Play.clearLevel();
		Play.waitFor(LevelComplete.class);
		assertEquals(30, MainCanvas.getLevel());
		Play.key(Canvas.FIRE);
		Play.waitFor(MainCanvas.class);
		Play.clearLevel();
		assertEquals(2, ((LevelComplete) Play.waitFor(LevelComplete.class)).type);
		assertEquals(31, MainCanvas.getLevel());
		Play.key(Canvas.FIRE);
		Play.start();
		// Past 30 the restart is a new game at level 1 with 0 points.
		assertEquals(1, MainCanvas.getLevel());
		assertEquals(0, Points.totalPoints);
	}

	@Test
	public void setLevelSetsTheBonusOddsAndGivesBackHealthEveryFifthLevel()
	{
		// The odds the test expects are 50 at level 11 and 36 at level 21; reaching level 30 from
		// health 2 gives it back to 3.
		MainCanvas.setLevel(11);
		assertEquals(50, Bonus.bonusTypePercantage);
		MainCanvas.setLevel(21);
		assertEquals(36, Bonus.bonusTypePercantage);
		Move.getInstance().health = 2;
		MainCanvas.setLevel(25);
		MainCanvas.setLevel(30);
		assertEquals(3, Move.getInstance().health);
	}
}
