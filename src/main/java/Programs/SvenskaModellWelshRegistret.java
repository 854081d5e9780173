/*
 * Models a Welsh pony registry with ten fixed breeds, five sections and their FS counterparts,
 * held in a static array that loadBreeds fills and that main fills before it constructs the
 * registry. Breed lookups scan that array by breed number. The breed number also picks the
 * registration number layout: breeds above 5 get a "p" prefix and share one running number series,
 * while each other section has its own code and series. Horses are ordered by breed first, then by
 * registration year and number.
 */
package Programs;

import NorriNor.Breed;
import NorriNor.Horse;

import java.awt.Choice;

public class SvenskaModellWelshRegistret extends HorseRegistry {

    static final long serialVersionUID = 0L;

    /**
     * Filled by loadBreeds, which places breed n at index n-1, so a list index maps to a breed
     * number by adding one; lookups here go through this array and need it loaded first.
     */
    protected static Breed[] breeds;

    public SvenskaModellWelshRegistret() {
        super("Svenska Modell Welsh Registret", "smwr", "");
    }

    @Override
    public Breed[] getBreedChoices() {
        return breeds;
    }

    @Override
    protected int getBreedNumber(int indexNumber) {
        // Maps a position in the breed list to its breed number, e.g. index 7 gives 8 ("Welsh Cob
        // sec C, FS").
        return breeds[indexNumber].getBreedNr();
    }

    @Override
    protected String getBreedName(int rasNr) {
        // Linear search with isOfBreed; an unknown breed number yields an empty string rather than
        // null.
        for (int i = 0; i < breeds.length; i++) {
            if (breeds[i].isOfBreed(rasNr))
                return breeds[i].getBreedName();
        }

        return "";
    }

    protected String getBreedCode(int rasNr) {
        // Same search as getBreedName but returns the short code used as the prefix in
        // getReg1String.
        for (int i = 0; i < breeds.length; i++) {
            if (breeds[i].isOfBreed(rasNr))
                return breeds[i].getBreedCode();
        }

        return "";
    }

    @Override
    public boolean hasBreedChanged(boolean created, Choice breedChoice, Horse aHorse) {
        // Breed numbers start at 1 and choice indexes at 0, so a stored breed 3 must match
        // selected index 2; a horse not yet created is compared against index 0.
        int breed = 0;
        if (created) {
            breed = aHorse.getBreed() - 1;
        }
        return (breedChoice.getSelectedIndex() != breed);
    }

    private static void loadBreeds() {
        // Array order must follow breed numbers 1 to 10, because getBreedNumber and
        // hasBreedChanged convert between index and number by an offset of one.
        breeds = new Breed[10];
        breeds[0] = new Breed(1, "MWA", "Welsh sec A");
        breeds[1] = new Breed(2, "MWB", "Welsh sec B");
        breeds[2] = new Breed(3, "MWC", "Welsh Cob sec C");
        breeds[3] = new Breed(4, "MWD", "Welsh Cob sec D");
        breeds[4] = new Breed(5, "MWx", "Welsh");

        breeds[5] = new Breed(6, "pa", "Welsh sec A, FS");
        breeds[6] = new Breed(7, "pb", "Welsh sec B, FS");
        breeds[7] = new Breed(8, "pc", "Welsh Cob sec C, FS");
        breeds[8] = new Breed(9, "pd", "Welsh Cob sec D, FS");
        breeds[9] = new Breed(10, "px", "Welsh, FS");
    }

    /**
     * Tests whether compareHorse has an earlier registration number 1 than firstHorse.
     *
     * @param compareHorse the horse to compare.
     * @param firstHorse   the horse to compare with.
     * @return boolean
     */
    @Override
    public boolean hasEarlierRegistrationNumber1Than(Horse compareHorse,
            Horse firstHorse) {

        int cBreed = compareHorse.getBreed();
        int fBreed = firstHorse.getBreed();
        // Within one breed the earlier registration year wins, and in the same year the lower
        // regNummer1 wins; a later year falls through to false.
        if (cBreed == fBreed) {
            int fRegNrYear = firstHorse.getRegYearAsInt();
            int cRegNrYear = compareHorse.getRegYearAsInt();

            if (cRegNrYear < fRegNrYear) {
                // Compare horse has earlier registration year.
                return true;
            } else if (cRegNrYear == fRegNrYear) {
                if (compareHorse.getRegNummer1() < firstHorse.getRegNummer1()) {
                    // Compare horse has earlier registration number.
                    return true;
                } else {
                    return false;
                }
            }
        } else {
            // Different breeds
            // both have FS reg numbers
            if (cBreed > 5 && fBreed > 6 && cBreed < fBreed) {
                return true;
            }
            // no FS reg numbers
            if (cBreed < 6 && fBreed < 6 && cBreed < fBreed) {
                return true;
            }

            // only compare horse has FS reg no
            if (cBreed > 5 && fBreed < 6) {
                return true;
            }
        }

        return false;
    }

    @Override
    public String getReg1String(int regNo1, String regYear, int gender, int rasNr, String model,
            int yearOfBirth, String breederRegId, int id) {

        // FS breeds drop their own code for the shared "p" prefix. Example: breed 2, year "2015",
        // number 7 gives "MWB1507", and breed 8 gives "p1507".
        String regNr = getBreedCode(rasNr);
        if (rasNr > 5) {
            regNr = "p";
        }
        // regYear.substring(2) keeps the last two digits of a four-digit year and needs at least
        // two characters; numbers below 10 get one leading zero.
        return regNr + regYear.substring(2) + ((regNo1 < 10) ? "0" : "") + regNo1;
    }

    public static void main(String[] args) throws Exception {
        // Breeds must be loaded before the registry is constructed, since breed lookups read the
        // static array.
        loadBreeds();
        new SvenskaModellWelshRegistret();
    }

    @Override
    public String getNextSuggestedReg1Numbers(String registryName) {
        // The five FS breeds (indexes 5 to 9) share one number series, so the next suggestion is
        // one above the highest last number among them, or 1 if none is registered.
        int highestFSRegNr = 0;
        Horse aFSAHorse = Horse.getRegisteredHorseWithLastRegNrInBreed(registryName, breeds[5],
                this);
        if (aFSAHorse != null && aFSAHorse.getRegNummer1() > highestFSRegNr)
            highestFSRegNr = aFSAHorse.getRegNummer1();

        Horse aFSBHorse = Horse.getRegisteredHorseWithLastRegNrInBreed(registryName, breeds[6],
                this);
        if (aFSBHorse != null && aFSBHorse.getRegNummer1() > highestFSRegNr)
            highestFSRegNr = aFSBHorse.getRegNummer1();

        Horse aFSCHorse = Horse.getRegisteredHorseWithLastRegNrInBreed(registryName, breeds[7],
                this);
        if (aFSCHorse != null && aFSCHorse.getRegNummer1() > highestFSRegNr)
            highestFSRegNr = aFSCHorse.getRegNummer1();

        Horse aFSDHorse = Horse.getRegisteredHorseWithLastRegNrInBreed(registryName, breeds[8],
                this);
        if (aFSDHorse != null && aFSDHorse.getRegNummer1() > highestFSRegNr)
            highestFSRegNr = aFSDHorse.getRegNummer1();

        Horse aFSXHorse = Horse.getRegisteredHorseWithLastRegNrInBreed(registryName, breeds[9],
                this);
        if (aFSXHorse != null && aFSXHorse.getRegNummer1() > highestFSRegNr)
            highestFSRegNr = aFSXHorse.getRegNummer1();

        // Sections A to D and x each keep their own series; a breed with no registered horse
        // suggests 1. Example output: "13(A) 1(B) 4(C) 9(D) 1(x) 42(p)".
        Horse aMWAHorse = Horse.getRegisteredHorseWithLastRegNrInBreed(registryName, breeds[0],
                this);
        Horse aMWBHorse = Horse.getRegisteredHorseWithLastRegNrInBreed(registryName, breeds[1],
                this);
        Horse aMWCHorse = Horse.getRegisteredHorseWithLastRegNrInBreed(registryName, breeds[2],
                this);
        Horse aMWDHorse = Horse.getRegisteredHorseWithLastRegNrInBreed(registryName, breeds[3],
                this);
        Horse aMWXHorse = Horse.getRegisteredHorseWithLastRegNrInBreed(registryName, breeds[4],
                this);

        return ((aMWAHorse == null) ? 1 : aMWAHorse.getRegNummer1() + 1)
                + "(A) " +
                ((aMWBHorse == null) ? 1 : aMWBHorse.getRegNummer1() + 1)
                + "(B) " +
                ((aMWCHorse == null) ? 1 : aMWCHorse.getRegNummer1() + 1)
                + "(C) " +
                ((aMWDHorse == null) ? 1 : aMWDHorse.getRegNummer1() + 1)
                + "(D) " +
                ((aMWXHorse == null) ? 1 : aMWXHorse.getRegNummer1() + 1)
                + "(x) " +
                (highestFSRegNr + 1) + "(p)";
    }

    @Override
    public boolean addChampagneColourBox() {
        return false;
    }

    @Override
    public boolean addFrameColourBox() {
        return false;
    }

    @Override
    public boolean addTobianoColourBox() {
        return false;
    }

    @Override
    public boolean addWhiteColourBox() {
        return false;
    }

    @Override
    public boolean addBrindleColourBox() {
        return false;
    }

    @Override
    public boolean addLeopardChoice() {
        return false;
    }

}
