/*
 * An AWT window for viewing and editing one horse in a registry, split into cards for basic data,
 * pedigree, tracked bloodlines, offspring and empty years, owner history, merits and shows.
 * addCards builds every card and creates the widgets that setInformation, hasUnsavedChanges, save
 * and action later read, so it must run before any of them. setInformation copies a Horse into the
 * widgets and keeps deep copies of its owner and empty-year histories, and the owner and
 * empty-year buttons in action change only those copies. hasUnsavedChanges compares the widgets
 * and copies with the stored horse. save checks the input, writes everything back through
 * aHorse.setInformation and runSaveMethod, and returns an error text or a Boolean reload flag.
 */
package NorriNor;

import Programs.HorseRegistry;

import java.awt.Button;
import java.awt.Checkbox;
import java.awt.Choice;
import java.awt.Container;
import java.awt.Event;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Label;
import java.awt.List;
import java.awt.Panel;
import java.awt.TextArea;
import java.awt.TextField;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 * Window used to show and edit 
 * a horse in the registry
 */
public class RegistryHorseWindow extends HorseWindow
                                 implements ChangeWindow, CreateWindow {

  /**
   * Working copy of the horse's owner history, taken in setInformation. The owner buttons in
   * action change only this copy, save hands it to the horse, and hasUnsavedChanges compares it
   * with the stored history through equalsOH.
   */
  protected       OwnerHistory       ownerHistoryCopy;
  
  /**
   * Working copy of the empty-year history, taken in setInformation. The add and remove empty-year
   * buttons edit it, updateOffspringInformation merges it into the offspring list, and save stores
   * it on the horse.
   */
  protected       EmptyYearHistory   emptyYearsHistoryCopy;

  /**
   * Maps each rikskort name, in the sort order from iniFile, to a Choice whose selected index is
   * the number of rikskort for that position. It is null when the sort order has no tokens, and
   * every method that reads it checks for that first.
   */
  protected       Hashtable          riksKortChoices; 

  protected       int                indexOfSelectedOwnerHistory;  

  /**
   * Percentage boxes for tracked bloodlines, keyed "Sire"+i or "Dame"+i where i is the bloodline
   * index. Both prefixes are four characters long, so key.substring(4) gives the index back:
   * "Dame2" gives 2. createTrackingBLPanel replaces the table each time it runs.
   */
  protected       Hashtable          bloodlineBoxes;

  /**
   * Filled by addRegYearChoice with the years from the registry's first year to the current year.
   * save stores the selected item string as the registry year.
   */
  protected       Choice             registryYearChoice;

  /**
   * Holds the years 1900 to the current year as strings. save parses the selected item into an
   * int, and setInformation selects by the year's string form.
   */
  protected       Choice             yearOfBirthChoice;
  
  /**
   * Not editable by the user. It holds the breeder's long id string, set from breederChoice or
   * from setInformation, and save turns that string back into an Owner with
   * getOwnerFromLongIdString.
   */
  protected       TextField          breederField;

  /**
   * Case-insensitive filter text that reloadBreederChoice applies to the breeders' long strings.
   */
  protected       TextField          breederSearchField;
  
  /**
   * Index 0 is a header, either "nohits" or "selectbreeder" with the match count. The items after
   * it are breeder long strings, and choosing the header clears breederField in action.
   */
  protected       Choice             breederChoice;

  /**
   * Index 0 is "notDead" and index 1 is "deadUnknownYear", followed by the years from the current
   * year down to 1900. Because of this layout, indexes 0 and 1 double as the stored death values 0
   * and 1 in setInformation and save.
   */
  protected       Choice             yearOfDeathChoice;

  /**
   * Checked means the horse is not registered. In action, checking it zeroes and disables the
   * registration number fields, and save then stores both numbers and the status as 0.
   */
  protected       Checkbox           unRegisteredBox;
  
  /**
   * Shows the show merits as text. setInformation fills it with ProgramUtils.vectorAsString, and
   * save turns it back with stringToVector.
   */
  protected       TextArea           showMeritsArea;

  /**
   * Colour flags, each mapped one to one to a HorseColor flag in setInformation, save and
   * hasUnsavedChanges. blackBox carries the "dun" label and maps to isDun and setDun.
   */
  protected       Checkbox           whiteBox,tobianoBox,frameBox,splashBox,sabinoBox,rabicanoBox,greyBox,roanBox,silverdappleBox,blackBox,champagneBox,smuttyBox,sootyBox,pangareBox,brindleBox,bendOrBox,birdcatcherBox;

  /**
   * Holds nine items from HorseColor.getTigerString, and the selected index is stored as the
   * colour's tiger value.
   */
  protected       Choice             leopardChoice;

  /**
   * Three items whose selected index is stored as the creme value: 0 for none, then 1 and 2.
   */
  protected       Choice             cremeChoice;

  /**
   * sireChoice and dameChoice put a placeholder at index 0, followed by registered horses, and
   * index 0 in save means the parent comes from the free-text fields. All four Choices are created
   * only when cells are editable and stay null otherwise.
   */
  protected       Choice             sireChoice,searchDameChoice,dameChoice,searchSireChoice;

  /**
   * Pedigree text fields. setParentInformation fills each from the matching Parent getter:
   * sireDameSireField, for example, comes from the sire's getDameSireName.
   */
  protected       TextField          sireField,sireSireField,dameSireField,dameField,sireDameField,dameDameField,sireSireSireField,sireSireDameField,sireDameSireField,sireDameDameField,dameSireSireField,dameSireDameField,dameDameSireField,dameDameDameField;

  /**
   * Shows the owner history in reverse, with the newest entry first. action converts a list index
   * to a history index with reverseIndex before it edits ownerHistoryCopy.
   */
  protected       List               ownerHistoryList;

  /**
   * Filled by rW.setBasicChoices. Reading it and selecting in it both go through rW
   * (getBasicColor, selectBasicColor, hasBasicColorChanged).
   */
  protected       Choice             basicChoice;

  protected       Checkbox           form30Box,status30Box,breeding30Box,isSterBox,hasSentCardBox,isModelBox,isPreferentBox,isPrestatieBox,isPrestatieModerBox,isKroonBox,isPremie1Box,isPremie2Box,isPremie3Box,isPostPremieradBox;

  /**
   * Each holds 0 to 9, so the selected index equals the stored count.
   */
  protected       Choice             nationalBISChoice,nationalBISRChoice,nationalChampionChoice,nationalChampionRChoice,nationalBISNChoice,nationalBISNRChoice,nationalChampionNChoice,nationalChampionNRChoice;

  protected       Checkbox           isGoldBox,isSilverBox,isBronsBox,isPremElitBox,isPremABox,isPremABBox,isPremBBox;

  /**
   * Holds 0 to 100, and the selected index is the number of points.
   */
  protected       Choice             premPointChoice;
  
  protected       TextField          premInfoField;
  
  protected       TextField          searchSireField;
  
  protected       TextField          searchDameField;

  /**
   * Mixes offspring lines of the form "yyyy - name, ..." with empty-year lines of the form "yyyy:
   * reason". action tells them apart by whether the first ':' is at index 4.
   */
  protected       List               offspringList;
  
  /**
   * Index 0 means unknown year, and the years 1900 to the current year follow it. action passes a
   * null year for index 0 when it adds or changes an owner.
   */
  protected       Choice             ownerYearChoice;

  /**
   * Index 0 is a header, "nohits" or "selectowner (n)", so only indexes above 0 name a real owner.
   */
  protected       Choice             ownerChoice;

  protected       TextField          searchOwnerField;
    
  /**
   * The three offspring buttons are enabled from the window's isEnabled(), not from editableCells.
   */
  protected       Button             addOffspringButton;
  
  protected       Button             updateOffspringButton;

  protected       Button             showOffspringButton;
    
  /**
   * Years 1900 to the current year. The current year is preselected when the panel is built.
   */
  protected       Choice             emptyYearsChoice;

  /**
   * Five reason texts. The stored reason is the selected index plus 1, so the range is 1 to 5.
   */
  protected       Choice             emptyYearsTextChoice;
  
  protected       Button             addEmptyYearsButton;
  
  protected       Button             removeEmptyYearsButton;
  
  /**
   * Builds the pedigree card as a three-column tree. Column 0 holds the parents, column 1 the
   * grandparents and column 2 the great-grandparents; rows 0 to 6 are the sire's side and rows 7
   * to 13 the dam's side. Each text field registers this window as its focus listener.
   */
  private Panel createPedigreePanel(boolean editableCells) {
    Panel pedigreePanel = new Panel();
    GridBagLayout pedigreebag = new GridBagLayout();
    GridBagConstraints pBConstraints = new GridBagConstraints();
    pedigreePanel.setLayout(pedigreebag);
    pBConstraints.fill = GridBagConstraints.HORIZONTAL;
    pBConstraints.anchor = GridBagConstraints.NORTHEAST;

    sireSireSireField = new TextField("",10);
    sireSireSireField.addFocusListener(this);
    addElement(sireSireSireField,2,0,
      pBConstraints,pedigreebag,pedigreePanel);

    sireSireField = new TextField("",10);
    sireSireField.addFocusListener(this);
    addElement(sireSireField,1,1,
      pBConstraints,pedigreebag,pedigreePanel);

    sireSireDameField = new TextField("",10);
    sireSireDameField.addFocusListener(this);
    addElement(sireSireDameField,2,2,
      pBConstraints,pedigreebag,pedigreePanel);

    sireField = new TextField("",10);
    sireField.addFocusListener(this);
    addElement(sireField,0,3,pBConstraints,pedigreebag,pedigreePanel);
    
    // The parent Choices exist only in an editable window. setParentInformation checks sireChoice
    // and dameChoice for null because of this.
    if (editableCells) {
      sireChoice = new Choice();
      sireChoice.setEnabled(editableCells);
      sireChoice.add(iniFile.getText("selectRegisteredStallion"));
      // Passing false asks for every stallion, unsorted by any search text, and each one's name
      // becomes an item after the placeholder.
      SortableHorseObject[] sires = getSiresChoice(false);
      for (int i = 0; i < sires.length; i++) {
        sireChoice.add(sires[i].getName(rW.getRegistryName()));
      }
      addElement(sireChoice,0,4,
        pBConstraints,pedigreebag,pedigreePanel);
    }
    
    // No listener is attached to this button; action recognises it by its label text "visaFar".
    addElement(new Button(iniFile.getText("visaFar")),0,5,
      pBConstraints,pedigreebag,pedigreePanel);

    sireDameSireField = new TextField("",10);
    sireDameSireField.addFocusListener(this);
    addElement(sireDameSireField,2,4,
      pBConstraints,pedigreebag,pedigreePanel);

    sireDameField = new TextField("",10);
    sireDameField.addFocusListener(this);
    addElement(sireDameField,1,5,pBConstraints,pedigreebag,pedigreePanel);
    
    sireDameDameField = new TextField("",10);
    sireDameDameField.addFocusListener(this);
    addElement(sireDameDameField,2,6,
      pBConstraints,pedigreebag,pedigreePanel);

    dameSireSireField = new TextField("",10);
    dameSireSireField.addFocusListener(this);
    addElement(dameSireSireField,2,7,
      pBConstraints,pedigreebag,pedigreePanel);

    dameSireField = new TextField("",10);
    dameSireField.addFocusListener(this);
    addElement(dameSireField,1,8,
      pBConstraints,pedigreebag,pedigreePanel);
    
    dameSireDameField = new TextField("",10);
    dameSireDameField.addFocusListener(this);
    addElement(dameSireDameField,2,9,
      pBConstraints,pedigreebag,pedigreePanel);

    dameField = new TextField("",10);
    dameField.addFocusListener(this);
    addElement(dameField,0,10,pBConstraints,pedigreebag,pedigreePanel);
        
    if (editableCells) {
      dameChoice = new Choice();
      dameChoice.setEnabled(editableCells);
      dameChoice.add(iniFile.getText("selectRegisteredMare"));
      // Passing false lists every mare rather than the results of a search on searchDameField.
      SortableHorseObject[] dames = getDameChoice(false);
      for (int i = 0; i < dames.length; i++) {
        dameChoice.add(dames[i].getName(rW.getRegistryName()));
      }
      addElement(dameChoice,0,11,pBConstraints,pedigreebag,pedigreePanel);
    }
    
    addElement(new Button(iniFile.getText("visaMor")),0,12,
      pBConstraints,pedigreebag,pedigreePanel);
    
    dameDameSireField = new TextField("",10);
    dameDameSireField.addFocusListener(this);
    addElement(dameDameSireField,2,11,
      pBConstraints,pedigreebag,pedigreePanel);

    dameDameField = new TextField("",10);
    dameDameField.addFocusListener(this);
    addElement(dameDameField,1,12,
      pBConstraints,pedigreebag,pedigreePanel);
    
    dameDameDameField = new TextField("",10);
    dameDameDameField.addFocusListener(this);
    addElement(dameDameDameField,2,13,
      pBConstraints,pedigreebag,pedigreePanel);

    // The search rows in rows 14 and 15 exist only when editable. The search Choices start with a
    // single prompt item, and action refills them with the results.
    if (editableCells) {
      searchSireChoice = new Choice();
      searchSireChoice.add(iniFile.getText("searchSires"));
      addElement(searchSireChoice,0,14,
        pBConstraints,pedigreebag,pedigreePanel);
      searchSireField = new TextField("",10);
      addElement(searchSireField,1,14,
        pBConstraints,pedigreebag,pedigreePanel);
      addElement(new Button(iniFile.getText("searchSire")),2,14,
        pBConstraints,pedigreebag,pedigreePanel);

      searchDameChoice = new Choice();
      searchDameChoice.add(iniFile.getText("searchDames"));
      addElement(searchDameChoice,0,15,
        pBConstraints,pedigreebag,pedigreePanel);
      searchDameField = new TextField("",10);
      addElement(searchDameField,1,15,
        pBConstraints,pedigreebag,pedigreePanel);
      addElement(new Button(iniFile.getText("searchDame")),2,15,
        pBConstraints,pedigreebag,pedigreePanel);
    }
    return pedigreePanel;
  }
  
  /**
   * Builds the tracked-bloodline card with one sub-panel for the sire's percentages and one for
   * the dam's. Each bloodline gets a label and a five-column text box, stored in bloodlineBoxes
   * under "Sire"+i or "Dame"+i. When rw has no TrackedBloodLines, both sub-panels hold only their
   * headings and bloodlineBoxes stays empty.
   */
  public Panel createTrackingBLPanel(boolean editableCells,HorseRegistry rw) {
    TrackedBloodLines tbl = rw.getTrackedBloodlines();
    Panel trackingBLPanel = new Panel();
    GridBagLayout trackingBLbag = new GridBagLayout();
    GridBagConstraints trackBLConstraints = new GridBagConstraints();
    trackingBLPanel.setLayout(trackingBLbag);
    trackBLConstraints.fill = GridBagConstraints.HORIZONTAL;
    trackBLConstraints.anchor = GridBagConstraints.NORTHEAST;

    addElement(new Label(iniFile.getText("trackingBloodlines")+":"),0,0,
      trackBLConstraints,trackingBLbag,trackingBLPanel);    
    
    Panel trackingSirePanel = new Panel();
    GridBagLayout trackingSireBLbag = new GridBagLayout();
    GridBagConstraints trackingSireBLConstraints = new GridBagConstraints();
    trackingSirePanel.setLayout(trackingSireBLbag);
    trackingSireBLConstraints.fill = GridBagConstraints.HORIZONTAL;
    trackingSireBLConstraints.anchor = GridBagConstraints.NORTHEAST;

    addElement(new Label(iniFile.getText("trackingBLSire")+":"),0,0,
      trackingSireBLConstraints,trackingSireBLbag,trackingSirePanel);
    // The sire boxes start at grid row 1, under the heading in row 0. addBloodLine returns the
    // next free place, which is fed back into the next call.
    int row = 1;
    GridPlace place = new GridPlace(0,row);
    // A fresh table on every call, so only the boxes of the most recent build are ever read.
    bloodlineBoxes = new Hashtable();
    int numberOfTracked = (tbl == null) ? 0 : tbl.getNumberOfTrackedBloodlines();
    for (int i = 0; i < numberOfTracked; i++) {
      TextField bloodField = new TextField("",5);
      bloodField.setEnabled(editableCells);
      bloodlineBoxes.put("Sire"+i,bloodField);
      place = addBloodLine(new Label(tbl.getTrackedBloodlineName(i)),bloodField,
        place,trackingSireBLConstraints,trackingSireBLbag,trackingSirePanel);
    }
    addElement(trackingSirePanel,0,1,trackBLConstraints,trackingBLbag,trackingBLPanel);
    
    Panel trackingDamePanel = new Panel();
    GridBagLayout trackingDameBLbag = new GridBagLayout();
    GridBagConstraints trackingDameBLConstraints = new GridBagConstraints();
    trackingDamePanel.setLayout(trackingDameBLbag);
    trackingDameBLConstraints.fill = GridBagConstraints.HORIZONTAL;
    trackingDameBLConstraints.anchor = GridBagConstraints.NORTHEAST;

    // This place is replaced before it is used. The dam heading sits at row 1 and the dam boxes
    // start at row 2.
    place = new GridPlace(0,row);
    addElement(new Label(iniFile.getText("trackingBLDame")+":"),0,row,
      trackingDameBLConstraints,trackingDameBLbag,trackingDamePanel);
    
    row++;
    place = new GridPlace(0,row);
    for (int i = 0; i < numberOfTracked; i++) {
      TextField bloodField = new TextField("",5);
      bloodField.setEnabled(editableCells);
      bloodlineBoxes.put("Dame"+i,bloodField);
      place = addBloodLine(new Label(tbl.getTrackedBloodlineName(i)),bloodField,
        place,trackingDameBLConstraints,trackingDameBLbag,trackingDamePanel);
    }
    // The dam sub-panel goes into row 2 of the outer panel (row has been incremented to 2), under
    // the sire sub-panel in row 1.
    addElement(trackingDamePanel,0,row,trackBLConstraints,trackingBLbag,trackingBLPanel);
    
    return trackingBLPanel;
  }  

  /**
   * Builds the offspring card: the mixed offspring and empty-year list, the add, update and show
   * buttons, and the controls for adding or removing an empty year. The list is filled later by
   * updateOffspringInformation.
   */
  public Panel createOffspringPanel() {
    Panel offspringPanel = new Panel();
    GridBagLayout offspringbag = new GridBagLayout();
    GridBagConstraints offBConstraints = new GridBagConstraints();
    offspringPanel.setLayout(offspringbag);
    offBConstraints.fill = GridBagConstraints.HORIZONTAL;
    offBConstraints.anchor = GridBagConstraints.NORTHEAST;

    addElement(new Label(iniFile.getText("offsprings")+":"),0,0,
      offBConstraints,offspringbag,offspringPanel);
    offspringList = new List(10,false);
    addElement(offspringList,0,1,offBConstraints,offspringbag,offspringPanel);

    Panel offSpringButtonPanel = new Panel();
    offSpringButtonPanel.setLayout(new FlowLayout());
    // The window's own enabled state decides whether these controls work, regardless of whether
    // the cells are editable.
    boolean enabled = isEnabled();
    addOffspringButton = new Button(iniFile.getText("addOffspring"));
    addOffspringButton.setEnabled(enabled);
    offSpringButtonPanel.add(addOffspringButton);
    updateOffspringButton = new Button(iniFile.getText("update"));
    updateOffspringButton.setEnabled(enabled);
    offSpringButtonPanel.add(updateOffspringButton);
    showOffspringButton = new Button(iniFile.getText("show"));
    showOffspringButton.setEnabled(enabled);
    offSpringButtonPanel.add(showOffspringButton);
    
    addElement(offSpringButtonPanel,0,2,offBConstraints,offspringbag,offspringPanel);

    Panel emptyYearsPanel = new Panel();
    emptyYearsPanel.setLayout(new FlowLayout());
    
    emptyYearsChoice = new Choice();
    emptyYearsChoice.setEnabled(enabled);
    for (int i = 1900; i <= rW.getCurrentYear(); i++) {
      emptyYearsChoice.add(i+"");
    }
    emptyYearsChoice.select(rW.getCurrentYear()+"");
    emptyYearsPanel.add(emptyYearsChoice);

    emptyYearsTextChoice = new Choice();
    emptyYearsTextChoice.setEnabled(enabled);
    // Reason codes 1 to 5 become Choice indexes 0 to 4, and action adds 1 back when it stores a
    // reason.
    for (int i =1; i <=5; i++) {
      emptyYearsTextChoice.add(Horse.getEmptyYearText(iniFile,i));
    }
    emptyYearsPanel.add(emptyYearsTextChoice);

    addEmptyYearsButton = new Button(iniFile.getText("addEmptyYear"));
    addEmptyYearsButton.setEnabled(enabled);
    emptyYearsPanel.add(addEmptyYearsButton);

    removeEmptyYearsButton = new Button(iniFile.getText("removeEmptyYear"));
    removeEmptyYearsButton.setEnabled(enabled);
    emptyYearsPanel.add(removeEmptyYearsButton);    

    addElement(emptyYearsPanel,0,3,offBConstraints,offspringbag,offspringPanel);
    
    return offspringPanel;
  }

  /**
   * Builds the merits card. Every merit widget is created whatever the registry settings are,
   * because setInformation, save and hasUnsavedChanges read all of them. The race-title and
   * Friesian rows are placed in the layout only when rW.showRaceTitles and rW.showFriesianSystem
   * return true.
   */
  public Panel createMeritsPanel(boolean editableCells) {
    Panel meritsPanel = new Panel();
    GridBagLayout meritsbag = new GridBagLayout();
    GridBagConstraints mConstraints = new GridBagConstraints();
    meritsPanel.setLayout(meritsbag);
    mConstraints.fill = GridBagConstraints.HORIZONTAL;
    mConstraints.anchor = GridBagConstraints.NORTHEAST;

    int meritRow = 0;
    form30Box = new Checkbox(iniFile.getText("form30"));
    form30Box.setEnabled(editableCells);
    status30Box = new Checkbox(iniFile.getText("status30"));
    status30Box.setEnabled(editableCells);
    breeding30Box = new Checkbox(iniFile.getText("breeding30"));
    breeding30Box.setEnabled(editableCells);
    isSterBox = new Checkbox(iniFile.getText("ster"));
    isSterBox.setEnabled(editableCells);
    isModelBox = new Checkbox(iniFile.getText("model"));
    isModelBox.setEnabled(editableCells);
    isPreferentBox = new Checkbox(iniFile.getText("preferent"));
    isPreferentBox.setEnabled(editableCells);
    isPrestatieBox = new Checkbox(iniFile.getText("prestatie"));
    isPrestatieBox.setEnabled(editableCells);
    isPrestatieModerBox = new Checkbox(iniFile.getText("prestatiemoder"));
    isPrestatieModerBox.setEnabled(editableCells);
    isKroonBox = new Checkbox(iniFile.getText("kroon"));
    isKroonBox.setEnabled(editableCells);
    isGoldBox = new Checkbox(iniFile.getText("gold"));
    isGoldBox.setEnabled(editableCells);
    isSilverBox = new Checkbox(iniFile.getText("silver"));
    isSilverBox.setEnabled(editableCells);
    isBronsBox = new Checkbox(iniFile.getText("brons"));
    isBronsBox.setEnabled(editableCells);
    
    // Creates empty rikskort Choices here. addRikskortChoices fills and places them later, so this
    // call must come first.
    riksKortChoices = loadRiksKortChoices(editableCells);
    
    isPremie1Box = new Checkbox(iniFile.getText("premie1"));
    isPremie1Box.setEnabled(editableCells);
    isPremie2Box = new Checkbox(iniFile.getText("premie2"));
    isPremie2Box.setEnabled(editableCells);
    isPremie3Box = new Checkbox(iniFile.getText("premie3"));
    isPremie3Box.setEnabled(editableCells);
    isPostPremieradBox = new Checkbox(iniFile.getText("isPostPremierad"));
    isPostPremieradBox.setEnabled(editableCells);
    
    nationalBISChoice = new Choice();
    nationalBISChoice.setEnabled(editableCells);
    
    nationalBISRChoice = new Choice();
    nationalBISRChoice.setEnabled(editableCells);
    
    nationalChampionChoice = new Choice();
    nationalChampionChoice.setEnabled(editableCells);
    
    nationalChampionRChoice = new Choice();
    nationalChampionRChoice.setEnabled(editableCells);
    
    nationalBISNChoice = new Choice();
    nationalBISNChoice.setEnabled(editableCells);
    
    nationalBISNRChoice = new Choice();
    nationalBISNRChoice.setEnabled(editableCells);
    
    nationalChampionNChoice = new Choice();
    nationalChampionNChoice.setEnabled(editableCells);
    
    nationalChampionNRChoice = new Choice();
    nationalChampionNRChoice.setEnabled(editableCells);
    
    // Items 0 to 9 are added in order, which keeps each selected index equal to the count it
    // shows.
    for (int i = 0; i < 10; i++) {
      nationalBISChoice.add(i+"");
      nationalBISRChoice.add(i+"");
      nationalChampionChoice.add(i+"");
      nationalChampionRChoice.add(i+"");
      nationalBISNChoice.add(i+"");
      nationalBISNRChoice.add(i+"");
      nationalChampionNChoice.add(i+"");
      nationalChampionNRChoice.add(i+"");
    }
    
    isPremElitBox = new Checkbox(iniFile.getText("premElit"));
    isPremElitBox.setEnabled(editableCells);
    isPremABox = new Checkbox(iniFile.getText("premA"));
    isPremABox.setEnabled(editableCells);
    isPremABBox = new Checkbox(iniFile.getText("premAB"));
    isPremABBox.setEnabled(editableCells);
    isPremBBox =  new Checkbox(iniFile.getText("premB"));    
    isPremBBox.setEnabled(editableCells);
    
    premPointChoice = new Choice();
    premPointChoice.setEnabled(editableCells);
    // 101 items, from 0 to 100, so the selected index is the number of points.
    for (int i = 0; i < 101; i++) {
      premPointChoice.add(i+"");
    }
    premInfoField = new TextField("",6);
    premInfoField.addFocusListener(this);
    premInfoField.setEditable(editableCells);
    
    addElement(new Label(iniFile.getText("showmerits")),
      0,meritRow,mConstraints,meritsbag,meritsPanel);
    meritRow++;

    showMeritsArea = new TextArea("",10,10);
    showMeritsArea.addFocusListener(this);
    showMeritsArea.setEditable(editableCells);
    addElement(showMeritsArea,0.2,3,1,0,meritRow,
      mConstraints,meritsbag,meritsPanel);
    
    // meritRow counts the grid rows in use. Each optional block moves it on only when it is shown,
    // so the rows that follow never leave a gap.
    meritRow++;
    if (rW.showRaceTitles()) {
      addElement(form30Box,0,meritRow,mConstraints,meritsbag,meritsPanel);
      addElement(status30Box,1,meritRow,mConstraints,meritsbag,meritsPanel);
      addElement(breeding30Box,2,meritRow,mConstraints,meritsbag,meritsPanel);
      meritRow++;
    }
    if (rW.showFriesianSystem()) {
      addElement(isSterBox,0,meritRow,mConstraints,meritsbag,meritsPanel);
      addElement(isModelBox,1,meritRow,mConstraints,meritsbag,meritsPanel);
      addElement(isPreferentBox,2,meritRow,mConstraints,meritsbag,meritsPanel);
      meritRow++;
      addElement(isPrestatieBox,0,meritRow,mConstraints,meritsbag,meritsPanel);
      addElement(isPrestatieModerBox,1,meritRow,mConstraints,meritsbag,meritsPanel);
      addElement(isKroonBox,2,meritRow,mConstraints,meritsbag,meritsPanel);
      meritRow++;
      addElement(isPremie1Box,0,meritRow,mConstraints,meritsbag,meritsPanel);
      addElement(isPremie2Box,1,meritRow,mConstraints,meritsbag,meritsPanel);
      addElement(isPremie3Box,2,meritRow,mConstraints,meritsbag,meritsPanel);
      meritRow++;
    }
    addElement(isBronsBox,0,meritRow,mConstraints,meritsbag,meritsPanel);
    addElement(isSilverBox,1,meritRow,mConstraints,meritsbag,meritsPanel);
    addElement(isGoldBox,2,meritRow,mConstraints,meritsbag,meritsPanel);
    meritRow++;
    // Returns the first free row after the rikskort grid, or the same row when there are no
    // rikskort choices.
    meritRow = addRikskortChoices(meritRow,mConstraints,meritsbag,meritsPanel);
    addElement(new Label(iniFile.getText("titels")),0,meritRow,mConstraints,meritsbag,meritsPanel);
    addElement(new Label(iniFile.getText("nationals")),1,meritRow,mConstraints,meritsbag,meritsPanel);
    addElement(new Label(iniFile.getText("reserve")),2,meritRow,mConstraints,meritsbag,meritsPanel);
    meritRow++;
    addElement(new Label(iniFile.getText("bis")),0,meritRow,mConstraints,meritsbag,meritsPanel);
    addElement(nationalBISChoice,1,meritRow,mConstraints,meritsbag,meritsPanel);
    addElement(nationalBISRChoice,2,meritRow,mConstraints,meritsbag,meritsPanel);
    meritRow++;
    addElement(new Label(iniFile.getText("champion")),0,meritRow,mConstraints,meritsbag,meritsPanel);
    addElement(nationalChampionChoice,1,meritRow,mConstraints,meritsbag,meritsPanel);
    addElement(nationalChampionRChoice,2,meritRow,mConstraints,meritsbag,meritsPanel);
    meritRow++;
    addElement(new Label(iniFile.getText("bisn")),0,meritRow,mConstraints,meritsbag,meritsPanel);
    addElement(nationalBISNChoice,1,meritRow,mConstraints,meritsbag,meritsPanel);
    addElement(nationalBISNRChoice,2,meritRow,mConstraints,meritsbag,meritsPanel);
    meritRow++;
    addElement(new Label(iniFile.getText("championn")),0,meritRow,mConstraints,meritsbag,meritsPanel);
    addElement(nationalChampionNChoice,1,meritRow,mConstraints,meritsbag,meritsPanel);
    addElement(nationalChampionNRChoice,2,meritRow,mConstraints,meritsbag,meritsPanel);
    meritRow++;
    addElement(isPremElitBox,0,meritRow,mConstraints,meritsbag,meritsPanel);
    meritRow++;
    addElement(isPremABox,0,meritRow,mConstraints,meritsbag,meritsPanel);
    addElement(isPremABBox,1,meritRow,mConstraints,meritsbag,meritsPanel);
    addElement(isPremBBox,2,meritRow,mConstraints,meritsbag,meritsPanel);
    meritRow++;
    addElement(new Label(iniFile.getText("prempoints")),0,meritRow,mConstraints,meritsbag,meritsPanel);
    addElement(premPointChoice,1,meritRow,mConstraints,meritsbag,meritsPanel);
    addElement(isPostPremieradBox,2,meritRow,mConstraints,meritsbag,meritsPanel);
    meritRow++;
    addElement(new Label(iniFile.getText("preminfo")),0,meritRow,mConstraints,meritsbag,meritsPanel);
    addElement(premInfoField,1,meritRow,mConstraints,meritsbag,meritsPanel);
    meritRow++;
    
    return meritsPanel;
  }
  
  /**
   * Fills each rikskort Choice with the items 0 up to iniFile's maximum per year, so the selected
   * index is a count. It then places the Choices three per line, with each label on one row and
   * its Choice on the row below. With five rikskort starting at row r, the first three go at r and
   * r+1 in columns 0 to 2, the fourth and fifth at r+2 and r+3 in columns 0 and 1, and r+4 is
   * returned.
   */
  protected int addRikskortChoices(int row,GridBagConstraints mConstraints,GridBagLayout meritsbag,Container meritsPanel) {
    int pos = 0;
    if (riksKortChoices != null) {
      StringTokenizer riksKortSortedST = iniFile.getRikskortSortOrderTokenizer();
      while (riksKortSortedST.hasMoreTokens()) {
        String position = riksKortSortedST.nextToken();
        String key = iniFile.getRikskortNameOfPosition(position);
        Choice val = (Choice)riksKortChoices.get(key);
        // The items are appended to whatever the Choice already holds, so selected index j stays
        // equal to j only on a Choice that started empty.
        for (int j = 0; j <= iniFile.getMaxNumberOfRikskortInYear(); j++) {
          val.add(j+"");
        }
        pos++;
        // pos counts from 1 to 3. A fourth entry wraps to column 0 two rows lower, because each
        // entry takes a label row and a Choice row.
        if (pos > 3) {
          pos = 1;
          row = row+2;
        }
        addElement(new Label(key),pos-1,row,mConstraints,meritsbag,meritsPanel);
        addElement(val,pos-1,(row+1),mConstraints,meritsbag,meritsPanel);
      }    
      // Skips past the last label and Choice rows, whether or not the final line was full.
      row = row + 2;
      return row;
    }
    return row;
  }
  
  /**
   * Creates one empty Choice per rikskort name in the sort order, enabled when cells are editable.
   * Returns null when the order has no tokens. A name that appears twice maps to the Choice
   * created last.
   */
  private Hashtable loadRiksKortChoices(boolean editableCells) {
    Hashtable answer = null;
    StringTokenizer shownRikskortST = iniFile.getRikskortSortOrderTokenizer();
    while (shownRikskortST.hasMoreTokens()) {
      if (answer == null) {
        answer = new Hashtable();
      }
      String name = iniFile.getRikskortNameOfPosition(shownRikskortST.nextToken());
      Choice aChoice = new Choice();
      aChoice.setEnabled(editableCells);
      answer.put(name,aChoice);
    }
    return answer;
  }

  /**
   * Builds the owner card with the reversed history list. When cells are editable it also adds the
   * buttons for moving, removing, re-dating and adding owners, with their year and owner pickers.
   * hasSentCardBox is always created because save and hasUnsavedChanges read it, but it is shown
   * only when editable and iniFile.hasRegistryCards() returns true.
   */
  public Panel createOwnerHistoryPanel(boolean editableCells) {    
    Panel ownerHistoryPanel = new Panel();
    GridBagLayout ownerHistorybag = new GridBagLayout();
    GridBagConstraints oHBConstraints = new GridBagConstraints();
    ownerHistoryPanel.setLayout(ownerHistorybag);
    oHBConstraints.fill = GridBagConstraints.HORIZONTAL;
    oHBConstraints.anchor = GridBagConstraints.NORTHEAST;

    addElement(new Label(iniFile.getText("ownerhistorycurrentattop")),0,0,
      oHBConstraints,ownerHistorybag,ownerHistoryPanel);
    ownerHistoryList = new List(10,false);
    addElement(ownerHistoryList,0,1,oHBConstraints,ownerHistorybag,ownerHistoryPanel);

    ownerChoice = new Choice();
    ownerChoice.setEnabled(editableCells);
    searchOwnerField = new TextField("",10);
    ownerYearChoice = new Choice();
    ownerYearChoice.setEnabled(editableCells);
    // Index 0 stands for an unknown year, so the real years start at index 1.
    ownerYearChoice.add(iniFile.getText("unknownyear"));
    
    for (int i = 1900; i <= rW.getCurrentYear(); i++) {
      ownerYearChoice.add(i+"");
    }  

    // Runs only after searchOwnerField and ownerYearChoice exist, because reloadOwnerChoice reads
    // the search text and selects a year in ownerYearChoice.
    reloadOwnerChoice();

    hasSentCardBox = new Checkbox(iniFile.getText("hasSentCard"));
    hasSentCardBox.setEnabled(editableCells);
    if (editableCells) {
      addElement(new Button(iniFile.getText("moveOwnerUp")),0,2,
        oHBConstraints,ownerHistorybag,ownerHistoryPanel);
      addElement(new Button(iniFile.getText("changeOwnerYear")),1,2,
        oHBConstraints,ownerHistorybag,ownerHistoryPanel);
      addElement(new Button(iniFile.getText("moveOwnerDown")),0,3,
        oHBConstraints,ownerHistorybag,ownerHistoryPanel);
      addElement(new Button(iniFile.getText("removeOwner")),1,3,
        oHBConstraints,ownerHistorybag,ownerHistoryPanel);
      addElement(new Label(iniFile.getText("registeredOwners")),1,4,
        oHBConstraints,ownerHistorybag,ownerHistoryPanel);      
      addElement(ownerYearChoice,0,5,
        oHBConstraints,ownerHistorybag,ownerHistoryPanel);
      addElement(ownerChoice,1,5,oHBConstraints,ownerHistorybag,ownerHistoryPanel);
      addElement(new Button(iniFile.getText("searchOwner")),0,6,
        oHBConstraints,ownerHistorybag,ownerHistoryPanel);
      addElement(searchOwnerField,1,6,oHBConstraints,ownerHistorybag,ownerHistoryPanel);
      
      addElement(new Button(iniFile.getText("selectNewOwner")),1,7,
        oHBConstraints,ownerHistorybag,ownerHistoryPanel);     
      if (iniFile.hasRegistryCards()) {
        addElement(hasSentCardBox,0,8,
          oHBConstraints,ownerHistorybag,ownerHistoryPanel);      
      }
    }
    return ownerHistoryPanel;
  }  
    
  /**
   * Builds the main card: name, registration numbers, breed, the unregistered flag, birth and
   * death years, breeder, gender, colour, model fields, other information and private notes. Each
   * add* helper takes the current row and returns the next free one, so rows follow the call
   * order.
   */
  public Panel createContentPanel(boolean editableCells) {
    
    Panel contentPane = new Panel();
    GridBagLayout gridbag = new GridBagLayout();
    GridBagConstraints gBConstraints = new GridBagConstraints();
    contentPane.setLayout(gridbag);
    gBConstraints.fill = GridBagConstraints.HORIZONTAL;
    gBConstraints.anchor = GridBagConstraints.NORTHEAST;
    int row = addNameChoice(1,gBConstraints,gridbag,contentPane,editableCells);
    row = addRegNumberChoices(row,true,gBConstraints,gridbag,
      contentPane,editableCells);
    row = addBreedChoice(row,gBConstraints,gridbag,contentPane,editableCells);
    unRegisteredBox = new Checkbox(iniFile.getText("unregistered"));
    unRegisteredBox.setEnabled(editableCells);
    addElement(unRegisteredBox,1,row,gBConstraints,gridbag,contentPane);
    row++;
    addElement(new Label(iniFile.getText("yearOfBirth")),
      0,row,gBConstraints,gridbag,contentPane);
    addElement(new Label(iniFile.getText("breedercountry")),
      1,row,gBConstraints,gridbag,contentPane);
    addElement(new Label(iniFile.getText("yearOfDeath")),
      2,row,gBConstraints,gridbag,contentPane);
    row++;
    yearOfBirthChoice = new Choice();
    yearOfBirthChoice.setEnabled(editableCells);
    for (int i = 1900; i <= rW.getCurrentYear(); i++) {
      yearOfBirthChoice.add(i+"");
    }
    addElement(yearOfBirthChoice,0,row,gBConstraints,gridbag,contentPane);
    breederField = new TextField("",6);
    breederField.setEditable(false);
    breederField.addFocusListener(this);
    addElement(breederField,1,row,gBConstraints,gridbag,contentPane);
    yearOfDeathChoice = new Choice();
    yearOfDeathChoice.setEnabled(editableCells);    

    // The two special death entries must stay at indexes 0 and 1, because setInformation, save and
    // hasUnsavedChanges treat those indexes as the stored values 0 and 1.
    yearOfDeathChoice.add(iniFile.getText("notDead"));
    yearOfDeathChoice.add(iniFile.getText("deadUnknownYear"));
    for (int i = rW.getCurrentYear(); i >= 1900; i--) {
      yearOfDeathChoice.add(i+"");
    }
    addElement(yearOfDeathChoice,2,row,gBConstraints,gridbag,contentPane);
    
    // Created before reloadBreederChoice is called, because that method reads its text as the
    // filter.
    breederSearchField = new TextField("",6);
 
    row++;
    addElement(new Label(iniFile.getText("registeredBreeders")),
      0,row,gBConstraints,gridbag,contentPane);
    breederChoice = new Choice();
    breederChoice.setEnabled(editableCells);
    reloadBreederChoice();
    addElement(breederChoice,1,row,gBConstraints,gridbag,contentPane);
    
    row++;
    addElement(breederSearchField,1,row,gBConstraints,gridbag,contentPane);
    addElement(new Button(iniFile.getText("searchBreeders")),2,row,gBConstraints,gridbag,contentPane);

    row = addGenderChoice(row,gBConstraints,gridbag,contentPane,editableCells);
                
    row++;
    basicChoice = new Choice();
    basicChoice.setEnabled(editableCells);
    rW.setBasicChoices(basicChoice,iniFile.getShowLanguageSwedish());
    addElement(basicChoice,0,row,gBConstraints,gridbag,contentPane);

    // Always created because save and setInformation use it. It is placed in the layout only when
    // rW.addCremeChoice() returns true.
    cremeChoice = new Choice();
    cremeChoice.setEnabled(editableCells);
    cremeChoice.add(iniFile.getText("nocreme"));
    cremeChoice.add(iniFile.getText("creme1"));
    cremeChoice.add(iniFile.getText("creme2"));
    if (rW.addCremeChoice()) {
      addElement(cremeChoice,1,row,gBConstraints,gridbag,contentPane);
    }
          
    leopardChoice = new Choice();
    leopardChoice.setEnabled(editableCells);
    for (int i = 0; i < 9; i++) {
      leopardChoice.add(HorseColor.getTigerString(iniFile,i,iniFile.getShowLanguageSwedish()));
    }
    if (rW.addLeopardChoice()) {
      addElement(leopardChoice,2,row,gBConstraints,gridbag,contentPane);
    }
    
    greyBox = new Checkbox(iniFile.getText("grey"));
    greyBox.setEnabled(editableCells);
    whiteBox = new Checkbox(iniFile.getText("white"));
    whiteBox.setEnabled(editableCells);
    smuttyBox = new Checkbox(iniFile.getText("smutty"));
    smuttyBox.setEnabled(editableCells);
    roanBox = new Checkbox(iniFile.getText("roan"));
    roanBox.setEnabled(editableCells);    
    tobianoBox = new Checkbox(iniFile.getText("tobiano"));
    tobianoBox.setEnabled(editableCells);    
    sootyBox = new Checkbox(iniFile.getText("sooty"));
    sootyBox.setEnabled(editableCells);
    silverdappleBox = new Checkbox(iniFile.getText("silverdapple"));
    silverdappleBox.setEnabled(editableCells);    
    frameBox = new Checkbox(iniFile.getText("frame"));
    frameBox.setEnabled(editableCells);
    pangareBox = new Checkbox(iniFile.getText("pangare"));
    pangareBox.setEnabled(editableCells);
    blackBox = new Checkbox(iniFile.getText("dun"));
    blackBox.setEnabled(editableCells);    
    splashBox = new Checkbox(iniFile.getText("splash"));
    splashBox.setEnabled(editableCells);
    brindleBox = new Checkbox(iniFile.getText("brindle"));
    brindleBox.setEnabled(editableCells);
    champagneBox = new Checkbox(iniFile.getText("champagne"));
    champagneBox.setEnabled(editableCells);
    sabinoBox = new Checkbox(iniFile.getText("sabino"));
    sabinoBox.setEnabled(editableCells);
    bendOrBox = new Checkbox(iniFile.getText("bendor"));
    bendOrBox.setEnabled(editableCells);
    rabicanoBox = new Checkbox(iniFile.getText("rabicano"));
    rabicanoBox.setEnabled(editableCells);
    birdcatcherBox = new Checkbox(iniFile.getText("birdcatcher"));
    birdcatcherBox.setEnabled(editableCells);

    row++;
    // Colour boxes go three per row from column 0. Boxes whose registry flag is false are skipped
    // without taking a grid cell.
    GridPlace place = new GridPlace(0,row);
    
    place = addColourBox(greyBox,rW.addGreyColourBox(),place,gBConstraints,gridbag,contentPane);
    place = addColourBox(whiteBox,rW.addWhiteColourBox(),place,gBConstraints,gridbag,contentPane);
    place = addColourBox(smuttyBox,rW.addSmuttyColourBox(),place,gBConstraints,gridbag,contentPane);
    place = addColourBox(roanBox,rW.addRoanColourBox(),place,gBConstraints,gridbag,contentPane);
    place = addColourBox(tobianoBox,rW.addTobianoColourBox(),place,gBConstraints,gridbag,contentPane);
    place = addColourBox(sootyBox,rW.addSootyColourBox(),place,gBConstraints,gridbag,contentPane);
    place = addColourBox(silverdappleBox,rW.addSilverDappleColourBox(),place,gBConstraints,gridbag,contentPane);
    place = addColourBox(frameBox,rW.addFrameColourBox(),place,gBConstraints,gridbag,contentPane);
    place = addColourBox(pangareBox,rW.addPangareColourBox(),place,gBConstraints,gridbag,contentPane);    
    place = addColourBox(blackBox,rW.addBlackColourBox(),place,gBConstraints,gridbag,contentPane);
    place = addColourBox(splashBox,rW.addSplashColourBox(),place,gBConstraints,gridbag,contentPane);
    place = addColourBox(brindleBox,rW.addBrindleColourBox(),place,gBConstraints,gridbag,contentPane);
    place = addColourBox(champagneBox,rW.addChampagneColourBox(),place,gBConstraints,gridbag,contentPane);
    place = addColourBox(sabinoBox,rW.addSabinoColourBox(),place,gBConstraints,gridbag,contentPane);
    place = addColourBox(bendOrBox,rW.addBendOrColourBox(),place,gBConstraints,gridbag,contentPane);
    place = addColourBox(rabicanoBox,rW.addRabicanoColourBox(),place,gBConstraints,gridbag,contentPane);
    place = addColourBox(birdcatcherBox,rW.addBirdcatcherColourBox(),place,gBConstraints,gridbag,contentPane);

    row = place.getRow();
    row = addModelFields(row,true,gBConstraints,gridbag,contentPane,editableCells);
    row = addShowExtraModelInformationChoices(row,gBConstraints,gridbag,contentPane,editableCells);
    row = addOtherInfoField(row,gBConstraints,gridbag,contentPane,editableCells);
    row = addPrivateField(row,gBConstraints,gridbag,contentPane,editableCells);
    
    return contentPane;
  }     
    
  /**
   * Adds the buttons that switch cards. Their labels are the same iniFile texts that action
   * compares against arg. The bloodline button appears only when rW.tracksBloodlines() returns
   * true.
   */
  public void addExtraButtonsToButtonPanel(Panel buttonPanel,boolean editableCells) {
    buttonPanel.add(new Button(iniFile.getText("pedigree")));
    if (rW.tracksBloodlines()) {
      buttonPanel.add(new Button(iniFile.getText("trackingBL")));
    }
    buttonPanel.add(new Button(iniFile.getText("ownerInformation")));
    buttonPanel.add(new Button(iniFile.getText("offsprings")));
    buttonPanel.add(new Button(iniFile.getText("merits")));
  }  
    
  /**
   * Adds one card per panel, keyed by the same iniFile texts that action passes to layout.show.
   * The tracking card is built even when its button is not shown, because setParentInformation,
   * save and hasParentChanges all go through bloodlineBoxes.
   */
  public void addCards(Panel cards,boolean editableCells) {
    cards.add(iniFile.getText("horseinformation"),createContentPanel(editableCells));
    cards.add(iniFile.getText("pedigree"),createPedigreePanel(editableCells));
    cards.add(iniFile.getText("trackingBL"),createTrackingBLPanel(editableCells,rW));
    cards.add(iniFile.getText("offsprings"),createOffspringPanel());
    cards.add(iniFile.getText("ownerInformation"),createOwnerHistoryPanel(editableCells));
    cards.add(iniFile.getText("merits"),createMeritsPanel(editableCells));
    cards.add(iniFile.getText("photoshows"),createShowsPanel(editableCells));
  }

  protected int getShowsListHeight() {
    return 25;
  }

  public RegistryHorseWindow(HorseRegistry rW) {
    super(rW);
  }
  
  /**
   * Fills every widget from aHorse after super.setInformation succeeds, and returns false without
   * touching anything when it does not. The parent and owner steps need the pedigree, tracking and
   * owner panels to exist already. The offspring list is filled only once the horse has been
   * created.
   */
  public boolean setInformation(Horse aHorse) {
    if (!super.setInformation(aHorse)) {
      return false;
    }
    
    unRegisteredBox.setState(!aHorse.getIsRegistered());

    registryYearChoice.select(aHorse.getRegYear());    
    yearOfBirthChoice.select(aHorse.getYearOfBirth()+"");

    int yearOfDeath = aHorse.getYearOfDeath();
    // A stored 0 (not dead) or 1 (dead, year unknown) is selected by index, matching the two
    // special items. Any other value is selected by its year text, so 1998 selects "1998".
    if (yearOfDeath == 0 || yearOfDeath == 1) {
      yearOfDeathChoice.select(yearOfDeath);
    } else {
      yearOfDeathChoice.select(yearOfDeath+"");
    }
    
    HorseColor color = aHorse.getColor();
    rW.selectBasicColor(basicChoice,color);
    
    // Creme and tiger values are used directly as Choice indexes, which matches how the items were
    // added.
    cremeChoice.select(color.getCreme());
    leopardChoice.select(color.getTiger());
    whiteBox.setState(color.isWhite());
    tobianoBox.setState(color.isTobiano());
    frameBox.setState(color.isFrame());
    splashBox.setState(color.isSplash());
    sabinoBox.setState(color.isSabino());
    rabicanoBox.setState(color.isRabicano());
    greyBox.setState(color.isGrey());
    roanBox.setState(color.isRoan());
    silverdappleBox.setState(color.isSilverDapple());
    blackBox.setState(color.isDun());
    champagneBox.setState(color.isChampagne());
    smuttyBox.setState(color.isSmutty());
    sootyBox.setState(color.isSooty());
    pangareBox.setState(color.isPangare());
    brindleBox.setState(color.isBrindle());
    bendOrBox.setState(color.isBendOr());
    birdcatcherBox.setState(color.isBirdCatcher());
    
    showMeritsArea.setText(ProgramUtils.vectorAsString(aHorse.getShowMerits()));

    form30Box.setState(aHorse.hasForm30());
    status30Box.setState(aHorse.hasStatus30());
    breeding30Box.setState(aHorse.hasBreeding30());

    hasSentCardBox.setState(aHorse.hasSentCard());
    isSterBox.setState(aHorse.isSter());
    isModelBox.setState(aHorse.isModel());
    isPreferentBox.setState(aHorse.isPreferent());
    isPrestatieBox.setState(aHorse.isPrestatie());
    isPrestatieModerBox.setState(aHorse.isPrestatieModer());
    isKroonBox.setState(aHorse.isKroon());
    isPremie1Box.setState(aHorse.isPremie1());
    isPremie2Box.setState(aHorse.isPremie2());
    isPremie3Box.setState(aHorse.isPremie3());
    isPostPremieradBox.setState(aHorse.isPostPremierad());
    isGoldBox.setState(aHorse.isStarGold());
    isSilverBox.setState(aHorse.isStarSilver());
    isBronsBox.setState(aHorse.isStarBrons());
    
    // Each stored rikskort count is used as a Choice index, and Choice.select(int) throws
    // IllegalArgumentException for an index past the last item, so each count must lie between 0
    // and iniFile's maximum.
    setRikskortStates(aHorse);
    
    // The national title counts are Choice indexes and must lie between 0 and 9.
    nationalBISChoice.select(aHorse.getNationalBIS());
    nationalBISRChoice.select(aHorse.getNationalBISR());
    nationalChampionChoice.select(aHorse.getNationalChampion());
    nationalChampionRChoice.select(aHorse.getNationalChampionR());
    nationalBISNChoice.select(aHorse.getNationalBISN());
    nationalBISNRChoice.select(aHorse.getNationalBISNR());
    nationalChampionNChoice.select(aHorse.getNationalChampionN());
    nationalChampionNRChoice.select(aHorse.getNationalChampionNR());
    
    isPremElitBox.setState(aHorse.isPremElit());
    isPremABox.setState(aHorse.isPremA());
    isPremABBox.setState(aHorse.isPremAB());
    isPremBBox.setState(aHorse.isPremB());
    // premPointChoice holds 0 to 100, so the stored points must fall in that range to be selected.
    premPointChoice.select(aHorse.getPremPoints());
    premInfoField.setText(aHorse.getPremInfo());
        
    setParentInformation(aHorse.getSire(),true);
    setParentInformation(aHorse.getDame(),false);

    String breeder = aHorse.getBreederString(rW.getRegistryName(), 35);
    breederField.setText(breeder);
    // A breeder text that is not among breederChoice's items leaves its previous selection in
    // place.
    breederChoice.select(breeder);
    
    // Uses deep copies to be able to undo/restore in-changes
    ownerHistoryCopy = aHorse.getOwnerHistory().deepCopy();
    updateOwnerHistoryInformation(ownerHistoryCopy,-1);
    emptyYearsHistoryCopy = aHorse.getEmptyYearHistory().deepCopy();
        
    // Refilled after emptyYearsHistoryCopy is replaced, so the list shows the new horse's empty
    // years.
    updateOffspringInformation(iniFile.getShowLanguageSwedish(),true);
    
    return true;
  }

  /**
   * Compares the count stored for each rikskort position with the selected index of its Choice.
   * Returns true on the first difference. Names that iniFile cannot map to a position are skipped,
   * and a window without rikskort choices never reports a change.
   */
  protected boolean hasRikskortChanges(Horse aHorse) {
    if (riksKortChoices != null) {
      Enumeration keys = riksKortChoices.keys();
      while (keys.hasMoreElements()) {
        String key = (String)keys.nextElement();
        Choice rikskort = (Choice)riksKortChoices.get(key);
        Integer pos = iniFile.getRikskortPositionFromName(key);
        if (pos != null) {
          int norks = aHorse.getNumberOfRikskortForPosition(pos.intValue()+"");
          if (norks != rikskort.getSelectedIndex()) {
            return true;
          }
        }
      }
      return false;
    } else {
      return false;
    }
  }
  
  /**
   * Sets each rikskort Choice to the horse's count for its position, skipping names that have no
   * position.
   */
  protected void setRikskortStates(Horse aHorse) {
    if (riksKortChoices != null) {

      Enumeration keys = riksKortChoices.keys();
      while (keys.hasMoreElements()) {
        String key = (String)keys.nextElement();
        Choice rikskort = (Choice)riksKortChoices.get(key);
        Integer pos = iniFile.getRikskortPositionFromName(key);
        if (pos != null) {
          int norks = aHorse.getNumberOfRikskortForPosition(pos.intValue()+"");
          rikskort.select(norks);
        }
      }
    }
  }

  /**
   * Shows aParent on the sire side or the dam side of the pedigree card. If the name belongs to a
   * horse in the registry, its pedigree fields and bloodline boxes are filled but locked, and its
   * bloodline boxes are cleared. Otherwise, with editable cells, the fields and boxes open for
   * free input.
   */
  protected void setParentInformation(Parent aParent,boolean isSire) {
    String name = aParent.getName(rW.getRegistryName());
    boolean exists = Horse.existsHorseWithName(rW.getRegistryName(),name);
    boolean isCellsEditable = isCellsEditable();
    boolean enablePedigree = !exists && isCellsEditable;
    if (isSire) {
      sireField.setText(name);
      sireField.setEnabled(enablePedigree);
      // select(String) keeps the old selection if no item has that name. Resetting to the
      // placeholder first makes an unregistered parent show index 0. The choices exist only in
      // a window with editable cells.
      if (sireChoice != null) {
        sireChoice.select(0);
        sireChoice.select(name);
        sireChoice.setEnabled(isCellsEditable);
        searchSireChoice.setEnabled(isCellsEditable);
      }
      
      sireSireField.setText(aParent.getSireName(rW.getRegistryName()));
      sireSireField.setEnabled(enablePedigree);
      
      sireSireSireField.setText(aParent.getSireSireName(rW.getRegistryName()));
      sireSireSireField.setEnabled(enablePedigree);

      sireSireDameField.setText(aParent.getSireDameName(rW.getRegistryName()));
      sireSireDameField.setEnabled(enablePedigree);      
      
      sireDameField.setText(aParent.getDameName(rW.getRegistryName()));
      sireDameField.setEnabled(enablePedigree);            
      
      sireDameSireField.setText(aParent.getDameSireName(rW.getRegistryName()));
      sireDameSireField.setEnabled(enablePedigree);      
      
      sireDameDameField.setText(aParent.getDameDameName(rW.getRegistryName()));
      sireDameDameField.setEnabled(enablePedigree);      
      
      // Only the keys with this side's prefix are touched. For "Sire3", substring(4) gives
      // bloodline index 3.
      Enumeration keys = bloodlineBoxes.keys();
      while (keys.hasMoreElements()) {
        String key = (String)keys.nextElement();
        if (key.startsWith("Sire")) {
          TextField sireBox = (TextField)bloodlineBoxes.get(key); 
          if (exists) {
            sireBox.setText("");
            sireBox.setEnabled(false);
          } else {
            int index = new Integer(key.substring(4));
            Double percentage = aParent.getPercentageForTrackingBloodline(index);
            // A missing percentage shows as an empty box. A stored 12.5 shows as "12.5".
            sireBox.setText((percentage == null ? "" : percentage)+"");
            sireBox.setEnabled(isCellsEditable);            
          }
        }
      }      
    } else {
      dameField.setText(name);
      dameField.setEnabled(enablePedigree);
      if (dameChoice != null) {
        dameChoice.select(0);
        dameChoice.select(name);
        dameChoice.setEnabled(isCellsEditable);
        searchDameChoice.setEnabled(isCellsEditable);
      }
      
      dameSireField.setText(aParent.getSireName(rW.getRegistryName()));
      dameSireField.setEnabled(enablePedigree);
      
      dameSireSireField.setText(aParent.getSireSireName(rW.getRegistryName()));
      dameSireSireField.setEnabled(enablePedigree);

      dameSireDameField.setText(aParent.getSireDameName(rW.getRegistryName()));
      dameSireDameField.setEnabled(enablePedigree);      
      
      dameDameField.setText(aParent.getDameName(rW.getRegistryName()));
      dameDameField.setEnabled(enablePedigree);            
      
      dameDameSireField.setText(aParent.getDameSireName(rW.getRegistryName()));
      dameDameSireField.setEnabled(enablePedigree);      
      
      dameDameDameField.setText(aParent.getDameDameName(rW.getRegistryName()));
      dameDameDameField.setEnabled(enablePedigree);      
      
      
      Enumeration keys = bloodlineBoxes.keys();
      while (keys.hasMoreElements()) {
        String key = (String)keys.nextElement();
        if (key.startsWith("Dame")) {
          TextField dameBox = (TextField)bloodlineBoxes.get(key); 
          if (exists) {
            dameBox.setText("");
            dameBox.setEnabled(false);
          } else {
            int index = new Integer(key.substring(4));
            Double percentage = aParent.getPercentageForTrackingBloodline(index);
            dameBox.setText((percentage == null ? "" : percentage)+"");
            dameBox.setEnabled(isCellsEditable);            
          }
        }
      }      
    }
  }

  /**
   * Refills offspringList when the horse has been created, merging the offspring sorted by year of
   * birth with the empty years in emptyYearsHistoryCopy. Each offspring line names the other
   * parent: the sire when this horse is a mare, otherwise the dam.
   */
  public void updateOffspringInformation(boolean inSwedish,boolean showRgNrForUnregistered) {
    if (!created) {
      return;
    }
    Horse[] horses = Horse.getOffspringsSortedByYearOfBirth(rW.getRegistryName(),aHorse);
    Object[] yearInformation = Horse.getSortedOffspringsAndEmptyYearInformation(horses,emptyYearsHistoryCopy);
    offspringList.clear();
    for (int i = 0; i < yearInformation.length; i++) {
      if (yearInformation[i] instanceof Horse) {
        Horse offSpring = (Horse)yearInformation[i];
        String otherParentString;
        if (aHorse.isMare()) {
          otherParentString = " "+iniFile.getText("sireShort")+" "+getPedigreeString(offSpring.getSire().getName(rW.getRegistryName()),showRgNrForUnregistered);
        } else {
          otherParentString = " "+iniFile.getText("dameShort")+" "+getPedigreeString(offSpring.getDame().getName(rW.getRegistryName()),showRgNrForUnregistered);
        }
        // The line starts "yyyy - name, " and action depends on that: it reads the name from index
        // 7 up to the first comma. For "2005 - Bella, 12, ..." that gives "Bella".
        offspringList.add(offSpring.getYearOfBirth()+" - "+offSpring.getName()+", "+rW.getRegNumbers(offSpring)+", "+offSpring.getColor().infoString(getIniFile(),inSwedish)+" "+HorseRegistry.getGender(getIniFile(),offSpring.getGender(),iniFile.getShowLanguageSwedish())+otherParentString);
      } else {
        // An empty-year entry is a Vector holding the year and the reason code. It becomes "yyyy:
        // text", and the colon at index 4 marks the line as an empty year.
        Vector emptyYear = (Vector)yearInformation[i];
        Integer year = (Integer)emptyYear.elementAt(0);
        Integer reason = (Integer)emptyYear.elementAt(1);
        offspringList.add(year.intValue()+": "+Horse.getEmptyYearText(iniFile,reason.intValue()));
      }
    }
  }

  /**
   * Returns the "unknowninfowanted" text for a missing or empty name. A name with no horse in the
   * registry is returned unchanged, and a registered horse gets its registration numbers appended.
   */
  private String getPedigreeString(String aName,boolean showRgNrForUnregistered) {
    if (aName == null || aName.length() == 0) {
      return iniFile.getText("unknowninfowanted");
    }
    Horse aHorse = Horse.getHorseByName(rW.getRegistryName(),aName);
    if (aHorse == null) {
      return aName;
    } else {
      String answer = aHorse.getName()+" "+rW.getRegNumbers(aHorse);      
      return answer;
    }
  }

  /**
   * Refills the owner list from ownerHistory in reverse, so with three entries list index 0 shows
   * history entry 2. selectOwner is a list index, and -1 leaves nothing selected.
   */
  public void updateOwnerHistoryInformation(OwnerHistory ownerHistory,int selectOwner) {
    // Do both reset previous seleted owner and allows change of its selection
    ownerChoice.select(0);
    
    // Select current year to make it easier to add a new owner
    ownerYearChoice.select(rW.getRegisterYear()+"");
    ownerHistoryList.clear();
    for (int i = ownerHistory.size()-1; i >= 0; i--) {
      ownerHistoryList.add(ownerHistory.getOwnerNameAndYearString(rW.getRegistryName(),i));
    }    
    if (selectOwner > -1) {
      ownerHistoryList.select(selectOwner);
    }
  }
    
  /**
   * Rebuilds ownerChoice from every owner whose long string contains the search text, ignoring
   * case; an empty search lists every owner. A header with the match count always sits at index 0,
   * so the first owner is at index 1 and action's "selectNewOwner" ignores index 0. With the
   * search "berg" and two matches, the items are the header "(2)" and those two owners.
   */
  protected void reloadOwnerChoice() {
    ownerChoice.removeAll();
    
    // Select current year to make it easier to add a new owner
    ownerYearChoice.select(rW.getRegisterYear()+"");
    
    Owner[] owners = getOwnersChoice();
    String text = searchOwnerField.getText().toLowerCase();
    Vector ownerNames = new Vector();
    for (int i = 0; i < owners.length; i++) {
      String longString = owners[i].getLongString(35);
      if (text.length() == 0 || longString.toLowerCase().indexOf(text) > -1) {
        ownerNames.add(longString);
      }
    }
    if (ownerNames.size() == 0) {
      ownerChoice.add(iniFile.getText("nohits"));
    } else {
      ownerChoice.add(iniFile.getText("selectowner")+" ("+ownerNames.size()+")");
    }
    for (int i = 0; i < ownerNames.size(); i++) {
      ownerChoice.add((String) ownerNames.elementAt(i));
    }
  }
  
  /**
   * Works like reloadBreederChoice's owner counterpart, filtering breeders by breederSearchField.
   * The header sits at index 0, and choosing it clears breederField in action.
   */
  protected void reloadBreederChoice() {
    breederChoice.removeAll();
    Owner[] breeders = getBreederChoice();
    String text = breederSearchField.getText().toLowerCase();
    Vector breedersNames = new Vector();
    for (int i = 0; i < breeders.length; i++) {
      String breederLongString = breeders[i].getLongString(35);
      if (text.length() == 0 || breederLongString.toLowerCase().indexOf(text) > -1) {
        breedersNames.add(breederLongString);  
      }
    }
    if (breedersNames.size() == 0) {
      breederChoice.add(iniFile.getText("nohits"));
    } else {
      breederChoice.add(iniFile.getText("selectbreeder")+" ("+breedersNames.size()+")");
    }

    for (int i = 0; i < breedersNames.size(); i++) {
      breederChoice.add((String) breedersNames.elementAt(i));
    }    
  }

  /**
   * Places box at the given cell and returns the next cell, moving to column 0 of the next row
   * after column 2. When add is false, nothing is placed and the same place is returned. A box
   * placed at (2,5) returns (0,6).
   */
  protected GridPlace addColourBox(Checkbox box,boolean add,GridPlace place,GridBagConstraints gBConstraints,GridBagLayout gridbag,Panel contentPane) {
    if (!add) return place;
    int column = place.getColumn();
    int row = place.getRow();
    addElement(box,column,row,gBConstraints,gridbag,contentPane);
    column++;
    if (column > 2) {
      row++;
      column = 0;
    }
    return new GridPlace(column,row);
  }

  /**
   * Places a label at the given row and its field directly below it, and returns the next cell.
   * After column 6 it moves two rows down to column 0. Eight bloodlines starting at (0,1) fill
   * columns 0 to 6 on rows 1 and 2, and the eighth goes on rows 3 and 4.
   */
  protected GridPlace addBloodLine(Label label,TextField field,GridPlace place,GridBagConstraints gBConstraints,GridBagLayout gridbag,Panel contentPane) {
    int column = place.getColumn();
    int row = place.getRow();
    addElement(label,column,row,gBConstraints,gridbag,contentPane);
    addElement(field,column,(row+1),gBConstraints,gridbag,contentPane);
    column++;
    if (column > 6) {
      row = row+2;
      column = 0;
    }
    return new GridPlace(column,row);
  }

  protected Owner[] getBreederChoice() {
    return (Owner.getBreedersSortedByName(rW.getRegistryName()));
  }

  protected Owner[] getOwnersChoice() {
    return (Owner.getOwnersSortedByName(rW.getRegistryName()));
  }

  /**
   * With search true, matches mother names against searchDameField's text. Otherwise it returns
   * every mare.
   */
  protected SortableHorseObject[] getDameChoice(boolean search) {
    if (search) {
      return(Horse.getMothersSortedByName(rW.getRegistryName(),searchDameField.getText(),false));
    } else {
      return(Horse.getAllMaresSortedByName(rW.getRegistryName()));
    }
  }

  /**
   * With search true, matches father names against searchSireField's text. Otherwise it returns
   * every stallion.
   */
  protected SortableHorseObject[] getSiresChoice(boolean search) {
    if (search) {
      return(Horse.getFathersSortedByName(rW.getRegistryName(),searchSireField.getText(),false));
    } else {
      return(Horse.getAllStallionsSortedByName(rW.getRegistryName()));
    }
  }

  /**
   * Reads a bloodline box as a percentage. Returns null when the key or box is missing, the text
   * is empty, or the text does not parse. A comma is accepted as the decimal point. The value is
   * clamped to 0 to 100 and cut (not rounded) to two decimals.
   */
  private Double readPercentBloodbox(String key) {
    if (!bloodlineBoxes.containsKey(key)) {
      return null;
    }
    TextField percentage = (TextField)bloodlineBoxes.get(key);
    if (percentage == null) {
      return null;
    }
    String text = percentage.getText().replace(",",".");
    if ("".equals(text)) {
      return null;
    }
    Double answer = null;
    try {
      answer = new Double(text);
    } catch (Exception e) {
    }
    if (answer == null) {
      return null;
    }
    if (answer < 0.0) {
      return new Double(0.0);
    }
    if (answer > 100.0) {
      return new Double(100.0);
    }
    // Multiplying by 100 and casting to int drops the remaining decimals: "12,345" becomes 12.345,
    // then 1234, then 12.34. "NaN" passes both range checks and ends up as 0.0.
    return new Double(((int)(answer * 100))/100.0);
  }

  /**
   * Collects the rikskort counts to store on the horse, keyed by the position number as a string.
   * Zero counts are left out. Returns null when there are no choices or every count is zero, and
   * an empty table when every nonzero name lacks a position.
   */
  protected Hashtable getRikskortPositionsAndValuesToHorse() {
    Hashtable answer = null;
    if (riksKortChoices != null) {
      Enumeration keys = riksKortChoices.keys();
      while (keys.hasMoreElements()) {
        String key = (String)keys.nextElement();
        Choice aChoice = (Choice)riksKortChoices.get(key);
        int value = aChoice.getSelectedIndex();
        if (value > 0) {
          if (answer == null) {
            answer = new Hashtable();
          }
          Integer pos = iniFile.getRikskortPositionFromName(key);
          if (pos != null) {
            answer.put(pos.intValue()+"",new Integer(value));
          }
        }
      }
      return answer;
    } else {
      return answer;
    }
  } 
  
  /**
   * Checks the input, then writes every widget back to aHorse. Returns an iniFile message or an
   * error from rW or runSaveMethod when something fails, or a Boolean when it succeeds. The
   * Boolean is true when the name or the registered flag changed. aHorse already holds the new
   * values when runSaveMethod is called.
   */
  public Object save() {
    String name = nameField.getText();
    if (name.length() == 0) {
      return iniFile.getText("nameMandatory");
    }
    // The comparison ignores case, so renaming only the letter case does not trigger the duplicate
    // check.
    if (!name.equalsIgnoreCase(aHorse.getName())) {
      if (Horse.existsHorseWithName(rW.getRegistryName(),name)) {
        return iniFile.getText("horseWithThisNameAlreadyExists");
      }
    }

    int   regNummer1 = 0,regNummer2 = 0;
    int   gender     = genderChoice.getSelectedIndex();
    String modell      = modellField.getText();
    int   regNrStatus = aHorse.getDualRegNrStatus();
    int   yearOfBirthInt = new Integer(yearOfBirthChoice.getSelectedItem()).intValue();
    // The age is the current year minus the year of birth. rW uses it, together with the status,
    // gender and model, to decide which registration numbers are being set.
    int   age = rW.getCurrentYear() - yearOfBirthInt;
    int   breed = rW.getBreedNumber(breedChoice.getSelectedIndex());
    String registryYear = registryYearChoice.getSelectedItem();
    Owner breeder = Owner.getOwnerFromLongIdString(rW.getRegistryName(), breederField.getText());
    
    boolean isRegistered = !unRegisteredBox.getState();
    boolean settingRegNr2 = rW.isSettingRegNo2(regNrStatus,gender,modell,age);
    
    if (isRegistered) {
      int regNr1Field = 0;
      int regNr2Field = 0;  
      // The second number is parsed only when it is being set, so a non-numeric second field is
      // ignored otherwise. Any parse failure returns "regnoMustInteger".
      try {
        regNr1Field = Integer.parseInt(regNo1Field.getText());
        if (settingRegNr2) {
          regNr2Field = Integer.parseInt(regNo2Field.getText());
        }
      } catch (Exception e) {
        return iniFile.getText("regnoMustInteger");
      }
      if (rW.isSettingRegNo1(regNrStatus,gender,modell,age)) {
        regNummer1 = regNr1Field;
        // When no breeder resolves, rW gets "xx" in place of a breeder registration id.
        String error = rW.controlRegNr1(regNummer1,registryYear,gender,breed,modell,yearOfBirthInt,rW.getRegNr1(aHorse),aHorse.getName(),breeder==null?"xx":breeder.getRegId(),aHorse.getIdNumber());
        if (error != null) {
          return error;
        }
        // Setting the first number moves the status from 0 to 1 or from 2 to 3. Other status
        // values are left as they are.
        if (regNrStatus == 0) {
          regNrStatus = 1;
        } else if (regNrStatus == 2) {
          regNrStatus = 3;
        }
      } else {
        // When the first number is not being set, the stored number is kept and the status becomes
        // 2.
        regNummer1 = aHorse.getRegNummer1();
        regNrStatus = 2;
      }
      if (settingRegNr2) {
        regNummer2 = regNr2Field;
        String error = rW.controlRegNr2(regNummer2,registryYear,gender,breed,modell,yearOfBirthInt,rW.getRegNr2(aHorse),aHorse.getName(),aHorse.getIdNumber());
        if (error != null) {
          return error;
        }
      } else {
        regNummer2 = aHorse.getRegNummer2();
      }
    } else {
      regNummer1 = 0;
      regNummer2 = 0;
      regNrStatus = 0;      
    }

    HorseColor horsecolor = new HorseColor("");
    horsecolor.setBasic(rW.getBasicColor(basicChoice));
    horsecolor.setCreme(cremeChoice.getSelectedIndex());
    horsecolor.setTiger(leopardChoice.getSelectedIndex());
     
    horsecolor.setWhite(whiteBox.getState());
    horsecolor.setTobiano(tobianoBox.getState());
    horsecolor.setFrame(frameBox.getState());
    horsecolor.setSplash(splashBox.getState());
    horsecolor.setSabino(sabinoBox.getState());
    horsecolor.setRabicano(rabicanoBox.getState());
    horsecolor.setGrey(greyBox.getState());     
    horsecolor.setRoan(roanBox.getState());
    horsecolor.setSilverDapple(silverdappleBox.getState());    
    horsecolor.setDun(blackBox.getState());
    horsecolor.setChampagne(champagneBox.getState());
    horsecolor.setSmutty(smuttyBox.getState());
    horsecolor.setSooty(sootyBox.getState());
    horsecolor.setPangare(pangareBox.getState());
    horsecolor.setBrindle(brindleBox.getState());
    horsecolor.setBendOr(bendOrBox.getState());
    horsecolor.setBirdCatcher(birdcatcherBox.getState());

    // Indexes 0 and 1 are stored as they are (not dead, dead in an unknown year). Any higher index
    // has its year text parsed instead.
    int yearOfDeath = yearOfDeathChoice.getSelectedIndex();
    if (yearOfDeath > 1) {
      yearOfDeath = new Integer(yearOfDeathChoice.getSelectedItem()).intValue();
    }

    Integer breederInteger = null;
    if (breeder != null) {
      breederInteger = new Integer(breeder.getIdNumber());
    }

    TrackedBloodLines bloodlines = rW.getTrackedBloodlines();
    Parent sire = null;
    // Index 0 means no registered sire was chosen, so the Parent is built from the free-text
    // pedigree fields. Its bloodline list has one entry per tracked bloodline, and an entry is
    // null where the box was empty or could not be read.
    if (sireChoice.getSelectedIndex() == 0) {

      Vector trackedBloodlinesSire = new Vector();
      if (bloodlines != null) {
        for (int i = 0; i < bloodlines.getNumberOfTrackedBloodlines(); i++) {
          trackedBloodlinesSire.addElement(readPercentBloodbox("Sire"+i));
        }
      }
      sire = new Parent(
        sireField.getText(),
        2,
        sireSireField.getText(),
        sireSireSireField.getText(),
        sireSireDameField.getText(),
        sireDameField.getText(),
        sireDameSireField.getText(),
        sireDameDameField.getText(),
        trackedBloodlinesSire);
    } else {
      // A chosen registered sire is looked up by the selected item's name, and the Parent is built
      // from that horse.
      sire = new Parent(Horse.getHorseByName(rW.getRegistryName(),sireChoice.getSelectedItem()));
    }

    Parent dame = null;
    if (dameChoice.getSelectedIndex() == 0) {
      Vector trackedBloodlinesDame = new Vector();
      if (bloodlines != null) {
        for (int i = 0; i < bloodlines.getNumberOfTrackedBloodlines(); i++) {
          trackedBloodlinesDame.addElement(readPercentBloodbox("Dame"+i));
        }
      }
      dame = new Parent(
        dameField.getText(),
        0,
        dameSireField.getText(),
        dameSireSireField.getText(),
        dameSireDameField.getText(),
        dameDameField.getText(),
        dameDameSireField.getText(),
        dameDameDameField.getText(),
        trackedBloodlinesDame);
    } else {
      dame = new Parent(Horse.getHorseByName(rW.getRegistryName(),dameChoice.getSelectedItem()));
    }

    // Unlike the check at the start, this comparison counts case, so renaming "bella" to "Bella"
    // still asks the caller to reload.
    boolean forceReloadIfSuccessfull = (!name.equals(aHorse.getName()) || isRegistered != aHorse.getIsRegistered());

    // Model size and type fall back to 0 when the superclass did not create those Choices.
    int size = modelSizeChoice == null ? 0 : modelSizeChoice.getSelectedIndex(); 
    int type = modelTypeChoice == null ? 0 : modelTypeChoice.getSelectedIndex();

    Hashtable rks = getRikskortPositionsAndValuesToHorse();
    
    aHorse.setInformation(
      name,
      getIDNumberForSaving(),
      regNummer1,
      regNummer2,
      isRegistered,
      registryYear,
      regNrStatus,
      yearOfBirthInt,
      breederInteger,
      yearOfDeath,
      gender,
      breed,
      horsecolor,
      modell,
      imageField.getText(),
      otherField.getText(),
      privateField.getText(),
      sire,
      dame,
      ownerHistoryCopy,
      emptyYearsHistoryCopy,
      form30Box.getState(),
      status30Box.getState(),
      breeding30Box.getState(),
      hasSentCardBox.getState(),
      isSterBox.getState(),
      isModelBox.getState(),
      isPreferentBox.getState(),
      isPrestatieBox.getState(),
      isPrestatieModerBox.getState(),
      isKroonBox.getState(),
      isPremie1Box.getState(),
      isPremie2Box.getState(),
      isPremie3Box.getState(),
      nationalBISChoice.getSelectedIndex(),
      nationalBISRChoice.getSelectedIndex(),
      nationalChampionChoice.getSelectedIndex(),
      nationalChampionRChoice.getSelectedIndex(),
      nationalBISNChoice.getSelectedIndex(),
      nationalBISNRChoice.getSelectedIndex(),
      nationalChampionNChoice.getSelectedIndex(),
      nationalChampionNRChoice.getSelectedIndex(),
      isPremElitBox.getState(),
      isPremABox.getState(),
      isPremABBox.getState(),
      isPremBBox.getState(),
      premPointChoice.getSelectedIndex(),
      premInfoField.getText(),
      isPostPremieradBox.getState(),
      ProgramUtils.stringToVector(showMeritsArea.getText()),
      size,
      type,
      hasFoalModelBox != null ? hasFoalModelBox.getState() : false,
      hasFantasyModelBox != null ? hasFantasyModelBox.getState() : false,
      showsInShowsBox.getState(),
      isGoldBox.getState(),
      isSilverBox.getState(),
      isBronsBox.getState(),
      rks);
    
    String errorString = runSaveMethod();
    if (errorString != null) {
      return errorString;
    } else {
      return new Boolean(forceReloadIfSuccessfull);
    }
  }
  
  /**
   * Handles AWT 1.0 action events, matching first on the event target and then on the button label
   * in arg. The first match wins, so the order of the branches matters. Every branch returns true.
   * Targets with no own branch are either swallowed by the list near the end or passed to
   * super.action.
   */
  public boolean action(Event evt,Object arg) {
    if (evt.target.equals(updateOffspringButton)) {
      updateOffspringInformation(iniFile.getShowLanguageSwedish(),true);
      repaint();
      return true;
    } else if (evt.target.equals(sireChoice)) {
      Parent aParent;
      if (sireChoice.getSelectedIndex() == 0) {
        aParent = new Parent();
      } else {
        aParent = Horse.getHorseAsParentByName(true,rW.getRegistryName(), sireChoice.getSelectedItem());
      }
      setParentInformation(aParent,true);
      repaint();
      return true;
    } else if (evt.target.equals(dameChoice)) {
      Parent aParent;
      if (dameChoice.getSelectedIndex() == 0) {
        aParent = new Parent();
      } else {
        aParent = Horse.getHorseAsParentByName(false,rW.getRegistryName(), dameChoice.getSelectedItem());
      }
      setParentInformation(aParent,false);
      repaint();
      return true;
    } else if (evt.target.equals(searchSireChoice)) {
      Parent aParent;
      if (searchSireChoice.getSelectedIndex() == 0) {
        aParent = new Parent();
      } else {
        aParent = Horse.getHorseAsParentByName(true,rW.getRegistryName(), searchSireChoice.getSelectedItem());
      }
      setParentInformation(aParent,true);
      repaint();
      return true;
    } else if (evt.target.equals(searchDameChoice)) {
      Parent aParent;
      if (searchDameChoice.getSelectedIndex() == 0) {
        aParent = new Parent();
      } else {
        aParent = Horse.getHorseAsParentByName(false,rW.getRegistryName(), searchDameChoice.getSelectedItem());
      }
      setParentInformation(aParent,false);
      repaint();
      return true;
    } else if (evt.target.equals(unRegisteredBox)) {
      if (unRegisteredBox.getState()) {
        regNo1Field.setText("0");
        regNo1Field.setEnabled(false);
        if (rW.usesRegNr2()) {
          regNo2Field.setText("0");
          regNo2Field.setEnabled(false);
        }
      } else {
        regNo1Field.setText(rW.getNextSuggestedReg1Numbers(rW.getRegistryName()));
        regNo1Field.setEnabled(isCellsEditable());
        if (rW.usesRegNr2()) {
          regNo2Field.setText(rW.getNextSuggestedReg2Numbers(rW.getRegistryName()));
          regNo2Field.setEnabled(isCellsEditable());
        }
      }
      repaint();
      return true;
    } else if (arg.equals(iniFile.getText("pedigree"))) {
      layout.show(cards,iniFile.getText("pedigree"));
      repaint();
      return true;
    } else if (arg.equals(iniFile.getText("trackingBL"))) {
      layout.show(cards,iniFile.getText("trackingBL"));
      repaint();
      return true;
    } else if (evt.target.equals(searchOwnerField) || arg.equals(iniFile.getText("searchOwner"))) {
      reloadOwnerChoice();
      repaint();
      return true;
    } else if (evt.target.equals(breederSearchField) || arg.equals(iniFile.getText("searchBreeders"))) {
      reloadBreederChoice();
      repaint();
      return true;
    } else if (arg.equals(iniFile.getText("ownerInformation"))) {
      layout.show(cards,iniFile.getText("ownerInformation"));
      repaint();
      return true;
    } else if (arg.equals(iniFile.getText("merits"))) {
      layout.show(cards,iniFile.getText("merits"));
      repaint();
      return true;
    } else if (arg.equals(iniFile.getText("offsprings"))) {
      layout.show(cards,iniFile.getText("offsprings"));
      repaint();
      return true;      
    } else if (arg.equals(iniFile.getText("moveOwnerUp"))) {
      int selectedOwner = ownerHistoryList.getSelectedIndex();
      // The top list row holds the newest owner and cannot move up. Afterwards the selection moves
      // to selectedOwner-1, so the moved owner stays selected.
      if (selectedOwner > 0) {
        ownerHistoryCopy.moveUpOwnerInHistoryAt(reverseIndex(selectedOwner,ownerHistoryCopy.size()));
        updateOwnerHistoryInformation(ownerHistoryCopy,selectedOwner-1);
      }
      repaint();
      return true;
    } else if (arg.equals(iniFile.getText("moveOwnerDown"))) {
      int selectedOwner = ownerHistoryList.getSelectedIndex();
      int size = ownerHistoryCopy.size();
      // The bottom row cannot move down, and -1 means nothing is selected. The selection then
      // follows the owner to selectedOwner+1.
      if (selectedOwner > -1 && selectedOwner < size-1) {
        ownerHistoryCopy.moveDownOwnerInHistoryAt(reverseIndex(selectedOwner,ownerHistoryCopy.size()));
        updateOwnerHistoryInformation(ownerHistoryCopy,selectedOwner+1);
      }
      repaint();
      return true;      
    } else if (arg.equals(iniFile.getText("selectNewOwner"))) {
      int selectedOwnerIndex = ownerChoice.getSelectedIndex();
      // Index 0 is the header, not an owner. An unknown year (index 0 in ownerYearChoice) is
      // stored as null.
      if (selectedOwnerIndex > 0) {
        String selectedOwner = ownerChoice.getSelectedItem();
        Owner newOwner = Owner.getOwnerFromLongIdString(rW.getRegistryName(),selectedOwner);
        Integer selectedOwnerYear = null;
        if (ownerYearChoice.getSelectedIndex() > 0) {
          selectedOwnerYear = new Integer(ownerYearChoice.getSelectedItem());
        }      
        ownerHistoryCopy.addHistory(selectedOwnerYear,new Integer(newOwner.getIdNumber()));
        updateOwnerHistoryInformation(ownerHistoryCopy,-1);
      }
      repaint();
      return true;
    } else if (arg.equals(iniFile.getText("removeOwner"))) {
      int selectedOwner = ownerHistoryList.getSelectedIndex();
      if (selectedOwner > -1) {
        // The list index is converted with reverseIndex, because the list shows the history newest
        // first.
        ownerHistoryCopy.removeOwnerInHistoryAt(reverseIndex(selectedOwner,ownerHistoryCopy.size()));
        updateOwnerHistoryInformation(ownerHistoryCopy,-1);
      }
      repaint();
      return true;
    } else if (arg.equals(iniFile.getText("changeOwnerYear"))) {
      // First select owner and then year in choice
      int selectedOwner = ownerHistoryList.getSelectedIndex();
      if (selectedOwner > -1) {
        Integer selectedOwnerYear = null;
        if (ownerYearChoice.getSelectedIndex() > 0) {
          selectedOwnerYear = new Integer(ownerYearChoice.getSelectedItem());
        }      
        ownerHistoryCopy.changeYearOfOwnerInHistoryAtTo(reverseIndex(selectedOwner,ownerHistoryCopy.size()),selectedOwnerYear);
        updateOwnerHistoryInformation(ownerHistoryCopy,selectedOwner);
      }
      repaint();
      return true;
    } else if (evt.target.equals(searchSireField) || arg.equals(iniFile.getText("searchSire"))) {
      // Rebuilds the result Choice from the search text, with a header at index 0 that says
      // "nohits" or gives the match count. Selecting a result is then handled by the
      // searchSireChoice branch above.
      searchSireChoice.removeAll();
      SortableHorseObject[] sires = getSiresChoice(true);
      if (sires.length == 0) {
        searchSireChoice.add(iniFile.getText("nohits"));
      } else {
        searchSireChoice.add(iniFile.getText("selectSoughtFather")+" ("+sires.length+")");
      }
      for (int i = 0; i < sires.length; i++) {
        searchSireChoice.add(sires[i].getName(rW.getRegistryName()));
      }
      repaint();
      return true;
    } else if (evt.target.equals(searchDameField) || arg.equals(iniFile.getText("searchDame"))) {
      searchDameChoice.removeAll();
      SortableHorseObject[] dames = getDameChoice(true);
      if (dames.length == 0) {
        searchDameChoice.add(iniFile.getText("nohits"));
      } else {
        searchDameChoice.add(iniFile.getText("selectSoughtMother")+" ("+dames.length+")");
      }
      for (int i = 0; i < dames.length; i++) {
        searchDameChoice.add(dames[i].getName(rW.getRegistryName()));
      }
      repaint();
      return true;
    } else if (evt.target.equals(breederChoice)) {
      if (breederChoice.getSelectedIndex() == 0) {
        breederField.setText("");
      } else {
        breederField.setText(breederChoice.getSelectedItem());
      }
      repaint();
      return true;
    } else if (evt.target.equals(breederField)) {
      String breeder = breederField.getText();
      breederChoice.select(breeder);
      if (!breederChoice.getSelectedItem().equals(breeder)) {
        breederChoice.select(0);
      }
      repaint();
      return true;      
    } else if (evt.target.equals(offspringList) || evt.target.equals(showOffspringButton) ) {
      String[] selected = offspringList.getSelectedItems();
      if (selected.length == 0) {
        ErrorDialog.showError(this,iniFile.getText("objectMustBeSelectedToBeShown"));
      } else {
        String horseInfo = selected[0];
        // Only offspring lines, which have no colon at index 4, open a horse window. The name is
        // taken from index 7 up to the first comma, following the "yyyy - name," format.
        if (horseInfo.indexOf(":") != 4) {
          rW.getChangeWindow(horseInfo.substring(7,horseInfo.indexOf(',')),true);
        }
      }
      repaint();
      return true;
    } else if (evt.target.equals(removeEmptyYearsButton) ) {
      String[] selected = offspringList.getSelectedItems();
      if (selected.length != 0) {
        String horseInfo = selected[0];
        // Only empty-year lines are removed. Their first four characters are parsed as the year to
        // drop from emptyYearsHistoryCopy.
        if (horseInfo.indexOf(":") == 4) {
          int year = (new Integer(horseInfo.substring(0,4))).intValue();
          emptyYearsHistoryCopy.removeHistory(year);
          updateOffspringInformation(iniFile.getShowLanguageSwedish(),true);          
        }
      }
      repaint();
      return true;
    } else if (arg.equals(iniFile.getText("visaFar"))) {
      String sireName = sireField.getText();
      Horse sire = Horse.getHorseByName(rW.getRegistryName(),sireName);
      // The parent window opens only when the name in the field belongs to a horse in the
      // registry. A free-text name shows an error.
      if (sire == null) {
        ErrorDialog.showError(this,iniFile.getText("objectMustBeSelectedToBeShown"));
      } else {
        rW.getChangeWindow(sireName,true);
      }
      repaint();
      return true;
    } else if (arg.equals(iniFile.getText("visaMor"))) {
      String dameName = dameField.getText();
      Horse dame = Horse.getHorseByName(rW.getRegistryName(),dameName);
      if (dame == null) {
        ErrorDialog.showError(this,iniFile.getText("objectMustBeSelectedToBeShown"));
      } else {
        rW.getChangeWindow(dameName,true);
      }
      repaint();
      return true;
    } else if (evt.target.equals(addOffspringButton)) {
      // A new horse must be saved first. The new offspring window gets this horse as its dam when
      // it is a mare, and as its sire otherwise.
      if (!created) {
        ErrorDialog.showError(this,iniFile.getText("objectMustBeSavedInOrderToAddOffsprings"));
      } else {
        if (aHorse.isMare()) {
          rW.getCreateNewWindow(null,aHorse);
        } else {
          rW.getCreateNewWindow(aHorse,null);
        }
      }
      repaint();
      return true;
    } else if (evt.target.equals(addEmptyYearsButton)) {
      // changeHistory sets the reason for the chosen year. The reason is the Choice index plus 1,
      // giving codes 1 to 5.
      int year = (new Integer(emptyYearsChoice.getSelectedItem())).intValue();
      int reason = emptyYearsTextChoice.getSelectedIndex()+1;
      emptyYearsHistoryCopy.changeHistory(year,reason);
      updateOffspringInformation(iniFile.getShowLanguageSwedish(),true);
      repaint();
      return true;      
    } else {
      // Events from the bloodline boxes are consumed here. Everything else falls through to the
      // checks below.
      boolean foundTarget = false;
      Enumeration objects = bloodlineBoxes.elements();
      while (objects.hasMoreElements() && !foundTarget) {
        if (evt.target.equals(objects.nextElement())) {
          foundTarget = true;
        }
      }
      if (foundTarget) return true;
    }

    if (evt.target.equals(yearOfBirthChoice)) {
      return true;
    }

    // These widgets only change state that save and hasUnsavedChanges read later, so their events
    // are consumed here and never reach super.action.
    if (evt.target.equals(registryYearChoice) ||
        evt.target.equals(breederField) ||
        evt.target.equals(yearOfDeathChoice) ||
        evt.target.equals(basicChoice) ||
        evt.target.equals(cremeChoice) ||
        evt.target.equals(leopardChoice) ||
        evt.target.equals(whiteBox) ||
        evt.target.equals(tobianoBox) ||
        evt.target.equals(frameBox) ||
        evt.target.equals(splashBox) ||
        evt.target.equals(sabinoBox) ||
        evt.target.equals(rabicanoBox) ||
        evt.target.equals(greyBox) ||
        evt.target.equals(roanBox) ||
        evt.target.equals(silverdappleBox) ||
        evt.target.equals(blackBox) ||
        evt.target.equals(champagneBox) ||
        evt.target.equals(smuttyBox) ||
        evt.target.equals(sootyBox) ||
        evt.target.equals(pangareBox) ||
        evt.target.equals(brindleBox) ||
        evt.target.equals(bendOrBox) ||
        evt.target.equals(birdcatcherBox) ||
        evt.target.equals(showMeritsArea) ||
        evt.target.equals(sireField) ||
        evt.target.equals(sireSireField) ||
        evt.target.equals(sireSireSireField) ||
        evt.target.equals(sireSireDameField) ||
        evt.target.equals(sireDameField) ||
        evt.target.equals(sireDameSireField) ||
        evt.target.equals(sireDameDameField) ||
        evt.target.equals(dameField) ||
        evt.target.equals(dameSireField) ||
        evt.target.equals(dameSireSireField) ||
        evt.target.equals(dameSireDameField) ||
        evt.target.equals(dameDameField) ||
        evt.target.equals(dameDameSireField) ||
        evt.target.equals(dameDameDameField) ||
        evt.target.equals(ownerHistoryList) ||
        evt.target.equals(ownerChoice) ||
        evt.target.equals(form30Box) ||
        evt.target.equals(isSterBox) ||
        evt.target.equals(hasSentCardBox) ||
        evt.target.equals(isModelBox) ||
        evt.target.equals(isPreferentBox) ||
        evt.target.equals(isPrestatieBox) ||
        evt.target.equals(isPrestatieModerBox) ||
        evt.target.equals(isKroonBox) ||
        evt.target.equals(isPremie1Box) ||
        targetIsRiksKortBox(evt.target) ||
        evt.target.equals(isGoldBox) ||
        evt.target.equals(isSilverBox) ||
        evt.target.equals(isBronsBox) ||
        evt.target.equals(isPremie2Box) ||
        evt.target.equals(isPremie3Box) ||
        evt.target.equals(isPostPremieradBox) ||
        evt.target.equals(nationalBISChoice) ||
        evt.target.equals(nationalBISRChoice) ||
        evt.target.equals(nationalChampionChoice) ||
        evt.target.equals(nationalChampionRChoice) ||
        evt.target.equals(nationalBISNChoice) ||
        evt.target.equals(nationalBISNRChoice) ||
        evt.target.equals(nationalChampionNChoice) ||
        evt.target.equals(nationalChampionNRChoice) ||
        evt.target.equals(isPremElitBox) ||
        evt.target.equals(isPremABox) ||
        evt.target.equals(isPremABBox) ||
        evt.target.equals(isPremBBox) ||
        evt.target.equals(premPointChoice) ||
        evt.target.equals(premInfoField) ||
        evt.target.equals(status30Box) ||
        evt.target.equals(breeding30Box) ||
        evt.target.equals(emptyYearsTextChoice) ||
        evt.target.equals(emptyYearsChoice) ||
        evt.target.equals(ownerYearChoice)) {
      return true;
    } else {
      return super.action(evt,arg);
    }
  }
  
  /**
   * True when o is one of the rikskort Choices, and false when there are none.
   */
  private boolean targetIsRiksKortBox(Object o) {
    if (riksKortChoices == null) {
      return false;
    } else {
      Enumeration values = riksKortChoices.elements();
      while (values.hasMoreElements()) {
        if (((Choice)values.nextElement()).equals(o)) {
          return true;
        }
      }
      return false;
    }  
  }
  
  /**
   * A bloodline counts as changed when only one of the box and the stored value is present, or
   * when both are present and differ. After that the pedigree names are compared with
   * hasEqualValue.
   */
  private boolean hasParentChanges() {
    Parent sire = aHorse.getSire();
    Parent dame = aHorse.getDame();
    Enumeration keys = bloodlineBoxes.keys();
    Double compare,percent;
    while (keys.hasMoreElements()) {
      String key = (String)keys.nextElement();
      // Both prefixes are four characters long, so the index starts at position 4: "Sire10" gives
      // 10.
      int index = new Integer(key.substring(4));
      compare = null;
      // The box is read through readPercentBloodbox, so clamping and two-decimal cutting apply
      // before the comparison. A stored 12.345 therefore differs from a box showing 12.345.
      percent = readPercentBloodbox(key);
      if (key.startsWith("Sire")) {
        compare = sire.getPercentageForTrackingBloodline(index);
      } else {
        compare = dame.getPercentageForTrackingBloodline(index);
      }
      if ((compare == null && percent != null) || (percent == null && compare != null)) {
        return true;
      } else if (compare != null && percent != null) {
        if (compare.doubleValue() != percent.doubleValue()) {
          return true;
        }
      }
    }
    // The names in all fourteen pedigree fields are compared with the stored sire and dam through
    // hasEqualValue.
    if (!hasEqualValue(sireField.getText(),sire.getName(rW.getRegistryName())) ||
        !hasEqualValue(sireSireField.getText(),sire.getSireName(rW.getRegistryName())) ||
        !hasEqualValue(sireSireSireField.getText(),sire.getSireSireName(rW.getRegistryName())) ||
        !hasEqualValue(sireSireDameField.getText(),sire.getSireDameName(rW.getRegistryName())) ||
        !hasEqualValue(sireDameSireField.getText(),sire.getDameSireName(rW.getRegistryName())) ||
        !hasEqualValue(sireDameDameField.getText(),sire.getDameDameName(rW.getRegistryName())) ||
        !hasEqualValue(sireDameField.getText(),sire.getDameName(rW.getRegistryName())) ||
        !hasEqualValue(dameField.getText(),dame.getName(rW.getRegistryName())) ||
        !hasEqualValue(dameSireField.getText(),dame.getSireName(rW.getRegistryName())) ||
        !hasEqualValue(dameSireSireField.getText(),dame.getSireSireName(rW.getRegistryName())) ||
        !hasEqualValue(dameSireDameField.getText(),dame.getSireDameName(rW.getRegistryName())) ||
        !hasEqualValue(dameDameSireField.getText(),dame.getDameSireName(rW.getRegistryName())) ||
        !hasEqualValue(dameDameDameField.getText(),dame.getDameDameName(rW.getRegistryName())) ||
        !hasEqualValue(dameDameField.getText(),dame.getDameName(rW.getRegistryName()))) {
      return true;
    }
    return false;
  }

  /**
   * Returns true as soon as the superclass, the parents or any field on the cards differs from
   * aHorse. The owner and empty-year copies are compared with the stored histories through
   * equalsOH and equalsEYH.
   */
  public boolean hasUnsavedChanges() {
    if (super.hasUnsavedChanges()) {
      return true;
    }
    
    HorseColor color = aHorse.getColor();
    String yearOfDeath = yearOfDeathChoice.getSelectedItem();
    // The two special death entries are mapped to "0" and "1" so they compare equal to the stored
    // year-of-death values.
    if (iniFile.getText("notDead").equals(yearOfDeath)) yearOfDeath = "0";
    if (iniFile.getText("deadUnknownYear").equals(yearOfDeath)) yearOfDeath = "1";
    
    if (hasParentChanges()) {
      return true;
    }

    // The merits text is compared after the stored Vector goes through the same vectorAsString
    // conversion that setInformation used.
    boolean hasShowMeritsChanged = !showMeritsArea.getText().equals(ProgramUtils.vectorAsString(aHorse.getShowMerits()));
    
    if (!hasShowMeritsChanged &&
        yearOfBirthChoice.getSelectedItem().equals(aHorse.getYearOfBirth()+"") &&
        unRegisteredBox.getState() == !aHorse.getIsRegistered() &&
        registryYearChoice.getSelectedItem().equals(aHorse.getRegYear()) &&
        yearOfDeath.equals(aHorse.getYearOfDeath()+"") &&
        !rW.hasBasicColorChanged(basicChoice,color) &&
        hasEqualValue(breederField.getText(),aHorse.getBreederString(rW.getRegistryName(), 35)) &&
        form30Box.getState() == aHorse.hasForm30() &&
        status30Box.getState() == aHorse.hasStatus30() &&
        breeding30Box.getState() == aHorse.hasBreeding30() &&
        isSterBox.getState() == aHorse.isSter() &&
        hasSentCardBox.getState() == aHorse.hasSentCard() &&
        isModelBox.getState() == aHorse.isModel() &&
        isPreferentBox.getState() == aHorse.isPreferent() &&
        isPrestatieBox.getState() == aHorse.isPrestatie() &&
        isPrestatieModerBox.getState() == aHorse.isPrestatieModer() &&
        isKroonBox.getState() == aHorse.isKroon() &&
        isPremie1Box.getState() == aHorse.isPremie1() &&
        isPremie2Box.getState() == aHorse.isPremie2() &&
        isPremie3Box.getState() == aHorse.isPremie3() &&
        isPostPremieradBox.getState() == aHorse.isPostPremierad() &&
        nationalBISChoice.getSelectedIndex() == aHorse.getNationalBIS() &&
        nationalBISRChoice.getSelectedIndex() == aHorse.getNationalBISR() &&
        nationalChampionChoice.getSelectedIndex() == aHorse.getNationalChampion() &&
        nationalChampionRChoice.getSelectedIndex() == aHorse.getNationalChampionR() &&
        nationalBISNChoice.getSelectedIndex() == aHorse.getNationalBISN() &&
        nationalBISNRChoice.getSelectedIndex() == aHorse.getNationalBISNR() &&
        nationalChampionNChoice.getSelectedIndex() == aHorse.getNationalChampionN() &&
        nationalChampionNRChoice.getSelectedIndex() == aHorse.getNationalChampionNR() &&        
        isPremElitBox.getState() == aHorse.isPremElit() &&
        isPremABox.getState() == aHorse.isPremA() &&
        isPremABBox.getState() == aHorse.isPremAB() &&
        isPremBBox.getState() == aHorse.isPremB() &&
        premPointChoice.getSelectedIndex() == aHorse.getPremPoints() &&
        premInfoField.getText().equals(aHorse.getPremInfo()) &&
        whiteBox.getState() == color.isWhite() &&
        tobianoBox.getState() == color.isTobiano() &&
        frameBox.getState() == color.isFrame() &&
        splashBox.getState() == color.isSplash() &&
        sabinoBox.getState() == color.isSabino() &&
        rabicanoBox.getState() == color.isRabicano() &&
        greyBox.getState() == color.isGrey() &&
        roanBox.getState() == color.isRoan() &&
        isGoldBox.getState() == aHorse.isStarGold() &&
        isSilverBox.getState() == aHorse.isStarSilver() &&
        isBronsBox.getState() == aHorse.isStarBrons() &&
        silverdappleBox.getState() == color.isSilverDapple() &&
        blackBox.getState() == color.isDun() &&
        champagneBox.getState() == color.isChampagne() &&
        smuttyBox.getState() == color.isSmutty() &&
        sootyBox.getState() == color.isSooty() &&
        pangareBox.getState() == color.isPangare() &&
        brindleBox.getState() == color.isBrindle() &&
        bendOrBox.getState() == color.isBendOr() &&
        birdcatcherBox.getState() == color.isBirdCatcher() &&
        leopardChoice.getSelectedIndex() == color.getTiger() &&
        cremeChoice.getSelectedIndex() == color.getCreme() && 
        ownerHistoryCopy.equalsOH(rW.getRegistryName(),aHorse.getOwnerHistory()) && 
        emptyYearsHistoryCopy.equalsEYH(aHorse.getEmptyYearHistory()) &&
        !hasRikskortChanges(aHorse)) {
      return false;
    } else {
      return true;
    }
  }      
  
  /**
   * Fills the registry year Choice from rW's first registry year up to the current year, and
   * places it in column 1 of the given row.
   */
  protected void addRegYearChoice(int row,GridBagConstraints gBConstraints,GridBagLayout gridbag,Panel contentPane,boolean editableCells) {
    registryYearChoice = new Choice();
    for (int i = rW.getFirstRegistryYear(); i <= rW.getCurrentYear(); i++) {
      registryYearChoice.add(i+"");
    }  
    addElement(registryYearChoice,1,row,gBConstraints,gridbag,contentPane);
  }
  
}
