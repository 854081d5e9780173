/*
 * Builds an AWT window for viewing or editing one owner in a horse registry. It holds a card panel
 * with information and horses pages, a row of buttons, and text fields that are filled from an
 * Owner. Subclasses supply both pages, the horse-list refresh and save(). The field helpers here
 * create the text fields that setInformation later writes into, so the pages must be built before
 * any owner is shown. Button labels come from iniFile texts, and action() dispatches on those same
 * texts.
 */
package NorriNor;

import Programs.HorseRegistry;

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

public abstract class OwnerWindow extends HumanWindow {
  static final long serialVersionUID=0;

  // rW typat som HorseRegistry
  HorseRegistry hR;

  /**
   * Owner shown in the form; setInformation replaces it and hasUnsavedChanges compares the fields
   * against it.
   */
  protected Owner owner;
  /**
   * Each card is keyed by the iniFile text of its button, so action() can show a page using the
   * same label it received.
   */
  protected CardLayout layout;
  protected Panel cards;
  /**
   * Filled by setInformation and read by hasUnsavedChanges, but not created in this class, so it
   * must exist before setInformation runs.
   */
  protected TextField shortIdField;
  /**
   * Selected items are read as an identifier followed by a comma; action() opens the horse named
   * by that prefix.
   */
  protected List horsesList;
  protected Label nameLabel;
  protected TextField privateInfoField;

  public OwnerWindow(String titel,String aName,RegistryWindow rW) {
    super(rW);

    // Requires rW to be a HorseRegistry; any other RegistryWindow makes this cast throw
    // ClassCastException.
    hR=(HorseRegistry)rW;
    cards=new Panel();
    layout=new CardLayout();
    cards.setLayout(layout);
    // Pages are built before setInformation below, because building them creates the text fields
    // that setInformation fills.
    addPanels(editableCells);

    add("North",cards);
    Panel buttonPanel=new Panel();
    buttonPanel.setLayout(new FlowLayout());
    buttonPanel.add(new Button(iniFile.getText("information")));
    buttonPanel.add(new Button(iniFile.getText("horses")));
    buttonPanel.add(new Button(iniFile.getText("photoshows")));

    if(editableCells)
      buttonPanel.add(new Button(iniFile.getText("save")));
    buttonPanel.add(new Button(iniFile.getText("close")));

    add("South",buttonPanel);
    // The frame is shown before the owner data is loaded, so the title and fields are set on a
    // visible window.
    setWindowAttributesAndOpen();

    // A null name means a new owner: created stays false, so the first save creates a record
    // instead of updating one.
    if(aName==null) {
      created=false;
      setTitle(rW.getTitle()+iniFile.getText("commaCreateNew"));	// Sätt titel
      setInformation(new Owner());
    } else {
      setTitle(rW.getTitle()+iniFile.getText("commaChange")+aName);	// Sätt titel
      // If the lookup yields null, setInformation shows an error and the fields stay empty.
      setInformation(Owner.getOwnerByName(rW.getRegistryName(),aName));
    }
  }

  /**
   * Returns false and keeps the previous owner when given null; otherwise copies each owner value
   * into its field and refreshes the horse list with fillList true.
   */
  public boolean setInformation(Owner anOwner) {
    if(anOwner==null) {
      ErrorDialog.showError(this,iniFile.getText("noOwnerSpecifiedSeriousError"));
      return false;
    }
    owner=anOwner;
    // With id 17 the label reads the "name" text followed by " (17)", so the id is shown but can't
    // be edited.
    nameLabel.setText(iniFile.getText("name")+" ("+owner.getIdNumber()+")");
    nameField.setText(owner.getName());
    address1Field.setText(owner.getAddress1());
    address2Field.setText(owner.getAddress2());
    eMailField.setText(owner.getEMail());
    privateInfoField.setText(owner.getPrivateInfo());
    shortIdField.setText(owner.getRegId());
    updateHorsesInformation(true);
    return true;
  }

  public abstract void updateHorsesInformation(boolean fillList);

  /**
   * Card names must match the labels that action() passes to layout.show, or that page can't be
   * reached.
   */
  public void addPanels(boolean editableCells) {
    cards.add(iniFile.getText("information"),createContentPanel(editableCells));
    cards.add(iniFile.getText("horses"),createHorsesPanel(editableCells));
  }

  /**
   * Returns a new empty Panel on every call, so no container is shared between callers.
   */
  protected Container getContentPane() {
    return new Panel();
  }

  public abstract Panel createContentPanel(boolean editableCells);

  public abstract Panel createHorsesPanel(boolean editableCells);

  /**
   * Until the first create succeeds, asks Owner for a new number in this registry; after that,
   * keeps the owner's existing id so later saves don't renumber it.
   */
  public int getIDNumberForSaving() {
    if(!created)
      return Owner.getNewOwnerNumber(rW.getRegistryName());
    else
      return owner.getIdNumber();
  }

  /**
   * The flag is set when create succeeds, so every later call takes the save path.
   */
  public String runSaveMethod() {
    if(!created) {
      String error=owner.create(rW.getRegistryName(),rW.getRegistryFolder());
      created=error==null;
      return error;
    } else
      return owner.save(rW.getRegistryFolder());
  }

  /**
   * Receives "saveonexit" when the user confirms the unsaved-changes question asked in
   * ProgramWindow.action. The window closes only if save() returns no error; otherwise the message
   * is shown and the window stays open. Any other param goes to the superclass.
   */
  public void yesMethod(String param) {
    if("saveonexit".equals(param)) {
      String markError=save();
      if(markError != null) {
	ErrorDialog.showError(this,markError);
      } else {
	setVisible(false);
	if(rW != null)
	  rW.reloadNameList(owner.getName(),false);
      }
    } else
      super.yesMethod(param);
  }

  public abstract String save();

  /**
   * Each field helper puts its label in column 0 and its field in column 1, advances row first,
   * and returns the last row it used so calls can be chained.
   */
  public int setPrivateInfoField(int row,GridBagConstraints gBConstraints,
      GridBagLayout gridbag,Container contentPane) {
    row++;
    addElement(new Label(iniFile.getText("privateInfo")),0,row,gBConstraints,gridbag,contentPane);
    privateInfoField=new TextField("",30);
    privateInfoField.addFocusListener(this);
    privateInfoField.setEditable(editableCells);
    addElement(privateInfoField,1,row,gBConstraints,gridbag,contentPane);
    return row;
  }

  public int setEmailField(int row,GridBagConstraints gBConstraints,
      GridBagLayout gridbag,Container contentPane) {
    row++;
    addElement(new Label(iniFile.getText("email")+":"),0,row,gBConstraints,gridbag,contentPane);
    eMailField=new TextField("",30);
    eMailField.addFocusListener(this);
    eMailField.setEditable(editableCells);
    addElement(eMailField,1,row,gBConstraints,gridbag,contentPane);
    return row;
  }

  /**
   * Unlike the other helpers, this one doesn't advance row, so it fills the row passed in; the
   * label text is set later by setInformation.
   */
  public int setNameLabel(int row,GridBagConstraints gBConstraints,
      GridBagLayout gridbag,Container contentPane) {
    nameLabel=new Label();
    addElement(nameLabel,                  0,row,gBConstraints,gridbag,contentPane);
    nameField=new TextField("",30);
    nameField.addFocusListener(this);
    nameField.setEditable(editableCells);
    addElement(nameField,      1,           row,gBConstraints,gridbag,contentPane);
    return row;
  }

  /**
   * Uses two rows. For input 3, the label and first address line go on row 4, the second line sits
   * alone in column 1 on row 5, and 5 is returned.
   */
  public int setAdressFields(int row,GridBagConstraints gBConstraints,
      GridBagLayout gridbag,Container contentPane) {
    row++;
    addElement(new Label(iniFile.getText("adress")),0,row,gBConstraints,gridbag,contentPane);
    address1Field=new TextField("",30);
    address1Field.addFocusListener(this);
    address1Field.setEditable(editableCells);
    addElement(address1Field,      1,           row,gBConstraints,gridbag,contentPane);
    row++;
    address2Field=new TextField("",30);
    address2Field.addFocusListener(this);
    address2Field.setEditable(editableCells);
    addElement(address2Field,      1,           row,gBConstraints,gridbag,contentPane);
    return row;
  }

  /**
   * Buttons are recognized by comparing arg with their current iniFile text, not by component
   * identity.
   */
  public boolean action(Event evt,Object arg) {
    if(arg.equals(iniFile.getText("save"))) {
      String markError=save();
      if(markError != null) {
	ErrorDialog.showError(this,markError);
      } else 
	if(rW != null)
	  rW.reloadNameList(owner.getName(),false);
      repaint();
      return true;
    } else if(arg.equals(iniFile.getText("photoshows"))) {
      layout.show(cards,iniFile.getText("photoshows"));
      repaint();
      return true;
    } else if(evt.target.equals(horsesList) ||arg.equals(iniFile.getText("show"))) {
      String[] selectedArray=horsesList.getSelectedItems();
      if(selectedArray.length==0)
	ErrorDialog.showError(this,iniFile.getText("objectMustBeSelectedToBeShown"));
      else {
	String infoString=selectedArray[0];
	rW.getChangeWindow(infoString.substring(0,infoString.indexOf(",")),true);
      }
      repaint();
      return true;
    } else if(arg.equals(iniFile.getText("update"))) {
      updateHorsesInformation(true);
      repaint();
      return true;
    } else if(arg.equals(iniFile.getText("information"))) {
      layout.show(cards,iniFile.getText("information"));
      repaint();
      return true;
    } else if(arg.equals(iniFile.getText("horses"))) {
      layout.show(cards,iniFile.getText("horses"));
      repaint();
      return true;
    } else if(evt.target.equals(privateInfoField) || evt.target.equals(shortIdField))
      return true;
    else
      return super.action(evt,arg);
  }

  /**
   * A null owner value counts as an empty string, so a blank field for an owner with no value is
   * unchanged. Any field that differs returns true.
   */
  public boolean hasUnsavedChanges() {
    String ownerName;
    if((ownerName=owner.getName())==null)
      ownerName="";
    String address1;
    if((address1=owner.getAddress1())==null)
      address1="";
    String address2;
    if((address2=owner.getAddress2())==null)
      address2="";
    String eMail;
    if((eMail=owner.getEMail())==null)
      eMail="";
    if(nameField.getText().equals(ownerName)
	&& privateInfoField.getText().equals(owner.getPrivateInfo()==null?"":owner.getPrivateInfo()) 
	&& address1Field.getText().equals(address1)
	&& shortIdField.getText().equals(owner.getRegId()==null?"":owner.getRegId())
	&& address2Field.getText().equals(address2)
	&& eMailField.getText().equals(eMail))
      return false;
    return true;
  }
}
