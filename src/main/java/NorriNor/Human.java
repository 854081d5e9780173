/*
 * Holds one person's contact details (name, id number, two address lines, e-mail, web page) and,
 * in static tables shared by every instance, named registers of objects with one Integer counter
 * per register name. Both static lookups create a missing entry on first use, so any register name
 * can be asked for and null is never returned.
 */
package NorriNor;

import java.util.Hashtable;

public class Human
{
	/**
	 * Register name to that register's own Hashtable; shared process-wide across all instances,
	 * with no locking beyond Hashtable's own per-call synchronisation.
	 */
	public static Hashtable memberRegisters = new Hashtable();
	public static Hashtable memberCounters = new Hashtable();

	private int idNumber;
	private String name;
	private String address1;
	private String address2;
	private String eMail;
	private String webbSida;

	/**
	 * Compares only the id number, so two people with different names but the same id are equal.
	 * Because it takes Owner rather than Object, it is an overload that is chosen only when the
	 * argument's static type is Owner.
	 */
	public boolean equals(Owner anOwner)
	{

		if (anOwner == null)
			return false;

		if (idNumber == anOwner.getIdNumber())
			return true;
		return false;

	}

	// Returns a HashTable containing the objects in the specific
	// register
	static public Hashtable getRegister(String registerName)
	{
		// Creating the empty table here means repeated calls with the same name return the same
		// table, so entries put into it persist.
		if (!memberRegisters.containsKey(registerName))
		{
			memberRegisters.put(registerName, new Hashtable());
		}

		return (Hashtable) memberRegisters.get(registerName);
	}

	// Returns the current counter in the specific register as an Integer,
	// starting at 0 for a new register
	static public Integer getCurrentCounter(String registerName)
	{
		if (!memberCounters.containsKey(registerName))
		{
			// A new register's counter is stored as 0, so a later call returns 0 rather than null
			// until setCurrentCounter replaces it.
			setCurrentCounter(registerName, new Integer(0));
		}
		return ((Integer) memberCounters.get(registerName));

	}

	// Sets the count position in the specific register
	static public void setCurrentCounter(String registerName, Integer counter)
	{
		memberCounters.put(registerName, counter);
	}

	public String getAddress1()
	{
		return address1;
	}

	public String getAddress2()
	{
		return address2;
	}

	public void setAddress(String address1, String address2)
	{
		this.address1 = address1;
		this.address2 = address2;
	}

	public void setEMail(String eMail)
	{
		this.eMail = eMail;
	}

	public String getEMail()
	{
		return eMail;
	}

	public boolean hasEMail()
	{
		// Null and the empty string both count as having no e-mail; hasWebbSida applies the same
		// rule to the web page.
		if (eMail != null && eMail.length() > 0)
			return true;
		return false;
	}

	public void setName(String name)
	{
		this.name = name;
	}

	public String getName()
	{
		return name;
	}

	public void setWebbsida(String webbSida)
	{
		this.webbSida = webbSida;
	}

	public String getWebbSida()
	{
		return webbSida;
	}

	public boolean hasWebbSida()
	{
		if (webbSida != null && webbSida.length() > 0)
			return true;
		return false;
	}

	public void setIdNummer(int number)
	{
		this.idNumber = number;
	}

	public int getIdNumber()
	{
		return idNumber;
	}

	public void setInformation(String name, int number, String address1, String address2, String eMail, String webbSida)
	{
		setName(name);
		setIdNummer(number);
		setAddress(address1, address2);
		setEMail(eMail);
		setWebbsida(webbSida);
	}
}
