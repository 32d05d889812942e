import java.util.TimerTask;

/** Runs once a second: the seconds played while the game canvas runs. */
public class GameTimer extends TimerTask
{
	int seconds;
	int bonusSeconds = -1;

	public int getValue()
	{
		return seconds;
	}

	public int getBonusTimer()
	{
		return bonusSeconds;
	}

	public void run()
	{
		if (MainCanvas.canvas)
			seconds++;
	}
}
