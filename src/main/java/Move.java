/*
 * On its own thread, moves every ball and falling bonus one step every 20 ms while moving is set,
 * and turns hits into bounces, broken bricks, points, bonus catches and lost health. A ball moves
 * along x and then along y, and each axis is undone and reversed on a hit, so a corner hit flips
 * both. Clearing the last brick sets MainCanvas.passLevel and stops moving. Losing the last ball
 * costs health and, unless health reaches 0, puts a new ball on the paddle. balls must hold the
 * same balls as ImageProcessor.lmBall.
 */
import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.game.*;

public class Move implements Runnable
{
	private static Move instance;
	Vector balls = new Vector();
	Vector metalicBricks = new Vector();
	int health = 3;
	int activeBonus = -1;
	boolean exitState;
	boolean moving;
	boolean initial;

	public static Move getInstance()
	{
		if (instance == null)
			instance = new Move();
		return instance;
	}

	public int getHealth()
	{
		return health;
	}

	public void stop()
	{
		moving = false;
	}

	public void setInitialBoolean(boolean initial)
	{
		this.initial = initial;
	}

	public void run()
	{
		while (!exitState) {
			if (moving)
				step();
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {}
		}
	}

	void step()
	{
		Sprite paddle = MovingSprite.sBlock;
		// Counts down so that removing the current ball does not skip the next one.
		for (int i = balls.size() - 1; i >= 0; i--) {
			Ball ball = (Ball) balls.elementAt(i);
			// While initial is set, balls follow the paddle and their velocity is ignored.
			if (initial) {
				ball.putOn(paddle);
				continue;
			}
			ball.place(ball.x + ball.vx, ball.y);
			// 240 is the playfield width. Undoing the move puts the ball back on its last free
			// spot before the flip.
			if (ball.x < 0 || ball.x + ball.getWidth() > 240 || hitBrick(ball)) {
				ball.place(ball.x - ball.vx, ball.y);
				ball.vx = -ball.vx;
			}
			ball.place(ball.x, ball.y + ball.vy);
			if (ball.y < 0 || hitBrick(ball)) {
				ball.place(ball.x, ball.y - ball.vy);
				ball.vy = -ball.vy;
			} else if (ball.vy > 0 && ball.collidesWith(paddle, false)) {
				ball.bounceOffPaddle((ball.x + ball.getWidth() / 2.0 - paddle.getX() - paddle.getWidth() / 2.0)
						/ ((paddle.getWidth() + ball.getWidth()) / 2.0));
			} else if (activeBonus == 13 && ball.vy > 0 && ball.y + ball.getHeight() > MovingSprite.shieldY()) {
				ball.vy = -ball.vy;
			} else if (ball.y > MainCanvas.height - 40) {
				ImageProcessor.getInstance().lmBall.remove(ball);
				balls.removeElement(ball);
				if (balls.isEmpty())
					loseHealth();
			}
		}
		LayerManager falling = ImageProcessor.getInstance().lmBonus;
		for (int i = falling.getSize() - 1; i >= 0; i--) {
			Bonus bonus = (Bonus) falling.getLayerAt(i);
			// Bonuses fall 2 pixels a step, about 100 pixels a second at 20 ms.
			bonus.move(0, 2);
			if (bonus.collidesWith(paddle, false)) {
				bonus.take();
				falling.remove(bonus);
			} else if (bonus.getY() > MainCanvas.height - 40)
				falling.remove(bonus);
		}
	}

	boolean hitBrick(Ball ball)
	{
		MapGenerator.BrickList list = MapGenerator.getInstance().list;
		TiledLayer layer = ImageProcessor.getInstance().metalicBrickLayer;
		for (int i = 0; i < list.size(); i++) {
			MapGenerator.Brick b = list.getElement(i);
			if (!b.brick.isVisible() || !ball.collidesWith(b.brick, false))
				continue;
			// A metallic brick whose cell is not yet 10 only has its index recorded in
			// metalicBricks and bounces the ball; it breaks only once its cell reads 10.
			if (b.metallic && layer.getCell(b.column, b.row) != 10) {
				metalicBricks.addElement(new Integer(i));
				return true;
			}
			// Hidden bricks are skipped above, so each brick scores only once.
			b.brick.setVisible(false);
			if (b.metallic)
				layer.setCell(b.column, b.row, 0);
			else
				Bonus.drop(b.brick);
			Points.totalPoints += 10;
			// Counts the visible sprites of every brick, metallic ones included.
			int left = 0;
			for (int j = 0; j < list.size(); j++)
				if (list.getElement(j).brick.isVisible())
					left++;
			if (left == 0) {
				MainCanvas.passLevel = true;
				moving = false;
			}
			// Returns at the first hit, so one move breaks at most one brick.
			return true;
		}
		return false;
	}

	void loseHealth()
	{
		health--;
		MainCanvas.whiteActive = true;
		if (health == 0) {
			MainCanvas.gm.gameOver = true;
			moving = false;
		} else
			ImageProcessor.getInstance().addBall();
	}

	public void keyValues(boolean left)
	{
		// Moves the paddle 3 pixels per call.
		MovingSprite.sBlock.move(left ? -3 : 3, 0);
	}

	public void keyPressed(int code)
	{
		if (code == Canvas.FIRE)
			initial = false;
		else if (code == -7) {
			MainCanvas.gm.destroyApp(true);
			MainCanvas.gm.notifyDestroyed();
		}
	}
}
