/*
 * Gathers static helpers shared by the program's loaders and writers: a line-based text format,
 * file and folder housekeeping, number formatting and a two-language label table. Values are
 * stored one per line, so each read method consumes exactly one line from a BufferedReader, except
 * readVector, which reads a count line and then that many lines to mirror writeVector; callers
 * must therefore read values back in exactly the order they wrote them. Files for writing come
 * from ensureFileWriter, which makes missing parent folders and writes in the encoding constant,
 * with newLine ending each value. Labels come from getText, which looks a key up in one of two
 * tables that the static initializer fills with the same keys when the class is first used.
 */
package NorriNor;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.Hashtable;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 * Holds only static members and keeps no per-instance state; the only mutable state is the two
 * label tables, which are filled once during class initialization and afterwards only read through
 * getText.
 */
public class ProgramUtils {
	/**
	 * Written after every value by writeVector and placed between elements by vectorAsString;
	 * stringToVector splits on each of its two characters, so there a lone carriage return or line
	 * feed also ends a line.
	 */
	public static final String newLine = "\r\n";
	/**
	 * Seed of the result in vectorAsString and the separator it puts before the first element.
	 */
	public static final String emptyString = "";
	/**
	 * Java's alias for the ISO-8859-1 charset, passed to Charset.forName in ensureFileWriter; it
	 * stores each character in one byte and covers the Swedish å, ä and ö used in the labels,
	 * while characters outside the set are written as the encoder's replacement character.
	 */
	public static final String encoding = "8859_1"; 
	public static final String commaString = ",";
	public static final String North = "North";
	public static final String South = "South";
	
	public static final String version1 = "version 1";
	public static final String version2 = "version 2";
	public static final String version3 = "version 3";
	public static final String version4 = "version 4";
	public static final String version5 = "version 5";
	public static final String version6 = "version 6";
	public static final String version7 = "version 7";
	public static final String version8 = "version 8";
	public static final String version9 = "version 9";
	
	/**
	 * Swedish labels, keyed by the same identifiers as english; a raw Hashtable, so getText casts
	 * each value back to String. Hashtable refuses null keys and values, so every put in the
	 * initializer needs both present, and a lookup of an absent key yields null rather than
	 * throwing.
	 */
	private static Hashtable swedish = new Hashtable();
	/**
	 * English labels; a key put into only one of the two tables makes getText return null for the
	 * other language.
	 */
	private static Hashtable english = new Hashtable();
	
	/**
	 * Appended by the htmlFileSuffix method; the field and the method share a name, which Java
	 * allows because fields and methods are looked up separately.
	 */
	public static final String htmlFileSuffix = ".html";
	/**
	 * Appended by getTXTFullPathAndFileName to form the names of text data files.
	 */
	public static final String txtFileSuffix = ".txt";
	
	static{
		
		// Each entry is put into both tables under one key, English first; the keys are lookup
		// identifiers and need not match the English text, as here where the key brons gives
		// Bronze.
		english.put("gold","Gold");
		swedish.put("gold","Guld");
		english.put("silver","Silver");
		swedish.put("silver","Silver");
		english.put("brons","Bronze");
		swedish.put("brons","Brons");
		// Values range from single words to whole questions and messages; getText hands them back
		// exactly as stored, punctuation included.
		english.put("areYouSure","Are you sure?");
		swedish.put("areYouSure","Är du helt säker?");
		english.put("populateElections","Populate election");
		swedish.put("populateElections","Populera valklass");
		english.put("possibleJudges","Possible judges");
		swedish.put("possibleJudges","Möjliga domare");
		
		english.put("ownshorses","owns horses!!");
		swedish.put("ownshorses","äger hästar!!");
		english.put("equalplacing","EQUAL");
		swedish.put("equalplacing","LIKA");
		english.put("sort","Sort");
		// The Swedish values for this key and the following ones down to breedspershow begin with
		// a space that the English values lack, and getText returns that space as part of the
		// label.
		swedish.put("sort"," Sortering");
		english.put("ownerMissing","Owner missing");
		swedish.put("ownerMissing"," Ägare saknas");
		english.put("oneshowjudge","Single showjudge");
		swedish.put("oneshowjudge"," Enväldig showdomare");
		english.put("rankingjudge","Ranking judgement");
		swedish.put("rankingjudge"," Rankingbedömning");
		english.put("classjudge","Single classjudges");
		swedish.put("classjudge"," Enväldiga klassdomare");
		english.put("judgement","Judgement");
		swedish.put("judgement"," Bedömning");
		english.put("offsel","Offsel");
		swedish.put("offsel"," Utslag");
		english.put("total","Total");
		swedish.put("total"," Totalt");
		english.put("championship","Championship");
		swedish.put("championship"," Championat");
		english.put("breedspershow","Breeds per show");
		swedish.put("breedspershow"," Raser per show");
		english.put("initials","Initials");
		swedish.put("initials","Initialer");
		english.put("resultlist","result list");
		swedish.put("resultlist","resultatlista");
		english.put("classlist","class list");
		swedish.put("classlist","klasslista");
		english.put("enteredlist","entry list");
		swedish.put("enteredlist","anmälningslista");
		// Short codes for an unplaced result: NP in English, OP in Swedish.
		english.put("unplaced","NP");
		swedish.put("unplaced","OP");
		
		english.put("regId", "Breeder reg id");
		swedish.put("regId", "Uppfödar reg id");
		english.put("deltarshower", "Shows in shows");
		swedish.put("deltarshower", "Deltar i shower");
		english.put("hasFoalModel", "Foal Model");
		swedish.put("hasFoalModel", "Fölmodell");
		english.put("hasFantasyModel", "Fantasy Model");
		swedish.put("hasFantasyModel", "Fantasymodell");
		english.put("modellSize", "Model size");
		swedish.put("modellSize", "Modellstorlek");
		english.put("modellType", "Model type");
		swedish.put("modellType", "Modelltyp");

		english.put("objectMustBeSelectedToBeCopied", "Object must be selected to be copied");
		swedish.put("objectMustBeSelectedToBeCopied", "Objekt måste markeras för att kopieras");
		// In each table the translation key holds a label naming the other language, so its text
		// always names the language not currently selected.
		english.put("translation", "Svensk översättning");
		swedish.put("translation","English Translation");
		english.put("class", "Class");
		swedish.put("class","Klass");
		english.put("copy", "copy");
		swedish.put("copy","Kopiera");
		english.put("ficrec","Fic recommendations");
		swedish.put("ficrec","Fic rekommendationer");
		english.put("kval", "Qualifications");
		swedish.put("kval","Kvalificeringar");
		english.put("kvalade", "Qualified horses");
		swedish.put("kvalade","Kvalade hästar");
		
		english.put("comment", "Comment");
		swedish.put("comment","Kommentar");

		english.put("remove", "Remove");
		swedish.put("remove","Ta bort");

		english.put("classes", "Classes");
		swedish.put("classes","Klasser");
		english.put("showClass", "Show class");
		swedish.put("showClass","Visa klass");
		english.put("createClass", "Create class");
		swedish.put("createClass","Skapa klass");
		english.put("showChampionship", "Show CH");
		swedish.put("showChampionship","Visa CH");
		english.put("addDivider", "Create Divider");
		swedish.put("addDivider","Skapa Avskiljare");
		english.put("createChampionship","Create Championship");
		swedish.put("createChampionship","Skapa Championat");
		english.put("showMustBeSelectedToPopulateFrom","Show must be selected to populate");
		swedish.put("showMustBeSelectedToPopulateFrom","Show måste väljas för att populera med resultat");
		english.put("PopulateFromShow","Populate result from show");
		swedish.put("PopulateFromShow","Populera resultat från show");
		english.put("Populate","Populate");
		swedish.put("Populate","Populera");
		// createClass was already put above with the same texts; a second put on a Hashtable
		// replaces the value under the existing key, so the table keeps one entry and lookups
		// return the same labels.
		english.put("createClass","Create class");
		swedish.put("createClass","Skapa klass");
		english.put("moveupChampionship","Structure up");
		swedish.put("moveupChampionship","Struktur upp");
		english.put("movedownChampionship","Structure down");
		swedish.put("movedownChampionship","Struktur ner");
		english.put("sortUnplaced", "Sort unplaced");
		swedish.put("sortUnplaced","Sortera oplacerade");
		english.put("moveHorseToPlaced", "Horse placed");
		swedish.put("moveHorseToPlaced","Häst placerad");
		english.put("movedownHorse", "Horse down");
		swedish.put("movedownHorse","Häst ner");
		english.put("moveupHorse", "Horse up");
		swedish.put("moveupHorse","Häst upp");

		english.put("addElections", "Add elections");
		swedish.put("addElections","Lägg till valklasser");
		english.put("renameStructure", "Rename structure");
		swedish.put("renameStructure","Döp om struktur");
		english.put("removeStructure", "Remove structure");
		swedish.put("removeStructure","Ta bort struktur");
		english.put("moveup", "Move up");
		swedish.put("moveup","Flytta upp");
		english.put("movedown", "Move down");
		swedish.put("movedown","Flytta ner");
		english.put("selecthorse", "Select horse");
		swedish.put("selecthorse","Välj häst");
		english.put("deselecthorse", "Deselect horse");
		swedish.put("deselecthorse","Avvälj häst");
		
		english.put("fandoms", "Fandoms");
		swedish.put("fandoms","Fandoms");
		english.put("visaFar", "Show Father");
		swedish.put("visaFar","Visa Far");
		english.put("visaMor", "Show Mother");
		swedish.put("visaMor","Visa Mor");
		english.put("nobleBloodMustBeBetween0And100", "Noble Blood must be between 0 and 100 %");
		swedish.put("nobleBloodMustBeBetween0And100","Ädelt blod måste vara mellan 0 och 100 %");
		english.put("nobleblood", "Noble Blood:");
		swedish.put("nobleblood","Ädelt blod:");
		english.put("nobleBloodMustBeDouble", "Noble Blood must be given in decimals");
		swedish.put("nobleBloodMustBeDouble","Ädelt blod måste anges decimalt");
		english.put("sortedPerGroup", "Sorted per group");
		swedish.put("sortedPerGroup","Sorterat per grupp");

		english.put("notSentOut", "Not sent out");
		swedish.put("notSentOut","Ej utskickat");
		english.put("mare", "mare");
		swedish.put("mare","sto");
		english.put("gelding", "gelding");
		swedish.put("gelding","valack");
		english.put("stallion", "stallion");
		swedish.put("stallion","hingst");
		// The one-letter gender codes differ between languages: the Swedish S means mare while the
		// English S means stallion, so a code is only meaningful together with the language it
		// came from.
		english.put("mareShort", "M");
		swedish.put("mareShort","S");
		english.put("geldingShort", "G");
		swedish.put("geldingShort","V");
		english.put("stallionShort", "S");
		swedish.put("stallionShort","H");
		english.put("sortedPerType", "Sorted per type");
		swedish.put("sortedPerType","Sorterat per blodslinje");
        // Message text only; the even and odd numbering rule it states is not checked anywhere in
        // this class.
        english.put("stallionsMustHaveEven","Stallions and geldings must have even Reg Numbers");
        swedish.put("stallionsMustHaveEven","Hingstar och valackers regNr måste vara jämna");
        english.put("maresMustHaveOdd","Mares must have odd Reg Numbers");
        swedish.put("maresMustHaveOdd","Stons regNr måste vara udda");
        
		english.put("sortedByBreed","Sorted by breed");
		swedish.put("sortedByBreed","Sorterat per ras");
		english.put("addBredBy", "Add bred by");
		swedish.put("addBredBy","Lägg till uppfödd");
		english.put("objectMustBeSelectedToAddHorse", "Object must be selected to be able to add horse");
		swedish.put("objectMustBeSelectedToAddHorse","Objekt måste väljas för att kunna lägga till häst");
		english.put("addOwnedBy", "Add owned by");
		swedish.put("addOwnedBy","Lägg till ägd av");
		english.put("objectMustBeSelectedToAddOffspring", "Object must be selected to be able to add offspring");
		swedish.put("objectMustBeSelectedToAddOffspring","Objekt måste väljas för att kunna lägga till avkomma");
		english.put("addOffspring", "Add offspring");
		swedish.put("addOffspring","Lägg till avkomma");
		english.put("addEmptyYear", "Add empty year");
		swedish.put("addEmptyYear","Lägg till tomt år");
		english.put("addEmptyYear1", "Not open for breeding");
		swedish.put("addEmptyYear1","Ej i öppen avel");
		english.put("addEmptyYear2", "Not open due to competing");
		swedish.put("addEmptyYear2","Ej i avel p.g.a. tävling");
		english.put("addEmptyYear3", "Empty/infertile");
		swedish.put("addEmptyYear3","Gall/Infertil");
		english.put("addEmptyYear4", "Booked year");
		swedish.put("addEmptyYear4","Bokat år");
		english.put("addEmptyYear5", "Unregistered Foal");
		swedish.put("addEmptyYear5","Oregistrerat föl");
		english.put("removeEmptyYear", "Remove empty year");
		swedish.put("removeEmptyYear","Ta bort tomt år");
		english.put("showOwner", "Show owner");
		swedish.put("showOwner","Visa ägare");
		english.put("unknown", "Unknown");
		swedish.put("unknown","Okänd");
		english.put("changesAreSentToRegistryOwner", "Changes are sent to registry owner:");
		swedish.put("changesAreSentToRegistryOwner","Ändringar skickas till registerägaren:");
		english.put("imageExplanation", "Image explanations");
		swedish.put("imageExplanation","Bildförklaringar");
		english.put("backTo", "Back to:");
		swedish.put("backTo","Tillbaka till");
		english.put("currentOwner", "Current owner");
		swedish.put("currentOwner","Nuvarande ägare");
		english.put("earlierOwner", "Earlier owner");
		swedish.put("earlierOwner","Tidigare ägare");
		english.put("since", "since");
		swedish.put("since","sedan");
		english.put("ownerUnknown", "Owner: unknown");
		swedish.put("ownerUnknown","Ägare: okänd");
		english.put("registeredOffsprings", "Registered offsprings:");
		swedish.put("registeredOffsprings","Registrerade avkommor:");
		english.put("unknownBreeder", "Unknown breeder");
		swedish.put("unknownBreeder","Okänd uppfödare");
		english.put("unknownOwner", "Unknown owner");
		swedish.put("unknownOwner","Okänd ägare");
		english.put("regNo2DespiteOverriddenAlphabeticalOrder", "horses with regNo2, eveni f overridden, in alphabetical order");
		swedish.put("regNo2DespiteOverriddenAlphabeticalOrder","hästar med regNr2, oavsett om överridet, i bokstavsordning");
		english.put("ownedregorderalive", "Register order, alive");
		swedish.put("ownedregorderalive","Registerordning, levande");	
		english.put("ownedregorder", "Register order");
		swedish.put("ownedregorder","Registerordning");	
		english.put("ownedalphaorderalive", "Alphabetic order, alive");
		swedish.put("ownedalphaorderalive","Alfabetisk ordning, levande");	
		english.put("ownedalphaorder", "Alphabetic order");
		swedish.put("ownedalphaorder","Alfabetisk ordning");	
		english.put("listedAsInactive", "Listed as inactive");
		swedish.put("listedAsInactive","Listas som inaktiv");
		english.put("listedAsOwner", "Listed as owner");
		swedish.put("listedAsOwner","Listas som ägare");
		english.put("listedAsBreeder", "Listed as breeder");
		swedish.put("listedAsBreeder","Listas som uppfödare");
		english.put("owner", "Owner:");
		swedish.put("owner","Ägare:");
		english.put("owners", "Owners");
		swedish.put("owners","Ägare");
		english.put("photoshows", "Shows");
		swedish.put("photoshows","Shower");
		english.put("notActive", "not active");
		swedish.put("notActive","ej aktiv");
		english.put("PrivateComments", "Private comments");
		swedish.put("PrivateComments","Privata kommentarer");
		english.put("withPrivateComments", "with private comments");
		swedish.put("withPrivateComments","med privata kommentarer");
		english.put("regNo2DespiteOverridden", "reg no 2, even if overridden");
		swedish.put("regNo2DespiteOverridden","reg nr 2, även om överridna");
		// The star in the breeding list labels below refers to this explanation and the stallion
		// one, which are stored as separate keys and must be looked up on their own.
		english.put("breedingMareExplanation", "* = 3 years or older; not dead, exported or owned by inactive owner");
		swedish.put("breedingMareExplanation","* = 3 år eller äldre; ej döda, exporterade eller ägda av inaktiva ägare");
		english.put("breedingStallionExplanation", "* = not geldings; 3 years or older; not dead, exported or owned by inactive owner");
		swedish.put("breedingStallionExplanation","* = ej valacker; 3 år eller äldre; ej döda, exporterad eller ägda av inaktiva ägare");
		english.put("breedingMaresStarInAlphabeticalOrder", "Mares for breeding* in alphabetical order");
		swedish.put("breedingMaresStarInAlphabeticalOrder","Avelsston* i bokstavsordning");
		english.put("breedingStallionsStarInAlphabeticalOrder", "Stallions for breeding* in alphabetical order");
		swedish.put("breedingStallionsStarInAlphabeticalOrder","Avelshingstar* i bokstavsordning");
		english.put("horsesWithTitles","Horses with Titles");
		swedish.put("horsesWithTitles","Hästar med titlar");
		english.put("horsesWithImages","Horses with Images");
		swedish.put("horsesWithImages","Hästar med bilder");
		english.put("unregisteredHorses","Unregistered horses");
		swedish.put("unregisteredHorses","Oregistrerade hästar");
		english.put("sortedPerRegYear","Sorted per Registry Year");
		swedish.put("sortedPerRegYear","Sorterat per registreringsår");
		english.put("sortedPerBreeder","Sorted per breeder");
		swedish.put("sortedPerBreeder","Sorterat per uppfödare");
		english.put("sortedPerOwner","Sorted per owner");
		swedish.put("sortedPerOwner","Sorterat per ägare");
		
		english.put("OffspringlistDamesInAlphabeticalOrder","Offspring list, mares, in alphabetical order");
		swedish.put("OffspringlistDamesInAlphabeticalOrder","Avkommelista, ston, i bokstavsordning");
		english.put("OffspringlistSiresInAlphabeticalOrder","Offspring list, stallions, in alphabetical order");
		swedish.put("OffspringlistSiresInAlphabeticalOrder","Avkommelista, hingstar, i bokstavsordning");
		english.put("breedingMaresInAlphabeticalOrder", "Mares for breeding in alphabetical order");
		swedish.put("breedingMaresInAlphabeticalOrder","Avelsston i bokstavsordning");
		english.put("breedingStallionsInAlphabeticalOrder", "Stallions for breeding in alphabetical order");
		swedish.put("breedingStallionsInAlphabeticalOrder","Avelshingstar i bokstavsordning");
		english.put("sortedByBreedStallions","Stallions for breeding, sorted by breed");
		swedish.put("sortedByBreedStallions","Avelshingstar, sorterat per ras");
		english.put("sortedByBreedMares", "Mares for breeding, Sorted by breed");
		swedish.put("sortedByBreedMares","Avelsston, Sorterat per ras");
		english.put("sortedByBreedStallionsStar","Stallions for breeding*, sorted by breed");
		swedish.put("sortedByBreedStallionsStar","Avelshingstar*, sorterat per ras");
		english.put("sortedByBreedMaresStar", "Mares for breeding*, Sorted by breed");
		swedish.put("sortedByBreedMaresStar","Avelsston*, Sorterat per ras");
		english.put("horsesInAlphabeticalOrder","Horses in alphabetical order");
		swedish.put("horsesInAlphabeticalOrder","Hästar i bokstavsordning");
		english.put("horsesInRegistryOrder","Horses in registry order");
		swedish.put("horsesInRegistryOrder","Hästar i registreringsordning");
		english.put("registryinformation","Registry Information");
		swedish.put("registryinformation","Registerinformation");	
		english.put("informationwanted","Wanted information");
		swedish.put("informationwanted","Efterlysning av information");
		english.put("noOfRegHorses","Number of registered horses:");
		swedish.put("noOfRegHorses","Antal registrerade hästar:");
		english.put("noOfImagedHorses","with images:");
		swedish.put("noOfImagedHorses","med bild:");
		english.put("working","Working");
		swedish.put("working","Arbetar");
		english.put("veteranShort","V");
		swedish.put("veteranShort","V");
		english.put("noviceShort","N");
		swedish.put("noviceShort","N");
		english.put("veteranVoluntary","Veteran (voluntary)");
		swedish.put("veteranVoluntary","Veteran (frivillig)");
		english.put("veteran","Veteran");
		swedish.put("veteran","Veteran");
		english.put("novice","Novice");
		swedish.put("novice","Novis");
		english.put("sends","Sends");
		swedish.put("sends","Skickar");
		english.put("paid","Paid");
		swedish.put("paid","Betald");
		english.put("smhfsMembersIn","SMS's members in:");
		swedish.put("smhfsMembersIn","SMHFs medlemmar i:");
		english.put("homePage","Webpage");
		swedish.put("homePage","Hemsida");
		english.put("moreMembersWanted","More members wanted!");
		swedish.put("moreMembersWanted","Fler medlemmar sökes!");
		english.put("toSMHFwebpage","To SMS's webpage");
		swedish.put("toSMHFwebpage","Till SMHFs hemsida");
		english.put("toMapPage","To map page");
		swedish.put("toMapPage","Till kartsidan");
		english.put("smhfmember","SMS member");
		swedish.put("smhfmember","SMHF medlem");
		english.put("smhfMembers","Swedish Modelhorse Society's Members");
		swedish.put("smhfMembers","Svenska Modellhästföreningens Medlemmar");
		
		english.put("periodWithStartAfterEnd", "At least one period has start after end");
		swedish.put("periodWithStartAfterEnd","Minst en period har startnummer efter slutnummer");
		english.put("sortnrMustBeIntegers", "Sort/Show number must be specified in integers");
		swedish.put("sortnrMustBeIntegers","Show/sorteringsnummer måste anges i heltal");
		english.put("maxNumberOfHorsesPerOwnerMustBeInteger", "Max horses per owner must be specified in integers");
		swedish.put("maxNumberOfHorsesPerOwnerMustBeInteger","Maxantal hästar per ägare måste anges i heltal");
		english.put("additionalNumberOfHorsesPerNoviceOwnerMustBeInteger", "Max extra horses per novice must be specified in integers");
		swedish.put("additionalNumberOfHorsesPerNoviceOwnerMustBeInteger","Maxantal extra hästar per novis måste anges i heltal");
		english.put("ownerHasTooManyHorsesEntered", "Owner has too many horses entered");
		swedish.put("ownerHasTooManyHorsesEntered","Ägare har för många hästar anmälda");
		english.put("maxNumbersWithinLimits", "Max Numbers within limits");
		swedish.put("maxNumbersWithinLimits","Maxantal inom gränserna");
		english.put("checkMaxNumbers", "Check max numbers");
		swedish.put("checkMaxNumbers","Kontrollera max antal");
		english.put("maxNumberPerOwner", "Max horses per owner");
		swedish.put("maxNumberPerOwner","Maxantal hästar per ägare");
		english.put("maxAdditionalNumberPerNovice", "Extra horses per novice");
		swedish.put("maxAdditionalNumberPerNovice","Extra hästar per novis");
		english.put("costMustBeIntegers", "Cost must be specified in integers");
		swedish.put("costMustBeIntegers","Kostnad måste anges i heltal");
		english.put("pointsMustBeIntegers", "Points must be specified in integers");
		swedish.put("pointsMustBeIntegers","Poäng måste anges i heltal");
		english.put("showWithThisNameAlreadyExists", "Show already exists");
		swedish.put("showWithThisNameAlreadyExists","Show finns redan");
		english.put("memberAlreadyExists", "Member already exists");
		swedish.put("memberAlreadyExists","Medlem finns redan");
		english.put("noMemberSpecifiedSeriousError", "There is no member specified. Serious error.");
		swedish.put("noMemberSpecifiedSeriousError","Finns ingen medlem angiven. Allvarligt fel.");
		english.put("notFamilyMember", "Not familymember");
		swedish.put("notFamilyMember","Ej familjemedlem");
		english.put("sentMemberProof", "Sent member proof");
		swedish.put("sentMemberProof","Utdelat medbev");
		english.put("end", "End");
		swedish.put("end","Slut");
		english.put("start", "Start");
		swedish.put("start","Start");
		
		english.put("freeadvertleft", "Free advert left:");
		swedish.put("freeadvertleft","Gratisannons kvar:");
		english.put("phonenumber", "Phone no:");
		swedish.put("phonenumber","Telefonnr:");
		english.put("onWeb", "On web");
		swedish.put("onWeb","På webb");
		english.put("inMHN", "in MHN");
		swedish.put("inMHN","i MHN");
		english.put("newPeriod","New period");
		swedish.put("newPeriod","Ny period");
		
		english.put("preminfo","Premier information:");
		swedish.put("preminfo","Premieringsinformation:");
		english.put("prempoints","Premier points:");
		swedish.put("prempoints","Premieringspoäng:");
		english.put("championn", "Champion Novice");
		swedish.put("championn","Champion Novis");
		english.put("bisn", "BIS Novice");
		swedish.put("bisn","BIS Novis");
		english.put("isPostPremierad", "awarded post");
		swedish.put("isPostPremierad","post premierad");
		english.put("champion", "Champion");
		swedish.put("champion","Champion");
		english.put("bis", "BIS");
		swedish.put("bis","BIS");
		english.put("reserve", "Reserve");
		swedish.put("reserve","Reserv");
		english.put("nationals", "Nationals");
		swedish.put("nationals","Riks");
		english.put("titels", "Titels");
		swedish.put("titels","Titlar");
		
		english.put("lastChanceHorses","Last chance-horses");
		swedish.put("lastChanceHorses","Sista chansen-hästar");
		english.put("sabino", "sabino");
		swedish.put("sabino","sabino");
		english.put("splash", "splash");
		swedish.put("splash","splash");
		// A long paragraph stored as one value; getText returns it whole, with no line breaks
		// inside.
		english.put("salesDepositInformation", "The following horses are DOs (Details Only), that is to say only pedigrees. They are free - no SASE is required. Write me if you want to buy one or more of them. The pedigrees are sent with regular mail, not email. The older mares are often sold in foal, but if you don't want the foal you can just tear up the papers regarding that. Please note that I haven't made these pedigrees myself (some I might have done, though) and therefore can't guarantee how correct they are. How much pedigree that each of them have also varies a lot; some of them has a lot, others little - feel free to ask for more information if you are unsure. 'Last Chance'-horses will only be for sae during a certain period (how long is written above them) and afterwards will be killed ... These are horses that are 15 years old or older.");
		swedish.put("salesDepositInformation","Följande hästar är DOs (Details Only), d.v.s. bara stamtavlor. De är gratis – SASE behövs inte. Skriv till mig om du vill köpa någon eller några av dem. Stamtavlorna skickas via 'vanliga' brev, ej e-mail. De äldre stona säljs oftast betäckta, men om man inte vill ha något föl så är det bara att riva sönder de papprena. Observera att jag inte har gjort dessa stamtavlor själv (vissa kan jag dock givetvis ha gjort) och därför inte kan garantera hur korrekta de är. Hur mycket stamtavla som var och en av dem har varierar också mycket; somliga har mycket, andra lite – fråga gärna efter mer information om du är osäker. 'Sista chansen'-hästarna kommer bara att finnas till salu under en viss period (hur länge står ovanför dem) och kommer därefter att slaktas ... Detta gäller hästar som är 15 år eller äldre.");
		english.put("frame", "frame");
		swedish.put("frame","frame");
		english.put("forSaleFromGHsSalesDeposit", "For Sale from Green Heaven's Sales Deposit");
		swedish.put("forSaleFromGHsSalesDeposit","Till Salu från Green Heavens försäljningsdepå");
		english.put("birdcatcher", "birdcatcher");
		swedish.put("birdcatcher","birdcatcher");
		english.put("tobiano", "tobiano");
		swedish.put("tobiano","tobiano");
		english.put("roan", "roan");
		swedish.put("roan","roan");
		english.put("sortByName","Sort by name");
		swedish.put("sortByName","Sortera efter namn");
		english.put("champagne", "champagne");
		swedish.put("champagne","champagne");
		english.put("sortByBreed","Sort by breed");
		swedish.put("sortByBreed","Sortera efter ras");
		english.put("cremello", "cremello");
		swedish.put("cremello","cremello");
		english.put("sold","Sold");
		swedish.put("sold","Sålda");
		english.put("whitedun","white dun");
		swedish.put("whitedun","vitblack");
		english.put("reddun","red dun");
		swedish.put("reddun","rödblack");
		english.put("baydun","bay dun");
		swedish.put("baydun","brunblack");
		english.put("lastChance","Last chance");
		swedish.put("lastChance","Sista Chansen");
		english.put("blackdun","black dun");
		swedish.put("blackdun","musblack");
		english.put("silversmokey","smoky cream");
		swedish.put("silversmokey","smoky cream");	
		english.put("otherBreeds", "Other breeds than Thoroughbreds");
		swedish.put("otherBreeds","Övriga raser än Engelska Fullblod");
		english.put("smokey", "smokey");
		swedish.put("smokey","gulsvart");
		english.put("thoroughbreds", "Thoroughbreds");
		swedish.put("thoroughbreds","Engelska Fullblod");
		english.put("buckskin", "buckskin");
		swedish.put("buckskin","gulbrun");
		english.put("theSalesDeposit", "The sales deposit");
		swedish.put("theSalesDeposit","Försäljningsdepån");
		english.put("lightbuckskin", "light buckskin");
		swedish.put("lightbuckskin","ljus gulbrun");
		english.put("ghbsSalesDeposit", "GHBS's sales deposit");
		swedish.put("ghbsSalesDeposit","GHBSs försäljningsdepå");
		english.put("darkbuckskin", "dark buckskin");
		swedish.put("darkbuckskin","mörk gulbrun");
		english.put("depotRacer", "DEPOT RACER:");
		swedish.put("depotRacer","DEPÅLÖPARE:");
		english.put("darkpalomino", "dark palomino");
		swedish.put("darkpalomino","mörk isabell");
		english.put("notCurrentlyAMember", "NOT CURRENTLY A MEMBER");
		swedish.put("notCurrentlyAMember","EJ MEDLEM FÖR NÄRVARANDE!");
		english.put("lightpalomino", "light palomino");
		swedish.put("lightpalomino","ljus isabell");
		english.put("chestnut", "chestnut");
		swedish.put("chestnut","fux");
		english.put("canBeShownInMHN", "Can be shown in MHN:");
		swedish.put("canBeShownInMHN","Får stå i MHN:");
		english.put("darkchestnut", "dark chestnut");
		swedish.put("darkchestnut","mörkfux");
		english.put("canBeShownOnTheWeb", "Can be shown on the web:");
		swedish.put("canBeShownOnTheWeb","Får stå på webben:");
		english.put("liverchestnut", "liver chestnut");
		swedish.put("liverchestnut","leverfux");
		english.put("and", "and");
		swedish.put("and","och");
		english.put("blackchestnut", "black chestnut");
		swedish.put("blackchestnut","svartfux");
		// This value and its Swedish pair contain HTML bold tags, so written into plain text the
		// tags appear literally.
		english.put("membershipExplanation", "Explanation: <b>Membership</b> and <b>Card sent to</b> is given in quarters (or sent magazines), not in months. <b>Presentation</b> means the text that is shown next to you as a member on your landscape page - this is available both in Swedish and in English, but if you don't want to write in Swedish then it's enough if you write in English, so that the web master can translate as best she can. <b>Start of membership</b> can not be given as earlier than 1 1996, because this was the first issue when the members were listed in the magazine. Earlier memberships can not be intered in the database. <b>All information is volunary.</b>");
		swedish.put("membershipExplanation","Förklaring: <b>Medlemskap</b> och <b>Kort utskickat till</b> anges i kvartal (eller utskickade tidningar), inte månader. <b>Presentation</b> innebär den text som visas bredvid dig som medlem på din landskapssida - denna finns både på svenska och engelska, men om du inte vill skriva på engelska så räcker det om du skriver på svenska, så kan webbansvarige översätta så gott hon kan. <b>Start av medlemskap</b> anges ej tidigare än nummer 1 1996, då detta var första numret då medlemslistor stod med i tidningen. Tidigare medlemskap kan tyvärr inte anges i databasen. <b>All information är frivillig.</b>");
		english.put("lightbay", "light bay");
		swedish.put("lightbay","ljusbrun");
		english.put("bay", "bay");
		swedish.put("bay","brun");
		english.put("darkbay", "dark bay");
		swedish.put("darkbay","mörkbrun");
		english.put("nationalBIS", "National Best In Show");
		swedish.put("nationalBIS","Riks Best In Show");
		english.put("nationalBISR", "National Best In Show Reserve");
		swedish.put("nationalBISR","Riks Best In Show Reserv");
		english.put("nationalChampion", "National Champion");
		swedish.put("nationalChampion","Rikschampion");
		english.put("nationalChampionR", "National Champion Reserve");
		swedish.put("nationalChampionR","Rikschampion Reserv");
		english.put("nationalBISN", "National Best In Show Novice");
		swedish.put("nationalBISN","Riks Best In Show Novis");
		english.put("nationalBISNR", "National Best In Show Novice Reserve");
		swedish.put("nationalBISNR","Riks Best In Show Novis Reserv");
		english.put("nationalChampionN", "National Champion Novice");
		swedish.put("nationalChampionN","Rikschampion Novis");
		english.put("nationalChampionNR", "National Champion Novice Reserve");
		swedish.put("nationalChampionNR","Rikschampion Novis Reserv");
		english.put("blackbay", "black bay");
		swedish.put("blackbay","svartbrun");
		english.put("black", "black");
		swedish.put("black","svart");
		english.put("oldMembers", "OLD MEMBERS:");
		swedish.put("oldMembers","GAMLA MEDLEMMAR:");
		english.put("frostyblanket", "frosty blanket");
		swedish.put("frostyblanket","frosty blanket");
		english.put("allmembers", "All members");
		swedish.put("allmembers","Alla medlemmar");
		english.put("roanblanketwithspots", "roan blanket with spots");
		swedish.put("roanblanketwithspots","spotted roan blanket");
		english.put("cardSentTo", "Card sent out to:");
		swedish.put("cardSentTo","Kort utskickat till:");
		english.put("appykarak", "appy. charact.");
		swedish.put("appykarak","app. karaktärsdrag");
		english.put("membership", "Membership:");
		swedish.put("membership","Medlemskap:");
		english.put("lightchestnut", "light chestnut");
		swedish.put("lightchestnut","ljusfux");
		english.put("presentationENG", "Presentation, ENG:");
		swedish.put("presentationENG","Presentation, ENG:");
		english.put("snowcapblanket", "snow cap blanket");
		swedish.put("snowcapblanket","snow cap blanket");
		english.put("presentationSWE", "Presentation, SWE");
		swedish.put("presentationSWE","Presentation, SWE:");
		english.put("unknownPinto", "unknown pinto");
		swedish.put("unknownPinto","okänd pinto");
		english.put("familyMemberTo", "Family member to:");
		swedish.put("familyMemberTo","Familjemedlem till:");
		english.put("noCreme", "no creme");
		swedish.put("noCreme","ingen creme");
		english.put("status", "Status:");
		swedish.put("status","Status:");
		english.put("grey", "grey");
		swedish.put("grey","skimmel");
		english.put("birthday", "Birthday:");
		swedish.put("birthday","Födelsedag:");
		english.put("silverdapple", "silver dapple");
		swedish.put("silverdapple","silver dapple");
		english.put("varnish", "Varnish");
		swedish.put("varnish","Varnish");
		english.put("other", "Other:");
		swedish.put("other","Övrigt:");
		english.put("dun", "dun");
		swedish.put("dun","black");
		english.put("points", "Points:");
		swedish.put("points","Poäng:");
		english.put("bendor", "bend or");
		swedish.put("bendor","bend or");
		english.put("freeAdvert", "Fr.Adv:");
		swedish.put("freeAdvert","Gr.An:");
		english.put("white", "white");
		swedish.put("white","vit");
		english.put("county", "County:");
		swedish.put("county","Landskap:");
		english.put("creme1", "Single creme");
		swedish.put("creme1","Enkelt cremeanlag");
		english.put("rabicano", "rabicano");
		swedish.put("rabicano","rabicano");
		english.put("showOnlyCurrent","Show Only Current");
		swedish.put("showOnlyCurrent","Visa endast nuvarande");
		english.put("notiger", "no tiger");
		swedish.put("notiger","ingen tiger");
		english.put("smhfregistry", "SMHF registry");
		swedish.put("smhfregistry","SMHF register");
		english.put("creme2", "Double creme");
		swedish.put("creme2","Dubbelt cremeanlag");
		english.put("random", "Random");
		swedish.put("random","Slump");
		english.put("palomino", "palomino");
		swedish.put("palomino","isabell");
		english.put("randomgenerator", "Random Generator");
		swedish.put("randomgenerator","Slumpgenerator");
		english.put("nocreme", "no creme");
		swedish.put("nocreme","ingen creme");
		english.put("regyear", "Reg Year:");
		swedish.put("regyear","Reg. År:");
		english.put("breedblood", "Breed/blood/group:");
		swedish.put("breedblood","Ras/blodslinje/grupp:");
		english.put("unregistered", "unregistered");
		swedish.put("unregistered","oregistrerad");
		english.put("yearOfBirth", "Year of Birth:");
		swedish.put("yearOfBirth","Födelseår:");
		english.put("breedercountry", "Breeder/land:");
		swedish.put("breedercountry","Uppfödare/land:");
		english.put("yearOfDeath", "Year of Death:");
		swedish.put("yearOfDeath","Dödsår:");
		english.put("notDead", "Not dead");
		swedish.put("notDead","Ej död");
		english.put("deadUnknownYear", "Dead, unknown year");
		swedish.put("deadUnknownYear","Död, okänt år");
		english.put("registeredBreeders", "Registered breeder=>");
		swedish.put("registeredBreeders","Registrerade uppfödare=>");
		english.put("searchBreeders", "Search Breeders");
		swedish.put("searchBreeders","Sök uppfödare");
		english.put("gender", "Gender:");
		swedish.put("gender","Kön:");
		english.put("selectRegisteredStallion", "Select registered stallion");
		swedish.put("selectRegisteredStallion","Välj sparad hingst");	
		english.put("selectRegisteredMare", "Select registered mare");
		swedish.put("selectRegisteredMare","Välj sparat sto");
		english.put("searchSires", "Sires, search =>");
		swedish.put("searchSires","Fäder, sök =>");	
		english.put("searchSire", "Search Sire");
		swedish.put("searchSire","Sök Far");	
		english.put("searchDames", "Dames, search =>");
		swedish.put("searchDames","Mödrar, sök =>");	
		english.put("searchDame", "Search Dame");
		swedish.put("searchDame","Sök Mor");	
		english.put("image", "Image:");
		swedish.put("image","Bild:");	
		english.put("model", "Model:");
		swedish.put("model","Modell:");	
		english.put("otherInfo", "Other Info:");
		swedish.put("otherInfo","Övrig info:");	
		english.put("privateInfo", "Private Info:");
		swedish.put("privateInfo","Privat info:");	
		english.put("horseinformation", "Horse Information");
		swedish.put("horseinformation","Hästinformation");	
		english.put("pedigree", "Pedigree");
		swedish.put("pedigree","Stamtavla");
		english.put("trackingBL", "Pedinfo");
		swedish.put("trackingBL","Staminfo");
		english.put("trackingBLSire", "Pedinfo, sire");
		swedish.put("trackingBLSire","Staminfo, far");
		english.put("trackingBLDame", "Pedinfo, dame");
		swedish.put("trackingBLDame","Staminfo, mor");
		english.put("trackingBloodlines", "Tracked bloodlines");
		swedish.put("trackingBloodlines","Beräknade blodslinjer");
		english.put("ownerInformation", "Owner Information");
		swedish.put("ownerInformation","Ägarinformation");
		english.put("offsprings", "Offsprings");
		swedish.put("offsprings","Avkommor");
		english.put("merits", "Merits");
		swedish.put("merits","Meriter");
		english.put("save", "Save");
		swedish.put("save","Spara");
		english.put("close", "Close");
		swedish.put("close","Stäng");
		english.put("update", "Update");
		swedish.put("update","Uppdatera");	
		english.put("add", "Add");
		swedish.put("add","Lägg till");	
		english.put("show", "Show");
		swedish.put("show","Visa");	
		english.put("ownerhistorycurrentattop", "Owner history (uppermost is current owner):");
		swedish.put("ownerhistorycurrentattop","Ägarhistorik (översta är nuvarande ägare):");	
		english.put("unknownyear", "Unknown year");
		swedish.put("unknownyear","Okänt år");	
		english.put("moveOwnerUp", "Move owner up");
		swedish.put("moveOwnerUp","Flytta upp ägare");
		english.put("changeOwnerYear", "Change Owner Year");
		swedish.put("changeOwnerYear","Byt år på ägare");
		english.put("moveOwnerDown", "Move owner down");
		swedish.put("moveOwnerDown","Flytta ner ägare");
		english.put("removeOwner", "Remove Owner");
		swedish.put("removeOwner","Ta bort ägare");
		english.put("registeredOwners", "Registered owners:");
		swedish.put("registeredOwners","Registrerade ägare:");
		english.put("searchOwner", "Search Owner");
		swedish.put("searchOwner","Sök ägare");
		english.put("selectNewOwner", "Select New Owner");
		swedish.put("selectNewOwner","Välj ny ägare");
		english.put("form30", "Form 30");
		swedish.put("form30","Form 30");
		english.put("status30", "Status 30");
		swedish.put("status30","Status 30");
		english.put("breeding30", "Breeding 30");
		swedish.put("breeding30","Avel 30");
		english.put("showmerits", "Merits:");
		swedish.put("showmerits","Meriter:");
		english.put("commaCreateNew", ", create new");
		swedish.put("commaCreateNew",", skapa ny");
		english.put("commaChange", ", change");
		swedish.put("commaChange",", ändra");
		english.put("noHorseSelectedSeriousError", "No horse selected. Serious error.");
		swedish.put("noHorseSelectedSeriousError","Finns ingen häst angiven. Allvarligt fel.");

		english.put("ster", "Ster");
		swedish.put("ster","Ster");
		// model is put a second time here; the later put replaces the earlier values, so
		// getText("model", ...) returns Model without a colon in both languages.
		english.put("model", "Model");
		swedish.put("model","Model");
		english.put("preferent", "Preferent");
		swedish.put("preferent","Preferent");
		english.put("prestatie", "Prestatie");
		swedish.put("prestatie","Prestatie");
		english.put("prestatiemoder", "Prestatiemoder");
		swedish.put("prestatiemoder","Prestatiemoder");
		english.put("kroon", "Kroon");
		swedish.put("kroon","Kroon");
		english.put("premie1", "Premie 1");
		swedish.put("premie1","Premie 1");
		english.put("premie2", "Premie 2");
		swedish.put("premie2","Premie 2");
		english.put("premie3", "Premie 3");
		swedish.put("premie3","Premie 3");
		
		// The Swedish values for regno and regno2 end with a space after the colon, the English
		// ones do not, so callers get different trailing spacing per language.
		english.put("regno", "Reg. No:");
		swedish.put("regno","RegNr: ");
		english.put("regno2", "Reg. No 2:");
		swedish.put("regno2","RegNr2: ");
		english.put("sireShort", "s:");
		swedish.put("sireShort","e:");
		english.put("dameShort", "d:");
		swedish.put("dameShort","u:");
		english.put("unknowninfowanted", "Unknown, info wanted");
		swedish.put("unknowninfowanted","Okänt, info sökes");
		english.put("nohits", "No Hits");
		swedish.put("nohits","Inga träffar");
		
		english.put("selectowner","Select Owner");
		swedish.put("selectowner","Välj ägare");
		english.put("selectbreeder","Select Breeder");
		swedish.put("selectbreeder","Välj uppfödare");
		
		english.put("nameMandatory","Name is mandatory");
		swedish.put("nameMandatory","Namn måste sättas");

		english.put("cantRemoveHorseInClass","Can't remove a horse already entered to a class");
		swedish.put("cantRemoveHorseInClass","Kan ej ta bort en häst som är inlagd i en klass");

		english.put("horseWithThisNameAlreadyExists","Horse with this name already exists");
		swedish.put("horseWithThisNameAlreadyExists","Häst med detta namn finns redan");

		english.put("regnoMustInteger","Reg No must be written as integers");
		swedish.put("regnoMustInteger","RegNr måste skrivas med siffror");

		english.put("selectSoughtFather","Select sought father");
		swedish.put("selectSoughtFather","Välj sökt fader");
		english.put("selectSoughtMother","Select sought mother");
		swedish.put("selectSoughtMother","Välj sökt moder");

		english.put("objectMustBeSelectedToBeShown","Object must be selected in order to be shown");
		swedish.put("objectMustBeSelectedToBeShown","Objekt måste väljas för att kunna visas");

		english.put("objectMustBeSavedInOrderToAddOffsprings","Object must be saved to be able to add offsprings");
		swedish.put("objectMustBeSavedInOrderToAddOffsprings","Objekt måste vara sparat för att avkommor skall kunna läggas till.");

		english.put("name","Name:");
		swedish.put("name","Namn:");
		english.put("date","Date:");
		swedish.put("date","Datum:");
		english.put("yes","Yes");
		swedish.put("yes","Ja");
		english.put("no","No");
		swedish.put("no","Nej");
		english.put("hasSentCard","Card sent");
		swedish.put("hasSentCard","Kort skickat");
		english.put("ok","Ok");
		swedish.put("ok","Ok");
		english.put("born","born");
		swedish.put("born","född");
		english.put("breeder","Breeder:");
		swedish.put("breeder","Uppfödare:");
		english.put("brindle","brindle");
		swedish.put("brindle","brindle");
		english.put("exported","Exported");
		swedish.put("exported","Exporterad");
		english.put("createHTMLfile","Create file");
		swedish.put("createHTMLfile","Skapa fil");
		english.put("mustBeSavedToCreateHTMLFiles","Can't create file if there are unsaved changeds");
		swedish.put("mustBeSavedToCreateHTMLFiles","Kan ej skapa fil om det finns osparade ändringar");
		english.put("unsavedChangedQuestion","There are unsaved changes. Save?");
		swedish.put("unsavedChangedQuestion","Osparade ändringar finns. Spara?");
		english.put("judge","Judge");
		swedish.put("judge","Domare");
		english.put("makepublic","Make pulic");
		swedish.put("makepublic","Publicera");
		english.put("unaddedhorses","Unadded horses");
		swedish.put("unaddedhorses","Ej inlagda hästar");
		english.put("showstructure","Classlist");
		swedish.put("showstructure","Klasslista");
		english.put("createHTMLfiles","Create all files");
		swedish.put("createHTMLfiles","Skapa alla filer");
		english.put("createHTMLfilesSort","Create sort filer");
		swedish.put("createHTMLfilesSort","Skapa sort filer");
		english.put("search","Search");
		swedish.put("search","Sök");
		english.put("horseWithThisRegNrAlreadyExists","Horse with this reg no already exists");
		swedish.put("horseWithThisRegNrAlreadyExists","Häst med detta reg nr finns redan");
		english.put("studfarm","Stud farm:");
		swedish.put("studfarm","Stuteri:");
		english.put("retiredStudfarm","Stud farm (retired):");
		swedish.put("retiredStudfarm","Stuteri (inaktiv):");
		english.put("adress","Adress:");
		swedish.put("adress","Address:");
		english.put("email","Email");
		swedish.put("email","E-Mail");
		english.put("webpage","Web page:");
		swedish.put("webpage","Webbsida:");
		english.put("listAsBreeder","List as breeder");
		swedish.put("listAsBreeder","Lista som uppfödare");
		english.put("listAsOwner","List as owner");
		swedish.put("listAsOwner","Lista som ägare");
		english.put("listAsActive","List as active");
		swedish.put("listAsActive","Lista som aktiv");
		english.put("perlino","perlino");
		swedish.put("perlino","perlino");
		english.put("exportCountry","Export country");
		swedish.put("exportCountry","Exportland:");
		english.put("pangare","pangare");
		swedish.put("pangare","pangare");
		english.put("horses","Horses");
		swedish.put("horses","Hästar");
		english.put("showBredBy","Show bred by");
		swedish.put("showBredBy","Visa uppfödda");
		english.put("information","Information");
		swedish.put("information","Information");
		english.put("sooty","sooty");
		swedish.put("sooty","sooty");
		english.put("noOwnerSpecifiedSeriousError","There is no owner specified. Serious error.");
		swedish.put("noOwnerSpecifiedSeriousError","Finns ingen ägare angiven. Allvarligt fel.");
		english.put("noShowSpecifiedSeriousError","There is no show specified. Serious error.");
		swedish.put("noShowSpecifiedSeriousError","Finns ingen show angiven. Allvarligt fel.");
		english.put("smutty","smutty");
		swedish.put("smutty","smutty");
		english.put("ownerAlreadyExists","Owner already exists");
		swedish.put("ownerAlreadyExists","Ägare finns redan");
		english.put("leopard","leopard");
		swedish.put("leopard","leopard");
		english.put("webpageMustStartWith","Web page must start with http://");
		swedish.put("webpageMustStartWith","Webbsida måste börja med http://");
		english.put("snowflake","snowflake");
		swedish.put("snowflake","snowflake");
		english.put("objectMustBeSavedToAddHorses","Object must be saved to allow horses to be added.");
		swedish.put("objectMustBeSavedToAddHorses","Objekt måste vara sparat för att hästar skall kunna läggas till.");
		english.put("ownerMustBeMarkedAsOwnerToHaveOwnedHorses","Owner must be marked as owner to have owned horses");
		swedish.put("ownerMustBeMarkedAsOwnerToHaveOwnedHorses","Ägaren måste markeras som ägare för att ha ägda hästar");
		english.put("blanket","blanket");
		swedish.put("blanket","blanket");
		english.put("ownerMustBeMarkedAsBreederToHaveBredHorses","Owner must be marked as breeder to have bred horses");
		swedish.put("ownerMustBeMarkedAsBreederToHaveBredHorses","Ägaren måste markeras som uppfödare för att ha uppfödda hästar");
		english.put("thoroughbredsForSale","Thoroughbreds for sale");
		swedish.put("thoroughbredsForSale","Engelska fullblod till salu");
		english.put("otherBreedsForSale","Other breeds for sale");
		swedish.put("otherBreedsForSale","Andra raser till salu");

		// Premier grades: the English values are the bare grade, the Swedish ones add the suffix
		// -premierad.
		english.put("premElit","Elite");
		swedish.put("premElit","Elit-premierad");
		english.put("premA","A");
		swedish.put("premA","A-premierad");
		english.put("premAB","AB");
		swedish.put("premAB","AB-premierad");
		english.put("premB","B");
		swedish.put("premB","B-premierad");
	}

	/**
	 * Creates every missing folder on the path to fil so a later write into fil can succeed. The
	 * parent comes from fil.getParent(), which is null for a bare name such as "out.txt"; new
	 * File(null) then throws NullPointerException, so callers need a path with a folder part.
	 */
	public static void ensureDirectory(File fil) {
		File directory = new File(fil.getParent());
		if (!directory.exists()) {
			// mkdirs creates all missing ancestors in one call; its boolean result is not checked,
			// so a folder that cannot be made only shows up later, when opening the file itself
			// fails.
			directory.mkdirs();
		}
	}

	/**
	 * Appends the .html suffix to a base name, so "index" becomes "index.html"; a null argument
	 * gives "null.html" because string concatenation turns null into the text null.
	 */
	public static String htmlFileSuffix(String aString) {
		return aString + htmlFileSuffix;
	}
	
	
	/**
	 * Reads one line as a decimal int, the counterpart of a number written followed by newLine; an
	 * empty line reads as 0. The line is parsed as it stands, so surrounding spaces or other text
	 * throw NumberFormatException, and at end of stream readLine returns null and the length()
	 * call throws NullPointerException.
	 */
	public static int readInt(BufferedReader br) throws IOException {
		String string;	
		string = br.readLine();
		// Checked before parsing because new Integer("") would throw NumberFormatException.
		if (string.length() == 0)
			return 0;
		// Example: the line "42" gives 42, while "2147483648" is beyond the int range and throws
		// NumberFormatException.
		return (new Integer(string)).intValue();
	}
	
	/**
	 * Tolerant form of readInt: reads one line and returns the parsed Integer, or defaultValue
	 * when the line is empty or does not parse, so "12" gives 12 while "12a" gives defaultValue.
	 * The line is consumed in every case, keeping later reads aligned. At end of stream the null
	 * line fails in length() before the try, so that NullPointerException still propagates.
	 */
	public static Integer readInteger(BufferedReader br, Integer defaultValue) throws IOException {
		String s;	
		s = br.readLine();
		if (s.length() == 0)
			return defaultValue;
		// The catch covers NumberFormatException for text and for numbers outside the int range;
		// defaultValue may itself be null, in which case the caller receives null.
		try{
			return (new Integer(s));
		} catch(Exception e) {
			return defaultValue;
		}
	}
	
	/**
	 * Reads the block written by writeVector: a count line via readInt, then exactly that many
	 * lines, each added as a String in file order. An empty count line or 0 gives an empty Vector
	 * after consuming one line, and a negative count also gives an empty Vector because the loop
	 * body never runs. If the stream ends early, readLine returns null and those nulls become
	 * elements.
	 */
	public static Vector readVector(BufferedReader br) throws IOException {
		Vector answerVector = new Vector();
		// readInt turns an empty count line into 0 instead of failing, so an empty block needs
		// only the count line.
		int numberOfLines = readInt(br);
		for (int i = 0; i < numberOfLines; i++)
			answerVector.addElement(br.readLine());
		return answerVector;
	}
	
	/**
	 * Writes aVector as its size on one line followed by each element's text on its own line, each
	 * ended with newLine, so readVector reads it back with the same count. Elements become text
	 * through string concatenation, so null is written as "null", and an element that contains a
	 * line break adds extra lines that shift the count and every later read.
	 */
	public static void writeVector(FileWriter fw, Vector aVector) throws IOException {
		int size = aVector.size();
		// The count comes first so the reader knows how many lines follow; a Vector of "a" and "b"
		// is written as "2\r\na\r\nb\r\n".
		fw.write(size + newLine);
		for (int i = 0; i < size; i++) {
			fw.write(aVector.elementAt(i) + newLine);
		}
	}
	
	/**
	 * Missing parent directories are created only when the file does not exist yet. FileWriter
	 * truncates an existing file and writes in encoding, the charset every loader reads.
	 */
	public static FileWriter ensureFileWriter(String fileName) throws IOException {
		File fil = new File(fileName);
		// A bare file name with no folder part reaches ensureDirectory with a null parent and
		// throws NullPointerException there, before any writer is opened.
		if (!fil.exists())
				ProgramUtils.ensureDirectory(fil);
		
		return new FileWriter(fil, java.nio.charset.Charset.forName(encoding));
	}
	
	/**
	 * Joins the elements' text with newLine between them and none at the end, so "a" and "b"
	 * become "a\r\nb" and an empty Vector gives the empty string. Elements become text through
	 * string concatenation, so null turns into "null". stringToVector gives the same elements back
	 * only while none of them is empty or contains a line break character.
	 */
	public static String vectorAsString(Vector aVector) {
		String answerString = emptyString;
		for (int i = 0 ; i < aVector.size(); i++)
			answerString += (i > 0 ? newLine : emptyString) + aVector.elementAt(i);
		return answerString;
	}
	
	/**
	 * Splits aString into lines as the inverse of vectorAsString. StringTokenizer treats the two
	 * characters of newLine as separate delimiters and merges runs of them, so "a\r\n\r\nb" and
	 * "a\nb" both give "a" and "b": empty lines are dropped and bare line feeds are accepted. An
	 * empty or all-delimiter string gives an empty Vector, and a null string throws
	 * NullPointerException.
	 */
	public static Vector stringToVector(String aString) {
		StringTokenizer eBuffer = new StringTokenizer(aString,newLine);
		Vector answer = new Vector();
		while (eBuffer.hasMoreTokens())
			answer.addElement(eBuffer.nextToken());
		return answer;
	}

	/**
	 * Empties an output folder tree: for each entry under root, subfolders are first cleared
	 * recursively, then every entry except those named style.css is deleted, while root itself is
	 * kept. Nothing happens when root is missing, is a plain file, or is named m, so a folder
	 * named m keeps its contents; below the top level such a folder is still passed to delete,
	 * which removes it only if it is already empty.
	 */
	public static void clearCatalogue(File root) {
		if (!(root.exists() && root.isDirectory() && !"m".equals(root.getName())))
			return;
		
		File[] listOfFiles = root.listFiles();
		for (int i = 0; i < listOfFiles.length; i++) {
			// Recursing before deleting matters because File.delete removes a folder only when it
			// is empty; a subfolder still holding a style.css file or a non-empty m folder stays,
			// and delete just returns false without throwing.
			if (listOfFiles[i].isDirectory())
				ProgramUtils.clearCatalogue(listOfFiles[i]);
			// The name check applies to folders too, so a subfolder named style.css is cleared but
			// not removed.
			if (!"style.css".equals(listOfFiles[i].getName()))
				listOfFiles[i].delete();
		}
	}
	
	/**
	 * Returns null when the file already exists or was just created; otherwise it returns an error
	 * message string instead of throwing. A new file gets the single character '!' as its content,
	 * and an existing file is left untouched. ensureDirectory runs outside the try, so its
	 * exceptions, such as for a path without a parent, propagate instead of becoming a message.
	 */
	public static String ensureFile(File fil) {
			if (fil.exists())
				return null;
			// Folders are made before the writer opens because FileWriter does not create missing
			// folders and would throw FileNotFoundException, which the catch below would turn into
			// a message.
			ProgramUtils.ensureDirectory(fil);
			try {
				// This writer uses the platform's default charset, unlike ensureFileWriter, which
				// uses the encoding constant.
				FileWriter fw = new FileWriter(fil);
				fw.write('!');
				fw.close();
				// Closing before returning flushes the single character into the file.
				return null;
			} catch (Exception e) {
				// The text holds the exception's toString, which already includes its class name
				// and message, followed by the message again.
				return "Error in loading, while ensuring file " + e + " " + e.getMessage();
			}
	}
	
	/**
	 * Builds a data file name by plain concatenation with no separator inserted, so folder must
	 * already end with a path separator: "data/" and "horses" give "data/horses.txt", while "data"
	 * gives "datahorses.txt".
	 */
	public static String getTXTFullPathAndFileName(String folder, String fileName)  {
		return folder + fileName + txtFileSuffix;
	}
	
	/**
	 * Looks aText up in the Swedish table when inSwedish is true, otherwise in the English one;
	 * getText("gold", true) gives Guld and getText("gold", false) gives Gold. A key absent from
	 * the chosen table returns null, and a null key makes Hashtable.get throw
	 * NullPointerException.
	 */
	public static String getText(String aText, boolean inSwedish) {
		if (inSwedish)
			return (String)swedish.get(aText);
		return (String)english.get(aText);
	}
	
	/**
	 * Returns true only when the line equals "true" ignoring case, as Boolean's string constructor
	 * decides; any other text, an empty line and the null returned at end of stream all read as
	 * false, so this never fails on the line's content.
	 */
	public static boolean readBoolean(BufferedReader br) throws IOException {
		return (new Boolean(br.readLine())).booleanValue();
	}
	
	/**
	 * Reads one line and builds a GoodDate from it, returning null if anything in the try throws.
	 * Because readLine sits inside the try, an IOException from the reader is caught too and also
	 * becomes null, so despite the throws clause a read failure looks the same to the caller as a
	 * line whose GoodDate construction throws.
	 */
	public static GoodDate readGoodDate(BufferedReader br) throws IOException {
		try {
			return new GoodDate(br.readLine());
		} catch (Exception e) {
			return null;
		}
	}

	/**
	 * Parses one line as Double.valueOf does, so surrounding whitespace is trimmed and forms such
	 * as "1.5", "2" and "1e3" are accepted. Unlike readInt there is no empty-line default: an
	 * empty or non-numeric line throws NumberFormatException, and end of stream throws
	 * NullPointerException.
	 */
	public static double readDouble(BufferedReader br) throws IOException {
		return (new Double(br.readLine())).doubleValue();
	}
	
	/**
	 * Formats a double without a trailing ".0": 3.0 becomes "3" while 2.5 stays "2.5". Only a
	 * literal ".0" ending is removed, so values printed in exponent form, such as 1.0E7, keep
	 * their text unchanged, and -0.0 becomes "-0".
	 */
	public static String toStringWithSignificantDecimals(double aDouble) {
		// Concatenation uses Double.toString, which for finite values always prints a dot, so
		// whole numbers in the ordinary range end in ".0".
		String aString = "" + aDouble;
		if (aString.endsWith(".0"))
			return aString.substring(0,aString.length()-2);
		return aString;
	}
}
