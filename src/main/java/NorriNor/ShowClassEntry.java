/*
 * Holds one horse's entry in a show class as the horse's id number plus a judgement text. It reads
 * and writes the entry as two lines: the id, then the judgement.
 */
package NorriNor;

import java.io.BufferedReader;
import java.io.FileWriter;
import java.io.IOException;

public class ShowClassEntry
{
    protected int horse;
    protected String judgement;

    public ShowClassEntry(int aHorse)
    {
	this(aHorse, "");
    }

    public ShowClassEntry(int aHorse, String aString)
    {
	horse = aHorse;
	judgement = aString;
    }

    /**
     * Entries match when the ids are equal and the judgements are either both null or equal
     * strings, so an empty judgement and a null one do not match.
     */
    public boolean equalsEntry(ShowClassEntry anEntry)
    {
	if (horse != anEntry.getHorse())
	    return false;

	if (judgement == null && anEntry.getJudgement() != null)
	    return false;
	if (judgement != null && !judgement.equals(anEntry.getJudgement()))
	    return false;

	return true;
    }

    /**
     * With skipResult set, the copy keeps only the horse id and gets a null judgement.
     */
    public ShowClassEntry deepCopy(boolean skipResult)
    {
	if (skipResult)
	    return new ShowClassEntry(getHorse(), null);

	ShowClassEntry sce = new ShowClassEntry(getHorse(), getJudgement());

	return sce;
    }

    
    public boolean isHorse(Horse aHorse)
    {
	if (horse == aHorse.getIdNumber())
	    return true;

	return false;
    }
    
    public int getHorse()
    {
	return horse;
    }

    public String getJudgement()
    {
	return judgement;
    }

    public void setJudgement(String aString)
    {
	judgement = aString;
    }
   
    public static ShowClassEntry loadEntry(BufferedReader br) throws Exception
     {
	    int aHorse = ProgramUtils.readInt(br);
	    // readLine gives null at end of stream, so that becomes a null judgement.
	    String aComm = br.readLine();
	    return new ShowClassEntry(aHorse, aComm);
    }

    public void write (FileWriter fw) throws IOException
     {
       fw.write (horse + "\r\n");
       // A null judgement is written as an empty line, so it loads back as an empty string rather
       // than null.
       fw.write ((judgement == null ? "" : judgement) + "\r\n");
    }
}
