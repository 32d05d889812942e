/**
 * One static score for the whole program: Move adds 10 per broken brick.
 */
public class Points
{
	static int totalPoints;
}
