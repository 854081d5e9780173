/*
 * Models a riding pony registry whose breed data comes from a MultipleBreedsRegistryIniFile built
 * by createRegistryIniFile. Horses carry two registration numbers. Number 1 is formatted with a
 * mare or stallion prefix and counted separately for stallions and mares. Number 2 is checked by
 * parity, odd for mares and even for others, and suggested in steps of two.
 * hasEarlierRegistrationNumberThan uses each horse's dual registration status to pick which
 * number, or the id, decides the order, and it delegates to the two per-number comparisons.
 */
package Programs;

import NorriNor.Breed;
import NorriNor.Horse;
import NorriNor.HorseRegistryIniFile;
import NorriNor.MultipleBreedsRegistryIniFile;
import NorriNor.SelectHandler;

import java.awt.Choice;
import java.util.Enumeration;

public class SvenskaRidponnyregistret extends HorseRegistry {

    static final long serialVersionUID = 0L;
    /**
     * Passed with every breed number to the ini file's getBreedCode.
     */
    public static final String BREED_CODE_OTHERS = "10";

    /**
     * Constructor for SvenskaRidponnyregistret.
     */
    public SvenskaRidponnyregistret() {
        super("Svenska Ridponnyregistret", "srpr", "");
    }

    private MultipleBreedsRegistryIniFile getBreedIniFile() {
        // The cast holds only because createRegistryIniFile builds a
        // MultipleBreedsRegistryIniFile; any other ini file type would raise ClassCastException
        // here.
        return (MultipleBreedsRegistryIniFile) iniFile;
    }

    @Override
    public Breed[] getBreedChoices() {
        return getBreedIniFile().getBreedChoices();
    }

    @Override
    protected int getBreedNumber(int indexNumber) {
        return getBreedIniFile().getBreedNumber(indexNumber);
    }

    @Override
    protected String getBreedName(int rasNr) {
        return getBreedIniFile().getBreedName(rasNr);
    }

    protected String getBreedCode(int rasNr) {
        return getBreedIniFile().getBreedCode(rasNr, BREED_CODE_OTHERS);
    }

    @Override
    public boolean usesRegNr2() {
        return true;
    }

    @Override
    public boolean showMoldAndOwnerHistoryAbove() {
        return true;
    }

    public boolean showNobleBlood() {
        return true;
    }

    public static void main(String[] args) throws Exception {
        new SvenskaRidponnyregistret();
    }

    @Override
    public String getReg1String(int regNo1, String regYear, int gender, int rasNr, String model,
            int yearOfBirth, String breederRegId, int id) {

        // Zero stands for no number 1, which renders as an empty string.
        if (regNo1 == 0)
            return "";

        String regNr = "MRP";

        // Gender 0 gets "MRPS " and every other gender "MRPH "; e.g. a mare with number 123 gives
        // "MRPS 123".
        if (gender == 0) {
            // mare - Sto
            regNr += "S ";
        } else {
            // stallion or gelding - Hingst
            regNr += "H ";
        }

        return regNr + regNo1;
    }

    @Override
    public String longRegString(int regNo, int gender, int rasNr, int yearOfBirth) {

        // Builds "M", breed code, "-", last two digits of the birth year, "-", then the number
        // padded to four digits. Example: number 42 born 2012 gives "M" + code + "-12-0042";
        // numbers of 10000 and up are not cut.
        if (regNo == 0)
            return "";

        // M, breed code, two-digit birth year and a four-digit number
        String regString = "M" + getBreedCode(rasNr) + "-" +
                (yearOfBirth + "").substring(2) + "-";

        if (regNo < 10) {
            regString += "000";
        } else if (regNo < 100) {
            regString += "00";
        } else if (regNo < 1000) {
            regString += "0";
        }

        return regString + regNo;
    }

    @Override
    protected String controlRegNr2(int regNo2, String regYear, int gender, int breed,
            String modell,
            int yearOfBirth, String oldRegNr2, String compareName, int id) {

        // Parity applies only to gender 2 or horses without a model. Math.IEEEremainder returns 0
        // for even integers and ±1 for odd, so a mare with 14 gets the "maresMustHaveOdd" text and
        // other genders with odd numbers get "stallionsMustHaveEven". Passing checks defer to the
        // superclass.
        if (gender == 2 || (modell == null || modell.length() == 0)) {
            boolean regNoIsEven = Math.IEEEremainder(regNo2, 2) == 0;
            if (gender == 0 && regNoIsEven) {
                return iniFile.getText("maresMustHaveOdd");
            } else if (gender > 0 && !regNoIsEven) {
                return iniFile.getText("stallionsMustHaveEven");
            }
        }
        return super.controlRegNr2(regNo2, regYear, gender, breed, modell, yearOfBirth, oldRegNr2,
                compareName, id);
    }

    public Horse getHorseByRegNr2(int regNr, int year, boolean checkyear) {
        // Scans every horse of this registry and returns the first whose regNummer2 matches, or
        // null if none does.
        Enumeration elements = Horse.getHorses(getRegistryName());
        Horse aHorse;
        while (elements.hasMoreElements()) {
            aHorse = (Horse) elements.nextElement();
            if (aHorse.getRegNummer2() == regNr) {
                return aHorse;
            }
        }

        return null;
    }

    @Override
    public boolean hasEarlierRegistrationNumber2Than(Horse compareHorse, Horse firstHorse) {
        if (compareHorse.getRegNummer2() < firstHorse.getRegNummer2()) {
            // Compare horse has earlier registration number.
            return true;
        }

        return false;
    }

    @Override
    public boolean hasEarlierRegistrationNumber1Than(Horse compareHorse, Horse firstHorse) {
        int cRegNr1 = compareHorse.getRegNummer1();
        int fRegNr1 = firstHorse.getRegNummer1();
        // The lower number 1 sorts first; on a tie a stallion (isStallion(false)) goes before a
        // mare, and all other ties give false.
        if (cRegNr1 < fRegNr1) {
            // Compare horse has earlier registration number.
            return true;
        } else if (cRegNr1 == fRegNr1) {
            // Prioritera hingst före hona.
            if (compareHorse.isStallion(false) && firstHorse.isMare()) {
                return true;
            }
            return false;
        } else {
            return false;
        }
    }

    @Override
    public boolean hasEarlierRegistrationNumberThan(Horse compareHorse,
            Horse firstHorse) {

        int firstHorseRegNrStatus = firstHorse.getDualRegNrStatus();
        int compareHorseRegNrStatus = compareHorse.getDualRegNrStatus();

        // With equal statuses, status 2 compares number 2, statuses 1 and 3 compare number 1, and
        // anything else compares id numbers.
        if (firstHorseRegNrStatus == compareHorseRegNrStatus) {
            if (firstHorseRegNrStatus == 2) {
                // Båda har reg nr 2, testa med reg nr 2
                return hasEarlierRegistrationNumber2Than(
                        compareHorse, firstHorse);
            } else if (firstHorseRegNrStatus == 1 ||
                    firstHorseRegNrStatus == 3) {
                // Testa reg nr 1
                return hasEarlierRegistrationNumber1Than(compareHorse, firstHorse);
            } else {
                // Compare by id number.
                if (compareHorse.getIdNumber() < firstHorse.getIdNumber()) {
                    // Compare horse has earlier id number.
                    return true;
                } else {
                    return false;
                }
            }
        } else if ((firstHorseRegNrStatus == 1)
                && (compareHorseRegNrStatus == 3)
                || (firstHorseRegNrStatus == 3)
                        && (compareHorseRegNrStatus == 1)) {
            // Testa reg nr 1
            return hasEarlierRegistrationNumber1Than(compareHorse, firstHorse);
        } else if (compareHorseRegNrStatus == 0) {
            return false;
        } else if (firstHorseRegNrStatus == 0) {
            return true;
        } else if ((compareHorseRegNrStatus == 1)
                || (compareHorseRegNrStatus == 3)) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public String getNextSuggestedReg2Numbers(String registryName) {

        // One SelectHandler is reused, and its parity filter is switched from even to odd between
        // the two queries, so the order of these calls decides which horse each query returns.
        SelectHandler sh = new SelectHandler(registryName);
        sh.setIsRegistered(new Boolean(true));
        sh.setIsRegistered2(new Boolean(true));
        sh.setIsRegistered2Even();
        Horse aStallionReg2 = Horse.getHorseWithLastRegNr(registryName, "regnr2", sh, this);
        sh.setIsRegistered2Odd();
        Horse aMareReg2 = Horse.getHorseWithLastRegNr(registryName, "regnr2", sh, this);

        // Stallions use even and mares odd number 2 values, so each suggestion is the last number
        // plus 2, e.g. 38 and 15 give "40 (m-h) 17 (m-s)"; defaults are 2 and 1 when none exists.
        String stallion2NrString = "2";
        String mare2NrString = "1";
        if (aStallionReg2 != null) {
            int stallion2Nr = aStallionReg2.getRegNummer2();
            stallion2NrString = (stallion2Nr + 2) + "";
        }
        if (aMareReg2 != null) {
            int mare2Nr = aMareReg2.getRegNummer2();
            // A last mare number of 0 becomes -1 so the suggestion is 1 and stays odd.
            if (mare2Nr == 0) {
                mare2Nr = -1;
            }
            mare2NrString = (mare2Nr + 2) + "";
        }

        return stallion2NrString + " (m-h) " + mare2NrString + " (m-s)";
    }

    @Override
    public String getNextSuggestedReg1Numbers(String registryName) {
        // Number 1 runs as separate series for stallions or geldings and for mares, each
        // suggesting last plus one or 1 when empty; the gender filter on the shared handler is
        // changed between the queries.
        SelectHandler sh = new SelectHandler(registryName);
        sh.setIsRegistered(new Boolean(true));
        sh.setIsRegistered1(new Boolean(true));
        sh.setGenderStatusStallionOrGelding();
        Horse aStallionReg1 = Horse.getHorseWithLastRegNr(registryName, "regnr1", sh,
                this);
        sh.setGenderStatusMare();
        Horse aMareReg1 = Horse.getHorseWithLastRegNr(registryName, "regnr1", sh,
                this);

        String stallion1NrString = "1";
        String mare1NrString = "1";
        if (aStallionReg1 != null) {
            stallion1NrString = (aStallionReg1.getRegNummer1() + 1) + "";
        }
        if (aMareReg1 != null) {
            mare1NrString = (aMareReg1.getRegNummer1() + 1) + "";
        }

        return stallion1NrString + " (H) " + mare1NrString + " (S) ";
    }

    @Override
    public boolean isSettingRegNo1(int regNrStatus, int gender, String modell, int age) {
        // Number 1 is set for statuses 1 and 3, or for a horse of gender below 2 that has a
        // non-empty model.
        if (regNrStatus == 1
                || regNrStatus == 3) {
            return true;
        } else if (gender < 2 && modell != null && modell.length() > 0) {
            // stallion or mare with model
            return true;
        } else {
            return false;
        }
    }

    @Override
    public boolean hasBreedChanged(boolean created, Choice breedChoice, Horse aHorse) {
        int breed = 0;
        if (created) {
            breed = aHorse.getBreed() - 1;
        }
        return (breedChoice.getSelectedIndex() != breed);
    }

    @Override
    public HorseRegistryIniFile createRegistryIniFile(String folder, String registryName)
            throws Exception {
        MultipleBreedsRegistryIniFile iniFile = new MultipleBreedsRegistryIniFile(folder,
                registryName);
        // Properties are loaded before the ini file is returned, so the breed lookups above can
        // read them.
        iniFile.loadProperties();
        return iniFile;
    }

}
