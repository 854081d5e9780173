/*
 * Sets up a model registry with two breeds, numbers 1 and 2 and codes "SMSPR" and "eng", kept in a
 * static array that main fills first. Index and number lookups and breed-change checks work
 * against that array. Registration strings join a breed prefix, the year and a padded number. Four
 * basic colours, codes 0 to 3, are offered and most colour boxes are off. Sorting puts breed 2
 * first, then the earlier year, then the lower number. Next numbers are suggested separately for
 * each breed.
 */
package Programs;

import NorriNor.Breed;
import NorriNor.Horse;
import NorriNor.HorseColor;

import java.awt.Choice;

public class SvenskaModellSuffolkPunchRegistret extends HorseRegistry {
		static final long serialVersionUID = 0L;
		/**
		 * Stays null until loadBreeds runs, and every breed method indexes it.
		 */
		protected static NorriNor.Breed[] breeds;


	  public SvenskaModellSuffolkPunchRegistret() {
	  	super("Svenska Modell Suffolk Punch Registret", "smspr", "");
	  }
	  public String getReg1String(int regNo1, String regYear, int gender, int rasNr, String model, int yearOfBirth, String breederRegId, int id) {
	  	String regNr = "SMSPR";
	    if (rasNr ==2) { regNr = "eng"; }
	    // For example, regNo1 12 with regYear "2016" gives "SMSPR1612" for breed 1 and "eng1612"
	    // for breed 2. Any rasNr other than 2 gets the "SMSPR" prefix.
	    return regNr + regYear.substring(2) + (regNo1<10?"0":"") + regNo1;
	  }

	  public static void main (String[] args) throws Exception{
	  	// The breeds must be loaded before the registry is built, because the breed methods read
	  	// the static array.
	  	loadBreeds();
	    new SvenskaModellSuffolkPunchRegistret();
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
	  public boolean addSilverDappleColourBox() { return false; }

	  public Breed[] getBreedChoices(){
			return breeds;
		}
	
		/**
		 * The index is a position in breeds, so index 1 returns breed number 2.
		 */
		protected int getBreedNumber(int indexNumber){
			return breeds[indexNumber].getBreedNr();
		}

		/**
		 * Returns an empty string when no breed has this number.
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
	      // When created is false the expected index is 0. Otherwise breed number minus one gives
	      // the choice index, for example 1 for breed 2.
	      if (created) { breed = aHorse.getBreed() - 1; }
				return breedChoice.getSelectedIndex() != breed;
	    }
    
	    private static void loadBreeds(){
	  		breeds = new Breed[2];
	  		breeds[0] = new Breed(1, "SMSPR", "Suffolk Punch");
	  		breeds[1] = new Breed(2, "eng", "Suffolk Punch, FS");
	    }

		public void setBasicChoices(Choice basicChoice, boolean inSwedish) {
	  	// Basic codes 0 to 3 are added in order, so each choice index equals its colour code.
	  	basicChoice.add(HorseColor.getBasicString(getIniFile(), 0, inSwedish));     
	  	basicChoice.add(HorseColor.getBasicString(getIniFile(), 1, inSwedish));     
	  	basicChoice.add(HorseColor.getBasicString(getIniFile(), 2, inSwedish));     
	  	basicChoice.add(HorseColor.getBasicString(getIniFile(), 3, inSwedish));     
		}


	  public boolean showRaceTitles() { return false; }

		public String getNextSuggestedReg1Numbers(String registryName){
	  	// Each breed keeps its own sequence. Its suggestion is the last number in that breed plus
	  	// one, or "1" when Horse returns null.
	  	Horse aFSHorse = Horse.getRegisteredHorseWithLastRegNrInBreed(registryName, breeds[1], this);
	  	Horse aSPHorse = Horse.getRegisteredHorseWithLastRegNrInBreed(registryName, breeds[0], this);
			String aFSNrString = "1";
	    String aSPNrString = "1";
	    if (aFSHorse != null) {
	    	aFSNrString = ""+(aFSHorse.getRegNummer1() + 1);
	    }
	    if (aSPHorse != null) {
	    	aSPNrString = ""+(aSPHorse.getRegNummer1() + 1);
	    }
	    // Equal suggestions collapse to one. Otherwise the result looks like "8 (SP) 2 (eng)".
	    if (aFSNrString.equals(aSPNrString)) {
	    	return aSPNrString;
	    } else {
	    	return aSPNrString + " (SP) " + aFSNrString + " (eng)";
	    }
	  }

	  public boolean hasEarlierRegistrationNumber1Than(Horse compareHorse, Horse firstHorse) {

				int cBreed = compareHorse.getBreed();
		  	int fBreed = firstHorse.getBreed();
		  	// A higher breed number counts as earlier, so breed 2 sorts ahead of breed 1.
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

}
