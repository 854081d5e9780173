/*
 * Keeps a show class's judgement as two ordered vectors: placed entries in ranking order, with
 * index 0 first, and unplaced entries in an order set by a sort rule. Move methods shift one entry
 * within a list or across the border between the lists, which joins the end of placed to the top
 * of unplaced. The moves that take a ShowWindow then ask the show class to recalculate rankings.
 * The sorted insertions build a new unplaced vector, so a vector returned earlier by
 * getUnplacedHorses stops tracking later changes.
 */
package NorriNor;

import java.util.Vector;

public class SingleShowClassJudgement extends ShowClassJudgement {

    protected Vector<ShowClassEntry> placed = null;
    protected Vector<ShowClassEntry> unplaced = null;
    
    /**
     * Called after each ShowWindow move, even one that changed nothing, so the show class can
     * recompute rankings for that window.
     */
    protected void recalcRanking(ShowWindow sw) { sc.recalcRanking(sw); }

	public SingleShowClassJudgement(ShowClass aClass) {
		// The given sort order appends, so entered horses keep their entered order and the null
		// window is never read.
		this(aClass, new Vector<ShowClassEntry>(), new Vector<ShowClassEntry>());
		Vector<Integer> eh = aClass.getEnteredHorses();
		for(int i = 0; i < eh.size(); i++) {
			int id = eh.elementAt(i).intValue();
			addUnplacedHorse(new ShowClassEntry(id), ShowClass.SORT_ORDER_GIVEN, null);
		}
	}

	/**
	 * Uses the given vectors themselves, so later changes to the caller's vectors show up in this
	 * judgement.
	 */
	public SingleShowClassJudgement(ShowClass aClass, Vector<ShowClassEntry> pla, Vector<ShowClassEntry> unpla) {
        sc = aClass;
        placed = pla;
		unplaced = unpla;
    }

	/**
	 * If the horse does not exist, return false. Otherwise move the horse to the second place in placed.
	 */
	@Override
	protected boolean moveHorseToSecond(int aHorse) {
		// Index 1 is second place. With no other placed entry, the horse becomes the only one placed.
		int pos = getPlacingOfID(aHorse);
		if (pos == 1) return true;
		if (pos >= 0) {
			ShowClassEntry entry = getPlaced(pos);
			placed.remove(entry);
			// Removal happens before insertion, so the index is counted in the shortened list:
			// placed A,B,C with A moved gives B,C and then B,A,C.
			placed.insertElementAt(entry, Math.min(1, placed.size()));
			return true;
		} else {
			pos = getUnPlacingOfID(aHorse);
			if (pos < 0) return false;
			else {
				ShowClassEntry entry = getUnPlaced(pos);
				unplaced.remove(entry);
				placed.insertElementAt(entry, Math.min(1, placed.size()));
				return true;
			}
		}
	}

	/**
	 * If the horse does not exist, return false. Otherwise move the horse to top in placed.
	 */
	@Override
	protected boolean moveHorseToTop(int aHorse) {
		int pos = getPlacingOfID(aHorse);
		if (pos == 0) return true;
		// Index 0 has already returned, so a negative index here means the horse is not placed and
		// unplaced is searched next.
		if (pos > 0) {
			ShowClassEntry entry = getPlaced(pos);
			placed.remove(entry);
			placed.insertElementAt(entry, 0);
			return true;
		} else {
			pos = getUnPlacingOfID(aHorse);
			if (pos < 0) return false;
			else {
				ShowClassEntry entry = getUnPlaced(pos);
				unplaced.remove(entry);
				placed.insertElementAt(entry, 0);
				return true;
			}
		}
	}

	/**
	 * Swaps the horse with the entry above it, e.g. index 2 goes to 1; a horse already first stays
	 * put and still returns true.
	 */
	protected boolean moveHorseUpInPlaced(Horse aHorse) {
		int pos = getPlacing(aHorse);
		if (pos < 0) return false;
		if (pos != 0) {
			ShowClassEntry entry = getPlaced(aHorse);
			placed.remove(entry);
			placed.insertElementAt(entry, pos-1);
		}
		return true;
	}

	protected boolean moveHorseUpInUnPlaced(Horse aHorse) {
		int pos = getUnPlacing(aHorse);
		if (pos < 0) return false;
		if (pos != 0) {
			ShowClassEntry entry = getUnPlaced(aHorse);
			unplaced.remove(entry);
			unplaced.insertElementAt(entry, pos-1);
		}
		return true;
	}

	/**
	 * Mirrors moveHorseUpInPlaced; the last placed horse stays put, and false is returned only
	 * when the horse is not placed.
	 */
	protected boolean moveHorseDownInPlaced(Horse aHorse) {
		int pos = getPlacing(aHorse);
		if (pos < 0) return false;
		if (pos != placed.size() - 1) {
			ShowClassEntry entry = getPlaced(aHorse);
			placed.remove(entry);
			placed.insertElementAt(entry, pos+1);
		}
		return true;
	}

	protected boolean moveHorseDownInUnPlaced(Horse aHorse) {
		int pos = getUnPlacing(aHorse);
		if (pos < 0) return false;
		if (pos != unplaced.size() - 1) {
			ShowClassEntry entry = getUnPlaced(aHorse);
			unplaced.remove(entry);
			unplaced.insertElementAt(entry, pos+1);
		}
		return true;
	}

	/**
	 * Both callers check first that the horse is unplaced, so this returns true without checking
	 * again.
	 */
	protected boolean moveHorseFromUnplacedToLastPlaced(Horse aHorse) {
		ShowClassEntry entry = getUnPlaced(aHorse);
		unplaced.remove(entry);
		placed.add(entry);
		return true;
	}
	protected void moveAllPlacedHorsesToUnplaced() {
        // Each entry in turn goes to index 0, so the placed entries end up above the old unplaced
        // ones in reverse: placed A,B,C gives C,B,A.
        for(int i = 0; i < getNumberOfPlaced(); i++) unplaced.insertElementAt(getPlaced(i), 0);
        placed.clear();
    }

	protected boolean moveHorseFromPlacedToTopUnplaced(Horse aHorse) {
		ShowClassEntry entry = getPlaced(aHorse);
		placed.remove(entry);
		unplaced.insertElementAt(entry, 0);
		return true;
	}

	@Override
    protected boolean moveHorseUp(ShowWindow sw, Horse aHorse) {
    	// A placed horse moves up within placed, the first unplaced horse moves to last place, and
    	// any other horse moves up within unplaced.
    	boolean answer = false;
		if (isHorsePlaced(aHorse)) answer = moveHorseUpInPlaced(aHorse);
		else if (isHorseFirstUnPlaced(aHorse)) answer = moveHorseFromUnplacedToLastPlaced(aHorse);
		else answer = moveHorseUpInUnPlaced(aHorse); // will return false if the horse not exists here either
		recalcRanking(sw);
		return answer;
    }

	@Override
	protected boolean moveHorseToPlaced(ShowWindow sw, Horse aHorse) {
		// A null or already placed horse returns false and skips the ranking recalculation.
		if (aHorse != null && isHorseUnPlaced(aHorse)) {
			boolean answer = moveHorseFromUnplacedToLastPlaced(aHorse);
			recalcRanking(sw);
			return answer;
		} else return false;
	}

	@Override
    protected boolean moveHorseDown(ShowWindow sw, Horse aHorse) {
    	boolean answer = false;
		// Mirrors moveHorseUp: the last placed horse drops to the top of unplaced, and other
		// placed horses move down one step.
		if (isHorseUnPlaced(aHorse)) answer = moveHorseDownInUnPlaced(aHorse); // will return false if the horse not exists here either
		else if (isHorseLastPlaced(aHorse)) answer = moveHorseFromPlacedToTopUnplaced(aHorse);
		else answer = moveHorseDownInPlaced(aHorse);
		recalcRanking(sw);
    	return answer;
    }

	@Override
	public void removeAllHorses() {
		placed.clear();
		unplaced.clear();
	}

	@Override
	public void removeHorse(Horse aHorse) {
		// The search covers placed before unplaced and removes only the first match; it returns
		// right after removing, so shifted indexes are never read.
		if (aHorse == null) return;
		int numberOfPlaced = getNumberOfPlaced();
		for (int i = 0; i < numberOfPlaced; i++) {
			if (isPlacedHorse(i, aHorse)) {
				placed.remove(i);
				return;
			}
		}
		int numberOfUnPlaced = getNumberOfUnPlaced();
		for (int i = 0; i < numberOfUnPlaced; i++) {
			if (isUnPlacedHorse(i, aHorse)) {
				unplaced.remove(i);
				return;
			}
		}
	}
	
	@Override
	public void addNewEnteredHorse(int id, int sortOrder, RegistryWindow rw) {
		addUnplacedHorse(new ShowClassEntry(id), sortOrder, rw);
	}

	@Override
	public void sortUnplaced(int sortOrder, RegistryWindow rw) {
		// The entries are copied out and added back one by one with the chosen insertion, which
		// sorts them by that rule.
		Vector<ShowClassEntry> unplacedCopy = new Vector<>();
		for(int i = 0; i < unplaced.size(); i++) unplacedCopy.add(unplaced.get(i));
		unplaced.clear();
		for(int i = 0; i < unplacedCopy.size(); i++) addUnplacedHorse(unplacedCopy.get(i), sortOrder, rw);
	}
	
	public void addUnplacedHorse(ShowClassEntry anEntry, int sortOrder, RegistryWindow rw) {
		// Alphabetic sorts by name, registry order by registry number, and any other value appends.
		if (sortOrder == ShowClass.SORT_ORDER_ALPHABETIC) {
			addUnplacedHorseAlphabetic(anEntry, rw);
		} else if (sortOrder == ShowClass.SORT_ORDER_REGISTRYORDER) {
			addUnplacedHorseRegistryOrder(anEntry, rw);
		} else {
			unplaced.add(anEntry);
		}
	}

	/**
	 * Inserts before the first entry whose name String.compareTo ranks higher, so equal names go
	 * after existing ones; with Bea and Dora present, Cleo lands between them.
	 */
	public void addUnplacedHorseAlphabetic(ShowClassEntry anEntry, RegistryWindow rw) {
		Vector<ShowClassEntry> newUnplacedHorses = new Vector<>();
		Horse aHorse = Horse.getHorse(rw.getRegistryName(), anEntry.getHorse());
		boolean horseAdded = false;
		for(int i = 0; i < unplaced.size(); i++) {
			Horse compHorse = Horse.getHorse(rw.getRegistryName(), unplaced.get(i).getHorse());
			if (!horseAdded && aHorse.getName().compareTo(compHorse.getName()) < 0) {
				horseAdded = true;
				newUnplacedHorses.addElement(anEntry);
			}
			newUnplacedHorses.addElement(unplaced.get(i));
		}
		// If no entry ranks higher, including when unplaced is empty, the new entry goes last.
		if (!horseAdded) newUnplacedHorses.addElement(anEntry);
		unplaced = newUnplacedHorses;
	}
	
	/**
	 * Inserts before the first entry for which the registry window's comparison of the new horse
	 * against it is true, and appends otherwise.
	 */
	public void addUnplacedHorseRegistryOrder(ShowClassEntry anEntry, RegistryWindow rw) {
		Vector<ShowClassEntry> newUnplacedHorses = new Vector<>();
		Horse aHorse = Horse.getHorse(rw.getRegistryName(), anEntry.getHorse());
		boolean horseAdded = false;
		for(int i = 0; i < unplaced.size(); i++) {
			Horse compHorse = Horse.getHorse(rw.getRegistryName(), unplaced.get(i).getHorse());
			if (!horseAdded && rw.hasEarlierRegistrationNumberThan(aHorse, compHorse)) {
				horseAdded = true;
				newUnplacedHorses.addElement(anEntry);
			}
			newUnplacedHorses.addElement(unplaced.get(i));
		}
		if (!horseAdded) newUnplacedHorses.addElement(anEntry);
		unplaced = newUnplacedHorses;
	}

	@Override
	public Vector<ShowClassEntry> getUnplacedHorses() { return unplaced; }

	@Override
	protected ShowClassJudgement deepCopy(ShowClass aClass) {
		// Each entry is copied with deepCopy(false) into new vectors, so the copy and this
		// judgement share no vector.
		Vector placed = new Vector();
		Vector unplaced = new Vector();
		for(int i = 0; i < getNumberOfPlaced(); i++) placed.add(getPlaced(i).deepCopy(false));
		for(int i = 0; i < getNumberOfUnPlaced(); i++) unplaced.add(getUnPlaced(i).deepCopy(false));
		return new SingleShowClassJudgement(aClass, placed, unplaced);
	}

	@Override
	public boolean equals(ShowClassJudgement oSCJ) {
		// Entries are compared position by position, so the same entries in another order make the
		// judgements unequal.
		if (!(oSCJ instanceof SingleShowClassJudgement)) return false;
		SingleShowClassJudgement otherSCJ = (SingleShowClassJudgement)oSCJ;

		int numberOfPlaced = getNumberOfPlaced();
		if (numberOfPlaced != otherSCJ.getNumberOfPlaced()) return false;
		for(int i = 0; i < numberOfPlaced; i++) {
			if (!getPlaced(i).equalsEntry(otherSCJ.getPlaced(i))) return false;
		}
	
		int numberOfUnPlaced = getNumberOfUnPlaced();
		if (numberOfUnPlaced != otherSCJ.getNumberOfUnPlaced()) return false;
		for(int i = 0; i < numberOfUnPlaced; i++) {
			if (!getUnPlaced(i).equalsEntry(otherSCJ.getUnPlaced(i))) return false;
		}
	
		return true;
	}

	@Override
	public ShowClassEntry getPlaced(int i) {
		// An index outside the placed range returns null instead of throwing.
		if (i < 0) return null;
		else if (i >= placed.size()) return null;
		else return placed.get(i);
	}
	@Override
	public int getNumberOfPlaced() { return placed.size(); }
}
