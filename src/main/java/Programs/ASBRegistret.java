/*
 * Supplies one horse registry's registration rules: how a first registration number is formatted,
 * which number is suggested next, and how two horses are ordered by registration. Its other
 * overrides return fixed display flags.
 */
package Programs;

import NorriNor.Horse;
import NorriNor.SelectHandler;

public class ASBRegistret extends HorseRegistry {
	
	final static long serialVersionUID = 0;

	public ASBRegistret() {
		super("ASBRegistret", "asbr", "");
	}
	
	@Override
	public String getNextSuggestedReg1Numbers(String registryName) {
		SelectHandler sh = new SelectHandler(registryName);
		sh.setIsRegistered(new Boolean(true));
		sh.setRegisteredYear(new Integer(getRegisterYear()));
		sh.setGenderStatusStallionOrGelding();
		Horse aStallion = Horse.getHorseWithLastRegNr(registryName, "regnr", sh, this);
		sh.setGenderStatusMare();
		Horse aMare = Horse.getHorseWithLastRegNr(registryName, "regnr", sh, this);
		String stallionNrString = "01";
		String mareNrString = "01";
		if (aStallion != null) {
			stallionNrString = "" + (aStallion.getRegNummer1()+1);
			if (stallionNrString.length() == 1) stallionNrString = "0" + stallionNrString;
		}
		if (aMare != null) {
			mareNrString = "" + (aMare.getRegNummer1()+1);
			if (mareNrString.length() == 1) mareNrString = "0" + mareNrString;
		}
		// When both sides reach the same next number, one value is shown instead of two.
		if (stallionNrString.equals(mareNrString)) return stallionNrString;
		else return stallionNrString + " (H) " + mareNrString + " (S)";
	}

	@Override
	public String getReg1String(int regNo1, String regYear, int gender, int rasNr, String model, int yearOfBirth, String breederRegId, int id) {
		String regNr = "ASBM";
		// Gender 0 gets S and any other value gets H; numbers below 10 get a leading zero, and the
		// year loses its first two characters. Gender 1 with number 5 gives ASBMH 05/ followed by
		// the rest of the year.
		if (gender == 0) regNr += "S ";
		else regNr += "H ";
		if (regNo1 < 10) regNr += "0";
		regNr += regNo1 + "/" + regYear.substring(2);
		
		return regNr;
	}

	public static void main(String[] args) throws Exception {
		new ASBRegistret();
	}	
	
	@Override
	public boolean hasEarlierRegistrationNumber1Than(Horse compareHorse, Horse firstHorse) {
		int fRegNrYear = firstHorse.getRegYearAsInt();
		int cRegNrYear = compareHorse.getRegYearAsInt();
		if (cRegNrYear < fRegNrYear) return true;
		else if (cRegNrYear == fRegNrYear) {
			int fRegNo1 = firstHorse.getRegNummer1();
			int cRegNo1 = compareHorse.getRegNummer1();
			if (cRegNo1 < fRegNo1) return true;
			else if (cRegNo1 == fRegNo1) {
				if (firstHorse.isMare() && !compareHorse.isMare()) return true;
				else return false;
			} else return false;
		} else return false;
	}

	@Override
	public boolean addLeopardChoice() { return false; }

	@Override
	public boolean showMoldAndOwnerHistoryAbove() {  return true; }
	@Override
	public boolean showMoldImageSeparateFromText() { return true; }
	@Override
	public boolean showRaceTitles() { return false; }
}
