/*
 * Supplies this registry's rules for building registration numbers, suggesting the next free ones,
 * and ordering horses by registration. getReg1String formats a number from gender, sequence number
 * and year. getNextSuggestedReg1Numbers asks Horse for the highest-numbered stallion or gelding
 * and mare of the current register year and proposes the next values.
 * hasEarlierRegistrationNumber1Than orders two horses by year, then number, then gender.
 */
package Programs;

import NorriNor.Horse;
import NorriNor.SelectHandler;

public class NationalShowHorseRegistret extends HorseRegistry {
	static final long serialVersionUID = 0;	

	public NationalShowHorseRegistret() {
		super("National Showhorse Registret", "nshr", "");
	}


	public String getReg1String(int regNo1, String regYear, int gender,
			int rasNr, String model, int yearOfBirth,
			String breederRegId, int id) {		
		// Gender 0 adds "S ", any other value adds "H ". substring(2) drops the first two
		// characters of the year, so regNo1 5 with a four-character year "abcd" gives "NSHMS
		// 5/cd".
		String regNr = "NSHM";
		if (gender == 0) {
			regNr = regNr + "S ";
		} else {
			regNr = regNr + "H ";
		}
		regNr = regNr + regNo1 + "/" + regYear.substring(2);
		return regNr;
	}

	public static void main(String[] args) throws Exception {
		new NationalShowHorseRegistret();
	}

	public String getNextSuggestedReg1Numbers(String registryName) {
		SelectHandler sh = new SelectHandler(registryName);
		// The same handler is reused for both queries, so the gender filter must be switched
		// between the two calls.
		sh.setIsRegistered(new Boolean(true));
		sh.setRegisteredYear(new Integer(this.getRegisterYear()));
		sh.setGenderStatusStallionOrGelding();
		Horse aStallion = Horse.getHorseWithLastRegNr(registryName, "regnr", sh, this);
		sh.setGenderStatusMare();
		Horse aMare = Horse.getHorseWithLastRegNr(registryName, "regnr", sh, this);
		
		String stallionNrString = "01";
		String mareNrString = "01";
		
		if (aStallion != null) {
			// The next number is the highest found plus one, padded to two digits: a last stallion
			// numbered 7 gives "08".
			stallionNrString = new Integer(aStallion.getRegNummer1() + 1).toString();
			if (stallionNrString.length() == 1) {
				stallionNrString = "0" + stallionNrString;
			}
		}
		if (aMare != null) {
			mareNrString = new Integer(aMare.getRegNummer1() + 1).toString();
			if (mareNrString.length() == 1) {
				mareNrString = "0" + mareNrString;
			}
		}
		// Equal numbers are returned once; otherwise both are labelled, as in "08 (H) 01 (S)" when
		// no mare is registered yet.
		if (stallionNrString.equals(mareNrString)) {
			return stallionNrString;
		} else {
			return stallionNrString + " (H) " + mareNrString + " (S)";
		}
	}
	
	public boolean hasEarlierRegistrationNumber1Than(Horse compareHorse, Horse firstHorse) {
		int fRegNrYear = firstHorse.getRegYearAsInt();
		int cRegNrYear = compareHorse.getRegYearAsInt();
		if (cRegNrYear < fRegNrYear) {
			return true;
		} else if (cRegNrYear == fRegNrYear) {
			int fRegNo = firstHorse.getRegNummer1();
			int cRegNo = compareHorse.getRegNummer1();
			if (cRegNo < fRegNo) {
				return true;
			} else if (cRegNo == fRegNo) {
				// When year and number are equal, compareHorse is earlier only if firstHorse is a
				// mare and compareHorse is not.
				if (firstHorse.isMare() && !compareHorse.isMare()) {
					return true;
				}
			}
		}
		return false;
	}

	public boolean addLeopardChoice() {
		return false;
	}
	public boolean showRaceTitles() {
		return false;
	}
	public boolean showNobleBlood() {
		return true;
	}
}
