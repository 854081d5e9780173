/*
 * Models one class of a show: the ids of the entered horses, the owner ids chosen as judges, and a
 * table of judgements keyed by judge id or by the total key "tot". Placing queries and moves
 * resolve a judgement through getShowClassJudgement and then delegate to it. Under show or class
 * judging that lookup always uses the total key; under ranking judging it uses the judge id.
 * Adding or removing a horse updates every judgement in the table as well as the entered list. A
 * class is written as CRLF-separated lines and read back by loadShowClass, which dispatches on the
 * file's version prefix.
 */
package NorriNor;

import java.io.BufferedReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

public abstract class ShowClass	{

	/**
	 * Used by recalcRanking to recalculate elections and by getNumberInChampionship to find this
	 * class's position.
	 */
	protected Championship championship;

	protected String name = null;

	/**
	 * One of SHOW_JUDGE, CLASS_JUDGE or RANKING_JUDGED; any value other than RANKING_JUDGED counts
	 * as single judging in isSingleJudgement.
	 */
	protected int typeOfJudging = SHOW_JUDGE;

	/**
	 * Horse ids in display order; the order comes from the sort order passed to addEnteredHorse,
	 * which skips an id that is already present.
	 */
	protected Vector<Integer> enteredHorses;

	/**
	 * Raw table from String key to ShowClassJudgement: "tot" holds the total judgement, and under
	 * ranking judging each judge also has an entry keyed by the decimal string of the owner id.
	 */
	protected Hashtable judgements;

	/**
	 * Owner ids of the selected judges, kept unique by addSelectedJudge.
	 */
	protected Vector<Integer> classJudges;

	protected int showClassType;
	
	/**
	 * Resets all state, so the table starts with just a plain single judgement under the total
	 * key, matching the SHOW_JUDGE default.
	 */
	protected void init(int classType, Championship newChampionship, String aString) {
	
		name = aString;
		showClassType= classType;
		championship = newChampionship;
		typeOfJudging = SHOW_JUDGE;
		enteredHorses = new Vector<>();
		judgements = new Hashtable();
		// Without this entry, every single-judging lookup would find nothing and placing queries
		// would return null, -1 or 0.
		judgements.put(showTotalJudgeKey, new SingleShowClassJudgement(this));
		classJudges = new Vector();
	}
	
	public int getShowClassType(){
		return showClassType;
	}

	public String toString() {

		return getName();
	}

	public void setName(String aString) {

		name = aString;
	}

	public String getName() {

		return name;
	}

	public void setTypeOfJudging(int i) {

		typeOfJudging = i;
	}

	public int getTypeOfJudging() {

		return typeOfJudging;
	}

	public int getNumberOfEnteredHorses() {

		return getEnteredHorses().size();
	}

	public boolean isSelectedJudge(Owner anOwner) {

		// The ids are stored boxed, so contains compares them with Integer.equals, not by
		// identity.
		return classJudges.contains(Integer.valueOf(anOwner.getIdNumber()));
	}

	/**
	 * The total key counts as selected, ignoring case; any other string is parsed as an owner id,
	 * and a non-numeric one such as "abc" throws, which is caught and reported as not selected.
	 */
	public boolean isSelectedJudge(String anOwner) {

		if (showTotalJudgeKey.equalsIgnoreCase(anOwner)) {
			return true;
		}
		try {
			return classJudges.contains(Integer.valueOf(anOwner));
		} catch (Exception e) {
			return false;
		}
	}

	public int getNumberOfClassJudges() {

		return classJudges.size();
	}

	/**
	 * Returns -1 for a negative index, an index past the end, or a null element, so callers can
	 * loop and skip -1.
	 */
	public int getEnteredHorseID(int i) {

		if (i < 0)
			return -1;
		Vector<Integer> eh = getEnteredHorses();
		if (i >= eh.size())
			return -1;
		Integer horseId = eh.elementAt(i);
		return horseId == null ? -1 : horseId.intValue();
	}

	/**
	 * Collects each distinct owner id of the entered horses; the contains check autoboxes the id,
	 * so an owner of two horses is added once, and horses without an owner are skipped.
	 */
	protected Vector getOwnersOfAllEnteredHorses(String registryName) {
		Vector ids = new Vector();
		for (int i = 0; i < getNumberOfEnteredHorses(); i++) {
			int enteredHorse = getEnteredHorseID(i);
			if (enteredHorse > -1) {
				Horse aHorse = Horse.getHorse(registryName,getEnteredHorseID(i));
				Owner anOwner = aHorse.getOwner(registryName);
				if (anOwner != null && !ids.contains(anOwner.getIdNumber()))
					ids.add(Integer.valueOf(anOwner.getIdNumber()));
			}
		}
		return ids;
	}

	public int getClassJudge(int i) {

		if (i < 0)
			return -1;
		if (i >= classJudges.size()) {
			return -1;
		}
		Integer judge = classJudges.elementAt(i);
		return judge == null ? -1 : judge.intValue();
	}

	/**
	 * Returns null when the index is out of range, because getClassJudge then gives -1.
	 */
	public Owner getSelectedJudgeAsOwner(String registryName,int i) {

		int jdg = getClassJudge(i);
		return jdg < 0 ? null : Owner.getOwnerById(registryName,jdg);
	}

	public ShowClassEntry getPlaced(String judgeId, int i) {

		ShowClassJudgement jdg = getShowClassJudgement(judgeId);
		return jdg == null ? null : jdg.getPlaced(i);
	}

	public ShowClassEntry getUnPlaced(String judgeId, int i)	{

		ShowClassJudgement jdg = getShowClassJudgement(judgeId);
		return jdg == null ? null : jdg.getUnPlaced(i);
	}

	/**
	 * A negative direction calls moveHorseUp; zero or any positive value calls moveHorseDown. For
	 * example, -1 goes up and 1 goes down.
	 */
	public boolean moveHorse(ShowWindow sw, String judgeId, Horse aHorse,	int direction) {

		if (direction < 0) {
			return moveHorseUp(sw, judgeId, aHorse);
		}
		return moveHorseDown(sw, judgeId, aHorse);
	}

	public int getPlacing(String judgeId, Horse aHorse) {

		ShowClassJudgement jdg = getShowClassJudgement(judgeId);
		if (jdg == null)
			return -1;
		return jdg.getPlacing(aHorse);
	}

	protected void moveAllPlacedHorsesToUnplaced(String judgeId) {

		ShowClassJudgement jdg = getShowClassJudgement(judgeId);
		// Only a plain single judgement supports clearing all placings; a ranking total judgement
		// is left unchanged.
		if (jdg != null && jdg instanceof SingleShowClassJudgement) {
			SingleShowClassJudgement sjdg = (SingleShowClassJudgement) jdg;
			sjdg.moveAllPlacedHorsesToUnplaced();
		}
	}

	/**
	 * When no judgement exists this and the next two moves return true, while moveHorseToPlaced
	 * and moveHorseDown return false.
	 */
	protected boolean moveHorseToTop(String judgeId, int aHorse) {

		ShowClassJudgement jdg = getShowClassJudgement(judgeId);
		if (jdg == null)
			return true;
		return jdg.moveHorseToTop(aHorse);
	}

	protected boolean moveHorseToSecond(String judgeId, int aHorse) {

		ShowClassJudgement jdg = getShowClassJudgement(judgeId);
		if (jdg == null)
			return true;
		return jdg.moveHorseToSecond(aHorse);
	}

	protected boolean moveHorseUp(ShowWindow sw, String judgeId, Horse aHorse) {

		ShowClassJudgement jdg = getShowClassJudgement(judgeId);
		if (jdg == null)
			return true;
		return jdg.moveHorseUp(sw, aHorse);
	}

	protected boolean moveHorseToPlaced(ShowWindow sw, String judgeId,	Horse aHorse) {

		ShowClassJudgement jdg = getShowClassJudgement(judgeId);
		if (jdg == null)
			return false;
		return jdg.moveHorseToPlaced(sw, aHorse);
	}

	protected boolean moveHorseDown(ShowWindow sw, String judgeId, Horse aHorse) {

		ShowClassJudgement jdg = getShowClassJudgement(judgeId);
		if (jdg == null)
			return false;
		return jdg.moveHorseDown(sw, aHorse);
	}

	/**
	 * Adds the id once and makes sure a judgement exists for it; under single judging
	 * verifyShowClassJudgement finds the total and creates nothing.
	 */
	public void addSelectedJudge(Owner anOwner) {

		if (!isSelectedJudge(anOwner)) {
			classJudges.addElement(Integer.valueOf(anOwner.getIdNumber()));
			verifyShowClassJudgement(String.valueOf(anOwner.getIdNumber()));
		}
	}

	/**
	 * Drops only the judge's own judgement, keyed by the id string; the total judgement keeps its
	 * placings.
	 */
	public void removeSelectedJudge(Owner anOwner) {

		if (isSelectedJudge(anOwner)) {
			int id = anOwner.getIdNumber();
			classJudges.removeElement(Integer.valueOf(id));
			if (existsJudgement(String.valueOf(id)))
				getJudgements().remove(String.valueOf(id));
		}
	}

	/**
	 * Appends into the caller's vector without checking for ids it already holds.
	 */
	public void addAllEnteredHorses(Vector aVector) {

		aVector.addAll(getEnteredHorses());
	}

	public ShowClassEntry getAddedHorse(String judgeId, Horse aHorse)	{

		ShowClassJudgement jdg = getShowClassJudgement(judgeId);
		if (jdg == null)
			return null;
		return jdg.getAddedHorse(aHorse);
	}

	public boolean isHorseEnteredInClass(int id) {

		return getEnteredHorses().contains(Integer.valueOf(id));
	}

	public boolean isHorseEnteredInClass(Horse aHorse) {
		return isHorseEnteredInClass(aHorse.getIdNumber());
	}

	/**
	 * Each judgement drops the horse before its id leaves the entered list; remove is given an
	 * Integer, so it removes by value, whereas an int argument would remove by index.
	 */
	public void removeHorse(Horse aHorse) {

		for (Enumeration keys = getJudgementKeys(); keys.hasMoreElements();) {
			String key = (String) keys.nextElement();
			ShowClassJudgement jdg = getShowClassJudgement(key);
			if (jdg != null)
				jdg.removeHorse(aHorse);
		}
		enteredHorses.remove(Integer.valueOf(aHorse.getIdNumber()));
	}

	public int getPlacedID(String judgeId, int i) {

		ShowClassJudgement jdg = getShowClassJudgement(judgeId);
		if (jdg == null)
			return -1;
		return jdg.getPlacedID(i);
	}

	public int getUnPlacedID(String judgeId, int i) {

		ShowClassJudgement jdg = getShowClassJudgement(judgeId);
		if (jdg == null)
			return -1;
		return jdg.getUnPlacedID(i);
	}

	public void addEnteredHorse(Horse aHorse, int defaultSorting, RegistryWindow rw) {
		addEnteredHorse(aHorse.getIdNumber(), defaultSorting, rw);

	}

	/**
	 * SORT_ORDER_GIVEN just appends and never reads the RegistryWindow, so null is accepted here.
	 */
	public void addEnteredHorse(int id) {
		addEnteredHorse(id, SORT_ORDER_GIVEN, null);
	}

	/**
	 * Re-sorts the unplaced horses of every judgement in the table with the same order and window.
	 */
	public void sortUnplaced(int sortOrder, RegistryWindow rw) {
		for (Enumeration keys = getJudgementKeys(); keys.hasMoreElements();) {
			String key = (String) keys.nextElement();
			ShowClassJudgement jdg = getShowClassJudgement(key);
			if (jdg != null)
				jdg.sortUnplaced(sortOrder, rw);
		}
	}

	/**
	 * Each judgement receives the horse before the entered list does. Alphabetic and registry
	 * order read rw, so it must be non-null for those two orders.
	 */
	public void addEnteredHorse(int id, int sortOrder, RegistryWindow rw) {

		if (isHorseEnteredInClass(id))
			return;

		// Add entry to all data structures.
		for (Enumeration keys = getJudgementKeys(); keys.hasMoreElements();) {
			String key = (String) keys.nextElement();
			ShowClassJudgement jdg = getShowClassJudgement(key);
			if (jdg != null)
				jdg.addNewEnteredHorse(id, sortOrder, rw);
			// A null judgement fails instanceof, so no cast is tried; a ranking total rechecks
			// equal rankings after each addition.
			if (jdg instanceof RankingShowClassTotalJudgement) {
				RankingShowClassTotalJudgement rjdg = (RankingShowClassTotalJudgement) jdg;
				rjdg.checkEquality(false);
			}
		}
		if (sortOrder == SORT_ORDER_ALPHABETIC) {
			addEnteredHorseAlphabetic(Integer.valueOf(id), rw.getRegistryName());
		}
		else if (sortOrder == SORT_ORDER_REGISTRYORDER) {
			addEnteredHorseRegistryOrder(Integer.valueOf(id),rw);
		}
		else {
			// Finally append at the end of vector
			enteredHorses.addElement(Integer.valueOf(id));
		}
	}

	/**
	 * Rebuilds the list, inserting the horse before the first entered horse it precedes according
	 * to rw, or at the end if none. For example, with [A1, C3], adding B2 inserts before C3 and
	 * gives [A1, B2, C3].
	 */
	public void addEnteredHorseRegistryOrder(Integer horse, RegistryWindow rw) {
		Vector<Integer> newEnteredHorses = new Vector<Integer>();
		Horse aHorse = Horse.getHorse(rw.getRegistryName(),horse.intValue());
		boolean horseAdded = false;
		for (int i=0; i < enteredHorses.size(); i++) {
			Horse compHorse = Horse.getHorse(rw.getRegistryName(),enteredHorses.get(i).intValue());
			if (!horseAdded && rw.hasEarlierRegistrationNumberThan(aHorse,compHorse)) {
				horseAdded = true;
				newEnteredHorses.addElement(horse);
			}
			newEnteredHorses.addElement(enteredHorses.get(i));
		}
		if (!horseAdded) {
			newEnteredHorses.addElement(horse);
		}
		// Replaces the field with a new vector, so a vector obtained earlier from getEnteredHorses
		// no longer reflects the class.
		enteredHorses = newEnteredHorses;
		
	}

	/**
	 * Orders by String.compareTo, which is case-sensitive, so "Zed" sorts before "amy". The new
	 * horse goes before the first strictly greater name, so it follows existing equal names:
	 * adding "Cleo" to ["Bella","Dora"] gives ["Bella","Cleo","Dora"].
	 */
	public void addEnteredHorseAlphabetic(Integer horse, String registryName) {
		Vector<Integer> newEnteredHorses = new Vector<Integer>();
		Horse aHorse = Horse.getHorse(registryName,horse.intValue());
		boolean horseAdded = false;
		for (int i=0; i < enteredHorses.size(); i++) {
			Horse compHorse = Horse.getHorse(registryName,enteredHorses.get(i).intValue());
			if (!horseAdded && aHorse.getName().compareTo(compHorse.getName()) < 0) {
				horseAdded = true;
				newEnteredHorses.addElement(horse);
			}
			newEnteredHorses.addElement(enteredHorses.get(i));
		}
		if (!horseAdded) {
			newEnteredHorses.addElement(horse);
		}
		enteredHorses = newEnteredHorses;
		
	}

	/**
	 * Returns 0 rather than failing when no judgement matches the key.
	 */
	public int getNumberOfUnPlaced(String judgeId) {

		ShowClassJudgement jdg = getShowClassJudgement(judgeId);
		if (jdg == null)
			return 0;
		return jdg.getNumberOfUnPlaced();
	}

	public int getNumberOfPlaced(String judgeId) {

		ShowClassJudgement jdg = getShowClassJudgement(judgeId);
		if (jdg == null)
			return 0;
		return jdg.getNumberOfPlaced();
	}

	/**
	 * Stores the given vectors and table themselves in place of the current ones, so the caller
	 * should not keep using them elsewhere.
	 */
	public void setInformation(String aString, int judgeType, Vector<Integer> judgeOwners,	Vector<Integer> eHorses,Hashtable judgementTable)	{

		setTypeOfJudging(judgeType);
		name = aString;
		classJudges = judgeOwners;
		judgements = judgementTable;
		enteredHorses = eHorses;
	}

	/**
	 * Builds a new vector with new Integer values, so the copy's judge list is not the same object
	 * as the original's.
	 */
	protected Vector<Integer> deepCopyAllJudges() {

		Vector<Integer> answer = new Vector<Integer>();
		for (int i = 0; i < classJudges.size(); i++) {
			Integer j = classJudges.elementAt(i);
			answer.addElement(Integer.valueOf(j.intValue()));
		}
		return answer;
	}

	public Vector<Integer> getEnteredHorses() {

		return enteredHorses;
	}

	/**
	 * When the check is on, only horses that are found and report getShowsInShows are kept; ids
	 * with no horse are dropped.
	 */
	protected Vector<Integer> deepCopyEnteredHorses(String registryName,boolean checkIfShouldBeInShow) {

		Vector<Integer> answer = new Vector<Integer>();
		Vector<Integer> eH = getEnteredHorses();
		for (int i = 0; i < eH.size(); i++) {
			Integer j =  eH.elementAt(i);
			if (checkIfShouldBeInShow){
				Horse aH = Horse.getHorse(registryName,j);
				if (aH != null && aH.getShowsInShows()) { 
					answer.addElement(Integer.valueOf(j.intValue()));
				}
			}
			else {
				answer.addElement(Integer.valueOf(j.intValue()));
			}
		}
		return answer;
	}

	public static final String showTotalJudgeKey = "tot";

	public final static int SHOW_JUDGE = 1;

	public final static int CLASS_JUDGE = 2;

	public final static int RANKING_JUDGED = 3;

	public final static int SORT_ORDER_GIVEN = 1;
	public final static int SORT_ORDER_ALPHABETIC = 2;
	public final static int SORT_ORDER_REGISTRYORDER = 3;
	
	/**
	 * RANKING_JUDGED is the only judging type with one judgement per judge; every other value
	 * shares the total.
	 */
	public boolean isSingleJudgement() {

		if (getTypeOfJudging() != RANKING_JUDGED)
			return true;
		return false;
	}

	/**
	 * Returns an existing judgement or stores a new plain single judgement under the resolved key.
	 * For example, under ranking judging with judgeId "17", it creates the key "17".
	 */
	protected ShowClassJudgement verifyShowClassJudgement(String judgeId) {

		ShowClassJudgement scj = getShowClassJudgement(judgeId);
		if (scj != null) {
			return scj;
		}
		String key = (isSingleJudgement() ? showTotalJudgeKey : judgeId);
		ShowClassJudgement newSCJ = new SingleShowClassJudgement(this);
		getJudgements().put(key, newSCJ);
		return newSCJ;
	}

	/**
	 * Key resolution: under show judging, "17" maps to "tot"; under ranking judging it stays "17".
	 * A missing key yields null.
	 */
	protected ShowClassJudgement getShowClassJudgement(String judgeId)	{

		String key = (isSingleJudgement() ? showTotalJudgeKey : judgeId);
		if (existsJudgement(key)) {
			return (ShowClassJudgement) getJudgement(key);
		}
		return null;
	}

	protected Hashtable getJudgements() {

		return judgements;
	}

	protected boolean existsJudgement(String judgeId) {

		return getJudgements().containsKey(judgeId);
	}

	public Enumeration getJudgementKeys() {

		return getJudgements().keys();
	}

	protected ShowClassJudgement getJudgement(String key) {

		return (ShowClassJudgement) getJudgements().get(key);
	}

	/**
	 * Switching to show or class judging drops each per-judge entry and turns a ranking total into
	 * a plain total. Switching to ranking replaces the total with a fresh ranking total,
	 * discarding its placings, and makes sure each selected judge has a judgement.
	 */
	public void changeTypeOfJudging(int newJudgingType) {

		setTypeOfJudging(newJudgingType);
		if (newJudgingType == SHOW_JUDGE || newJudgingType == CLASS_JUDGE) {
			for (Enumeration keys = getJudgementKeys(); keys
					.hasMoreElements();) {
				String key = (String) keys.nextElement();
				if (!key.equalsIgnoreCase(showTotalJudgeKey)) {
					getJudgements().remove(key);
				} else {
					// The judging type is already single here, so this lookup resolves to the
					// total key.
					ShowClassJudgement scj = getShowClassJudgement(key);
					if (scj instanceof RankingShowClassTotalJudgement) {
						judgements.put(showTotalJudgeKey,
								new SingleShowClassJudgement(this));
					}
				}
			}
			return;
		}
		if (newJudgingType == RANKING_JUDGED) {
			judgements.put(showTotalJudgeKey,
					new RankingShowClassTotalJudgement(this));
			for (int i = 0; i < getNumberOfClassJudges(); i++) {
				// getClassJudge returns an int, which is boxed here; judges are unique, so each
				// gets one judgement.
				Integer jdg = getClassJudge(i);
				verifyShowClassJudgement(String.valueOf(jdg.intValue()));
			}
			return;
		}
	}

	/**
	 * Returns null under single judging, or if the total entry is not a ranking judgement, because
	 * the failed cast is caught.
	 */
	protected RankingShowClassTotalJudgement getRankingShowClassTotalJudgement() {

		if (!isSingleJudgement()) {
			try {
				return (RankingShowClassTotalJudgement) getShowClassJudgement(showTotalJudgeKey);
			} catch (Exception e) {
				return null;
			}

		}
		return null;
	}

	/**
	 * The ranking is recalculated only under ranking judging, but the championship elections are
	 * recalculated in every case.
	 */
	protected void recalcRanking(ShowWindow sw) {

		RankingShowClassTotalJudgement rsctj = getRankingShowClassTotalJudgement();
		if (rsctj != null)
			rsctj.recalcRanking();
		championship.recalcElections(sw);
	}

	/**
	 * Stops at the first entered horse whose owner has the same id number.
	 */
	public boolean ownsHorses(Owner anOwner, String registryName) {

		for (int i = 0; i < getNumberOfEnteredHorses(); i++) {
			int enteredHorse = getEnteredHorseID(i);
			if (enteredHorse > -1) {
				Horse aHorse = Horse.getHorse(registryName,getEnteredHorseID(i));
				Owner horsesOwner = aHorse.getOwner(registryName);
				if (horsesOwner != null && horsesOwner.getIdNumber() == anOwner
						.getIdNumber()) {
					return true;
				}
			}
		}
		return false;
	}

	public Championship getChampionship() {
		return championship;
	}

	public int getNumberInChampionship() {

		return championship.getClassNumber(this);
	}

	public abstract boolean equalsClass(ShowClass otherClass);

	public abstract ShowClass getNew(int type, Championship newChampionship, String newName);
	
	/**
	 * The judgements are filled into the table the copy holds after getNew. With skipResults that
	 * table gets the judgements of the class's judging type, and the copy starts with no entered
	 * horses. The horses are then re-added one by one, so every judgement in the copy receives them
	 * in the given order.
	 */
	public ShowClass deepCopy(String registryName, Championship copyChampionship,
			boolean skipResults, boolean checkIfShouldBeInShow) {

		// getNew gives a fresh class of the same type whose table holds only the default total
		// judgement.
		ShowClass copy = getNew(getShowClassType(), copyChampionship, name);

		// The judgements argument is evaluated first and fills the copy's own table, which
		// setInformation then stores again. Without skipResults, each original judgement is
		// deep-copied under its key, replacing the default total.
		copy.setInformation(this.name, getTypeOfJudging(),	deepCopyAllJudges(),
				skipResults ? new Vector<Integer>() 
						: deepCopyEnteredHorses(registryName,checkIfShouldBeInShow),
				deepCopyJudgements(copy, skipResults));
		
		if (skipResults) {
			// The table getNew built holds the plain total only; this makes the judgements the
			// class's judging type needs, before the horses are added to them.
			copy.changeTypeOfJudging(getTypeOfJudging());
			// The copy's entered list starts empty here, and addEnteredHorse(int) appends, so the
			// horses keep the original order.
			for (int i = 0; i < getNumberOfEnteredHorses(); i++) {
				Integer aHorse = Integer.valueOf(getEnteredHorseID(i));
				if (checkIfShouldBeInShow){ 
					Horse aH = Horse.getHorse(registryName, aHorse);
					if (aH != null && aH.getShowsInShows()) {
						copy.addEnteredHorse(aHorse.intValue());
					}
				}
				else
					copy.addEnteredHorse(aHorse.intValue());
			}
			return copy;
		}
		return copy;
	}

	/**
	 * Always returns the copy's existing table; with skipResults it is returned unchanged.
	 */
	private Hashtable deepCopyJudgements(ShowClass copyToPopulate, boolean skipResults) {

		Hashtable answer = copyToPopulate.getJudgements();
		if (!skipResults) {
			for (Enumeration keys = getJudgementKeys(); keys.hasMoreElements();) {
				String key = (String) keys.nextElement();
				answer.put(key, getJudgement(key).deepCopy(copyToPopulate));
			}
			return answer;
		}
		return answer;
	}

	/**
	 * Writes, in order: class type, name, judging type, the judge count and ids, the entered count
	 * and ids, the judgement count, then for each judgement its key, its placed count and entries,
	 * and its unplaced count and entries; loadShowVersion3 reads the same order.
	 */
	public void write(FileWriter fw) throws IOException {

		fw.write(getShowClassType() + "\r\n");
		fw.write(name + "\r\n");
		fw.write(getTypeOfJudging() + "\r\n");
		// Write the judges
		int numberOfClassJudges = getNumberOfClassJudges();
		fw.write(numberOfClassJudges + "\r\n");
		for (int i = 0; i < numberOfClassJudges; i++) {
			Integer j = classJudges.elementAt(i);
			fw.write(j.intValue() + "\r\n");
		}
		// Write the entered horses
		Enumeration judges = getJudgementKeys();
		// The keys are gathered first so the judgement count can be written before the judgements
		// themselves.
		Vector<String> judgeVector = new Vector<String>();
		while (judges.hasMoreElements()) {
			judgeVector.addElement((String) judges.nextElement());
		}
		int numberOfEntered = enteredHorses.size();
		fw.write(numberOfEntered + "\r\n");
		for (int j = 0; j < numberOfEntered; j++) {
			fw.write(enteredHorses.elementAt(j).intValue() + "\r\n");
		}
		// Write the judgements
		int numberOfJudgements = judgeVector.size();
		fw.write(numberOfJudgements + "\r\n");
		for (int i = 0; i < numberOfJudgements; i++) {
			String key = judgeVector.elementAt(i);
			ShowClassJudgement jdg = getShowClassJudgement(key);
			fw.write(key + "\r\n");

			// A key with no judgement is written with zero placed and zero unplaced entries.
			int numberOfPlaced = (jdg == null ? 0 : jdg.getNumberOfPlaced());
			fw.write(numberOfPlaced + "\r\n");
			for (int j = 0; j < numberOfPlaced; j++)
				jdg.getPlaced(j).write(fw);

			int numberOfUnPlaced = (jdg == null ? 0: jdg.getNumberOfUnPlaced());
			fw.write(numberOfUnPlaced + "\r\n");
			for (int j = 0; j < numberOfUnPlaced; j++)
				jdg.getUnPlaced(j).write(fw);
		}
	}
	
	public boolean isBISClass(){
		if (getShowClassType() == 3){
			return true;
		}
		return false;
	}
	
	public boolean isChampionClass(){
		if (getShowClassType() == 2){
			return true;
		}
		return false;
	}
		
	/**
	 * The prefix selects the reader: "version 3" and "version 4" share one layout, and any other
	 * prefix raises an Exception.
	 */
	public static ShowClass loadShowClass(Championship championship,BufferedReader br, String versionsNummer) throws Exception	{

		if (versionsNummer.startsWith("version 1")) {
			return loadShowVersion1(championship,br,versionsNummer);
		}
		else if (versionsNummer.startsWith("version 2")) {
			return loadShowVersion2(championship,br, versionsNummer);
		}
		else if (versionsNummer.startsWith("version 3")
				 || versionsNummer.startsWith("version 4")) {
			return loadShowVersion3(championship,br, versionsNummer);
		}
		throw new Exception("wrong version in show file, when loading class " + versionsNummer);
	}

	/**
	 * The fields are read in the order write emits them. Class type 0 builds a
	 * ChampionshipShowClass with the read name; any other type builds an ElectionClass of that
	 * type.
	 */
	public static ShowClass loadShowVersion3(Championship championship,BufferedReader br,String versionsNummer) throws Exception {

		int classType = ProgramUtils.readInt(br);
		String name = br.readLine();
		Vector<Integer> judges = new Vector<>();
		Vector<Integer> enteredHorses = new Vector<>();
		int judgeType = ProgramUtils.readInt(br);
		int numberOfJudges = ProgramUtils.readInt(br);
		for (int i = 0; i < numberOfJudges; i++) {
			judges.add(Integer.valueOf(ProgramUtils.readInt(br)));
		}
		int numberOfEnteredHorses = ProgramUtils.readInt(br);
		for (int i = 0; i < numberOfEnteredHorses; i++) {
			enteredHorses.addElement(Integer.valueOf(ProgramUtils.readInt(br)));
		}
		int numberOfJudgements = ProgramUtils.readInt(br);
		Hashtable jdgmnts = new Hashtable();
		ShowClass newClass = null;
		if (classType == 0){
			newClass = new ChampionshipShowClass(championship,name);
		}
		else {
			newClass = new ElectionClass(classType,championship);
		}
		for (int i = 0; i < numberOfJudgements; i++) {
			String judge = br.readLine();
			int numberOfPlaced = ProgramUtils.readInt(br);
			// If it's a total judgement
			if (judge.equals(showTotalJudgeKey) && judgeType == RANKING_JUDGED) {
				Vector<RankingTotalShowClassEntry> placed = new Vector<RankingTotalShowClassEntry>();
				for (int j = 0; j < numberOfPlaced; j++) {
					placed.add(RankingTotalShowClassEntry.loadRankingEntry(br));
				}
				// The unplaced count that follows a ranking total's placed entries is read and
				// ignored.
				ProgramUtils.readInt(br);
				jdgmnts.put(judge, new RankingShowClassTotalJudgement(newClass, placed));
			} else {
				Vector<ShowClassEntry> unplaced = new Vector<ShowClassEntry>();
				Vector<ShowClassEntry> placed = new Vector<ShowClassEntry>();
				for (int j = 0; j < numberOfPlaced; j++) {
					placed.add(ShowClassEntry.loadEntry(br));
				}
				int numberOfUnPlaced = ProgramUtils.readInt(br);
				for (int j = 0; j < numberOfUnPlaced; j++) {
					unplaced.add(ShowClassEntry.loadEntry(br));
				}
				jdgmnts.put(judge, new SingleShowClassJudgement(newClass, placed,unplaced));
			}
		}
		// Replaces the table and lists built by the constructor with the loaded ones.
		newClass.setInformation(name, judgeType, judges, enteredHorses, jdgmnts);
		return newClass;
	}

	/**
	 * Layout: name, placed count and entries, unplaced count and entries. The entered ids are
	 * rebuilt from the entries, placed first, and the class gets no judges and SHOW_JUDGE judging.
	 */
	public static ChampionshipShowClass loadShowVersion2(
			Championship championship,
			BufferedReader br, String versionsNummer) throws Exception {

		String name = br.readLine();
		Vector<ShowClassEntry> placed = new Vector<ShowClassEntry>();
		Vector<ShowClassEntry> unplaced = new Vector<ShowClassEntry>();
		Vector<Integer> enteredHorses = new Vector<Integer>();
		int numberOfPlaced = ProgramUtils.readInt(br);
		for (int i = 0; i < numberOfPlaced; i++) {
			ShowClassEntry pl = ShowClassEntry.loadEntry(br);
			placed.add(pl);
			enteredHorses.addElement(new Integer(pl.getHorse()));
		}
		int numberOfUnPlaced = ProgramUtils.readInt(br);
		for (int i = 0; i < numberOfUnPlaced; i++) {
			ShowClassEntry unpl = ShowClassEntry.loadEntry(br);
			unplaced.add(unpl);
			enteredHorses.addElement(new Integer(unpl.getHorse()));
		}
		ChampionshipShowClass newClass = new ChampionshipShowClass(championship,name);
		Hashtable jdg = new Hashtable();
		ShowClassJudgement jdgm = new SingleShowClassJudgement(newClass, placed, unplaced);
		jdg.put(showTotalJudgeKey, jdgm);
		newClass.setInformation(name,SHOW_JUDGE,new Vector<Integer>(),enteredHorses,jdg);
		return newClass;
	}

	/**
	 * Reads the same layout as loadShowVersion2 and builds the same single-judgement class.
	 */
	public static ChampionshipShowClass loadShowVersion1(
			Championship championship,
			BufferedReader br, String versionsNummer) throws Exception {

		String name = br.readLine();
		Vector<ShowClassEntry> placed = new Vector<ShowClassEntry>();
		Vector<ShowClassEntry> unplaced = new Vector<ShowClassEntry>();
		Vector<Integer> enteredHorses = new Vector<Integer>();
		int numberOfPlaced = ProgramUtils.readInt(br);
		for (int i = 0; i < numberOfPlaced; i++) {
			ShowClassEntry pl = ShowClassEntry.loadEntry(br);
			placed.add(pl);
			enteredHorses.addElement(new Integer(pl.getHorse()));
		}
		int numberOfUnPlaced = ProgramUtils.readInt(br);
		for (int i = 0; i < numberOfUnPlaced; i++) {
			ShowClassEntry unpl = ShowClassEntry.loadEntry(br);
			unplaced.add(unpl);
			enteredHorses.addElement(new Integer(unpl.getHorse()));
		}
		ChampionshipShowClass newClass = new ChampionshipShowClass(championship,name);
		Hashtable jdg = new Hashtable();
		ShowClassJudgement jdgm = new SingleShowClassJudgement(newClass, placed, unplaced);
		jdg.put(showTotalJudgeKey,jdgm);
		newClass.setInformation(name,SHOW_JUDGE,new Vector<Integer>(),enteredHorses,jdg);
		return newClass;
	}

	/**
	 * Returns false for this base class.
	 */
	public boolean isElectionClass() {
		return false;
	}
}
