import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Displayable;

import org.microemu.app.Headless;

/** Starts the game in MicroEmulator, headless, and plays it as a player would. */
class Play
{
   static GameMidlet gm;

   /** Launches the game, answers the sound dialog and presses FIRE on the start screen. */
   static GameMidlet launch() throws Exception
   {
       System.setProperty("java.awt.headless", "true");
       Headless.main(new String[] {"--rms", "memory", "--appclassloader", "system", "--resizableDevice", "240", "320", "GameMidlet"});
       SoundConfigScreen dialog = (SoundConfigScreen) waitFor(SoundConfigScreen.class);
       dialog.commandAction(dialog.on, dialog);
       fire((Canvas) waitFor(LevelComplete.class));
       return gm;
   }

   static Displayable waitFor(Class type) throws InterruptedException
   {
       for (int i = 0; i < 500; i++, Thread.sleep(10)) {
           gm = MainCanvas.gm;
           if (gm != null && type.isInstance(gm.display.getCurrent()))
               return gm.display.getCurrent();
       }
       throw new AssertionError("no " + type.getName() + " shown");
   }

   static void fire(Canvas canvas)
   {
       if (canvas instanceof MainCanvas)
           ((MainCanvas) canvas).keyPressed(canvas.getKeyCode(Canvas.FIRE));
       else
           ((LevelComplete) canvas).keyPressed(canvas.getKeyCode(Canvas.FIRE));
   }
}
