import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

public class Animation implements Runnable
{
	boolean moving;
	Sprite sWhite = new Sprite(Image.createImage(240, 320));

	public void run()
	{
	}
}
