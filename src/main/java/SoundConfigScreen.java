/*
 * A two-command form whose answer is 1 for On and 0 for Off. Another thread blocks in waitForClose
 * until commandAction sets the answer and calls notifyAll.
 */
import javax.microedition.lcdui.*;

/** Asks whether sound is on; MainCanvas.run waits for the answer. */
public class SoundConfigScreen extends Form implements CommandListener
{
	GameMidlet gm;
	Command on = new Command("On", Command.OK, 1);
	Command off = new Command("Off", Command.BACK, 1);
	int dialogResult = -1;

	public SoundConfigScreen(GameMidlet gm)
	{
		super("Sound");
		this.gm = gm;
		append("Play with sound?");
		addCommand(on);
		addCommand(off);
		setCommandListener(this);
	}

	public void show()
	{
		gm.display.setCurrent(this);
	}

	public synchronized void waitForClose()
	{
		// Loops on the field rather than waiting once, so an interrupt or spurious wakeup just
		// waits again.
		while (dialogResult == -1) {
			try {
				wait();
			} catch (InterruptedException e) {}
		}
	}

	public int getDialogResult()
	{
		return dialogResult;
	}

	public synchronized void commandAction(Command c, Displayable d)
	{
		// Any command other than on counts as Off.
		dialogResult = c == on ? 1 : 0;
		notifyAll();
	}
}
