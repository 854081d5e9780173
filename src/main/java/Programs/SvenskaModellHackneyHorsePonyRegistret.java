package Programs;

import NorriNor.Horse;
import NorriNor.SelectHandler;

/**
 * Registry class for Svenska Modell Hackney Horse/Pony Registret
 *
 */
public class SvenskaModellHackneyHorsePonyRegistret extends HorseRegistry {
	
	static final long serialVersionUID=0;
	
	/**
	 * Constructor
	 */
	public SvenskaModellHackneyHorsePonyRegistret() {
		super( "Svenska Modell Hackney H\u00e4st/Pony Registret", "smhhpr", "" );
	}
		
	/**
	 * Return true if this horse has reg1-number before any other.
	 * We have to decide his here since breed first is different for SMHHPR
	 * 
	 * @param	compareHorse	 	A horse which position is tested
	 * @param	firstHorse		Another horse which position also is tested
	 * @return	true			If aHorse has a lower registration number .than compareHorse
	 */
	public boolean hasEarlierRegistrationNumber1Than( Horse compareHorse, Horse firstHorse ) {
		
		int fRegNrYear = firstHorse.getRegYearAsInt();
		int cRegNrYear = compareHorse.getRegYearAsInt();
		
		// Breed is not considered. An earlier year wins, then a lower reg1-number. Equal year and
		// number give false.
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
	 *@param	Id				The horse's Id in the database
	 *@return	reg1 as string
	 */
	public String getReg1String( int regNo1, String regYear, int gender, int rasNr, String model, int yearOfBirth, String breederRegId, int Id ) {
 		String regNr = "SMHH/PR ";
		// regNo1 8 with year "2012" gives "SMHH/PR 8/12". regYear needs at least two characters.
		return regNr + regNo1+"/"+regYear.substring(2);
	}

	
	public static void main( String[] args ) throws Exception { 
	    new SvenskaModellHackneyHorsePonyRegistret();
	}

	
	/**
	 * Return the suggested next reg1-number as a string, used when adding new horses.
	 */
	public String getNextSuggestedReg1Numbers( String registryName ) {
		SelectHandler sh = new SelectHandler( registryName );
		// The filter is set on registration status only, with no register year.
		sh.setIsRegistered( new Boolean( true ) );
		Horse aHorse = Horse.getHorseWithLastRegNr( registryName, "regnr", sh, this );
		String horseNrString = "1";
		if ( aHorse!=null ) {
			// The suggestion is one past the reg1-number of the horse found, or "1" when no
			// registered horse exists.
			horseNrString = ""+(aHorse.getRegNummer1()+1);
		}
		return horseNrString;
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

	public boolean addSplashColourBox() {
		return false;
	}

	public boolean addFrameColourBox() {
		return false;
	}
	
	public boolean addLeopardChoice(){
		return false;
	}
	public boolean addCremeChoice(){
		return false;
	}
}
