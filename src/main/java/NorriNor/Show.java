/*
 * Models a show and keeps a static, per-registry table of shows. Each show holds an ordered list
 * of Championship objects mixed with String dividers, plus a list of horse ids entered directly.
 * `shows` maps a registry name to a Hashtable of id to Show, and `showCounters` tracks the highest
 * id used in each registry. `loadShow` reads a "p"+id text file, checks its version header and
 * dispatches to a per-version parser. Saving always writes the version 4 layout. `create` writes
 * that file first and only then registers the show and saves the registry file.
 */
package NorriNor;

import Programs.HorseRegistry;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

public class Show {
	/**
	 * Header line that saveShowInternal writes first; it must match the "version 4" branch in
	 * loadShow, whose parser reads the lines in the same order.
	 */
	private static final String fileversion = "version 4";

	/**
	 * Registry name to Hashtable of Integer id to Show. getRegister does not create an entry, so a
	 * registry's table must be put here before any lookup, sort or add on it.
	 */
	public static Hashtable shows = new Hashtable();
	/**
	 * Registry name to the highest show id seen. getShowsAsVector scans ids only up to this value,
	 * so a show registered above it would be left out.
	 */
	public static Hashtable showCounters = new Hashtable();

	/**
	 * Keys passed as sortType to sortShowsBy; any other value leaves the shows in their scan
	 * order.
	 */
	public static String sort_NAME = "name";
	public static String sort_NUMBER = "sortnr";
	public static String sort_DATE = "date";

	private int idNumber = 0;
	private String name = "";
	private int maxNumberOfHorsesPerOwner = 0;
	private int additionalNumberOfHorsesPerNoviceOwner = 0;
	private GoodDate date = new GoodDate();
	private int showNr = 0;
	private boolean publicized = false;

	private boolean singleJudgeSystem = true;

	/**
	 * -1 until setInformation stores the judge read from file or given by the caller.
	 */
	private int overallShowJudge = -1;

	/**
	 * Holds Championship objects and String dividers such as "---", in display and file order.
	 */
	private Vector championships = new Vector();

	/**
	 * Horse ids as Integer objects; they are compared by value, so contains and removeElement work
	 * with fresh Integer instances.
	 */
	private Vector specificallyEnteredHorses = new Vector();

	/**
	 * Gathers owner ids from every championship (dividers skipped), drops repeats and keeps
	 * first-seen order, then looks each id up as an Owner; the cast requires the championships to
	 * return Integer ids.
	 */
	public Vector getOwnersOfAllAddedHorses(String registryName) {
		Vector ids = new Vector();
		for (int i = 0; i < getNumberOfChampionships(true); i++) {
			Vector owners = ((Championship) getChampionship(i, true))
					.getOwnersOfAllAddedHorses(registryName);
			for (int j = 0; j < owners.size(); j++) {
				if (!ids.contains(owners.elementAt(j)))
					ids.add(owners.elementAt(j));
			}
		}
		Vector answer = new Vector();
		for (int i = 0; i < ids.size(); i++) {
			answer.add(Owner.getOwner(registryName, (Integer) ids.elementAt(i)));
		}
		return answer;
	}

	public boolean getJudgementType() {
		return singleJudgeSystem;
	}

	/**
	 * A live show is not a single-judge show, so isLive true stores singleJudgeSystem false.
	 */
	public Show(boolean isLive) {
		this.singleJudgeSystem = !isLive;
	}

	/**
	 * @param horses
	 *            must contain integers
	 */
	public void setSpecificallyEnteredHorses(Vector horses) {
		// Keeps the given Vector itself, so later changes by the caller show up in this show.
		this.specificallyEnteredHorses = horses;
	}

	/**
	 * Builds new Integer objects so the result shares no elements with this show. With
	 * checkIfShouldBeInShow, ids with no Horse in the registry or whose getShowsInShows is false
	 * are dropped.
	 */
	public Vector getDeepCopySpecificallyEnteredHorses(String registryName,
			boolean checkIfShouldBeInShow) {
		Vector answer = new Vector();
		Vector specificallyEnteredHorses = getSpecificallyEnteredHorses();
		for (int i = 0; i < specificallyEnteredHorses.size(); i++) {
			Integer aHorse = (Integer) specificallyEnteredHorses.elementAt(i);
			if (checkIfShouldBeInShow) {
				Horse aH = Horse.getHorse(registryName, aHorse);
				if (aH != null && aH.getShowsInShows()) {
					answer.addElement(new Integer(aHorse.intValue()));
				}
			} else {
				answer.addElement(new Integer(aHorse.intValue()));

			}

		}
		return answer;
	}

	public Vector getSpecificallyEnteredHorses() {
		return specificallyEnteredHorses;
	}

	/**
	 * Ignores a horse already entered, so the list never holds the same id twice.
	 */
	public void specificallyEnterHorse(Horse aHorse) {
		if (isHorseSpecificallyEnteredInShow(aHorse))
			return;
		this.specificallyEnteredHorses
				.addElement(new Integer(aHorse.getIdNumber()));
	}

	public void specificallyRemoveHorse(Horse aHorse) {
		if (!isHorseSpecificallyEnteredInShow(aHorse))
			return;
		this.specificallyEnteredHorses
				.removeElement(new Integer(aHorse.getIdNumber()));
	}

	public boolean isHorseSpecificallyEnteredInShow(Horse aHorse) {
		return specificallyEnteredHorses.contains(new Integer(aHorse
				.getIdNumber()));
	}

	/**
	 * True as soon as any championship reports the horse; dividers are skipped by asking for
	 * positions among championships only.
	 */
	public boolean isHorseEnteredInClass(Horse aHorse) {
		for (int i = 0; i < getNumberOfChampionships(true); i++) {
			if (((Championship) getChampionship(i, true))
					.isHorseEnteredInClass(aHorse))
				return true;
		}
		return false;
	}

	/**
	 * getJudgementType returns singleJudgeSystem, so passing its inverse as isLive gives the copy
	 * the same judging system. Only entered horses and championships are carried over: dividers
	 * are kept and results are dropped. Id, name, date and the other fields keep their defaults.
	 */
	public Show deepCopyWithoutResults(String registryName,
			boolean checkIfShouldBeInShow) {
		Show aCopy = new Show(!this.getJudgementType());
		aCopy.setSpecificallyEnteredHorses(getDeepCopySpecificallyEnteredHorses(
				registryName, checkIfShouldBeInShow));
		aCopy.setChampionships(getDeepCopyChampionships(registryName, false,
				true, checkIfShouldBeInShow));
		return aCopy;
	}

	protected void setChampionships(Vector cs) {
		this.championships = cs;
	}

	/**
	 * Loops over the full list length but fetches with skipDividers. With skipDividers true and
	 * the list [A, "---", B], i=0 gives A, i=1 gives B and i=2 gives null, which neither branch
	 * adds. So the result is every championship in order, with no dividers.
	 */
	public Vector getDeepCopyChampionships(String registryName,
			boolean skipDividers, boolean skipResults,
			boolean checkIfShouldBeInShow) {
		Vector answer = new Vector();
		for (int i = 0; i < getNumberOfChampionships(false); i++) {
			Object championat = getChampionship(i, skipDividers);
			if (championat instanceof java.lang.String) {
				if (!skipDividers)
					answer.add(championat);
			} else if (championat instanceof Championship) {
				Championship ch = (Championship) championat;
				answer
						.add(ch.deepCopy(registryName, skipResults,
								checkIfShouldBeInShow));
			}
		}

		return answer;
	}

	/**
	 * Raises the registry's counter and returns the new value, e.g. counter 5 becomes 6 and 6 is
	 * returned; the show itself is not registered here.
	 */
	public static int getNewShowIDNumber(String registerName) {
		int answer = getCurrentCounter(registerName) + 1;
		setCurrentCounter(registerName, new Integer(answer));
		return answer;
	}

	public String getName() {
		return this.name;
	}

	/**
	 * @return the date as a string. Might return null.
	 */
	public String getDateString() {
		GoodDate gd = getDate();
		if (gd == null)
			return null;
		return gd.getDateString();
	}

	public void setShowNr(int i) {
		this.showNr = i;
	}

	public int getShowNr() {
		return showNr;
	}

	/**
	 * Returns a new GoodDate built from the stored date, or null when no date is stored.
	 */
	public GoodDate getDate() {
		if (date == null)
			return null;
		return new GoodDate(date);
	}

	public static Show getShowByID(String registryName, int id) {
		Enumeration elements = Show.getShows(registryName);
		while (elements.hasMoreElements()) {
			Show aShow = (Show) elements.nextElement();
			if (aShow.getIdNumber() == id)
				return aShow;
		}
		return null;
	}

	/**
	 * Case-insensitive match on the name. When names repeat, the one returned depends on the
	 * Hashtable's enumeration order.
	 */
	public static Show getShowByName(String registryName, String aName) {
		Enumeration elements = Show.getShows(registryName);
		while (elements.hasMoreElements()) {
			Show aShow = (Show) elements.nextElement();
			if (aShow.getName().toLowerCase().equalsIgnoreCase(
					aName.toLowerCase()))
				return aShow;
		}
		return null;
	}

	public static Show[] getAllShowsSortedBySortNr(String registryName) {
		return sortShowsBy(registryName, sort_NUMBER, false);
	}

	public static Show[] getAllShowsSortedByName(String registryName) {
		return sortShowsBy(registryName, sort_NAME, false);
	}

	public static Show[] getAllShowsSortedByDate(String registryName) {
		return sortShowsBy(registryName, sort_DATE, false);
	}

	public static Show[] getAllPublishedShowsSortedByDate(String registryName) {
		return sortShowsBy(registryName, sort_DATE, true);
	}

	private static Enumeration getShows(String registryName) {
		return getRegister(registryName).elements();
	}

	/**
	 * Selection sort: each pass removes the first-ranked show from the working Vector, so n shows
	 * take n passes over a shrinking list.
	 */
	public static Show[] sortShowsBy(String registryName, String sortType,
			boolean publishedOnly) {
		Vector unsortedShows = getShowsAsVector(registryName, publishedOnly);
		int numberOfShows = unsortedShows.size();
		Show[] sortedList = new Show[numberOfShows];
		for (int i = 0; i < numberOfShows; i++) {
			sortedList[i] = getFirstShowAndDeleteFromList(registryName,
					sortType, unsortedShows);
		}
		return sortedList;
	}

	/**
	 * Scans the list and keeps the best candidate so far, then removes it from the list. It
	 * returns null only when the list is empty.
	 */
	private static Show getFirstShowAndDeleteFromList(String registryName,
			String sortType, Vector unsortedShows) {
		int firstIndex = -1;
		Show firstShow = null;
		for (int i = 0; i < unsortedShows.size(); i++) {
			if (firstShow == null) {
				firstShow = (Show) unsortedShows.elementAt(i);
				firstIndex = i;
			} else {
				if (sort_NAME.equals(sortType)) {
					// Switches only when the candidate's name sorts strictly later, so names
					// ascend case-insensitively and ties keep list order.
					if (firstShow.getName().compareToIgnoreCase(
							((Show) unsortedShows.elementAt(i)).getName()) > 0) {
						firstIndex = i;
						firstShow = (Show) unsortedShows.elementAt(i);
					}
				}
				if (sort_NUMBER.equals(sortType)) {
					// Because ties also switch, among equal sort numbers the later element in the
					// list comes out first; numbers still ascend.
					if (firstShow.getShowNr() >= ((Show) unsortedShows
							.elementAt(i)).getShowNr()) { // OBS: >=, not >!!!
						firstIndex = i;
						firstShow = (Show) unsortedShows.elementAt(i);
					}
				} else if (sort_DATE.equals(sortType)) {
					GoodDate firstShowDate = firstShow.getDate();
					GoodDate compareShowDate = ((Show) unsortedShows
							.elementAt(i)).getDate();
					// Switches whenever the current pick compares lower than the candidate, or has
					// no date. If GoodDate.compareTo follows the usual sign rule, the latest date
					// comes out first, giving a descending order.
					if (firstShowDate == null
							|| firstShowDate.compareTo(compareShowDate) < 0) { // OBS: < 0!
						firstIndex = i;
						firstShow = (Show) unsortedShows.elementAt(i);
					}

				}
			}
		}

		if (firstIndex == -1)
			return null;

		unsortedShows.removeElementAt(firstIndex);
		return firstShow;
	}

	/**
	 * Looks up ids 1 to the counter and skips the ids that hold no show.
	 */
	public static Vector getShowsAsVector(String registryName,
			boolean publishedOnly) {
		// Walking ids in ascending order gives a stable starting order for the sort above. With
		// publishedOnly, shows whose publicized flag is false are left out.
		Hashtable register = getRegister(registryName);
		int numberOfShows = getCurrentCounter(registryName);
		Vector answer = new Vector();
		for (int i = 1; i <= numberOfShows; i++) {
			Show aShow = (Show) register.get(new Integer(i));
			if (aShow != null && (!publishedOnly || aShow.getPublicized()))
				answer.addElement(aShow);
		}
		return answer;

	}

	public static void setCurrentCounter(String registerName, Integer integer) {
		showCounters.put(registerName, integer);
	}

	/**
	 * A registry with no counter yet gets 0 stored and returned, so the first id from
	 * getNewShowIDNumber is 1.
	 */
	public static int getCurrentCounter(String registerName) {
		Integer counter = (Integer) showCounters.get(registerName);
		if (counter == null) {
			counter = new Integer(0);
			setCurrentCounter(registerName, counter);
		}
		return counter.intValue();
	}

	public static Hashtable getRegister(String registerName) {
		return (Hashtable) shows.get(registerName);
	}

	/**
	 * Reads a count line, where "!" means no shows, then one show id per line. Each id's file is
	 * loaded, the counter is raised to the id if higher, and the show is stored under that id. Any
	 * failure is rethrown with the show's position and the registry name.
	 */
	public static void loadShowVersion1(String folder, String registryName,
			BufferedReader br) throws Exception {
		String number = br.readLine();
		if ("!".equals(number))
			return;

		int numberOfShows = Integer.parseInt(number);
		for (int i = 0; i < numberOfShows; i++) {
			try {
				String line = br.readLine();
				Integer newShowNumber = new Integer(line);

				Show oldShow = Show.loadShow(folder, newShowNumber.intValue());
				if (newShowNumber.intValue() > Show
						.getCurrentCounter(registryName))
					Show.setCurrentCounter(registryName, newShowNumber);
				Show.getRegister(registryName).put(newShowNumber, oldShow);
			} catch (Exception e) {
				throw new Exception("Error when reading show: "
						+ (RegistryHorseWindow.reverseIndex(i, numberOfShows) + 1)
						+ " in " + registryName + " " + e + " "
						+ e.getMessage());

			}
		}
	}

	/**
	 * Version 1 layout: name, publicized, judge, date, best-in-show id, reserve id, then the
	 * championships. The two ids are turned into a BestInShow championship, appended after a "---"
	 * divider with each horse placed first in "tot". Owner limits and sort number become 0.
	 */
	private static Show loadShowVersion1(BufferedReader br, int number,
			String versionsNummer, String folder, String registryName)
			throws Exception {
		String name = br.readLine();
		boolean publicized = ProgramUtils.readBoolean(br);
		int judge = ProgramUtils.readInt(br);
		GoodDate showDate = ProgramUtils.readGoodDate(br);
		int bis = ProgramUtils.readInt(br);
		int bisres = ProgramUtils.readInt(br);

		// Version 1 has no live flag, so the show is single-judge.
		Show newShow = new Show(false);
		Vector readChampionShips = new Vector();
		int numberOfChampionships = ProgramUtils.readInt(br);
		for (int i = 0; i < numberOfChampionships; i++) {
			readChampionShips.add(Championship.loadChampionship(br,
					versionsNummer, folder, registryName));
		}
		BestInShow bisCH = new BestInShow();
		ElectionClass bisC = bisCH.getElectionClass(ElectionClass.ELECTION_BIS);
		bisC.addEnteredHorse(bis);
		bisC.moveHorseToTop("tot", bis);
		ElectionClass bisCR = bisCH.getElectionClass(ElectionClass.ELECTION_BIS_RESERV);
		bisCR.addEnteredHorse(bisres);
		bisCR.moveHorseToTop("tot", bisres);
		readChampionShips.add("---");
		readChampionShips.add(bisCH);
		newShow.setInformation(number, name, publicized, 0, 0, judge, showDate,
				0, readChampionShips, new Vector());
		return newShow;
	}

	/**
	 * Version 3 layout: name, publicized, judge, date, sort number, live flag, entered-horse count
	 * and ids, then championships; owner limits become 0.
	 */
	private static Show loadShowVersion3(BufferedReader br, int number,
			String versionsNummer, String folder, String registryName)
			throws Exception {
		String name = br.readLine();
		boolean publicized = ProgramUtils.readBoolean(br);
		int judge = ProgramUtils.readInt(br);
		GoodDate showDate = ProgramUtils.readGoodDate(br);
		int sort = ProgramUtils.readInt(br);
		boolean isLive = ProgramUtils.readBoolean(br);
		Vector enteredH = new Vector();
		int numberOfEnteredHorses = ProgramUtils.readInt(br);
		for (int i = 0; i < numberOfEnteredHorses; i++) {
			enteredH.addElement(new Integer(ProgramUtils.readInt(br)));
		}

		Vector readChampionShips = new Vector();
		int numberOfChampionships = ProgramUtils.readInt(br);
		for (int i = 0; i < numberOfChampionships; i++) {
			readChampionShips.add(Championship.loadChampionship(br,
					versionsNummer, folder, registryName));
		}
		Show newShow = new Show(isLive);
		newShow.setInformation(number, name, publicized, 0, 0, judge, showDate,
				sort, readChampionShips, enteredH);

		return newShow;
	}

	/**
	 * Version 4 layout, the same order saveShowInternal writes: name, publicized, owner max,
	 * novice extra, judge, date, sort number, live flag, entered horses, championships.
	 */
	private static Show loadShowVersion4(BufferedReader br, int number,
			String versionsNummer, String folder, String registryName)
			throws Exception {
		String name = br.readLine();
		boolean publicized = ProgramUtils.readBoolean(br);
		int maxAntal = ProgramUtils.readInt(br);
		int maxNovis = ProgramUtils.readInt(br);
		int judge = ProgramUtils.readInt(br);
		GoodDate showDate = ProgramUtils.readGoodDate(br);
		int sort = ProgramUtils.readInt(br);
		boolean isLive = ProgramUtils.readBoolean(br);
		Vector enteredH = new Vector();
		int numberOfEnteredHorses = ProgramUtils.readInt(br);
		for (int i = 0; i < numberOfEnteredHorses; i++) {
			enteredH.addElement(new Integer(ProgramUtils.readInt(br)));
		}

		Vector readChampionShips = new Vector();
		int numberOfChampionships = ProgramUtils.readInt(br);
		for (int i = 0; i < numberOfChampionships; i++) {
			readChampionShips.add(Championship.loadChampionship(br,
					versionsNummer, folder, registryName));
		}
		Show newShow = new Show(isLive);
		newShow.setInformation(number, name, publicized, maxAntal, maxNovis,
				judge, showDate, sort, readChampionShips, enteredH);

		return newShow;
	}

	/**
	 * Version 2 layout: name, publicized, judge, date, live flag, entered horses, best-in-show id,
	 * reserve id, championships. Like version 1, the two ids become a BestInShow championship
	 * after a "---" divider; the sort number becomes 0.
	 */
	private static Show loadShowVersion2(BufferedReader br, int number,
			String versionsNummer, String folder, String registryName)
			throws Exception {
		String name = br.readLine();
		boolean publicized = ProgramUtils.readBoolean(br);
		int judge = ProgramUtils.readInt(br);
		GoodDate showDate = ProgramUtils.readGoodDate(br);
		boolean isLive = ProgramUtils.readBoolean(br);
		Vector enteredH = new Vector();
		int numberOfEnteredHorses = ProgramUtils.readInt(br);
		for (int i = 0; i < numberOfEnteredHorses; i++) {
			enteredH.addElement(new Integer(ProgramUtils.readInt(br)));
		}
		int bis = ProgramUtils.readInt(br);
		int bisres = ProgramUtils.readInt(br);

		Show newShow = new Show(isLive);
		Vector readChampionShips = new Vector();
		int numberOfChampionships = ProgramUtils.readInt(br);
		for (int i = 0; i < numberOfChampionships; i++) {
			readChampionShips.add(Championship.loadChampionship(br,
					versionsNummer, folder, registryName));
		}
		BestInShow bisCH = new BestInShow();
		ElectionClass bisC = bisCH.getElectionClass(ElectionClass.ELECTION_BIS);
		bisC.addEnteredHorse(bis);
		bisC.moveHorseToTop("tot", bis);
		ElectionClass bisCR = bisCH.getElectionClass(ElectionClass.ELECTION_BIS_RESERV);
		bisCR.addEnteredHorse(bisres);
		bisCR.moveHorseToTop("tot", bisres);
		readChampionShips.add("---");
		readChampionShips.add(bisCH);
		newShow.setInformation(number, name, publicized, 0, 0, judge, showDate,
				0, readChampionShips, enteredH);

		return newShow;
	}

	/**
	 * Replaces every stored field except the judging system, which only the constructor sets. A
	 * null entered-horse list becomes an empty Vector.
	 */
	public void setInformation(int id, String aString, boolean relstatus,
			int max, int addMax, int anInt, GoodDate aDate, int showNumber,
			Vector theChampionShips, Vector eH) {
		this.idNumber = id;
		this.setShowNr(showNumber);
		this.publicized = relstatus;
		this.maxNumberOfHorsesPerOwner = max;
		this.additionalNumberOfHorsesPerNoviceOwner = addMax;
		this.overallShowJudge = anInt;
		this.date = aDate;
		this.name = aString;
		setChampionships(theChampionShips);
		this.specificallyEnteredHorses = (eH == null ? new Vector() : eH);
	}

	private static Show loadShow(String folder, int number) throws Exception {
		Show newShow = null;
		FileInputStream fis = new FileInputStream(ProgramUtils
				.getTXTFullPathAndFileName(folder, "p" + number));
		try {
			// "8859_1" is Java's alias for ISO-8859-1.
			InputStreamReader isr = new InputStreamReader(fis, "8859_1");
			BufferedReader br = new BufferedReader(isr);
			String s = br.readLine();
			// The first line picks the parser, and the reader then continues from line two. An
			// unknown header throws, and the stream is closed in the finally block either way.
			if (s.startsWith("version 1")) {
				newShow = loadShowVersion1(br, number, s, folder, number + "");
			} else if (s.startsWith("version 2")) {
				newShow = loadShowVersion2(br, number, s, folder, number + "");
			} else if (s.startsWith("version 3")) {
				newShow = loadShowVersion3(br, number, s, folder, number + "");
			} else if (s.startsWith("version 4")) {
				newShow = loadShowVersion4(br, number, s, folder, number + "");
			} else {
				throw new Exception("wrong version in show file " + folder + " "
						+ number);
			}
		} finally {
			fis.close();
		}
		return newShow;
	}

	public static boolean existsShowWithName(String registryName, String name) {
		if (Show.getShowByName(registryName, name) != null)
			return true;
		return false;
	}

	/**
	 * Name lookup is case-insensitive; the cast throws if a championship with that name is not a
	 * BestInShow.
	 */
	public BestInShow getBestInShowChampionship() {
		return (BestInShow) getChampionship("Best In Show");
	}

	/**
	 * @param type
	 *            ElectionClass.ELECTION_BIS or ELECTION_BIS_RESERV
	 */
	protected ElectionClass getElectionClass(int type) {
		for (int i = 0; i < championships.size(); i++) {
			Object o = championships.elementAt(i);
			if (o instanceof Championship) {
				Championship cs = (Championship) o;
				ElectionClass ec = cs.getElectionClass(type);
				if (ec != null)
					return ec;
			}
		}
		return null;
	}

	/**
	 * Id of the horse placed first in "tot" of the best-in-show class, or -1 when no championship
	 * has that class.
	 */
	public int getBestInShow() {
		ElectionClass bis = getElectionClass(ElectionClass.ELECTION_BIS);
		if (bis == null)
			return -1;
		return bis.getPlacedID("tot", 0);
	}

	public int getBestInShowReserv() {
		ElectionClass bisres = getElectionClass(ElectionClass.ELECTION_BIS_RESERV);
		if (bisres == null)
			return -1;
		return bisres.getPlacedID("tot", 0);
	}

	public int getIdNumber() {
		return idNumber;
	}

	/**
	 * With skipDividers false, the count includes String dividers.
	 */
	public int getNumberOfChampionships(boolean skipDividers) {
		if (!skipDividers)
			return championships.size();

		int numberOfChampionships = 0;
		for (int i = 0; i < championships.size(); i++) {
			if (championships.elementAt(i) instanceof Championship)
				numberOfChampionships++;
		}
		return numberOfChampionships;
	}

	public Championship getChampionship(String name) {
		for (int i = 0; i < championships.size(); i++) {
			if (championships.elementAt(i) instanceof Championship) {
				Championship championship = (Championship) championships
						.elementAt(i);
				if (championship.getName().equalsIgnoreCase(name)) {
					return championship;
				}
			}
		}
		return null;
	}

	/**
	 * With skipDividers false, pos is a raw index and an out-of-range pos throws. With
	 * skipDividers true, pos counts championships only, and a pos beyond them gives null.
	 */
	public Object getChampionship(int pos, boolean skipDividers) {
		if (!skipDividers)
			return championships.get(pos);

		int championCounter = -1;
		for (int i = 0; i < championships.size(); i++) {
			if (championships.elementAt(i) instanceof Championship) {
				championCounter++;
				if (championCounter == pos)
					return championships.elementAt(i);
			}
		}
		return null;
	}

	public String save(String registerName, String registerFolder) {
		return saveShow(registerName, registerFolder);
	}

	/**
	 * Returns null on success or an error text. Only IOException is caught, so other exceptions
	 * propagate.
	 */
	private String saveShow(String registerName, String registerFolder) {
		try {
			saveShowInternal(registerName, registerFolder);
			return null;

		} catch (IOException e) {
			return "Error: " + e + " " + e.getMessage();
		}
	}

	/**
	 * If writing the show file fails, the show is neither registered nor is the registry file
	 * saved.
	 */
	public String create(String registerName, String registerFolder) {
		String error = saveShow(registerName, registerFolder);
		if (error != null)
			return error;
		return Show.addShow(registerFolder, registerName, this);
	}

	/**
	 * Raises the counter to the show's id if it is higher, so getShowsAsVector will reach the id.
	 * It then stores the show and returns any error text from saving the registry file.
	 */
	private static String addShow(String folder, String registryName,
			Show newShow) {
		int idNumber = newShow.getIdNumber();
		int currentCounter = Show.getCurrentCounter(registryName);
		if (idNumber > currentCounter)
			Show.setCurrentCounter(registryName, new Integer(idNumber));

		Show.getRegister(registryName).put(new Integer(idNumber), newShow);

		String error = HorseRegistry.saveRegistryFile(folder, registryName);
		if (error != null)
			return error;

		return null;
	}

	public boolean getPublicized() {
		return publicized;
	}

	public int getMaxNumberOfHorsesPerOwner() {
		return this.maxNumberOfHorsesPerOwner;
	}

	public int getAdditionalNumberOfHorsesPerNoviceOwner() {
		return this.additionalNumberOfHorsesPerNoviceOwner;
	}

	public int getOverallShowJudge() {
		return overallShowJudge;
	}

	private void saveShowInternal(String registerName, String registerFolder)
			throws IOException {
		FileWriter fw = ProgramUtils.ensureFileWriter(ProgramUtils
				.getTXTFullPathAndFileName(registerFolder, "p"
						+ getIdNumber()));
		try {
			fw.write(fileversion + "\r\n");
			fw.write(name + "\r\n");
			fw.write(publicized + "\r\n");
			fw.write(this.maxNumberOfHorsesPerOwner + "\r\n");
			fw.write(this.additionalNumberOfHorsesPerNoviceOwner + "\r\n");
			fw.write(overallShowJudge + "\r\n");
			GoodDate gd = getDate();
			// A missing date is written as an empty line.
			fw.write((gd == null ? "" : gd.getDateString()) + "\r\n");
			fw.write(getShowNr() + "\r\n");
			// The loaders read this line as the live flag, the inverse of singleJudgeSystem.
			fw.write(!singleJudgeSystem + "\r\n");

			int sizeSpecificallyEnteredHorses = (specificallyEnteredHorses == null ? 0
					: specificallyEnteredHorses.size());
			fw.write(sizeSpecificallyEnteredHorses + "\r\n");
			for (int i = 0; i < sizeSpecificallyEnteredHorses; i++) {
				fw
						.write(((Integer) specificallyEnteredHorses.elementAt(i))
								.intValue()
								+ "\r\n");
			}

			int numberOfChampionships = getNumberOfChampionships(false);
			fw.write(numberOfChampionships + "\r\n");
			// Dividers are written as two lines, 0 and DIVIDER, in place of a championship record.
			// This keeps the count written above equal to the number of records.
			for (int i = 0; i < numberOfChampionships; i++) {
				Object championship = getChampionship(i, false);
				if (championship instanceof Championship)
					((Championship) championship).write(fw);
				else {
					fw.write("0\r\n");
					fw.write("DIVIDER\r\n");
				}
			}

			// End marker written without a line break.
			fw.write("!");
		} finally {
			fw.close();
		}
	}

	/**
	 * When there is no best-in-show class the id compared is -1.
	 */
	public boolean isHorseBestInShow(Horse aHorse) {
		if (getBestInShow() == aHorse.getIdNumber())
			return true;
		return false;
	}

	public boolean isHorseBestInShowR(Horse aHorse) {
		if (getBestInShowReserv() == aHorse.getIdNumber())
			return true;
		return false;
	}

	@Override
	public String toString() {
		return getName();
	}

	/**
	 * Takes the highest sort number plus one: numbers 3, 7 and 5 sort to 3, 5, 7 and give 8. A
	 * registry with no shows gives 1.
	 */
	public static int getNextSuggestedShowNr(String registryName) {
		Show[] shows = Show.getAllShowsSortedBySortNr(registryName);
		if (shows == null || shows.length == 0)
			return 1;
		return shows[shows.length - 1].getShowNr() + 1;
	}

}
