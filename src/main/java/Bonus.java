/*
 * Builds a bonus at a broken brick's place with a random type, and on a catch hands that type to
 * Move, the paddle and the timer. bonusTypePercantage is the chance, in percent, of a good type.
 */
import java.util.Random;

import javax.microedition.lcdui.game.Sprite;

/** A falling bonus, its frame its type: good 1 (long paddle) or 13 (shield), bad 2 (short) or 3 (shortest). */
public class Bonus extends Sprite
{
	static int bonusTypePercantage = 70;
	static int shieldFrameCount = -1;
	static Random random = new Random();
	int type;

	public Bonus(int x, int y)
	{
		super(ImageProcessor.getInstance().bonus, 20, 20);
		boolean first = random.nextInt(2) == 0;
		// With 70, draws below 70 give a good type; first picks one of the pair with even odds.
		type = random.nextInt(100) < bonusTypePercantage ? (first ? 1 : 13) : (first ? 2 : 3);
		setFrame(type);
		setPosition(x, y);
	}

	static void drop(Sprite brick)
	{
		// One broken brick in five drops a bonus, 5 pixels right of its left edge.
		if (random.nextInt(5) == 0)
			ImageProcessor.getInstance().lmBonus.append(new Bonus(brick.getX() + 5, brick.getY()));
	}

	void take()
	{
		Move.getInstance().activeBonus = type;
		MainCanvas.gm.gameTimer.bonusSeconds = 10;
		// The shield keeps the normal paddle; shieldFrameCount 0 starts its animation and -1 stops
		// it.
		MovingSprite.setBoruType(type == 13 ? 0 : type);
		shieldFrameCount = type == 13 ? 0 : -1;
	}
}
