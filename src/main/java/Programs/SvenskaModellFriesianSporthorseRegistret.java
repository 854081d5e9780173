package Programs;

import NorriNor.Horse;
import NorriNor.TrackedBloodLines;

/**
 * Registry class for Svenska Modell Friesian Sporthorse Registret
 *
 */
public class SvenskaModellFriesianSporthorseRegistret extends HorseRegistry {
	
	static final long serialVersionUID=0;
	
	/**
	 * Constructor
	 */
	public SvenskaModellFriesianSporthorseRegistret() {
		super( "Svenska Modell Friesian Sporthorse Registret", "smfshr", "" );
	        // Sized for one tracked bloodline, which is set at position 0.
	        bloodlines = new TrackedBloodLines(1);
	        bloodlines.setBloodline( 0, "Friesian", false );

	}
	
	/**
	 * Return true if this horse has reg1-number before any other.
	 * We have to decide his here since breed first is different for SMFSHR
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
		// Neither year nor breed appears in the string. regNo1 12 gives "SMFSH12".
		return "SMFSH"+regNo1;
	}

	
	public static void main( String[] args ) throws Exception { 
	    // No breed list is loaded here, unlike the registries that have one.
	    new SvenskaModellFriesianSporthorseRegistret();
	}

	
	/**
	 * Return the suggested next reg1-number as a string, used when adding new horses.
	 */
	public String getNextSuggestedReg1Numbers( String registryName ) {
		// The suggestion is one past the last registered horse's reg1-number, or "1" when none is
		// found.
		Horse aHorse = Horse.getRegisteredHorseWithLastRegNr( registryName, this );
		String horseNrString = "1";
		if ( aHorse!=null ) {
			horseNrString = ""+(aHorse.getRegNummer1()+1);
		}
		return horseNrString;
	} 
}
