package Programs;

import NorriNor.Breed;
import NorriNor.ChangeWindow;
import NorriNor.CreateWindow;
import NorriNor.ErrorDialog;
import NorriNor.HTMLWriter;
import NorriNor.Horse;
import NorriNor.HorseColor;
import NorriNor.HorseRegistryIniFile;
import NorriNor.Owner;
import NorriNor.OwnerHistory;
import NorriNor.Parent;
import NorriNor.ProgramIniFile;
import NorriNor.ProgramUtils;
import NorriNor.RegistryHorseWindow;
import NorriNor.RegistryOwnerWindow;
import NorriNor.RegistryWindow;
import NorriNor.SelectHandler;
import NorriNor.Show;
import NorriNor.ShowWindow;
import NorriNor.TrackedBloodLines;

import java.awt.Button;
import java.awt.Choice;
import java.awt.Container;
import java.awt.Event;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.List;
import java.awt.Panel;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.Calendar;
import java.util.Enumeration;
import java.util.GregorianCalendar;
import java.util.Hashtable;
import java.util.Locale;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 * Abstract base for the register windows; the static fields below (current year, first registry
 * year, language flag) belong to the class, so every open register window shares them.
 */
abstract public class HorseRegistry extends RegistryWindow{
	/**
	 * Returns the year fixed once by the static initializer, so a program left running past New
	 * Year keeps reporting the year it started in.
	 */
	public static int getCurrentYear() {
		return currentYear;
	}

	/**
	 * Defaults to 1987 until setInitRegisterYears calls setFirstRegisterYear with the ini file's
	 * value; because the field is static, the last register loaded decides it for every window,
	 * including the range of the year choice.
	 */
	public static int getFirstRegistryYear() {
		return firstRegistryYear;
	}

	private static int currentYear;
	private static int firstRegistryYear=1987;
	protected static boolean languageSwedish=true;
	/**
	 * The count of three matches getGender and getGenderShort, where 0 is mare, 1 is stallion and
	 * every other value falls through to gelding.
	 */
	public static int getNumberOfGenders(){
		return 3;
	}
	static{
		// Runs once when the class loads; the calendar takes the current time in the default time
		// zone, and the Swedish locale only picks the calendar rules, not a different year.
		currentYear=new GregorianCalendar(new Locale("sv","SE")).get(Calendar.YEAR);
	}
	/**
	 * Style names handed to HTMLWriter as the first argument of p, td, trtd, startTable and link
	 * calls, so renaming one changes what the generated pages carry and any styles written for
	 * them must follow.
	 */
	protected static final String 
	registryTitle="registryTitle",
	registryDiv="registryDiv",
	registryTable="registryTable",
	registryInformation="registryInformation",
	registryHorse="registryHorse",
	registryOwnerString="registryOwner",
	registryAlphaTable="registryAlphaTable",
	registryHorseName="registryHorseName",
	registryOwnerInformation="registryOwnerInformation",
	registryHorseLife="registryHorseLife",
	registryHorseImage="registryHorseImage",
	registryHorseInfo="registryHorseInfo",
	registryHorseModel="registryHorseModel", 
	registryHorseOwner="registryHorseOwner",
	registryHorsePedigree="registryHorsePedigree", 
	registerPedigreeMissing="registerPedigreeMissing",
	registryChampionship="registryChampionship",
	registryClass="registryClass",
	registryClassHorseName="registryClassHorseName",
	registryClassHorseInformation="registryClassHorseInformation"
	;

	/**
	 * Takes the characters between the last space and the last slash and parses them as a number.
	 * Example: "AB 123/05" gives 123. A string without a slash makes substring throw, and
	 * non-digits there throw NumberFormatException.
	 */
	public static int getNrFromRegNr(String aNr){
		return new Integer(aNr.substring(aNr.lastIndexOf(" ")+1, aNr.lastIndexOf("/")));
	}

	/**
	 * Reads the two characters after the last slash as a year in the 1900s and shifts years below
	 * 1950 into the 2000s. Example: "AB 123/87" gives 87+1900=1987, kept as is; "AB 123/05" gives
	 * 1905, which is below 1950, so 2005. Fewer than two characters after the slash makes
	 * substring throw.
	 */
	public static int getFullYearFromRegNr(String aNr){
		int year=new Integer(aNr.substring(aNr.lastIndexOf("/")+1, aNr.lastIndexOf("/")+1+2))+1900;
		if (year<1950){
			return year+100;
		}
		return year;
	} 

	/**
	 * Looks up the localized gender word: index 0 gives the mare text, 1 the stallion text, and
	 * any other value, negative ones included, the gelding text.
	 */
	public static String getGender(ProgramIniFile iniFile, int i ,boolean inSwedish){
		if (i==0){
			return iniFile.getText("mare", inSwedish);
		}
		if (i==1){
			return iniFile.getText("stallion", inSwedish);
		}
		return iniFile.getText("gelding", inSwedish);
	}
	/**
	 * Same index mapping as getGender, but with the short ini keys used in compact lists.
	 */
	public static String getGenderShort(ProgramIniFile iniFile, int i ,boolean inSwedish){
		if (i==0){
			return iniFile.getText("mareShort", inSwedish);
		}
		if (i==1){
			return iniFile.getText("stallionShort", inSwedish);
		}
		return iniFile.getText("geldingShort", inSwedish);
	}
	/**
	 * Puts fresh empty tables for this register name into the static horse, owner and show maps
	 * and restarts each counter at zero; loadRegister calls it before reading so a reload replaces
	 * earlier entries instead of merging with them.
	 */
	private static void resetRegisters(String registerName){
		Horse.horses.put(registerName, new Hashtable<String,Horse>());
		Horse.setCurrentCounter(registerName, new Integer(0));
		Owner.memberRegisters.put(registerName, new Hashtable<String,Owner>());
		Owner.setCurrentCounter(registerName, new Integer(0));
		Show.shows.put(registerName, new Hashtable<String,Show>());
		Show.setCurrentCounter(registerName, new Integer(0));		
	}

	/**
	 * First line written by saveRegistry; loadRegister accepts a file whose first line starts with
	 * this text, equals "!" or starts with "version 0", and rejects anything else.
	 */
	private static final String registryfileversion="version 1";
	/**
	 * Wraps saveRegistry for callers that want text instead of an exception: null means the file
	 * was written, otherwise the string names the IOException and its message.
	 */
	public static String saveRegistryFile(String folder, String registerName){
		try{
			saveRegistry(folder, registerName);
		}
		catch(IOException e){            
			return "Error in saveRegistryFile: "+e+" "+e.getMessage();
		}
		return null;
	}
	/**
	 * Writes the list file: the version line, then for horses, owners and shows in that fixed
	 * order a count line followed by one key per line, and finally "!". The loaders called from
	 * loadRegister read the sections from one shared reader in this same order, so the order here
	 * and there must stay the same. Lines end with CR LF.
	 */
	public static void saveRegistry(String folder, String registerName) throws IOException {
		FileWriter fw=ProgramUtils.ensureFileWriter(ProgramUtils.getTXTFullPathAndFileName(folder, registerName));
		fw.write(registryfileversion+"\r\n");
		fw.write(Horse.getRegister(registerName).size()+"\r\n");
		// Keys come out in Hashtable enumeration order, which is not sorted, so the file order
		// says nothing about registration or name order.
		Enumeration e=Horse.getRegister(registerName).keys();
		while (e.hasMoreElements()){
			fw.write(e.nextElement()+"\r\n");
		}
		fw.write(Owner.getRegister(registerName).size()+"\r\n");
		e=Owner.getRegister(registerName).keys();
		while (e.hasMoreElements()){
			fw.write(e.nextElement()+"\r\n");
		}	
		fw.write(Show.getRegister(registerName).size()+"\r\n");
		e=Show.getRegister(registerName).keys();
		while (e.hasMoreElements()){
			fw.write(e.nextElement()+"\r\n");
		}
		// The closing "!" ends the file; an empty register still writes three count lines of 0
		// before it.
		fw.write("!");
		fw.close();
	}

	/**
	 * Resolves an owner name in the given register before formatting: a null or empty name gives
	 * the localized "unknown" text, and a name with no matching Owner is returned unchanged, so
	 * free-text names still print.
	 */
	public static String getOwnerString(boolean writeUnActivityStatus, HTMLWriter hw, String registryName, String aName,boolean inSwedish, boolean includeInactiveStudNames)throws IOException{
		if (aName==null || aName.length()==0){
			return ProgramUtils.getText("unknown", inSwedish);
		}
		Owner anOwner=Owner.getOwnerByName(registryName, aName);
		if (anOwner==null){
			return aName;
		}
		return getOwnerString(writeUnActivityStatus, hw, anOwner, inSwedish, includeInactiveStudNames);	
	}

	/**
	 * Builds one HTML string of name, stud names, web link, mail link and inactive marker.
	 * Example: owner A with active stud S, retired stud R, a web page and includeInactiveStudNames
	 * true gives studString "S (R)" and the result "A, " plus a link on "S (R)". With a web page
	 * but no stud names the owner name itself becomes the link; without a web page the stud names
	 * follow after a comma as plain text.
	 */
	public static String getOwnerString(boolean writeUnActivityStatus, HTMLWriter hw, Owner anOwner, boolean inSwedish, boolean includeInactiveStudNames) throws IOException{
		String answer=anOwner.getName();
		String studString="";
		if (anOwner.hasActiveStudNames()){
			studString=anOwner.getActiveStudNames();
		}
		if (includeInactiveStudNames && anOwner.hasRetiredStudNames()){
			// Retired stud names go in parentheses, preceded by a space only when active stud
			// names came first, so a owner with only retired names gets "(R)".
			studString+=(studString.length()>0?" ":"") +"("+anOwner.getRetiredStudNames()+")";
		}
		if (anOwner.hasWebbSida()){
			if (studString.length()>0){
				answer+=", "+hw.returnLink(registryHorseName, anOwner.getWebbSida(), studString);
			}
			else{
				answer=hw.returnLink(registryHorseName, anOwner.getWebbSida(), answer);
			}
		}
		else{
			answer+=(studString.length()>0?", "+studString:"");
		}
		// The mail link shows the localized word for e-mail in lower case rather than the address;
		// the address goes into a mailto: link.
		if (anOwner.hasEMail()){
			answer+=" ("+hw.returnLink(registryHorseName, "mailto:"+anOwner.getEMail(), ProgramUtils.getText("email", inSwedish).toLowerCase())+")";
		}
		// The inactive marker is added only when the caller asks for it; horse-page breeder lines
		// and earlier-owner lines pass false, current-owner lines pass true.
		if (writeUnActivityStatus && !anOwner.isActive()){
			answer+=" ("+ProgramUtils.getText("notActive", inSwedish)+")";
		}
		return answer;	
	}
	/**
	 * Besides calling the super constructor, the body sets up the view layout and fills the three
	 * lists; setLayoutAccordingToShowOwnerState(-1) reads the ini file's start search strings, and
	 * the three reload calls use them with no name to preselect. The layout step uses the buttons,
	 * lists and view choice created in addExtraButtons, addExtraCards and addExtraSearchButtons,
	 * so those must have run before this point.
	 */
	public HorseRegistry(String title, String rName, String defColourString){
		super(rName, title, false);
		// Field initializers such as defaultColourString="" run right after super returns, so the
		// value assigned here is the one that stays.
		defaultColourString=defColourString;
		this.setLayoutAccordingToShowOwnerState(-1);
		reloadOwnerList(null, ownerSearchString,false);
		reloadHorsesList(null, horseSearchString, false);
		reloadShowList(null, showSearchString,false);
	}
	/**
	 * Set only in the constructor and read back through getDefaultColourString.
	 */
	protected String defaultColourString="";
	/**
	 * Stays null unless a subclass assigns it; tracksBloodlines treats null and a set with no
	 * tracked lines the same way.
	 */
	protected TrackedBloodLines bloodlines=null;
	/**
	 * Year picked in regYearChoice; seeded from the ini file by setInitRegisterYears and replaced
	 * whenever the user picks another year in action.
	 */
	private int registerYear;
	public int getRegisterYear(){
		return registerYear;
	}
	public String getDefaultColourString(){
		return defaultColourString;
	}
	public TrackedBloodLines getTrackedBloodlines(){
		return bloodlines;
	}
	/**
	 * The cast holds because loadRegister stores the result of createRegistryIniFile in iniFile;
	 * calling this before loadRegister has set iniFile, or after iniFile was set to another
	 * ProgramIniFile type, throws.
	 */
	public HorseRegistryIniFile getHorseRegistryIniFile(){
		return (HorseRegistryIniFile)this.iniFile;
	}
	/**
	 * Takes the first item of whichever list the view choice shows; with nothing selected
	 * getSelected returns an empty array and indexing it throws, so callers in action check
	 * isAnySelected first.
	 */
	@Override
	protected String getFirstSelected() {
		return this.getSelected()[0];
	}
	/**
	 * Opens a horse form prefilled with an owner or a breeder; action uses it for the owned-by and
	 * bred-by buttons and ignores the returned window.
	 */
	public CreateWindow getCreateNewWindow(Owner anOwner, Owner aBreeder){
		RegistryHorseWindow rhw=new RegistryHorseWindow(this);
		rhw.initInformation(null,null, null, anOwner, aBreeder);
		return rhw;
	}
	/**
	 * Opens a horse form prefilled with a sire or a dam; action passes the selected horse as dam
	 * when it is a mare and as sire otherwise.
	 */
	public CreateWindow getCreateNewWindow(Horse father, Horse mother){
		RegistryHorseWindow rhw=new RegistryHorseWindow(this);
		rhw.initInformation(null,father, mother, null,null);
		return rhw;
	}
	/**
	 * Layout choice read by createHorseFiles: true prints the model line and owner history inside
	 * the upper information table, false prints them after the offspring and show merits.
	 */
	public boolean showMoldAndOwnerHistoryAbove(){
		return false;
	}
	/**
	 * When true the horse image gets a row of its own above the information; when false it sits in
	 * a cell beside the information and the page layout widens to two columns.
	 */
	public boolean showMoldImageSeparateFromText(){
		return false;
	}
	@Override
	public int requestedHeight() {
		return 480;
	}
	@Override
	public int requestedWidth() {
		return 400;
	}
	/**
	 * These colour hooks all return true here; each is a fixed answer a subclass can override to
	 * leave that colour control out.
	 */
	public boolean addChampagneColourBox(){
		return true;
	}
	public boolean addBlackColourBox(){
		return true;
	}
	public boolean addSilverDappleColourBox(){
		return true;
	}
	public boolean addGreyColourBox(){
		return true;
	}

	public boolean addRoanColourBox(){
		return true;
	}
	public boolean addRabicanoColourBox(){
		return true;
	}
	public boolean addSabinoColourBox(){
		return true;
	}
	public boolean addSplashColourBox(){
		return true;
	}
	public boolean addFrameColourBox(){
		return true;
	}
	public boolean addTobianoColourBox(){
		return true;
	}
	public boolean addWhiteColourBox(){
		return true;
	}
	public boolean addBirdcatcherColourBox(){
		return true;
	}
	public boolean addBendOrColourBox(){
		return true;
	}
	public boolean addBrindleColourBox(){
		return true;
	}
	public boolean addPangareColourBox(){
		return true;
	}
	public boolean addSootyColourBox(){
		return true;
	}
	public boolean addSmuttyColourBox(){
		return true;
	}
	public boolean addLeopardChoice(){
		return true;
	}
	public boolean addCremeChoice(){
		return true;
	}
	/**
	 * Relies on the choice entries being in basic-colour order, which setBasicChoices guarantees
	 * by adding indexes 0 to 9 in order; getBasicColor and hasBasicColorChanged read the index
	 * back the same way.
	 */
	public void selectBasicColor(Choice basicChoice, HorseColor color){
		basicChoice.select(color.getBasic());
	}
	public int getBasicColor(Choice basicChoice){
		return basicChoice.getSelectedIndex();
	}
	/**
	 * In createHTMLFiler this turns on the form, status and breeding 30 lists; when false those
	 * arrays stay empty and no entries for them appear anywhere.
	 */
	public boolean showRaceTitles(){
		return true;
	}
	/**
	 * Off here, so the ster, model, preferent, prestatie, kroon and premie lists stay empty unless
	 * a subclass returns true.
	 */
	public boolean showFriesianSystem(){
		return false;
	}
	/**
	 * A change is any difference between the selected index and the horse's stored basic colour
	 * number.
	 */
	public boolean hasBasicColorChanged(Choice aChoice, HorseColor color){
		if (aChoice.getSelectedIndex()!=color.getBasic()){
			return true;
		}
		return false;
	}

	/**
	 * Reports no change whatever the arguments; a subclass can override it.
	 */
	public boolean hasBreedChanged(boolean created, Choice breedChoice, Horse aHorse){
		return false;
	}

	/**
	 * True only when a bloodline set exists and tracks at least one line.
	 */
	public boolean tracksBloodlines(){
		if (bloodlines==null){
			return false;
		}
		if (bloodlines.getNumberOfTrackedBloodlines()>0){
			return true;
		}
		return false;
	}
	/**
	 * Properties are loaded before returning, so setInitRegisterYears can read the years right
	 * afterwards; a loading failure propagates out of loadRegister as an exception.
	 */
	public HorseRegistryIniFile createRegistryIniFile(String folder, String registryName) throws Exception{
		HorseRegistryIniFile iniFile=new HorseRegistryIniFile(folder, registryName);
		iniFile.loadProperties();
		return iniFile;
	}
	/**
	 * The first registry year goes into the static shared by all windows, the register year into
	 * this window only.
	 */
	public void setInitRegisterYears(){
		this.setFirstRegisterYear(this.getHorseRegistryIniFile().getFirstRegistryYear());
		this.setRegisterYear(this.getHorseRegistryIniFile().getRegisterYear());
	}
	/**
	 * Order matters: the ini file and years are set first, ensureFile then checks the list file,
	 * and only after that are the static registers emptied, so an error from ensureFile leaves the
	 * previously loaded data in place. Any exception while reading becomes the returned text;
	 * otherwise error is still null here, which means success.
	 */
	@Override
	public String loadRegister(String folder, String registryName)throws Exception{
		iniFile=createRegistryIniFile(folder, registryName);
		this.setInitRegisterYears();
		File fil=new File(ProgramUtils.getTXTFullPathAndFileName(folder, registryName));
		String error=ProgramUtils.ensureFile(fil);
		if (error!=null){
			return error;
		}
		resetRegisters(registryName);
		try{
			FileInputStream fis=new FileInputStream(fil);
			try {
				// "8859_1" is Java's name for ISO-8859-1, a one-byte charset in which Swedish
				// letters such as å, ä and ö map byte for byte.
				InputStreamReader isr=new InputStreamReader(fis, "8859_1");
				BufferedReader br=new BufferedReader(isr);
				String s=br.readLine();
				// A first line of "!" or one starting with "version 0" leaves the just-emptied
				// registers empty.
				if (s.equals("!")||s.startsWith("version 0")){ //no horses, only an empty file.
				}
				else if (s.startsWith(registryfileversion)){
					// All three loaders consume the same reader in the order saveRegistry wrote
					// the sections, so each has to stop exactly at the end of its own section for
					// the next one to start correctly.
					Horse.loadHorsesVersion1(folder, registryName, br);
					Owner.loadOwnerVersion1(folder, registryName, br);
					Show.loadShowVersion1(folder, registryName, br);
				}
				else{
					// Any other first line is turned into the returned error text by the catch
					// below, with the registers already emptied.
					throw new Exception("wrong version in list file "+folder+registryName);
				}
			} finally {
				fis.close();
			}
		}
		catch(Exception e){
			return "Error while loading  "+registryName + " "+e+" "+e.getMessage();
		}
		return error;
	}


	/**
	 * The "---" entry only separates registered from unregistered horses in nameList, so selecting
	 * it counts as no selection.
	 */
	@Override
	protected boolean isAnySelected() {			
		String[] selected=getSelected();
		return selected.length!=0 && !selected[0].equals("---");
	}
	/**
	 * View index 1 is owners, 2 shows and any other value horses, matching the order in which
	 * addExtraSearchButtons adds the view choice's items.
	 */
	@Override
	protected String[] getSelected() {
		int shownView=this.showInMainWindowChoice.getSelectedIndex();
		if (shownView==1){
			return this.ownerList.getSelectedItems();
		}
		else if (shownView==2){
			return this.showList.getSelectedItems();
		}

		return nameList.getSelectedItems();	
	}
	/**
	 * The owner form receives the window title, the owner name and this register.
	 */
	public ChangeWindow getChangeOwnerWindow(String aName){
		return new RegistryOwnerWindow(getTitle(), aName, this);
	}
	public ChangeWindow getChangeHorseWindow(String aName){
		RegistryHorseWindow rhw=new RegistryHorseWindow(this);
		rhw.initInformation(aName, null, null, null, null);
		return rhw;
	}
	/**
	 * doNotCheck forces the horse form whatever view is shown. Example: in the owner view with
	 * doNotCheck true, the name is opened as a horse; with false the owner form opens.
	 */
	@Override
	public ChangeWindow getChangeWindow(String aName, boolean doNotCheck){
		int shownView=this.showInMainWindowChoice.getSelectedIndex();
		if (shownView==1 && ! doNotCheck){
			return getChangeOwnerWindow(aName);
		}
		else if (shownView==2 && ! doNotCheck){
			return new ShowWindow(aName, this, isLiveshow(), false);
		}
		return getChangeHorseWindow(aName);	
	}
	/**
	 * The owner or show list is reloaded only for its own view, but the horse list is reloaded
	 * every time. Each is filtered by its own view's search text.
	 */
	@Override
	public void reloadNameList(String aName, boolean forceReload) {
		int shownView=this.showInMainWindowChoice.getSelectedIndex();
		if (shownView==1){
			this.reloadOwnerList(aName, this.searchStringField.getText(), forceReload);
		}
		else if (shownView==2){
			this.reloadShowList(aName, this.searchStringField.getText(), forceReload);
		}

		// When another view is shown, the hidden horse list is filtered by the saved
		// horseSearchString, so it keeps what the user last typed in the horse view rather than
		// the owner or show filter.
		reloadHorsesList(aName, shownView==0 ? this.searchStringField.getText() : horseSearchString, forceReload);
	}
	/**
	 * Rebuilds nameList as registered horses by name, then a "---" separator and the unregistered
	 * horses. Matching is a case-insensitive substring test and an empty search matches
	 * everything; example: search "ab" keeps "Abby" and "Sabre" but not "Bea". The rebuild is
	 * skipped when the wanted name is already the selected item and forceReload is false.
	 */
	protected void reloadHorsesList(String selected, String searchString, boolean forceReload) {
		String selectedName=nameList.getSelectedItem();
		if (selected!=null && selectedName!=null && selectedName.equals(selected) && !forceReload){
			return;
		}
		nameList.removeAll();
		String selText="";
		if (selected!=null){
			selText=selected.toLowerCase();
		}
		// Stays -1 when the wanted name is null or filtered out, and then nothing is selected
		// after the rebuild.
		int indexOfSelected=-1;
		Horse[] horses=Horse.getAllRegisteredHorsesSortedByName(this.getRegistryName());
		for (int i=0;i<horses.length;i++){
			String text=searchString.toLowerCase();
			String horseName=horses[i].getName().toLowerCase();
			if (text.length()==0 || horseName.indexOf(text)>-1){
				nameList.add(horses[i].getName()); 
				// Both sides are lower case, so the wanted name may come in any case; with
				// duplicate names the last match wins.
				if (selText.equals(horseName)){
					indexOfSelected=nameList.getItemCount()-1;
				}
			}
		}	
		horses=Horse.getAllUnRegisteredHorsesSortedByName(this.getRegistryName());
		// The separator appears whenever unregistered horses exist, even if the filter then hides
		// all of them.
		if (horses.length>0){
			nameList.add("---");
		}
		for (int i=0;i<horses.length;i++){
			String text=searchString.toLowerCase();
			String horseName=horses[i].getName().toLowerCase();
			if (text.length()==0 || horseName.indexOf(text)>-1){
				nameList.add(horses[i].getName()); 
				if (selText.equals(horseName)){
					indexOfSelected=nameList.getItemCount()-1;
				}
			}
		}
		if (indexOfSelected>-1){
			nameList.select(indexOfSelected);
		}
	}
	/**
	 * Same filter, skip and selection rules as reloadHorsesList, but shows are ordered by their
	 * sort number rather than by name and no separator is added.
	 */
	protected void reloadShowList(String selected, String searchedString, boolean forceReload) {
		String selectedName=this.showList.getSelectedItem();
		if (selected!=null && selectedName!=null && selectedName.equals(selected) && !forceReload){
			return;
		}
		showList.removeAll();
		String selText="";
		if (selected!=null){
			selText=selected.toLowerCase();
		}
		int indexOfSelected=-1;
		Show[] shows=Show.getAllShowsSortedBySortNr(this.getRegistryName());
		for (int i=0;i<shows.length;i++){
			String text=searchedString.toLowerCase();
			String showName=shows[i].getName().toLowerCase();
			if (text.length()==0 || showName.indexOf(text)>-1){
				showList.add(shows[i].getName()); 
				if (selText.equals(showName)){
					indexOfSelected=showList.getItemCount()-1;
				}
			}
		}	
		if (indexOfSelected>-1){
			showList.select(indexOfSelected);
		}
	}
	/**
	 * Same filter, skip and selection rules as reloadHorsesList, applied to all owners sorted by
	 * name.
	 */
	protected void reloadOwnerList(String selected, String searchedString,  boolean forceReload) {
		String selectedName=this.ownerList.getSelectedItem();
		if (selected!=null && selectedName!=null && selectedName.equals(selected) && !forceReload){
			return;
		}
		ownerList.removeAll();
		String selText="";
		if (selected!=null){
			selText=selected.toLowerCase();
		}
		int indexOfSelected=-1;
		Owner owners[]=Owner.getAllOwnersSortedByName(this.getRegistryName());
		for (int i=0;i<owners.length;i++){
			String text=searchedString.toLowerCase();
			String ownerName=owners[i].getName().toLowerCase();
			if (text.length()==0 || ownerName.indexOf(text)>-1){
				ownerList.add(owners[i].getName());
				if (selText.equals(ownerName)){
					indexOfSelected=ownerList.getItemCount()-1;
				}
			}			
		}
		if (indexOfSelected>-1){
			ownerList.select(indexOfSelected);
		}
	}	
	/**
	 * Only the show view yields a copy window, a ShowWindow opened with its copy flag true; the
	 * owner and horse views return null, and setLayoutAccordingToShowOwnerState enables the copy
	 * button only in the show view.
	 */
	protected CreateWindow getCopyWindow(String aName){
		int shownView=this.showInMainWindowChoice.getSelectedIndex();
		if (shownView==1){
			return null; 
		}
		else if (shownView==2){
			return new ShowWindow(aName, this, isLiveshow(), true); 
		}
		return null;	
	}
	public CreateWindow getCreateOwnerWindow(){
		return new RegistryOwnerWindow(getTitle(), null, this);
	}
	public CreateWindow getCreateHorseWindow(){
		RegistryHorseWindow rhw=new RegistryHorseWindow(this);
		rhw.initInformation(null,null, null, null,null);
		return rhw;
	}
	/**
	 * Passed to every ShowWindow this class opens; false here, and a subclass can override it.
	 */
	public boolean isLiveshow(){
		return false;
	}
	/**
	 * Picks the form for the shown view: owner form for 1, an empty show form for 2, otherwise an
	 * empty horse form.
	 */
	@Override
	protected CreateWindow getCreateNewWindow() {
		int shownView=this.showInMainWindowChoice.getSelectedIndex();
		if (shownView==1){
			return getCreateOwnerWindow();
		}
		else if(shownView==2){
			return new ShowWindow(null, this, isLiveshow(), false);
		}
		return getCreateHorseWindow();
	}

	/**
	 * Gates the prem and national title lists in createHTMLFiler and, together with the other two
	 * title hooks, whether the title page is written and linked.
	 */
	protected boolean showOutsideMerits(){
		return true;
	}

	/**
	 * Gates the alphabetical, stallion, mare, sire, dam, breed 2 and 3 and breeder pages in
	 * createHTMLFiler, and the stallion, mare, breed, sire, dam and breeder links on the index
	 * page.
	 */
	protected boolean showBreedingRelatedFiles(){
		return true;
	}

	/**
	 * Gates only the registration-year page; the index page decides its link to that page with
	 * showRegYearChoice, a separate hook.
	 */
	protected boolean showRegYearFiles(){
		return true;
	}

	/**
	 * Writes the whole site. Title lists start as empty arrays and are filled only for the enabled
	 * title systems, so a disabled system adds nothing to the index or title page. Each page
	 * writer runs twice, first in the ini file's show language and then in the other. Per-horse
	 * pages are written only when full is true, so a quick run leaves existing horse pages as they
	 * are. An exception stops the remaining pages and shows an error dialog; pages written before
	 * it stay on disk.
	 */
	@Override
	protected void createHTMLFiler(boolean full){
		try{
			String registryName=this.getRegistryName();
			// The status text stays visible while pages are written and is cleared at the end only
			// when every page succeeded.
			text.setText("            - "+this.iniFile.getText("working")+" -");
			Horse[] unregisteredHorses=Horse.getAllUnRegisteredHorsesSortedByName(registryName);
			// One image list feeds the index count, the image page link and the image page itself,
			// so they agree.
			Horse[] horsesImages=Horse.getHasImageHorsesSortedByName(this.getRegistryName(),false, null);
			Horse[] horsesForm30=new Horse[0];
			Horse[] horsesStatus30=new Horse[0];
			Horse[] horsesBreeding30=new Horse[0];
			Horse[] horsesIsSter=new Horse[0];
			Horse[] horsesIsModel=new Horse[0];
			Horse[] horsesIsPreferent=new Horse[0];
			Horse[] horsesIsPrestatie=new Horse[0];
			Horse[] horsesIsPrestatieModer=new Horse[0];
			Horse[] horsesIsKroon=new Horse[0];
			Horse[] horsesIsPremie1=new Horse[0];
			Horse[] horsesIsPremie2=new Horse[0];
			Horse[] horsesIsPremie3=new Horse[0];
			Horse[] horsesElit=new Horse[0];
			Horse[] horsesA=new Horse[0];
			Horse[] horsesAB=new Horse[0];
			Horse[] horsesB=new Horse[0];

			Horse[] horsesNationalBIS=new Horse[0];
			Horse[] horsesNationalBISR=new Horse[0];
			Horse[] horsesNationalChampion=new Horse[0];
			Horse[] horsesNationalChampionR=new Horse[0];
			Horse[] horsesNationalBISN=new Horse[0];
			Horse[] horsesNationalBISNR=new Horse[0];
			Horse[] horsesNationalChampionN=new Horse[0];
			Horse[] horsesNationalChampionNR=new Horse[0];

			Show[] shows=Show.getAllPublishedShowsSortedByDate(registryName);
			if (this.showOutsideMerits()){
				horsesElit=Horse.getPremElitHorsesSortedByName(registryName);
				horsesA=Horse.getPremAHorsesSortedByName(registryName);
				horsesAB=Horse.getPremABHorsesSortedByName(registryName);
				horsesB=Horse.getPremBHorsesSortedByName(registryName);

				horsesNationalBIS=Horse.getNationalBISHorsesSortedByName(registryName);
				horsesNationalBISR=Horse.getNationalBISRHorsesSortedByName(registryName);
				horsesNationalChampion=Horse.getNationalChampionHorsesSortedByName(registryName);
				horsesNationalChampionR=Horse.getNationalChampionRHorsesSortedByName(registryName);
				horsesNationalBISN=Horse.getNationalBISNHorsesSortedByName(registryName);
				horsesNationalBISNR=Horse.getNationalBISNRHorsesSortedByName(registryName);
				horsesNationalChampionN=Horse.getNationalChampionNHorsesSortedByName(registryName);
				horsesNationalChampionNR=Horse.getNationalChampionNRHorsesSortedByName(registryName);
			}
			if (this.showRaceTitles()){
				horsesForm30=Horse.getF30HorsesSortedByName(registryName);
				horsesStatus30=Horse.getS30HorsesSortedByName(registryName);
				horsesBreeding30=Horse.getB30HorsesSortedByName(registryName);
			}
			if (this.showFriesianSystem()){
				horsesIsSter=Horse.getIsSterHorsesSortedByName(registryName);
				horsesIsModel=Horse.getIsModelHorsesSortedByName(registryName);
				horsesIsPreferent=Horse.getIsPreferentHorsesSortedByName(registryName);
				horsesIsPrestatie=Horse.getIsPrestatieHorsesSortedByName(registryName);
				horsesIsPrestatieModer=Horse.getIsPrestatieModerHorsesSortedByName(registryName);
				horsesIsKroon=Horse.getIsKroonHorsesSortedByName(registryName);
				horsesIsPremie1=Horse.getIsPremie1HorsesSortedByName(registryName);
				horsesIsPremie2=Horse.getIsPremie2HorsesSortedByName(registryName);
				horsesIsPremie3=Horse.getIsPremie3HorsesSortedByName(registryName);
			}
			// The index is written first; its links are relative file names, so pages written
			// afterwards are still reached.
			createIndexFile(this.iniFile.getShowLanguageSwedish(), horsesForm30, horsesStatus30, horsesBreeding30, horsesIsSter, horsesIsModel, horsesIsPreferent, horsesIsPrestatie, horsesIsPrestatieModer, horsesIsKroon, horsesIsPremie1, horsesIsPremie2, horsesIsPremie3, horsesNationalBIS, horsesNationalBISR, horsesNationalChampion, horsesNationalChampionR, horsesNationalBISN, horsesNationalBISNR, horsesNationalChampionN, horsesNationalChampionNR, horsesElit, horsesA, horsesAB, horsesB, unregisteredHorses, horsesImages,shows);
			createIndexFile(!this.iniFile.getShowLanguageSwedish(), horsesForm30, horsesStatus30, horsesBreeding30, horsesIsSter, horsesIsModel, horsesIsPreferent, horsesIsPrestatie, horsesIsPrestatieModer, horsesIsKroon, horsesIsPremie1, horsesIsPremie2, horsesIsPremie3, horsesNationalBIS, horsesNationalBISR, horsesNationalChampion, horsesNationalChampionR, horsesNationalBISN, horsesNationalBISNR, horsesNationalChampionN, horsesNationalChampionNR, horsesElit, horsesA, horsesAB, horsesB, unregisteredHorses, horsesImages,shows);
			createRegNrOrdningFile(this.iniFile.getShowLanguageSwedish());
			createRegNrOrdningFile(!this.iniFile.getShowLanguageSwedish());
			createUnregisteredHorsesFile(this.iniFile.getShowLanguageSwedish(), unregisteredHorses);
			createUnregisteredHorsesFile(!this.iniFile.getShowLanguageSwedish(), unregisteredHorses);
			createImageOrdningFile(horsesImages, this.iniFile.getShowLanguageSwedish());
			createImageOrdningFile(horsesImages, !this.iniFile.getShowLanguageSwedish());
			createBreedOrdningFile(this.iniFile.getShowLanguageSwedish(),1);
			createBreedOrdningFile(!this.iniFile.getShowLanguageSwedish(),1);
			createOwnerFile(this.iniFile.getShowLanguageSwedish());
			createOwnerFile(!this.iniFile.getShowLanguageSwedish());
			createShowsFile(this.iniFile.getShowLanguageSwedish(), shows);
			createShowsFile(!this.iniFile.getShowLanguageSwedish(), shows);

			if (this.showBreedingRelatedFiles()){
				createAlphaOrdningFile(this.iniFile.getShowLanguageSwedish());
				createAlphaOrdningFile(!this.iniFile.getShowLanguageSwedish());
				createAlphaOrdningStallionsFile(this.iniFile.getShowLanguageSwedish());
				createAlphaOrdningStallionsFile(!this.iniFile.getShowLanguageSwedish());
				createAlphaOrdningMaresFile(this.iniFile.getShowLanguageSwedish());
				createAlphaOrdningMaresFile(!this.iniFile.getShowLanguageSwedish());
				createAlphaOrdningSiresFile(this.iniFile.getShowLanguageSwedish());
				createAlphaOrdningSiresFile(!this.iniFile.getShowLanguageSwedish());
				createAlphaOrdningDamesFile(this.iniFile.getShowLanguageSwedish());
				createAlphaOrdningDamesFile(!this.iniFile.getShowLanguageSwedish());
				createBreedOrdningFile(this.iniFile.getShowLanguageSwedish(),2);
				createBreedOrdningFile(!this.iniFile.getShowLanguageSwedish(),2);
				createBreedOrdningFile(this.iniFile.getShowLanguageSwedish(),3);
				createBreedOrdningFile(!this.iniFile.getShowLanguageSwedish(),3);
				createBreederFile(this.iniFile.getShowLanguageSwedish());
				createBreederFile(!this.iniFile.getShowLanguageSwedish());
			}
			// Written only when some title system is on; createTitleOrdningFile itself also writes
			// nothing when all its lists are empty.
			if (this.showOutsideMerits() || this.showRaceTitles() || this.showFriesianSystem()){
				createTitleOrdningFile(horsesForm30, horsesStatus30, horsesBreeding30, horsesIsSter, horsesIsModel, horsesIsPreferent, horsesIsPrestatie, horsesIsPrestatieModer, horsesIsKroon, horsesIsPremie1, horsesIsPremie2, horsesIsPremie3, horsesNationalBIS, horsesNationalBISR, horsesNationalChampion,horsesNationalChampionR, horsesNationalBISN, horsesNationalBISNR, horsesNationalChampionN,horsesNationalChampionNR, horsesElit, horsesA, horsesAB, horsesB, this.iniFile.getShowLanguageSwedish());
				createTitleOrdningFile(horsesForm30, horsesStatus30, horsesBreeding30, horsesIsSter, horsesIsModel, horsesIsPreferent, horsesIsPrestatie, horsesIsPrestatieModer, horsesIsKroon, horsesIsPremie1, horsesIsPremie2, horsesIsPremie3, horsesNationalBIS, horsesNationalBISR, horsesNationalChampion,horsesNationalChampionR, horsesNationalBISN, horsesNationalBISNR, horsesNationalChampionN,horsesNationalChampionNR, horsesElit, horsesA, horsesAB, horsesB, !this.iniFile.getShowLanguageSwedish());
			}
			if (this.showRegYearFiles()){
				createRegYearOrdningFile(this.iniFile.getShowLanguageSwedish());
				createRegYearOrdningFile(!this.iniFile.getShowLanguageSwedish());
			}
			// The registration-number order passed here is what the previous and next arrows on
			// each horse page step through.
			if (full){
				Horse[] allHorsesByReg=Horse.getAllRegisteredHorsesSortedByRegNr(registryName, this);
				createHorseFiles(this.iniFile.getShowLanguageSwedish(), allHorsesByReg);
				createHorseFiles(!this.iniFile.getShowLanguageSwedish(), allHorsesByReg);
			}
			// The admin pages go into an admin subfolder of each language folder, which is why
			// their links to horse pages start with "../".
			createAdminIndexFile(this.iniFile.getShowLanguageSwedish());
			createAdminIndexFile(!this.iniFile.getShowLanguageSwedish());
			createAdminPrivateCommentsFile(this.iniFile.getShowLanguageSwedish());
			createAdminPrivateCommentsFile(!this.iniFile.getShowLanguageSwedish());
			createAdminSpecialRegNr2File(this.iniFile.getShowLanguageSwedish());
			createAdminSpecialRegNr2File(!this.iniFile.getShowLanguageSwedish());

			createAdminOwnersFiles(this.iniFile.getShowLanguageSwedish());
			createAdminOwnersFiles(!this.iniFile.getShowLanguageSwedish());
			text.setText("");
		}catch(Exception e){
			ErrorDialog.showError(this, "Error in createHTMLFiler "+e+" "+e.getMessage());
		}
	}

	/**
	 * Writes index: the title, the number of registered horses, optional links to hand-written
	 * info and infowanted pages, then one link per list page. Breed links need more than one
	 * breed, and the title, image, unregistered and show links need non-empty lists, so the index
	 * does not point at pages that were skipped.
	 */
	protected void createIndexFile(boolean inSwedish, Horse[] horsesForm30, Horse[] horsesStatus30, Horse[] horsesBreeding30, Horse[] horsesIsSter, Horse[] horsesIsModel, Horse[] horsesIsPreferent, Horse[] horsesIsPrestatie, Horse[] horsesIsPrestatieModer, Horse[] horsesIsKroon, Horse[] horsesIsPremie1, Horse[] horsesIsPremie2, Horse[] horsesIsPremie3, Horse[] horsesNationalBIS, Horse[] horsesNationalBISR, Horse[] horsesNationalChampion,Horse[] horsesNationalChampionR, Horse[] horsesNationalBISN, Horse[] horsesNationalBISNR, Horse[] horsesNationalChampionN,Horse[] horsesNationalChampionNR, Horse[] horsesElit, Horse[] horsesA, Horse[] horsesAB, Horse[] horsesB, Horse[] unregisteredHorses, Horse[] horsesImages, Show[] publishedShows)throws IOException{
		String fileName="index";
		HTMLWriter hw=new HTMLWriter(ProgramUtils.ensureFileWriter(ProgramUtils.htmlFileSuffix(this.getHTMLFolder(inSwedish)+fileName)));
		hw.writeHeaderStartBody(
				this.getTitle(),
				registryTitle
		);
		hw.p(registryTitle,this.getTitle());

		// The count comes from the register's counter, not from the array lengths. Example: with
		// the ini option on and 35 horses with images, " (" plus the image text, " 35" and ")" is
		// appended.
		String numberInfo=this.getIniFile().getText("noOfRegHorses",inSwedish)+" "+Horse.getCurrentCounter(this.getRegistryName());
		if (this.getHorseRegistryIniFile().showNumberOfHorsesWithImages() && horsesImages.length>0){
			numberInfo+=" ("+this.getIniFile().getText("noOfImagedHorses",inSwedish)+" "+horsesImages.length+")";
		}
		hw.p(registryInformation,numberInfo);
		String infoFile=ProgramUtils.htmlFileSuffix(this.getHTMLFolder(inSwedish)+"info");
		boolean infoFileExists=new File(infoFile).exists();
		String wantedFile=ProgramUtils.htmlFileSuffix(this.getHTMLFolder(inSwedish)+"infowanted");
		boolean wantedInfoFileExists=new File(wantedFile).exists();
		// The info pages are only linked, never written here, so they appear once someone has
		// placed those files in the language folder; both links share one paragraph, separated by
		// three non-breaking spaces only when both exist.
		if (infoFileExists || wantedInfoFileExists){
			String infoString="";
			if (infoFileExists){
				infoString+=hw.returnLink(registryInformation, ProgramUtils.htmlFileSuffix("info"),this.getIniFile().getText("registryinformation",inSwedish));
			}
			if (wantedInfoFileExists){
				if (infoFileExists){
					infoString+=hw.returnNBSP(3);
				}
				infoString+=hw.returnLink(registryInformation, ProgramUtils.htmlFileSuffix("infowanted"),this.getIniFile().getText("informationwanted",inSwedish));
			}
			hw.p(registryInformation,infoString);
		}

		hw.startTable(registryTable);
		hw.startTR();
		hw.startTD();
		hw.p(registryInformation,hw.returnLink(registryInformation, ProgramUtils.htmlFileSuffix("regNrOrdning"),this.getIniFile().getText("horsesInRegistryOrder",inSwedish)));

		hw.p(registryInformation,hw.returnLink(registryInformation, ProgramUtils.htmlFileSuffix("alphaOrdning"),this.getIniFile().getText("horsesInAlphabeticalOrder",inSwedish)));
		// One breed choice means breeds are not told apart, so breed links are left out;
		// createBreedOrdningFile uses the same test before writing.
		boolean hasBreeds=getBreedChoices().length>1;
		if (this.showBreedingRelatedFiles()){
			hw.p(registryInformation,hw.returnLink(registryInformation, ProgramUtils.htmlFileSuffix("alphaOrdningStallions"),this.getIniFile().getText("breedingStallionsInAlphabeticalOrder",inSwedish)));
			hw.p(registryInformation,hw.returnLink(registryInformation, ProgramUtils.htmlFileSuffix("alphaOrdningMares"),this.getIniFile().getText("breedingMaresInAlphabeticalOrder",inSwedish)));
			if (hasBreeds){
				hw.p(registryInformation,hw.returnLink(registryInformation, ProgramUtils.htmlFileSuffix("breeds2"),this.getBreedSortString(inSwedish, 2, false)));		
				hw.p(registryInformation,hw.returnLink(registryInformation, ProgramUtils.htmlFileSuffix("breeds3"),this.getBreedSortString(inSwedish, 3, false)));
			}
			hw.p(registryInformation,hw.returnLink(registryInformation, ProgramUtils.htmlFileSuffix("alphaOrdningSires"),this.getIniFile().getText("OffspringlistSiresInAlphabeticalOrder",inSwedish)));
			hw.p(registryInformation,hw.returnLink(registryInformation, ProgramUtils.htmlFileSuffix("alphaOrdningDames"),this.getIniFile().getText("OffspringlistDamesInAlphabeticalOrder",inSwedish)));
		}
		hw.p(registryInformation,hw.returnLink(registryInformation, ProgramUtils.htmlFileSuffix("owners"),this.getIniFile().getText("sortedPerOwner",inSwedish)));		
		if (this.showBreedingRelatedFiles()){
			hw.p(registryInformation,hw.returnLink(registryInformation, ProgramUtils.htmlFileSuffix("breeders"),this.getIniFile().getText("sortedPerBreeder",inSwedish)));		
		}
		if (hasBreeds){
			hw.p(registryInformation,hw.returnLink(registryInformation, ProgramUtils.htmlFileSuffix("breeds1"),this.getBreedSortString(inSwedish,1,false)));		
		}
		if (this.showRegYearChoice()){
			hw.p(registryInformation,hw.returnLink(registryInformation, ProgramUtils.htmlFileSuffix("regYearOrdning"),this.getIniFile().getText("sortedPerRegYear",inSwedish)));		
		}
		// Same condition as createTitleOrdningFile uses to decide whether it writes, so this link
		// appears exactly when the title page exists.
		if ((this.showOutsideMerits() || this.showRaceTitles() || this.showFriesianSystem()) && (horsesForm30.length>0 || horsesStatus30.length>0 || horsesBreeding30.length>0 || horsesIsSter.length>0 || horsesIsModel.length>0 || horsesIsPreferent.length>0 || horsesIsPrestatie.length>0 || horsesIsPrestatieModer.length>0 || horsesIsKroon.length>0 || horsesIsPremie1.length>0 || horsesIsPremie2.length>0 || horsesIsPremie3.length>0 || horsesNationalBIS.length>0 || horsesNationalBISR.length>0 || horsesNationalChampion.length>0 || horsesNationalChampionR.length>0 || horsesNationalBISN.length>0 || horsesNationalBISNR.length>0 || horsesNationalChampionN.length>0 || horsesNationalChampionNR.length>0 || horsesElit.length>0 || horsesA.length>0 || horsesAB.length>0 || horsesB.length>0)){
			hw.p(registryInformation,hw.returnLink(registryInformation, ProgramUtils.htmlFileSuffix("titleOrdning"),this.getIniFile().getText("horsesWithTitles",inSwedish)));	
		}
		if (horsesImages.length>0){
			hw.p(registryInformation,hw.returnLink(registryInformation, ProgramUtils.htmlFileSuffix("imageOrdning"),this.getIniFile().getText("horsesWithImages",inSwedish)));
		}	
		if (unregisteredHorses.length>0){
			hw.p(registryInformation,hw.returnLink(registryInformation, ProgramUtils.htmlFileSuffix("unregisteredHorses"),this.getIniFile().getText("unregisteredHorses",inSwedish)));
		}	
		if (publishedShows.length>0){
			hw.p(registryInformation,hw.returnLink(registryInformation, ProgramUtils.htmlFileSuffix("shows"),this.getIniFile().getText("photoshows",inSwedish)));
		}	
		hw.endTD();
		hw.endTR();
		hw.endTable();
		// Passing false leaves out the back-to-index link, since this page is the index.
		pRegistryInformation(false, fileName, hw, inSwedish);
		hw.endBodyAndClose();
	}
	/**
	 * Keeps registered horses through a SelectHandler and sorts them by "regnr"; file type 1 gives
	 * one plain table without the letter jump table.
	 */
	protected void createRegNrOrdningFile(boolean inSwedish)throws IOException{
		SelectHandler sh=new SelectHandler(this.getRegistryName());
		sh.setIsRegistered(new Boolean(true));
		Horse[] sorted=Horse.sortHorsesBy(this.getRegistryName(), "regnr", sh, this);
		this.createHorseListFile("regNrOrdning", ", "+this.getIniFile().getText("horsesInRegistryOrder",inSwedish), sorted, 1, inSwedish);
	}
	/**
	 * Written whenever createHTMLFiler runs, even for an empty list; the index links to it only
	 * when the list is non-empty.
	 */
	protected void createUnregisteredHorsesFile(boolean inSwedish, Horse[] unregisteredHorses) throws IOException{
		this.createHorseListFile("unregisteredHorses", ", "+this.getIniFile().getText("unregisteredHorses",inSwedish), unregisteredHorses, 1, inSwedish);
	}
	/**
	 * Types 2 to 4 add the letter jump table; types 3 and 4 also add breeding information per
	 * horse and an explanation paragraph below the list.
	 */
	protected void createAlphaOrdningFile(boolean inSwedish)throws IOException{
		this.createHorseListFile("alphaOrdning", ", "+this.getIniFile().getText("horsesInAlphabeticalOrder",inSwedish), Horse.getAllRegisteredHorsesSortedByName(this.getRegistryName()), 2, inSwedish);
	}
	protected void createAlphaOrdningStallionsFile(boolean inSwedish)throws IOException{
		this.createHorseListFile("alphaOrdningStallions", ", "+this.getIniFile().getText("breedingStallionsStarInAlphabeticalOrder",inSwedish), Horse.getRegisteredBreedingStallionsSortedByName(this.getRegistryName()), 3, inSwedish);
	}
	protected void createAlphaOrdningMaresFile(boolean inSwedish)throws IOException{
		this.createHorseListFile("alphaOrdningMares", ", "+this.getIniFile().getText("breedingMaresStarInAlphabeticalOrder",inSwedish), Horse.getRegisteredBreedingMaresSortedByName(this.getRegistryName()), 4, inSwedish);
	}
	/**
	 * Lists parents rather than horses, because a parent may be known only by name and have no
	 * Horse entry.
	 */
	protected void createAlphaOrdningSiresFile(boolean inSwedish)throws IOException{
		this.createParentListFile("alphaOrdningSires", ", "+this.getIniFile().getText("OffspringlistSiresInAlphabeticalOrder",inSwedish), Horse.getFathersSortedByName(this.getRegistryName(),"",true), inSwedish);
	}
	protected void createAlphaOrdningDamesFile(boolean inSwedish)throws IOException{
		this.createParentListFile("alphaOrdningDames", ", "+this.getIniFile().getText("OffspringlistDamesInAlphabeticalOrder",inSwedish), Horse.getMothersSortedByName(this.getRegistryName(),"",true), inSwedish);
	}

	/**
	 * For each parent one table: a header row linking to the parent's page when the name resolves
	 * to a Horse, or the bare name otherwise, then a nested table of offspring in birth-year order
	 * with the other parent named.
	 */
	protected void createParentListFile(String fileName, String subtitle, Parent[] parents, boolean inSwedish) throws IOException{
		HTMLWriter hw=new HTMLWriter(ProgramUtils.ensureFileWriter(ProgramUtils.htmlFileSuffix(this.getHTMLFolder(inSwedish)+fileName)));
		hw.writeHeaderStartBody(this.getTitle(), registryTitle);
		hw.p(registryTitle,this.getTitle()+subtitle);
		hw.startDiv(registryDiv);
		for (int i=0; i<parents.length; i++){
			hw.startTable(registryTable);
			Horse horse=parents[i].getParentObject(this.getRegistryName());
			if (horse!=null){			
				hw.trtd(registryHorseName,hw.returnLink(registryHorseName, ProgramUtils.htmlFileSuffix(""+horse.getIdNumber()), horse.getName()+" "+this.getRegNumbers(horse))+" "+this.getTitlesString(hw, horse, 2));
			}
			else{
				hw.trtd(registryHorseName,parents[i].getName(this.getRegistryName()));
			}
			hw.startTR();
			hw.startTD();
			hw.startTable();	
			Horse[] offSpringHorses=Horse.getOffspringsSortedByYearOfBirth(this.getRegistryName(), parents[i]);
			// Without a Horse there is no empty-year history, so the plain offspring array is
			// used.
			Object[] offSprings=offSpringHorses;
			if (horse!=null){
				offSprings=Horse.getSortedOffspringsAndEmptyYearInformation(offSpringHorses,horse.getEmptyYearHistory());
			}
			for (int j=0; j<offSprings.length; j++){
				if (offSprings[j] instanceof Horse){
					Horse aHorse=(Horse)offSprings[j];
					String otherParentString;
					// Offspring of a mare name their sire, offspring of a stallion their dam.
					if (parents[i].isMare(this.getRegistryName())){
						otherParentString=" "+getIniFile().getText("sireShort",inSwedish)+" "+getPedigreeString(hw,aHorse.getSire().getName(this.getRegistryName()),false, inSwedish, false);
					}
					else{
						otherParentString=" "+getIniFile().getText("dameShort",inSwedish)+" "+getPedigreeString(hw,aHorse.getDame().getName(this.getRegistryName()),false, inSwedish, false);
					}
					hw.trtd(registryHorsePedigree,
							(aHorse.getYearOfBirth())+" - "
							+hw.returnLink(registryHorseName,ProgramUtils.htmlFileSuffix(""+aHorse.getIdNumber()), aHorse.getName())
							+" "+this.getRegNumbers(aHorse)+", "
							+getTitlesString(hw,aHorse,2)+" "
							+aHorse.getColor().infoString(getIniFile(), inSwedish)+" "
							+getGender(this.getIniFile(), aHorse.getGender(),inSwedish)
							+otherParentString
							,1);
				}
				else{
					// Entries that are not Horse objects are two-element Vectors from
					// getSortedOffspringsAndEmptyYearInformation: element 0 is the year and
					// element 1 a reason code that getEmptyYearText turns into text, printed as
					// year, colon, text.
					Vector emptyYear=(Vector)offSprings[j];
					Integer year=(Integer)emptyYear.elementAt(0);
					Integer reason=(Integer)emptyYear.elementAt(1);
					hw.trtd(registryHorsePedigree,
							year+": "+Horse.getEmptyYearText(this.getHorseRegistryIniFile(), reason.intValue()));
				}
			}
			hw.endTable();
			hw.endTD();	
			hw.endTR();
			hw.endTable();
		}
		hw.endDiv();	
		pRegistryInformation(true, fileName, hw, inSwedish);
		hw.endBodyAndClose();	
	}
	/**
	 * Breed name when there are several breeds, then the trimmed colour text and "sire x dam"
	 * without titles or extra lines, as in "Breed, colour (Sire x Dam)".
	 */
	protected String getBreedingHorseInfo(HTMLWriter hw, Horse aHorse, boolean inSwedish) throws IOException{
		String answer="";
		if (getBreedChoices().length>1){
			answer=getBreedName(aHorse.getBreed())+", ";
		}
		return answer+aHorse.getColor().infoString(getIniFile(), inSwedish).trim()+" ("+getPedigreeString(hw,aHorse.getSire().getName(this.getRegistryName()),false, inSwedish, false, false)+" x "+getPedigreeString(hw,aHorse.getDame().getName(this.getRegistryName()),false, inSwedish, false, false)+")";

	}


	//1=regorder, 2=name, 3=breedingstallion, 4=breedingmare
	protected void createHorseListFile(String fileName, String subtitle, Horse[] horses, int fileType, boolean inSwedish) throws IOException{
		// Types above 1 get the A-Z, Å, Ä, Ö jump table, whose anchors the grouping loop below
		// writes; type 1 gets one plain table.
		HTMLWriter hw=new HTMLWriter(ProgramUtils.ensureFileWriter(ProgramUtils.htmlFileSuffix(this.getHTMLFolder(inSwedish)+fileName)));
		hw.writeHeaderStartBody(this.getTitle(), registryTitle);
		hw.p(registryTitle,this.getTitle()+subtitle);
		hw.startDiv(registryDiv);
		if (fileType>1){
			hw.startTable(registryAlphaTable);
			hw.startTR();
			hw.td(registryAlphaTable, hw.returnLink(registryHorseName, "#a", "A"));
			hw.td(registryAlphaTable, hw.returnLink(registryHorseName, "#b", "B"));
			hw.td(registryAlphaTable, hw.returnLink(registryHorseName, "#c", "C"));
			hw.td(registryAlphaTable, hw.returnLink(registryHorseName, "#d", "D"));
			hw.td(registryAlphaTable, hw.returnLink(registryHorseName, "#e", "E"));
			hw.td(registryAlphaTable, hw.returnLink(registryHorseName, "#f", "F"));
			hw.td(registryAlphaTable, hw.returnLink(registryHorseName, "#g", "G"));
			hw.td(registryAlphaTable, hw.returnLink(registryHorseName, "#h", "H"));
			hw.endTR();
			hw.startTR();
			hw.td(registryAlphaTable, hw.returnLink(registryHorseName, "#i", "I"));
			hw.td(registryAlphaTable, hw.returnLink(registryHorseName, "#j", "J"));
			hw.td(registryAlphaTable, hw.returnLink(registryHorseName, "#k", "K"));
			hw.td(registryAlphaTable, hw.returnLink(registryHorseName, "#l", "L"));
			hw.td(registryAlphaTable, hw.returnLink(registryHorseName, "#m", "M"));
			hw.td(registryAlphaTable, hw.returnLink(registryHorseName, "#n", "N"));
			hw.td(registryAlphaTable, hw.returnLink(registryHorseName, "#o", "O"));
			hw.td(registryAlphaTable, hw.returnLink(registryHorseName, "#p", "P"));
			hw.endTR();
			hw.startTR();
			hw.td(registryAlphaTable, hw.returnLink(registryHorseName, "#q", "Q"));
			hw.td(registryAlphaTable, hw.returnLink(registryHorseName, "#r", "R"));
			hw.td(registryAlphaTable, hw.returnLink(registryHorseName, "#s", "S"));
			hw.td(registryAlphaTable, hw.returnLink(registryHorseName, "#t", "T"));
			hw.td(registryAlphaTable, hw.returnLink(registryHorseName, "#u", "U"));
			hw.td(registryAlphaTable, hw.returnLink(registryHorseName, "#v", "V"));
			hw.td(registryAlphaTable, hw.returnLink(registryHorseName, "#w", "W"));
			hw.td(registryAlphaTable, hw.returnLink(registryHorseName, "#x", "X"));
			hw.endTR();
			hw.startTR();
			hw.td(registryAlphaTable, hw.returnLink(registryHorseName, "#y", "Y"));
			hw.td(registryAlphaTable, hw.returnLink(registryHorseName, "#z", "Z"));
			// The Swedish letters use anchors ao, aa and oe; the grouping loop maps å, ä and ö to
			// the same names so these links land on their groups.
			hw.td(registryAlphaTable, hw.returnLink(registryHorseName, "#ao", "Å"));
			hw.td(registryAlphaTable, hw.returnLink(registryHorseName, "#aa", "Ä"));
			hw.td(registryAlphaTable, hw.returnLink(registryHorseName, "#oe", "Ö"));
			hw.td(registryAlphaTable, "");
			hw.td(registryAlphaTable, "");
			hw.td(registryAlphaTable, "");
			hw.endTR();
			hw.endTable();
		}
		else{
			hw.startTable(registryTable);
		}
		// A start value that lower-case names normally do not begin with, so the first horse opens
		// the first group unless its name itself starts with three dots.
		String start="...";
		for (int i=0; i<horses.length; i++){
			Horse aHorse=horses[i];
			// A new group starts whenever the name no longer starts with the current letter;
			// because the list is sorted by name each letter normally forms one group. The
			// previous group's table is closed first, except before the first group.
			if (fileType>1 && !aHorse.getName().toLowerCase().startsWith(start)){
				if (i!=0){
					hw.endTable();
				}
				// Only the first character counts; an empty name would make substring throw here.
				start=aHorse.getName().substring(0,1).toLowerCase();
				String title=start;
				String anchor=start;
				if (start.equals("å")){
					anchor="ao";
				}
				if (start.equals("ä")){
					anchor="aa";
				}
				if (start.equals("ö")){
					anchor="oe";
				}
				// The anchor passes through toLinkFormat, so a first character other than a-z, å,
				// ä or ö, such as a digit, gets a group with no link in the jump table.
				hw.writeln("<a name='"+toLinkFormat(anchor)+"'>");
				hw.p(registryOwnerString,title.toUpperCase());
				hw.startTable(registryTable);
			}
			if (fileType==1){
				hw.trtd(registryHorseName,hw.returnLink(registryHorseName, ProgramUtils.htmlFileSuffix(""+aHorse.getIdNumber()), this.getRegNumbers(aHorse)+" "+aHorse.getName())+" "+this.getTitlesString(hw, aHorse, 2));
			}
			else{
				hw.trtd(registryHorseName,hw.returnLink(registryHorseName, ProgramUtils.htmlFileSuffix(""+aHorse.getIdNumber()), aHorse.getName()+" "+this.getRegNumbers(aHorse))+" "+this.getTitlesString(hw, aHorse, 2)
						+" "+(fileType==3 || fileType==4?" "+this.getBreedingHorseInfo(hw, aHorse, inSwedish):""));
			}
		}
		// For type 1 the table opened at the top is always closed; for the other types a table is
		// open only after at least one horse, so an empty list closes nothing.
		if (horses.length>0 || fileType==1){
			hw.endTable();		
		}
		hw.endDiv();
		if (fileType==3){
			hw.p(registryInformation,this.getIniFile().getText("breedingStallionExplanation",inSwedish));
		}
		else if (fileType==4){
			hw.p(registryInformation,this.getIniFile().getText("breedingMareExplanation",inSwedish));
		}
		pRegistryInformation(true, fileName, hw, inSwedish);
		hw.endBodyAndClose();
	}


	/**
	 * Writes admin/index with links to the special reg nr page, the private comments page and one
	 * page per owner who owns at least one horse; the links use the lower-case owner name, the
	 * same name createAdminOwnerFiles gives the owner's page in the admin folder.
	 */
	protected void createAdminIndexFile(boolean inSwedish)throws IOException{
		String fileName="admin/index";
		HTMLWriter hw=new HTMLWriter(ProgramUtils.ensureFileWriter(ProgramUtils.htmlFileSuffix(this.getHTMLFolder(inSwedish)+fileName)));
		hw.writeHeaderStartBody(
				this.getTitle(),
				registryTitle);
		hw.p(registryTitle,this.getTitle()+", "+this.getIniFile().getText("regNo2DespiteOverridden",inSwedish));
		hw.startDiv(registryDiv);
		hw.startTable(registryTable);
		hw.trtd(registryHorseName,hw.returnLink(registryHorseName, ProgramUtils.htmlFileSuffix("specRegNr"), "Reg Nr Serie 2"));
		hw.endTable();
		hw.endDiv();
		hw.p(registryTitle,this.getTitle()+", "+this.getIniFile().getText("withPrivateComments",inSwedish));
		hw.startDiv(registryDiv);
		hw.startTable(registryTable);
		hw.trtd(registryHorseName,hw.returnLink(registryHorseName, ProgramUtils.htmlFileSuffix("privCom"), this.getIniFile().getText("PrivateComments",inSwedish)));
		hw.endTable();
		hw.endDiv();
		hw.p(registryTitle,this.getTitle()+", "+this.getIniFile().getText("ownerInformation",inSwedish));
		hw.startDiv(registryDiv);
		Owner[] owners=Owner.getOwnersSortedByName(this.getRegistryName());
		hw.startTable(registryTable);
		for (int o=0; o<owners.length; o++){
			Horse[] horses=Horse.getHorsesSortedByNameOwnedBy(this.getRegistryName(), false, owners[o]);
			if(horses.length>0){
				if (owners[o].isActive()){
					hw.trtd(registryHorseName,hw.returnLink(registryHorseName, ProgramUtils.htmlFileSuffix(owners[o].getName().toLowerCase()), owners[o].getName()));
				}
				else{
					hw.trtd(registryHorseName,hw.returnLink(registryHorseName, ProgramUtils.htmlFileSuffix(owners[o].getName().toLowerCase()), owners[o].getName())+" ("+this.getIniFile().getText("notActive",inSwedish)+")");
				}
			}
		}
		hw.endTable();
		hw.endDiv();
		pRegistryInformation(true, fileName, hw, inSwedish);
		hw.endBodyAndClose();
	}


	/**
	 * Empty when the horse has no model. With extra model information on, appends foal and fantasy
	 * markers and the size and type texts picked by the horse's indexes from the ini lists; a null
	 * list skips that part, and an index beyond a list throws.
	 */
	protected String getModellInfoString(Horse aHorse){
		if (!aHorse.hasModel()){
			return "";
		}
		String answer=aHorse.getModell();
		HorseRegistryIniFile hrIniFile=this.getHorseRegistryIniFile();
		if (hrIniFile.getShowExtraModelInformation()){
			if (aHorse.getHasFoalModel()){
				answer+=" "+"Fölmodell";
			}
			if (aHorse.getHasFantasyModel()){
				answer+=" "+"Fantasymodell";
			}	
			String[] modelSizes=hrIniFile.getModelSizeChoices();
			if (modelSizes!=null){
				answer+=" "+modelSizes[aHorse.getModelSize()];
			}
			String[] modelTypes=hrIniFile.getModelTypesChoices();
			if (modelTypes!=null){
				answer+=" "+modelTypes[aHorse.getModelType()];
			}	
		}
		return answer;
	}
	/**
	 * Writes nothing for an empty list, which is why the owner summary page links only to
	 * non-empty lists. Entries link one folder up because these pages live in admin/, and the card
	 * line appears only when the ini file has registry cards.
	 */
	protected void createAdminOwnerFile(String fileName, String titel,  Horse[] horses, boolean inSwedish, Owner owner) throws IOException{
		if(horses.length==0){
			return;
		}
		HTMLWriter hw=new HTMLWriter(ProgramUtils.ensureFileWriter(ProgramUtils.htmlFileSuffix(this.getHTMLFolder(inSwedish)+fileName)));
		hw.writeHeaderStartBody(
				this.getTitle(),
				registryTitle);

		hw.p(registryOwnerInformation,titel);
		hw.startDiv(registryDiv);
		hw.startTable(registryTable);
		for (int i=0; i<horses.length; i++){
			Parent sire=horses[i].getSire();
			Parent dame=horses[i].getDame();
			Horse horse=horses[i];
			String breedString="";
			if (getBreedChoices().length>1){
				breedString=getBreedName(horses[i].getBreed())+", ";
			}	
			// A line break before every horse after the first separates the entries inside the
			// single column.
			hw.trtd(registryHorseName,
					(i>0?hw.returnBr():"") 
					+hw.returnLink(registryHorseName, ProgramUtils.htmlFileSuffix("../"+horse.getIdNumber()), horse.getName()+" "+this.getRegNumbers(horse))
					+getTitlesString(hw,horse,3)+hw.returnBr()
					+(this.getHorseRegistryIniFile().hasRegistryCards()?(horse.hasSentCard()? "KORT SKICKAT":"KORT EJ SKICKAT")+hw.returnBr():"") 
					+breedString
					+horse.getLifeString(this.getIniFile(),hw, this.getRegistryName(), inSwedish, true, false,false,false)+hw.returnBr()
					+getGender(this.getIniFile(), horse.getGender(),inSwedish)+" "
					+horse.getColor().infoString(getIniFile(), inSwedish)+" "
					+horse.getOtherInfo()+" "
					+this.getModellInfoString(horse)+hw.returnBr()
					+getIniFile().getText("sireShort",inSwedish)+" "
					+getPedigreeString(hw,sire.getName(this.getRegistryName()), false, inSwedish, true)
					+" ("
					+getPedigreeString(hw,sire.getSireName(this.getRegistryName()), false, inSwedish, true)
					+" X "+getPedigreeString(hw,sire.getDameName(this.getRegistryName()), false, inSwedish, true)+")"
					+"<br>"
					+getIniFile().getText("dameShort",inSwedish)+"  "
					+getPedigreeString(hw,dame.getName(this.getRegistryName()), false, inSwedish, true	)
					+" ("
					+getPedigreeString(hw,dame.getSireName(this.getRegistryName()), false, inSwedish, true)
					+" X "+getPedigreeString(hw,dame.getDameName(this.getRegistryName()), false, inSwedish, true)+")"
			);
		}
		hw.endTable();
		hw.endDiv();
		pRegistryInformation(true, fileName, hw, inSwedish);
		hw.endBodyAndClose();
	}


	/**
	 * Owners whose names contain *, ? or ! get no admin pages. For the rest it copies alive horses
	 * out of the name-ordered and registration-ordered lists, writes four list pages named by the
	 * lower-case owner name plus alpha, alphaalive, reg and regalive, and then a summary page with
	 * contact details linking to the non-empty lists.
	 */
	protected void createAdminOwnerFiles(boolean inSwedish, Owner owner) throws IOException{

		if(owner.getName().contains("*") || owner.getName().contains("?") || owner.getName().contains("!")){
			return;
		}

		Horse[] horsesAlphabetically=Horse.getHorsesSortedByNameOwnedBy(this.getRegistryName(), false, owner);
		Horse[] horsesRegistry=Horse.getHorsesSortedByRegNrOwnedBy(this.getRegistryName(), owner, this);	
		// Alive horses are gathered in a Vector and copied into arrays because
		// createAdminOwnerFile takes Horse[].
		Vector aliveHorses=new Vector();
		for (int i=0; i<horsesAlphabetically.length; i++){
			if (horsesAlphabetically[i].isAlive()){
				aliveHorses.add(horsesAlphabetically[i]);
			}
		}
		Horse[] horsesAlphabeticallyAlive=new Horse[aliveHorses.size()];
		for (int i=0; i<aliveHorses.size(); i++){
			horsesAlphabeticallyAlive[i]=(Horse)aliveHorses.elementAt(i);
		}
		aliveHorses=new Vector();
		for (int i=0; i<horsesRegistry.length; i++){
			if (horsesRegistry[i].isAlive()){
				aliveHorses.add(horsesRegistry[i]);
			}
		}
		Horse[] horsesRegistryAlive=new Horse[aliveHorses.size()];
		for (int i=0; i<aliveHorses.size(); i++){
			horsesRegistryAlive[i]=(Horse)aliveHorses.elementAt(i);
		}	

		// The owner name is only lowercased, not passed through toLinkFormat, so spaces stay in
		// these file names; example: owner "X Y" gives admin/x yalpha, admin/x yreg and so on.
		String fileName="admin/"+owner.getName().toLowerCase();
		this.createAdminOwnerFile(fileName+"alpha", this.getIniFile().getText("ownedalphaorder",inSwedish), horsesAlphabetically, inSwedish, owner);
		this.createAdminOwnerFile(fileName+"alphaalive", this.getIniFile().getText("ownedalphaorderalive"
				,inSwedish), horsesAlphabeticallyAlive, inSwedish, owner);
		this.createAdminOwnerFile(fileName+"reg", this.getIniFile().getText("ownedregorder",inSwedish), horsesRegistry, inSwedish, owner);
		this.createAdminOwnerFile(fileName+"regalive", this.getIniFile().getText("ownedregorderalive",inSwedish), horsesRegistryAlive, inSwedish, owner);		
		HTMLWriter hw=new HTMLWriter(ProgramUtils.ensureFileWriter(ProgramUtils.htmlFileSuffix(this.getHTMLFolder(inSwedish)+fileName)));
		hw.writeHeaderStartBody(
				this.getTitle(),
				registryTitle);
		hw.p(registryTitle,this.getTitle()+", "+this.getIniFile().getText("owner",inSwedish) +" "+ owner.getName());
		if (owner.hasActiveStudNames()){
			hw.p(registryOwnerInformation,this.getIniFile().getText("studfarm",inSwedish)+" "+ owner.getActiveStudNames());
		}
		if (owner.hasRetiredStudNames()){
			hw.p(registryOwnerInformation,this.getIniFile().getText("retiredStudfarm",inSwedish)+" "+ owner.getRetiredStudNames());
		}
		if (owner.hasPrivateInfo()){
			hw.p(registryOwnerInformation,this.getIniFile().getText("privateInfo",inSwedish)+" "+owner.getPrivateInfo());
		}
		hw.p(registryOwnerInformation,owner.getAddress1());
		hw.p(registryOwnerInformation,owner.getAddress2());
		if (owner.hasWebbSida()){
			hw.p(registryOwnerInformation,this.getIniFile().getText("webpage",inSwedish)+" "+ hw.returnLink(registryOwnerInformation, owner.getWebbSida(), owner.getWebbSida()));
		}
		if (owner.hasEMail()){
			hw.p(registryOwnerInformation,this.getIniFile().getText("email",inSwedish)+": "+ hw.returnMailLink(registryOwnerInformation, owner.getEMail(), owner.getEMail()));
		}
		if (owner.areHorsesExported()){
			hw.p(registryOwnerInformation,this.getIniFile().getText("exportCountry",inSwedish)+" "+ owner.getExportLand());
		}
		if (owner.isBreeder()){
			hw.p(registryOwnerInformation,this.getIniFile().getText("listedAsBreeder",inSwedish));
		}
		if (owner.isOwner()){
			hw.p(registryOwnerInformation,this.getIniFile().getText("listedAsOwner",inSwedish));
		}
		if (!owner.isActive()){
			hw.p(registryOwnerInformation,this.getIniFile().getText("listedAsInactive",inSwedish));
		}	
		hw.startDiv(registryDiv);
		hw.startTable(registryTable);
		if(horsesAlphabetically.length>0){
			hw.trtd(registryHorseName,hw.returnLink(registryHorseName, ProgramUtils.htmlFileSuffix(owner.getName().toLowerCase()+"alpha"), this.getIniFile().getText("ownedalphaorder",inSwedish)));
		}
		if(horsesAlphabeticallyAlive.length>0){
			hw.trtd(registryHorseName,hw.returnLink(registryHorseName, ProgramUtils.htmlFileSuffix(owner.getName().toLowerCase()+"alphaalive"), this.getIniFile().getText("ownedalphaorderalive",inSwedish)));
		}
		if(horsesRegistry.length>0){
			hw.trtd(registryHorseName,hw.returnLink(registryHorseName, ProgramUtils.htmlFileSuffix(owner.getName().toLowerCase()+"reg"), this.getIniFile().getText("ownedregorder",inSwedish)));
		}
		if(horsesRegistryAlive.length>0){
			hw.trtd(registryHorseName,hw.returnLink(registryHorseName, ProgramUtils.htmlFileSuffix(owner.getName().toLowerCase()+"regalive"), this.getIniFile().getText("ownedregorderalive",inSwedish)));
		}
		hw.endTable();
		hw.endDiv();	
		pRegistryInformation(true, fileName, hw, inSwedish);
		hw.endBodyAndClose();
	}        
	/**
	 * Every owner from getOwnersSortedByName gets its pages, inactive owners included.
	 */
	protected void createAdminOwnersFiles(boolean inSwedish) throws IOException{
		Owner[] owners=Owner.getOwnersSortedByName(this.getRegistryName());
		for (int o=0; o<owners.length; o++){
			this.createAdminOwnerFiles(inSwedish, owners[o]);
		}	     
	}

	/**
	 * Scans every year from 1900 to the current year and stores each year's array in a Vector so
	 * that index o holds year 1900+o; example: element 87 is 1987. A link table lists the years
	 * with horses, then each such year gets an anchor named by the bare number and its own table.
	 */
	protected void createRegYearOrdningFile(boolean inSwedish)throws IOException{
		String fileName="regYearOrdning";
		HTMLWriter hw=new HTMLWriter(ProgramUtils.ensureFileWriter(ProgramUtils.htmlFileSuffix(this.getHTMLFolder(inSwedish)+fileName)));
		hw.writeHeaderStartBody(
				this.getTitle(),
				registryTitle);
		hw.p(registryTitle,this.getTitle()+", "+this.getIniFile().getText("sortedPerRegYear",inSwedish));
		hw.startDiv(registryDiv);
		Vector horsesInYears=new Vector();
		hw.startTable(registryTable);
		for (int o=1900; o<=getCurrentYear(); o++){
			Horse[] horses=Horse.getRegisteredHorsesSortedByNameInRegYear(this.getRegistryName(), o);
			horsesInYears.addElement(horses);
			if(horses.length>0){
				hw.trtd(registryHorseName,hw.returnLink(registryHorseName, "#"+o,o+""));
			}
		}
		hw.endTable();
		for (int o=0; o<horsesInYears.size(); o++){
			Horse[] horses=(Horse[])horsesInYears.elementAt(o);
			if(horses.length>0){
				hw.writeln("<a name='"+(o+1900)+"'>");
				hw.p(registryOwnerString,(o+1900)+"");
				hw.startTable(registryTable);
				for (int i=0; i<horses.length; i++){
					hw.trtd(registryHorseName,hw.returnLink(registryHorseName, ProgramUtils.htmlFileSuffix(""+horses[i].getIdNumber()), horses[i].getName()+" "+this.getRegNumbers(horses[i]))+" "+this.getTitlesString(hw, horses[i], 2));
				}
				hw.endTable();
			}
		}
		hw.endDiv();
		pRegistryInformation(true, fileName, hw, inSwedish);
		hw.endBodyAndClose();
	}
	/**
	 * Lists horses with private comments, linking one folder up since the page lives in admin/,
	 * with the private text after a dash.
	 */
	protected void createAdminPrivateCommentsFile(boolean inSwedish) throws IOException{
		String fileName="admin/privCom";
		HTMLWriter hw=new HTMLWriter(ProgramUtils.ensureFileWriter(ProgramUtils.htmlFileSuffix(this.getHTMLFolder(inSwedish)+fileName)));
		hw.writeHeaderStartBody(
				this.getTitle(),
				registryTitle);
		hw.p(registryTitle,this.getTitle()+", "+this.getIniFile().getText("withPrivateComments",inSwedish));
		hw.startDiv(registryDiv);
		Horse[] horses=Horse.getHorsesByNameWithPrivateComments(this.getRegistryName(), this);
		if (horses.length>0){
			hw.startTable(registryTable);
			for (int i=0; i<horses.length; i++){
				hw.trtd(registryHorseName,hw.returnLink(registryHorseName, ProgramUtils.htmlFileSuffix("../"+horses[i].getIdNumber()), horses[i].getName()+" "+this.getRegNumbers(horses[i]))+" "+this.getTitlesString(hw, horses[i], 3)+" - "+horses[i].getPrivateInfo());
			}
			hw.endTable();
		}
		hw.endDiv();
		pRegistryInformation(true, fileName, hw, inSwedish);
		hw.endBodyAndClose();
	}
	/**
	 * Dual status 2 prints only the second number; any other status adds the first number in
	 * parentheses, as in "Name R2 (R1)".
	 */
	protected void createAdminSpecialRegNr2File(boolean inSwedish) throws IOException{
		String fileName="admin/specRegNr";
		HTMLWriter hw=new HTMLWriter(ProgramUtils.ensureFileWriter(ProgramUtils.htmlFileSuffix(this.getHTMLFolder(inSwedish)+"admin/specRegNr")));
		hw.writeHeaderStartBody(
				this.getTitle(),
				registryTitle);
		hw.p(registryTitle,this.getTitle()+", "+this.getIniFile().getText("regNo2DespiteOverriddenAlphabeticalOrder",inSwedish));
		hw.startDiv(registryDiv);
		Horse[] horses=Horse.getRegisteredHorsesSortedByReg2WithRegNr2EvenIfOverridden(this.getRegistryName(), this);
		if (horses.length>0){
			hw.startTable(registryTable);
			for (int i=0; i<horses.length; i++){
				if (horses[i].getDualRegNrStatus()==2){
					hw.trtd(registryHorseName,hw.returnLink(registryHorseName, ProgramUtils.htmlFileSuffix("../"+horses[i].getIdNumber()), horses[i].getName()+" "+ getRegNr2(horses[i]))+" "+this.getTitlesString(hw, horses[i], 3));
				}
				else{
					hw.trtd(registryHorseName,hw.returnLink(registryHorseName, ProgramUtils.htmlFileSuffix("../"+horses[i].getIdNumber()), horses[i].getName()+" "+ getRegNr2(horses[i])+" ("+getRegNr1(horses[i])+")")+" "+this.getTitlesString(hw, horses[i], 3));
				}
			}
			hw.endTable();
		}
		hw.endDiv();
		pRegistryInformation(true, fileName, hw, inSwedish);
		hw.endBodyAndClose();
	}
	/**
	 * Adds one link row to a title group's anchor, only when that group has horses; the text
	 * argument is an ini key, looked up in the page's language.
	 */
	private void trtdTitleLink(Horse[] horses, HTMLWriter hw, String link, String text, boolean inSwedish) throws IOException{
		if (horses.length>0){
			hw.trtd(registryHorseName,hw.returnLink(registryHorseName, link, this.getIniFile().getText(text,inSwedish)));
		}
	}
	/**
	 * Writes the anchored heading and table for one title; it pairs with trtdTitleLink through the
	 * link string, so both calls for a title must pass the same link.
	 */
	private void trtdTitleHorses(Horse[] horses, HTMLWriter hw, String link, String text, boolean inSwedish) throws IOException{
		if (horses.length>0){
			// the anchor name is the link target without its leading '#'
			hw.writeln("<a name='"+(link.startsWith("#")?link.substring(1):link)+"'>");
			hw.p(registryOwnerString,this.getIniFile().getText(text,inSwedish));
			hw.startTable(registryTable);
			for (int i=0; i<horses.length; i++){
				hw.trtd(registryHorseName,hw.returnLink(registryHorseName, ProgramUtils.htmlFileSuffix(""+horses[i].getIdNumber()), horses[i].getName()+" "+this.getRegNumbers(horses[i]))+" "+this.getTitlesString(hw, horses[i], 2));
			}
			hw.endTable();
		}
	}

	/**
	 * Writes nothing when all 24 lists are empty. Otherwise a link table for the non-empty groups
	 * comes first and the groups follow in the same order, each reached through the anchor named
	 * by its link.
	 */
	protected void createTitleOrdningFile(Horse[] horsesForm30, Horse[] horsesStatus30, Horse[] horsesBreeding30, Horse[] horsesIsSter, Horse[] horsesIsModel, Horse[] horsesIsPreferent, Horse[] horsesIsPrestatie, Horse[] horsesIsPrestatieModer, Horse[] horsesIsKroon, Horse[] horsesIsPremie1, Horse[] horsesIsPremie2, Horse[] horsesIsPremie3, Horse[] horsesNationalBIS, Horse[] horsesNationalBISR, Horse[] horsesNationalChampion,Horse[] horsesNationalChampionR, Horse[] horsesNationalBISN, Horse[] horsesNationalBISNR, Horse[] horsesNationalChampionN,Horse[] horsesNationalChampionNR, Horse[] horsesElit, Horse[] horsesA, Horse[] horsesAB, Horse[] horsesB, boolean inSwedish)throws IOException{
		if (horsesForm30.length>0 || horsesStatus30.length>0 || horsesBreeding30.length>0 || horsesIsSter.length>0 || horsesIsModel.length>0 || horsesIsPreferent.length>0 || horsesIsPrestatie.length>0 || horsesIsPrestatieModer.length>0 || horsesIsKroon.length>0 || horsesIsPremie1.length>0 || horsesIsPremie2.length>0 || horsesIsPremie3.length>0 || horsesNationalBIS.length>0 || horsesNationalBISR.length>0 || horsesNationalChampion.length>0 || horsesNationalChampionR.length>0 || horsesNationalBISN.length>0 || horsesNationalBISNR.length>0 || horsesNationalChampionN.length>0 || horsesNationalChampionNR.length>0 || horsesElit.length>0 || horsesA.length>0 || horsesAB.length>0 || horsesB.length>0){
			String fileName="titleOrdning";
			HTMLWriter hw=new HTMLWriter(ProgramUtils.ensureFileWriter(ProgramUtils.htmlFileSuffix(this.getHTMLFolder(inSwedish)+fileName)));
			hw.writeHeaderStartBody(
					this.getTitle(),
					registryTitle);
			hw.p(registryTitle,this.getTitle()+", "+this.getIniFile().getText("horsesWithTitles",inSwedish));
			hw.startDiv(registryDiv);
			hw.startTable(registryTable);
			this.trtdTitleLink(horsesForm30, hw, "#f30", "form30", inSwedish);
			this.trtdTitleLink(horsesStatus30, hw, "#s30", "status30", inSwedish);
			this.trtdTitleLink(horsesBreeding30, hw, "#b30", "breeding30", inSwedish);
			this.trtdTitleLink(horsesElit, hw, "#premElit", "premElit", inSwedish);
			this.trtdTitleLink(horsesA, hw, "#premA", "premA", inSwedish);
			this.trtdTitleLink(horsesAB, hw, "#premAB", "premAB", inSwedish);
			this.trtdTitleLink(horsesB, hw, "#premB", "premB", inSwedish);
			this.trtdTitleLink(horsesIsSter, hw, "#s", "ster", inSwedish);
			this.trtdTitleLink(horsesIsModel, hw, "#m", "model", inSwedish);
			this.trtdTitleLink(horsesIsPreferent, hw, "#pf", "preferent", inSwedish);
			this.trtdTitleLink(horsesIsPrestatie, hw, "#ps", "prestatie", inSwedish);
			this.trtdTitleLink(horsesIsPrestatieModer, hw, "#pm", "prestatiemoder", inSwedish);
			this.trtdTitleLink(horsesIsKroon, hw, "#k", "kroon", inSwedish);
			this.trtdTitleLink(horsesIsPremie1, hw, "#p1", "premie1", inSwedish);
			this.trtdTitleLink(horsesIsPremie2, hw, "#p2", "premie2", inSwedish);
			this.trtdTitleLink(horsesIsPremie3, hw, "#p3", "premie3", inSwedish);
			this.trtdTitleLink(horsesNationalBIS, hw, "#nbis", "nationalBIS", inSwedish);
			this.trtdTitleLink(horsesNationalBISR, hw, "#nbisr", "nationalBISR", inSwedish);
			this.trtdTitleLink(horsesNationalChampion, hw, "#nchamp", "nationalChampion", inSwedish);
			this.trtdTitleLink(horsesNationalChampionR, hw, "#nchampr", "nationalChampionR", inSwedish);
			this.trtdTitleLink(horsesNationalBISN, hw, "#nbisn", "nationalBISN", inSwedish);
			this.trtdTitleLink(horsesNationalBISNR, hw, "#nbisnr", "nationalBISNR", inSwedish);
			this.trtdTitleLink(horsesNationalChampionN, hw, "#nchampn", "nationalChampionN", inSwedish);
			this.trtdTitleLink(horsesNationalChampionNR, hw, "#nchampnr", "nationalChampionNR", inSwedish);

			hw.endTable();	
			this.trtdTitleHorses(horsesForm30, hw, "#f30", "form30", inSwedish);
			this.trtdTitleHorses(horsesStatus30, hw, "#s30", "status30", inSwedish);
			this.trtdTitleHorses(horsesBreeding30, hw, "#b30", "breeding30", inSwedish);
			this.trtdTitleHorses(horsesElit, hw, "#premElit", "premElit", inSwedish);
			this.trtdTitleHorses(horsesA, hw, "#premA", "premA", inSwedish);
			this.trtdTitleHorses(horsesAB, hw, "#premAB", "premAB", inSwedish);
			this.trtdTitleHorses(horsesB, hw, "#premB", "premB", inSwedish);
			this.trtdTitleHorses(horsesIsSter, hw, "#s", "ster", inSwedish);
			this.trtdTitleHorses(horsesIsModel, hw, "#m", "model", inSwedish);
			this.trtdTitleHorses(horsesIsPreferent, hw, "#pf", "preferent", inSwedish);
			this.trtdTitleHorses(horsesIsPrestatie, hw, "#ps", "prestatie", inSwedish);
			this.trtdTitleHorses(horsesIsPrestatieModer, hw, "#pm", "prestatiemoder", inSwedish);
			this.trtdTitleHorses(horsesIsKroon, hw, "#k", "kroon", inSwedish);
			this.trtdTitleHorses(horsesIsPremie1, hw, "#p1", "premie1", inSwedish);
			this.trtdTitleHorses(horsesIsPremie2, hw, "#p2", "premie2", inSwedish);
			this.trtdTitleHorses(horsesIsPremie3, hw, "#p3", "premie3", inSwedish);	
			this.trtdTitleHorses(horsesNationalBIS, hw, "#nbis", "nationalBIS", inSwedish);
			this.trtdTitleHorses(horsesNationalBISR, hw, "#nbisr", "nationalBISR", inSwedish);
			this.trtdTitleHorses(horsesNationalChampion, hw, "#nchamp", "nationalChampion", inSwedish);
			this.trtdTitleHorses(horsesNationalChampionR, hw, "#nchampr", "nationalChampionR", inSwedish);
			this.trtdTitleHorses(horsesNationalBISN, hw, "#nbisn", "nationalBISN", inSwedish);
			this.trtdTitleHorses(horsesNationalBISNR, hw, "#nbisnr", "nationalBISNR", inSwedish);
			this.trtdTitleHorses(horsesNationalChampionN, hw, "#nchampn", "nationalChampionN", inSwedish);
			this.trtdTitleHorses(horsesNationalChampionNR, hw, "#nchampnr", "nationalChampionNR", inSwedish);
			hw.endDiv();	
			pRegistryInformation(true, fileName, hw, inSwedish);
			hw.endBodyAndClose();	
		}
	}

	/**
	 * One row per horse: the image in its own cell, then the name link with registration numbers
	 * and the model text.
	 */
	protected void createImageOrdningFile(Horse[] horses, boolean inSwedish) throws IOException{
		String fileName="imageOrdning";
		HTMLWriter hw=new HTMLWriter(ProgramUtils.ensureFileWriter(ProgramUtils.htmlFileSuffix(this.getHTMLFolder(inSwedish)+fileName)));
		hw.writeHeaderStartBody(
				this.getTitle(),
				registryTitle);
		hw.p(registryTitle,this.getTitle()+", "+this.getIniFile().getText("horsesWithImages",inSwedish));
		hw.startDiv(registryDiv);
		hw.startTable(registryTable);
		for (int i=0; i<horses.length; i++){
			hw.startTR();
			hw.td(null, hw.returnImg(registryHorseImage, horses[i].getImage()));
			hw.startTD();          
			hw.link(registryHorseName,ProgramUtils.htmlFileSuffix(""+horses[i].getIdNumber()), horses[i].getName()+" "+this.getRegNumbers(horses[i]));
			hw.br();
			hw.p(registryHorseName,horses[i].getModell());
			hw.endTD();
			hw.endTR();
		}
		hw.endTable();
		hw.endDiv();
		pRegistryInformation(true, fileName, hw, inSwedish);
		hw.endBodyAndClose();
	}	

	/**
	 * Type 2 lists breeding stallions, type 3 breeding mares and any other type all registered
	 * horses, grouped by breed with a link table first. Nothing is written with one breed or none.
	 * Anchors come from toLinkFormat; example: "Welsh Pony" gives welsh_pony.
	 */
	protected void createBreedOrdningFile(boolean inSwedish, int type)throws IOException{
		Breed[] breeds=getBreedChoices();
		if (breeds.length<=1){
			return;
		}
		String fileName="breeds"+type;
		HTMLWriter hw=new HTMLWriter(ProgramUtils.ensureFileWriter(ProgramUtils.htmlFileSuffix(this.getHTMLFolder(inSwedish)+fileName)));
		hw.writeHeaderStartBody(
				this.getTitle(),
				registryTitle);
		hw.p(registryTitle,this.getTitle()+", "+this.getBreedSortString(inSwedish,type,true));
		hw.startDiv(registryDiv);
		Horse[][] horsesInBreeds=new Horse[breeds.length][];
		hw.startTable(registryTable);
		for (int o=0; o<breeds.length; o++){

			if (type==2){
				horsesInBreeds[o]=Horse.getRegisteredBreedingStallionsSortedByNameInBreed(this.getRegistryName(), breeds[o]);
			}
			else if (type==3){
				horsesInBreeds[o]=Horse.getRegisteredBreedingMaresSortedByNameInBreed(this.getRegistryName(), breeds[o]);
			}
			else{
				horsesInBreeds[o]=Horse.getRegisteredHorsesSortedByNameInBreed(this.getRegistryName(), breeds[o]);
			}
			if (horsesInBreeds[o].length>0){
				hw.trtd(registryHorseName,hw.returnLink(registryHorseName, "#"+toLinkFormat(breeds[o].getBreedName()), breeds[o].getBreedName()));
			}
		}
		hw.endTable();
		for (int o=0; o<horsesInBreeds.length; o++){
			Horse[] horses=horsesInBreeds[o];
			if(horses.length>0){
				hw.writeln("<a name='"+toLinkFormat(breeds[o].getBreedName())+"'>");
				hw.p(registryOwnerString,breeds[o].getBreedName());
				hw.startTable(registryTable);
				for (int i=0; i<horses.length; i++){
					hw.trtd(registryHorseName,hw.returnLink(registryHorseName, ProgramUtils.htmlFileSuffix(""+horses[i].getIdNumber()), horses[i].getName()+" "+this.getRegNumbers(horses[i]))+" "+this.getTitlesString(hw, horses[i], 2)+" "+(type==2 || type==3?" "+this.getBreedingHorseInfo(hw, horses[i], inSwedish):""));
				}
				hw.endTable();
			}
		}
		hw.endDiv();
		if (type==2){
			hw.p(registryInformation,this.getIniFile().getText("breedingStallionExplanation",inSwedish));
		}
		else if (type==3){
			hw.p(registryInformation,this.getIniFile().getText("breedingMareExplanation",inSwedish));
		}
		pRegistryInformation(true, fileName, hw, inSwedish);
		hw.endBodyAndClose();
	}
	/**
	 * Owners with horses get a link and a group headed by getOwnerString with the inactive marker
	 * and retired stud names; horses fetched with true and a null owner follow under the
	 * unknown-owner heading.
	 */
	protected void createOwnerFile(boolean inSwedish)throws IOException{
		String fileName="owners";
		HTMLWriter hw=new HTMLWriter(ProgramUtils.ensureFileWriter(ProgramUtils.htmlFileSuffix(this.getHTMLFolder(inSwedish)+fileName)));
		hw.writeHeaderStartBody(
				this.getTitle(),
				registryTitle);
		hw.p(registryTitle,this.getTitle()+", "+this.getIniFile().getText("sortedPerOwner",inSwedish));
		hw.startDiv(registryDiv);
		Owner[] owners=Owner.getOwnersSortedByName(this.getRegistryName());
		// Each owner's list is fetched once and kept, so the link table and the groups use the
		// same arrays.
		Horse[][] horsesByOwner=new Horse[owners.length][];
		hw.startTable(registryTable);
		for (int o=0; o<owners.length; o++){
			horsesByOwner[o]=Horse.getHorsesSortedByNameOwnedBy(this.getRegistryName(), false, owners[o]);
			if(horsesByOwner[o].length>0){
				hw.trtd(registryOwnerString,hw.returnLink(registryOwnerString, "#"+toLinkFormat(owners[o].getName()), owners[o].getName()));
			}
		}
		hw.endTable();
		for (int o=0; o<owners.length; o++){
			Horse[] horses=horsesByOwner[o];
			if(horses.length>0){
				hw.writeln("<a name='"+toLinkFormat(owners[o].getName())+"'>");
				hw.p(registryOwnerString,getOwnerString(true, hw, owners[o], inSwedish, true));
				hw.startTable(registryTable);
				for (int i=0; i<horses.length; i++){
					hw.trtd(registryHorseName,hw.returnLink(registryHorseName, ProgramUtils.htmlFileSuffix(""+horses[i].getIdNumber()), horses[i].getName()+" "+this.getRegNumbers(horses[i]))+" "+this.getTitlesString(hw, horses[i], 2));
				}
				hw.endTable();
			}
		}
		Horse[] horses=Horse.getHorsesSortedByNameOwnedBy(this.getRegistryName(), true, null);
		if (horses.length>0){
			hw.p(registryOwnerString,this.getIniFile().getText("unknownOwner",inSwedish));
			hw.startTable(registryTable);
			for (int i=0; i<horses.length; i++){
				hw.trtd(registryHorseName,hw.returnLink(registryHorseName, ProgramUtils.htmlFileSuffix(""+horses[i].getIdNumber()), horses[i].getName()+" "+this.getRegNumbers(horses[i]))+" "+this.getTitlesString(hw, horses[i], 2));
			}
			hw.endTable();
		}
		hw.endDiv();
		pRegistryInformation(true, fileName, hw, inSwedish);
		hw.endBodyAndClose();
	}

	/**
	 * Writes nothing when there are no published shows. Show pages are linked inside the Swedish
	 * folder: directly from the Swedish list, and from the other language through ../ plus that
	 * folder's name.
	 */
	protected void createShowsFile(boolean inSwedish, Show[] shows)throws IOException{
		if (shows.length==0){
			return;
		}
		String fileName="shows";
		HTMLWriter hw=new HTMLWriter(ProgramUtils.ensureFileWriter(ProgramUtils.htmlFileSuffix(this.getHTMLFolder(inSwedish)+fileName)));
		hw.writeHeaderStartBody(
				this.getTitle(),
				registryTitle);
		hw.p(registryTitle,this.getTitle()+", "+this.getIniFile().getText("photoshows",inSwedish));
		hw.startDiv(registryDiv);
		hw.startTable(registryTable);
		for (int s=0; s<shows.length; s++){
			Show aShow=shows[s];
			hw.trtd(registryInformation,hw.returnLink(registryInformation, (inSwedish ? "" : "../"+this.getHTMLFolderName(true))+ProgramUtils.htmlFileSuffix("show"+aShow.getIdNumber()), aShow.getName()));
		}
		hw.endTable();
		hw.endDiv();
		pRegistryInformation(true, fileName, hw, inSwedish);
		hw.endBodyAndClose();
	}

	/**
	 * Same layout as createOwnerFile, built from the breeder list and the horses each breeder
	 * bred, with horses of no known breeder last.
	 */
	protected void createBreederFile(boolean inSwedish)throws IOException{
		String fileName="breeders";
		HTMLWriter hw=new HTMLWriter(ProgramUtils.ensureFileWriter(ProgramUtils.htmlFileSuffix(this.getHTMLFolder(inSwedish)+fileName)));
		hw.writeHeaderStartBody(
				this.getTitle(),
				registryTitle);
		hw.p(registryTitle,this.getTitle()+", "+this.getIniFile().getText("sortedPerBreeder",inSwedish));
		hw.startDiv(registryDiv);
		Owner[] breeders=Owner.getBreedersSortedByName(this.getRegistryName());
		Horse[][] horsesByOwner=new Horse[breeders.length][];	    
		hw.startTable(registryTable);
		for (int o=0; o<breeders.length; o++){
			horsesByOwner[o]=Horse.getHorsesSortedByNameBredBy(this.getRegistryName(), false, breeders[o]);
			if(horsesByOwner[o].length>0){
				hw.trtd(registryOwnerString,hw.returnLink(registryOwnerString, "#"+toLinkFormat(breeders[o].getName()), breeders[o].getName()));
			}
		}
		hw.endTable();
		for (int o=0; o<breeders.length; o++){
			Horse[] horses=horsesByOwner[o];
			if(horses.length>0){
				hw.writeln("<a name='"+toLinkFormat(breeders[o].getName())+"'>");
				hw.p(registryOwnerString,getOwnerString(true, hw, breeders[o], inSwedish, true));
				hw.startTable(registryTable);
				for (int i=0; i<horses.length; i++){
					hw.trtd(registryHorseName,hw.returnLink(registryHorseName, ProgramUtils.htmlFileSuffix(""+horses[i].getIdNumber()), horses[i].getName()+" "+this.getRegNumbers(horses[i]))+" "+this.getTitlesString(hw, horses[i], 2));
				}
				hw.endTable();
			}
		}
		Horse[] horses=Horse.getHorsesSortedByNameBredBy(this.getRegistryName(), true, null);
		if (horses.length>0){
			hw.p(registryOwnerString,this.getIniFile().getText("unknownBreeder",inSwedish));
			hw.startTable(registryTable);
			for (int i=0; i<horses.length; i++){
				hw.trtd(registryHorseName,hw.returnLink(registryHorseName, ProgramUtils.htmlFileSuffix(""+horses[i].getIdNumber()), horses[i].getName()+" "+this.getRegNumbers(horses[i]))+" "+this.getTitlesString(hw, horses[i], 2));
			}
			hw.endTable();
		}
		hw.endDiv();
		pRegistryInformation(true, fileName, hw, inSwedish);
		hw.endBodyAndClose();
	}
	/**
	 * Writes one page per horse, registered or not, named by its id number. Previous and next
	 * arrows step through allRegisteredHorses; a horse not found there gets both arrows disabled.
	 * Example: the horse at index 0 has a disabled left arrow and a right arrow linking to the
	 * horse at index 1.
	 */
	protected void createHorseFiles(boolean inSwedish, Horse[] allRegisteredHorses)throws IOException{
		boolean showMoldAndOwnerHistoryAbove=showMoldAndOwnerHistoryAbove();
		Horse[] allHorses=Horse.getAllHorsesSortedByName(this.getRegistryName());
		for (int i=0; i<allHorses.length; i++){
			Horse aHorse=allHorses[i];
			String fileName=""+aHorse.getIdNumber();
			HTMLWriter hw=new HTMLWriter(ProgramUtils.ensureFileWriter(ProgramUtils.htmlFileSuffix(this.getHTMLFolder(inSwedish)+fileName)));
			hw.writeHeaderStartBody(
					this.getTitle()+": "+aHorse.getName(),
					registryTitle);
			hw.startDiv(registryDiv);
			hw.startTable(registryHorse);
			int colspan=1;
			boolean showMoldImageSeparateFromText=showMoldImageSeparateFromText();
			String imageString=aHorse.getImage();
			// An empty image string means no image; with an image beside the text the page uses
			// two columns.
			boolean hasImage=(imageString.length()>0);
			if (hasImage && !showMoldImageSeparateFromText){
				colspan++;
			}
			String previousText="";
			int indexOfRegistered=-1;
			// Finds the horse's place in registration order, stopping at the first equal entry.
			for (int j=0; j<allRegisteredHorses.length; j++){
				if (allRegisteredHorses[j].equals(aHorse)){
					indexOfRegistered=j;
					break;
				}
			}
			if (indexOfRegistered>0){
				previousText=hw.returnLink(registryHorseName,ProgramUtils.htmlFileSuffix(""+allRegisteredHorses[indexOfRegistered-1].getIdNumber()), hw.returnImg(registryHorseName,"m/arrowleft.jpg"))+hw.returnNBSP(2);
			}
			else{
				previousText=hw.returnImg(registryHorseName,"m/arrowleftdisabled.jpg")+hw.returnNBSP(2);
			}
			String nextText="";
			if (indexOfRegistered>-1 && indexOfRegistered<allRegisteredHorses.length-1){
				nextText=hw.returnLink(registryHorseName,ProgramUtils.htmlFileSuffix(""+allRegisteredHorses[indexOfRegistered+1].getIdNumber()), hw.returnImg(registryHorseName,"m/arrowright.jpg"))+hw.returnNBSP(2);
			}
			else{
				nextText=hw.returnImg(registryHorseName,"m/arrowrightdisabled.jpg")+hw.returnNBSP(2);
			}
			hw.trtd(registryHorseName,previousText+nextText+hw.returnSpan(registryHorseName, aHorse.getName().toUpperCase())+" "+this.getRegNumbers(aHorse)+" "+this.getTitlesString(hw, aHorse, 1), colspan);
			String otherInfo=aHorse.getOtherInfo();
			// Post-premiered horses get the localized marker in the other-info line, after a space
			// when text is already there.
			if (aHorse.isPostPremierad()){
				if (otherInfo.length()==0){
					otherInfo=getIniFile().getText("isPostPremierad", inSwedish);
				}
				else{
					otherInfo+=" "+getIniFile().getText("isPostPremierad", inSwedish);
				}
			}
			// Dual status 3 with dual numbers hidden moves the second number into the other-info
			// line so it is still shown.
			if (aHorse.getDualRegNrStatus()==3 && !showDualRegNrs()){
				String otherRegNumber=getRegNr2(aHorse);
				if (otherRegNumber!=null && otherRegNumber.length()>0){
					if (otherInfo.length()==0){
						otherInfo=otherRegNumber;
					}
					else{
						otherInfo+=" "+otherRegNumber;
					}
				}
			}
			// A separate image row comes before the information row; otherwise the image is a cell
			// beside it.
			if (hasImage && showMoldImageSeparateFromText){
				hw.trtd(null,hw.returnImg(registryHorseImage, imageString));
			}
			hw.startTR();
			if (hasImage && !showMoldImageSeparateFromText){
				hw.td(null, hw.returnImg(registryHorseImage, imageString));
			}	
			hw.startTD();
			hw.startTable();
			if (getBreedChoices().length>1){
				hw.trtd(registryHorseInfo, getBreedName(aHorse.getBreed()));
			}			
			String registerName=this.getRegistryName();
			hw.trtd(registryHorseInfo,aHorse.getLifeString(getIniFile(), hw, registerName,inSwedish, false, true, true, false));
			// A breeder row is printed only for a non-null name; an empty name prints the
			// localized "unknown" through getOwnerString.
			String breederName=aHorse.getBreederName(registerName);
			if (breederName!=null)
				hw.trtd(registryHorseInfo,iniFile.getText("breeder",inSwedish)+" "+getOwnerString(false, hw, registerName, breederName, inSwedish, false));
			if (otherInfo.length()>0){
				hw.trtd(registryHorseInfo,otherInfo);
			}
			if (showMoldAndOwnerHistoryAbove){
				pMoldAndPreviousOwnerInformation(hw, aHorse, colspan, inSwedish, false);
			}
			hw.endTable();
			hw.endTD();
			hw.endTR();
			hw.startTR();
			// One cell spanning all columns holds the pedigree table.
			hw.td(null,null,colspan,false);
			// Three generations: in each half the parent cell covers four rows, each grandparent
			// two and each great-grandparent one, so the sire half and the dam half each take four
			// rows.
			hw.startTable(registryHorsePedigree);
			hw.startTR();
			Parent sire=aHorse.getSire();
			hw.td(registryHorsePedigree,getIniFile().getText("sireShort",inSwedish)+" "+getPedigreeString(hw, sire.getName(this.getRegistryName()),inSwedish),0,4);
			hw.td(registryHorsePedigree, getPedigreeString(hw, sire.getSireName(this.getRegistryName()),inSwedish),0,2);
			hw.td(registryHorsePedigree,getPedigreeString(hw, sire.getSireSireName(this.getRegistryName()),inSwedish));
			hw.trtd(registryHorsePedigree,getPedigreeString(hw, sire.getSireDameName(this.getRegistryName()),inSwedish));
			hw.startTR();
			hw.td(registryHorsePedigree,getPedigreeString(hw, sire.getDameName(this.getRegistryName()),inSwedish),0,2);
			hw.td(registryHorsePedigree,getPedigreeString(hw, sire.getDameSireName(this.getRegistryName()),inSwedish));
			hw.endTR();
			hw.trtd(registryHorsePedigree,getPedigreeString(hw, sire.getDameDameName(this.getRegistryName()),inSwedish));
			hw.startTR();
			Parent dame=aHorse.getDame();
			hw.td(registryHorsePedigree,getIniFile().getText("dameShort",inSwedish)+" "+getPedigreeString(hw, dame.getName(this.getRegistryName()),inSwedish),0,4);
			hw.td(registryHorsePedigree,getPedigreeString(hw, dame.getSireName(this.getRegistryName()),inSwedish),0,2);
			hw.td(registryHorsePedigree,getPedigreeString(hw, dame.getSireSireName(this.getRegistryName()),inSwedish));
			hw.trtd(registryHorsePedigree,getPedigreeString(hw, dame.getSireDameName(this.getRegistryName()),inSwedish));
			hw.startTR();
			hw.td(registryHorsePedigree,getPedigreeString(hw, dame.getDameName(this.getRegistryName()),inSwedish),0,2);
			hw.td(registryHorsePedigree,getPedigreeString(hw, dame.getDameSireName(this.getRegistryName()),inSwedish));
			hw.endTR();
			hw.trtd(registryHorsePedigree,getPedigreeString(hw, dame.getDameDameName(this.getRegistryName()),inSwedish));
			hw.endTR();
			hw.endTable();
			hw.endTD();
			hw.endTR();
			// Empty-year entries are merged into the offspring list, and pOffsprings then walks
			// down through all descendants, not only children.
			Object[] offSprings=Horse.getSortedOffspringsAndEmptyYearInformation(aHorse.getOffSprings(this.getRegistryName()),aHorse.getEmptyYearHistory());	    
			if (offSprings.length>0){
				hw.trtd(registryHorseOwner,this.getIniFile().getText("registeredOffsprings",inSwedish), colspan);
				pOffsprings("",hw, aHorse, offSprings, colspan, inSwedish, false);
			}

			// Show merits are stored as ready strings and printed one per row.
			Vector showMerits=aHorse.getShowMerits();
			if (showMerits.size()>0){
				hw.trtd(registryHorseOwner,this.getIniFile().getText("showmerits",inSwedish), colspan);
				for (int j=0; j<showMerits.size(); j++){
					hw.trtd(registryHorseOwner,(String)showMerits.elementAt(j), colspan);
				}
			}
			if (!showMoldAndOwnerHistoryAbove){
				pMoldAndPreviousOwnerInformation(hw, aHorse, colspan, inSwedish, false);
			}
			hw.endTable();
			hw.endDiv();
			pRegistryInformation(true, fileName, hw, inSwedish);
			hw.endBodyAndClose();
		}
	}

	/**
	 * Prints each offspring row and then recurses into that offspring's own offspring, indenting
	 * each generation by ten more non-breaking spaces. Example: a grandchild line starts with ten,
	 * a great-grandchild line with twenty. Empty-year entries print as year, colon and reason text
	 * with the same indent.
	 */
	private void pOffsprings(String offSet,HTMLWriter hw, Horse parentHorse, Object[] offSprings, int colspan, boolean inSwedish, boolean showRegNrForUnRegistered) throws IOException{
		for (int j=0; j<offSprings.length; j++){
			if (offSprings[j] instanceof Horse){
				Horse aHorse=(Horse)offSprings[j];
				String otherParentString;
				if (parentHorse.isMare()){
					otherParentString=" "+getIniFile().getText("sireShort",inSwedish)+" "+getPedigreeString(hw,aHorse.getSire().getName(this.getRegistryName()),false, inSwedish, showRegNrForUnRegistered);
				}
				else{
					otherParentString=" "+getIniFile().getText("dameShort",inSwedish)+" "+getPedigreeString(hw,aHorse.getDame().getName(this.getRegistryName()),false, inSwedish, showRegNrForUnRegistered);
				}
				hw.trtd(registryHorsePedigree,
						offSet
						+(aHorse.getYearOfBirth())+" - "
						+hw.returnLink(registryHorseName,ProgramUtils.htmlFileSuffix(""+aHorse.getIdNumber()), aHorse.getName())
						+" "+this.getRegNumbers(aHorse)+", "
						+getTitlesString(hw,aHorse,2)+" "
						+aHorse.getColor().infoString(getIniFile(), inSwedish)+" "
						+getGender(this.getIniFile(), aHorse.getGender(),inSwedish)	
						+otherParentString
						,colspan
				);
				Object[] offSprings2=Horse.getSortedOffspringsAndEmptyYearInformation(aHorse.getOffSprings(this.getRegistryName()),aHorse.getEmptyYearHistory());
				if (offSprings2.length>0){
					pOffsprings(offSet+hw.returnNBSP(10),hw, aHorse, offSprings2, colspan, inSwedish, showRegNrForUnRegistered);
				}
			}
			else{
				Vector emptyYear=(Vector)offSprings[j];
				Integer year=(Integer)emptyYear.elementAt(0);
				Integer reason=(Integer)emptyYear.elementAt(1);
				hw.trtd(registryHorsePedigree,offSet+year+": "+Horse.getEmptyYearText(this.getHorseRegistryIniFile(), reason.intValue()));
			}
		}
	}
	/**
	 * Prints the model line, then owners: none gives the unknown-owner line, one gives a single
	 * owner line, and more are listed newest first with an optional "since" year, where the last
	 * history entry is the current owner.
	 */
	private void pMoldAndPreviousOwnerInformation(HTMLWriter hw, Horse aHorse, int colspan, boolean inSwedish, boolean includeRetiredStudNames) throws IOException{
		hw.trtd(registryHorseModel, aHorse.getModell(), colspan);
		OwnerHistory ownerHistory=aHorse.getOwnerHistory();
		if (ownerHistory.size()==0){
			hw.trtd(registryHorseOwner,this.getIniFile().getText("ownerUnknown",inSwedish), colspan);
		}
		else if (ownerHistory.size()==1){
			hw.trtd(registryHorseOwner,this.getIniFile().getText("owner",inSwedish)+" "+getOwnerString(true, hw, this.getRegistryName(), ownerHistory.getOwnerName(this.getRegistryName()),inSwedish, includeRetiredStudNames), colspan);
		}
		else{
			// Walking backwards puts the current owner first; only that line carries the inactive
			// marker.
			for (int j=ownerHistory.size()-1; j>=0; j--){
				String yearString="";
				Integer year=ownerHistory.getYear(this.getRegistryName(),j);
				if (year!=null){
					yearString=" ("+this.getIniFile().getText("since",inSwedish)+" "+year+")";
				}
				if (j==ownerHistory.size()-1){
					hw.trtd(registryHorseOwner,this.getIniFile().getText("currentOwner",inSwedish)+yearString+": "+getOwnerString(true, hw, this.getRegistryName(), ownerHistory.getOwner(this.getRegistryName(), j).getName(),inSwedish, includeRetiredStudNames), colspan);
				}
				else{
					hw.trtd(registryHorseOwner,this.getIniFile().getText("earlierOwner",inSwedish)+yearString+": "+getOwnerString(false, hw, this.getRegistryName(), ownerHistory.getOwner(this.getRegistryName(), j).getName(),inSwedish, includeRetiredStudNames), colspan);
				}
			}
		}
	}
	/**
	 * Footer for every page: optional logo, back-to-index link, where changes are sent, image
	 * explanation and translation links, and a credit line. The registry owner named in the ini
	 * file is looked up in this register; if found, the changes line uses a mail link when an
	 * address exists.
	 */
	protected void pRegistryInformation(boolean showReturnToIndex, String href, HTMLWriter hw, boolean inSwedish) throws IOException{
		Owner registryOwner=(Owner.getOwnerByName(this.getRegistryName(), this.getHorseRegistryIniFile().getRegistryOwner()));
		ProgramIniFile iniFile=getIniFile();
		hw.startTable(registryInformation);
		hw.startTR();
		if (iniFile.hasRegistryLogo()){
			hw.td(registryInformation,hw.returnImg(registryInformation, iniFile.getRegistryLogo()),0,false);
		}
		hw.startTD();
		hw.startTable();
		if (showReturnToIndex){
			hw.trtd(registryInformation,iniFile.getText("backTo",inSwedish)+" "+hw.returnLink(registryInformation, ProgramUtils.htmlFileSuffix("index"), "index"));
		}
		if (registryOwner!=null){
			if (registryOwner.hasEMail()){
				hw.trtd(registryInformation,iniFile.getText("changesAreSentToRegistryOwner",inSwedish)+" "+hw.returnMailLink(registryInformation, registryOwner.getEMail(), registryOwner.getName()));
			}
			else{
				hw.trtd(registryInformation,iniFile.getText("changesAreSentToRegistryOwner",inSwedish)+" "+ registryOwner.getName());
			}
		}
		// a page in a subfolder (admin/) goes up one folder more to reach the other language's folder
		String translation=(href.indexOf('/')>=0?"../../":"../")+this.getHTMLFolderName(!inSwedish)+ProgramUtils.htmlFileSuffix( href);
		String file=ProgramUtils.htmlFileSuffix(this.getHTMLFolder(inSwedish)+"imageexplanation");
		boolean exists=new File(file).exists();
		// The image explanation link appears only when that page already exists in this language's
		// folder; the translation link then shares its row, otherwise it gets a row alone when
		// language links are on.
		if (exists){
			hw.trtd(registryInformation,hw.returnLink(registryInformation, ProgramUtils.htmlFileSuffix("imageexplanation"),iniFile.getText("imageExplanation",inSwedish))+(this.getHorseRegistryIniFile().getLinkLanguages()?hw.returnNBSP(6)+hw.returnLink(registryInformation,translation, iniFile.getText("translation",inSwedish)+hw.returnNBSP()):""));
		}
		else{	
			if(this.getHorseRegistryIniFile().getLinkLanguages()){
				hw.trtd(registryInformation,hw.returnLink(registryInformation,translation, iniFile.getText("translation",inSwedish)+hw.returnNBSP()));
			}
		}
		hw.trtd(registryInformation,"Model Registry Program, version 20 (c) Jane Doe");
		hw.endTable();
		hw.endTD();
		hw.endTR();
		hw.endTable();		
	}

	/**
	 * The short overloads default to adding the birth year and colour line and to including
	 * titles. Null or empty names print a styled "unknown, info wanted" span, names that are not
	 * horses print as plain text, and found horses become links with their registration numbers.
	 */
	private String getPedigreeString(HTMLWriter hw, String aName, boolean inSwedish) throws IOException{
		return getPedigreeString(hw, aName, true, inSwedish, false);
	}
	private String getPedigreeString(HTMLWriter hw, String aName, boolean addInfo, boolean inSwedish, boolean showRegNrForUnregistered) throws IOException{
		return getPedigreeString(hw, aName, addInfo, inSwedish, true, showRegNrForUnregistered);
	}
	private String getPedigreeString(HTMLWriter hw, String aName, boolean addInfo, boolean inSwedish, boolean addTitelString, boolean showRegNrForUnregistered) throws IOException{
		if (aName==null || aName.length()==0){
			return hw.returnSpan(registerPedigreeMissing, this.getIniFile().getText("unknowninfowanted",inSwedish));
		}
		Horse aHorse=Horse.getHorseByName(this.getRegistryName(),aName);
		if (aHorse==null){
			return aName;
		}
		String answer= hw.returnLink(registryHorseName, ProgramUtils.htmlFileSuffix(""+aHorse.getIdNumber()), aHorse.getName())+" "+this.getRegNumbers(aHorse)+(addTitelString?" "+getTitlesString(hw,aHorse,3):"");
		if (addInfo){
			answer+=hw.returnBr()+hw.returnNBSP(5)+aHorse.getYearOfBirth()+" "+aHorse.getColor().infoString(getIniFile(), inSwedish);
		}
		return answer;
	}
	/**
	 * The owner and show lists are added as extra cards of mainViews under OWNERS_VIEW and
	 * SHOWS_VIEW, the names that mainViewsLayout.show uses to switch to them; each shows 22 rows
	 * with single selection.
	 */
	@Override
	protected void addExtraCards(){
		this.ownerList=new List(22,false);
		this.mainViews.add(OWNERS_VIEW, this.ownerList);
		this.showList=new List(22,false);
		this.mainViews.add(SHOWS_VIEW, this.showList);
	}
	public boolean showRegYearChoice(){
		return true;
	}

	protected Choice regYearChoice;
	/**
	 * Fills the year choice from the first registry year to the current year and selects the
	 * register year, then adds the view choice with horses, owners and shows in that order, the
	 * order the view indexes 0, 1 and 2 rely on.
	 */
	@Override
	protected void addExtraSearchButtons(Panel searchPanel, boolean inSwedish) {
		if (showRegYearChoice()){
			regYearChoice=new Choice();
			for (int i=getFirstRegistryYear();i<=getCurrentYear();i++){
				regYearChoice.add(""+i);
			}
			regYearChoice.select(""+this.getRegisterYear());
			searchPanel.add(this.regYearChoice);
		}

		showInMainWindowChoice=new Choice();
		showInMainWindowChoice.add(getIniFile().getText("horses",inSwedish));
		showInMainWindowChoice.add(getIniFile().getText("owners",inSwedish));
		showInMainWindowChoice.add(getIniFile().getText("photoshows",inSwedish));
		showInMainWindowChoice.select(this.getHorseRegistryIniFile().getShowInMainViewAtStart());
		searchPanel.add(this.showInMainWindowChoice);
	}
	protected Button addOffspringButton;
	protected Button ownedByButton;
	protected Button bredByButton;
	protected Button copyButton;
	/**
	 * Its selected index (0 horses, 1 owners, 2 shows) drives getSelected, getChangeWindow,
	 * getCreateNewWindow, getCopyWindow and reloadNameList.
	 */
	protected Choice showInMainWindowChoice;
	protected List ownerList, showList;
	/**
	 * Uses the AWT 1.0 event model: each branch returns true once it handles an event, and
	 * anything unmatched goes to RegistryWindow.action. Selecting in the owner or show list shows
	 * that entry.
	 */
	@Override
	public boolean action(Event evt, Object arg){
		if (evt.target.equals(this.ownerList) || evt.target.equals(this.showList)){
			this.showSelected();
			repaint();
			return true;         
		}
		if (evt.target.equals(this.addOffspringButton)){
			if (!this.isAnySelected()){
				ErrorDialog.showError(this, iniFile.getText("objectMustBeSelectedToAddOffspring"));
			}
			else{
				// The selected name is looked up as a horse; a mare becomes the dam of the new
				// horse and any other horse the sire.
				Horse aHorse=Horse.getHorseByName(this.getRegistryName(), this.getFirstSelected());
				if (aHorse.isMare()){
					this.getCreateNewWindow(null, aHorse);
				}
				else{
					this.getCreateNewWindow(aHorse, null);
				}
			}	
			repaint();
			return true;
		}
		if (evt.target.equals(this.copyButton)){
			if (!this.isAnySelected()){
				ErrorDialog.showError(this, iniFile.getText("objectMustBeSelectedToBeCopied"));
			}
			else{
				this.getCopyWindow(this.getFirstSelected());
			}	
			repaint();
			return true;
		}
		// For a Button event, arg is the button's label, so the owned-by and bred-by buttons are
		// recognised by comparing with the same ini texts addExtraButtons used as labels.
		if (arg.equals(iniFile.getText("addOwnedBy"))){
			if (!this.isAnySelected()){
				ErrorDialog.showError(this, iniFile.getText("objectMustBeSelectedToAddHorse"));
			}
			else{
				// Only owners marked as owner may get owned horses; the new horse form is
				// prefilled with that owner.
				Owner owner=Owner.getOwnerByName(this.getRegistryName(), this.getFirstSelected());
				if (owner.isOwner()){
					this.getCreateNewWindow(owner, null);
				}
				else{
					ErrorDialog.showError(this, iniFile.getText("ownerMustBeMarkedAsOwnerToHaveOwnedHorses"));
				}
			}
			repaint();
			return true;
		}
		if (arg.equals(iniFile.getText("addBredBy"))){
			if (!this.isAnySelected()){
				ErrorDialog.showError(this, iniFile.getText("objectMustBeSelectedToAddHorse"));
			}
			else{
				Owner aBreeder=Owner.getOwnerByName(this.getRegistryName(), this.getFirstSelected());
				if (aBreeder.isBreeder()){
					this.getCreateNewWindow(null, aBreeder);
				}
				else{
					ErrorDialog.showError(this, iniFile.getText("ownerMustBeMarkedAsBreederToHaveBredHorses"));
				}
			}
			repaint();
			return true;
		}
		// Passes the view shown until now, so its search text is saved before the new view's text
		// is loaded.
		if (evt.target.equals(this.showInMainWindowChoice)){
			this.setLayoutAccordingToShowOwnerState(this.currentView);
			repaint();
			return true;
		}
		// The card names are also matched against arg, switching the card directly without
		// changing the view choice.
		if (arg.equals(OWNERS_VIEW)){
			mainViewsLayout.show(mainViews, OWNERS_VIEW);
			repaint();
			return true;                
		}
		if (arg.equals(SHOWS_VIEW)){
			mainViewsLayout.show(mainViews, SHOWS_VIEW);
			repaint();
			return true;                
		}

		// The chosen item is the year as text, parsed back to a number.
		if (evt.target.equals(this.regYearChoice)){
			this.setRegisterYear(new Integer(this.regYearChoice.getSelectedItem()).intValue());
			repaint();
			return true;
		}
		return super.action(evt,arg);
	}
	public void setRegisterYear(int aYear){
		this.registerYear=aYear;
	}
	/**
	 * Writes the static, so every registry window sees the new value.
	 */
	public void setFirstRegisterYear(int aYear){
		firstRegistryYear=aYear;
	}
	public boolean buttonBredByGenerallyEnabledForOwner(){
		return true;
	}
	public boolean buttonAddOffspringGenerallyEnabledForHorse(){
		return true;
	}
	/**
	 * Card names shared by addExtraCards and the show calls that switch cards.
	 */
	protected static String OWNERS_VIEW="Owners",SHOWS_VIEW="shows";
	/**
	 * -1 until setLayoutAccordingToShowOwnerState first runs; afterwards the shown view's index,
	 * handed back as previouslyShown at the next switch.
	 */
	protected int currentView=-1;
	/**
	 * Saves the outgoing view's search text into its own field, or loads all three start texts
	 * from the ini file when previouslyShown is negative, then shows the new card, puts its saved
	 * text in the search field and sets which buttons that view uses. Example: switching from
	 * horses (0) to owners (1) stores the typed text in horseSearchString and puts
	 * ownerSearchString in the field.
	 */
	protected void setLayoutAccordingToShowOwnerState(int previouslyShown){
		if (previouslyShown<0){
			HorseRegistryIniFile horseIniFile=this.getHorseRegistryIniFile();
			ownerSearchString=horseIniFile.getStartOwnerSearchString();
			horseSearchString=horseIniFile.getStartHorseSearchString();
			showSearchString=horseIniFile.getStartPhotoshowSearchString();
		}
		else if (previouslyShown==0){
			horseSearchString=this.searchStringField.getText();
		}
		else if (previouslyShown==1){
			ownerSearchString=this.searchStringField.getText();
		}	
		else if (previouslyShown==2){
			showSearchString=this.searchStringField.getText();
		}
		// Any index other than 1 or 2 takes the horse branch.
		this.currentView=this.showInMainWindowChoice.getSelectedIndex();
		if (currentView==1){
			this.searchStringField.setText(ownerSearchString);
			mainViewsLayout.show(mainViews, OWNERS_VIEW);
			this.addOffspringButton.setEnabled(false);
			this.ownedByButton.setEnabled(isEnabled());
			this.bredByButton.setEnabled(isEnabled() && this.buttonBredByGenerallyEnabledForOwner());
			this.copyButton.setEnabled(false);
		}
		else if (currentView==2){
			this.searchStringField.setText(showSearchString);
			mainViewsLayout.show(mainViews, SHOWS_VIEW);
			this.addOffspringButton.setEnabled(isEnabled());
			this.ownedByButton.setEnabled(false);
			this.bredByButton.setEnabled(false);
			this.addOffspringButton.setEnabled(false);
			this.copyButton.setEnabled(true);
		}
		else{
			this.searchStringField.setText(horseSearchString);
			mainViewsLayout.show(mainViews, RegistryWindow.NAMES_VIEW);
			this.addOffspringButton.setEnabled(isEnabled() && this.buttonAddOffspringGenerallyEnabledForHorse());
			this.ownedByButton.setEnabled(false);
			this.bredByButton.setEnabled(false);
			this.copyButton.setEnabled(false);
		}
	}
	/**
	 * Adds four buttons in column 0 on consecutive rows starting at row, labelled from the ini
	 * file and enabled as the window is, and returns row+4, the next free row.
	 */
	@Override
	protected int addExtraButtons(int row, GridBagConstraints gBConstraints, GridBagLayout gridbag, Container contentPane){
		boolean enabled=isEnabled();
		this.addOffspringButton= new Button(iniFile.getText("addOffspring"));
		this.addOffspringButton.setEnabled(enabled);
		addElement(this.addOffspringButton, 0, row, gBConstraints, gridbag, contentPane);
		this.ownedByButton= new Button(iniFile.getText("addOwnedBy"));
		this.ownedByButton.setEnabled(enabled);
		addElement(this.ownedByButton, 0, row+1, gBConstraints, gridbag, contentPane);
		this.bredByButton= new Button(iniFile.getText("addBredBy"));
		this.bredByButton.setEnabled(enabled);
		addElement(this.bredByButton, 0, row+2, gBConstraints, gridbag, contentPane);
		this.copyButton= new Button(iniFile.getText("copy"));
		this.copyButton.setEnabled(enabled);
		addElement(this.copyButton, 0, row+3, gBConstraints, gridbag, contentPane);
		return row+4;
	}
	/**
	 * Lowercases and replaces spaces with underscores; null gives "". Example: "Black Beauty"
	 * becomes black_beauty. Other characters pass unchanged, so two names differing only in case,
	 * or in space versus underscore, share an anchor.
	 */
	public String toLinkFormat(String aString){
		if (aString==null){
			return "";
		}
		return aString.toLowerCase().replace(' ', '_');
	}
	/**
	 * Types 2 and 3 pick stallion or mare texts, a long form for page titles and a short form for
	 * index links; every other type falls back to the general breed text.
	 */
	public String getBreedSortString(boolean inSwedish, int type, boolean longType){
		if (type==2 && !longType){
			return getIniFile().getText("sortedByBreedStallions", inSwedish);
		}
		else if (type==2 && longType){
			return getIniFile().getText("sortedByBreedStallionsStar", inSwedish);
		}	
		else if (type==3 && !longType){
			return getIniFile().getText("sortedByBreedMares", inSwedish);
		}	
		else if (type==3 && longType){
			return getIniFile().getText("sortedByBreedMaresStar", inSwedish);
		}	
		else{
			return getBreedSortString(inSwedish);
		}
	}
	public String getBreedSortString(boolean inSwedish){
		return getIniFile().getText("sortedByBreed", inSwedish);
	}
	/**
	 * Adds entries for indexes 0 to 9 in order, so the choice index equals the basic colour
	 * number.
	 */
	public void setBasicChoices(Choice basicChoice, boolean inSwedish){
		for (int i=0;i<10;i++){
			basicChoice.add(HorseColor.getBasicString(this.getIniFile(), i, inSwedish));
		}
	}
	/**
	 * Builds the icon row for a horse: photo link, form or status 30 (form wins), breeding 30, one
	 * prem level with the highest first, one star medal, optional rikskort images, premie badges,
	 * one ribbon per national win, a cross when a death year is set and a star when the owner is
	 * active. showType 1 is the horse page and 2 the lists; other values, such as 3 on admin
	 * pages, skip the rikskort images.
	 */
	public String getTitlesString(HTMLWriter hw, Horse aHorse, int showType) throws IOException{
		String titelString="";
		if (aHorse.hasImage()){
			titelString+=hw.returnLink(null, aHorse.getImage(), hw.returnImg(null,"m/hasphoto.gif"))+hw.returnNBSP();
		}
		if (aHorse.hasForm30()){
			titelString+=hw.returnImg(null,"m/f30.gif")+ hw.returnNBSP();
		}
		else if (aHorse.hasStatus30()){
			titelString+=hw.returnImg(null,"m/s30.gif")+ hw.returnNBSP();
		}
		if (aHorse.hasBreeding30()){
			titelString+= hw.returnImg(null,"m/b30.gif")+ hw.returnNBSP();
		}
		if (aHorse.isPremElit()){
			titelString+=hw.returnImg(null,"m/ELITstatus.jpg")+ hw.returnNBSP();
		}
		else if (aHorse.isPremA()){
			titelString+=hw.returnImg(null,"m/Astatus.jpg")+ hw.returnNBSP();
		}
		else if (aHorse.isPremAB()){
			titelString+=hw.returnImg(null,"m/ABstatus.jpg")+ hw.returnNBSP();
		}
		else if (aHorse.isPremB()){
			titelString+=hw.returnImg(null,"m/Bstatus.jpg")+ hw.returnNBSP();
		}
		if (aHorse.isStarGold()){
			titelString+=hw.returnImg(null,"m/stjarnshowarstjarnaguld.jpg")+ hw.returnNBSP();
		}
		else if (aHorse.isStarSilver()){
			titelString+=hw.returnImg(null,"m/stjarnshowarstjarnasilver.jpg")+ hw.returnNBSP();
		}
		else if (aHorse.isStarBrons()){
			titelString+=hw.returnImg(null,"m/stjarnshowarstjarnabrons.jpg")+ hw.returnNBSP();
		}
		// A setting above 1 turns rikskort images on; exactly 3 caps each position at one image.
		// Example: three cards at one position show three images with setting 2 and one with
		// setting 3.
		int rkAHN=this.getHorseRegistryIniFile().getDisplayRikskortAtHorseName();
		int rkAHNIL=this.getHorseRegistryIniFile().getDisplayRikskortAtHorseNameInLists();
		if ((showType==1 && rkAHN>1) || (showType==2 && rkAHNIL>1)){

			// Positions come in the ini file's rikskort sort order, so images are grouped by
			// position in that order.
			StringTokenizer st=this.getHorseRegistryIniFile().getRikskortSortOrderTokenizer();
			while (st.hasMoreTokens()){
				String position=(String)st.nextElement();
				int norks=aHorse.getNumberOfRikskortForPosition(position);
				if (norks>0){
					if (showType==1 && rkAHN==3){
						norks=1;
					}
					else if (showType==2 && rkAHNIL==3){
						norks=1;
					}
					String rkimage=this.getHorseRegistryIniFile().getRikskortImageOfPosition(position);
					for (int i=0; i<norks;i++){
						titelString+= hw.returnImg(null,rkimage)+ hw.returnNBSP();
					}
				}
			}			
		}

		// Badges come in this fixed order whatever order the titles were earned in.
		titelString=addPremieString(hw, "K", aHorse.isKroon(), titelString);
		titelString=addPremieString(hw, "PM", aHorse.isPrestatieModer(), titelString);
		titelString=addPremieString(hw, "Ps", aHorse.isPrestatie(), titelString);
		titelString=addPremieString(hw, "Pf", aHorse.isPreferent(), titelString);
		titelString=addPremieString(hw, "M", aHorse.isModel(), titelString);
		titelString=addPremieString(hw, "S", aHorse.isSter(), titelString);
		titelString=addPremieString(hw, "P1", aHorse.isPremie1(), titelString);
		titelString=addPremieString(hw, "P2", aHorse.isPremie2(), titelString);
		titelString=addPremieString(hw, "P3", aHorse.isPremie3(), titelString);

		// Each national ribbon type repeats once per win.
		titelString=addNationalString(hw, aHorse.getNationalBIS(),"m/RIKSribbonBIS.gif",titelString);
		titelString=addNationalString(hw, aHorse.getNationalBISR(),"m/RIKSribbonBISR.gif",titelString);
		titelString=addNationalString(hw, aHorse.getNationalChampion(),"m/RIKSribbonCH.gif",titelString);
		titelString=addNationalString(hw, aHorse.getNationalChampionR(),"m/RIKSribbonCHR.gif",titelString);
		titelString=addNationalString(hw, aHorse.getNationalBISN(),"m/NRIKSribbonBIS.gif",titelString);
		titelString=addNationalString(hw, aHorse.getNationalBISNR(),"m/NRIKSribbonBISR.gif",titelString);
		titelString=addNationalString(hw, aHorse.getNationalChampionN(),"m/NRIKSribbonCH.gif",titelString);
		titelString=addNationalString(hw, aHorse.getNationalChampionNR(),"m/NRIKSribbonCHR.gif",titelString);

		// A death year above 0 marks the horse as dead; 0 or a negative value adds no cross.
		if (aHorse.getYearOfDeath()>0){
			titelString+=hw.returnImg(null,"m/deadhorsecross.gif")+ hw.returnNBSP();
		}
		if (aHorse.isOwnerActive(this.getRegistryName())){
			titelString+=hw.returnImg(null,"m/activeownerstar.gif")+ hw.returnNBSP();
		}
		return titelString;
	}	
	/**
	 * Adds one image per win; zero or a negative count adds none. Example: 2 wins add two ribbon
	 * images, each followed by a non-breaking space.
	 */
	protected String addNationalString(HTMLWriter hw, int nrOfWins, String img, String titleString)throws IOException{
		for (int i=nrOfWins; i>0; i--){
			titleString+=hw.returnImg(null, img)+hw.returnNBSP();
		}
		return titleString;
	}	
	/**
	 * Wraps the short title in an inline-styled bordered span padded with two non-breaking spaces
	 * on each side; the input comes back unchanged when the horse lacks the title.
	 */
	protected String addPremieString(HTMLWriter hw, String title,boolean hasTitle, String titleString){
		if (!hasTitle){
			return titleString;
		}
		return titleString+hw.returnNBSP(2)+"<span style=\"color: #000000;font-weight: bold;font-size: 80%;border: 1px solid #000000;background: #FFFFFF;\">"+hw.returnNBSP(2)+title+hw.returnNBSP(2)+"</span>"+hw.returnNBSP();
	}
	/**
	 * Fixed false here; a subclass can override it.
	 */
	public boolean onlyEnteredHorsesInShows(){
		return false;
	}
}
