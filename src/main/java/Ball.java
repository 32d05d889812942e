/*
 * Keeps the ball's exact position in doubles beside the sprite's whole-pixel one, and a velocity
 * scaled to a length of hyp tenths of a pixel. Move reads x, y, vx and vy on each step and calls
 * place and bounceOffPaddle.
 */
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

/** A ball in ImageProcessor.lmBall; its speed is in tenths of a pixel per Move step. */
public class Ball extends Sprite
{
	static int startSpeed = 30;
	double x, y, vx = 1, vy = -2;
	int hyp;
	int counterDegree;

	public Ball(Image image)
	{
		super(image);
		counterDegree = startSpeed;
		setVelocityHyp(startSpeed);
	}

	public void setVelocityHyp(int hyp)
	{
		// Only the direction is kept. With vx 1, vy -2 and hyp 30, length is about 2.236, which
		// gives vx about 1.34 and vy about -2.68, a length of 3.
		double length = Math.sqrt(vx * vx + vy * vy);
		vx = vx * hyp / 10 / length;
		vy = vy * hyp / 10 / length;
		this.hyp = hyp;
	}

	public int getCounterDegree()
	{
		return counterDegree;
	}

	/** offset: where it hit the paddle, -1 the left end, 1 the right end. */
	void bounceOffPaddle(double offset)
	{
		// Offset 0.5 gives vx 0.4 and vy about -0.917, a unit vector pointing up; the 0.8 keeps a
		// bounce from going flat. The speed then rises by one, up to 60.
		vx = offset * 0.8;
		vy = -Math.sqrt(1 - vx * vx);
		setVelocityHyp(Math.min(hyp + 1, 60));
	}

	void place(double x, double y)
	{
		this.x = x;
		this.y = y;
		// The sprite is cut to whole pixels while x and y keep the fraction, so moves below a
		// pixel still add up.
		setPosition((int) x, (int) y);
	}

	void putOn(Sprite paddle)
	{
		// Centers the ball on the paddle with its bottom on the paddle's top.
		place(paddle.getX() + (paddle.getWidth() - getWidth()) / 2, paddle.getY() - getHeight());
	}
}
