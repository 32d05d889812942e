/*
 * Runs forever on its own thread: every 100 ms, while moving is set and a shield is active
 * (shieldFrameCount not -1), it steps the shield's frame and wraps at the shield's raw frame
 * count.
 */
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

public class Animation implements Runnable
{
	boolean moving;
	Sprite sWhite = new Sprite(Image.createImage(240, 320));

	public void run()
	{
		while (true) {
			if (moving && Bonus.shieldFrameCount != -1)
				Bonus.shieldFrameCount = (Bonus.shieldFrameCount + 1) % MainCanvas.gm.ms.shield.getRawFrameCount();
			try {
				Thread.sleep(100);
			} catch (InterruptedException e) {}
		}
	}
}
