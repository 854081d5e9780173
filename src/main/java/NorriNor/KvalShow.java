package NorriNor;

import java.util.Vector;

/**
 * Named show holding its Kvalad entries in insertion order; index lookups out of range return null
 * instead of throwing.
 */
public class KvalShow {

	Vector kvalade = new Vector();
	
	String name = null;

	public KvalShow(String name) {
		super();
		this.name = name;
	}

	public String getName() {
		return name;
	}
	
	public int numberOfKvalade()
	{
		try {
			return kvalade.size();
		} catch (Exception e) {
			return 0;
		}
	}
	
	public Kvalad getKvalad(int index)
	{
		try {
			return (Kvalad) kvalade.elementAt(index);
		} catch (Exception e) {
			return null;
		}
	}
	
	public void addKvalad(Kvalad kvalad)
	{
		kvalade.addElement(kvalad);
	}
	
}
