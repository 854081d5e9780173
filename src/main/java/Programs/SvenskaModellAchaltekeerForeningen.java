/*
 * Implements a model registry on HorseRegistry with one running reg nr 1 shared by all horses.
 * Several colour boxes are switched off, and registration strings are "MAT" plus the number.
 * Horses compare by reg nr 1 alone, and the next number comes from the last registered horse.
 */
package Programs;

import NorriNor.Horse;
import NorriNor.SelectHandler;



public class SvenskaModellAchaltekeerForeningen extends HorseRegistry {

    static final long serialVersionUID = 0;

	public SvenskaModellAchaltekeerForeningen() {
		super("Svenska Modell Achaltekeerföreningen","smatf","");
	}


	public boolean addChampagneColourBox() { return false;}
	public boolean addBlackColourBox() { return false;}
	public boolean addSilverDappleColourBox() { return false;}
	public boolean addLeopardChoice() { return false;}
	public boolean addRoanColourBox() { return false;}
	public boolean addSplashColourBox() { return false;}
	public boolean addFrameColourBox() { return false;}
	public boolean addTobianoColourBox() { return false;}


	public boolean showMoldAndOwnerHistoryAbove() { return true;}
	public boolean showMoldImageSeparateFromText() { return true;}


	/**
	 * Only the number is used: 15 gives "MAT15", and 0 gives "MAT0" because zero is not blanked.
	 */
	public String getReg1String(int regNo1, String regYear,int gender, int rasNr, String model,int yearOfBirth, String breederRegId,int id) {
		return "MAT"+ regNo1;
	}


    public boolean hasEarlierRegistrationNumber1Than(Horse compareHorse, Horse firstHorse) {
        if(compareHorse.getRegNummer1() < firstHorse.getRegNummer1())
            return true;
        return false;
    }



	/**
	 * Filters only on being registered and queries the "regnr" column. The suggestion is the found
	 * horse's reg nr 1 plus one, or 1 if no horse is found.
	 */
	public String getNextSuggestedReg1Numbers(String registryName) {
		SelectHandler sh = new SelectHandler(registryName);
		sh.setIsRegistered(new Boolean(true));

		Horse aHorse= Horse.getHorseWithLastRegNr(registryName,"regnr", sh, this);

		String horseNrString = "1";
		if(aHorse != null) {
			horseNrString = (aHorse.getRegNummer1()+1)+"";
		}
		return horseNrString;
	}

	public static void main(String args[]) throws Exception  {
		new SvenskaModellAchaltekeerForeningen();
	}
}
