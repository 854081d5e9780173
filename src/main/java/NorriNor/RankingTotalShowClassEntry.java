/*
 * Holds one horse's place in a total ranking: ranking points earned from the single judgements
 * plus separation points that order horses with equal ranking points. The judgement compares
 * ranking points first and separation points second, and it sets the equal-place flag itself.
 * write and loadRankingEntry use the same four-line layout: horse id, comment, ranking points,
 * separation points.
 */
package NorriNor;

import java.io.BufferedReader;
import java.io.FileWriter;
import java.io.IOException;

public class RankingTotalShowClassEntry extends ShowClassEntry
    {
    private int rankingPoints;
    private int separationPoints;
    /**
     * Neither written by write nor copied by deepCopy, so it stays false until the owning
     * judgement recomputes it.
     */
    private boolean equalPlace=false;

    public RankingTotalShowClassEntry(int aHorse, String aString,int points,int sepPoints)
    	{
    	super(aHorse,aString);
    	setRankingPoints(points);
    	setSeparationPoints(sepPoints);
    	}

    public int getTotalPoints()
    	{
    	return getRankingPoints()+getSeparationPoints();
    	}
    
    public boolean isPlacedEqual()
    	{
    	return equalPlace;
    	}

    public void setIsPlacedEqual(boolean iE)
    	{
    	equalPlace=iE;
    	}

    
    public int getRankingPoints()
    	{
    	return rankingPoints;
    	}

    public int getSeparationPoints()
    	{
    	return separationPoints;
    	}

    public void addSeparationPoints(int add)
    	{
    	setSeparationPoints(getSeparationPoints()+add);
    	}

    public void addRankingPoints(int add)
		{
    	setRankingPoints(getRankingPoints()+add);
		}

	public void setRankingPoints(int tot)
		{
		rankingPoints=tot;
		}

	public void setSeparationPoints(int tot)
		{
		separationPoints=tot;
		}

    public boolean equalsEntry(RankingTotalShowClassEntry anEntry)
    	{
		if(getRankingPoints()!=anEntry.getRankingPoints())
			return false;
		if(getSeparationPoints()!=anEntry.getSeparationPoints())
			return false;
		if(isPlacedEqual()!=anEntry.isPlacedEqual())
			return false;
		return super.equalsEntry(anEntry);
    	}

    public RankingTotalShowClassEntry deepCopy(boolean skipResult)
		{
		// With skipResult only the horse id survives, and the points and comment start again from
		// zero and null.
		if(skipResult)
			return new RankingTotalShowClassEntry(getHorse(),null,0,0);
		RankingTotalShowClassEntry sce=new RankingTotalShowClassEntry(getHorse(),getJudgement(),getRankingPoints(),getSeparationPoints());
		return sce;
		}
    
    
    public static RankingTotalShowClassEntry loadRankingEntry(BufferedReader br) throws Exception
		{
		int aHorse=ProgramUtils.readInt(br); 
		String aComm=br.readLine();
		int points=ProgramUtils.readInt(br);
		int sepPoints=ProgramUtils.readInt(br);
		return new RankingTotalShowClassEntry(aHorse,aComm,points,sepPoints);
		}
    
    
    public void write(FileWriter fw) throws IOException
		{
		fw.write(horse+"\r\n");
		// A null comment is written as an empty line, so it reads back as an empty string rather
		// than null.
		fw.write(((judgement==null)?"":judgement)+"\r\n");
		fw.write(getRankingPoints()+"\r\n");
		fw.write(getSeparationPoints()+"\r\n");
		}

    public static ShowClassEntry loadEntry(BufferedReader reader) throws Exception
    	{
    	return loadRankingEntry(reader);
    	}
    }
