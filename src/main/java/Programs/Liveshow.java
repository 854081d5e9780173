/*
 * Runs a live horse show as a registry: the class plugs show-specific windows, a multi-breed
 * settings file and plain numeric registration numbers into the inherited HorseRegistry framework,
 * and switches off breeding, registration-year and merit features. Its main work is generating the
 * show's HTML pages. createHTMLFiler drives the whole run, creating each site-wide page once per
 * language, and the index page in turn writes every per-owner and per-show page it links to. All
 * pages are written through HTMLWriter and read owners, horses, shows, championships and classes
 * by the registry name, so the page generators share no state beyond the inherited iniFile and
 * registry settings.
 */
package Programs;

import NorriNor.BestInShow;
import NorriNor.Breed;
import NorriNor.Championship;
import NorriNor.ChangeWindow;
import NorriNor.CreateWindow;
import NorriNor.ElectionClass;
import NorriNor.ErrorDialog;
import NorriNor.HTMLWriter;
import NorriNor.Horse;
import NorriNor.HorseRegistryIniFile;
import NorriNor.LiveshowOwnerWindow;
import NorriNor.MultipleBreedsRegistryIniFile;
import NorriNor.Owner;
import NorriNor.ProgramUtils;
import NorriNor.SelectHandler;
import NorriNor.Show;
import NorriNor.ShowClass;
import NorriNor.ShowClassEntry;
import NorriNor.ShowEntryHorseWindow;
import NorriNor.ShowWindow;

import java.awt.Choice;
import java.io.IOException;
import java.util.Enumeration;
import java.util.Vector;

/**
 * Registry variant for a live show, where horses are entries in shows rather than bred stock, so
 * most breeding-related options below return false.
 */
public class Liveshow extends HorseRegistry {
static final long serialVersionUID = 0;
public Liveshow() {
	// Passes the window title, the registry name "live" and an empty third argument to
	// HorseRegistry.
	super("Vattenfestivalsliveshowen", "live", "");
}
private MultipleBreedsRegistryIniFile getBreedIniFile() {
	// The cast holds because createRegistryIniFile below always builds a
	// MultipleBreedsRegistryIniFile, which the inherited code stores in iniFile.
	return (MultipleBreedsRegistryIniFile)iniFile;
}
/**
 * The breed list comes from the settings file, so the breeds offered depend on its configuration
 * rather than on code.
 */
public Breed[] getBreedChoices() {
	return getBreedIniFile().getBreedChoices();
}
/**
 * Maps a position in the breed choice list to the breed number stored on a horse, using the
 * settings file's own table.
 */
protected int getBreedNumber(int indexNumber) {
	return getBreedIniFile().getBreedNumber(indexNumber);
}
protected String getBreedName(int rasNr) {
	return getBreedIniFile().getBreedName(rasNr);
}
public HorseRegistryIniFile createRegistryIniFile(String folder, String registryName) throws Exception {
	// Properties are loaded before the file is returned, so callers can read texts and breed
	// choices at once.
	MultipleBreedsRegistryIniFile iniFile = new MultipleBreedsRegistryIniFile(folder, registryName);
	iniFile.loadProperties();
	return iniFile;
}
public boolean hasBreedChanged(boolean created, Choice breedChoice, Horse aHorse) {
	// A stored breed is assumed to be the choice index plus one, so breed 3 is expected at index
	// 2. For an entry not yet created the expected index is 0, meaning any selection other than
	// the first counts as a change.
	int breed = created ? aHorse.getBreed() - 1 : 0;
	return breedChoice.getSelectedIndex() != breed;
}
public void setInitRegisterYears() {
	// First and current registration years are both pinned to the current year, which matches
	// showRegYearChoice returning false.
	setFirstRegisterYear(HorseRegistry.getCurrentYear());
	setRegisterYear(HorseRegistry.getCurrentYear());
}
public CreateWindow getCreateNewWindow(Owner anOwner, Owner aBreeder) {
	// The first three constructor arguments are passed as null, so the window starts with only the
	// owner, breeder and registry filled in.
	return new ShowEntryHorseWindow(null, null, null, anOwner, aBreeder, this);
}
public ChangeWindow getChangeOwnerWindow(String aName) {
	return new LiveshowOwnerWindow(getTitle(), aName, this);
}
public CreateWindow getCreateOwnerWindow() {
	return new LiveshowOwnerWindow(getTitle(), null, this);
}
public ChangeWindow getChangeHorseWindow(String aName) {
	return new ShowEntryHorseWindow(aName, this);
}
public CreateWindow getCreateHorseWindow() {
	return new ShowEntryHorseWindow(null, this);
}
public boolean showRegYearChoice() {
	return false;
}
public boolean buttonBredByGenerallyEnabledForOwner() {
	return false;
}
public boolean buttonAddOffspringGenerallyEnabledForHorse() {
	return false;
}
public boolean hasEarlierRegistrationNumber1Than(Horse compareHorse, Horse firstHorse) {
	// Only the first registration number is compared: compareHorse ranks earlier only when its
	// number is strictly lower, so equal numbers return false.
	if (compareHorse.getRegNummer1() < firstHorse.getRegNummer1())
		return true;
	return false;
}
/**
 * Registration strings are simply the number in decimal, for example 42 becomes "42". All the
 * other arguments are ignored.
 */
public String getReg1String(int regNo1, String regYear, int gender, int rasNr, String model, int yearOfBirth, String breederRegId, int id) {
	return regNo1 + "";
}
public static void main(java.lang.String[] args) throws Exception {
	// main does nothing but construct an instance.
	new Liveshow();
}

public String getNextSuggestedReg1Numbers(String registryName) {
	// Finds the registered horse with the highest number and suggests the next one, for example 41
	// gives "42". If no horse is registered yet, the suggestion is "1".
	Horse aHorse = Horse.getRegisteredHorseWithLastRegNr(registryName, this);
	String aNrString = "1";
	if (aHorse != null) {
		aNrString = "" + (aHorse.getRegNummer1() + 1);
	}
	return aNrString;
}
protected boolean showOutsideMerits() {
	return false;
}
public boolean showRaceTitles() {
	return false;
}
protected boolean showBreedingRelatedFiles() {
	return false;
}
protected boolean showRegYearFiles() {
	return false;
}
/**
 * Shows in this registry list only horses entered into them explicitly.
 */
public boolean onlyEnteredHorsesInShows() {
	return true;
}
/**
 * Writes the index page for one language. As a side effect it regenerates, in both languages,
 * every owner's entry, class, result and judge pages and every show's class-list, result and judge
 * pages. Because createHTMLFiler calls it once per language, all those pages are written twice per
 * run.
 */
protected void createIndexFile(boolean inSwedish) throws IOException {
	final String fileName = "index";
	HTMLWriter hw = new HTMLWriter(ProgramUtils.ensureFileWriter(ProgramUtils.htmlFileSuffix(getHTMLFolder(inSwedish) + fileName)));
	hw.writeHeaderStartBody(getTitle(), "registryTitle");
	hw.p ("registryTitle", getTitle());
	// The heading line combines the localized label with the current horse counter for this
	// registry.
	String numberInfo = getIniFile().getText("noOfRegHorses", inSwedish) + " " + Horse.getCurrentCounter(getRegistryName());
	hw.p ("registryInformation", numberInfo);
	hw.startTable("registryTable");
	hw.startTR();
	hw.startTD();
	// These four link targets match the file names written by createRegNrOrdningFile,
	// createAlphaOrdningFile, createBreedsFile and createPossibleJudgesFile.
	hw.p ("registryInformation", hw.returnLink("registryInformation", ProgramUtils.htmlFileSuffix("regNrOrdning"), getIniFile().getText("horsesInRegistryOrder", inSwedish)));
	hw.p ("registryInformation", hw.returnLink("registryInformation", ProgramUtils.htmlFileSuffix("alphaOrdning"), getIniFile().getText("horsesInAlphabeticalOrder", inSwedish)));
	hw.p ("registryInformation", hw.returnLink("registryInformation", ProgramUtils.htmlFileSuffix("breedsinshows"), getIniFile().getText("breedspershow", inSwedish)));
	hw.p ("registryInformation", hw.returnLink("registryInformation", ProgramUtils.htmlFileSuffix("possiblejudges"), getIniFile().getText("possibleJudges", inSwedish)));
	Owner[] owners = Owner.getAllOwnersSortedByName(getRegistryName());
	hw.p ("registryInformation", getIniFile().getText("owners", inSwedish) + ":");
	for (int o = 0; o < owners.length; o++) {
		Owner anOwner = owners[o];
		// Each page is generated for the configured show language and its opposite, regardless of
		// which language this index page is in.
		createAnmlListFile(anOwner, iniFile.getShowLanguageSwedish());
		createAnmlListFile(anOwner, ! iniFile.getShowLanguageSwedish());
		createClassListFile(anOwner, iniFile.getShowLanguageSwedish());
		createClassListFile(anOwner, ! iniFile.getShowLanguageSwedish());
		createResultListFile(anOwner, iniFile.getShowLanguageSwedish());
		createResultListFile(anOwner, ! iniFile.getShowLanguageSwedish());
		String judgeString = "";
		// Owners who are sending their horses get no judge list and no judge link, so judgeString
		// stays empty for them.
		if (! anOwner.isSending()) {
			createJudgeListFile(anOwner, iniFile.getShowLanguageSwedish());
			createJudgeListFile(anOwner, ! iniFile.getShowLanguageSwedish());
			judgeString = "&nbsp;&nbsp;&nbsp;&nbsp;" + hw.returnLink("registryInformation", ProgramUtils.htmlFileSuffix("o" + anOwner.getIdNumber() + "judgelist"), getIniFile().getText("judge", inSwedish).toLowerCase());
		}
		// One paragraph per owner. It flags sending, paid and novice status, then links to the
		// owner's pages using file names of the form "o" + owner id + suffix, which must match the
		// names used in createResultListFile, createClassListFile, createAnmlListFile and
		// createJudgeListFile.
		hw.p ("registryInformation", anOwner.getName() + (anOwner.isSending() ? "&nbsp;&nbsp;&nbsp;&nbsp;" + getIniFile().getText("sends", inSwedish) + " " : "") + (anOwner.hasPaid() ? "&nbsp;&nbsp;&nbsp;&nbsp;" + getIniFile().getText("paid", inSwedish) + " " : "") + (anOwner.isNovice() ? "&nbsp;&nbsp;&nbsp;&nbsp;(N)" : "") + "<br>&nbsp;&nbsp;&nbsp;&nbsp;" + hw.returnLink("registryInformation", ProgramUtils.htmlFileSuffix("o" + anOwner.getIdNumber()+ "anmlist"), getIniFile().getText("enteredlist", inSwedish)) + "&nbsp;&nbsp;&nbsp;&nbsp;" + hw.returnLink("registryInformation", ProgramUtils.htmlFileSuffix("o" + anOwner.getIdNumber()+ "classlist"), getIniFile().getText("classlist", inSwedish)) + "&nbsp;&nbsp;&nbsp;&nbsp;" + hw.returnLink("registryInformation", ProgramUtils.htmlFileSuffix("o" + anOwner.getIdNumber()+ "resultlist"), getIniFile().getText("resultlist", inSwedish)) + judgeString);
		
	}
	Show[] shows = Show.getAllShowsSortedBySortNr(getRegistryName());
	hw.p ("registryInformation", getIniFile().getText("photoshows", inSwedish) + ":");
	for (int s = 0; s < shows.length; s++) {
		Show aShow = shows[s];
		// The show's result page is generated once here with no language flag, unlike the other
		// per-show pages.
		ShowWindow.createShowHTMLFile (aShow, aShow.getName(), this, aShow.getOwnersOfAllAddedHorses(getRegistryName()), true);
		createShowListFile(aShow, iniFile.getShowLanguageSwedish());
		createShowListFile(aShow, ! iniFile.getShowLanguageSwedish());
		createJudgeListFile(aShow, iniFile.getShowLanguageSwedish());
		createJudgeListFile(aShow, ! iniFile.getShowLanguageSwedish());
		// The result link on a non-Swedish index page goes up one level into the folder named by
		// getHTMLFolderName(true). The class-list and judge links stay in the current folder,
		// matching the "showclass" and "showjudge" file names written below.
		hw.p ("registryInformation", aShow.getName() + "<br>&nbsp;&nbsp;&nbsp;&nbsp;" + hw.returnLink("registryInformation", ProgramUtils.htmlFileSuffix("showclass" + aShow.getIdNumber()), getIniFile().getText("classlist", inSwedish)) + "&nbsp;&nbsp;&nbsp;&nbsp;" + hw.returnLink("registryInformation", (inSwedish ? "" : "../" + getHTMLFolderName(true)) + ProgramUtils.htmlFileSuffix("show" + aShow.getIdNumber()), getIniFile().getText("resultlist", inSwedish)) + "&nbsp;&nbsp;&nbsp;&nbsp;" + hw.returnLink("registryInformation", ProgramUtils.htmlFileSuffix("showjudge" + aShow.getIdNumber()), getIniFile().getText("judge", inSwedish).toLowerCase()));
	}
	hw.endTD();
	hw.endTR();
	hw.endTable();
	// The first argument is false here, while every other page in this class passes true.
	pRegistryInformation(false, fileName, hw, inSwedish);
	hw.endBodyAndClose();
}
/**
 * Writes a show's class list. Each championship and class is shown with a hierarchical number
 * built from the show number and 1-based positions, for example show 3, second championship, first
 * class gives "3.2.1)". Each entered horse follows in two rows, with coloured marker cells. Every
 * text is placed in an input created by hw.returnInput with the script "this.select();".
 */
protected void createShowListFile(Show aShow, boolean inSwedish) throws IOException {
	int showNumber = aShow.getShowNr();
	String fileName = "showclass" + aShow.getIdNumber();
	HTMLWriter hw = new HTMLWriter(ProgramUtils.ensureFileWriter(ProgramUtils.htmlFileSuffix(getHTMLFolder(inSwedish) + fileName)));
	// Letter labels cover only the first 15 horses in a class; from the 16th on the label is a
	// bare "#".
	String[] classText = new String[] {"#A", "#B", "#C", "#D", "#E", "#F", "#G", "#H", "#I", "#J", "#K", "#L", "#M", "#N", "#O"};
	hw.writeHeaderStartBody(getTitle(), "registryTitle");
	String showId = showNumber + "";
	hw.p ("registryTitle", showId + ") " + getTitle());
	hw.startDiv("registryDiv");
	hw.startTable("registryTable");
	// Counting and fetching use the same true flag, so indices 0 to count-1 are valid for
	// getChampionship.
	for (int ch = 0; ch < aShow.getNumberOfChampionships(true); ch++) {
		Championship championship = (Championship)aShow.getChampionship(ch, true);
		String champId = showId + "." + (ch + 1);
		hw.startTR();
		// Best In Show gets a fixed label and an unnumbered name; every other championship gets
		// the localized label and the "show.championship)" prefix.
		if (championship instanceof BestInShow)
			hw.td("registryChampionship", "Best In Show:");
		else
			hw.td("registryChampionship", getIniFile().getText("championship", inSwedish) + ":");
		if (championship instanceof BestInShow) {
			hw.td("registryChampionship", hw.returnInput("text", "champion" + ch, championship.getName(), 30, null, null, "this.select();", true), 3);
		} else {
			hw.td("registryChampionship", hw.returnInput("text", "champion" + ch, champId + ") " + championship.getName(), 30, null, null, "this.select();", true), 3);
		}
		hw.endTR();
		hw.trtd("registryChampionship", "&nbsp;", 3);
		for (int c = 0; c < championship.getNumberOfClasses(); c++) {
			ShowClass cl = championship.getClass(c);
			hw.startTR();
			Vector allEntered = new Vector();
			// The Vector is filled with Integer horse ids, not Horse objects, which is why each
			// element is resolved with Horse.getHorse below.
			cl.addAllEnteredHorses(allEntered);
			hw.td("registryClass", getIniFile().getText("class", inSwedish) + ":");
			// Election classes are shown without a number; ordinary classes get
			// "show.championship.class)".
			if (cl instanceof ElectionClass) {
				hw.td("registryClass", hw.returnInput("text", "class" + c, cl.getName(), 30, null, null, "this.select();", true) + "<br>", 2);
			} else {
				hw.td("registryClass", hw.returnInput("text", "class" + c, champId + "." + (c + 1)  + ") " + cl.getName(), 30, null, null, "this.select();", true) + "<br>", 2);
			}
			// The last cell of the class row holds the number of entered horses.
			hw.td("registryClass", allEntered.size() + "");
			hw.endTR();
			hw.trtd("registryClass", "&nbsp;", 3);
			for (int i = 0; i < allEntered.size(); i++) {
				Horse aHorse = Horse.getHorse(getRegistryName(), ((Integer)allEntered.elementAt(i)).intValue());
				Owner anOwner = aHorse.getOwner(getRegistryName());
				hw.startTR();
				// The i < 15 guard keeps the index within the 15-element classText array.
				hw.td("registryInformation", (i < 15 ? classText[i] : "#"), 1, 2);
				// A horse without an owner shows "-" in place of the owner's registration id.
				hw.td("registryClassHorseName", hw.returnInput("text", "horse" + i, aHorse.getRegNummer1() + ". " + aHorse.getName() + " (" + (anOwner != null ? anOwner.getRegId() : "-") + ")", 30, null, null, "this.select();", true) + "");
				// Three marker cells carry meaning through their style alone: red for a novice
				// owner, green for a model size index below 3, and blue for an owner who is
				// sending.
				hw.td((anOwner != null && anOwner.isNovice()) ? "red" : "registryInformation", "&nbsp;&nbsp;&nbsp;&nbsp;");
				hw.td(aHorse.getModelSize() < 3 ? "green" : "registryInformation", "&nbsp;&nbsp;&nbsp;&nbsp;");
				hw.endTR();
				hw.startTR();
				hw.td("registryClassHorseInformation", hw.returnInput("text", "horse" + i, getClassInfoString(aHorse, inSwedish), 30, null, null, "this.select();", true) + "");
				hw.td((anOwner != null && anOwner.isSending()) ? "blue" : "registryInformation", "&nbsp;&nbsp;&nbsp;&nbsp;");
				hw.td("registryInformation", "&nbsp;&nbsp;&nbsp;&nbsp;");
				hw.endTR();
				hw.trtd("registryClass", "&nbsp;", 3);
			}
		}
	}
	hw.endTable();
	hw.endDiv();
	pRegistryInformation(true, fileName, hw, inSwedish);
	hw.endBodyAndClose();
}
protected String getClassInfoString(Horse aHorse, boolean inSwedish) {
	String[] modelSize = ((HorseRegistryIniFile)iniFile).getModelSizeChoices();
	// Produces "breed/gender/model/size" for a horse. The model size is used directly as an index
	// into the configured size choices, so it must lie within that array.
	return getBreedName(aHorse.getBreed()) + "/" + getGenderShort(iniFile, aHorse.getGender(), inSwedish) + "/" + aHorse.getModell() + "/" + modelSize[aHorse.getModelSize()];
}
// showClasses: 1 lists the shows, 2 also lists the classes, 3 also lists placings and judgements
protected void createOwnerListFile(String fileName, String subtitle, Owner anOwner, Horse[] horses, boolean inSwedish, int showClasses) throws IOException {
	// Writes one row per horse of the owner. The row is followed by a line for each show the horse
	// is specifically entered in, at the detail level set by showClasses; the three wrappers below
	// call it with 1, 2 and 3.
	HTMLWriter hw = new HTMLWriter(ProgramUtils.ensureFileWriter(ProgramUtils.htmlFileSuffix(getHTMLFolder(inSwedish) + fileName)));
	hw.writeHeaderStartBody(getTitle(), "registryTitle");
	hw.p ("registryTitle", getTitle() + subtitle + " " + anOwner.getName());
	hw.startDiv("registryDiv");
	hw.startTable("registryTable");
	Show[] shows = Show.getAllShowsSortedBySortNr(getRegistryName());
	for (int i = 0; i < horses.length; i++) {
		Horse aHorse = horses[i];
		String showInfo = "";
		for (int s = 0; s < shows.length; s++) {
			Show aShow = shows[s];
			// The show with show number 16 is skipped entirely in these owner pages.
			if (aShow.getShowNr() != 16 && aShow.isHorseSpecificallyEnteredInShow(aHorse)) {
				if (showClasses > 1) {
					// Records whether the horse matched any class in this show. If none matched,
					// the show name alone is still listed after the loops.
					boolean horseAddedToShow = false;
					for (int ch = 0; ch < aShow.getNumberOfChampionships(true); ch++) {
						Championship championship = (Championship)aShow.getChampionship(ch, true);
						for (int c = 0; c < championship.getNumberOfClasses(); c++) {
							ShowClass cl = championship.getClass(c);
							if (cl.isHorseEnteredInClass(aHorse)) {
								horseAddedToShow = true;
								Enumeration keys = cl.getJudgementKeys();
								while (keys.hasMoreElements()) {
									String key = (String)keys.nextElement();
									// For classes that are not single-judgement, only the "tot"
									// key is used, so such a class yields one line. A
									// single-judgement class yields a line for every judgement key
									// it has.
									if (! cl.isSingleJudgement() && ! "tot".equalsIgnoreCase(key))
										continue;
									if (showClasses == 3) {
										int placing = cl.getPlacing(key, aHorse);
										// Unplaced horses are left out of election classes
										// altogether, so an election class appears on the result
										// page only when the horse was placed there.
										if (cl.isElectionClass() && placing < 0)
											continue;
										// Champion election classes have the championship name put
										// before the class name.
										showInfo += "<br>&nbsp;&nbsp;&nbsp;&nbsp;" + aShow.getName() + " " + (cl.isElectionClass() && (cl.getShowClassType() >= ElectionClass.ELECTION_CHAMPION) ? championship.getName() + " " : "") + cl.getName();
										if (! cl.isElectionClass()) {
											ShowClassEntry sce = cl.getAddedHorse(key, aHorse);
											// The placing is zero-based: placing 0 in a class of 8
											// prints "1/8", and a negative placing prints the
											// localized "unplaced" text before "/8". A non-empty
											// judgement is appended in parentheses.
											showInfo += " " + (placing < 0 ? iniFile.getText("unplaced", inSwedish) : (placing + 1)) + "/" + cl.getNumberOfEnteredHorses() + ((sce != null && sce.getJudgement() != null && ! "".equals(sce.getJudgement())) ? " (" + sce.getJudgement() + ")" : "");
										}
									} else {
										// At level 2 the class name is added once per key that
										// passed the filter above, so a single-judgement class
										// with several keys is listed several times.
										showInfo += "<br>&nbsp;&nbsp;&nbsp;&nbsp;" + aShow.getName() + " " + cl.getName();
									}
								}
							}
						}
					}
					if (! horseAddedToShow)
						showInfo += "<br>&nbsp;&nbsp;&nbsp;&nbsp;" + aShow.getName();
				} else {
					showInfo += "<br>&nbsp;&nbsp;&nbsp;&nbsp;" + aShow.getName();
				}
			}
		}
		// The owner's registration id is read without a null check, unlike createHorseListFile,
		// which falls back to an empty name.
		hw.trtd("registryHorseName", aHorse.getRegNummer1() + ". " + aHorse.getName() + ", " + getBreedName(aHorse.getBreed()) + " " + getGender(getIniFile(), aHorse.getGender(), inSwedish) + " " + getModellInfoString(aHorse) + " (" + aHorse.getOwner(getRegistryName()).getRegId() + ") " + aHorse.getOtherInfo() + showInfo);
	}
	hw.endTable();
	hw.endDiv();
	pRegistryInformation(true, fileName, hw, inSwedish);
	hw.endBodyAndClose();
}
/**
 * Writes a judging overview in two tables. The first lists, for every class of every show, the
 * owners selected as its judges and the remaining owners who could judge it. The second gives each
 * owner's total number of selected classes. Column headers and the "klasser" suffix are fixed
 * strings not taken from the language texts.
 */
protected void createPossibleJudgesFile(boolean inSwedish) throws IOException {
	final String fileName = "possiblejudges";
	HTMLWriter hw = new HTMLWriter(ProgramUtils.ensureFileWriter(ProgramUtils.htmlFileSuffix(getHTMLFolder(inSwedish) + fileName)));
	hw.writeHeaderStartBody(getTitle(), "registryTitle");
	hw.p ("registryTitle", getTitle() + " " + getIniFile().getText("possibleJudges", inSwedish));
	hw.startDiv("registryDiv");
	hw.startTable("registryTable");
	hw.startTR();
	hw.td("registryInformation", "Klass&nbsp;&nbsp;&nbsp;&nbsp;");
	hw.td("registryInformation", "Valda&nbsp;&nbsp;&nbsp;&nbsp;");
	hw.td("registryInformation", "Möjliga&nbsp;&nbsp;&nbsp;&nbsp;");
	hw.endTR();
	Owner[] owners = Owner.getAllOwnersSortedByName(getRegistryName());
	Show[] shows = Show.getAllShowsSortedBySortNr(getRegistryName());
	for (int i = 0; i < shows.length; i++) {
		Show aShow = shows[i];
		int showNr = aShow.getShowNr();
		hw.trtd("registryInformation", "Show:" + showNr + ". " + aShow.getName(), 3);
		for (int ch = 0; ch < aShow.getNumberOfChampionships(true); ch++) {
			Championship championship = (Championship)aShow.getChampionship(ch, true);
			for (int c = 0; c < championship.getNumberOfClasses(); c++) {
				ShowClass cl = championship.getClass(c);
				hw.startTR();
				// Classes that are not single-judgement get an extra "rankingklass" paragraph
				// under their number and name.
				hw.td("registryInformation", showNr + "." + (ch + 1) + "." + (c + 1)  + ". " + cl.getName() + "&nbsp;&nbsp;&nbsp;&nbsp;" + (cl.isSingleJudgement() ? "" : hw.returnBr() + hw.returnP("registryInformation", "rankingklass")));
				hw.startTD();
				for (int o = 0; o < owners.length; o++) {
					Owner anOwner = owners[o];
					if (cl.isSelectedJudge(anOwner)) {
						// Each judge name is tagged "(N)" for novices and with the "ownshorses"
						// text when the owner has horses in that class.
						hw.p("registryInformation", anOwner.getName() + (anOwner.isNovice() ? " (N)" : "") + (cl.ownsHorses(anOwner, getRegistryName()) ? " " + iniFile.getText("ownshorses") : "") + "&nbsp;&nbsp;&nbsp;&nbsp;");
					}
				}
				hw.endTD();
				hw.startTD();
				for (int o = 0; o < owners.length; o++) {
					Owner anOwner = owners[o];
					// Possible judges are owners who are neither already selected for this class
					// nor sending.
					if (! cl.isSelectedJudge(anOwner) && ! anOwner.isSending()) {
						hw.p("registryInformation", anOwner.getName() + (anOwner.isNovice() ? " (N)" : "") + (cl.ownsHorses(anOwner, getRegistryName()) ? " " + iniFile.getText("ownshorses") : "") + "&nbsp;&nbsp;&nbsp;&nbsp;");
					}
				}
				hw.endTD();
				hw.endTR();
			}
		}
		hw.trtd("registryInformation", "&nbsp;", 4);
	}
	hw.endTable();
	hw.endDiv();
	hw.startDiv("registryDiv");
	hw.startTable("registryTable");
	// The count spans every class of every show in which the owner is a selected judge. Owners
	// selected nowhere still get a row, showing 0.
	for (int o = 0; o < owners.length; o++) {
		Owner anOwner = owners[o];
		int counter = 0;
		for (int i = 0; i < shows.length; i++) {
			Show aShow = shows[i];
			for (int ch = 0; ch < aShow.getNumberOfChampionships(true); ch++) {
				Championship championship = (Championship)aShow.getChampionship(ch, true);
				for (int c = 0; c < championship.getNumberOfClasses(); c++) {
					ShowClass cl = championship.getClass(c);
					if (cl.isSelectedJudge(anOwner))
						counter++;
				}
			}
		}
		hw.startTR();
		hw.td("registryInformation", anOwner.getName() + "&nbsp;&nbsp;&nbsp;&nbsp;");
		hw.td("registryInformation", counter + " klasser");
		hw.endTR();
	}
	hw.endTable();
	hw.endDiv();
	pRegistryInformation(true, fileName, hw, inSwedish);
	hw.endBodyAndClose();
}
/**
 * Writes breed counts: first a total over all horses in the registry, then one block per show
 * counting only the horses specifically entered in it. Breeds with a count of zero are omitted
 * from both.
 */
protected void createBreedsFile(boolean inSwedish) throws IOException {
	final String fileName = "breedsinshows";
	HTMLWriter hw = new HTMLWriter(ProgramUtils.ensureFileWriter(ProgramUtils.htmlFileSuffix(getHTMLFolder(inSwedish) + fileName)));
	hw.writeHeaderStartBody(getTitle(), "registryTitle");
	hw.p ("registryTitle", getTitle() + " " + getIniFile().getText("breedspershow", inSwedish));
	hw.startDiv("registryDiv");
	hw.startTable("registryTable");
	hw.trtd("registryInformation", "TOTALEN");
	// The total counts every horse returned for the registry, without the registered-only filter
	// used by the ordered lists.
	Horse[] allHorses = Horse.getAllHorsesSortedByName(getRegistryName());
	Breed[] allBreeds = getBreedChoices();
	for (int b = 0; b < allBreeds.length; b++) {
		Breed theBreed = allBreeds[b];
		int counter = 0;
		for (int h = 0; h < allHorses.length; h++) {
			Horse aHorse = allHorses[h];
			if (aHorse.isBreed(theBreed))
				counter++;
		}
		if (counter > 0)
			hw.trtd("registryInformation", theBreed.getBreedName() + ": " + counter);
	}
	Show[] shows = Show.getAllShowsSortedBySortNr(getRegistryName());
	for (int i = 0; i < shows.length; i++) {
		Show aShow = shows[i];
		hw.trtd("registryInformation", aShow.getName());
		// The Vector holds Integer horse ids, resolved one by one with Horse.getHorse.
		Vector horses = aShow.getSpecificallyEnteredHorses();
		Breed[] breeds = getBreedChoices();
		for (int b = 0; b < breeds.length; b++) {
			Breed aBreed = breeds[b];
			int counter = 0;
			for (int h = 0; h < horses.size(); h++) {
				Horse aHorse = Horse.getHorse(getRegistryName(), ((Integer)horses.elementAt(h)).intValue());
				if (aHorse.isBreed(aBreed))
					counter++;
			}
			if (counter > 0)
				hw.trtd("registryInformation", aBreed.getBreedName() + ": " + counter);
		}
		hw.trtd("registryInformation", "&nbsp;");
	}
	hw.endTable();
	hw.endDiv();
	pRegistryInformation(true, fileName, hw, inSwedish);
	hw.endBodyAndClose();
}
/**
 * Writes, for one show, every class name followed by its selected judges. The file name
 * "showjudge" + show id matches the link on the index page.
 */
protected void createJudgeListFile(Show aShow, boolean inSwedish) throws IOException {
	final String fileName = "showjudge" + aShow.getIdNumber();
	HTMLWriter hw = new HTMLWriter(ProgramUtils.ensureFileWriter(ProgramUtils.htmlFileSuffix(getHTMLFolder(inSwedish) + fileName)));
	hw.writeHeaderStartBody(getTitle(), "registryTitle");
	hw.p ("registryTitle", iniFile.getText("judge", inSwedish) + " " + aShow.getName());
	hw.startDiv("registryDiv");
	hw.startTable("registryTable");
	for (int ch = 0; ch < aShow.getNumberOfChampionships(true); ch++) {
		Championship championship = (Championship)aShow.getChampionship(ch, true);
		for (int c = 0; c < championship.getNumberOfClasses(); c++) {
			ShowClass cl = championship.getClass(c);
			hw.trtd("registryInformation", cl.getName() + ":");
			int numberOfJudges = cl.getNumberOfClassJudges();
			for (int i = 0; i < numberOfJudges; i++) {
				// Judges are fetched by position from 0 up to the class's judge count, and each
				// result is used as an Owner directly.
				Owner anOwner = cl.getSelectedJudgeAsOwner(getRegistryName(), i);
				hw.trtd("registryInformation", "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;" + anOwner.getName());
			}
			hw.trtd("registryInformation", "&nbsp;");
		}
	}
	hw.endTable();
	hw.endDiv();
	pRegistryInformation(true, fileName, hw, inSwedish);
	hw.endBodyAndClose();
}
/**
 * Writes, for one owner, every show followed by the classes in it that the owner judges. A show's
 * name and spacer row are written even when the owner judges nothing there.
 */
protected void createJudgeListFile(Owner anOwner, boolean inSwedish) throws IOException {
	final String fileName = "o" + anOwner.getIdNumber() + "judgelist";
	HTMLWriter hw = new HTMLWriter(ProgramUtils.ensureFileWriter(ProgramUtils.htmlFileSuffix(getHTMLFolder(inSwedish) + fileName)));
	hw.writeHeaderStartBody(getTitle(), "registryTitle");
	hw.p ("registryTitle", iniFile.getText("judge", inSwedish) + " " + anOwner.getName());
	hw.startDiv("registryDiv");
	hw.startTable("registryTable");
	Show[] shows = Show.getAllShowsSortedBySortNr(getRegistryName());
	for (int s = 0; s < shows.length; s++) {
		Show aShow = shows[s];
		hw.trtd("registryInformation", aShow.getName());
		for (int ch = 0; ch < aShow.getNumberOfChampionships(true); ch++) {
			Championship championship = (Championship)aShow.getChampionship(ch, true);
			for (int c = 0; c < championship.getNumberOfClasses(); c++) {
				ShowClass cl = championship.getClass(c);
				if (cl.isSelectedJudge(anOwner)) {
						hw.trtd("registryInformation", "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;" + cl.getName());
				}
			}
		}
		hw.trtd("registryInformation", "&nbsp;");
	}
	hw.endTable();
	hw.endDiv();
	pRegistryInformation(true, fileName, hw, inSwedish);
	hw.endBodyAndClose();
}
protected void createHorseListFile(String fileName, String subtitle, Horse[] horses, boolean inSwedish) throws IOException {
	HTMLWriter hw = new HTMLWriter(ProgramUtils.ensureFileWriter(ProgramUtils.htmlFileSuffix(getHTMLFolder(inSwedish) + fileName)));
	hw.writeHeaderStartBody(getTitle(), "registryTitle");
	hw.p ("registryTitle", getTitle()	+ subtitle);
	hw.startDiv("registryDiv");
	hw.startTable("registryTable");
	Show[] shows = Show.getAllShowsSortedBySortNr(getRegistryName());
	for (int i = 0; i < horses.length; i++) {
		Horse aHorse = horses[i];
		// Every horse gets a line break followed by the names of the shows it is specifically
		// entered in. A horse in no show therefore ends with an empty indented line.
		String showInfo = "<br>&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;";
		for (int s = 0; s < shows.length; s++) {
			Show aShow = shows[s];
			if (aShow.isHorseSpecificallyEnteredInShow(aHorse)) {
				showInfo += "&nbsp;&nbsp;&nbsp;&nbsp;" + aShow.getName();
			}
		}
		Owner anOwner = aHorse.getOwner(getRegistryName());
		// A horse without an owner gets empty parentheses instead of an owner name.
		hw.trtd("registryHorseName", aHorse.getRegNummer1() + ". " + aHorse.getName() + ", " + getBreedName(aHorse.getBreed()) + " " + getGender(getIniFile(), aHorse.getGender(), inSwedish) + " " + getModellInfoString(aHorse) + " (" + (anOwner == null ? "" : anOwner.getName()) + ") " + aHorse.getOtherInfo() + showInfo);
	}
	hw.endTable();
	hw.endDiv();
	pRegistryInformation(true, fileName, hw, inSwedish);
	hw.endBodyAndClose();
}
protected void createResultListFile(Owner anOwner, boolean inSwedish) throws IOException {
	Horse[] sorted = Horse.getHorsesSortedByRegNrOwnedBy(getRegistryName(), anOwner, this);
	// Level 3 adds class placings and judgements to the owner page.
	createOwnerListFile("o" + anOwner.getIdNumber() + "resultlist", ", " + getIniFile().getText("resultlist", inSwedish), anOwner, sorted, inSwedish, 3);
}
protected void createClassListFile(Owner anOwner, boolean inSwedish) throws IOException {
	Horse[] sorted = Horse.getHorsesSortedByRegNrOwnedBy(getRegistryName(), anOwner, this);
	// Level 2 lists, for each show, the classes the horse is entered in.
	createOwnerListFile("o" + anOwner.getIdNumber() + "classlist", ", " + getIniFile().getText("classlist", inSwedish), anOwner, sorted, inSwedish, 2);
}
protected void createAnmlListFile(Owner anOwner, boolean inSwedish) throws IOException {
	Horse[] sorted = Horse.getHorsesSortedByRegNrOwnedBy(getRegistryName(), anOwner, this);
	// Level 1 lists only the names of the shows.
	createOwnerListFile("o" + anOwner.getIdNumber() + "anmlist", ", " + getIniFile().getText("enteredlist", inSwedish), anOwner, sorted, inSwedish, 1);
}
protected void createAlphaOrdningFile(boolean inSwedish) throws IOException {
	final String fileName = "alphaOrdning";
	SelectHandler sh = new SelectHandler(getRegistryName());
	// Only registered horses are included, sorted by the "name" key.
	sh.setIsRegistered(new Boolean(true));
	Horse[] sorted = Horse.sortHorsesBy(getRegistryName(), "name", sh, this);
	createHorseListFile(fileName, ", " + getIniFile().getText("horsesInAlphabeticalOrder", inSwedish), sorted, inSwedish);
}
protected void createRegNrOrdningFile(boolean inSwedish) throws IOException {
	final String fileName = "regNrOrdning";
	SelectHandler sh = new SelectHandler(getRegistryName());
	sh.setIsRegistered(new Boolean(true));
	// Same filter as the alphabetical list, sorted by the "regnr" key.
	Horse[] sorted = Horse.sortHorsesBy(getRegistryName(), "regnr", sh, this);
	createHorseListFile(fileName, ", " + getIniFile().getText("horsesInRegistryOrder", inSwedish), sorted, inSwedish);
}
/**
 * Generates every site-wide page in both languages, showing a working message meanwhile. Per-owner
 * and per-show pages are produced through createIndexFile. The full flag does not affect what is
 * written.
 */
protected void createHTMLFiler(boolean full) {
	try {
		text.setText("            - " + iniFile.getText("working") + " -");
		// The index comes first, so per-owner and per-show pages exist before the remaining
		// site-wide pages are written.
		createIndexFile(iniFile.getShowLanguageSwedish());
		createIndexFile(! iniFile.getShowLanguageSwedish());
		createAlphaOrdningFile(iniFile.getShowLanguageSwedish());
		createAlphaOrdningFile(! iniFile.getShowLanguageSwedish());
		createRegNrOrdningFile(iniFile.getShowLanguageSwedish());
		createRegNrOrdningFile(! iniFile.getShowLanguageSwedish());
		createPossibleJudgesFile(iniFile.getShowLanguageSwedish());
		createPossibleJudgesFile(! iniFile.getShowLanguageSwedish());
		createBreedsFile(iniFile.getShowLanguageSwedish());
		createBreedsFile(! iniFile.getShowLanguageSwedish());
		// The status text is cleared only after every page succeeds. An exception stops the
		// remaining pages, leaves the working message in place and is reported through
		// ErrorDialog.
		text.setText("");
	} catch (Exception e) {
		ErrorDialog.showError(this, "Error in createHTMLFiler " + e + " " + e.getMessage());
	}
}
/**
 * Marks this registry as a live show for shared code that asks.
 */
public boolean isLiveshow() {
	return true;
}
}
