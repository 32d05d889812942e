/*
 * Keeps one Brick record per brick place, shared with Move, which tests each one for hits.
 * generate clears the list and fills it row by row. Plain bricks become sprites in lmBrick and
 * metallic ones become cells in metalicBrickLayer, but every brick keeps a sprite whose visibility
 * Move uses to tell whether it still stands.
 */
import java.io.IOException;
import java.util.Vector;

import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

/** Lays out each level's bricks: a 30x12 place a brick, 8 to a row. */
public class MapGenerator
{
	private static MapGenerator instance;
	BrickList list = new BrickList();
	Image backScreen;

	static class Brick
	{
		Sprite brick;
		int column;
		int row;
		boolean metallic;
	}

	static class BrickList extends Vector
	{
		Brick getElement(int index)
		{
			return (Brick) elementAt(index);
		}
	}

	public static MapGenerator getInstance()
	{
		if (instance == null)
			instance = new MapGenerator();
		return instance;
	}

	private MapGenerator()
	{
		try {
			backScreen = Image.createImage("/sprites/backscreen.png");
		} catch (IOException e) {}
	}

	public Image getBackScreen(boolean b)
	{
		return backScreen;
	}

	/** More rows as the levels rise, gaps that move with the level, metallic bricks from level 6. */
	void generate(int level)
	{
		ImageProcessor ip = ImageProcessor.getInstance();
		list.removeAllElements();
		// Three rows up to level 4, then one more every four levels: level 5 has 4 rows and level
		// 29 has 10, the grid's full height.
		for (int row = 0; row < 3 + (level - 1) / 4; row++) {
			for (int column = 0; column < 8; column++) {
				// Skips places where column*3 + row*5 + level is a multiple of 7. At level 1, row
				// 0 loses column 2 (6 + 1 = 7) and row 2 loses column 1, so row 2 column 0 is
				// element 14.
				if ((column * 3 + row * 5 + level) % 7 == 0)
					continue;
				Brick b = new Brick();
				b.column = column;
				b.row = row;
				// At level 6 the limit is 0, so a brick is metallic where column + 2*row is a
				// multiple of 6, such as column 6 in row 3. From level 10 the limit grows by one
				// every ten levels.
				b.metallic = level > 5 && (column + row * 2 + level) % 6 <= level / 10;
				b.brick = new Sprite(ip.brick);
				// Bricks touch at 30 by 12 pixels, matching the tile grid from y 20.
				b.brick.setPosition(column * 30, 20 + row * 12);
				if (b.metallic)
					ip.metalicBrickLayer.setCell(column, row, 1);
				else
					ip.lmBrick.append(b.brick);
				// Metallic bricks go in the list too, so their hidden sprite still serves hit
				// tests.
				list.addElement(b);
			}
		}
	}
}
