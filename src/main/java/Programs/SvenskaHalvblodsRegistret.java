/*
 * Implements a half-blood model registry on HorseRegistry whose breed names, codes and choices
 * come from a MultipleBreedsRegistryIniFile rather than from a fixed table. createRegistryIniFile
 * builds and loads that ini file, and every breed accessor casts iniFile back to that type, so the
 * two must stay in step. Reg nr 2 follows a parity rule: gender 0 takes odd numbers and other
 * genders take even ones. controlRegNr2 enforces this rule, and getNextSuggestedReg2Numbers keeps
 * to it. Ordering follows the dual reg-nr status, comparing reg nr 1 before sex and ignoring
 * breed.
 */
package Programs;

import NorriNor.Breed;
import NorriNor.Horse;
import NorriNor.HorseRegistryIniFile;
import NorriNor.MultipleBreedsRegistryIniFile;
import NorriNor.SelectHandler;

import java.awt.Choice;
import java.util.Enumeration;



public class SvenskaHalvblodsRegistret extends HorseRegistry {

    static final long serialVersionUID = 0;
    /**
     * Passed as the fallback argument to the ini file's getBreedCode, so it can appear in long
     * registration strings.
     */
    public static final String BREED_CODE_OTHERS = "10";


    public SvenskaHalvblodsRegistret() {
        super("Svenska Modell Halvblods Registret","smhr","");
    }





    public boolean showMoldAndOwnerHistoryAbove() {
        return true;
    }


    /**
     * The cast assumes iniFile came from createRegistryIniFile below. Any other
     * HorseRegistryIniFile type makes it throw ClassCastException.
     */
    private MultipleBreedsRegistryIniFile getBreedIniFile() {
        return (MultipleBreedsRegistryIniFile)iniFile;
    }

    protected String getBreedCode(int rasNr) {
        return getBreedIniFile().getBreedCode(rasNr,BREED_CODE_OTHERS);
    }

    public Breed [] getBreedChoices() {
        return getBreedIniFile().getBreedChoices();
    }

    protected int getBreedNumber(int indexNumber) {
        return getBreedIniFile().getBreedNumber(indexNumber);
    }

    protected String getBreedName(int rasNr) {
        return getBreedIniFile().getBreedName(rasNr);
    }


    public boolean showNobleBlood() { return true;}

    public boolean usesRegNr2() {
        return true;
    }



    public static void main(String args[]) throws Exception {
        new SvenskaHalvblodsRegistret();
    }




    /**
     * Zero gives "". Otherwise the result is "MHS " for gender 0 or "MHH " for any other gender,
     * followed by the number, for example "MHH 27". Breed and year play no part.
     */
    public String getReg1String(int regNo1, String regYear,int gender, int rasNr, String model,int yearOfBirth, String breederRegId,int id) {
        if (regNo1==0) return "";
        String regNr="MH";
        if(gender == 0)  regNr += "S ";
        else			      regNr += "H ";
        return regNr+regNo1;
    }

    /**
     * Pads the number to four digits: breed code "10", born 1998, number 42 gives "M10-98-0042".
     * Numbers of 10000 or more get no padding, and the year needs at least two digits for
     * substring(2).
     */
    public String longRegString(int regNo, int gender, int rasNr,int yearOfBirth) {
        if (regNo==0) return "";
        String regString = "M"+getBreedCode(rasNr)+"-"+(yearOfBirth+"").substring(2)+"-";
        if(regNo <10) regString+="000";
        else if(regNo <100) regString+="00";
        else if(regNo <1000) regString+="0";
        return regString+regNo;
    }




    /**
     * The parity rule applies only to gender 2 or to a horse with no model; every other horse goes
     * straight to the inherited checks. IEEEremainder returns 0 for even values and ±1 for odd
     * ones. With gender 2, number 5 returns the "stallionsMustHaveEven" text and number 6 passes
     * on to super.
     */
    protected String controlRegNr2(int regNo2, String regYear,int gender, int breed, String modell,int yearOfBirth, String oldRegNr2, String compareName,int id) {

        if(gender == 2 || modell == null || modell.length() == 0) {
            boolean regNoIsEven = Math.IEEEremainder(regNo2,2)==0;
            if (gender == 0 && regNoIsEven)
                return iniFile.getText("maresMustHaveOdd");
            if (gender > 0 && !regNoIsEven)
                return iniFile.getText("stallionsMustHaveEven");
        }
        return super.controlRegNr2(regNo2, regYear,gender, breed, modell, yearOfBirth,oldRegNr2, compareName, id) ;
    }


    /**
     * Year and checkyear are ignored. The first horse with that reg nr 2 is returned, or null if
     * there is none.
     */
    public Horse getHorseByRegNr2(int regNr, int year, boolean checkyear) {
        Enumeration elements = Horse.getHorses(getRegistryName());
        while (elements.hasMoreElements()) {
            Horse aHorse = (Horse)elements.nextElement();
            if(aHorse.getRegNummer2() == regNr)
                return aHorse;
        }
        return null;

    }





    public boolean hasBreedChanged(boolean created, Choice breedChoice, Horse aHorse) {
        int breed = 0;
        if(created) breed = aHorse.getBreed()-1;
        return breedChoice.getSelectedIndex() != breed;
    }

    public HorseRegistryIniFile createRegistryIniFile(String folder, String registryName) throws Exception {
        MultipleBreedsRegistryIniFile iniFile = new MultipleBreedsRegistryIniFile(folder,registryName);
        iniFile.loadProperties();
        return iniFile;
    }


    /**
     * Statuses 1 and 3 always set reg nr 1. Otherwise gender 0 or 1 with a non-empty model
     * qualifies at any age.
     */
    public boolean isSettingRegNo1(int regNrStatus, int gender, String modell, int age) {
        if(regNrStatus==3 || regNrStatus==1)
            return true;
        if(gender < 2 && modell != null && modell.length() > 0)
            return true;
        return false;
    }

    public boolean hasEarlierRegistrationNumber2Than(Horse compareHorse, Horse firstHorse) {
        if(compareHorse.getRegNummer2() < firstHorse.getRegNummer2())
            return true;
        return false;
    }

    /**
     * Reg nr 1 decides first, whatever the breed. On a tie a stallion precedes a mare, and every
     * other tie returns false.
     */
    public boolean hasEarlierRegistrationNumber1Than(Horse compareHorse, Horse firstHorse) {
        int cReg1 = compareHorse.getRegNummer1();
        int fReg1 = firstHorse.getRegNummer1();
        if(cReg1 < fReg1) return true;
        if(cReg1 == fReg1) {
            if ((compareHorse.isStallion(false) && firstHorse.isMare()))
                return true;
            else
                return false;
        }
        return false;
    }


    // statuses 1 and 3 are ordered by reg nr 1, status 2 by reg nr 2, status 0 comes last
    public boolean hasEarlierRegistrationNumberThan(Horse compareHorse, Horse firstHorse) {
        int firstHorseRegNrStatus = firstHorse.getDualRegNrStatus();
        int compareHorseRegNrStatus = compareHorse.getDualRegNrStatus();

        // With equal statuses, status 2 compares reg nr 2, statuses 1 and 3 compare reg nr 1, and
        // any other value falls back to the id number.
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

        if ((firstHorseRegNrStatus == 1 && compareHorseRegNrStatus == 3) ||
            (firstHorseRegNrStatus == 3 && compareHorseRegNrStatus == 1)
            )
            return hasEarlierRegistrationNumber1Than(compareHorse,firstHorse);

        // For different statuses outside the 1/3 pair, status 0 goes last, and 1 or 3 precede 2.
        if (compareHorseRegNrStatus == 0)
            return false;
        if (firstHorseRegNrStatus == 0)
            return true;
        if (compareHorseRegNrStatus == 1 || compareHorseRegNrStatus == 3)
            return true;
        return false;
    }

    /**
     * Even and odd numbers form separate sequences, so each suggestion is the last found number
     * plus two: a last even 14 and a last odd 13 give "16 (m-h) 15 (m-s)". When nothing is found
     * the defaults are 2 and 1.
     */
    public String getNextSuggestedReg2Numbers(String registryName) {
        SelectHandler sh = new SelectHandler(registryName);
        sh.setIsRegistered(new Boolean(true));
        sh.setIsRegistered2(new Boolean(true));
        sh.setIsRegistered2Even();

        Horse aStallionReg2 = Horse.getHorseWithLastRegNr(registryName,"regnr2", sh, this);

        sh.setIsRegistered2Odd();
        Horse aMareReg2 = Horse.getHorseWithLastRegNr(registryName,"regnr2", sh, this);

        String stallion2NrString = "2";
        String mare2NrString = "1";
        if(aStallionReg2 != null) {
            int stallion2Nr = aStallionReg2.getRegNummer2();
            stallion2NrString = (stallion2Nr+2)+"";
        }
        if(aMareReg2 != null) {
            int mare2Nr = aMareReg2.getRegNummer2();
            // A last value of 0 becomes -1, so the suggestion is 1, the first odd number, rather
            // than 2.
            if (mare2Nr == 0)  mare2Nr = -1;
            mare2NrString = (mare2Nr+2)+"";
        }
        return stallion2NrString+" (m-h) "+mare2NrString+" (m-s)";
    }

    /**
     * Reuses one handler and switches only the gender filter between the two queries. Each result
     * is the last reg nr 1 plus one, or 1 when none is found, for example "28 (H) 13 (S) "
     * including its trailing space.
     */
    public String getNextSuggestedReg1Numbers(String registryName) {
        SelectHandler sh = new SelectHandler(registryName);
        sh.setIsRegistered(new Boolean(true));
        sh.setIsRegistered1(new Boolean(true));
        sh.setGenderStatusStallionOrGelding();

        Horse aStallionReg1 = Horse.getHorseWithLastRegNr(registryName,"regnr1", sh, this);

        sh.setGenderStatusMare();
        Horse aMareReg1 = Horse.getHorseWithLastRegNr(registryName,"regnr1", sh, this);

        String stallion1NrString = "1";
        String mare1NrString = "1";

        if(aStallionReg1 != null)   stallion1NrString = (aStallionReg1.getRegNummer1()+1)+"";
        if(aMareReg1 != null)   mare1NrString = (aMareReg1.getRegNummer1()+1)+"";

        return stallion1NrString+" (H) "+mare1NrString+" (S) ";
    }

}
