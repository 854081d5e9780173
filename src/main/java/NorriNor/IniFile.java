package NorriNor;

import java.io.IOException;
import java.io.InputStream;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

/**
 * This class is responsible for reading ini files from an input stream.
 *
 *	Stores all sections. The sections are stored as a Section
 *	which contains the corresponding properties and the values. 
 *  <p>
 *  sectionHashTable: key(lower case)= "section", value = Section
 *  <p>
 *	In IniFile the properties are stored as keys and values accordingly:
 *	key	=value -->(left spaces are deleted and also spaces between key and = )
 *	;Comment
 *	<p>
 *	Example:
 *
 *	[Section]
 *	key=value
 *	key=value
 *  <p>
 *	Example:
 *
 *	[Options]
 *  Exitonclose=On
 */
public class IniFile
{

	private Hashtable sectionHashTable;

	/**
	 * "]" names the section for pairs that come before any header. A parsed header stops at ']',
	 * so a parsed name never contains one and cannot clash with it.
	 */
	private String currentSection = DEFAULT;

	public static final String DEFAULT = "]";

	/**
	 * Load method takes a stream and a resource name and reads all sections,
	 * keys and values from the stream, replacing any previously loaded data.
	 */

	public synchronized void load(InputStream in, String file) throws IOException
	{


		int ch;
		StringBuffer keyBuffer;
		StringBuffer sectionBuffer;
		StringBuffer valueBuffer;
		String section;
		String key;
		String value;

		// Each load discards all data read before and resets the current section.
		sectionHashTable = new Hashtable();

		currentSection = DEFAULT;
		section = DEFAULT;
		key = "";
		value = "";

		for (ch = in.read(); ch >= 0; ch = in.read())
		{
			switch (ch)
			{
				case '[':
					sectionBuffer = new StringBuffer();
					do
					{
						ch = in.read();
						// The header ends at ']', a line break or end of stream, none of which is
						// part of the name. Any text after ']' on the same line is then parsed as if
						// it started a new line.
						if (ch != ']' && ch != '\r' && ch != '\n' && ch >= 0)
							sectionBuffer.append((char) ch);
					}
					while (ch >= 0 && ch != '\n' && ch != '\r' && ch != ']');
					section = sectionBuffer.toString();
					break;

				// A comment marker counts only where a key could start. Inside a value, ';' is
				// kept as text.
				case '!':
				case ';':
				case '#':
					do
						ch = in.read();
					while (ch >= 0 && ch != '\n' && ch != '\r');
					break;

				case '\n':
				case '\r':
				case ' ':
				case '\t':
					break;

				default:

					keyBuffer = new StringBuffer();
					// The key ends at '=', a tab or the line end. After a tab, the rest up to '='
					// is skipped, so "a\tb=1" gives key "a".
					while (ch >= 0 && ch != '\n' && ch != '\r' && ch != '=' && ch != '\t')
					{
						keyBuffer.append((char) ch);
						ch = in.read();
					}
					key = keyBuffer.toString();

					// remove spaces and end lines
					key = key.trim();

					while (ch >= 0 && ch != '\n' && ch != '\r' && ch != '=')
					{
						ch = in.read();
					}

					// A line without '=' stores nothing.
					if (ch == '=')
					{
						ch = in.read();

						// Leading spaces and tabs of the value are dropped, but trailing ones are
						// kept.
						while (ch >= 0 && ch != '\n' && ch != '\r' && (ch == ' ' || ch == '\t'))
							ch = in.read();

						valueBuffer = new StringBuffer();
						while (ch >= 0 && ch != '\n' && ch != '\r')
						{
							valueBuffer.append((char) ch);
							ch = in.read();
						}

						value = valueBuffer.toString();

						// An empty key is ignored. Because put keeps the first value, "a=1"
						// followed by "a=2" leaves a=1.
						if (!key.equals(""))
						{
							put(section, key, value);
							key = "";
							value = "";
						}
					}
					else
						key = "";

			}
		}
	}

	/**
	 * Puts the value for the key in the section. If the key already exists in
	 * the section the current value is kept.
	 * 
	 * @param section
	 * @param key
	 * @param value
	 */
	public void put(String section, String key, String value)
	{

		// Section names are stored lower case, while keys keep their case.
		if (sectionHashTable.containsKey(section.toLowerCase()))
		{
			Section oldSection = (Section) sectionHashTable.get(section.toLowerCase());

			if (!oldSection.containsKey(key))
			{
				oldSection.put(key, value);

				sectionHashTable.put(section.toLowerCase(), oldSection);
			}
		}
		else
		{
			Section newSection = new Section();
			newSection.put(key, value);

			sectionHashTable.put(section.toLowerCase(), newSection);

		}
	}

	/**
	 * Puts the value for the key in the section. If the key already exists
	 * the value is replaced.
	 * 
	 * @param section
	 * @param key
	 * @param value
	 */
	public void change(String section, String key, String value)
	{

		if (sectionHashTable.containsKey(section.toLowerCase()))
		{
			Section oldSection = (Section) sectionHashTable.get(section.toLowerCase());

			oldSection.put(key, value);

			sectionHashTable.put(section.toLowerCase(), oldSection);
		}
		else
		{
			Section newSection = new Section();
			newSection.put(key, value);

			sectionHashTable.put(section.toLowerCase(), newSection);

		}
	}

	/**
	 * Returns the string value for the given section and key. If the key is not
	 * found an empty string will be returned.
	 */
	public String getPropertyForSection(String section, String key)
	{
		return getPropertyForSection(section, key, "");
	}

	/**
	 * Returns the string value for the given section and key. If the key is not
	 * found, the defaultString will be returned.
	 */
	public String getPropertyForSection(String section, String key, String defaultString)
	{
		// This also changes the current section used by later getProperty calls.
		setSectionName(section);

		return getProperty(key, defaultString);
	}

	/**
	 * Returns an empty string if the key is not found.
	 */
	public String getProperty(String key)
	{
		return getProperty(key, "");
	}

	/*
	 * Returns the string value for the given key in the current section. If the
	 * key is not found the defaultString will be returned.
	 */

	public String getProperty(String key, String defaultString)
	{
		// currentSection is already lower case, set either by setSectionName or by the "]"
		// default.
		if (sectionHashTable.containsKey(currentSection))
		{
			Section section = (Section) sectionHashTable.get(currentSection);

			return section.get(key, defaultString);
		}
		return defaultString;
	}

	/**
	 * Returns an enumeration of section names stored in this class.
	 */
	public Enumeration getSections()
	{
		return sectionHashTable.keys();
	}

	/**
	 * Returns a copy of the keys of the given section as a vector.
	 */
	public Vector getKeysAsVector(String section)
	{
		// An unknown section gives an empty vector, not null.
		Section oldSection = new Section();
		if (sectionHashTable.containsKey(section.toLowerCase()))
			oldSection = (Section) sectionHashTable.get(section.toLowerCase());

		return (Vector) oldSection.getKeysAsVector().clone();
	}

	/**
	 * Returns an vector containing the sections
	 */
	public Vector getSectionsAsVector()
	{
		Vector sections = new Vector();
		Enumeration sectionEnumeration = getSections();
		while (sectionEnumeration.hasMoreElements())
		{
			sections.addElement(sectionEnumeration.nextElement());
		}

		return sections;
	}

	/**
	 * Returns an enumeration of keys within the specified section. *
	 */
	public Enumeration getKeys(String section)
	{
		// Only here does an empty name mean the default "]" section.
		if ("".equals(section))
		{
			Section defaultSection = new Section();
			if (sectionHashTable.containsKey(DEFAULT))
				defaultSection = (Section) sectionHashTable.get(DEFAULT);

			return defaultSection.getKeys();
		}

		Section oldSection = new Section();
		if (sectionHashTable.containsKey(section.toLowerCase()))
			oldSection = (Section) sectionHashTable.get(section.toLowerCase());
		return oldSection.getKeys();
	}

	/**
	 * Select a specific section for the getProperty, intValue and booleanValue
	 * calls.
	 */
	public void setSectionName(String section)
	{
		currentSection = section.toLowerCase();
	}

	/**
	 * Returns a Section containing the specific section.
	 */
	public Section getSection(String section)
	{
		Section oldSection = new Section();
		if (sectionHashTable.containsKey(section.toLowerCase()))
			oldSection = (Section) sectionHashTable.get(section.toLowerCase());
		return oldSection;
	}

	public void putFirst(String section, String key, String value)
	{

		Section oldSection = new Section();
		if (sectionHashTable.containsKey(section.toLowerCase()))
		{
			oldSection = (Section) sectionHashTable.get(section.toLowerCase());
			oldSection.putFirst(key, value);

			sectionHashTable.put(section.toLowerCase(), oldSection);
		}
		else
		{
			put(section.toLowerCase(), key, value);
		}
	}

	public void removeElementAtPosition(String section, String key)
	{

		if (sectionHashTable.containsKey(section.toLowerCase()))
		{
			Section oldSection = (Section) sectionHashTable.get(section.toLowerCase());
			oldSection.removeElement(key);

			sectionHashTable.put(section.toLowerCase(), oldSection);
		}
	}

	/**
	 * Tries to find a property with the specified section and key If found
	 * converts it as a signed decimal integer. If anything goes wrong, returns
	 * the intDefault.
	 */
	protected int intValue(String section, String key, int intDefault)
	{
		try
		{
			// The default goes in as text, so a missing key parses back to intDefault. A stored "5
			// " with a trailing space fails to parse and also yields intDefault.
			return Integer.valueOf(getPropertyForSection(section, key, intDefault + ""));
		}
		catch (Exception e)
		{
			System.err.println("Can't get int from section " + section + " key " + key + " using default " + intDefault + " " + e.getMessage());
			return intDefault;
		}
	}

	protected int intValue(String key, int intDefault)
	{
		return intValue(this.currentSection, key, intDefault);
	}

	protected boolean booleanValue(String key, boolean boolDefault)
	{
		return booleanValue(this.currentSection, key, boolDefault);
	}

	/**
	 * Returns true if value is 1, on or true. Returns false if value is 0, off
	 * or false. Returns boolDefault otherwise.
	 */
	protected boolean booleanValue(String section, String key, boolean boolDefault)
	{
		// The default is passed as "true" or "false", so a missing key maps back to boolDefault.
		// The value is trimmed, so "On " counts as true.
		String valueString = getPropertyForSection(section, key, boolDefault + "").trim().toLowerCase();
		if (valueString.equals("1") || valueString.equalsIgnoreCase("on") || valueString.equalsIgnoreCase("true"))
		{
			return true;
		}
		else if (valueString.equals("0") || valueString.equalsIgnoreCase("off") || valueString.equalsIgnoreCase("false"))
		{
			return false;
		}
		else
		{
			return boolDefault;
		}
	}
}
