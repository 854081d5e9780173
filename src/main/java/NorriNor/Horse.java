/*
 * Keeps every loaded horse in static tables keyed by registry name, each mapping an Integer id to
 * a Horse, next to a per-registry counter that tracks the highest id seen. Loading reads a list of
 * ids and opens one text file per horse, choosing a reader by the file's version header. Saving
 * always writes the version 9 layout, so loadHorseVersion9 and saveHorseInternal must list the
 * fields in the same order. The many query methods only configure a SelectHandler and hand it to
 * sortHorsesBy or sortParentsBy, which gather matches by scanning ids 1 up to the counter and then
 * order them by repeatedly extracting the smallest remaining entry. A registry's Hashtable must
 * already be stored in horses before loading or adding, and the counter must be at least the
 * highest id, or scans skip the higher horses.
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
import java.util.StringTokenizer;
import java.util.Vector;

/**
 * Holds one horse record. Implementing SortableHorseObject lets a Horse and a Parent share one
 * list in the name-sorting helper, which needs getName(registryName) and, for year sorting, a
 * Horse. Instances are filled either field by field through setters or all at once by
 * setInformation, which is the path every file reader uses.
 */
public class Horse implements SortableHorseObject {

	/**
	 * Separates entries in the one-line rikskort text, so a map of two positions is stored as two
	 * key=value pairs joined by this comma.
	 */
	private static final String rikskortSeparator = ",";
	/**
	 * Splits each rikskort entry into its String key and Integer count; readRikskort and
	 * rikskortWrite must agree on both separators.
	 */
	private static final String rikskortsValueSeparator = "=";
			
	/**
	 * The sort keys are matched with equals in getFirstSortableHorseObjectAndDeleteFromList. A
	 * string matching none of them leaves the list in its input order, which for horse queries is
	 * id order.
	 */
	public static final String sort_YEAR_OF_BIRTH = "yearOfBirth";
	public static final String sort_NAME = "name";
	public static final String sort_REGNR = "regnr";
	/**
	 * The three regnr sorts delegate each comparison to a RegistryWindow, so callers choosing any
	 * of them must pass a non-null window.
	 */
	public static final String sort_REGNR_1 = "regnr1";
	public static final String sort_REGNR_2 = "regnr2";

	/**
	 * Maps a registry name to a Hashtable of Integer id to Horse. getRegister reads it, but no
	 * method here adds a registry, so the inner table must be put here before horses are loaded or
	 * created.
	 */
	public static Hashtable horses = new Hashtable();
	/**
	 * Maps a registry name to the Integer highest id in use. Scans run from 1 to this value, so a
	 * horse stored under a larger id is never listed.
	 */
	public static Hashtable horseCounters = new Hashtable();

	/**
	 * Reading a missing counter stores 0 for it as a side effect, so even a lookup on an unknown
	 * registry name creates an entry in horseCounters.
	 */
	public static int getCurrentCounter(String registerName) {
		Integer counter = (Integer) horseCounters.get(registerName);
		if (counter == null) {
			counter = new Integer(0);
			setCurrentCounter(registerName, counter);
		}
		return counter.intValue();
	}
	
	public static void setCurrentCounter(String registerName, Integer integer) {
		horseCounters.put(registerName, integer);
	}

	/**
	 * Increments and stores the counter before returning it: a counter of 41 returns 42 and leaves
	 * 42 stored. It does not check whether the register already holds that id.
	 */
	public static int getNewHorseNumber(String registerName) {				
		int answer = getCurrentCounter(registerName)+1;
		setCurrentCounter(registerName, new Integer(answer));
		return answer;			
	}

	/**
	 * Reads a count line, then that many id lines. The file named by each id is loaded into the
	 * registry's table, and the counter is raised to the largest id met, so ids 3, 7, 5 leave it
	 * at 7. The first failing horse stops the loop, and horses already read stay in the table.
	 */
	public static void loadHorsesVersion1(
		String folder,
		String registryName,
		BufferedReader br)
		throws Exception {
		Integer newHorseNumber;
		Horse oldHorse;
		// Only this many id lines are consumed, so br is left just after the last one for whatever
		// the caller reads next.
		int numberOfHorses = ProgramUtils.readInt(br);
		int i = 0;
		try {
			for (i = 0; i < numberOfHorses; i++) {
				// A line that is not a whole number throws NumberFormatException here, which the
				// catch below rewraps.
				newHorseNumber = new Integer(br.readLine());
				oldHorse = loadHorse(folder, newHorseNumber.intValue());
				// The counter only rises here, so a higher value left by earlier loads is kept.
				if (newHorseNumber.intValue() > getCurrentCounter(registryName)) {
					setCurrentCounter(registryName, newHorseNumber);
				}
				// getRegister returns null for an unknown registry, so this put needs the table
				// already stored in horses. A repeated id replaces the earlier Horse.
				getRegister(registryName).put(newHorseNumber, oldHorse);
			}
		}
		catch (Exception e) {
			// Any failure, including a missing file or a bad number, is wrapped with the loop
			// index reported through RegistryHorseWindow.reverseIndex and the registry name.
			throw new Exception("Error when reading horse "+(RegistryHorseWindow.reverseIndex(i, numberOfHorses)+1)+" "+registryName+" "+e+" "+e.getMessage());
		}
	}

	/**
	 * Opens the text file named after the id in folder and dispatches on the first line's prefix
	 * to the reader for that layout. Each reader consumes the remaining lines in its own fixed
	 * order, so they are not interchangeable.
	 */
	private static Horse loadHorse(String folder, int number) throws Exception {
		Horse newHorse = null;
		FileInputStream fis =
			new FileInputStream(
				ProgramUtils.getTXTFullPathAndFileName(
					folder,
					number + ""));
		try {
			// 8859_1 is the Java alias for ISO-8859-1, so each byte of the file becomes one
			// character.
			InputStreamReader isr = new InputStreamReader(fis, "8859_1");
			BufferedReader br = new BufferedReader(isr);		
			// An empty file makes readLine return null, and startsWith then throws, which reaches
			// the caller as a failed horse.
			String s = br.readLine();
			// Headers are tested with startsWith from version 1 upward, and the first matching
			// prefix wins.
			if (s.startsWith("version 1")) {
				newHorse = loadHorseVersion1(br, number);
			}
			else if (s.startsWith("version 2")) {
				newHorse = loadHorseVersion2(br, number);
			}
			else if (s.startsWith("version 3")) {
				newHorse = loadHorseVersion3(br, number);
			}
			else if (s.startsWith("version 4")) {
				newHorse = loadHorseVersion4(br, number);
			}
			else if (s.startsWith("version 5")) {
				newHorse = loadHorseVersion5(br, number);
			}
			else if (s.startsWith("version 6")) {
				newHorse = loadHorseVersion6(br, number);
			}
			else if (s.startsWith("version 7")) {
				newHorse = loadHorseVersion7(br, number);
			}
			else if (s.startsWith("version 8")) {
				newHorse = loadHorseVersion8(br, number);
			}
			else if (s.startsWith("version 9")) {
				newHorse = loadHorseVersion9(br, number);
			}
			else {
				throw new Exception(
					"wrong version in horse file " + folder + " " + number);
			}
		} finally {
			fis.close();
		}
		return newHorse;
	}

	/**
	 * Returns null when no table was stored under that name; callers here use the result without a
	 * check.
	 */
	public static Hashtable getRegister(String registerName) {
		return (Hashtable) horses.get(registerName);
	}
	
	/**
	 * Merges offspring horses with the empty-year rows of eyHistory into one list ordered by year.
	 * Horses come before rows of the same year because they enter the working list first and ties
	 * keep the earlier entry. The array is sized from eyHistory.size(), so if getAsMatrix yields
	 * fewer rows, the trailing slots stay null.
	 */
	public static Object[] getSortedOffspringsAndEmptyYearInformation(Horse[] horses, EmptyYearHistory eyHistory) {
		int numberOfHorses = horses.length;			
		int size = numberOfHorses + eyHistory.size();
		Object[] answer = new Object[ size];
		Vector unsortedVector = new Vector();
		for (int i = 0; i < numberOfHorses; i++) {
			unsortedVector.add( horses[i]);
		}
		// Each row from getAsMatrix is treated as a Vector whose first element is an Integer year,
		// which is what getFirstAndDeleteFromList reads.
		unsortedVector.addAll(eyHistory.getAsMatrix());
		// Extracting the minimum once per slot is a selection sort, quadratic in the number of
		// entries.
		for (int i = 0; i < size; i++) {			
			answer[i] = getFirstAndDeleteFromList(unsortedVector);
		}			
		return answer;
	}
	
    /**
     * Finds the entry with the smallest year, reading getYearOfBirth from a Horse and the first
     * Integer from anything else, which is cast to Vector, then removes and returns it. The
     * comparison is strict, so ties keep the earliest entry. For a horse with year 10, a row with
     * year 10 and a horse with year 8, extraction gives horse 8, then horse 10, then the row.
     * Returns null on an empty list.
     */
    public static Object getFirstAndDeleteFromList(Vector unsorted) {
        int firstIndex = - 1;
        Object first = null;
        int firstYear = - 1;
        int numberOfUnsorted = unsorted.size();
        for ( int i = 0; i < numberOfUnsorted; i++) {
            if ( first == null) {
                first = unsorted.elementAt( i);
                firstIndex = i;
                firstYear = first instanceof Horse ? ((Horse)first).getYearOfBirth() :
                    ((Integer)((Vector)first).firstElement()).intValue();
            } else {
                int compareYear = unsorted.elementAt( i) instanceof Horse ?
                ((Horse)unsorted.elementAt( i)).getYearOfBirth() :
                    ((Integer)((Vector)unsorted.elementAt( i)).firstElement()).intValue();
                if ( compareYear < firstYear) {
                    firstIndex = i;
                    first = unsorted.elementAt( i);
                    firstYear = first instanceof Horse ? ((Horse)first).getYearOfBirth() :
                        ((Integer)((Vector)first).firstElement()).intValue();
                }
            }
        }
        // Only an empty list leaves firstIndex at -1, since the first element always becomes the
        // candidate.
        if ( firstIndex == - 1) {
            return null;
        }
        unsorted.removeElementAt( firstIndex);
        return first;
    }
	
	/**
	 * Builds the ini key by appending the index, so i = 2 looks up addEmptyYear2.
	 */
	public static String getEmptyYearText(HorseRegistryIniFile iniFile, int i) {
		return iniFile.getText("addEmptyYear"+i);
	}

	/**
	 * Lists registered, breeding stallions by name. The criteria go onto a SelectHandler, whose
	 * validate decides each horse, and sortHorsesBy does the ordering. No window is passed, which
	 * name sorting does not need.
	 */
	public static Horse[] getRegisteredBreedingStallionsSortedByName(String registryName) {
		SelectHandler sh = new SelectHandler(registryName);
		sh.setIsRegistered(new Boolean(true));
		sh.setIsBreeder(new Boolean(true));
		sh.setGenderStatusStallion();
		return sortHorsesBy(registryName, sort_NAME, sh, null);
	}
	
	/**
	 * Same as the stallion list, with the mare gender criterion instead.
	 */
	public static Horse[] getRegisteredBreedingMaresSortedByName(String registryName) {
		SelectHandler sh = new SelectHandler(registryName);
		sh.setIsRegistered(new Boolean(true));
		sh.setIsBreeder(new Boolean(true));
		sh.setGenderStatusMare();
		return sortHorsesBy(registryName, sort_NAME, sh, null);
	}
	
	/**
	 * The single-criterion lookups from here on differ only in which SelectHandler setter receives
	 * true. Each scans the registry from id 1 to the counter and sorts by name without a window.
	 */
	public static Horse[] getF30HorsesSortedByName(String registryName) {
		SelectHandler sh = new SelectHandler(registryName);
		sh.setIsF30(new Boolean(true));
		return sortHorsesBy(registryName, sort_NAME, sh, null);
	}

	public static Horse[] getIsSterHorsesSortedByName(String registryName) {
		SelectHandler sh = new SelectHandler(registryName);
		sh.setIsSter(new Boolean(true));
		return sortHorsesBy(registryName, sort_NAME, sh, null);
	}

    public static Horse[] getIsModelHorsesSortedByName(String registryName) {
        SelectHandler sh = new SelectHandler( registryName);
        sh.setIsModel( new Boolean(true));
        return sortHorsesBy( registryName, sort_NAME, sh, null);
    }

	/**
	 * The show criterion is added only when checkIfShowsInShows is true; otherwise aShow is not
	 * consulted.
	 */
	public static Horse[] getHasImageHorsesSortedByName(String registryName, boolean checkIfShowsInShows, Show aShow) {
		SelectHandler sh = new SelectHandler( registryName);
		sh.setHasImage( new Boolean(true));
		if ( checkIfShowsInShows) {
			sh.setShowsInShow( new Boolean(true), aShow);
		}
		return sortHorsesBy( registryName, sort_NAME, sh, null);
	}
	
	public static Horse[] getIsPreferentHorsesSortedByName(String registryName) {
		SelectHandler sh = new SelectHandler(registryName);
		sh.setIsPreferent(new Boolean(true));
		return sortHorsesBy(registryName, sort_NAME, sh, null);
	}

	public static Horse[] getIsPrestatieHorsesSortedByName(String registryName) {
		SelectHandler sh = new SelectHandler(registryName);
		sh.setIsPrestatie(new Boolean(true));
		return sortHorsesBy(registryName, sort_NAME, sh, null);
	}

	public static Horse[] getIsPrestatieModerHorsesSortedByName(String registryName) {
		SelectHandler sh = new SelectHandler(registryName);
		sh.setIsPrestatieModer(new Boolean(true));
		return sortHorsesBy(registryName, sort_NAME, sh, null);
	}

	public static Horse[] getIsKroonHorsesSortedByName(String registryName) {
		SelectHandler sh = new SelectHandler(registryName);
		sh.setIsKroon(new Boolean(true));
		return sortHorsesBy(registryName, sort_NAME, sh, null);
	}

	public static Horse[] getIsPremie1HorsesSortedByName(String registryName) {
		SelectHandler sh = new SelectHandler(registryName);
		sh.setIsPremie1(new Boolean(true));
		return sortHorsesBy(registryName, sort_NAME, sh, null);
	}

	public static Horse[] getIsPremie2HorsesSortedByName(String registryName) {
		SelectHandler sh = new SelectHandler(registryName);
		sh.setIsPremie2(new Boolean(true));
		return sortHorsesBy(registryName, sort_NAME, sh, null);
	}

	public static Horse[] getIsPremie3HorsesSortedByName(String registryName) {
		SelectHandler sh = new SelectHandler(registryName);
		sh.setIsPremie3(new Boolean(true));
		return sortHorsesBy(registryName, sort_NAME, sh, null);
	}

	public static Horse[] getNationalBISHorsesSortedByName(String registryName) {
		SelectHandler sh = new SelectHandler(registryName);
		sh.setIsNationalBIS(new Boolean(true));
		return sortHorsesBy(registryName, sort_NAME, sh, null);
	}	
	
	public static Horse[] getPremElitHorsesSortedByName(String registryName) {
		SelectHandler sh = new SelectHandler(registryName);
		sh.setIsPremElit(new Boolean(true));
		return sortHorsesBy(registryName, sort_NAME, sh, null);
	}	

	public static Horse[] getPremAHorsesSortedByName(String registryName) {
		SelectHandler sh = new SelectHandler(registryName);
		sh.setIsPremA(new Boolean(true));
		return sortHorsesBy(registryName, sort_NAME, sh, null);
	}	

	public static Horse[] getPremABHorsesSortedByName(String registryName) {
		SelectHandler sh = new SelectHandler(registryName);
		sh.setIsPremAB(new Boolean(true));
		return sortHorsesBy(registryName, sort_NAME, sh, null);
	}	

	public static Horse[] getPremBHorsesSortedByName(String registryName) {
		SelectHandler sh = new SelectHandler(registryName);
		sh.setIsPremB(new Boolean(true));
		return sortHorsesBy(registryName, sort_NAME, sh, null);
	}	

	public static Horse[] getNationalBISRHorsesSortedByName(String registryName) {
		SelectHandler sh = new SelectHandler(registryName);
		sh.setIsNationalBISR(new Boolean(true));
		return sortHorsesBy(registryName, sort_NAME, sh, null);
	}

	public static Horse[] getNationalChampionHorsesSortedByName(String registryName) {
		SelectHandler sh = new SelectHandler(registryName);
		sh.setIsNationalChampion(new Boolean(true));
		return sortHorsesBy(registryName, sort_NAME, sh, null);
	}

	public static Horse[] getNationalChampionRHorsesSortedByName(String registryName) {
		SelectHandler sh = new SelectHandler(registryName);
		sh.setIsNationalChampionR(new Boolean(true));
		return sortHorsesBy(registryName, sort_NAME, sh, null);
	}

	public static Horse[] getNationalBISNHorsesSortedByName(String registryName) {
		SelectHandler sh = new SelectHandler(registryName);
		sh.setIsNationalBISN(new Boolean(true));
		return sortHorsesBy(registryName, sort_NAME, sh, null);
	}	
	
	public static Horse[] getNationalBISNRHorsesSortedByName(String registryName) {
		SelectHandler sh = new SelectHandler(registryName);
		sh.setIsNationalBISNR(new Boolean(true));
		return sortHorsesBy(registryName, sort_NAME, sh, null);
	}	

	public static Horse[] getNationalChampionNHorsesSortedByName(String registryName) {
		SelectHandler sh = new SelectHandler(registryName);
		sh.setIsNationalChampionN(new Boolean(true));
		return sortHorsesBy(registryName, sort_NAME, sh, null);
	}

	public static Horse[] getNationalChampionNRHorsesSortedByName(String registryName) {
		SelectHandler sh = new SelectHandler(registryName);
		sh.setIsNationalChampionNR(new Boolean(true));
		return sortHorsesBy(registryName, sort_NAME, sh, null);
	}
	
	public static Horse[] getS30HorsesSortedByName(String registryName) {
		SelectHandler sh = new SelectHandler(registryName);
		sh.setIsS30(new Boolean(true));
		return sortHorsesBy(registryName, sort_NAME, sh, null);
	}

	public static Horse[] getB30HorsesSortedByName(String registryName) {
		SelectHandler sh = new SelectHandler(registryName);
		sh.setIsB30(new Boolean(true));
		return sortHorsesBy(registryName, sort_NAME, sh, null);
	}
	
	/**
	 * No criteria are set on the SelectHandler, so the result is whatever its defaults accept, in
	 * name order.
	 */
	public static Horse[] getAllHorsesSortedByName(String registryName) {
		return sortHorsesBy(registryName, sort_NAME, new SelectHandler(registryName), null);		
	}
	
	/**
	 * Sorting by regnr asks rw for every comparison, so rw must not be null here.
	 */
	public static Horse[] getAllRegisteredHorsesSortedByRegNr(String registryName, HorseRegistry rw) {
		SelectHandler sh = new SelectHandler( registryName);
		sh.setIsRegistered(new Boolean(true));
		return sortHorsesBy(registryName, sort_REGNR, sh, rw);
	}

	public static Horse[] getAllRegisteredHorsesSortedByName(String registryName) {
		SelectHandler sh = new SelectHandler(registryName);
		sh.setIsRegistered(new Boolean(true));
		return sortHorsesBy(registryName, sort_NAME, sh, null);
	}	
	
    /**
     * Sets the registered criterion to false, the opposite of the registered lists above, instead
     * of leaving it unset.
     */
    public static Horse[] getAllUnRegisteredHorsesSortedByName( String registryName) {
        SelectHandler sh = new SelectHandler( registryName);
        sh.setIsRegistered(new Boolean(false));
        return sortHorsesBy( registryName, sort_NAME, sh, null);
    }	

	/**
	 * returnUnOwnedIfNoOwner goes to SelectHandler.setOwner together with anOwner; how a null
	 * owner is treated is decided there.
	 */
	public static Horse[] getHorsesSortedByNameOwnedBy(String registryName, boolean returnUnOwnedIfNoOwner, Owner anOwner) {
		SelectHandler sh = new SelectHandler( registryName);
		sh.setOwner( returnUnOwnedIfNoOwner, anOwner);
		return sortHorsesBy(registryName, sort_NAME, sh, null);
	}

	/**
	 * Passes false for the unowned flag and sorts by registration number through rw, which must
	 * therefore be non-null.
	 */
	public static Horse[] getHorsesSortedByRegNrOwnedBy(String registryName, Owner anOwner, HorseRegistry rw) {
		SelectHandler sh = new SelectHandler( registryName);
		sh.setOwner( false, anOwner);
		return sortHorsesBy( registryName, sort_REGNR, sh, rw);
	}
		
	/**
	 * showIfNoBreeder is handed unchanged to SelectHandler.setBreeder with the breeder to match.
	 */
	public static Horse[] getHorsesSortedByNameBredBy(String registryName, boolean showIfNoBreeder, Owner anOwner) {
		SelectHandler sh = new SelectHandler(registryName);
		sh.setBreeder( showIfNoBreeder, anOwner);
		return sortHorsesBy(registryName, sort_NAME, sh, null);
	}	
	
	/**
	 * Adds a breed criterion to the registered breeding stallion filter.
	 */
	public static Horse[] getRegisteredBreedingStallionsSortedByNameInBreed(String registryName, Breed aBreed) {
		SelectHandler sh = new SelectHandler(registryName);
		sh.setIsRegistered(new Boolean(true));
		sh.setIsBreeder(new Boolean(true));
		sh.setGenderStatusStallion();
		sh.setIsBreed(aBreed);
		return sortHorsesBy(registryName, sort_NAME, sh, null);
	}

	public static Horse[] getRegisteredBreedingMaresSortedByNameInBreed(String registryName, Breed aBreed) {
		SelectHandler sh = new SelectHandler(registryName);
		sh.setIsRegistered(new Boolean(true));
		sh.setIsBreeder(new Boolean(true));
		sh.setGenderStatusMare();
		sh.setIsBreed(aBreed);
		return sortHorsesBy(registryName, sort_NAME, sh, null);
	}

	public static Horse[] getRegisteredHorsesSortedByNameInBreed(String registryName, Breed aBreed) {
		SelectHandler sh = new SelectHandler( registryName);
		sh.setIsRegistered(new Boolean(true));        
		sh.setIsBreed(aBreed);
		return sortHorsesBy(registryName, sort_NAME, sh, null);
	}

	/**
	 * Combines the registered criterion with a registration year given as an Integer.
	 */
	public static Horse[] getRegisteredHorsesSortedByNameInRegYear(String registryName, Integer aYear) {
		SelectHandler sh = new SelectHandler( registryName);
		sh.setIsRegistered(new Boolean(true));        
		sh.setRegisteredYear(aYear);
		return sortHorsesBy(registryName, sort_NAME, sh, null);
	}

	/**
	 * Sorted by name, so rW is passed on but never consulted by the comparison.
	 */
	public static Horse[] getHorsesByNameWithPrivateComments(String registryName, HorseRegistry rW) {
		SelectHandler sh = new SelectHandler(registryName);
		sh.setHasPrivateComment(new Boolean(true));	
		return sortHorsesBy(registryName, sort_NAME, sh, rW);
	}

	/**
	 * Sets both registered criteria and orders by the window's regnr2 comparison.
	 */
	public static Horse[] getRegisteredHorsesSortedByReg2WithRegNr2EvenIfOverridden(String registryName, HorseRegistry rW) {
		SelectHandler sh = new SelectHandler(registryName);
		sh.setIsRegistered(new Boolean(true));
		sh.setIsRegistered2(new Boolean(true));	        
		return sortHorsesBy(registryName, sort_REGNR_2, sh, rW);
	}

	public static Horse[] getAllStallionsSortedByName(String registryName) {
		SelectHandler sh = new SelectHandler(registryName);		
		sh.setGenderStatusStallion();
		return sortHorsesBy(registryName, sort_NAME, sh, null);
	}

	/**
	 * Collects sire entries, plus the stallions themselves when withOffSprings is false, filtered
	 * by a name substring and stallion gender, then removes repeated names. With withOffSprings
	 * true, only stallions named as some horse's sire appear, because the self flag is its
	 * negation.
	 */
	public static Parent[] getFathersSortedByName(String registryName, String searchString, boolean withOffSprings) {		
		SelectHandler sh = new SelectHandler(registryName);
		sh.setDoesNameContain(searchString);		
		sh.setGenderStatusStallion();
		return sortParentsBy(registryName, sort_NAME, true, !withOffSprings, true,  sh);
	}

	/**
	 * Mirror of getFathersSortedByName: fathers is false, so dams are collected instead of sires.
	 */
	public static Parent[] getMothersSortedByName(String registryName, String searchString, boolean withOffSprings) {		
		SelectHandler sh = new SelectHandler(registryName);
		sh.setDoesNameContain( searchString);
		sh.setGenderStatusMare();
		return sortParentsBy(registryName, sort_NAME, false, !withOffSprings, true, sh);
	}

	/**
	 * aHorse may be a Horse or a Parent. Year sorting casts each candidate to Horse, which holds
	 * because getHorsesAsVector adds only Horse objects.
	 */
	public static Horse[] getOffspringsSortedByYearOfBirth(String registryName, SortableHorseObject aHorse) {
		SelectHandler sh = new SelectHandler(registryName);
		sh.setIsOffspringTo(aHorse);
		return sortHorsesBy(registryName, sort_YEAR_OF_BIRTH, sh, null);
	}
	
	public static Horse[] getAllMaresSortedByName(String registryName) {		
		SelectHandler sh = new SelectHandler(registryName);
		sh.setGenderStatusMare();
		return sortHorsesBy(registryName, sort_NAME, sh, null);
	}

	/**
	 * The list is sorted ascending in the window's order, so the last element has the latest
	 * number; an empty result gives null.
	 */
	public static Horse getRegisteredHorseWithLastRegNr(String registryName, HorseRegistry rw) {
		SelectHandler sh = new SelectHandler( registryName);
        sh.setIsRegistered(new Boolean(true));
		Horse[] sortedHorses = sortHorsesBy( registryName, sort_REGNR, sh, rw);
		return sortedHorses.length == 0 ? null : sortedHorses[sortedHorses.length-1];
	}

	public static Horse getRegisteredHorseWithLastRegNrInBreed(	String registryName, Breed aBreed, HorseRegistry rw) {
		SelectHandler sh = new SelectHandler( registryName);
        sh.setIsRegistered(new Boolean(true));
		sh.setIsBreed(aBreed);
		Horse[] sortedHorses = sortHorsesBy(registryName, sort_REGNR, sh, rw);
		return sortedHorses.length == 0 ? null : sortedHorses[sortedHorses.length-1];
	}

	/**
	 * Filters the registry through sh in id order, then fills the array by repeatedly removing the
	 * first entry under sortType, a selection sort with quadratic comparisons. rW is used only by
	 * the three regnr sort types and may be null for name or year.
	 */
	public static Horse[] sortHorsesBy(String registryName, String sortType, SelectHandler sh, RegistryWindow rW) {        
		Vector unsortedHorseList = getHorsesAsVector(registryName, sh);
		int numberOfHorses = unsortedHorseList.size();
		Horse[] sortedHorseList = new Horse[numberOfHorses];
		for( int i = 0; i < numberOfHorses; i++) {
			sortedHorseList[i] = (Horse) getFirstSortableHorseObjectAndDeleteFromList(registryName, sortType, unsortedHorseList, rW);
		}       						 
		return sortedHorseList;
	}		

	/**
	 * Drops parents with a null or empty name, and of those sharing a name keeps only the first in
	 * id order. Vector.contains compares names with equals, so removing repeats is case-sensitive
	 * while the name sort ignores case. Sires Ax, empty, Ax, ax leave Ax and ax.
	 */
	public static Parent[] sortParentsBy(String registryName, String sortType, boolean fathers, boolean checkSelf, boolean checkAddParent, SelectHandler sh) {
		Vector unsortedHorseListWithDuplicatesAndEmpties = getParentsAsVector(registryName, fathers, checkSelf, checkAddParent, sh);
		Vector unsortedHorseList = new Vector();
		Vector nameList = new Vector();
		int numberOfUnsortedHorsesAll = unsortedHorseListWithDuplicatesAndEmpties.size();		
		for (int i = 0; i < numberOfUnsortedHorsesAll; i++) {
			String aParentName = ((Parent) unsortedHorseListWithDuplicatesAndEmpties.elementAt(i)).getName(registryName);
			if ( (aParentName != null) && (aParentName.length() > 0)) {
				if (!nameList.contains(aParentName)) {
					unsortedHorseList.addElement(unsortedHorseListWithDuplicatesAndEmpties.elementAt(i));
					nameList.addElement(aParentName);
				}
			}
		}
		int numberOfHorses = unsortedHorseList.size();
		Parent[] sortedHorseList = new Parent[numberOfHorses];
		for( int i = 0; i < numberOfHorses; i++) {
			// No window is passed and entries can be Parent objects, so sortType must be name or
			// an unrecognised key; year and regnr sorts cast to Horse or call the window.
			sortedHorseList[i] = (Parent) getFirstSortableHorseObjectAndDeleteFromList(registryName, sortType, unsortedHorseList, null);
		}
		return sortedHorseList;
	}
	
	/**
	 * Scans the remaining list once, keeping a candidate that is replaced only when a later entry
	 * is strictly smaller under sortType, so equal entries come out in input order. Names use
	 * compareToIgnoreCase and years use getYearOfBirth. The regnr kinds ask the window whether the
	 * later horse has the earlier number. The candidate is then removed from the list and
	 * returned.
	 */
	private static SortableHorseObject getFirstSortableHorseObjectAndDeleteFromList(String registryName, String sortType, Vector unsortedHorses, RegistryWindow rW) {
		int firstIndex = -1;
		SortableHorseObject firstHorse = null;
		String firstName = null;
		int firstHorseYear = -1;
		boolean isSortByName = sort_NAME.equals(sortType);
		boolean isSortByYear = sort_YEAR_OF_BIRTH.equals(sortType);
		boolean isSortByRegNr = sort_REGNR.equals( sortType);
		boolean isSortByRegNr1 = sort_REGNR_1.equals( sortType);
		boolean isSortByRegNr2 = sort_REGNR_2.equals( sortType);		
		for (int i = 0; i < unsortedHorses.size(); i++) {
			// The first entry seeds the candidate; firstHorseYear is set only for a Horse and
			// stays -1 for a Parent.
			if ( firstHorse == null) {
				firstHorse = (SortableHorseObject) unsortedHorses.elementAt(i);
				firstIndex = i;
				firstName = ((SortableHorseObject)unsortedHorses.elementAt(i)).getName( registryName);
				if (firstHorse instanceof Horse) {
					firstHorseYear = ((Horse) firstHorse).getYearOfBirth();					
				}
			} else {
				if ( isSortByName) {
					String compareName = ((SortableHorseObject)unsortedHorses.elementAt(i)).getName( registryName);
					// A positive result means the candidate sorts after compareName: Fling against
					// ada gives a positive value, so ada takes over.
					if ( firstName.compareToIgnoreCase(compareName) > 0) {
						firstIndex = i;
						firstHorse = (SortableHorseObject) unsortedHorses.elementAt(i);
						firstName = compareName;
					}					
				} else {					
				    if ( isSortByYear) {
						int compareYear = ((Horse) unsortedHorses.elementAt(i)).getYearOfBirth();
						// Strict less-than keeps the earlier of two horses born the same year.
						if ( compareYear < firstHorseYear) {
							firstIndex = i;
							firstHorse = (Horse) unsortedHorses.elementAt(i);
							firstHorseYear = compareYear;
						}
					} else {
					    if ( isSortByRegNr) {
					        // The new entry is passed first, so true means it precedes the current
					        // candidate in the window's order.
					        if ( rW.hasEarlierRegistrationNumberThan((Horse) unsortedHorses.elementAt(i), (Horse) firstHorse)) {
					            firstIndex = i;
					            firstHorse = (Horse) unsortedHorses.elementAt(i);
					        }
					    } else {
					        if ( isSortByRegNr1) {
					            if ( rW.hasEarlierRegistrationNumber1Than((Horse)unsortedHorses.elementAt(i), (Horse) firstHorse)) {
					                firstIndex = i;
					                firstHorse = (Horse) unsortedHorses.elementAt(i);
					            }
					        } else {
					            if ( isSortByRegNr2) {
					                if ( rW.hasEarlierRegistrationNumber2Than((Horse)unsortedHorses.elementAt(i), (Horse) firstHorse)) {
					                    firstIndex = i;
					                    firstHorse = (Horse) unsortedHorses.elementAt(i);					                    
					                }
					            }
					        }
					    }
				    }
				}
			}        				
		}
		// Stays -1 only when the list was empty.
		if (firstIndex == -1) {
			return null;
		}
		unsortedHorses.removeElementAt(firstIndex);
		return firstHorse;
	}

	/**
	 * Uses the same last-element rule as getRegisteredHorseWithLastRegNr, but for any caller-built
	 * handler and sort type; with a regnr type, rW must be non-null.
	 */
	public static Horse getHorseWithLastRegNr(String registryName, String sortType, SelectHandler sh, HorseRegistry rW) {
		Horse[] sortedHorses = sortHorsesBy(registryName, sortType, sh, rW);
		return sortedHorses.length == 0 ? null : sortedHorses[sortedHorses.length-1];
	}

	/**
	 * Looks up every id from 1 up to the registry counter, so results follow id order; ids
	 * missing from the register are skipped. fathers picks the sire, otherwise the dam.
	 * checkAddSelf adds the horse itself wrapped as a Parent, before its parent.
	 */
	public static Vector<SortableHorseObject> getParentsAsVector(String registryName, boolean fathers, boolean checkAddSelf, boolean checkAddParent, SelectHandler sh) {
		Hashtable register = getRegister(registryName);
		// Ids are looked up one by one up to the counter rather than by enumerating the table,
		// which is what gives id order.
		int numberOfHorses = getCurrentCounter(registryName);
		Vector<SortableHorseObject> answer = new Vector<>();
		Horse aHorse;
		for (int i = 1; i <= numberOfHorses; i++) {
			aHorse = (Horse) register.get(new Integer(i));
			// Ids with no stored horse are skipped.
			if (aHorse == null) continue;
			// Each horse is wrapped in a new Parent, so the same horse can appear here and again
			// as another horse's sire; sortParentsBy removes the repeats by name.
			if ( checkAddSelf && sh.validate(aHorse)) {
				answer.addElement( new Parent(aHorse));
			}
			if ( checkAddParent) {
				if ( fathers) {
					// The sire Parent itself is validated, so the handler's criteria apply to
					// parent entries as well as horses.
					if ( sh.validate(aHorse.getSire())) {
						answer.addElement( aHorse.getSire());
					}
				} else {
					if ( sh.validate(aHorse.getDame())) {
						answer.addElement( aHorse.getDame());
					}
				}				
			}
		}				
		return answer;
	}

	/**
	 * Uses the same id-ordered scan as getParentsAsVector, keeping each stored Horse that
	 * sh.validate accepts. The vector is new and belongs to the caller, and sortHorsesBy empties
	 * it as it sorts.
	 */
	public static Vector<SortableHorseObject> getHorsesAsVector(String registryName, SelectHandler sh) {
		Hashtable register = getRegister(registryName);
		int numberOfHorses = getCurrentCounter(registryName);
		Vector<SortableHorseObject> answer = new Vector<>();
		Horse aHorse;
		for (int i = 1; i <= numberOfHorses; i++) {
			aHorse = (Horse) register.get(new Integer(i));
			if ( aHorse != null && sh.validate(aHorse)) {
				answer.addElement(aHorse);
			}
		}			
		return answer;
	}

	/**
	 * A horse record with the name wins. A parent entry is searched only when no such record
	 * exists, and stallion matters only for that fallback.
	 */
	public static Parent getHorseAsParentByName(boolean stallion, String registryName, String aName) {
		Horse aHorse = getHorseByName(registryName, aName);
		return aHorse != null ? new Parent(aHorse) : getParentByName(stallion, registryName, aName);
	}
	
	public static Horse getHorse(String registryName, Integer anInteger) {
		return (Horse) getRegister(registryName).get(anInteger);
	}

	/**
	 * Walks the Hashtable's values, whose order Hashtable does not define, so if two horses share
	 * a name either may be returned; matching ignores case. aName must be non-null, and null comes
	 * back when nothing matches.
	 */
	public static Horse getHorseByName(String registryName, String aName) {
		Enumeration elements = getHorses(registryName);
		Horse aHorse;
		String compareName = aName.toLowerCase();
		while (elements.hasMoreElements()) {
			aHorse = (Horse) elements.nextElement();
			if (aHorse.getName().toLowerCase().equalsIgnoreCase(compareName)) {
				return aHorse;
			}
		}
		return null;
	}

	/**
	 * Checks the sire or dam entry of every horse, per stallion, and returns the first Parent
	 * whose name matches, ignoring case. The same parent can be named on many horses, and any one
	 * of those Parent objects may come back.
	 */
	public static Parent getParentByName(boolean stallion, String registryName, String aName) {
		Enumeration elements = getHorses(registryName);
		Horse aHorse;
		Parent aParent;
		String compareName = aName.toLowerCase();
		while (elements.hasMoreElements()) {
			aHorse = (Horse) elements.nextElement();
			if (stallion) {
				aParent = aHorse.getSire();
				if (aParent.getName(registryName).toLowerCase().equalsIgnoreCase(compareName)) {
					return aParent;
				}
			} else {
				aParent = aHorse.getDame();
				if (aParent.getName(registryName).toLowerCase().equalsIgnoreCase(compareName)) {
					return aParent;
				}				
			}
		}
		return null;
	}

	/**
	 * Lists the values of the registry's table; an unknown registry name fails because getRegister
	 * returns null.
	 */
	public static Enumeration getHorses(String registryName) {
		return getRegister(registryName).elements();
	}

	public static boolean existsHorseWithName(String registryName, String name) {
		if (getHorseByName(registryName, name) != null) {
			return true;
		}
		return false;
	}

	/**
	 * Reads the oldest layout: the name and a registration string from which HorseRegistry derives
	 * the number and full year, then year of birth, optional breeder, death year, gender, color,
	 * model, image, other info, both parents in the v1 parent layout and the owner history. Fields
	 * absent from this layout get defaults: reg2 0, status 1, breed 0, no private info, and false
	 * or 0 for every title.
	 */
	private static Horse loadHorseVersion1(BufferedReader br, int number)
		throws Exception {
		Horse newHorse;
		String name = br.readLine();
		String regNr = br.readLine();
		newHorse = new Horse();
		
		boolean reggad = true;
		
		// Java evaluates arguments left to right, so each read call in this list consumes the next
		// file line in argument order; moving an argument changes which line it gets.
		newHorse.setInformation(
			name,
			number,
			HorseRegistry.getNrFromRegNr(regNr),
			0,
		    reggad,
			HorseRegistry.getFullYearFromRegNr(regNr) + "",
			1,
			ProgramUtils.readInt(br),
			ProgramUtils.readInteger(br, null),
			ProgramUtils.readInt(br),
			ProgramUtils.readInt(br),
			0, // breed
			new HorseColor(br.readLine()),
			br.readLine(),
			br.readLine(),
			br.readLine(),
			"",
			Parent.loadParentv1(br, 1),
			Parent.loadParentv1(br, 0),
			OwnerHistory.loadOwnerHistory(br),
			new EmptyYearHistory(), 			
			false,
			false,
			false,
			false, //sent card
			false,
			false,
			false,
			false,
			false,
			false,
			false,
			false,
			false,
			0,
			0,
			0,
			0,
			0,
			0,
			0,
			0,
			false,
			false,
			false,
			false,
			0, 
			"",
			false, // postpremierad
			new Vector(),
			0, //model size
			0, //model type
			false, //foal model
			false, //fantasy model
			true, //shows in shows
			false, //star gold
			false, //star silver
			false, //star brons
			null); //rikskort
		return newHorse;
	}

	/**
	 * Like version 1, but regNr1, regNr2, the registration year, the status and the breed are
	 * stored as their own lines; registered is still assumed true.
	 */
	private static Horse loadHorseVersion2(BufferedReader br, int number)
		throws Exception {
		Horse newHorse;
		newHorse = new Horse();

		boolean reggad = true;
		
		newHorse.setInformation(
			br.readLine(),
			number,
			ProgramUtils.readInt(br),
			ProgramUtils.readInt(br),
			reggad,
			br.readLine(),
			ProgramUtils.readInt(br),
			ProgramUtils.readInt(br),
			ProgramUtils.readInteger(br, null),
			ProgramUtils.readInt(br),
			ProgramUtils.readInt(br),
			ProgramUtils.readInt(br),
			new HorseColor(br.readLine()),
			br.readLine(),
			br.readLine(),
			br.readLine(),
			"",
			Parent.loadParentv1(br, 1),
			Parent.loadParentv1(br, 0),
			OwnerHistory.loadOwnerHistory(br),
			new EmptyYearHistory(), 
			false,
			false,
			false,
			false, //sent card
			false,
			false,
			false,
			false,
			false,
			false,
			false,
			false,
			false,
			0,
			0,
			0,
			0,
			0,
			0,
			0,
			0,
			false,
			false,
			false,
			false,
			0, 
			"",
			false, // postpremierad
			new Vector(),
			0,
			0,
			false,
			false, //fantasy model
			true, //shows in shows
			false, //star gold
			false, //star silver
			false, //star brons
			null); //rikskort
		return newHorse;
	}

	/**
	 * Extends version 2 with a private info line, plus three booleans after the owner history that
	 * fill hasForm30, hasStatus30 and hasBreeding30.
	 */
	private static Horse loadHorseVersion3(BufferedReader br, int number)
		throws Exception {
		Horse newHorse;
		newHorse = new Horse();
		boolean reggad = true;
		newHorse.setInformation(
			br.readLine(),
			number,
			ProgramUtils.readInt(br),
			ProgramUtils.readInt(br),
			reggad,
			br.readLine(),
			ProgramUtils.readInt(br),
			ProgramUtils.readInt(br),
			ProgramUtils.readInteger(br, null),
			ProgramUtils.readInt(br),
			ProgramUtils.readInt(br),
			ProgramUtils.readInt(br),
			new HorseColor(br.readLine()),
			br.readLine(),
			br.readLine(),
			br.readLine(),
			br.readLine(),
			Parent.loadParentv1(br, 1),
			Parent.loadParentv1(br, 0),
			OwnerHistory.loadOwnerHistory(br),
			new EmptyYearHistory(), 
			ProgramUtils.readBoolean(br),
			ProgramUtils.readBoolean(br),
			ProgramUtils.readBoolean(br),
			false, //sent card
			false,
			false,
			false,
			false,
			false,
			false,
			false,
			false,
			false,
			0,
			0,
			0,
			0,
			0,
			0,
			0,
			0, 
			false,
			false,
			false,
			false,
			0, 
			"",
			false, // postpremierad
			new Vector(),
			0,
			0,
			false,
			false, //fantasy model
			true, //shows in shows
			false, //star gold
			false, //star silver
			false, //star brons
			null); //rikskort
		return newHorse;
	}

	/**
	 * From here on, fields are read into locals in file order and then passed by position. Version
	 * 4 adds the title flags, the eight national counts, the prem flags, points and info line, the
	 * post flag, one double and the show merit vector. The sent card flag still defaults to false.
	 */
	private static Horse loadHorseVersion4(BufferedReader br, int number)
		throws Exception {
		Horse newHorse;
		newHorse = new Horse();
		String name = br.readLine();
		boolean reggad = true;
		int regNr1 = ProgramUtils.readInt(br);
		int regNr2 = ProgramUtils.readInt(br);
		String regYear = br.readLine();
		int regNrStatus = ProgramUtils.readInt(br);
		int yearOfBirth = ProgramUtils.readInt(br);
		Integer breeder = ProgramUtils.readInteger(br, null);
		int yearOfDeath = ProgramUtils.readInt(br);
		int gender = ProgramUtils.readInt(br);
		int breed = ProgramUtils.readInt(br);
		HorseColor color = new HorseColor(br.readLine());
		String modell = br.readLine();
		String image = br.readLine();
		String otherinfo = br.readLine();
		String privateInfo = br.readLine();
		Parent sire = Parent.loadParentv1(br, 1);
		Parent dame = Parent.loadParentv1(br, 0);
		OwnerHistory ownerhistory = OwnerHistory.loadOwnerHistory(br);
		boolean f30 = ProgramUtils.readBoolean(br);
		boolean s30 = ProgramUtils.readBoolean(br);
		boolean a30 = ProgramUtils.readBoolean(br);
		boolean star = ProgramUtils.readBoolean(br);
		boolean model = ProgramUtils.readBoolean(br);
		boolean preferent = ProgramUtils.readBoolean(br);
		boolean prestatie = ProgramUtils.readBoolean(br);
		boolean prestatiemoder = ProgramUtils.readBoolean(br);
		boolean kroon = ProgramUtils.readBoolean(br);
		boolean p1 = ProgramUtils.readBoolean(br);
		boolean p2 = ProgramUtils.readBoolean(br);
		boolean p3 = ProgramUtils.readBoolean(br);
		int bis = ProgramUtils.readInt(br);
		int bisr = ProgramUtils.readInt(br);
		int champ = ProgramUtils.readInt(br);
		int champr = ProgramUtils.readInt(br);
		int bisn = ProgramUtils.readInt(br);
		int bisnr = ProgramUtils.readInt(br);
		int champn = ProgramUtils.readInt(br);
		int champnr = ProgramUtils.readInt(br);
		boolean elite = ProgramUtils.readBoolean(br);
		boolean a = ProgramUtils.readBoolean(br);
		boolean ab = ProgramUtils.readBoolean(br);
		boolean b = ProgramUtils.readBoolean(br);
		int prempoints = ProgramUtils.readInt(br);
		String preminfo = br.readLine();
		boolean postprem = ProgramUtils.readBoolean(br);
		// value is read but not used
		ProgramUtils.readDouble(br);
		Vector showMerits = ProgramUtils.readVector(br);
		newHorse.setInformation(
			name,
			number,
			regNr1,
			regNr2,
			reggad,
			regYear,
			regNrStatus,
			yearOfBirth,
			breeder,
			yearOfDeath,
			gender,
			breed,
			color,
			modell,
			image,
			otherinfo,
			privateInfo,
			sire,
			dame,
			ownerhistory,
			new EmptyYearHistory(), 
			f30,
			s30,
			a30,
			false,
			star,
			model,
			preferent,
			prestatie,
			prestatiemoder,
			kroon,
			p1,
			p2,
			p3,
			bis,
			bisr,
			champ,
			champr,
			bisn,
			bisnr,
			champn,
			champnr,
			elite,
			a,
			ab,
			b,
			prempoints,
			preminfo,
			postprem,
			showMerits,
			0,
			0,
			false,
			false, //fantasy model
			true, //shows in shows
			false, //star gold
			false, //star silver
			false, //star brons
			null); //rikskort
		return newHorse;
	}

	/**
	 * Same as version 4 without the double, and the parents use the v2 parent layout.
	 */
	private static Horse loadHorseVersion5(BufferedReader br, int number)
		throws Exception {
		Horse newHorse;
		newHorse = new Horse();
		String name = br.readLine();
		boolean reggad = true;
		int regNr1 = ProgramUtils.readInt(br);
		int regNr2 = ProgramUtils.readInt(br);
		String regYear = br.readLine();
		int regNrStatus = ProgramUtils.readInt(br);
		int yearOfBirth = ProgramUtils.readInt(br);
		Integer breeder = ProgramUtils.readInteger(br, null);
		int yearOfDeath = ProgramUtils.readInt(br);
		int gender = ProgramUtils.readInt(br);
		int breed = ProgramUtils.readInt(br);
		HorseColor color = new HorseColor(br.readLine());
		String modell = br.readLine();
		String image = br.readLine();
		String otherinfo = br.readLine();
		String privateInfo = br.readLine();
		Parent sire = Parent.loadParentv2(br, 1);
		Parent dame = Parent.loadParentv2(br, 0);
		OwnerHistory ownerhistory = OwnerHistory.loadOwnerHistory(br);
		boolean f30 = ProgramUtils.readBoolean(br);
		boolean s30 = ProgramUtils.readBoolean(br);
		boolean a30 = ProgramUtils.readBoolean(br);
		boolean star = ProgramUtils.readBoolean(br);
		boolean model = ProgramUtils.readBoolean(br);
		boolean preferent = ProgramUtils.readBoolean(br);
		boolean prestatie = ProgramUtils.readBoolean(br);
		boolean prestatiemoder = ProgramUtils.readBoolean(br);
		boolean kroon = ProgramUtils.readBoolean(br);
		boolean p1 = ProgramUtils.readBoolean(br);
		boolean p2 = ProgramUtils.readBoolean(br);
		boolean p3 = ProgramUtils.readBoolean(br);
		int bis = ProgramUtils.readInt(br);
		int bisr = ProgramUtils.readInt(br);
		int champ = ProgramUtils.readInt(br);
		int champr = ProgramUtils.readInt(br);
		int bisn = ProgramUtils.readInt(br);
		int bisnr = ProgramUtils.readInt(br);
		int champn = ProgramUtils.readInt(br);
		int champnr = ProgramUtils.readInt(br);
		boolean elite = ProgramUtils.readBoolean(br);
		boolean a = ProgramUtils.readBoolean(br);
		boolean ab = ProgramUtils.readBoolean(br);
		boolean b = ProgramUtils.readBoolean(br);
		int prempoints = ProgramUtils.readInt(br);
		String preminfo = br.readLine();
		boolean postprem = ProgramUtils.readBoolean(br);
		Vector showMerits = ProgramUtils.readVector(br);
		newHorse.setInformation(
			name,
			number,
			regNr1,
			regNr2,
			reggad,
			regYear,
			regNrStatus,
			yearOfBirth,
			breeder,
			yearOfDeath,
			gender,
			breed,
			color,
			modell,
			image,
			otherinfo,
			privateInfo,
			sire,
			dame,
			ownerhistory,
			new EmptyYearHistory(),
			f30,
			s30,
			a30,
			false,
			star,
			model,
			preferent,
			prestatie,
			prestatiemoder,
			kroon,
			p1,
			p2,
			p3,
			bis,
			bisr,
			champ,
			champr,
			bisn,
			bisnr,
			champn,
			champnr,
			elite,
			a,
			ab,
			b,
			prempoints,
			preminfo,
			postprem,
			showMerits,
			0,
			0,
			false,
			false, //fantasy model
			true, //shows in shows
			false, //star gold
			false, //star silver
			false, //star brons
			null); //rikskort
		return newHorse;
	}

	/**
	 * Adds a stored registered flag after regNr2 and the empty-year history after the owner
	 * history.
	 */
	private static Horse loadHorseVersion6(BufferedReader br, int number)
	throws Exception {
		Horse newHorse;
		newHorse = new Horse();
		String name = br.readLine();
		int regNr1 = ProgramUtils.readInt(br);
		int regNr2 = ProgramUtils.readInt(br);
		boolean reggad = ProgramUtils.readBoolean(br);
		String regYear = br.readLine();
		int regNrStatus = ProgramUtils.readInt(br);
		int yearOfBirth = ProgramUtils.readInt(br);
		Integer breeder = ProgramUtils.readInteger(br, null);
		int yearOfDeath = ProgramUtils.readInt(br);
		int gender = ProgramUtils.readInt(br);
		int breed = ProgramUtils.readInt(br);
		HorseColor color = new HorseColor(br.readLine());
		String modell = br.readLine();
		String image = br.readLine();
		String otherinfo = br.readLine();
		String privateInfo = br.readLine();
		Parent sire = Parent.loadParentv2(br, 1);
		Parent dame = Parent.loadParentv2(br, 0);
		OwnerHistory ownerhistory = OwnerHistory.loadOwnerHistory(br);
		EmptyYearHistory eyHistory = EmptyYearHistory.loadEmptyYearHistory(br);
		boolean f30 = ProgramUtils.readBoolean(br);
		boolean s30 = ProgramUtils.readBoolean(br);
		boolean a30 = ProgramUtils.readBoolean(br);
		boolean star = ProgramUtils.readBoolean(br);
		boolean model = ProgramUtils.readBoolean(br);
		boolean preferent = ProgramUtils.readBoolean(br);
		boolean prestatie = ProgramUtils.readBoolean(br);
		boolean prestatiemoder = ProgramUtils.readBoolean(br);
		boolean kroon = ProgramUtils.readBoolean(br);
		boolean p1 = ProgramUtils.readBoolean(br);
		boolean p2 = ProgramUtils.readBoolean(br);
		boolean p3 = ProgramUtils.readBoolean(br);
		int bis = ProgramUtils.readInt(br);
		int bisr = ProgramUtils.readInt(br);
		int champ = ProgramUtils.readInt(br);
		int champr = ProgramUtils.readInt(br);
		int bisn = ProgramUtils.readInt(br);
		int bisnr = ProgramUtils.readInt(br);
		int champn = ProgramUtils.readInt(br);
		int champnr = ProgramUtils.readInt(br);
		boolean elite = ProgramUtils.readBoolean(br);
		boolean a = ProgramUtils.readBoolean(br);
		boolean ab = ProgramUtils.readBoolean(br);
		boolean b = ProgramUtils.readBoolean(br);
		int prempoints = ProgramUtils.readInt(br);
		String preminfo = br.readLine();
		boolean postprem = ProgramUtils.readBoolean(br);
		Vector showMerits = ProgramUtils.readVector(br);
		newHorse.setInformation(
		name,
		number,
		regNr1,
		regNr2,
		reggad,
		regYear,
		regNrStatus,
		yearOfBirth,
		breeder,
		yearOfDeath,
		gender,
		breed,
		color,
		modell,
		image,
		otherinfo,
		privateInfo,
		sire,
		dame,
		ownerhistory,
		eyHistory,
		f30,
		s30,
		a30,
		false,
		star,
		model,
		preferent,
		prestatie,
		prestatiemoder,
		kroon,
		p1,
		p2,
		p3,
		bis,
		bisr,
		champ,
		champr,
		bisn,
		bisnr,
		champn,
		champnr,
		elite,
		a,
		ab,
		b,
		prempoints,
		preminfo,
		postprem,
		showMerits,
		0,
		0,
		false,
        false, //fantasy model
        true, //shows in shows
        false, //star gold
        false, //star silver
        false, //star brons
		null); //rikskort
		return newHorse;
	}
   	
	/**
	 * Adds the sent card flag right after the a30 flag.
	 */
	private static Horse loadHorseVersion7(BufferedReader br, int number)
	throws Exception {
		Horse newHorse;
		newHorse = new Horse();
		String name = br.readLine();
		int regNr1 = ProgramUtils.readInt(br);
		int regNr2 = ProgramUtils.readInt(br);
		boolean reggad = ProgramUtils.readBoolean(br);
		String regYear = br.readLine();
		int regNrStatus = ProgramUtils.readInt(br);
		int yearOfBirth = ProgramUtils.readInt(br);
		Integer breeder = ProgramUtils.readInteger(br, null);
		int yearOfDeath = ProgramUtils.readInt(br);
		int gender = ProgramUtils.readInt(br);
		int breed = ProgramUtils.readInt(br);
		HorseColor color = new HorseColor(br.readLine());
		String modell = br.readLine();
		String image = br.readLine();
		String otherinfo = br.readLine();
		String privateInfo = br.readLine();
		Parent sire = Parent.loadParentv2(br, 1);
		Parent dame = Parent.loadParentv2(br, 0);
		OwnerHistory ownerhistory = OwnerHistory.loadOwnerHistory(br);
		EmptyYearHistory eyHistory = EmptyYearHistory.loadEmptyYearHistory(br);
		boolean f30 = ProgramUtils.readBoolean(br);
		boolean s30 = ProgramUtils.readBoolean(br);
		boolean a30 = ProgramUtils.readBoolean(br);
		boolean hasSentCard = ProgramUtils.readBoolean(br);
		boolean star = ProgramUtils.readBoolean(br);
		boolean model = ProgramUtils.readBoolean(br);
		boolean preferent = ProgramUtils.readBoolean(br);
		boolean prestatie = ProgramUtils.readBoolean(br);
		boolean prestatiemoder = ProgramUtils.readBoolean(br);
		boolean kroon = ProgramUtils.readBoolean(br);
		boolean p1 = ProgramUtils.readBoolean(br);
		boolean p2 = ProgramUtils.readBoolean(br);
		boolean p3 = ProgramUtils.readBoolean(br);
		int bis = ProgramUtils.readInt(br);
		int bisr = ProgramUtils.readInt(br);
		int champ = ProgramUtils.readInt(br);
		int champr = ProgramUtils.readInt(br);
		int bisn = ProgramUtils.readInt(br);
		int bisnr = ProgramUtils.readInt(br);
		int champn = ProgramUtils.readInt(br);
		int champnr = ProgramUtils.readInt(br);
		boolean elite = ProgramUtils.readBoolean(br);
		boolean a = ProgramUtils.readBoolean(br);
		boolean ab = ProgramUtils.readBoolean(br);
		boolean b = ProgramUtils.readBoolean(br);
		int prempoints = ProgramUtils.readInt(br);
		String preminfo = br.readLine();
		boolean postprem = ProgramUtils.readBoolean(br);
		Vector showMerits = ProgramUtils.readVector(br);
		newHorse.setInformation(
		name,
		number,
		regNr1,
		regNr2,
		reggad,
		regYear,
		regNrStatus,
		yearOfBirth,
		breeder,
		yearOfDeath,
		gender,
		breed,
		color,
		modell,
		image,
		otherinfo,
		privateInfo,
		sire,
		dame,
		ownerhistory,
		eyHistory,
		f30,
		s30,
		a30,
		hasSentCard,
		star,
		model,
		preferent,
		prestatie,
		prestatiemoder,
		kroon,
		p1,
		p2,
		p3,
		bis,
		bisr,
		champ,
		champr,
		bisn,
		bisnr,
		champn,
		champnr,
		elite,
		a,
		ab,
		b,
		prempoints,
		preminfo,
		postprem,
		showMerits,
		0,
		0,
		false,
        false, //fantasy model
        true, //shows in shows
        false, //star gold
        false, //star silver
        false, //star brons
		null); //rikskort
		return newHorse;
	}
	
	/**
	 * Adds model size, model type, foal model and shows-in-shows between gender and breed.
	 */
	private static Horse loadHorseVersion8(BufferedReader br, int number)
	throws Exception {
		Horse newHorse;
		newHorse = new Horse();
		String name = br.readLine();
		int regNr1 = ProgramUtils.readInt(br);
		int regNr2 = ProgramUtils.readInt(br);
		boolean reggad = ProgramUtils.readBoolean(br);
		String regYear = br.readLine();
		int regNrStatus = ProgramUtils.readInt(br);
		int yearOfBirth = ProgramUtils.readInt(br);
		Integer breeder = ProgramUtils.readInteger(br, null);
		int yearOfDeath = ProgramUtils.readInt(br);
		int gender = ProgramUtils.readInt(br);
		int modelSize = ProgramUtils.readInt(br);
		int modelType = ProgramUtils.readInt(br);
		boolean fModel = ProgramUtils.readBoolean(br);
		boolean sInShows = ProgramUtils.readBoolean(br);
		int breed = ProgramUtils.readInt(br);
		HorseColor color = new HorseColor(br.readLine());
		String modell = br.readLine();
		String image = br.readLine();
		String otherinfo = br.readLine();
		String privateInfo = br.readLine();
		Parent sire = Parent.loadParentv2(br, 1);
		Parent dame = Parent.loadParentv2(br, 0);
		OwnerHistory ownerhistory = OwnerHistory.loadOwnerHistory(br);
		EmptyYearHistory eyHistory = EmptyYearHistory.loadEmptyYearHistory(br);
		boolean f30 = ProgramUtils.readBoolean(br);
		boolean s30 = ProgramUtils.readBoolean(br);
		boolean a30 = ProgramUtils.readBoolean(br);
		boolean hasSentCard = ProgramUtils.readBoolean(br);
		boolean star = ProgramUtils.readBoolean(br);
		boolean model = ProgramUtils.readBoolean(br);
		boolean preferent = ProgramUtils.readBoolean(br);
		boolean prestatie = ProgramUtils.readBoolean(br);
		boolean prestatiemoder = ProgramUtils.readBoolean(br);
		boolean kroon = ProgramUtils.readBoolean(br);
		boolean p1 = ProgramUtils.readBoolean(br);
		boolean p2 = ProgramUtils.readBoolean(br);
		boolean p3 = ProgramUtils.readBoolean(br);
		int bis = ProgramUtils.readInt(br);
		int bisr = ProgramUtils.readInt(br);
		int champ = ProgramUtils.readInt(br);
		int champr = ProgramUtils.readInt(br);
		int bisn = ProgramUtils.readInt(br);
		int bisnr = ProgramUtils.readInt(br);
		int champn = ProgramUtils.readInt(br);
		int champnr = ProgramUtils.readInt(br);
		boolean elite = ProgramUtils.readBoolean(br);
		boolean a = ProgramUtils.readBoolean(br);
		boolean ab = ProgramUtils.readBoolean(br);
		boolean b = ProgramUtils.readBoolean(br);
		int prempoints = ProgramUtils.readInt(br);
		String preminfo = br.readLine();
		boolean postprem = ProgramUtils.readBoolean(br);
		Vector showMerits = ProgramUtils.readVector(br);
		newHorse.setInformation(
		name,
		number,
		regNr1,
		regNr2,
		reggad,
		regYear,
		regNrStatus,
		yearOfBirth,
		breeder,
		yearOfDeath,
		gender,
		breed,
		color,
		modell,
		image,
		otherinfo,
		privateInfo,
		sire,
		dame,
		ownerhistory,
		eyHistory,
		f30,
		s30,
		a30,
		hasSentCard,
		star,
		model,
		preferent,
		prestatie,
		prestatiemoder,
		kroon,
		p1,
		p2,
		p3,
		bis,
		bisr,
		champ,
		champr,
		bisn,
		bisnr,
		champn,
		champnr,
		elite,
		a,
		ab,
		b,
		prempoints,
		preminfo,
		postprem,
		showMerits,
		modelSize,
		modelType,
		fModel,
		false, //fantasy model
        sInShows, //showing in shows
		false, //star gold
		false, //star silver
		false, //star brons
		null); //rikskort
		return newHorse;
	}

    /**
     * Reads the layout that saveHorseInternal writes. It adds a fantasy model flag after foal
     * model, the three star flags after the post flag, and the rikskort line just before the show
     * merits.
     */
    private static Horse loadHorseVersion9( BufferedReader br, int number) throws Exception {
        Horse newHorse;
        newHorse = new Horse();
        String name = br.readLine();
        int regNr1 = ProgramUtils.readInt( br);
        int regNr2 = ProgramUtils.readInt( br);
        boolean reggad = ProgramUtils.readBoolean( br);
        String regYear = br.readLine();
        int regNrStatus = ProgramUtils.readInt( br);
        int yearOfBirth = ProgramUtils.readInt( br);
        Integer breeder = ProgramUtils.readInteger( br, null);
        int yearOfDeath = ProgramUtils.readInt( br);
        int gender = ProgramUtils.readInt( br);
        int modelSize = ProgramUtils.readInt( br);
        int modelType = ProgramUtils.readInt( br);
        boolean foalModel = ProgramUtils.readBoolean( br);
        boolean fantasyModel = ProgramUtils.readBoolean( br);
        boolean sInShows = ProgramUtils.readBoolean( br);
        int breed = ProgramUtils.readInt( br);
        HorseColor color = new HorseColor( br.readLine());
        String modell = br.readLine();
        String image = br.readLine();
        String otherinfo = br.readLine();
        String privateInfo = br.readLine();
        Parent sire = Parent.loadParentv2( br, 1);
        Parent dame = Parent.loadParentv2( br, 0);
        OwnerHistory ownerhistory = OwnerHistory.loadOwnerHistory( br);
        EmptyYearHistory eyHistory = EmptyYearHistory.loadEmptyYearHistory( br);
        boolean f30 = ProgramUtils.readBoolean( br);
        boolean s30 = ProgramUtils.readBoolean( br);
        boolean a30 = ProgramUtils.readBoolean( br);
        boolean hasSentCard = ProgramUtils.readBoolean( br);
        boolean star = ProgramUtils.readBoolean( br);
        boolean model = ProgramUtils.readBoolean( br);
        boolean preferent = ProgramUtils.readBoolean( br);
        boolean prestatie = ProgramUtils.readBoolean( br);
        boolean prestatiemoder = ProgramUtils.readBoolean( br);
        boolean kroon = ProgramUtils.readBoolean( br);
        boolean p1 = ProgramUtils.readBoolean( br);
        boolean p2 = ProgramUtils.readBoolean( br);
        boolean p3 = ProgramUtils.readBoolean( br);
        int bis = ProgramUtils.readInt( br);
        int bisr = ProgramUtils.readInt( br);
        int champ = ProgramUtils.readInt( br);
        int champr = ProgramUtils.readInt( br);
        int bisn = ProgramUtils.readInt( br);
        int bisnr = ProgramUtils.readInt( br);
        int champn = ProgramUtils.readInt( br);
        int champnr = ProgramUtils.readInt( br);
        boolean elite = ProgramUtils.readBoolean( br);
        boolean a = ProgramUtils.readBoolean( br);
        boolean ab = ProgramUtils.readBoolean( br);
        boolean b = ProgramUtils.readBoolean( br);
        int prempoints = ProgramUtils.readInt( br);
        String preminfo = br.readLine();
        boolean postprem = ProgramUtils.readBoolean( br);
        boolean isGold = ProgramUtils.readBoolean( br);
        boolean isSilver = ProgramUtils.readBoolean( br);
        boolean isBrons = ProgramUtils.readBoolean( br);
        // An empty line here yields a null map, the same state as a horse with no rikskort.
        Hashtable rks = readRikskort( br.readLine());
        Vector showMerits = ProgramUtils.readVector( br);
        newHorse.setInformation(
        name,
        number,
        regNr1,
        regNr2,
        reggad,
        regYear,
        regNrStatus,
        yearOfBirth,
        breeder,
        yearOfDeath,
        gender,
        breed,
        color,
        modell,
        image,
        otherinfo,
        privateInfo,
        sire,
        dame,
        ownerhistory,
        eyHistory,
        f30,
        s30,
        a30,
        hasSentCard,
        star,
        model,
        preferent,
        prestatie,
        prestatiemoder,
        kroon,
        p1,
        p2,
        p3,
        bis,
        bisr,
        champ,
        champr,
        bisn,
        bisnr,
        champn,
        champnr,
        elite,
        a,
        ab,
        b,
        prempoints,
        preminfo,
        postprem,
        showMerits,
        modelSize,
        modelType,
        foalModel,
        fantasyModel,
        sInShows,
        isGold,
        isSilver,
        isBrons,
        rks); //rikskort
        return newHorse;
    }
    
    /**
     * Parses key=value entries joined by commas, so a=3,b=5 gives {a=3, b=5}, and a repeated key
     * keeps its last value. A string with no tokens returns null rather than an empty map. An
     * entry without a value throws NoSuchElementException and a non-integer count throws
     * NumberFormatException, either of which fails the whole horse load.
     */
    private static Hashtable readRikskort( String aString) {
        StringTokenizer st = new StringTokenizer( aString, rikskortSeparator);
        Hashtable answer = null;
        while ( st.hasMoreTokens()) {
            String tok = st.nextToken();
            if ( answer == null) {
                answer = new Hashtable();
            }
            StringTokenizer value = new StringTokenizer( tok, rikskortsValueSeparator);
            String key = value.nextToken();
            Integer valInt = Integer.valueOf( value.nextToken());
            answer.put( key, valInt);
        }
        return answer;
    }

	/**
	 * Raises the counter if the new id exceeds it, then stores the horse under its id, replacing
	 * any horse already there. It then rewrites the registry file, and the returned string is
	 * whatever HorseRegistry.saveRegistryFile returns.
	 */
	private static String addHorse(String folder, String registryName, Horse newHorse) {
		int idNumber = newHorse.getIdNumber();
		int currentCounter = getCurrentCounter(registryName);
		if (idNumber > currentCounter) {
			setCurrentCounter( registryName, new Integer(idNumber));
		}
		getRegister(registryName).put( new Integer(idNumber), newHorse);
		return HorseRegistry.saveRegistryFile(folder, registryName);
	}

	private String name;
	/**
	 * Key in the registry table and the name of the horse's text file.
	 */
	private int idNumber;
	/**
	 * 0 means no number; isRegistered1, isRegistered2 and getDualRegNrStatus test these against 0.
	 */
	private int regNummer1;
	private int regNummer2;
	/**
	 * Read from the file from layout 6 on; older layouts load it as true.
	 */
	private boolean registered;
	/**
	 * Kept as text, parsed on demand by getRegYearAsInt and compared as a string by
	 * wasRegisteredInYear.
	 */
	private String regYear;
	private int regNrStatus;
	private boolean isSter;
	private boolean isModel;
	private boolean isPreferent;
	private boolean isPrestatie;
	private boolean isPrestatieModer;
	private boolean isKroon;
	private boolean isPremie1;
	private boolean isPremie2;
	private boolean isPremie3;
    private boolean isPost2003Premierad;
    private boolean isPremElit;
    private boolean isPremA;
    private boolean isPremAB;
    private boolean isPremB;
    private int premPoints;
    
    private String premInfo;
    
    /**
     * These are counts rather than flags; the matching is methods report true for any value above
     * 0.
     */
    private int nationalBIS;
    private int nationalBISR;
    private int nationalChampion;
    private int nationalChampionR;
    private int nationalBISN;
    private int nationalBISNR;
    private int nationalChampionN;
    private int nationalChampionNR;
    
    private boolean isStarGold;
    private boolean isStarSilver;
    private boolean isStarBrons;
    
    /**
     * Maps a position key to a count; null means none, and getNumberOfRikskortForPosition reports
     * 0 for a null map or a missing key.
     */
    private Hashtable rikskort = null;    
    
	private boolean hasForm30;		
	private Vector showMerits;
	
	private boolean hasStatus30;
    
	private boolean hasBreeding30;
	
	private boolean hasSentCard;

	private int modelSize;
	private int modelType;
	private boolean hasFoalModel;
	private boolean hasFantasyModel;
	/**
	 * Defaults to true, both here and in every layout older than 8.
	 */
	private boolean showsInShows;
    
	private String modell;
	private String image;
	private String otherInfo;
	private String privateInfo;
	
	private int breed;
	
	private int yearOfBirth;
    /**
     * 0 means alive, while getLifeString prints 1 as an unknown death year.
     */
    private int yearOfDeath;
    
	private int gender; // 0: mare, 1: stallion 2: gelding
	
	private HorseColor color;

	private Object breeder; // either an Owner or the owner's id number as Integer
    
	/**
	 * Non-null after construction, but setSire, setDame and setInformation store whatever they are
	 * given.
	 */
	private Parent sire;
	private Parent dame;

	private OwnerHistory ownerHistory;
	
	private EmptyYearHistory emptyYearHistory;
		
	/**
	 * Sets defaults for a blank horse: registered, shown in shows, and born and registered in
	 * HorseRegistry's first registry year. It also creates empty Parent and history objects so
	 * their getters do not return null.
	 */
	public Horse() {
		super();
		name = "";
		idNumber = 0;
		regNummer1 = 0;
		regNummer2 = 0;
        registered = true;
		regYear = HorseRegistry.getFirstRegistryYear() + "";
		regNrStatus = 0;
		isSter = false;
		isModel = false;
        isPreferent = false;
		isPrestatie = false;
		isPrestatieModer = false;
		isKroon = false;
        isPremie1 = false;
        isPremie2 = false;
        isPremie3 = false;
		isPost2003Premierad = false;
		isPremElit = false;
		isPremA = false;
		isPremAB = false;
		isPremB = false;
        premPoints = 0;
        premInfo = "";
		nationalBIS = 0;
		nationalBISR = 0;
		nationalChampion = 0;
		nationalChampionR = 0;
		nationalBISN = 0;
		nationalBISNR = 0;
		nationalChampionN = 0;
		nationalChampionNR = 0;
		isStarGold = false;
		isStarSilver = false;
		isStarBrons = false;
		rikskort = null;
		hasForm30 = false;
		showMerits = new Vector();
		hasStatus30 = false;
		hasBreeding30 = false;
        hasSentCard = false;
		modelSize = 0;
		modelType = 0;
		hasFoalModel = false;
		hasFantasyModel = false;
		showsInShows = true;
		modell = "";
		image = "";
        otherInfo = "";		
		privateInfo = "";
		yearOfBirth = HorseRegistry.getFirstRegistryYear();
		yearOfDeath = 0;
		gender = 0;		
		color = new HorseColor("");		
		breed = 0;	
		breeder = null;
		sire = new Parent();
		dame = new Parent();
		ownerHistory = new OwnerHistory();
		emptyYearHistory = new EmptyYearHistory();
	}
	
	/**
	 * Birth year and registration year both take registryYear, the second as text.
	 */
	public Horse(int registryYear, String colourString) {
		this();
		yearOfBirth = registryYear;
		setRegYear(registryYear+"");
		color = new HorseColor(colourString);
	}
		
	public void setSire(Parent aParent) {
		sire = aParent;
	}

	public void setDame(Parent aParent) {
		dame = aParent;
	}

	public void setBreeder(Owner anOwner) {
		breeder = anOwner;
	}

    public String getPremInfo() {
        return premInfo;
    }
    
    public int getPremPoints() {
        return premPoints;
    }
    
    public boolean isPremElit() {
		return isPremElit;
	}

	public boolean isPremA() {
		return isPremA;
	}    

	public boolean isPremAB() {
		return isPremAB;
	}    

	public boolean isPremB() {
		return isPremB;
	}    
    
    public int getNationalBIS() {
		return nationalBIS;
	}
	
	public int getNationalBISR() {
		return nationalBISR;
	}
	
	public int getNationalChampion() {
		return nationalChampion;
	}

	public int getNationalChampionR() {
		return nationalChampionR;
	}

	public int getNationalBISN() {
		return nationalBISN;
	}

	public int getNationalBISNR() {
		return nationalBISNR;
	}
	
	public int getNationalChampionN() {
		return nationalChampionN;
	}

	public int getNationalChampionNR() {
		return nationalChampionNR;
	}

	public boolean isStarGold() {
		return isStarGold;
	}
	
	public boolean isStarSilver() {
		return isStarSilver;
	}

	public boolean isStarBrons() {
		return isStarBrons;
	}
    
	public boolean isNationalBIS() {
        if ( nationalBIS > 0) {
            return true;
        }
        return false;
	}
	
	public boolean isNationalBISR() {
		if ( nationalBISR > 0) {
			return true;
		}
		return false;
	}
	
	public boolean isNationalChampion() {
		if ( nationalChampion > 0) {
			return true;
		}
		return false;
	}
	
	public boolean isNationalChampionR() {
		if ( nationalChampionR > 0) {
			return true;
		}
		return false;
	}
	
	public boolean isNationalBISN() {
		if ( nationalBISN > 0) {
			return true;
		}
		return false;
	}
	
	public boolean isNationalBISNR() {
		if ( nationalBISNR > 0) {
			return true;
		}
		return false;
	}
	
	public boolean isNationalChampionN() {
		if ( nationalChampionN > 0) {
			return true;
		}
		return false;
	}
	
	public boolean isNationalChampionNR() {
		if ( nationalChampionNR > 0) {
			return true;
		}
		return false;
	}
		
		public boolean isPostPremierad() {
		return isPost2003Premierad;
	}
        
    public boolean isPremie3() {
        return isPremie3;
    }
    
    public boolean isPremie2() {
        return isPremie2;
    }

    public boolean isPremie1() {
        return isPremie1;
    }
    
	 public boolean isKroon() {
       return isKroon;
   }
    
   public boolean isPrestatieModer() {
      return isPrestatieModer;
  }
    
   public boolean isPrestatie() {
      return isPrestatie;        
   }
   
    public boolean isPreferent() {
        return isPreferent;
    }    

	public boolean isModel() {
		return isModel;
	}  
    
	public boolean isSter() {
		return isSter;
	}  

	public boolean hasSentCard() {
		return hasSentCard;
	}
	
    public String getName() {
        return name;
    }
    
	public void setName(String aString) {
	    name = aString;
	}

	public int getIdNumber() {
	    return idNumber;
	}
    
	public void setIdNumber(int anInt) {
		 idNumber = anInt;
	}

	public int getRegNummer1() {
	    return regNummer1;
	}
    
	public void setRegNummer1(int anInt) {
		 regNummer1 = anInt;
	}

	public int getRegNummer2() {
	    return regNummer2;
	}
    
	public void setRegNummer2(int anInt) {
		 regNummer2 = anInt;
	}

	public String getRegYear() {
	    return regYear;
	}

	public void setRegYear(String aString) {
	    regYear = aString;
	}

	public boolean getIsRegistered() {
        return registered;
    }
	
    public void setIsRegistered(boolean aBoolean) {
        registered = aBoolean;
    }
	
	/**
	 * A positive regNummer1 counts as registered in the first series; 0 or a negative value does
	 * not.
	 */
	public boolean isRegistered1() {
	    if ( getRegNummer1() > 0) {
	        return true;
	    }
	    return false;
	}

	public boolean isRegistered2() {
	    if ( getRegNummer2() > 0) {
	        return true;
	    }
	    return false;
	}
    
	public String getModell() {
	    return modell;
	}

	public void setModell(String aString) {
	    modell = aString;
	}

	public boolean hasForm30() {
	    return hasForm30;
	}

	public Vector getShowMerits() {
	    return showMerits;
	}
   
	public boolean hasStatus30() {
	    return hasStatus30;
	}

	public int getBreed() {
		 return breed;
	}

	public void setBreed(int anInt) {
		 breed = anInt;
	}

	public String getImage() {
	    return image;
	}

	public void setImage(String aString) {
	    image = aString;
	}
	
	/**
	 * True for any non-empty image string; image must not be null.
	 */
	public boolean hasImage() {
		if ( getImage().length() > 0) {
			return true;
		}
		return false;
	}

	public String getOtherInfo() {
	    return otherInfo;
	}

	public void setOtherInfo(String aString) {
	    otherInfo = aString;
	}

	public String getPrivateInfo() {
	    return privateInfo;
	}

	public void setPrivateInfo(String aString) {
	    privateInfo = aString;
	}

	public Parent getSire() {		
	    return sire;
	}

	public Parent getDame() {
	    return dame;
	}

	public OwnerHistory getOwnerHistory() {
	    return ownerHistory;
	}

	public void setOwnerHistory(OwnerHistory oH) {
		ownerHistory = oH;
	}

	public EmptyYearHistory getEmptyYearHistory() {
	    return emptyYearHistory;
	}

	public HorseColor getColor() {
		return color;
	}

	public int getYearOfBirth() {
		return yearOfBirth;
	}
    
    public int getYearOfDeath() {
        return yearOfDeath;
    }
	
	public boolean hasBreeding30() {
		return hasBreeding30;
	}

	public int getGender() {
		return gender;
	}

	public void setGender(int anInt) {
		gender = anInt;
	}

	public int getModelType() {
		return modelType;
	}

	public void setModelType(int anInt) {
		modelType = anInt;
	}
	
	public int getModelSize() {
		return modelSize;
	}

	public void setModelSize(int anInt) {
		modelSize = anInt;
	}

	public boolean getHasFoalModel() {
		return hasFoalModel;
	}

	public void setHasFoalModel(boolean aBool) {
		hasFoalModel = aBool;
	}

	public boolean getHasFantasyModel() {
		return hasFantasyModel;
	}

	public boolean getShowsInShows() {
		return showsInShows;
	}

	public void setShowsInShows(boolean aBool) {
		showsInShows = aBool;
	}
		
	/**
	 * The registry name is ignored; a Horse answers from its own gender.
	 */
	@Override
	public boolean isMare(String registryName) {
		return isMare();
	}
	
	/**
	 * Gender 0 is a mare, per the gender field's code.
	 */
	public boolean isMare() {
		if (getGender() == 0) {
			return true;
		}
		return false;
	}

	public boolean isGelding() {
		if (getGender() == 2) {
			return true;
		}
		return false;
	}

	/**
	 * Current year minus birth year with no finer adjustment, so a horse born four years before
	 * the current year reports 4 throughout the year.
	 */
	public int getAge() {
		return HorseRegistry.getCurrentYear() - getYearOfBirth();
	}

	/**
	 * Returns null on success or an error text, as saveHorse does; unlike create, it does not
	 * touch the in-memory registry.
	 */
	public String save(String registerName, String registerFolder) {
		return saveHorse(registerName, registerFolder);
	}

	/**
	 * Throws NumberFormatException if regYear is not an integer string.
	 */
	public int getRegYearAsInt() {
		return (new Integer(getRegYear())).intValue();
	}

	public boolean isBreed(Breed aBreed) {
		if (getBreed() == aBreed.getBreedNr()) {
			return true;
		}
		return false;
	}

	/**
	 * IEEEremainder rounds the quotient to the nearest integer, so an even number gives 0 and an
	 * odd one gives 1 or -1, for example 7 gives -1. A zero regNummer2 counts as even.
	 */
	public boolean isReg2Even() {
		if (Math.IEEEremainder(getRegNummer2(), 2) == 0) {
			return true;
		}
		return false;
	}

	/**
	 * Both conditions must hold, and the year is compared as text, so a zero-padded value does not
	 * match an unpadded one.
	 */
	public boolean wasRegisteredInYear(String aYear) {
		if (getIsRegistered() && getRegYear().equals(aYear)) {
			return true;
		}
		return false;
	}
    
    /**
     * Returns 0 rather than null when there is no map, no such key, or a null value.
     */
    public int getNumberOfRikskortForPosition( String pos) {
        if (rikskort != null && rikskort.containsKey( pos)) {
            Integer anInt = (Integer) rikskort.get(pos);
            return anInt == null ? 0 : anInt.intValue();
        }
        return 0;
    }

	/**
	 * Writes the horse file first, and only if that returns no error adds the horse to the
	 * register and rewrites the registry file; a failed write leaves the register untouched.
	 */
	public String create(String registerName, String registerFolder) {
		String error = saveHorse(registerName, registerFolder);
		return error != null ? error : Horse.addHorse(registerFolder, registerName, this);
	}

	/**
	 * Only IOException is turned into a message; other exceptions from writing propagate to the
	 * caller.
	 */
	private String saveHorse(String registerName, String registerFolder) {
		try {
			saveHorseInternal(registerName, registerFolder);
			return null;
		} catch (IOException e) {
			return "Error: " + e + " " + e.getMessage();
		}
	}

	/**
	 * Matches by name, ignoring case: a mare is compared with this horse's dam and anything else
	 * with its sire. Two different horses with the same name are therefore treated as the same
	 * parent.
	 */
	public boolean isOffSpringOf(String registryName, SortableHorseObject aParent) {
		if (aParent.isMare(registryName)) {
			return (getDame().getName(registryName).equalsIgnoreCase(aParent.getName(registryName)));
		} else {
			return (getSire().getName(registryName).equalsIgnoreCase(aParent.getName(registryName)));
		}
	}

	/**
	 * A null anOwner asks whether the horse has no current owner. Otherwise owners match by id
	 * number, not by object identity.
	 */
	public boolean isOwnedBy(Owner anOwner, String registryName) {
		Owner owner = getOwner(registryName);
		if (anOwner == null) {
			if (owner == null) {
				return true;
			} else {
				return false;
			}
		} else {
			if (owner == null) {
				return false;
			} else {
				if (anOwner.getIdNumber() == owner.getIdNumber()) {
					return true;
				}
				return false;
			}
		}
	}

	/**
	 * Same rule as isOwnedBy, applied to the breeder, which getBreeder may resolve from a stored
	 * id.
	 */
	public boolean isBredBy(Owner aBreeder, String registryName) {
		Owner breeder = getBreeder(registryName);
		if (aBreeder == null) {
			if (breeder == null) {
				return true;
			} else {
				return false;
			}
		} else {
			if (breeder == null) {
				return false;
			} else {
				if (aBreeder.getIdNumber() == breeder.getIdNumber()) {
					return true;
				}
				return false;
			}
		}
	}

	/**
	 * Updates only the listed identity and model fields, leaving birth year, color, parents and
	 * titles as they are. It replaces the owner history with a fresh one holding at most anOwner,
	 * with a null year.
	 */
	public void setShowEntryHorseInformation(
		String aName,
		int anIdNr,
		int reg1,
		int reg2,
        boolean reg,
		String rYear,
		int regNrStat,
		int isOfGender,
		int aBreed,
		String aModell,
		String anImage,
		String oInfo,
		String pInfo,
		Owner anOwner,
		int mSize,
		int mType,
		boolean fModel,
		boolean siShows) {
		setName(aName);
		setIdNumber(anIdNr);
		setRegNummer1(reg1);
		setRegNummer2(reg2);
        setIsRegistered( reg);
		setRegYear(rYear);
		setRegNrStatus(regNrStat);
		setGender(isOfGender);
		setHasFoalModel(fModel);
		setShowsInShows(siShows);
		setModelType(mType);
		setModelSize(mSize);		
		setBreed(aBreed);
		setModell(aModell);
		setImage(anImage);
		setOtherInfo(oInfo);
		setPrivateInfo(pInfo);
		OwnerHistory oHistory = new OwnerHistory();
		if (anOwner != null) {
			oHistory.addHistory(null, anOwner.getIdNumber());
		}
		setOwnerHistory(oHistory);
	}

	/**
	 * Overwrites every field from positional arguments, and the file readers depend on this exact
	 * order. Object arguments such as the parents, histories, show merits and rikskort map are
	 * stored by reference.
	 */
	public void setInformation(
		String aName,
		int anIdNr,
		int reg1,
		int reg2,
		boolean reg,
		String rYear,
		int regNrStat,
		int yearOfBirth,
		Integer breeder,
		int yearOfDeath,
		int isOfGender,
		int aBreed,
		HorseColor color,
		String aModell,
		String anImage,
		String oInfo,
		String pInfo,
		Parent sire,
		Parent dame,
		OwnerHistory oHistory,
		EmptyYearHistory emptyYearHistory,
        boolean hasForm30,
		boolean hasStatus30,
		boolean hasBreeding30,
		boolean hasSentCard,
		boolean isSter,
		boolean isModel,
		boolean isPreferent,
		boolean isPrestatie,
		boolean isPrestatieModer,
		boolean isKroon,
		boolean isPremie1,
		boolean isPremie2,
		boolean isPremie3,
		int nationalBIS,
		int nationalBISR,
		int nationalChampion,
		int nationalChampionR,
		int nationalBISN,
		int nationalBISNR,
		int nationalChampionN,
		int nationalChampionNR,
		boolean isPremElit,
		boolean isPremA,
		boolean isPremAB,
		boolean isPremB,
		int premPoints,
		String premInfo,
		boolean isPostPremierad,
		Vector showMerits,
		int moSize,
		int moType,
		boolean fModel,
		boolean fantModel,
		boolean siShows,
		boolean isGold,
		boolean isSilver,
		boolean isBrons,
        Hashtable rks) {

		setName(aName);
		setIdNumber(anIdNr);
		setRegNummer1(reg1);
		setRegNummer2(reg2);
		setIsRegistered(reg);
		setRegYear(rYear);
		setRegNrStatus(regNrStat);
		// Assigned directly; breeder keeps the raw Integer id until getBreeder resolves it to an
		// Owner.
		this.yearOfBirth = yearOfBirth;
		this.breeder = breeder;
		this.yearOfDeath = yearOfDeath;
		setGender(isOfGender);
		setModelSize(moSize);
		setModelType(moType);
		setHasFoalModel(fModel);
		this.hasFantasyModel = fantModel;
		setShowsInShows(siShows);
		setBreed(aBreed);
		this.color = color;
		setModell(aModell);
		setImage(anImage);
		setOtherInfo(oInfo);
		setPrivateInfo(pInfo);
		this.sire = sire;
		this.dame = dame;
		this.setOwnerHistory(oHistory);
		this.emptyYearHistory = emptyYearHistory;
		this.hasForm30 = hasForm30;
		this.hasStatus30 = hasStatus30;
		this.hasBreeding30 = hasBreeding30;
		this.hasSentCard = hasSentCard;
		this.showMerits = showMerits;
        this.isSter = isSter;
		this.isModel = isModel;
		this.isPreferent = isPreferent;
		this.isPrestatie = isPrestatie;
		this.isPrestatieModer = isPrestatieModer;
		this.isKroon = isKroon;
		this.isPremie1 = isPremie1;
		this.isPremie2 = isPremie2;
		this.isPremie3 = isPremie3;
		this.nationalBIS = nationalBIS;
		this.nationalBISR = nationalBISR;
		this.nationalChampion = nationalChampion;
		this.nationalChampionR = nationalChampionR;
		this.nationalBISN = nationalBISN;
		this.nationalBISNR = nationalBISNR;
		this.nationalChampionN = nationalChampionN;
		this.nationalChampionNR = nationalChampionNR;
		this.isPremElit = isPremElit;
		this.isPremA = isPremA;
		this.isPremAB = isPremAB;
		this.isPremB = isPremB;
		this.premPoints = premPoints;		
		this.premInfo = premInfo;
		this.isPost2003Premierad = isPostPremierad;
		this.isStarGold = isGold;
		this.isStarSilver = isSilver;
		this.isStarBrons = isBrons;
        rikskort = rks;
	}
	
	/**
	 * The prem levels rank Elit, A, AB, B, and each Only test excludes every higher flag. With A
	 * and AB both set, isPremAOnly is true and isPremABOnly is false.
	 */
	public boolean isPremAOnly() {
		if ( isPremA() && !isPremElit()) {
			return true;
		}
		return false;
	}

	public boolean isPremABOnly() {
		if ( isPremAB() && !isPremElit() && !isPremA()) {
			return true;
		}
		return false;
	}

	public boolean isPremBOnly() {
		if ( isPremB() && !isPremElit() && !isPremA && !isPremAB()) {
			return true;
		}
		return false;
	}

	/**
	 * Unlike hasImage, this also accepts a null model string and answers false.
	 */
	public boolean hasModel() {
		String aModel = getModell(); 
		if ( (aModel != null) && (aModel.length() > 0)) {
			return true;
		}
		return false;
	} 

	/**
	 * Returns an empty string rather than null when there is no breeder.
	 */
	public String getBreederRegId(String registryName) {
		Owner breeder = getBreeder(registryName);
		if (breeder == null) {
			return "";
		}
		return breeder.getRegId();
	}

	public boolean isOwnerActive(String registryName) {
		Owner owner = getOwner(registryName);
		if (owner == null) {
			return false;
		}
		return owner.isActive();
	}

	/**
	 * True only when status 30 is set without form 30.
	 */
	public boolean hasStatus30Only() {
		if (hasStatus30() && !hasForm30()) {			
			return true;
		}
		return false;
	}

	public boolean showedInShow(Show aShow) {
		return aShow.isHorseEnteredInClass(this);
	}

	/**
	 * Checks in order: not a gelding, no death year, not exported, at least 3 years old, and a
	 * current owner who is active. Any failing check gives false, so a 2-year-old mare with an
	 * active owner is not a breeder.
	 */
	public boolean isBreeder(String registerName) {
		if (isGelding()) {
			return false;
		}
		if ( getYearOfDeath() > 0) {
			return false;
		}
		if (getExported(registerName)) {
			return false;
		}
		if (getAge() < 3) {
			return false;
		}
		Owner owner = getOwner(registerName);
		if ((owner != null) && (owner.isActive())) {
			return true;
		}
		return false;
	}

	/**
	 * With answerTrueForGelding, any non-mare gender counts, so geldings (2) pass; otherwise only
	 * gender 1 does.
	 */
	public boolean isStallion(boolean answerTrueForGelding) {
		if (answerTrueForGelding) {
			if (getGender() > 0) {
				return true;
			} else {
				return false;
			}
		} else {
			if (getGender() == 1) {
				return true;
			} else {
				return false;
			}
		}
	}

	/**
	 * Writes the version 9 layout line by line with CRLF endings, in exactly the order
	 * loadHorseVersion9 reads, so adding or moving a field here has to be matched there. The file
	 * is named after the id and is closed in finally.
	 */
	private void saveHorseInternal(String registerName, String registerFolder)
		throws IOException {
		FileWriter fw =
			ProgramUtils.ensureFileWriter(
				ProgramUtils.getTXTFullPathAndFileName(
					registerFolder,
					"" + getIdNumber()));
		try {
			fw.write("version 9\r\n");
			fw.write(getName() + "\r\n");
			fw.write(getRegNummer1() + "\r\n");
			fw.write(getRegNummer2() + "\r\n");
	        fw.write(getIsRegistered() + "\r\n");
			fw.write(getRegYear() + "\r\n");
			fw.write(getRegNrStatus() + "\r\n");
			fw.write(yearOfBirth + "\r\n");
			// breeder may still hold the raw Integer id if getBreeder was never called, so both
			// forms are written as the id; no breeder writes an empty line.
			if (breeder != null) {
				if (breeder instanceof Owner) {
					fw.write(((Owner) breeder).getIdNumber() + "\r\n");
				} else {
					fw.write(((Integer) breeder).intValue() + "\r\n");
				}
			} else {
				fw.write("\r" + "\n");
			}
			fw.write(yearOfDeath + "\r\n");
			fw.write(getGender() + "\r\n");
			fw.write(getModelSize() + "\r\n");
			fw.write(getModelType() + "\r\n");
			fw.write(getHasFoalModel() + "\r\n");
			fw.write(hasFantasyModel + "\r\n");
			fw.write(getShowsInShows() + "\r\n");
			fw.write(breed + "\r\n");
			// Color, the parents and both histories write their own lines, in the layout their
			// load methods expect.
			color.write(fw);
			fw.write(getModell() + "\r\n");
			fw.write(getImage() + "\r\n");
			fw.write(getOtherInfo() + "\r\n");
			fw.write(getPrivateInfo() + "\r\n");
			sire.write(registerName, fw);
			dame.write(registerName, fw);
			getOwnerHistory().write(fw);
	 		emptyYearHistory.write(fw);
			fw.write(hasForm30 + "\r\n");
			fw.write(hasStatus30 + "\r\n");
			fw.write(hasBreeding30 + "\r\n");
			fw.write(hasSentCard + "\r\n");
	        fw.write(isSter + "\r\n");
			fw.write(isModel + "\r\n");
			fw.write(isPreferent + "\r\n");
			fw.write(isPrestatie + "\r\n");
			fw.write(isPrestatieModer + "\r\n");
			fw.write(isKroon + "\r\n");
			fw.write(isPremie1 + "\r\n");
			fw.write(isPremie2 + "\r\n");
			fw.write(isPremie3 + "\r\n");
			fw.write(nationalBIS + "\r\n");
			fw.write(nationalBISR + "\r\n");
			fw.write(nationalChampion + "\r\n");
			fw.write(nationalChampionR + "\r\n");
			fw.write(nationalBISN + "\r\n");
			fw.write(nationalBISNR + "\r\n");
			fw.write(nationalChampionN + "\r\n");
			fw.write(nationalChampionNR + "\r\n");
			fw.write(isPremElit + "\r\n");
			fw.write(isPremA + "\r\n");
			fw.write(isPremAB + "\r\n");
			fw.write(isPremB + "\r\n");
			fw.write(premPoints + "\r\n");
			fw.write(premInfo + "\r\n");
			fw.write(isPost2003Premierad + "\r\n");
			fw.write(isStarGold + "\r\n");
			fw.write(isStarSilver + "\r\n");
			fw.write(isStarBrons + "\r\n");
			fw.write( rikskortWrite() + "\r\n");
			ProgramUtils.writeVector(fw, showMerits);
			// A single ! follows the show merits, with no line ending.
			fw.write("!");
		} finally {
			fw.close();
		}
	}
    
    /**
     * Joins entries as key=value with commas in the Hashtable's key order, which is unspecified,
     * so {a=3, b=5} may give b=5,a=3. A null or empty map gives an empty string, which
     * readRikskort turns back into null.
     */
    private String rikskortWrite() {
        String answer = new String();
        if ( rikskort != null) {
            Enumeration rks = rikskort.keys();
            while ( rks.hasMoreElements()) {
                String key = (String) rks.nextElement();
                Integer value = (Integer) rikskort.get(key);
                answer += (answer.length() > 0 ? rikskortSeparator : "") 
                    + key + rikskortsValueSeparator + value.intValue();
            }
            return answer;
        }
        return answer;
    }

	public boolean isAlive() {
		if (getYearOfDeath() == 0) {
			return true;
		}
		return false;
	}

	/**
	 * Builds a one-line description from ini texts. It starts with the birth year, then adds the
	 * breeder, gender and color when asked, plus the death year when set and the exported text
	 * whenever the owner history marks the horse exported.
	 */
	public String getLifeString(
		ProgramIniFile iniFile,
		HTMLWriter hw,
		String registerName,
		boolean inSwedish,
		boolean listBreeder,
		boolean listColor,
		boolean listGender, 
        boolean includeInactiveStudNamesToBreeder) throws IOException {
		String answer = iniFile.getText("born", inSwedish) + ": " + getYearOfBirth();
		if (listBreeder) {
			String breederName = getBreederName(registerName);
			if (breederName != null) {
				answer += " " 
					+ iniFile.getText("breeder", inSwedish) 
					+ " " 
					+ HorseRegistry.getOwnerString(false, hw, registerName, breederName, inSwedish, includeInactiveStudNamesToBreeder);
			}
		}
		if ( getYearOfDeath() > 0) {
			// A death year of 1 prints the unknown-year text instead of a number.
			if ( getYearOfDeath() == 1) {
				answer += " " + iniFile.getText("deadUnknownYear", inSwedish);           
			} else {
               answer += " " + iniFile.getText("yearOfDeath", inSwedish) + " " + getYearOfDeath(); 
			}
		}
		if (listGender) {
			answer += " " + HorseRegistry.getGender(iniFile, getGender(), inSwedish);
		}
		if (listColor) {
			answer += " " + getColor().infoString(iniFile, inSwedish);
		}
		if (getExported(registerName)) {
			answer += " " + iniFile.getText("exported", inSwedish);
		}
		return answer;
	}

	/**
	 * Delegates to the owner history, which decides exported status per registry.
	 */
	public boolean getExported(String registerName) {
		return getOwnerHistory().getExported(registerName);
	}

	public Owner getOwner(String registerName) {
		return getOwnerHistory().getOwner(registerName);
	}

	public Horse[] getOffSprings(String registryName) {
		return Horse.getOffspringsSortedByYearOfBirth(registryName, this);
	}

	public int getRegNrStatus() {
		return regNrStatus;
	}
	
	public void setRegNrStatus(int anInt) {
		regNrStatus = anInt;
	}

    /**
     * Encodes which series are set: 1 for only regNummer1, 2 for only regNummer2, 3 for both and 0
     * for neither, so 0 and 14 give 2. Any non-zero value counts, unlike isRegistered1, which
     * needs a positive one.
     */
    public int getDualRegNrStatus() {
        int regNr1 = getRegNummer1();
        int regNr2 = getRegNummer2();
        if ( regNr1 == 0 && regNr2 != 0) {
            return 2;
        } else {
            if ( regNr1 != 0 && regNr2 == 0) {
                return 1;
            } else {
                if ( regNr1 != 0 && regNr2 != 0) {
                    return 3;
                }
            }
        }
        return 0;
    }
    
    /**
     * Null and empty private info both count as no comment.
     */
    public boolean hasPrivateComment() {
        String privateComment = getPrivateInfo();
        return (privateComment == null || privateComment.length() == 0) ? false : true;
    }

	@Override
	public String toString() {
        return getName() + " reg1:" + getRegNummer1() + " reg2: " + getRegNummer2() + 
            " registrerad:" + getIsRegistered();
    }
    
    /**
     * Ignores the registry name, so a Horse sorts by its own name wherever a SortableHorseObject
     * name is needed.
     */
    @Override
    public String getName(String registryName) {
        return getName();
    }

	/**
	 * Resolves a stored Integer id to an Owner on first use and caches the result in the field, so
	 * later calls skip the lookup. If the lookup yields null, breeder stays null on later calls,
	 * and saving then writes an empty line.
	 */
	public Owner getBreeder(String registerName) {
		if (breeder == null) {
			return null;
		}
		if (breeder instanceof Integer) {
			breeder = Owner.getOwner(registerName, (Integer) breeder);
		}
		return (Owner) breeder;
	}

	public String getBreederName(String registerName) {
		Owner aBreeder = getBreeder(registerName);
		if (aBreeder == null) {
			return null;
		}
		return aBreeder.getName();
	}

	/**
	 * Returns null when there is no breeder; maxLength goes to Owner.getLongString.
	 */
	public String getBreederString(String registerName, int maxLength) {
		Owner aBreeder = getBreeder(registerName);
		if (aBreeder == null) {
			return null;
		}
		return aBreeder.getLongString(maxLength);
	}

	public String getOwnerString(String registerName, int maxLength) {
		Owner anOwner = getOwner(registerName);
		if (anOwner == null) {
			return null;
		}
		return anOwner.getLongString(maxLength);
	}

	
	/**
	 * Adds an entry with aYear and anOwner's id to the existing history; anOwner must not be null.
	 */
	public void setOwner(Owner anOwner, int aYear) {
		this.getOwnerHistory().addHistory(new Integer(aYear), new Integer(anOwner.getIdNumber()));
	}
}
