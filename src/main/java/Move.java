import java.util.Vector;

import javax.microedition.lcdui.Canvas;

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

   /** True: the ball sits on the paddle until FIRE. */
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
       for (int i = balls.size() - 1; i >= 0; i--) {
           Ball ball = (Ball) balls.elementAt(i);
           if (initial)
               ball.putOn(MovingSprite.sBlock);
       }
   }

   public void keyValues(boolean left)
   {
       MovingSprite.sBlock.move(left ? -3 : 3, 0);
   }

   public void keyPressed(int code)
   {
       if (code == Canvas.FIRE)
           initial = false;
   }
}
