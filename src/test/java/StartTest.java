import static org.junit.Assert.*;

import javax.microedition.lcdui.game.GameCanvas;

import org.junit.BeforeClass;
import org.junit.Test;

public class StartTest
{
   static GameMidlet gm;

   @BeforeClass
   public static void launch() throws Exception
   {
       gm = Play.launch();
   }

   @Test
   public void soundDialogThenStartScreenThenLevelOneWithPaddleAndTopBar() throws Exception
   {
       Play.waitFor(MainCanvas.class);
       assertTrue(MainCanvas.canvas);
       assertEquals(1, MainCanvas.getLevel());
       assertEquals(3, gm.mst.getHealth());
       assertEquals(0, Points.totalPoints);
       assertTrue(ImageProcessor.getInstance().lmBrick.getSize() > 0);
       Ball ball = (Ball) gm.mst.balls.elementAt(0);
       assertEquals(MovingSprite.sBlock.getY(), ball.getY() + ball.getHeight());
       int seconds = gm.gameTimer.getValue();
       Thread.sleep(2100);
       assertTrue(gm.gameTimer.getValue() > seconds);
   }

   @Test
   public void paddleStopsAtItsTypesLimits() throws Exception
   {
       for (int i = 0; i < 100; i++)
           gm.canvas.keyValues(GameCanvas.LEFT_PRESSED);
       assertEquals(-5, MovingSprite.sBlock.getX());
       for (int i = 0; i < 100; i++)
           gm.canvas.keyValues(GameCanvas.RIGHT_PRESSED);
       assertEquals(202, MovingSprite.sBlock.getX());
   }
}
