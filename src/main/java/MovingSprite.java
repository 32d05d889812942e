/*
 * Holds the paddle as one static sprite whose image is swapped by type, keeping its center, plus
 * the shield sprite drawn below it. setBoruType loads /sprites/boru<type>.png and creates the
 * paddle on its first call, so it must run before sBlock is used. shieldY is the shield's line, 4
 * pixels below the paddle's bottom, and Move tests balls against it.
 */
import java.io.IOException;

import javax.microedition.lcdui.*;
import javax.microedition.lcdui.game.Sprite;

/** The paddle: type 0 normal, 1 long, 2 short, 3 shortest. */
public class MovingSprite
{
	static Sprite sBlock;
	static int boruType;
	Sprite fire;
	Sprite boruKuculmeAnimation;
	Sprite boruBuyumeAnimation;
	Sprite shield;

	MovingSprite()
	{
		try {
			// Frames are 240 by 4 pixels, the full playfield width.
			shield = new Sprite(Image.createImage("/sprites/shield.png"), 240, 4);
		} catch (IOException e) {}
	}

	static int getBoruType()
	{
		return boruType;
	}

	static void setBoruType(int type)
	{
		try {
			Image image = Image.createImage("/sprites/boru" + type + ".png");
			if (sBlock == null)
				sBlock = new Sprite(image);
			// Keeps the center: a 40-pixel paddle at x 100 (center 120) given a 56-pixel image
			// moves to x 92.
			int center = sBlock.getX() + sBlock.getWidth() / 2;
			sBlock.setImage(image, image.getWidth(), image.getHeight());
			sBlock.setPosition(center - image.getWidth() / 2, sBlock.getY());
		} catch (IOException e) {}
		boruType = type;
	}

	static int shieldY()
	{
		return sBlock.getY() + sBlock.getHeight() + 4;
	}

	void paintShield(Graphics g)
	{
		shield.setFrame(Bonus.shieldFrameCount);
		shield.setPosition(MainCanvas.centerX, 40 + shieldY());
		shield.paint(g);
	}
}
