/*
 * Wraps one entry text of the form name,breed(owner) and its show name, splitting the text by
 * position. For "Star,Arab(Owner)", getName gives "Star", getBreed "Arab" and getOwner "Owner". If
 * a needed separator is missing, the method returns "".
 */
package NorriNor;

public class Kvalad {

	String kvalInfo = null;
	String showName = null;
	
	public Kvalad(String info, String show) {
		kvalInfo = info;
		showName = show;
	}
	
	public String toWindowString()
	{
		return kvalInfo;
	}
	
	public String getHtmlInfo()
	{
		return kvalInfo + " " + showName;
	}
	
	public String getBreed()
	{
		try 
		{
			// FÖL and FANTASY entries are recognised anywhere in the text and skip the parsing
			// between the comma and the parenthesis.
			if (kvalInfo.contains("FÖL"))
				return "FÖL";
			else if (kvalInfo.contains("FANTASY"))
				return "FANTASY";
			return kvalInfo.substring(kvalInfo.indexOf(",") + 1, kvalInfo.indexOf("("));
		} catch (Exception e) {
			return "";
		}
	}
 
	public String getName()
	{
		try {
			return kvalInfo.substring(0, kvalInfo.indexOf(","));
		} catch (Exception e) {
			return "";
		}
	}
	
	public String getOwner()
	{
		try {
			return kvalInfo.substring(kvalInfo.indexOf("(") + 1, kvalInfo.indexOf(")"));
		} catch (Exception e) {
			return "";
		}
	}
	
}
