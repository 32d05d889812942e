import static org.junit.Assert.*;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.game.Sprite;

import org.junit.BeforeClass;
import org.junit.Test;

public class BallTest
{
	static GameMidlet gm;

	@BeforeClass
	public static void launch() throws Exception
	{
		gm = Play.launch();
		Play.pause();
	}

	@Test
	public void fireLaunchesTheBallThatBouncesOffSidesTopAndPaddle() throws Exception
	{
		gm.mst.setInitialBoolean(true);
		Play.key(Canvas.FIRE);
		assertFalse(gm.mst.initial);
		assertTrue(Play.step(1, 150, -2, 1).vx > 0);
		assertTrue(Play.step(233, 150, 2, 1).vx < 0);
		assertTrue(Play.step(100, 1, 1, -2).vy > 0);
		Sprite paddle = MovingSprite.sBlock;
		Ball ball = Play.step(paddle.getX() + 30, paddle.getY() - 6, 0, 3);
		assertTrue(ball.vy < 0 && ball.vx > 0);
		assertEquals(31, ball.hyp);
		ball.hyp = 60;
		Play.step(paddle.getX() + 4, paddle.getY() - 6, 0, 3);
		assertTrue(ball.vy < 0 && ball.vx < 0);
		assertEquals(60, ball.hyp);
	}

	@Test
	public void plainBrickBreaksAtOnceAndMetallicAtTheSecondHit() throws Exception
	{
		Play.key(Canvas.FIRE);
		MapGenerator.Brick brick = brickAt(2, 0);
		assertTrue(Play.step(10, 57, 0, -2).vy > 0);
		assertFalse(brick.brick.isVisible());
		assertEquals(10, Points.totalPoints);

		ImageProcessor.getInstance().process(6);
		Play.key(Canvas.FIRE);
		brick = brickAt(3, 6);
		assertTrue(brick.metallic);
		Play.step(190, 69, 0, -2);
		assertTrue(brick.brick.isVisible());
		Play.frames();
		assertEquals(10, ImageProcessor.getInstance().metalicBrickLayer.getCell(6, 3));
		Play.step(190, 69, 0, -2);
		assertFalse(brick.brick.isVisible());
		assertEquals(0, ImageProcessor.getInstance().metalicBrickLayer.getCell(6, 3));
	}

	static MapGenerator.Brick brickAt(int row, int column)
	{
		MapGenerator.BrickList list = MapGenerator.getInstance().list;
		for (int i = 0;; i++)
			if (list.getElement(i).row == row && list.getElement(i).column == column)
				return list.getElement(i);
	}
}
