/*
 * Sets up a registry with three breeds, numbers 1 to 3 and codes "", "K" and "F", kept in a static
 * array that main loads. Lookups go from number to code, code to number, and number to name.
 * Registration strings combine the breed code, the birth year, a breeder id and a padded number.
 * Sorting goes by lower breed number, then birth year, then breeder id, then number. The next
 * number comes from the last registered horse of the current register year.
 */
package Programs;

import NorriNor.Breed;
import NorriNor.Horse;
import NorriNor.SelectHandler;

import java.awt.Choice;

public class SvenskaModellTravRegistret extends HorseRegistry {
  static final long serialVersionUID = 0L;
	protected static NorriNor.Breed[] breeds;


  public  SvenskaModellTravRegistret() {
	 	super("Svenska Modell Trav Registret", "smtr", "");
  }

  public Breed[] getBreedChoices() {
    return breeds;
  }

  protected int getBreedNumber(int indexNumber) {
    return breeds[indexNumber].getBreedNr();
  }

  protected String getBreedCode(int rasNr) {
    for (int i = 0; i < breeds.length; i++) {
      if (breeds[i].isOfBreed(rasNr)) {
        return breeds[i].getBreedCode();
      }
    }
    return "";
  }

  /**
   * This is the static reverse lookup from code to breed number. It returns -1 when no breed has
   * the code.
   */
  protected static int getBreedNumber(String code) {
    for (int i = 0; i < breeds.length; i++) {
      if (breeds[i].isOfCode(code)) {
        return breeds[i].getBreedNr();
      }
    }
    return -1;
	}

	protected String getBreedName(int rasNr){
		for (int i = 0; i < breeds.length; i++) {
			if (breeds[i].isOfBreed(rasNr)){
				return breeds[i].getBreedName();
			}
		}
		return "";
	}

  public String getReg1String(int regNo1, String regYear, int gender, int rasNr, String model, int yearOfBirth, String breederRegId, int id) {
    // For example, breed 2, birth year 2014, empty breeder id and regNo1 3 give "K14-xx03". Breed
    // 1 has an empty code, which gives "14-xx03".
    return ""+getBreedCode(rasNr) + ("" + yearOfBirth).substring(2) + "-" + ("".equals(breederRegId) ? "xx" : breederRegId) + (regNo1<10 ? "0" : "") +  regNo1;
  }

  public static void main (String[] args) throws Exception{
    loadBreeds();
    new SvenskaModellTravRegistret();
  }

  private static void loadBreeds(){
    breeds = new Breed[3];
    breeds[0] = new Breed(1, "", "Varmblodstravare");
    breeds[1] = new Breed(2, "K", "Kallblodstravare");
    breeds[2] = new Breed(3, "F", "Finntravare");
  }

  public String getNextSuggestedReg1Numbers(String registryName){
    SelectHandler sh = new SelectHandler(registryName);
    sh.setIsRegistered(new Boolean(true));
    // Only horses registered in the current register year count. With none found the suggestion is
    // "1".
    sh.setRegisteredYear(new Integer(getRegisterYear()));
    Horse aHorse = Horse.getHorseWithLastRegNr(registryName, "regnr", sh, this);
    String horseNrString = "1";
    if (aHorse != null) {
      horseNrString = "" + (aHorse.getRegNummer1() + 1);
    }
    return horseNrString;
  }

  public String getBreedSortString(boolean inSwedish) {
    // The breed sort label is the ini text under the key "sortedPerType".
    return getIniFile().getText("sortedPerType", inSwedish);
  }


	public boolean addChampagneColourBox()  { return false; }
	public boolean addSilverDappleColourBox()  { return false; }
	public boolean addTobianoColourBox()  { return false; }
	public boolean addFrameColourBox()  { return false; }
	public boolean addLeopardChoice() { return false; }

    public boolean hasBreedChanged(boolean created, Choice breedChoice, Horse aHorse){
    	int breed = 0;
      if (created) { breed = aHorse.getBreed() - 1; }
			return breedChoice.getSelectedIndex() != breed;
    }




  public boolean hasEarlierRegistrationNumber1Than(Horse compareHorse, Horse firstHorse) {
    int fBreed = firstHorse.getBreed();
    int cBreed = compareHorse.getBreed();
    // Here a lower breed number counts as earlier, so breed 1 comes first.
    if (cBreed < fBreed) {
      return true;
    }
    if (fBreed == cBreed) {
      int fYearOfBirth = firstHorse.getYearOfBirth();
      int cYearOfBirth = compareHorse.getYearOfBirth();
      if (cYearOfBirth < fYearOfBirth) {
        return true;
      }
      if (cYearOfBirth == fYearOfBirth) {
        String fOwnRegId = firstHorse.getBreederRegId(getRegistryName());
        String cOwnRegId = compareHorse.getBreederRegId(getRegistryName());
        // Breeder ids are compared lexicographically with String.compareTo.
        if (cOwnRegId.compareTo(fOwnRegId) < 0) {
          return true;
        }
        // Only equal breeder ids go on to the number comparison. Any other pairing returns false.
        if (fOwnRegId.compareTo(cOwnRegId) == 0) {
          if (compareHorse.getRegNummer1() < firstHorse.getRegNummer1()) {
            return true;
          }
          return false;
        }
      }
    }
    return false;
  }


}
