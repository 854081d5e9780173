/*
 * Horse registry with two fixed breeds, Marwari (number 1, prefix MM) and Foundation Stock (number
 * 2, prefix FS), held in a static array. main must call loadBreeds before constructing the window,
 * because every breed method indexes that array. Registration strings get a breed prefix and a
 * zero-padded number. The next-number suggestion looks at the last registered horse in each breed.
 * Horses are ordered by breed, then registration year, then number.
 */
package Programs;

import NorriNor.Breed;
import NorriNor.Horse;
import NorriNor.ProgramUtils;

  public class ModelMarwariHorseAssociation extends HorseRegistry {

  	static final long serialVersionUID=0;
  	protected static Breed[] breeds;

  	public Breed[] getBreedChoices() {
  		return breeds;
  	}
  	
  	/**
  	 * Maps a choice index to a breed number: index 0 gives 1, index 1 gives 2.
  	 */
  	protected int getBreedNumber(int indexNumber) {
  		return breeds[indexNumber].getBreedNr();
  	}

  	/**
  	 * Returns the empty string when no breed matches rasNr.
  	 */
  	protected String getBreedName(int rasNr) {
  		for (int i=0; i<breeds.length; i++) {
  			if (breeds[i].isOfBreed(rasNr)) return breeds[i].getBreedName();
  		}
  		return "";
  	}

	private static void loadBreeds() {
		breeds = new Breed[2];
		breeds[0] = new Breed(1,"MM","Marwari");
		breeds[1] = new Breed(2,"FS","Marwari, Foundation Stock");
  	}
  	
  	public String getBreedSortString(boolean inSwedish) {
  		return ProgramUtils.getText("sortedPerGroup",inSwedish);
  	}
  	
  	public boolean hasBreedChanged(boolean created, java.awt.Choice breedChoice, Horse aHorse) {
  		int breed = 0;
  		// Breed numbers start at 1 and choice indexes at 0, so breed 2 maps to index 1; a horse
  		// not yet created is compared against index 0.
  		if (created) breed = aHorse.getBreed()-1;
  		return breedChoice.getSelectedIndex() != breed;
  	}

    public static void main(String[] args) throws Exception {
  		loadBreeds();
		new ModelMarwariHorseAssociation();
    }

    public ModelMarwariHorseAssociation() {
        super("Model Marwari Horse Association","mmha","");
    }

    /**
     * Uses the FS prefix only for breed 2, and pads to three digits: 7 gives "MM-007", 42 gives
     * "MM-042", and 1234 gives "MM-1234".
     */
    public String getReg1String(int regNo1, String regYear, int gender, int rasNr, String model, int yearOfBirth, String breederRegId, int id) {
    	String regNr = "MM-";
    	if (rasNr == 2) regNr = "FS-";
    	if (regNo1 < 10) return regNr += "00"+regNo1;
    	if (regNo1 < 100) return regNr += "0"+regNo1;
    	return regNr += regNo1;
    }

    /**
     * Suggests one more than the last number in each breed, or "1" when a breed has no horses. The
     * two are merged when equal; e.g. last MM 4 and last FS 2 gives "5 (MM) 3 (FS)".
     */
    public String getNextSuggestedReg1Numbers(String registryName) {
    	Horse aFSHorse = Horse.getRegisteredHorseWithLastRegNrInBreed(registryName,breeds[1],this);
    	Horse aMMHorse = Horse.getRegisteredHorseWithLastRegNrInBreed(registryName,breeds[0],this);
    	String aFSNrString = "1";
    	String aMMNrString = "1";
    	if (aFSHorse != null) {
    		 aFSNrString = ""+(aFSHorse.getRegNummer1()+1);
    	}
    	if (aMMHorse != null) {
    		 aMMNrString = ""+(aMMHorse.getRegNummer1()+1);
    	}
    	if (aFSNrString.equals(aMMNrString)) return aMMNrString;
    	return aMMNrString+" (MM) "+aFSNrString+" (FS)";
    }
    
    public boolean showMoldAndOwnerHistoryAbove() {
    	return true;
    }

    public boolean showMoldImageSeparateFromText() {
    	return true;
    }
    
    public boolean showRaceTitles() {
    	return false;
    }
    
    /**
     * True when compareHorse sorts first: a lower breed number wins, then within the same breed an
     * earlier registration year, then a smaller first number.
     */
    public boolean hasEarlierRegistrationNumber1Than(Horse compareHorse, Horse firstHorse) {
    	int cBreed = compareHorse.getBreed();
    	int fBreed = firstHorse.getBreed();
    	if (cBreed < fBreed) return true;
    	if (cBreed == fBreed) {
    		int fRegNrYear = firstHorse.getRegYearAsInt();
    		int cRegNrYear = compareHorse.getRegYearAsInt();
    		if (cRegNrYear < fRegNrYear) return true;
    		if (cRegNrYear == fRegNrYear) {
    			if (compareHorse.getRegNummer1() < firstHorse.getRegNummer1()) return true;
    			return false;
    		}
    	}
    	return false;
    }

}
