package NorriNor;

import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.CardLayout;
import java.awt.Container;
import java.awt.Event;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Label;
import java.awt.List;
import java.awt.Panel;
import java.awt.TextField;
import java.io.File;
import java.util.Enumeration;

/** 
* This window displays the registry data. In this class you also define what happens when different
* buttons are pressed.
*/
 public abstract class RegistryWindow extends ProgramWindow{
   
    protected ProgramIniFile iniFile;
    protected Panel mainViews;
    protected CardLayout mainViewsLayout;
    protected String regName, folder;
    protected String htmlFolderBasic; // the name of the html folder without language
    protected Label text; // extra text to show in groupbox
    protected static String NAMES_VIEW = "Names"; // the names of the card layout views

    public static final String registryVersion="version 20";
    
    protected List nameList;
    protected TextField searchStringField;
    protected String horseSearchString="", ownerSearchString="", showSearchString="";
    
    public RegistryWindow(String registryName, String theTitle, boolean titleStringToLang){
        super();
        regName = registryName;
        // The registry folder is the working directory plus the registry name, always with a
        // trailing slash. For example, working directory /work and name Reg give /work/Reg/.
        folder = new File("").getAbsolutePath()+"/"+regName+"/";
        // The HTML folder is built on getRegistryFolder(), so it follows any override of that
        // method. With the example above it gives /work/Reg/html/.
        htmlFolderBasic = getRegistryFolder()+"html/";
        String error = null;
        try{
           // This runs inside the base constructor, so an overriding loadRegister executes before
           // the subclass's own field initializers. It must assign iniFile, because every title
           // and button label below reads from it.
           error = loadRegister(getRegistryFolder(),regName);                       //Here the data are loaded
        }catch(Exception e){error = e.getMessage() != null ? e.getMessage() : e.toString();}
        // If loading fails, either by returned text or by exception, the error is shown and
        // construction stops here. No components are added and the window is never opened.
        if(error != null){
            ErrorDialog.showError(this,error);
            return;
        }
        // When titleStringToLang is true, theTitle is treated as a language key rather than as
        // literal text.
        String titleString = titleStringToLang ? iniFile.getText(theTitle) : theTitle;
        setTitle(titleString);
        Panel titlePanel = new Panel();
            GridBagLayout titlebag = new GridBagLayout(); // create a layout manager for the insertion of titles of this present register.
            GridBagConstraints tBConstraints = new GridBagConstraints();  // create the constraint object

            titlePanel.setLayout(titlebag);   // set the layout for the certainDataPanel
            tBConstraints.fill = GridBagConstraints.HORIZONTAL;
            tBConstraints.anchor = GridBagConstraints.NORTHEAST;
            // titles 
            addElement(new Label(titleString), 0, 0 , tBConstraints,titlebag, titlePanel);
            addElement(new Label("                      (c) Jane Doe, "+registryVersion), 0, 1 , tBConstraints,titlebag, titlePanel);                        
        // The list shows 22 visible rows and allows only single selection.
        nameList = new List(22, false);
        
        mainViews = new Panel();
        mainViewsLayout = new CardLayout();
        mainViews.setLayout(mainViewsLayout);
        // This is the first card added, so CardLayout shows the names list until another card is
        // selected.
        mainViews.add(NAMES_VIEW, nameList);
        // Subclass cards go into mainViews after the names card, which keeps NAMES_VIEW as the
        // initially shown card.
        addExtraCards();
        addElement(mainViews, 0, 2 , tBConstraints,titlebag, titlePanel);
        
        Panel buttonPanel = new Panel();
        GridBagLayout buttonbag = new GridBagLayout();
        GridBagConstraints bBConstraints = new GridBagConstraints();
        
        buttonPanel.setLayout(buttonbag);  
        bBConstraints.fill = GridBagConstraints.HORIZONTAL;
        bBConstraints.anchor = GridBagConstraints.NORTHEAST;
        // buttons on the right    
        addElement(new Button(iniFile.getText("add")), 0, 0 , bBConstraints,buttonbag, buttonPanel);
        addElement(new Button(iniFile.getText("show")), 0, 1 , bBConstraints,buttonbag, buttonPanel);
        addElement(new Button(iniFile.getText("createHTMLfiles")), 0, 2 , bBConstraints,buttonbag, buttonPanel);
        addElement(new Button(iniFile.getText("createHTMLfilesSort")), 0, 3 , bBConstraints,buttonbag, buttonPanel);
        // Registry-specific buttons start at row 4, below the four fixed buttons. The returned row
        // must be the first free row, because the close button and the text label are placed from
        // it.
        int nextButtonRow = addExtraButtons(4,bBConstraints,buttonbag, buttonPanel);
        addElement(new Button(iniFile.getText("close")), 0, nextButtonRow , bBConstraints,buttonbag, buttonPanel);
            
        text = new Label("");
        addElement(text, 0, nextButtonRow+1 , bBConstraints, buttonbag, buttonPanel);
        // The button column sits in column 1 of the same row as the card panel, so the buttons
        // appear to its right.
        addElement(buttonPanel , 1, 2 , tBConstraints,titlebag, titlePanel);
        add(BorderLayout.NORTH, titlePanel);
        
        Panel searchPanel = new Panel();
        searchPanel.setLayout(new FlowLayout());
        // FlowLayout places components left to right in insertion order, so the extra search
        // buttons come before the text field and the search button.
        addExtraSearchButtons(searchPanel, iniFile.getShowLanguageSwedish());
        searchStringField = new TextField("",5);
        searchPanel.add(searchStringField);
        searchPanel.add(new Button(iniFile.getText("search")));
        add(BorderLayout.SOUTH, searchPanel);
        // The window is opened only after every component has been added.
        setWindowAttributesAndOpen();   
    }
    
    /** 
    * buttons for alternative searches added to panel with FlowLayout
    * @param searchPanel the panel
    * @param inSwedish true iff in use
    */
    protected abstract void addExtraSearchButtons(Panel searchPanel,boolean inSwedish);
    
    /** 
    * cards of other models added to panel with CardLayout
    */
    protected abstract void addExtraCards();
    
    /** 
    * returns the selected values in the registry list
    * @return String[] the selected
    */
    protected abstract String[] getSelected();
    
    /** 
    * returns true iff any value is selected in the registry list
    * @return boolean true iff any selected
    */
    protected abstract boolean isAnySelected();
    
    /** 
    * returns the first selected value in the registry list
    * @return String the selected
    */
    protected abstract String getFirstSelected();
    
    /** 
    * adds matching values of the registry list
    * @param selected the name to select in the list
    * @param forceReload true to rebuild the list even when that name is already selected
    */
    protected abstract void reloadNameList(String selected, boolean forceReload);
    
    /** 
    * opens a ChangeWindow for the present registry for the selected horse
    * @param theName the selected horse
    * @param deleteIfNotChanged true iff the horse shall be deleted instead of shown if no event is added
    * @return the ChangeWindow
    */
    protected abstract ChangeWindow getChangeWindow(String theName, boolean deleteIfNotChanged);
    
    /** 
    * opens a CreateWindow for the present registry
    * @return the CreateWindow
    */
    protected abstract CreateWindow getCreateNewWindow();
    
    /** 
    * creates html files according to the registry
    * @param sortNames true iff the list shall be sorted by name
    */
    protected abstract void createHTMLFiler(boolean sortNames);
    
    /** 
    * returns this horse registration number of first order in string format.
    * @param regNo1 registration
    * @param regYear year of registration
    * @param gender gender's index number
    * @param rasNr breed's index number
    * @param modell model
    * @return String with the required identifiers
    */
    public abstract String getReg1String(int regNo1, String regYear, int gender, int rasNr, String modell, int yearOfBirth, String sire, int idNumber);
    
    /** 
    * adds buttons specific to the registry
    * @return int the next free row index
    */
    protected abstract int addExtraButtons(int row, GridBagConstraints bBConstraints, GridBagLayout buttonbag, Container buttonPanel);

    /** 
    * returns the index number of the breed with the corresponding index number
    * @param indexNumber the index number of the breed
    * @return int the index number of this registry
    */
    protected int getBreedNumber(int indexNumber){
        return 0;
    }

    /** 
    * returns the name of the breed with the corresponding index number
    * @param rasNr the index number of the breed
    * @return String the name of the breed
    */
    protected String getBreedName(int rasNr){
        return "";
    }
    
    /** 
    * gets the breedindication and years of birth for this horse as a long register string.
    * note:Blanks will be blank!
    * @param regNo registrationnumber
    * @param gender gender's index number
    * @param rasNr breed's index number
    * @param yearOfBirth year of birth
    * @return String with the required identifiers
    */
    public String longRegString(int regNo,int gender,int rasNr,int yearOfBirth){
        return "";
    }
    
    /** 
    * returns true if the horse has a lower id number than the other horse.
    * @return true iff the horse shall be listed before the other horse
    */
    public boolean hasEarlierRegistrationNumber2Than(Horse compareHorse, Horse firstHorse){
        // This is a strict comparison, so two horses with equal id numbers never count as earlier
        // than each other.
        if (compareHorse.getIdNumber() < firstHorse.getIdNumber()) return true;
        return false;
    }
    
    /** 
    * returns true if the show by registration number 1, this horse registration number shall be shown before the other's number.
    * @return true iff the horse shall be listed before the other horse
    */
    public abstract boolean hasEarlierRegistrationNumber1Than(Horse compareHorse, Horse firstHorse);

    /** 
    * returns true if the show by registration number, this horse registration number shall be shown before the other's number.
    * @return true iff the horse shall be listed before the other horse
    */
    public boolean hasEarlierRegistrationNumberThan(Horse compareHorse, Horse firstHorse){
        // By default, ordering by registration number means ordering by number 1.
        return hasEarlierRegistrationNumber1Than(compareHorse, firstHorse);
    }
    
    /** 
    * gets a list with choices of breeds.
    * @return Breed[] the breeds
    */
    public Breed[] getBreedChoices(){
        return new Breed[0];
    }
    
    /** 
    * returns true, if this registry shows numbers for both registration systems
    * @return true iff both registration numbers are shown
    */
    public boolean showDualRegNrs(){
        return false;
    }
    
    /** 
    * gets the name of the html subfolders file of the selected language in this register.
    * @param inSwedish true iff the Swedish language is used
    * @return String with the required identifiers
    */
    public String getHTMLFolder(boolean inSwedish){
        return htmlFolderBasic+getHTMLFolderName(inSwedish);
    }
    
    /** 
    * gets the name of the html subfolders file of the selected language.
    * @param inSwedish true iff the Swedish language is used
    * @return String with the required identifiers
    */
    public String getHTMLFolderName(boolean inSwedish){
        // The trailing slash lets the result be appended directly to htmlFolderBasic. For example,
        // /work/Reg/html/ plus swe/ gives /work/Reg/html/swe/.
        return inSwedish ? "swe/": "eng/";
    }

    
    /** 
    * gets the name of the flag for the language of the html subfolders file of the selected language.
    * @param inSwedish true iff the Swedish language is used
    * @return String with the required identifiers
    */
    public String getLanguageFlagImage(boolean inSwedish){
        return inSwedish ? "m/swe.gif" : "m/eng.gif";
    } 

    /** 
    * returns this registers iniFile
    * @return the iniFile with current language
    */
    public ProgramIniFile getIniFile(){
        return iniFile;
    }

    /** 
    * returns this registers folder
    * @return String with the required identifiers
    */
    public String getRegistryFolder(){
        return folder;
    }
    
    /**
    * @return int the requested height of the window
    */
    public int requestedHeight(){
        return 250;
    }

    /**
    * @return int the requested width of the window
    */
    public int requestedWidth(){
        return 275;
    }
        
    /** 
    * returns this register's name
    * @return name of register
    */
    public String getRegistryName(){
        return regName;
    }
            
    /** 
    * loads the registry
    * @param folder the folder containing the saved registry 
    * @param registryName the registry model name
    * @return null if execute ok, else error string
    * @exception Exception on fatal error  
    */
    public  String loadRegister(String folder, String registryName)throws Exception {
        return null;
    }
    
    /** 
    * returns example of registration numbers 1 for a new horse in this registry.
    * @return String with the example
    */
    public String getNextSuggestedReg1Numbers(String registryName){
        return "";
    } 
    
    /** 
    * returns example of registration numbers 2 for a new horse in this registry.
    * @return String with the example
    */
    public String getNextSuggestedReg2Numbers(String registryName){
        return "";
    } 

    /** 
    * returns true if this rgistry model contains two registration number.
    * @return boolean true iff this registry contains two registration number
    */
    public boolean usesRegNr2(){
        return false;
    }
   
    /** 
    * returns true if the first registration number shall fill in the combobox for
    * alternative registration number
    * @param regNrStatus the status for registered and what registration number to show
    * @param gender index of gender
    * @param modell name of model
    * @param age age with format YYYYM for interger age
    * @return boolean true if number 1 shall be used
    */
    public boolean isSettingRegNo1(int regNrStatus, int gender, String modell, int age){
        return true;
    } 

    /** 
    * handles window events; closing the window quits the program
    * @param Event the Event
    */
    public boolean handleEvent(Event e) {
        // Destroying this window ends the whole program, not just this window.
        if (e.id == Event.WINDOW_DESTROY) {
            System.exit(0);
        }
        return super.handleEvent(e);
    }
    
    protected void showSelected(){
        if(isAnySelected()) getChangeWindow(getFirstSelected(), false);
        else ErrorDialog.showError(this,iniFile.getText("objectMustBeSelectedToBeShown"));
    }
    
    /**
     * Buttons are recognised by comparing their label with the current iniFile text for each key.
     * The keys used here must therefore match those used when the buttons were created. If two
     * keys translate to the same text, the earlier branch wins.
     */
    public boolean action(Event evt, Object arg) {
        // An AWT List fires an action when an item is double-clicked or Enter is pressed. That
        // opens the selected entry just like the show button does.
        if(evt.target.equals(nameList)){
            showSelected();
            repaint();
            return true;
        }
        // Pressing Enter in the search field does the same as the search button. reloadNameList
        // receives a null string and no inversion from here.
        if(evt.target.equals(searchStringField)||arg.equals(iniFile.getText("search"))){
            reloadNameList(null, false);
            repaint();
            return true;
        }
            
        if (arg.equals(iniFile.getText("add"))) {
             getCreateNewWindow();
             repaint();
             return true;
        }
        if (arg.equals(iniFile.getText("show"))) {
            showSelected();
            repaint();
            return true;
        }
        if (arg.equals(iniFile.getText("createHTMLfiles"))) {
             createHTMLFiler(true);
             repaint();
             return true;
        }
        if (arg.equals(iniFile.getText("createHTMLfilesSort"))) {
             createHTMLFiler(false);
             repaint();
             return true;
        }
        if (arg.equals(iniFile.getText("close"))) {
             System.exit(0);
             repaint();
             return true;
        } 
        return super.action(evt, arg);
    }
    
    /** 
    * returns true if the second registration number shall fill in the combobox for
    * alternative registration number
    * @param regNrStatus the status for registered and what registration number to show
    * @param gender index of gender
    * @param modell name of model
    * @param age age with format YYYYM for interger age
    * @return boolean true if number 2 shall be used
    */
    public boolean isSettingRegNo2(int regNrStatus, int gender, String modell, int age){
        // Number 2 is used only when the registry uses it at all. It is also used when both
        // numbers are shown, or when number 1 is not chosen for these values.
        if (!usesRegNr2()) return false;
        if (!showDualRegNrs()&&isSettingRegNo1(regNrStatus, gender, modell, age)) return false;
        return true;
    }
    
    /** 
    * gets the registration number 1 of the horse for this registry
    * in string format.
    * @return String with the required identifiers
    */
    public String getRegNr1(Horse aHorse){
        return getReg1String(aHorse.getRegNummer1(),aHorse.getRegYear(),aHorse.getGender(),aHorse.getBreed(),aHorse.getModell(),aHorse.getYearOfBirth(),aHorse.getBreederRegId(getRegistryName()), aHorse.getIdNumber());
    }
    
    /** 
    * gets the registration number 2 of the horse for this registry
    * in string format.
    * @return String with the required identifiers
    */
    public String getRegNr2(Horse aHorse){
        return getReg2String(aHorse.getRegNummer2(),aHorse.getRegYear(),aHorse.getGender(),aHorse.getBreed(),aHorse.getModell(),aHorse.getYearOfBirth(), aHorse.getIdNumber());
    }
    
    /** 
    * returns this horse registration number of second order in string format.
    * @param regNo2 registration
    * @param regYear year of registration
    * @param gender gender's index number
    * @param rasNr breed's index number
    * @param modell name of model
    * @param yearOfBirth year of birth
    * @param id unique id
    * @return String with the required identifiers
    */
    public String getReg2String(int regNo2,String regYear, int gender,int rasNr,String modell,int yearOfBirth, int id){
        return longRegString(regNo2,gender,rasNr,yearOfBirth);
    }
    
    /** 
    * gets the registration numbers (for both orders if so) of the horse for this registry
    * in string format.
    * @param horse
    * @return String with the required identifiers
    */
    public String getRegNumbers(Horse aHorse){
        // Unregistered horses show no number whatever their status.
        if(!aHorse.getIsRegistered()) return "";
        // The status means: 0 is none, 1 is number 1, 2 is number 2, and 3 is both. Status 3 shows
        // both numbers, separated by one space, only when showDualRegNrs() is true; otherwise it
        // shows number 1. Any other value gives an empty string.
        int regStatus = aHorse.getDualRegNrStatus();
        if (regStatus==0) return "";
        if (regStatus==1) return getRegNr1(aHorse);
        if (regStatus==2) return getRegNr2(aHorse);
        if (regStatus==3) return 
            showDualRegNrs() ? getRegNr1(aHorse)+" "+getRegNr2(aHorse)
                    : getRegNr1(aHorse);
        return "";
    }

    /** 
    * Control there are no duplicates to this registration number
    * @param regNo2 registration
    * @param regYear year of registration
    * @param gender gender's index number
    * @param breed breed's index number
    * @param modell name of model
    * @param yearOfBirth year of birth
    * @param oldRegNr2 old registration number, true correct content not required
    * @param compareName the name that shall have this registration number
    * @param id unique id
    * @return error text if another horse has this registration number, else null
    */
    protected String controlRegNr2(int regNo2,String regYear,int gender,int breed,String modell,int yearOfBirth,String oldRegNr2,String compareName,int id){
        String regNr2;
        // A number of 0 means no number was entered, so there is nothing to check for duplicates.
        if (regNo2 == 0) return null;
        regNr2 = getReg2String(regNo2,regYear,gender,breed,modell,yearOfBirth,id);
        // If the formatted number equals the old one, ignoring case, it is accepted without
        // searching.
        if(regNr2.equalsIgnoreCase(oldRegNr2)) return null;
        
            Horse horseWithRegNr = getHorseByRegNr2(regNr2);
            // A horse whose name matches compareName, ignoring case, counts as the same horse and
            // is not a duplicate.
            if (horseWithRegNr != null&&!(horseWithRegNr.getName().equalsIgnoreCase(compareName))){
                return iniFile.getText("horseWithThisRegNrAlreadyExists");
            }
        return null;    
    }
    
    /** 
    * Control there are no duplicates to this registration number
    * @param regNo1 registration
    * @param regYear year of registration
    * @param gender gender's index number
    * @param breed breed's index number
    * @param modell name of model
    * @param yearOfBirth year of birth
    * @param compareName the name that shall have this registration number
    * @param id unique id
    * @return error text if another horse has this registration number, else null
    */
    protected String controlRegNr1(int regNo1,String regYear,int gender,int breed,String modell,int yearOfBirth,String oldRegNr1,String compareName,String breederRegId, int id){
        String regNr1;
        // A number of 0 means no number was entered, so there is nothing to check for duplicates.
        if (regNo1 == 0) return null;
        regNr1 = getReg1String(regNo1,regYear,gender,breed,modell,yearOfBirth,breederRegId, id);
        // If the formatted number equals the old one, ignoring case, it is accepted without
        // searching. Otherwise a match on another horse's name counts as a duplicate.
        if(regNr1.equalsIgnoreCase(oldRegNr1)) return null;
        
            Horse horseWithRegNr = getHorseByRegNr1(regNr1);
        if (horseWithRegNr != null&&!(horseWithRegNr.getName().equalsIgnoreCase(compareName))){
            return iniFile.getText("horseWithThisRegNrAlreadyExists");
        }
        return null;
    }
    
    /** 
    * Returns the horse with the registration number 1 if there is one
    * @param regNr1 registration
    * @return the horse, or null if none
    */
    public Horse getHorseByRegNr1(String regNr1){
        // This is a linear scan that formats every horse's number 1 in this registry. The first
        // case-insensitive match is returned.
        Enumeration elements = Horse.getHorses(getRegistryName());
        Horse aHorse;
        while (elements.hasMoreElements()){
            aHorse= (Horse)elements.nextElement();
            if (getRegNr1(aHorse).toLowerCase().equalsIgnoreCase(regNr1.toLowerCase())) return aHorse;
        }
        return null;
    }
    
    /** 
    * Returns the horse with the registration regnr2 if there is one
    * @param regNr2 registration
    * @return the horse, or null if none
    */
    public Horse getHorseByRegNr2(String regNr2){
        // This is a linear scan that formats every horse's number 2 in this registry. The first
        // case-insensitive match is returned.
        Enumeration elements = Horse.getHorses(getRegistryName());
        Horse aHorse;
        while (elements.hasMoreElements()){
                aHorse= (Horse)elements.nextElement();
                if (getRegNr2(aHorse).toLowerCase().equalsIgnoreCase(regNr2.toLowerCase())) return aHorse;
        }
        return null;
    }
}
