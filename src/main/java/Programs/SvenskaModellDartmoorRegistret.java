package Programs;

import NorriNor.Breed;
import NorriNor.Horse;

import java.awt.Choice;

/**
 * Registry class for Svenska Modell Dartmoor Registret
 *
 */
public class SvenskaModellDartmoorRegistret extends HorseRegistry {
	
	static final long serialVersionUID=0;
	/**
	 * Null until loadBreeds runs from main. Lookups before that throw.
	 */
	protected static Breed[] breeds;
	
	/**
	 * Constructor
	 */
	public SvenskaModellDartmoorRegistret() {
		super( "Svenska Modell Dartmoor Registret", "smdr", "" );
	}
	
	/**
	 * Return the breed to use
	 */
	public Breed[] getBreedChoices() {
		return breeds;
	}

	/**
	 * Return the breed number at a given index position
	 */
	protected int getBreedNumber( int indexNumber ) {
		// indexNumber is an array position. Position 0 holds breed 1 (MD) and position 1 holds
		// breed 2 (p).
		return breeds[indexNumber].getBreedNr();
	}

	/**
	 * Return the breed name of a breed-number
	 */
	protected String getBreedName( int rasNr ) {
		for ( int i=0; i<breeds.length; i++ ) {
			if ( breeds[i].isOfBreed( rasNr ) ) return breeds[i].getBreedName();
		}
		// Returns an empty name when no breed has that number.
		return "";
	}

	/**
	 * Returns true if the breed of a certain choiceBox has been changed.
	 * Called when displaying dialog to see if the modelStatus-box need 
	 * to be restored to primary choice
	 * In SMDR we need to have breed always to be able to resolve reg1
	 * 
	 * @param	created			If the object has already been made
	 * @param	breedChoice		The choicebox containing breed info
	 * @param	aHorse			The horse in question
	 */
	public boolean hasBreedChanged( boolean created, Choice breedChoice, Horse aHorse ) {
		int breed = 0;
		if ( created ) {
			breed = aHorse.getBreed() - 1;
		}
		return ( breedChoice.getSelectedIndex()!=breed );
	}
	
	
	/**
	 * Loads all breeds available on this registry
	 */
	private  static void loadBreeds() {
		// Order matters. getNextSuggestedReg1Numbers reads breeds[0] as MD and breeds[1] as p, and
		// hasBreedChanged expects the breed number minus one to be the index.
		breeds = new Breed[2];
		breeds[0] = new Breed( 1, "MD", "Dartmoor" );
		breeds[1] = new Breed( 2, "p", "Dartmoor, FS" );

	}

	/**
	 * Return true if this horse has reg1-number before any other.
	 * We have to decide his here since breed first is different for dartmoor
	 * 
	 * @param	compareHorse	 	A horse which position is tested
	 * @param	firstHorse		Another horse which position also is tested
	 * @return	true			If aHorse has a lower registration number .than compareHorse
	 */
	public boolean hasEarlierRegistrationNumber1Than( Horse compareHorse, Horse firstHorse ) {
		
		int cBreed = compareHorse.getBreed();
		int fBreed = firstHorse.getBreed();
		// A higher breed number sorts first, so p horses (breed 2) come before MD horses. Within a
		// breed, an earlier year wins, then a lower reg1-number. Full ties give false.
		if (cBreed>fBreed) {
			return true;
		} else if (cBreed==fBreed) {
			int fRegNrYear = firstHorse.getRegYearAsInt();
			int cRegNrYear = compareHorse.getRegYearAsInt();
			
			if (cRegNrYear < fRegNrYear) {
				return true;
			} else if (cRegNrYear==fRegNrYear) {
				if (compareHorse.getRegNummer1() < firstHorse.getRegNummer1()) {
					return true;
				} else {
					return false;
				}
			}
		}
		return false;
	}

	/**
	 * Returns a string which states reg1-number
	 * 
	 *@param	regNo1			First registration number in certificate 
	 *@param	regYear			Year of registration
	 *@param	gender			Gender of horse (ish)
	 *@param	rasNr			Breed number
	 *@param	model			Model of the horse. When radio-buttons are to be drawn, the unchecked one is added in the beginning of the string.
	 *@param	yearOfBirth		Year of birth
	 *@param	breederRegId	Identification at the breed's own registry
	 *@param	id				The horse's Id in the database
	 *@return	reg1 as string
	 */public String getReg1String( int regNo1, String regYear, int gender, int rasNr, String model, int yearOfBirth, String breederRegId, int id ) {
		 String regNr = "MD ";
		 // Breed 2 gets "p" with no space after it. Any other breed number gets "MD ".
		 if ( rasNr==2 ) regNr = "p"; 
		 // Numbers below 10 are padded to two digits. regNo1 7 with year "2004" gives "MD 0407",
		 // or "p0407" for breed 2. regYear needs at least two characters.
		 return regNr + regYear.substring(2) + (regNo1<10?"0":"") + regNo1;
	}
	
	
	public static void main( String[] args ) throws Exception { 
	    loadBreeds();
	    new SvenskaModellDartmoorRegistret();
	}

	
	/**
	 * Return the suggested next reg1-numbers as a string, used when adding new horses.
	 */
	public String getNextSuggestedReg1Numbers( String registryName ) {
		// Each breed is numbered on its own series. An empty series suggests "1".
		Horse aFSHorse = Horse.getRegisteredHorseWithLastRegNrInBreed( registryName, breeds[1], this );
		Horse aMDHorse = Horse.getRegisteredHorseWithLastRegNrInBreed( registryName, breeds[0], this );
		String aFSNrString = "1"; 
		String aMDNrString = "1";               
		if ( aFSHorse!=null ) {
			aFSNrString = ""+(aFSHorse.getRegNummer1()+1);
		}
		if ( aMDHorse!=null ) {
			aMDNrString = ""+(aMDHorse.getRegNummer1()+1);
		}

		// One number is shown when both series agree. Otherwise both are shown, e.g. "5 (MD) 3
		// (p)".
		if ( aFSNrString.equals( aMDNrString ) ) {
	    	return aMDNrString;
		} else {
	    	return aMDNrString + " (MD) " + aFSNrString + " (p)";
		}
	} 

	public boolean addChampagneColourBox() {
	    return false;
	}

	public boolean addBlackColourBox() {
	    return false; 
	}

	public boolean addRabicanoColourBox() {
	    return false; 
	}

	public boolean addSabinoColourBox() {
	    return false; 
	}
	
	public boolean addSplashColourBox() {
	    return false; 
	}

	public boolean addFrameColourBox() {
	    return false; 
	}    
	
	public boolean addTobianoColourBox() {
	    return false; 
	}
	
	public boolean addWhiteColourBox() {		
	    return false; 
	}
	
	public boolean addBirdcatcherColourBox() {
		return false;
	}
	
	public boolean addBendOrColourBox() {
		return false;
	}
	
	public boolean addBrindleColourBox() {
		return false;
	}
	public boolean addLeopardChoice() {
		return false;
	}
	public boolean addCremeChoice() {
		return false;
	}
	public boolean addSilverDappleColourBox() {
		return false;
	}	
}
