/*
 * Holds the layer managers and shared images, and rebuilds a level in process. Images load on the
 * first call only. Then every layer is emptied, the metallic grid is cleared, MapGenerator lays
 * out the bricks, the paddle is reset to normal and centered, and one ball is put on it. addBall
 * is also used to give a new ball after one is lost.
 */
import java.io.IOException;

import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.*;

public class ImageProcessor
{
	private static ImageProcessor instance;
	LayerManager lm = new LayerManager();
	LayerManager lmBall = new LayerManager();
	LayerManager lmFire = new LayerManager();
	LayerManager lmBrick = new LayerManager();
	LayerManager lmBonus = new LayerManager();
	LayerManager lmGhostBalls = new LayerManager();
	LayerManager explosion = new LayerManager();
	TiledLayer metalicBrickLayer;
	Image bonus;
	Image ball;
	Image brick;

	public static ImageProcessor getInstance()
	{
		if (instance == null)
			instance = new ImageProcessor();
		return instance;
	}

	public void process(int level) throws IOException
	{
		// The four images load together, so one null check covers them all.
		if (bonus == null) {
			bonus = Image.createImage("/sprites/bonus.png");
			ball = Image.createImage("/sprites/ball.png");
			brick = Image.createImage("/sprites/brick.png");
			// An 8 by 10 grid of 30 by 12 tiles, one cell per brick place, starting at y 20 like
			// the brick sprites.
			metalicBrickLayer = new TiledLayer(8, 10, Image.createImage("/sprites/metal.png"), 30, 12);
			metalicBrickLayer.setPosition(0, 20);
		}
		cleaner();
		// Tile 0 is empty; generate then sets the metallic bricks' cells to 1.
		metalicBrickLayer.fillCells(0, 0, 8, 10, 0);
		MapGenerator.getInstance().generate(level);
		// setBoruType creates sBlock on the first level, so it must come before sBlock is
		// positioned below.
		MovingSprite.setBoruType(0);
		// With the normal 40-pixel paddle, x is (240 - 40) / 2 = 100.
		MovingSprite.sBlock.setPosition((240 - MovingSprite.sBlock.getWidth()) / 2, MainCanvas.height - 64);
		lm.append(MovingSprite.sBlock);
		lm.append(metalicBrickLayer);
		addBall();
	}

	void addBall()
	{
		Ball b = new Ball(ball);
		b.putOn(MovingSprite.sBlock);
		lmBall.append(b);
		Move.getInstance().balls.addElement(b);
		// initial keeps the ball riding the paddle in Move.step until FIRE is pressed.
		Move.getInstance().setInitialBoolean(true);
	}

	public void cleaner()
	{
		LayerManager[] all = {lm, lmBall, lmFire, lmBrick, lmBonus, lmGhostBalls, explosion};
		for (int i = 0; i < all.length; i++) {
			while (all[i].getSize() > 0)
				all[i].remove(all[i].getLayerAt(0));
		}
		// balls mirrors lmBall, so both are emptied together.
		Move.getInstance().balls.removeAllElements();
	}
}
