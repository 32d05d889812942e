import java.io.IOException;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

/** The paddle: type 0 normal, 1 long, 2 short, 3 shortest. */
public class MovingSprite
{
	static Sprite sBlock;
	static int boruType;
	Sprite fire;
	Sprite boruKuculmeAnimation;
	Sprite boruBuyumeAnimation;

	static int getBoruType()
	{
		return boruType;
	}

	/** Gives the paddle the type's image, keeping its center. */
	static void setBoruType(int type)
	{
		try {
			Image image = Image.createImage("/sprites/boru" + type + ".png");
			if (sBlock == null)
				sBlock = new Sprite(image);
			int center = sBlock.getX() + sBlock.getWidth() / 2;
			sBlock.setImage(image, image.getWidth(), image.getHeight());
			sBlock.setPosition(center - image.getWidth() / 2, sBlock.getY());
		} catch (IOException e) {}
		boruType = type;
	}

	void paintShield(Graphics g)
	{
	}
}
