/*
 * Checks that key code -7 saves the current level and stops the game, and that a second launch in
 * the same VM, with the singletons reset, resumes at that level.
 */
import static org.junit.Assert.*;

import com.jarbull.jbf.JBManager;

import java.lang.reflect.Field;

import javax.microedition.lcdui.Canvas;

import org.junit.Test;
import org.microemu.MIDletBridge;
import org.microemu.app.Common;

public class ExitTest
{
	@Test
	public void theSoftKeyExitKeepsTheLevelThatTheNextLaunchPlays() throws Exception
	{
		GameMidlet gm = Play.launch();
		MainCanvas.setLevel(3);
		// destroyApp stores 3 under lastlevel and sets exitState on Move.
		Play.key(-7);
		assertTrue(gm.mst.exitState && !gm.mst.moving && !MainCanvas.playing);
		// The test expects FIRE to leave the ball on the paddle once the game has stopped.
		gm.canvas.keyPressed(gm.canvas.getKeyCode(Canvas.FIRE));
		assertTrue(gm.mst.initial);

		// The next launch: the program's state new, as in a new VM, the RecordStore kept.
		gm.startApp = false;
		// Only these two singletons are reset: JBManager then rereads the RecordStore, and Move
		// starts with new health and flags.
		for (Class c : new Class[] {JBManager.class, Move.class}) {
			Field instance = c.getDeclaredField("instance");
			instance.setAccessible(true);
			instance.set(null, null);
		}
		MainCanvas.gm = null;
		((Common) MIDletBridge.getMicroEmulator()).initMIDlet(true);
		Play.start();
		assertEquals(3, MainCanvas.getLevel());
		// The test expects lastlevel to be gone from the settings once the resumed game has read
		// it.
		assertNull(JBManager.getInstance().gameSettings.get("lastlevel"));
	}
}
