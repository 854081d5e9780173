/*
 * Sets up a registry with no breed list. Its numbers are suggested from the last registered horse
 * of the current register year. Its registration string packs the birth year, a padded number, the
 * year and a gender digit into one code. Only two basic colours are offered, codes 9 and 1, held
 * at choice indices 0 and 1. The select, read and change methods all depend on that pairing.
 * Almost every colour box is switched off. Sorting uses only the registration year and the number.
 */
package Programs;

import NorriNor.Horse;
import NorriNor.HorseColor;
import NorriNor.SelectHandler;

import java.awt.Choice;

public class SvenskaModellStambokForFrieser extends HorseRegistry {
	static final long serialVersionUID = 0L;

  public SvenskaModellStambokForFrieser() {
  	super("Svenska Modell Stambok För Frieser", "smsf", "extension");
  }
  public String getNextSuggestedReg1Numbers(String registryName){
  	SelectHandler sh = new SelectHandler(registryName);
    sh.setIsRegistered(new Boolean(true));
    // The filter keeps only horses registered in the current register year. When none is found,
    // aHorse is null and the suggestion is "1".
    sh.setRegisteredYear(new Integer(getRegisterYear()));
    Horse aHorse = Horse.getHorseWithLastRegNr(registryName, "regnr", sh, this);
    String horseNrString = "1";
    if (aHorse != null) {
    	horseNrString = "" + (aHorse.getRegNummer1() + 1);
    }
    return horseNrString;
  }


  public String getReg1String(int regNo1, String regYear, int gender, int rasNr, String model, int yearOfBirth, String breederRegId, int id) {
  	String regNrString = "" + regNo1;
    if (regNo1 <10) {
    	regNrString = "0" + regNrString;
    }

    // The last digit encodes the gender
    if (gender == 0) {
      // For example, gender 0, birth year 2012, regNo1 4 and regYear "2015" give "M201204150". Any
      // other gender value ends the code in "1" instead.
      return "M" + yearOfBirth + regNrString + regYear.substring(2) + "0";
    }
    return "M" + yearOfBirth + regNrString + regYear.substring(2) + "1";
  }


  public static void main (String[] args) throws Exception{
    new SvenskaModellStambokForFrieser();
  }


	public boolean addChampagneColourBox()  { return false; }
	public boolean addBlackColourBox()  { return false; }
	public boolean addRoanColourBox()  { return false; }
	public boolean addGreyColourBox()  { return false; }
	public boolean addRabicanoColourBox()  { return false; }
	public boolean addSabinoColourBox()  { return false; }
	public boolean addSplashColourBox()  { return false; }
	public boolean addFrameColourBox()  { return false; }
	public boolean addTobianoColourBox()  { return false; }
	public boolean addWhiteColourBox()  { return false; }
	public boolean addBirdcatcherColourBox()  { return false; }
	public boolean addBendOrColourBox()  { return false; }
	public boolean addBrindleColourBox()  { return false; }
	public boolean addPangareColourBox()  { return false; }
	public boolean addSootyColourBox()  { return false; }
	public boolean addSmuttyColourBox()  { return false; }
	public boolean addLeopardChoice() { return false; }
	public boolean addCremeChoice() { return false; }
  public boolean showMoldAndOwnerHistoryAbove() { return true; }
	public boolean showMoldImageSeparateFromText() { return true; }
  public boolean showRaceTitles() { return false; }
  public boolean showFriesianSystem() { return true; }

	public void setBasicChoices(Choice basicChoice, boolean inSwedish) {
		// Code 9 is added first and code 1 second, so index 0 means 9 and index 1 means 1.
		// selectBasicColor, getBasicColor and hasBasicColorChanged all assume this order.
		basicChoice.add(HorseColor.getBasicString(getIniFile(), 9, inSwedish));     
		basicChoice.add(HorseColor.getBasicString(getIniFile(), 1, inSwedish));     
	}

	public void selectBasicColor(Choice basicChoice, HorseColor color) {
		int base = color.getBasic();
		// Any code other than 9 selects index 1.
		if (base == 9) {
			basicChoice.select(0);
		} else {
			basicChoice.select(1);
		}
	}

	public int getBasicColor(Choice basicChoice) {
    int selected = basicChoice.getSelectedIndex();
    if (selected == 0) {
			return 9;
    }
    // Index 1, and also -1 when nothing is selected, both read back as code 1.
    return 1;
	}

  public boolean hasBasicColorChanged(Choice aChoice, HorseColor color){
		int basic = color.getBasic();
		if (basic == 9) {
			return aChoice.getSelectedIndex() != 0;
		}
		return aChoice.getSelectedIndex() != 1;
  }

  /**
   * Breed is ignored here. An earlier registration year wins, then a lower number, and equal
   * horses return false.
   */
  public boolean hasEarlierRegistrationNumber1Than(Horse compareHorse, Horse firstHorse) {
  	int fRegNrYear = firstHorse.getRegYearAsInt();
    int cRegNrYear = compareHorse.getRegYearAsInt();
    if (cRegNrYear < fRegNrYear) { return true; }
    if (cRegNrYear == fRegNrYear) {
      if (compareHorse.getRegNummer1() < firstHorse.getRegNummer1()) {
        return true;
      }
      return false;
    }
    return false;
  }
}
