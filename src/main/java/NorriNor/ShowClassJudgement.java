/*
 * Abstract base for a show class's result list, which holds horse entries in two ordered groups:
 * placed entries, indexed by placing from 0, and unplaced entries. Subclasses supply the storage
 * through getPlaced(int), getNumberOfPlaced and getUnplacedHorses, and they also supply the add,
 * move, remove and copy operations. The concrete lookups here are built only on those. Searches
 * scan by horse id and return a 0-based index, or -1 when the horse is not found.
 */
package NorriNor;

import java.util.Vector;

public abstract class ShowClassJudgement
{
	protected ShowClass sc;

	public ShowClassJudgement()
	{
	}

	public abstract boolean equals(ShowClassJudgement other);
	
	public abstract void addNewEnteredHorse(int aHorse, int placing, RegistryWindow rW);

	public abstract void sortUnplaced(int position, RegistryWindow rW);

	public abstract int getNumberOfPlaced();

	/**
	 * Counted from the vector the subclass returns, so the result follows the current unplaced
	 * list on every call.
	 */
	public int getNumberOfUnPlaced()
	{
		return getUnplacedHorses().size();
	}

	public abstract void removeAllHorses();

	/**
	 * Placed entries are searched before unplaced ones, so a horse found among the placed entries
	 * is returned from there.
	 */
	public ShowClassEntry getAddedHorse(Horse aHorse)
	{
		ShowClassEntry placed = getPlaced(aHorse);
		if(placed != null)
			return placed;
		return getUnPlaced(aHorse);
	}
	
	public int getUnPlacingOfID(int aHorseNumber)
	{
		for(int i = 0; i<getNumberOfUnPlaced(); i++)
			if(aHorseNumber == getUnPlaced(i).getHorse())
				return i;
		return -1;
	}
	
	public int getPlacingOfID(int aHorseNumber)
	{
		for(int i = 0; i<getNumberOfPlaced(); i++)
			if(aHorseNumber == getPlaced(i).getHorse())
				return i;
		return -1;
	}
	
	public int getPlacing(Horse aHorse)
	{
		for(int i = 0; i<getNumberOfPlaced(); i++)
			if(aHorse.getIdNumber() == getPlaced(i).getHorse())
				return i;
		return -1;
	}
	
	/**
	 * Negative or too-large positions give null instead of throwing. This lets getUnPlaced(Horse)
	 * pass on the -1 that getUnPlacing returns for a missing horse.
	 */
	public ShowClassEntry getUnPlaced(int p)
	{
		if (p < 0)
			return null;
		Vector<ShowClassEntry> up = getUnplacedHorses();
		if (p >= up.size())
			return null;
		return up.get(p);
	}

	/**
	 * Gives -1 when the subclass's getPlaced reports no entry at position p.
	 */
	public int getPlacedID(int p)
	{
		ShowClassEntry placed = getPlaced(p);
		if (placed == null)
			return -1;
		return getPlaced(p).getHorse();
	}

	public abstract ShowClassEntry getPlaced(int p);

	public int getUnPlacedID(int p)
	{
		ShowClassEntry unPlaced = getUnPlaced(p);
		if (unPlaced == null)
			return -1;
		return getUnPlaced(p).getHorse();
	}

	// "Horse" methods
	protected abstract boolean moveHorseToTop(int newTopRow);
	
	protected abstract boolean moveHorseToSecond(int newSecondRow);
	
	protected abstract boolean moveHorseDown(ShowWindow sW, Horse aHorse);
	
	protected abstract boolean moveHorseToPlaced(ShowWindow sW, Horse aHorse);
	
	protected abstract boolean moveHorseUp(ShowWindow sW, Horse aHorse);
	
	public abstract void removeHorse(Horse aHorse);
	
	protected abstract ShowClassJudgement deepCopy(ShowClass newSC);

	protected ShowClassEntry getPlaced(Horse aHorse)
	{
		return getPlaced(getPlacing(aHorse));
	}

	protected boolean isPlacedHorse(int place, Horse aHorse)
	{
		return getPlaced(place).isHorse(aHorse);
	}

	protected ShowClassEntry getUnPlaced(Horse aHorse)
	{
		return getUnPlaced(getUnPlacing(aHorse));
	}

	protected int getUnPlacing(Horse aHorse)
	{
		for (int i = 0; i < getNumberOfUnPlaced(); i++)
			if (aHorse.getIdNumber() == getUnPlaced(i).getHorse())
				return i;

		return -1;
	}

	// "main stuff"

	public abstract Vector<ShowClassEntry> getUnplacedHorses();

	/**
	 * Gives false for an empty placed list. Otherwise it checks only the entry at index num - 1.
	 */
	protected boolean isHorseLastPlaced(Horse aHorse)
	{
		int num = getNumberOfPlaced();
		if (num == 0)
			return false;
		if (getPlaced(num - 1).getHorse() == aHorse.getIdNumber())
			return true;
		return false;
	}

	/**
	 * Treats placed and unplaced entries as one list. For example, with 3 placed entries, n = 4
	 * maps to unplaced index 1. Past the end of both groups the result is 0, not -1.
	 */
	public int getAddedHorse(int n)
	{
		int placed = getNumberOfPlaced();
		if (n < placed)
			return getPlaced(n).getHorse();
		n = n - placed;
		if (n < getNumberOfUnPlaced())
			return getUnPlaced(n).getHorse();

		return 0;
	}

	protected boolean isUnPlacedHorse(int anUnPlace, Horse aHorse)
	{
		return getUnPlaced(anUnPlace).isHorse(aHorse);
	}

	protected boolean isHorsePlaced(Horse aHorse)
	{
		int numberOfPlaced = getNumberOfPlaced();
		for (int i = 0; i < numberOfPlaced; i++)
		{
			if (isPlacedHorse(i, aHorse))
				return true;
		}
		return false;
	}

	protected boolean isHorseUnPlaced(Horse aHorse)
	{
		int numberOfUnPlaced = getNumberOfUnPlaced();
		for (int i = 0; i < numberOfUnPlaced; i++)
		{
			if (isUnPlacedHorse(i, aHorse))
				return true;
		}
		return false;
	}

	/**
	 * True only when the horse sits at unplaced index 0; a missing horse gives -1 and so false.
	 */
	protected boolean isHorseFirstUnPlaced(Horse aHorse)
	{
		if (getUnPlacing(aHorse) == 0)
			return true;
		return false;
	}
}
