/*
 * Implements a PRE/Lusitano model registry on top of HorseRegistry, with a fixed two-entry breed
 * table whose codes "A" and "L" appear in the registration strings it builds. Breed lookups,
 * display strings, horse ordering and the next-number suggestions all read that static table,
 * which main fills before constructing the registry. Ordering follows each horse's dual reg-nr
 * status: status 2 sorts by birth year and reg nr 2, and statuses 1 and 3 sort by breed, sex and
 * reg nr 1. Suggestions query the registry through one SelectHandler whose filters are changed
 * between calls.
 */
package Programs;

import NorriNor.Breed;
import NorriNor.Horse;
import NorriNor.SelectHandler;

import java.awt.Choice;
import java.util.Enumeration;



public class SvenskModellstambokforPRELusitano extends HorseRegistry {

    static final long serialVersionUID = 0;

    /**
     * Breed table indexed by choice position: entry 0 is PRE with number 1 and code "A", entry 1
     * is Lusitano with number 2 and code "L". It is static and set only by loadBreeds, so every
     * breed lookup below needs loadBreeds to have run first.
     */
    protected static Breed [] breeds;

	public SvenskModellstambokforPRELusitano() {
		super("Svenska Modellstambok för PRE/Lusitano","smspl","");
	}

	public Breed [] getBreedChoices() {
		 return breeds;
	}


	/**
	 * Maps a zero-based choice index to a breed number: index 0 gives 1 and index 1 gives 2, and
	 * any other index throws ArrayIndexOutOfBoundsException.
	 */
	protected int getBreedNumber(int indexNumber) {
		return breeds[indexNumber].getBreedNr();
	}


	public boolean addLeopardChoice() {
        return false;
    }

    public boolean addRoanColourBox() {
        return false;
    }

    public boolean addTobianoColourBox() {
        return false;
    }

    public boolean addFrameColourBox() {
        return false;
    }


    public boolean addSplashColourBox() {
        return false;
    }

    public boolean addWhiteColourBox() {
        return false;
    }

    public boolean addSilverDappleColourBox() {
        return false;
    }

    public boolean addChampagneColourBox() {
        return false;
    }



	public boolean showRaceTitles() {return false;}

    public boolean showMoldAndOwnerHistoryAbove() {
        return true;
    }






	public boolean usesRegNr2() {
		return true;
	}

	/**
	 * Linear search over the table; a breed number with no entry gives an empty name instead of
	 * failing.
	 */
	protected String getBreedName(int rasNr) {
		for (int i=0;i<breeds.length;i++) {
			if(breeds[i].isOfBreed(rasNr)) return breeds[i].getBreedName();
		}
		return "";
	}


    /**
     * Breed numbers start at 1 while choice indexes start at 0, hence the minus one, so a Lusitano
     * (breed 2) matches index 1. A horse not yet created is compared with index 0, so only a
     * selection other than the first counts as a change.
     */
    public boolean hasBreedChanged(boolean created, Choice breedChoice, Horse aHorse) {
		int breed = 0;
		if(created) breed = aHorse.getBreed()-1;
		return breedChoice.getSelectedIndex() != breed;
    }

	/**
	 * The static breed table must be filled before the constructor runs, so these two calls must
	 * stay in this order.
	 */
	public static void main(String [] arg) throws Exception {
		loadBreeds();
		new SvenskModellstambokforPRELusitano();
    }



	/**
	 * Builds "R", the breed code, "s" for gender 0 or "h" for any other gender, then the number.
	 * For example, breed 2, gender 0 and number 12 give "RLs12". A zero number is not blanked, and
	 * the year, model, breeder and id arguments are ignored.
	 */
	public String getReg1String(int regNo1, String regYear,int gender, int rasNr, String model,int yearOfBirth, String breederRegId,int id) {
		String regNr="R"+getBreedCode(rasNr);

		if(gender == 0)  regNr += "s";
		else			      regNr += "h";

		return regNr+regNo1;
	}

	protected String getBreedCode(int rasNr) {
		for (int i=0;i<breeds.length;i++) {
			if(breeds[i].isOfBreed(rasNr)) return breeds[i].getBreedCode();
		}
		return "";
	}

	/**
	 * Number 0 means none and gives "". Otherwise the last digits of the birth year follow the
	 * code: breed 1, born 2005, number 7 gives "RA05/7". The year needs at least two digits,
	 * because substring(2) throws on shorter text.
	 */
	public String longRegString(int regNo, int gender, int rasNr,int yearOfBirth) {
		if (regNo==0) return "";
		return "R"+getBreedCode(rasNr)+(yearOfBirth+"").substring(2)+"/"+regNo;
	}

	/**
	 * Scans every horse of this registry and returns the first whose reg nr 2 matches. With
	 * checkyear the birth year must match too, and a match with the wrong year keeps the scan
	 * going. Returns null when nothing matches.
	 */
	public Horse getHorseByRegNr2(int regNr, int year, boolean checkyear) {
		Enumeration elements = Horse.getHorses(getRegistryName());
		while (elements.hasMoreElements()) {
			Horse aHorse = (Horse)elements.nextElement();
			if(aHorse.getRegNummer2() == regNr) {
				if(!checkyear) return aHorse;
				if(aHorse.getYearOfBirth() == year) return aHorse;
			}
		}
		return null;

	}

	private static void loadBreeds() {
		breeds = new Breed [2];
		breeds [0] = new Breed(1,"A","PRE");
		breeds [1] = new Breed(2,"L","Lusitano");

	}


	/**
	 * Statuses 1 and 3 always set reg nr 1. Otherwise only gender 0 or 1 with a non-empty model
	 * and an age above 2 qualifies, so age 3 passes and age 2 does not.
	 */
	public boolean isSettingRegNo1(int regNrStatus, int gender, String modell, int age) {
		if(regNrStatus==3 || regNrStatus==1)
			return true;
		if(gender < 2 && modell != null && modell.length() > 0 && age > 2)
			return true;
		return false;
	}

	/**
	 * Orders by birth year, then by reg nr 2 within a year. An equal year and equal number give
	 * false, so a horse is never earlier than itself.
	 */
	public boolean hasEarlierRegistrationNumber2Than(Horse compareHorse, Horse firstHorse) {
		if(compareHorse.getYearOfBirth() < firstHorse.getYearOfBirth())
            return true;
		if(compareHorse.getYearOfBirth() == firstHorse.getYearOfBirth()) {
            if(compareHorse.getRegNummer2() < firstHorse.getRegNummer2())
                return true;
            else
                return false;
        }
        return false;
    }

	/**
	 * Breed number comes first, so every PRE (1) precedes every Lusitano (2). Within a breed a
	 * stallion precedes a mare, and same-sex horses compare by reg nr 1. Any other pairing, such
	 * as a mare against a stallion, returns false.
	 */
	public boolean hasEarlierRegistrationNumber1Than(Horse compareHorse, Horse firstHorse) {
		int cBreed = compareHorse.getBreed();
		int fBreed = firstHorse.getBreed();
		if(cBreed < fBreed) return true;
		if(cBreed == fBreed) {
			if ((compareHorse.isStallion(false) && firstHorse.isMare()))
                return true;
			if ((compareHorse.isStallion(false) && firstHorse.isStallion(false)) || (compareHorse.isMare() && firstHorse.isMare())) {
				if(compareHorse.getRegNummer1() < firstHorse.getRegNummer1())
                    return true;
				else
                    return false;
			}
            return false;
		}
        return false;
	}

	// statuses 1 and 3 are ordered by reg nr 1, status 2 by reg nr 2, status 0 comes last
	public boolean hasEarlierRegistrationNumberThan(Horse compareHorse, Horse firstHorse) {
		int firstHorseRegNrStatus = firstHorse.getDualRegNrStatus();
		int compareHorseRegNrStatus = compareHorse.getDualRegNrStatus();

		// With equal statuses the matching number decides. Status 0, or any value other than 1, 2
		// and 3, falls back to the id number.
		if (firstHorseRegNrStatus == compareHorseRegNrStatus) {
			if(firstHorseRegNrStatus == 2)
                return hasEarlierRegistrationNumber2Than(compareHorse,firstHorse);
			if(firstHorseRegNrStatus == 3 || firstHorseRegNrStatus == 1)
                return hasEarlierRegistrationNumber1Than(compareHorse,firstHorse);
			if (compareHorse.getIdNumber() < firstHorse.getIdNumber())
                return true;
			else
                return false;
		}
		// Statuses 1 and 3 share the reg nr 1 sequence, so they compare by it even when the two
		// statuses differ.
		if ((firstHorseRegNrStatus == 1 && compareHorseRegNrStatus == 3) ||
			(firstHorseRegNrStatus == 3 && compareHorseRegNrStatus == 1)
			)
            return hasEarlierRegistrationNumber1Than(compareHorse,firstHorse);

		// The remaining pairs have different statuses. Status 0 always goes last, and statuses 1
		// or 3 precede 2. For example, a compare horse with status 3 against a first horse with
		// status 2 returns true, while the reverse reaches the final false.
		if (compareHorseRegNrStatus == 0)
            return false;
		if (firstHorseRegNrStatus == 0)
            return true;
		if (compareHorseRegNrStatus == 1 || compareHorseRegNrStatus == 3)
			return true;
		return false;
	}


	/**
	 * One SelectHandler is reused: the first query filters on PRE and the register year, and the
	 * second switches only the breed. Each suggestion is the found horse's reg nr 2 plus one, or 1
	 * when no horse is found, for example "A/15, L/1".
	 */
	public String getNextSuggestedReg2Numbers(String registryName) {
		SelectHandler sh = new SelectHandler(registryName);
		sh.setIsRegistered(new Boolean(true));
		sh.setIsRegistered2(new Boolean(true));
		sh.setIsBreed(breeds[0]);
		sh.setRegisteredYear(new Integer(getRegisterYear()));

		Horse aAndalusianReg2 = Horse.getHorseWithLastRegNr(registryName,"regnr2", sh, this);

		sh.setIsBreed(breeds[1]);
		Horse aLusitanoReg2 = Horse.getHorseWithLastRegNr(registryName,"regnr2", sh, this);

        String andalusianReg2String = "1";
        String lusitanoReg2String = "1";
        if(aAndalusianReg2 != null) {
            andalusianReg2String = (aAndalusianReg2.getRegNummer2()+1)+"";
        }
        if(aLusitanoReg2 != null) {
            lusitanoReg2String = (aLusitanoReg2.getRegNummer2()+1)+"";
        }
        return "A/"+andalusianReg2String+", L/"+lusitanoReg2String;
	}

	/**
	 * The handler's filters stay set between queries, so the order of the setter calls picks each
	 * combination: PRE stallions, PRE mares, then Lusitano mares (the mare filter is still on),
	 * then Lusitano stallions. Each suggestion is the found reg nr 1 plus one, or 1 if none is
	 * found, for example "Ah4, As9, Lh1, Ls2".
	 */
	public String getNextSuggestedReg1Numbers(String registryName) {
        SelectHandler sh = new SelectHandler(registryName);
		sh.setIsRegistered(new Boolean(true));
		sh.setIsRegistered1(new Boolean(true));

        sh.setGenderStatusStallionOrGelding();

        sh.setIsBreed(breeds[0]);
		Horse aAndalusianStallionReg1 = Horse.getHorseWithLastRegNr(registryName,"regnr1", sh, this);

        sh.setGenderStatusMare();
        Horse aAndalusianMareReg1 = Horse.getHorseWithLastRegNr(registryName,"regnr1", sh, this);

		sh.setIsBreed(breeds[1]);
        Horse aLusitanoMareReg1 = Horse.getHorseWithLastRegNr(registryName,"regnr1", sh, this);

        sh.setGenderStatusStallionOrGelding();
        Horse aLusitanoStallionReg1 = Horse.getHorseWithLastRegNr(registryName,"regnr1", sh, this);

        String andalusianStallion1NrString = "1";
        String andalusianMare1NrString = "1";
        String lusitanoStallion1NrString = "1";
        String lusitanoMare1NrString = "1";

        if(aAndalusianStallionReg1 != null)   andalusianStallion1NrString = (aAndalusianStallionReg1.getRegNummer1()+1)+"";
        if(aLusitanoStallionReg1 != null)   lusitanoStallion1NrString = (aLusitanoStallionReg1.getRegNummer1()+1)+"";
        if(aAndalusianMareReg1 != null)   andalusianMare1NrString = (aAndalusianMareReg1.getRegNummer1()+1)+"";
        if(aLusitanoMareReg1 != null)   lusitanoMare1NrString = (aLusitanoMareReg1.getRegNummer1()+1)+"";


        return "Ah"+andalusianStallion1NrString+", As"+andalusianMare1NrString+", Lh"+lusitanoStallion1NrString+", Ls"+lusitanoMare1NrString;
	}

}
