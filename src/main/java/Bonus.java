public class Bonus
{
	static int bonusTypePercantage = 70;
	static int shieldFrameCount = -1;
}
