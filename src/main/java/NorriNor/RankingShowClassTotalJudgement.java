/*
 * Builds a combined ranking for a show class out of its other judgements. recalcRanking clears
 * every entry's points, walks each judgement key other than "tot", awards points by position and
 * then calls checkEquality. checkEquality flags entries that share ranking points and, when asked,
 * rebuilds the list in ranking order by repeatedly pulling out the best remaining entry. Tied
 * horses can be reordered by hand only through moveHorseUp and moveHorseDown, which shift
 * separation points and re-sort. Every entered horse counts as placed, so the placed view is the
 * whole list.
 */
package NorriNor;

import java.util.Enumeration;
import java.util.Vector;

public class RankingShowClassTotalJudgement extends ShowClassJudgement
{

/**
 * Entries in ranking order once checkEquality(true) has run; entered and placed indexes refer to
 * this same list.
 */
protected Vector<RankingTotalShowClassEntry>enteredHorses;

public void removeAllHorses()
	{
	enteredHorses.clear();
	}

/**
 * Linear search by horse id that returns the first match, or null when the id is not entered.
 */
protected RankingTotalShowClassEntry getEnteredWithID(int id)
	{
	int numberOfEntered=getNumberOfEnteredHorses();
	for(int i=0;i<numberOfEntered;i++)
		{
		RankingTotalShowClassEntry rtsce=getEntered(i);
		if(rtsce.getHorse()==id)
			return rtsce;
		}
	return null;
	}

public void recalcRanking()
	{
	// Separation points are zeroed too, so any manual ordering of tied horses is lost on each
	// recalculation.
	int numberOfEntered=getNumberOfEnteredHorses();
	for(int i=0;i<numberOfEntered;i++)
		{
		RankingTotalShowClassEntry rtsce=getEntered(i);
		rtsce.setRankingPoints(0);
		rtsce.setSeparationPoints(0);
		rtsce.setIsPlacedEqual(true);
		}
	for(Enumeration keys=sc.getJudgementKeys();keys.hasMoreElements();)
		{
		String key=(String)keys.nextElement();
		// The "tot" key is skipped so this total judgement does not feed its own points back into
		// itself.
		if(!key.equals("tot"))
			{
			SingleShowClassJudgement scj=(SingleShowClassJudgement)sc.getShowClassJudgement(key);
			int numberOfPlaced=scj.getNumberOfPlaced();
			for(int i=0;i<numberOfPlaced;i++)
				{
				ShowClassEntry sce=scj.getPlaced(i);
				RankingTotalShowClassEntry rsce=getEnteredWithID(sce.getHorse());
				// A horse at placed index i gets numberOfEntered minus i, so with 5 entered the
				// winner gets 5 and the third placed horse gets 3.
				rsce.addRankingPoints(numberOfEntered-i);
				}
			int numberOfUnplaced=scj.getNumberOfUnPlaced();
			for(int i=0;i<numberOfUnplaced;i++)
				{
				ShowClassEntry sce=scj.getUnPlaced(i);
				RankingTotalShowClassEntry rsce=getEnteredWithID(sce.getHorse());
				// Every unplaced horse gets the points of one place below the last placed horse:
				// with 5 entered and 3 placed, each gets 2.
				rsce.addRankingPoints(numberOfEntered-numberOfPlaced);
				}
			}
		}
	checkEquality(true);
	}

/**
 * Looks at ranking points only, so separation points never clear the equal flag.
 */
protected boolean moreThanOneWithRankingPoints(int rankingPoints)
		{
		boolean foundOneAlready=false;
		for(int i=0;i<getNumberOfEnteredHorses();i++)
			{
			RankingTotalShowClassEntry rtscj=getEntered(i);
			if(rtscj.getRankingPoints()==rankingPoints)
				{
				if(foundOneAlready)
					return true;
				foundOneAlready=true;
				}
			}
		return false;
		}

public void checkEquality(boolean sort)
	{
	for(int i=0;i<getNumberOfEnteredHorses();i++)
		{
		RankingTotalShowClassEntry rtscj=getEntered(i);
		rtscj.setIsPlacedEqual(moreThanOneWithRankingPoints(rtscj.getRankingPoints()));
		}
	if(sort)
		{
		int numberOfEntered=getNumberOfEnteredHorses();
		Vector<RankingTotalShowClassEntry>newEnteredHorses=new Vector<RankingTotalShowClassEntry>();
		// Selection sort: each pass removes the best remaining entry from enteredHorses, which
		// leaves that list empty, so the new vector has to replace the field.
		for(int j=0;j<numberOfEntered;j++)
			newEnteredHorses.addElement(getFirstEnteredHorseAndDeleteFromList());
		enteredHorses=newEnteredHorses;
		}
	}

public RankingTotalShowClassEntry getFirstEnteredHorseAndDeleteFromList()
	{
	int firstIndex=-1;
	RankingTotalShowClassEntry first=null;
	for(int i=0;i<enteredHorses.size();i++)
		{
		if(first==null)
			{
			first=enteredHorses.elementAt(i);
			firstIndex=i;
			}
		else
			{
			int firstPoints=first.getRankingPoints();
			int comparePoints=enteredHorses.elementAt(i).getRankingPoints();
			// Higher ranking points win, then higher separation points. On a full tie the earlier
			// index is kept, because only a strictly greater value replaces the current best.
			if(comparePoints>firstPoints)
				{
				firstIndex=i;
				first=enteredHorses.elementAt(i);
				}
			else if(comparePoints==firstPoints)
				{
				int firstPointsS=first.getSeparationPoints();
				int comparePointsS=enteredHorses.elementAt(i).getSeparationPoints();
				if(comparePointsS>firstPointsS)
					{
					firstIndex=i;
					first=enteredHorses.elementAt(i);
					}				
				}
			}
		}
	if(firstIndex==-1)
		return null;
	enteredHorses.removeElementAt(firstIndex);
	return first;
	}

public RankingShowClassTotalJudgement(ShowClass aClass,Vector<RankingTotalShowClassEntry>ent)
	{
	enteredHorses=ent;
	sc=aClass;
	checkEquality(false);
	}

public RankingShowClassTotalJudgement(ShowClass aClass)
	{
	// The delegated constructor installs an empty list, and entries are then added with zero
	// points. After the second checkEquality every entry is therefore flagged equal whenever more
	// than one horse is entered.
	this(aClass,new Vector<RankingTotalShowClassEntry>());
	Vector<Integer> eh=aClass.getEnteredHorses();
	for(int i=0;i<eh.size();i++)
		{
		int id=eh.elementAt(i).intValue();
		addNewEnteredHorse(id,ShowClass.SORT_ORDER_GIVEN,null);
		}
	checkEquality(false);
	}

protected int getNumberOfEnteredHorses()
	{
	return enteredHorses.size();
	}

protected ShowClassJudgement deepCopy(ShowClass aClass) 
	{
	Vector entered=new Vector();
	for(int i=0;i<getNumberOfEnteredHorses();i++)
		entered.add(getEntered(i).deepCopy(false));
	RankingShowClassTotalJudgement rsctj=new RankingShowClassTotalJudgement(aClass,entered);
	rsctj.checkEquality(false);
	return rsctj;
	}

public RankingTotalShowClassEntry getEntered(int i)
	{
	if(i<0)
		return null;
	if(i>=enteredHorses.size())
		return null;
	return enteredHorses.get(i);
	}

public boolean equals(ShowClassJudgement oSCJ)
	{
	if(!(oSCJ instanceof RankingShowClassTotalJudgement))
		return false;
	RankingShowClassTotalJudgement otherSCJ=(RankingShowClassTotalJudgement)oSCJ;
	int numberOfEntered=getNumberOfEnteredHorses();
	if(numberOfEntered!=otherSCJ.getNumberOfEnteredHorses())
		return false;
	// Order-sensitive: both lists must hold equal entries at the same index.
	for(int i=0;i<numberOfEntered;i++)
		if(!getEntered(i).equalsEntry(otherSCJ.getEntered(i)))
			return false;
	return true;
	}

public void addNewEnteredHorse(int id, int showOrder,RegistryWindow rw)
	{
	RankingTotalShowClassEntry rtsce=new RankingTotalShowClassEntry(id,null,0,0);
	enteredHorses.addElement(rtsce);
	}

public void sortUnplaced(int sortOrder,RegistryWindow rw)
	{
	// Do nothing
	}

protected boolean moveHorseDown(ShowWindow sw, Horse aHorse) 
	{
	RankingTotalShowClassEntry rtsce=getEnteredWithID(aHorse.getIdNumber());
	// Only a tied horse can move. One separation point less sorts it below an entry with the same
	// ranking points, for example two horses on 7 points with separation 0 and -1. The flag stays
	// set, so further moves remain allowed.
	if(rtsce.isPlacedEqual())
		{
		rtsce.addSeparationPoints(-1);
		checkEquality(true);
		return true;
		}
	else
		return false;
	}

protected boolean moveHorseToTop(int aHorse) 
	{
	return false;
	}

protected boolean moveHorseToSecond(int aHorse) 
	{
	return false;
	}

protected boolean moveHorseToPlaced(ShowWindow sw, Horse aHorse) 
	{
	return false;
	}

protected boolean moveHorseUp(ShowWindow sw, Horse aHorse) 
	{
	RankingTotalShowClassEntry rtsce=getEnteredWithID(aHorse.getIdNumber());
	if(rtsce.isPlacedEqual())
		{
		rtsce.addSeparationPoints(1);
		checkEquality(true);
		return true;
		}
	else
		return false;
	}

public void removeHorse(Horse aHorse)
	{
	if(aHorse==null) // Never remove a null object
		return;
	int numberOfEntered=getNumberOfEnteredHorses();
	for(int i=0;i<numberOfEntered;i++)
		if(isEnteredHorse(i,aHorse))
			{
			enteredHorses.remove(i);
			return;
			}
	}

protected boolean isEnteredHorse(int i, Horse aHorse) 
	{
	return getEntered(i).isHorse(aHorse);
	}

public int getNumberOfPlaced()
	{
	return getNumberOfEnteredHorses();
	}

// All entered horses count as placed, so there are never any unplaced ones
public Vector<ShowClassEntry>getUnplacedHorses()
	{
	return new Vector<ShowClassEntry>();
	}

public RankingTotalShowClassEntry getPlaced(int i)
	{
	if(i<0)
		return null;
	if(i>=getNumberOfPlaced())
		return null;
	return enteredHorses.get(i);
	}

}
