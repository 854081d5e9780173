/*
 * Keeps a set of optional search criteria for horses and tests horses, or parents by name only,
 * against them. Setters store each criterion, and any criterion left null or unset is skipped.
 * validate(Horse) runs the private pass checks in a fixed order and returns false at the first one
 * that fails. validate(Parent) applies only the name-substring test. The registry name given to
 * the constructor is passed to every registry-dependent query, and criteria stay in force across
 * validate calls until a setter replaces them.
 */
package NorriNor;

public class SelectHandler {

    // Tests on horses
    private String doesNameContain = null;
    /**
     * The Boolean criteria are three-state: null means the property is not tested, while TRUE or
     * FALSE means the horse's matching boolean must equal that value, so FALSE selects horses that
     * lack the property.
     */
    private Boolean isRegistered = null;
    private Boolean isRegistered1 = null;
    private Boolean isRegistered2 = null;
    /**
     * When set, the horse's getRegYearAsInt() must equal this year exactly, with no range or
     * tolerance.
     */
    private Integer registeredYear = null;
    
    /**
     * This holds a code rather than a flag: 1 selects isMare(), 2 selects isStallion(false) and 3
     * selects isStallion(true) in passGenderTest. It is written only by the three setGenderStatus
     * methods.
     */
    private Integer genderTest = null;
    /**
     * A value of 1 requires isReg2Even() to be false and 2 requires it to be true. It is written
     * only by setIsRegistered2Odd and setIsRegistered2Even.
     */
    private Integer registeredTwoTypeTest = null;

    /**
     * Unlike the Boolean criteria, this can only require a match: a non-null breed keeps horses
     * for which isBreed(breed) is true, and there is no way to ask for a non-match.
     */
    private Breed  isBreed = null;
    private Boolean isBreeder = null;
    private Boolean isB30 = null;
    private Boolean isF30 = null;
    private Boolean isS30 = null;
    private Boolean isKroon = null;
    private Boolean isSter = null;
    private Boolean isModel = null;
    private Boolean isPreferent = null;
    private Boolean isPremie1 = null;
    private Boolean isPremie2 = null;
    private Boolean isPremie3 = null;
    private Boolean isPrestatie = null;
    private Boolean isPrestatieModer = null;

    private Boolean hasImage = null;
    /**
     * This is read together with showedInShow in passShowsInShowCheck, where a specific show can
     * let a horse pass the TRUE case.
     */
    private Boolean showsInShow = null;
    private Show showedInShow = null;
    private Boolean hasPrivateComment = null;

    /**
     * The breeder test runs when either breeder is non-null or checkNoBreeder is true, so enabling
     * the flag with a null breeder still runs isBredBy, passing null.
     */
    private Owner breeder = null;
    private boolean checkNoBreeder = false;

    /**
     * The owner test uses the same rule as the breeder test: it runs when owner is non-null or
     * checkUnowned is true, and it passes owner, possibly null, to isOwnedBy.
     */
    private Owner owner = null;
    private boolean checkUnowned = false;

    private Boolean isNationalBIS = null;
    private Boolean isNationalBISR = null;
    private Boolean isNationalBISN = null;
    private Boolean isNationalBISNR = null;

    private Boolean isNationalChampion = null;
    private Boolean isNationalChampionR = null;
    private Boolean isNationalChampionN = null;
    private Boolean isNationalChampionNR = null;

    private Boolean isPremAB = null;
    private Boolean isPremA = null;
    private Boolean isPremB = null;
    private Boolean isPremElit = null;

    /**
     * When set, a horse passes only if isOffSpringOf reports it as offspring of this horse in the
     * handler's registry.
     */
    private SortableHorseObject aParent = null;

    /**
     * This is fixed at construction and passed to isOffSpringOf, isBreeder, isBredBy, isOwnedBy
     * and Parent.getName, so one instance filters against one registry.
     */
    private String registryName = null;

    public SelectHandler(String regName) {
        registryName = regName;
    }

    public void setDoesNameContain(String aString) {
        doesNameContain = aString;
    }

    /**
     * Both values are stored together, so a call with cNB true and a null owner turns on the
     * breeder test without a breeder to compare.
     */
    public void setBreeder(boolean cNB, Owner anOwner) {
        checkNoBreeder  = cNB;
        breeder = anOwner;
    }

    public void setOwner(boolean cU, Owner anOwner) {
        checkUnowned = cU;
        owner = anOwner;
    }

    public void setIsBreeder(Boolean aBool) {
        isBreeder = aBool;
    }

    public void setIsPremA(Boolean aBool) {
        isPremA = aBool;
    }

    public void setIsPremAB(Boolean aBool) {
        isPremAB = aBool;
    }
    public void setIsPremB(Boolean aBool) {
        isPremB = aBool;
    }
    public void setIsPremElit(Boolean aBool) {
        isPremElit = aBool;
    }
    public void setIsOffspringTo(SortableHorseObject aHorse) {
        aParent  = aHorse;
    }

    public void setIsNationalBIS(Boolean aBool) {
        isNationalBIS = aBool;
    }

    public void setIsNationalBISR(Boolean aBool) {
        isNationalBISR = aBool;
    }

    public void setIsNationalBISN(Boolean aBool) {
        isNationalBISN = aBool;
    }
    public void setIsNationalBISNR(Boolean aBool) {
        isNationalBISNR = aBool;
    }

    public void setIsNationalChampion(Boolean aBool) {
        isNationalChampion = aBool;
    }

    public void setIsNationalChampionR(Boolean aBool) {
        isNationalChampionR = aBool;
    }
    public void setIsNationalChampionN(Boolean aBool) {
        isNationalChampionN = aBool;
    }
    public void setIsNationalChampionNR(Boolean aBool) {
        isNationalChampionNR = aBool;
    }
    /**
     * The flag and the show are stored together. A null show means only the horse's general
     * getShowsInShows() value is compared.
     */
    public void setShowsInShow(Boolean aBool, Show aShow) {
        showsInShow = aBool;
        showedInShow = aShow;
    }
    public void setHasImage(Boolean aBool) {
        hasImage = aBool;
    }
    public void setHasPrivateComment(Boolean aBool) {
        hasPrivateComment = aBool;
    }
    public void setIsKroon(Boolean aBool) {
        isKroon = aBool;
    }
    public void setIsSter(Boolean aBool) {
        isSter = aBool;
    }
    public void setIsModel(Boolean aBool) {
        isModel = aBool;
    }
    public void setIsPreferent(Boolean aBool) {
        isPreferent = aBool;
    }
    public void setIsPremie1(Boolean aBool) {
        isPremie1 = aBool;
    }
    public void setIsPremie2(Boolean aBool) {
        isPremie2 = aBool;
    }
    public void setIsPremie3(Boolean aBool) {
        isPremie3 = aBool;
    }
    public void setIsPrestatie(Boolean aBool) {
        isPrestatie = aBool;
    }
    public void setIsPrestatieModer(Boolean aBool) {
        isPrestatieModer = aBool;
    }
    public void setIsF30(Boolean aBool) {
        isF30 = aBool;
    }
    public void setIsB30(Boolean aBool) {
        isB30 = aBool;
    }
    public void setIsS30(Boolean aBool) {
        isS30 = aBool;
    }
    public void setIsBreed(Breed aBreed) {
        isBreed = aBreed;
    }

    /**
     * Each of the two registered-two setters overwrites the other, so the last call wins, and no
     * setter clears this back to null.
     */
    public void setIsRegistered2Odd() {
        registeredTwoTypeTest = new Integer(1);
    }

    public void setIsRegistered2Even() {
        registeredTwoTypeTest = new Integer(2);
    }
    public void setIsRegistered(Boolean bool) {
        isRegistered = bool;
    }
    public void setIsRegistered1(Boolean bool) {
        isRegistered1 = bool;
    }
    public void setIsRegistered2(Boolean bool) {
        isRegistered2 = bool;
    }
    public void setRegisteredYear(Integer year) {
        registeredYear = year;
    }
    
    /**
     * Each gender setter overwrites the others, so the last call wins, and no setter returns
     * genderTest to null once one has been called.
     */
    public void setGenderStatusStallionOrGelding() {
        genderTest = new Integer(3);
    }
    
    public void setGenderStatusMare() {
        genderTest = new Integer(1);
    }
    
    public void setGenderStatusStallion() {
        genderTest = new Integer(2);
    }
    
    // Individual test methods.
    private boolean passIsRegisteredCheck(Horse aHorse) {
        // Every three-state check below follows this pattern: a null criterion returns true, and
        // otherwise the horse's boolean is compared with the unboxed criterion for equality.
        return isRegistered==null?true:aHorse.getIsRegistered()==isRegistered.booleanValue();
    }

    private boolean passIsPremACheck(Horse aHorse) {
        return isPremA==null?true:aHorse.isPremAOnly()==isPremA.booleanValue();
    }

    private boolean passIsPremBCheck(Horse aHorse) {
        return isPremB==null?true:aHorse.isPremBOnly()==isPremB.booleanValue();
    }

    private boolean passIsPremABCheck(Horse aHorse) {
        return isPremAB==null?true:aHorse.isPremABOnly()==isPremAB.booleanValue();
    }

    private boolean passIsPremElitCheck(Horse aHorse) {
        return isPremElit==null?true:aHorse.isPremElit()==isPremElit.booleanValue();
    }

    private boolean passIsKroonCheck(Horse aHorse) {
        return isKroon==null?true:aHorse.isKroon()==isKroon.booleanValue();
    }

    private boolean passIsSterCheck(Horse aHorse) {
        return isSter==null?true:aHorse.isSter()==isSter.booleanValue();
    }

    private boolean passIsPreferentCheck(Horse aHorse) {
        return isPreferent==null?true:aHorse.isPreferent()==isPreferent.booleanValue();
    }

    private boolean passIsPrestatieCheck(Horse aHorse) {
        return isPrestatie==null?true:aHorse.isPrestatie()==isPrestatie.booleanValue();
    }

    private boolean passIsPrestatieModerCheck(Horse aHorse) {
        return isPrestatieModer==null?true:aHorse.isPrestatieModer()==isPrestatieModer.booleanValue();
    }

    private boolean passIsPremie1Check(Horse aHorse) {
        return isPremie1==null?true:aHorse.isPremie1()==isPremie1.booleanValue();
    }

    private boolean passIsPremie2Check(Horse aHorse) {
        return isPremie2==null?true:aHorse.isPremie2()==isPremie2.booleanValue();
    }

    private boolean passIsPremie3Check(Horse aHorse) {
        return isPremie3==null?true:aHorse.isPremie3()==isPremie3.booleanValue();
    }

    private boolean passIsModelCheck(Horse aHorse) {
        return isModel==null?true:aHorse.isModel()==isModel.booleanValue();
    }

    private boolean passIsB30Check(Horse aHorse) {
        return isB30==null?true:aHorse.hasBreeding30()==isB30.booleanValue();
    }

    private boolean passIsF30Check(Horse aHorse) {
        return isF30==null?true:aHorse.hasForm30()==isF30.booleanValue();
    }

    private boolean passIsS30Check(Horse aHorse) {
        return isS30==null?true:aHorse.hasStatus30Only()==isS30.booleanValue();
    }

    private boolean passHasPrivateCommentCheck(Horse aHorse) {
        return hasPrivateComment==null?true:aHorse.hasPrivateComment()==hasPrivateComment.booleanValue();
    }

    private boolean passHasImageCheck(Horse aHorse) {
        return hasImage==null?true:aHorse.hasImage()==hasImage.booleanValue();
    }

    private boolean passShowsInShowCheck(Horse aHorse) {
        // A null flag skips the show test entirely, whatever showedInShow holds.
        if (showsInShow==null)
            return true;
        // With the flag TRUE and a show set, a horse whose getShowsInShows() is false still passes
        // if it showed in that show. For example, a horse with getShowsInShows() false and
        // showedInShow(S) true passes here when S is the chosen show.
        if (!aHorse.getShowsInShows() && showsInShow && showedInShow!=null) {
            if (aHorse.showedInShow(showedInShow))
                return true;
        }
        // Otherwise the general flag must equal the criterion. A horse with getShowsInShows() true
        // therefore passes a TRUE criterion at this line without showedInShow being consulted.
        if (aHorse.getShowsInShows()==showsInShow.booleanValue())
            return true;
        return false;
    }
    private boolean passIsNationalBISCheck(Horse aHorse) {
        return isNationalBIS==null?true:aHorse.isNationalBIS()==isNationalBIS.booleanValue();
    }

    private boolean passIsNationalBISRCheck(Horse aHorse) {
        return isNationalBISR==null?true:aHorse.isNationalBISR()==isNationalBISR.booleanValue();
    }

    private boolean passIsNationalBISNCheck(Horse aHorse) {
        return isNationalBISN==null?true:aHorse.isNationalBISN()==isNationalBISN.booleanValue();
    }

    private boolean passIsNationalBISNRCheck(Horse aHorse) {
        return isNationalBISNR==null?true:aHorse.isNationalBISNR()==isNationalBISNR.booleanValue();
    }

    private boolean passIsNationalChampionCheck(Horse aHorse) {
        return isNationalChampion==null?true:aHorse.isNationalChampion()==isNationalChampion.booleanValue();
    }

    private boolean passIsNationalChampionRCheck(Horse aHorse) {
        return isNationalChampionR==null?true:aHorse.isNationalChampionR()==isNationalChampionR.booleanValue();
    }

    private boolean passIsNationalChampionNCheck(Horse aHorse) {
        return isNationalChampionN==null?true:aHorse.isNationalChampionN()==isNationalChampionN.booleanValue();
    }

    private boolean passIsNationalChampionNRCheck(Horse aHorse) {
        return isNationalChampionNR==null?true:aHorse.isNationalChampionNR()==isNationalChampionNR.booleanValue();
    }

    private boolean passIsBreedCheck(Horse aHorse) {
        // The horse passes whenever the breed criterion is unset; otherwise the decision is
        // delegated to the horse's isBreed.
        return isBreed==null?true:aHorse.isBreed(isBreed);
    }

    private boolean passIsRegistered1Check(Horse aHorse) {
        return isRegistered1==null?true:aHorse.isRegistered1()==isRegistered1.booleanValue();
    }

    private boolean passIsOffspringCheck(Horse aHorse) {
        // The registry name is passed so that parentage is resolved in this handler's registry.
        return aParent==null?true:aHorse.isOffSpringOf(registryName, aParent);
    }
    
    private boolean passIsRegistered2Check(Horse aHorse) {
        return isRegistered2==null?true:aHorse.isRegistered2()==isRegistered2.booleanValue();
    }

    private boolean passIsRegistryYearCheck(Horse aHorse) {
        return registeredYear==null?true:aHorse.getRegYearAsInt()==registeredYear.intValue();
    }

    private boolean passIsBreederCheck(Horse aHorse) {
	// The stored Boolean is unboxed for the comparison, which is reached only after the null
	// check.
	return isBreeder == null ? true : aHorse.isBreeder(registryName) == isBreeder;
    }

    private boolean passBreederCheck(Horse aHorse) {
        // The ternary condition groups as (breeder==null && !checkNoBreeder), so the check is
        // skipped only when both criteria are unset. With breeder null and checkNoBreeder true,
        // the result is isBredBy(null, registryName).
        return breeder==null && !checkNoBreeder?true:aHorse.isBredBy(breeder, registryName);
    }

    private boolean passOwnerCheck(Horse aHorse) {
        // The grouping matches the breeder check: with owner X and checkUnowned false the result
        // is isOwnedBy(X, registryName), and with neither set every horse passes.
        return owner==null && !checkUnowned?true:aHorse.isOwnedBy(owner, registryName);
    }

    private boolean passRegisteredTwoTypeTest(Horse aHorse) {
        if (registeredTwoTypeTest==null)
            return true;
        // Codes other than 1 and 2 match neither branch and fail every horse, but the setters
        // store only 1 or 2.
        int registeredTwoType = registeredTwoTypeTest.intValue();

        // Code 2 keeps horses for which isReg2Even() is true; code 1 below keeps the rest, so
        // every horse satisfies exactly one of the two codes.
        if (registeredTwoType==2) {
            if (aHorse.isReg2Even())
                return true;
        }
        
        if (registeredTwoType==1) {
            if (!aHorse.isReg2Even())
                return true;
        }
        return false;
    }
    
    private boolean passGenderTest(Horse aHorse) {
        if (genderTest==null)
            return true;
        // Only one branch can match the stored code, and a horse that fails the selected call
        // falls through to false.
        int gender = genderTest.intValue();

        if (gender==1) {
            if (aHorse.isMare())
                return true;
        }
        
        if (gender==2) {
            if (aHorse.isStallion(false))
                return true;
        }
        
        // This case differs from code 2 only in passing true to isStallion, so the set of horses
        // it accepts depends entirely on that call.
        if (gender==3) {
            if (aHorse.isStallion(true))
                return true;
        }        
        return false;
    }
    
    private boolean passDoesNameContainTest(Horse aHorse) {
        // The check is skipped when no substring is set; otherwise the horse's name is tested by
        // the String overload below, which rejects a null name.
        return doesNameContain==null?true:passDoesNameContainTest(aHorse.getName());
    }
    
    private boolean passDoesNameContainTest(Parent aParent) {
        if (doesNameContain==null)
            return true;
        // A missing parent cannot contain the substring, so it fails once a substring is set.
        // Without a substring, even a null parent passes.
        if (aParent==null)
            return false;
        // The parent's name is looked up in the handler's registry before the substring test.
        return passDoesNameContainTest(aParent.getName(registryName));
    }

    private boolean passDoesNameContainTest(String aName) {
        // A horse or parent without a name never matches an active name criterion.
        if (aName==null)
            return false;
        // Both sides are lower-cased, so the match ignores case. indexOf returns -1 when the
        // substring is absent, and the int result is widened to double for the comparison with
        // -1.0. For example, "Dancer" contains "anc", giving index 1, which passes.
        if (aName.toLowerCase().indexOf(doesNameContain.toLowerCase())>-1.0)
            return true;
        return false;
    }

    /**
     * Only the name criterion applies to parents. Every horse-only criterion is ignored here, so a
     * parent passes whenever its name matches or no substring is set.
     */
    public boolean validate(Parent aParent) {
        if (!passDoesNameContainTest(aParent))
            return false;
        return true;
    }

    /**
     * Checks run in this fixed order and stop at the first failure, so later horse queries are not
     * called for rejected horses. A handler with no criteria set returns true for every horse.
     */
    public boolean validate(Horse aHorse) {
        if (!passDoesNameContainTest(aHorse))
            return false;
        if (!passIsRegisteredCheck(aHorse))
            return false;
        if (!passIsRegistered1Check(aHorse))
            return false;
        if (!passIsRegistered2Check(aHorse))
            return false;
        if (!passRegisteredTwoTypeTest(aHorse))
            return false;
        if (!passIsRegistryYearCheck(aHorse))
            return false;
        if (!passGenderTest(aHorse))
            return false; 
        if (!passIsBreedCheck(aHorse))
            return false;
        if (!passIsB30Check(aHorse))
            return false;
        if (!passIsF30Check(aHorse))
            return false;
        if (!passIsS30Check(aHorse))
            return false;
        if (!passIsKroonCheck(aHorse))
            return false;
        if (!passIsSterCheck(aHorse))
            return false;
        if (!passIsPreferentCheck(aHorse))
            return false;
        if (!passIsPremie1Check(aHorse))
            return false;
        if (!passIsPremie2Check(aHorse))
            return false;
        if (!passIsPremie3Check(aHorse))
            return false;
        if (!passIsPrestatieCheck(aHorse))
            return false;
        if (!passIsPrestatieModerCheck(aHorse))
            return false;
        if (!passIsModelCheck(aHorse))
            return false;
        if (!passIsNationalBISCheck(aHorse))
            return false;
        if (!passIsNationalBISRCheck(aHorse))
            return false;
        if (!passIsNationalBISNCheck(aHorse))
            return false;
        if (!passIsNationalBISNRCheck(aHorse))
            return false;
        if (!passIsNationalChampionCheck(aHorse))
            return false;
        if (!passIsNationalChampionRCheck(aHorse))
            return false;
        if (!passIsNationalChampionNCheck(aHorse))
            return false;
        if (!passIsNationalChampionNRCheck(aHorse))
            return false;
        if (!passHasImageCheck(aHorse))
            return false;
        // The show test is the only horse check that can pass through either of two routes, the
        // specific show or the general flag.
        if (!passShowsInShowCheck(aHorse))
            return false;
        if (!passHasPrivateCommentCheck(aHorse))
            return false;
        // The breeder and owner tests can run with null criteria when their flags are set, so
        // horses reach isBredBy and isOwnedBy even without a breeder or owner chosen.
        if (!passBreederCheck(aHorse))
            return false;
        if (!passOwnerCheck(aHorse))
            return false;
        // The offspring test runs only after the earlier criteria have accepted the horse, which
        // limits the parentage lookups to those horses.
        if (!passIsOffspringCheck(aHorse))
            return false;
        if (!passIsPremACheck(aHorse))
            return false;
        if (!passIsPremABCheck(aHorse))
            return false;
        if (!passIsPremBCheck(aHorse))
            return false;
        if (!passIsPremElitCheck(aHorse))
            return false;
        // The breeder-flag test runs last. It uses the registry name like the breeder and owner
        // tests but compares a stored Boolean rather than an Owner.
        if (!passIsBreederCheck(aHorse))
            return false;
        return true;
    }
}
