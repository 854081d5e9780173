/*
 * Sets up a model registry with two breeds, numbers 1 and 2, kept in a static array that main
 * fills before it builds the registry. The breed lookups map a choice index or a breed number onto
 * that array. Registration strings join a breed prefix, the year and a padded number. Sorting puts
 * breed 2 first, then the earlier year, then the lower number. Next numbers are suggested
 * separately for each breed.
 */
package Programs;

import NorriNor.Breed;
import NorriNor.Horse;

import java.awt.Choice;

public class SvenskaModellShetlandsponnyRegistret extends HorseRegistry {
		static final long serialVersionUID = 0L;
		/**
		 * Stays null until loadBreeds runs, so any breed method called before main has loaded it
		 * throws NullPointerException.
		 */
		protected static NorriNor.Breed[] breeds;


	  public SvenskaModellShetlandsponnyRegistret() {
	  	super("Svenska Modell Shetlandsponny Registret", "smshpr", "");
	  }
		
  	
	  public Breed[] getBreedChoices(){
			return breeds;
		}
	
		protected int getBreedNumber(int indexNumber){
			return breeds[indexNumber].getBreedNr();
		}
	
		/**
		 * Scans the array in order and returns an empty string when no breed matches.
		 */
		protected String getBreedName(int rasNr){
			for (int i = 0; i < breeds.length; i++) {
				if (breeds[i].isOfBreed(rasNr)){
					return breeds[i].getBreedName();
				}
			}
			return "";
		}
  	

    public boolean hasBreedChanged(boolean created, Choice breedChoice, Horse aHorse){
    	int breed = 0;
      // When created is false the expected index is 0. Otherwise it is the breed number minus one,
      // so breed 2 maps to index 1, which relies on the choice listing breeds in array order.
      if (created) { breed = aHorse.getBreed() - 1; }
			return breedChoice.getSelectedIndex() != breed;
    }
    
    private static void loadBreeds(){
  		breeds = new Breed[2];
  		breeds[0] = new Breed(1, "MSP", "Shetland");
  		breeds[1] = new Breed(2, "p", "Shetland, FS");
    }

	  public boolean hasEarlierRegistrationNumber1Than(Horse compareHorse, Horse firstHorse) {
			int cBreed = compareHorse.getBreed();
	  	int fBreed = firstHorse.getBreed();
	  	// A higher breed number counts as earlier, so breed 2 horses sort ahead of breed 1.
	  	if (cBreed > fBreed) { return true; }
	   	if (cBreed == fBreed) {
	      int fRegNrYear = firstHorse.getRegYearAsInt();
	      int cRegNrYear = compareHorse.getRegYearAsInt();
	    	if (cRegNrYear < fRegNrYear) { return true; }
	      if (cRegNrYear == fRegNrYear) {
        	if (compareHorse.getRegNummer1() < firstHorse.getRegNummer1()) {
            return true;
          }
				return false;
	 		}
	   }
	   return false;
    }


  public String getReg1String(int regNo1, String regYear, int gender, int rasNr, String model, int yearOfBirth, String breederRegId, int id) {
  	String regNr = "MSP ";
    if (rasNr ==2) { regNr = "p"; }
    // For example, regNo1 7 with regYear "2015" gives "MSP 1507" for breed 1 and "p1507" for breed
    // 2. regYear needs at least two characters.
    return regNr + regYear.substring(2) + (regNo1<10?"0":"") + regNo1;
  }


  public static void main (String[] args) throws Exception{
  	loadBreeds();
    new SvenskaModellShetlandsponnyRegistret();
  }

	public String getNextSuggestedReg1Numbers(String registryName){
  	Horse aFSHorse = Horse.getRegisteredHorseWithLastRegNrInBreed(registryName, breeds[1], this);
  	Horse aMSPHorse = Horse.getRegisteredHorseWithLastRegNrInBreed(registryName, breeds[0], this);
		String aFSNrString = "1";
    String aMSPNrString = "1";
    if (aFSHorse != null) {
    	aFSNrString = ""+(aFSHorse.getRegNummer1() + 1);
    }
    if (aMSPHorse != null) {
    	aMSPNrString = ""+(aMSPHorse.getRegNummer1() + 1);
    }
    // Equal next numbers collapse to one value. Otherwise both are shown, as in "5 (MSP) 3 (p)".
    if (aFSNrString.equals(aMSPNrString)) {
    	return aMSPNrString;
    } else {
    	return aMSPNrString + " (MSP) " + aFSNrString + " (p)";
    }
  }

	public boolean addChampagneColourBox()  { return false; }
	public boolean addSplashColourBox()  { return false; }
	public boolean addFrameColourBox()  { return false; }
	public boolean addLeopardChoice() { return false; }

}
