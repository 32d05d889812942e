/*
 * While MainCanvas.playing is set, it counts seconds once a second and counts a caught bonus down
 * from 10.
 */
import java.util.TimerTask;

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
		if (!MainCanvas.playing)
			return;
		seconds++;
		// -1 means no bonus; the predecrement ends the bonus on the tick that reaches 0 and resets
		// the paddle and shield.
		if (bonusSeconds > 0 && --bonusSeconds == 0) {
			bonusSeconds = -1;
			Move.getInstance().activeBonus = -1;
			MovingSprite.setBoruType(0);
			Bonus.shieldFrameCount = -1;
		}
	}
}
