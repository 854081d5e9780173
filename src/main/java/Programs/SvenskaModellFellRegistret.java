/*
 * Defines a model Fell registry with two breeds, Fell (number 1, code "F") and its FS variant
 * (number 2, code "p"), kept in a static table that only loadBreeds fills. main calls loadBreeds
 * before building the registry, and every breed lookup, ordering and number suggestion reads that
 * table. Registration strings and next-number suggestions are formed per breed. The basic-colour
 * choice box shows codes 5 to 9, mapped to choice positions by an offset of 5.
 */
package Programs;

import NorriNor.Breed;
import NorriNor.Horse;
import NorriNor.HorseColor;

import java.awt.Choice;

/**
 * Registry class for Svenska Modell Fell Registret
 *
 */
public class SvenskaModellFellRegistret extends HorseRegistry {
	
	static final long serialVersionUID=0;
	/**
	 * Array index i holds breed number i+1, which hasBreedChanged relies on when it turns a breed
	 * number into a choice position.
	 */
	protected static Breed[] breeds;
	
	/**
	 * Constructor
	 */
	public SvenskaModellFellRegistret() {
		super( "Svenska Modell Fell Registret", "smfr", "" );
	}
	
	public Breed[] getBreedChoices() {
		return breeds;
	}

	protected int getBreedNumber( int indexNumber ) {
		return breeds[indexNumber].getBreedNr();
	}

	protected String getBreedName( int rasNr ) {
		for ( int i=0; i<breeds.length; i++ ) {
			if ( breeds[i].isOfBreed( rasNr ) ) return breeds[i].getBreedName();
		}
		return "";
	}

	public boolean hasBreedChanged( boolean created, Choice breedChoice, Horse aHorse ) {
		int breed = 0;
		if ( created ) {
			// Breed n sits at choice position n-1, so a stored breed 2 expects position 1. A horse
			// not yet created is compared against position 0, the Fell breed.
			breed = aHorse.getBreed() - 1;
		}
		return ( breedChoice.getSelectedIndex()!=breed );
	}
	
	
	private  static void loadBreeds() {
		breeds = new Breed[2];
		breeds[0] = new Breed( 1, "F", "Fell" );
		breeds[1] = new Breed( 2, "p", "Fell, FS" );

	}

	/**
	 * Sorts by breed (higher breed number first), then registration year, then reg1-number.
	 */
	public boolean hasEarlierRegistrationNumber1Than( Horse compareHorse, Horse firstHorse ) {
		
		int cBreed = compareHorse.getBreed();
		int fBreed = firstHorse.getBreed();
		// A higher breed number sorts first: a compareHorse of breed 2 against a firstHorse of
		// breed 1 returns true without looking at years.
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
	
	public String getReg1String( int regNo1, String regYear, int gender, int rasNr, String model, int yearOfBirth, String breederRegId, int id ) {
		 String regNr = "F ";
		 // Example: regNo1 7 with regYear "2004" gives "F 0407" for rasNr 1 and "p0407" for rasNr
		 // 2. Only numbers below 10 are padded, so 123 gives "F 04123". regYear needs at least two
		 // characters for substring(2).
		 if ( rasNr==2 ) regNr = "p"; 
		 return regNr + regYear.substring(2) + (regNo1<10?"0":"") + regNo1;
	}
	
	
	public static void main( String[] args ) throws Exception { 
	    // Fills the breed table before the registry is constructed.
	    loadBreeds();
	    new SvenskaModellFellRegistret();
	}

	/**
	 * Return the suggested next reg1-numbers as a string, used when adding new horses.
	 */
	public String getNextSuggestedReg1Numbers( String registryName ) {
		// Each breed is numbered separately, and a breed with no registered horse suggests 1.
		Horse aFSHorse = Horse.getRegisteredHorseWithLastRegNrInBreed( registryName, breeds[1], this );
		Horse aFellHorse = Horse.getRegisteredHorseWithLastRegNrInBreed( registryName, breeds[0], this );
		String aFSNrString = "1"; 
		String aFellNrString = "1";               
		if ( aFSHorse!=null ) {
			aFSNrString = ""+(aFSHorse.getRegNummer1()+1);
		}
		if ( aFellHorse!=null ) {
			aFellNrString = ""+(aFellHorse.getRegNummer1()+1);
		}

		// One number is shown when both breeds agree. Otherwise, a last Fell number of 11 and a
		// last FS number of 4 give "12 (F) 5 (p)".
		if ( aFSNrString.equals( aFellNrString ) ) {
	    	return aFellNrString;
		} else {
	    	return aFellNrString + " (F) " + aFSNrString + " (p)";
		}
	} 
	
	/**
	 * Sets up the basic colour choices for this registry
	 * @param basicChoice		The choicebox to fill with basic colours
	 * @param inSwedish			If the texts should be in Swedish
	 */
	public void setBasicChoices( Choice basicChoice, boolean inSwedish ) {
		// Codes 5 through 9 are added in order, so choice position i holds code i+5.
		basicChoice.add( HorseColor.getBasicString(getIniFile(), 5,inSwedish) );
	    basicChoice.add( HorseColor.getBasicString(getIniFile(), 6,inSwedish) );
		basicChoice.add( HorseColor.getBasicString(getIniFile(), 7,inSwedish) );
		basicChoice.add( HorseColor.getBasicString(getIniFile(), 8,inSwedish) );
		basicChoice.add( HorseColor.getBasicString(getIniFile(), 9,inSwedish) );
	}

	/**
	 * Choice position i holds basic code i+5. A code below 5, such as a new horse's default
	 * chestnut, selects the first position.
	 */
	public void selectBasicColor( Choice basicChoice, HorseColor color ) {
		basicChoice.select( Math.max( color.getBasic() - 5, 0 ) );
	}

	public int getBasicColor( Choice basicChoice ) {
		// With nothing selected, getSelectedIndex returns -1, giving code 4.
		return basicChoice.getSelectedIndex() + 5;
	}

	public boolean hasBasicColorChanged( Choice aChoice, HorseColor color ) {
		// A stored code below 5 is shown at position 0, which reads back as 5, so it counts as
		// changed.
		return getBasicColor( aChoice ) != color.getBasic();
	}

	public boolean addChampagneColourBox() {
	    return false; 
	}

	public boolean addSplashColourBox() {
	    return false; 
	}

	public boolean addFrameColourBox() {
	    return false; 
	}    
	
	public boolean addLeopardChoice() {
		return false;
	}

	public boolean addRabicanoColourBox() {
	    return false; 
	}

	public boolean addSabinoColourBox() {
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

	public boolean addBlackColourBox() {
	    return false; 
	}
	public boolean addSilverDappleColourBox() {
		return false;
	}

	public boolean addRoanColourBox() {
		return false;
	}
	public boolean addCremeChoice(){
		return false;
	}
}
