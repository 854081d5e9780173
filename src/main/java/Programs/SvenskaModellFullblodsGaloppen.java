package Programs;

import NorriNor.Breed;
import NorriNor.Horse;

import java.awt.Choice;

/**
 * Registry class for Svenska Modell Fullblodsgaloppen
 * @see Programs.HorseRegistry
 *
 */
public class SvenskaModellFullblodsGaloppen extends HorseRegistry {

	static final long serialVersionUID=0;
	/**
	 * Null until loadBreeds runs from main.
	 */
	protected static Breed[] breeds;

	/**
	 * Constructor
	 */
	public SvenskaModellFullblodsGaloppen() {
	    super(  "Svenska Modell Fullblodsgaloppen", "smfg", "" );
	    
		}

	/**
	 * Returns if this is an galopp-oriented registry, which uses horses which have RegNr2. 
	 * In such a case other options are avaiable 
	 */    
	public boolean usesRegNr2() {
		// Together with showDualRegNrs, this marks the registry as one that uses a second
		// registration number.
		return true;
	}
	
	/**
	 * Informs that reg2-nr is also used is this registry in the main window.
	 */
	public boolean showDualRegNrs() {
		return true;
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
		return breeds[indexNumber].getBreedNr();
	}
	/**
	 * Return the breed name of a breed-number
	 */
	protected String getBreedName( int rasNr ) {
		for ( int i=0; i<breeds.length; i++ ) {
			if ( breeds[i].isOfBreed( rasNr ) ) return breeds[i].getBreedName();
		}
		return "";
	}

	/**
	 * Returns a string which states reg2-number
	 * 
	 *@param	RegNo2			Second registration number in certificate. Used by galopp-registries 
	 *@param	regYear			Year of registration
	 *@param	gender			Gender of horse (ish)
	 *@param	rasNr			Breed number
	 *@param	model			Model of the horse. When radio-buttons are to be drawn, the unchecked one is added in the beginning of the string.
	 *@param	yearOfBirth		Year of birth
	 *@param	Id				The horse's Id in the database
	 *@return	reg2 as string
	 */
	public String getReg2String( int RegNo2, String regYear, int gender, int rasNr, String model, int yearOfBirth, int Id) {
		// Only the number varies. RegNo2 42 gives "SSMF 42".
		return "SSMF "+RegNo2;
	}
	
	/**
	 * Returns a string which states reg1-number
	 * 
	 *@param	RegNo1			First registration number in certificate 
	 *@param	RegYear			Year of registration
	 *@param	gender			Gender of horse (ish)
	 *@param	rasNr			Breed number
	 *@param	model			Model of the horse. When radio-buttons are to be drawn, the unchecked one is added in the beginning of the string.
	 *@param	yearOfBirth		Year of birth
	 *@param	breederRegId	Identification at the breed's own registry
	 *@param	Id				The horse's Id in the database
	 *@return	reg1 as string
	 */
	 public String getReg1String( int RegNo1, String RegYear, int gender, int rasNr, String model, int yearOfBirth, String breederRegId, int Id ) {
		 // There is no prefix. RegNo1 15 with year "2008" gives "15/08". RegYear needs at least
		 // two characters.
		 return RegNo1+"/"+RegYear.substring(2);
	}

		
	public static void main( String[] args ) throws Exception { 
	    loadBreeds();
	    new SvenskaModellFullblodsGaloppen();
	}

	/**
	 * Loads all breeds available on this registry
	 */
	private static void loadBreeds() {
		breeds = new Breed[2];
	   	// Position matters. Reg1 suggestions read breeds[1] (SSMF) and reg2 suggestions read
	   	// breeds[0] (SMFG).
	   	breeds[0] = new Breed( 1, "SMFG", "Svensk Modell Fullblodsgaloppen" );
	   	breeds[1] = new Breed( 2, "SSMF", "Svensk Stambok f\u00F6r Modellfullblod" );
	}
	
	
	/**
	 * Returns true if the breed of a certain choiceBox has been changed.
	 * Called when displaying dialog to see if the modelStatus-box need 
	 * to be restored to primary choice
	 * 
	 * @param	created			If the object has already been made
	 * @param	breedChoice		The choicebox containing breed info
	 * @param	aHorse			The horse in question
	 */
	public boolean hasBreedChanged( boolean created, Choice breedChoice, Horse aHorse ) {           
	    int breed = 0;
	    if ( created ) {
	         // Breed numbers start at 1 and choice indexes at 0. A horse not yet created is
	         // compared with the first choice.
	         breed = aHorse.getBreed() - 1;
	    }
	    return ( breedChoice.getSelectedIndex()!=breed );
	}

	/**
	 * Return the suggested next reg1-number as a string, used when adding new horses.
	 */
	 public String getNextSuggestedReg1Numbers( String registryName ) {
		// The next reg1-number follows the last registered SSMF horse. It is "1" when there is
		// none.
		Horse aRaceHorse = Horse.getRegisteredHorseWithLastRegNrInBreed( registryName, breeds[1], this );
		String aRaceNrString = "1";
		if ( aRaceHorse!=null ) {
			aRaceNrString = ""+(aRaceHorse.getRegNummer1()+1);
		}
		return aRaceNrString;                                                
	} 

	/**
	 * Return the proposed reg2-number
	 */
	public String getNextSuggestedReg2Numbers( String registryName ) {
		// This looks in breed 1 (SMFG), not in the SSMF series used for reg1.
		Horse aRegisteredHorse = Horse.getRegisteredHorseWithLastRegNrInBreed( registryName, breeds[0], this );
		String aRegNrString = "1";
		if ( aRegisteredHorse!=null ) {
			aRegNrString = ""+(aRegisteredHorse.getRegNummer1()+1);
		}
		return aRegNrString;                                                              
	}
	
	/**
	 * Return true if aHorse has a lower reg1-number and can get reg2-number earlier .than compareHorse. 
	 * Horses are sorted by breed first, then registration year, then reg1-number.
	 * 
	 * @param	compareHorse	 	A horse whole position is tested
	 * @param	firstHorse		Another horse whole position also is tested
	 * @return	true				If aHorse has a lower registration number .than compareHorse
	 */
	 public boolean hasEarlierRegistrationNumber1Than( Horse compareHorse, Horse firstHorse ) {

		// A different breed number decides on its own; within a breed, year and reg1-number decide.
		if ( compareHorse.getBreed() < firstHorse.getBreed() ) return true;
		if ( compareHorse.getBreed() > firstHorse.getBreed() ) return false;

		int firstRegNrYear = firstHorse.getRegYearAsInt();
		int compareRegNrYear = compareHorse.getRegYearAsInt();

		// An earlier year wins, then a lower reg1-number. Equal year and number give false.
		if (compareRegNrYear < firstRegNrYear) {
			return true;
		} else if (compareRegNrYear==firstRegNrYear) {
			if (compareHorse.getRegNummer1() < firstHorse.getRegNummer1()) {
				return true;
			}
			return false;
		}                                                                   
	
		return false;                                             
	}
	
	public boolean addRoanColourBox() {
	    return false; 
	}

	public boolean addGreyColourBox() {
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

	public boolean addPangareColourBox() {
		return false;
	}
	
	public boolean addSootyColourBox() {
		return false;
	}
	
	public boolean addSmuttyColourBox() {
		return false;
	}
	public boolean addCremeChoice(){
		return false;
	}
	
}
