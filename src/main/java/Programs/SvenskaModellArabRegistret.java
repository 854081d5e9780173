package Programs;

import NorriNor.Breed;
import NorriNor.Horse;
import NorriNor.SelectHandler;

import java.awt.Choice;

/**
 * Svenska Modell Arab Registret
 *
 */
public class SvenskaModellArabRegistret extends HorseRegistry {

	static final long serialVersionUID=0;
	/**
	 * Filled only by loadBreeds, which main calls before construction. Until then this is null and
	 * every breed lookup below throws.
	 */
	protected static Breed[] breeds;
	
	/**
	 * Constructor
	 */
	public SvenskaModellArabRegistret() {
		super( "Svenska Modell Arab Registret", "smar", "" );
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
		// indexNumber is a position in breeds, 0 to 7, not a breed number. Position 0 holds breed
		// 1.
		return breeds[indexNumber].getBreedNr();
	}

	/**
	 * Return the breed number of a breed-string, or -1 if no breed has that code.
	 */
	protected static int getBreedNumber( String code ) {
		for ( int i=0; i<breeds.length; i++ ) {
			if ( breeds[i].isOfCode( code ) ) return breeds[i].getBreedNr();
		}
		// -1 marks a code that matches no breed, so callers must check for it before using the
		// result as a breed number.
		return -1;		
	}
	
	/**
	 * Return the breed name of a breed-number
	 */
	protected String getBreedName( int rasNr ) {
		for ( int i=0; i<breeds.length; i++ ) {
			if ( breeds[i].isOfBreed( rasNr ) ) return breeds[i].getBreedName();
		}
		// An unknown breed number yields an empty name rather than an exception.
		return "";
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
	 */
	public String getReg1String( int regNo1, String regYear, int gender, int rasNr, String model, int yearOfBirth, String breederRegId, int id ) {
		// regYear must have at least two characters. regNo1 12 with year "2005" gives "Ma 12/05".
		// The other parameters are not used here.
		return "Ma "+regNo1+"/"+regYear.substring(2);
	}
	
	public static void main( String[] args ) throws Exception { 
	    loadBreeds();
	    new SvenskaModellArabRegistret();
	}

	/**
	 * Loads all breeds available on this registry
	 */
	private static void loadBreeds() {
		// Breed numbers run 1 to 8 in array order. hasBreedChanged relies on this by taking the
		// breed number minus one as the choice index.
		breeds = new Breed[8];
	   	breeds[0] = new Breed( 1, "SE", "Straight Egyptian" );
	   	breeds[1] = new Breed( 2, "PP", "Pure Polish" );
	   	breeds[2] = new Breed( 3, "SR", "Straight Russian" );
	   	breeds[3] = new Breed( 4, "Cr", "Crabbet" );
	   	breeds[4] = new Breed( 5, "SS", "Straight Spanish" );
	   	breeds[5] = new Breed( 6, "Cross", "Cross" );
	   	breeds[6] = new Breed( 7, "E", "Engelsk" );
	   	breeds[7] = new Breed( 8, "Sha", "Shagya" );
	}

	/**
	 * Return the suggested next reg1-number as a string, used when adding new horses.
	 */
	public String getNextSuggestedReg1Numbers( String registryName ) {
		SelectHandler sh = new SelectHandler( registryName );
		sh.setIsRegistered( new Boolean( true ) );
		// Only horses registered in the current register year are searched, so the suggestion is
		// "1" whenever no horse is registered that year yet.
		sh.setRegisteredYear( new Integer( getRegisterYear() ) );
		Horse aHorse = Horse.getHorseWithLastRegNr( registryName, "regnr", sh, this );
		String horseNrString = "1";
		if ( aHorse!=null ) {
			horseNrString = ""+(aHorse.getRegNummer1()+1);
		}
		return horseNrString;		
	}

	public String getBreedSortString(boolean inSwedish) {
		return getIniFile().getText( "sortedPerType", inSwedish );
	}	
	
	public boolean addChampagneColourBox() {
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
	
	public boolean addSplashColourBox() {
	    return false; 
	}

	public boolean addFrameColourBox() {
	    return false; 
	}    
	
	public boolean addTobianoColourBox() {
	    return false; 
	}
	
	public boolean addLeopardChoice(){
		return false;
	}
	public boolean addCremeChoice(){
		return false;
	}
		
	/**
	 * Returns true if the breed of a certain choiceBox has been changed.
	 * Called when displaying dialog to see if the modelStatus-box need 
	 * to be restored to primary choice.
	 * 
	 * @param	created			If the object has already been made
	 * @param	breedChoice		The choicebox containing breed info
	 * @param	aHorse			The horse in question
	 */
	public boolean hasBreedChanged( boolean created, Choice breedChoice, Horse aHorse ) {
		int breed = 0;
		if ( created ) {
			// Breed numbers start at 1 while choice indexes start at 0. A horse not yet created is
			// compared with the first choice.
			breed = aHorse.getBreed() - 1;
		}
		return ( breedChoice.getSelectedIndex()!=breed );
	}
	
	/**
	 * Return true if aHorse in first case has a lower reg1-number 
	 * and can get reg2-number earlier .than compareHorse. 
	 * We have to decide his here since arab-horses are sorted in another way 
	 * than by using breed first (as usual)
	 * 
	 * @param	compareHorse	 	A horse whole position is tested
	 * @param	firstHorse		Another horse whole position also is tested
	 * @return	true			If aHorse has a lower registration number .than compareHorse
	 */
	public boolean hasEarlierRegistrationNumber1Than( Horse compareHorse, Horse firstHorse ) {
		
		int fRegNrYear = firstHorse.getRegYearAsInt();
		int cRegNrYear = compareHorse.getRegYearAsInt();
		
		// Breed is ignored here. An earlier year wins, then a lower reg1-number within the same
		// year. Equal year and number give false.
		if (cRegNrYear < fRegNrYear) {
			return true;
		} else if (cRegNrYear==fRegNrYear) {
			if (compareHorse.getRegNummer1() < firstHorse.getRegNummer1()) {
				return true;
			} else {
				return false;
			}
		}
		return false;
	}

}
