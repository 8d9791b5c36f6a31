package draveRia;

/**
 * <b>Greska</b> predstavlja custum exception vezan za simulaciju faktora izvesnosti.
 */

public class Greska extends IllegalArgumentException
{
	private String text;
	/**
	 * The text is kept only here; nothing is passed to super, so getMessage() returns null.
	 */
	public Greska(String s)
	{
		text = s;
	}
	public String toString()
	{
		return "GRESKA: " + text;
	}
}
