/*
 * Tests ball, brick and bonus rules by placing the first ball by hand and calling Move.step once
 * through Play.step, with the game loop and the Move thread paused. Each test starts from a
 * freshly built level 1 with FIRE pressed, so the ball is off the paddle. Bonus.random and
 * bonusTypePercantage keep whatever a test leaves in them.
 */
import static org.junit.Assert.*;

import java.util.Random;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.game.*;

import org.junit.*;

public class BallTest
{
	static GameMidlet gm;

	@BeforeClass
	public static void launch() throws Exception
	{
		// One launch for the whole class; pause leaves only the tests moving the ball.
		gm = Play.launch();
		Play.pause();
	}

	@Before
	public void freshLevel() throws Exception
	{
		ImageProcessor.getInstance().process(1);
		Play.key(Canvas.FIRE);
	}

	@Test
	public void fireLaunchesTheBallThatBouncesOffSidesTopAndPaddle() throws Exception
	{
		assertFalse(gm.mst.initial);
		// A ball at x 1 moving left goes below 0 and flips to the right; at 233 moving right, it
		// passes 240 and flips to the left.
		assertTrue(Play.step(1, 150, -2, 1).vx > 0);
		assertTrue(Play.step(233, 150, 2, 1).vx < 0);
		assertTrue(Play.step(100, 1, 1, -2).vy > 0);
		Sprite paddle = MovingSprite.sBlock;
		// Falling right of the paddle's center bounces up and right, and the speed grows from 30
		// to 31.
		Ball ball = Play.step(paddle.getX() + 30, paddle.getY() - 6, 0, 3);
		assertTrue(ball.vy < 0 && ball.vx > 0);
		assertEquals(31, ball.hyp);
		ball.hyp = 60;
		// 4 pixels in from the paddle's left edge lands left of center, so vx turns negative, and
		// at the cap of 60 the speed stays 60.
		Play.step(paddle.getX() + 4, paddle.getY() - 6, 0, 3);
		assertTrue(ball.vy < 0 && ball.vx < 0);
		assertEquals(60, ball.hyp);
	}

	@Test
	public void plainBrickBreaksAtOnceAndMetallicAtTheSecondHit() throws Exception
	{
		int points = Points.totalPoints;
		// Level 1's row 2 spans y 44 to 55, so a ball at y 57 moving up 2 hits element 14 and
		// turns down.
		assertTrue(Play.step(10, 57, 0, -2).vy > 0);
		assertFalse(MapGenerator.getInstance().list.getElement(14).brick.isVisible()); // row 2, column 0
		assertEquals(points + 10, Points.totalPoints);

		ImageProcessor.getInstance().process(6);
		Play.key(Canvas.FIRE);
		TiledLayer layer = ImageProcessor.getInstance().metalicBrickLayer;
		// Level 6 puts a metallic brick at column 6, row 3, shown by tile 1.
		assertEquals(1, layer.getCell(6, 3));
		// Row 3 spans y 56 to 67 and column 6 spans x 180 to 209. The first hit leaves the cell as
		// it is, and the test expects the frames run afterwards to turn it to 10.
		Play.step(190, 69, 0, -2);
		Play.frames();
		assertEquals(10, layer.getCell(6, 3));
		Play.step(190, 69, 0, -2);
		// The second hit breaks the brick and clears its cell to 0.
		assertEquals(0, layer.getCell(6, 3));
	}

	@Test
	public void brokenBricksDropBonusesByTheOddsAndACaughtOneLastsTenSeconds() throws Exception
	{
		// Always returning 0 makes every broken brick drop a bonus and makes first always true.
		Bonus.random = new Random() {
			public int nextInt(int bound)
			{
				return 0;
			}
		};
		// At 0 percent no draw falls below, so the bonus is bad, and first makes it type 2. At 100
		// percent it is good, type 1.
		Bonus.bonusTypePercantage = 0;
		Play.step(10, 57, 0, -2);
		LayerManager falling = ImageProcessor.getInstance().lmBonus;
		Bonus bonus = (Bonus) falling.getLayerAt(0);
		assertEquals(2, bonus.type);
		Bonus.bonusTypePercantage = 100;
		assertEquals(1, new Bonus(0, 0).type);
		// This bonus falls past height - 40 in the step and is removed.
		falling.append(new Bonus(0, MainCanvas.height - 40));
		// Placed 21 pixels above the paddle, the 20-pixel bonus falls 2 and touches it.
		bonus.setPosition(MovingSprite.sBlock.getX(), MovingSprite.sBlock.getY() - 21);
		Play.step(100, 150, 0, 1);
		assertEquals(0, falling.getSize());
		assertEquals(2, gm.mst.activeBonus);
		assertEquals(2, MovingSprite.getBoruType());
		assertEquals(10, gm.gameTimer.getBonusTimer());
		MainCanvas.playing = true;
		// run counts only while playing, and ten ticks end the bonus.
		for (int i = 0; i < 10; i++)
			gm.gameTimer.run();
		Play.pause();
		assertEquals(-1, gm.mst.activeBonus);
		assertEquals(0, MovingSprite.getBoruType());
		assertEquals(-1, gm.gameTimer.getBonusTimer());
	}

	@Test
	public void theShieldSendsBackABallPastThePaddleAndItsFramesTurn() throws Exception
	{
		Bonus shield = new Bonus(0, 0);
		shield.type = 13;
		shield.take();
		// At x 10, away from the paddle, a 6-pixel ball 7 above the shield line that falls 3
		// crosses the line and is sent up.
		assertTrue(Play.step(10, MovingSprite.shieldY() - 7, 0, 3).vy < 0);
		int frame = Bonus.shieldFrameCount;
		// Animation steps the frame every 100 ms, so 150 ms shows a change.
		Thread.sleep(150);
		assertNotEquals(frame, Bonus.shieldFrameCount);
		// Ends the shield so later tests see no active bonus.
		gm.mst.activeBonus = -1;
	}
}
