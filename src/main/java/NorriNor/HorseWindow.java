package NorriNor;

import Programs.HorseRegistry;

import java.awt.Button;
import java.awt.CardLayout;
import java.awt.Checkbox;
import java.awt.Choice;
import java.awt.Event;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Label;
import java.awt.List;
import java.awt.Panel;
import java.awt.TextField;
import java.util.Enumeration;

/**
 * Base window for showing, creating and editing one horse. Subclasses build the content cards in
 * addCards; this class supplies the field builders, the shows list, saving and change detection.
 */
public 	abstract	 class HorseWindow extends ProgramWindow {

	static final long serialVersionUID = 0;
	
	/**
	 * False only while a horse opened through initInformation with a null name has not yet been
	 * stored. It selects the new-horse paths for ID numbers, suggested registration numbers, focus
	 * and the shows list.
	 */
	boolean created = true;
    HorseRegistryIniFile iniFile;

	protected Horse aHorse;
	protected HorseRegistry rW;
	  
	protected Label nameLabel;
	protected TextField nameField;
	protected Label regNr1Label;
	protected Label regNr2Label;
	protected TextField regNo1Field;
	protected TextField regNo2Field;
	protected TextField imageField;
	protected Choice genderChoice;
	protected Choice breedChoice;
	protected List showsList;
	protected TextField modellField;
	protected TextField otherField;
	protected TextField privateField;
	protected Choice modelTypeChoice;
	protected Choice modelSizeChoice;
	protected Checkbox hasFoalModelBox;
	protected Checkbox hasFantasyModelBox;
	protected Checkbox showsInShowsBox;
	protected Button updateShowsButton;
	protected Button showShowsButton;

	protected CardLayout	layout;
	protected Panel				cards;

	  public abstract void addCards(Panel cards, boolean isCellsEditable);
	  
	/**
	 * addCards and isCellsEditable are overridable and run inside this constructor, before any
	 * subclass field initializers. iniFile must be assigned first because every field builder
	 * reads its texts.
	 */
	public HorseWindow(HorseRegistry rW) {
		super();
		this.rW = rW;
	    iniFile = rW.getHorseRegistryIniFile();
	    boolean editableCells = isCellsEditable();

		cards = new Panel();
		layout = new CardLayout();
		cards.setLayout(layout);

		addCards(cards, editableCells);

		add("North", cards);
		add("South", createButtonPanel(editableCells));
	}

	/**
	 * Method initInformation.
	 * <DT><b>Preconditions: (No precondition)</b>
	 * <DT><b>Postconditions: (No postcondition)</b>
	 * @param aHorseName String
	 * @param father Horse - Parenting horse is filled out with this horse. Null if no father should be added.
	 * @param mother Horse - Parenting horse is filled out with this horse. Null if no mother should be added.
	 * @param anOwner Owner
	 * @param aBreeder Owner  
	 */
	public void initInformation(String aHorseName, Horse father, Horse mother, Owner anOwner, Owner aBreeder) {
		// created must be false before setInformation runs. setInformation reads it through
		// getRegNo1FieldText and updateShowsInformation.
		if (aHorseName == null) {
			created = false;
			setWindowAttributesAndOpen();
			setTitle(rW.getTitle() + iniFile.getText("commaCreateNew"));
			Horse theHorse = new Horse(rW.getRegisterYear(), rW.getDefaultColourString());
			if (father != null) {
				theHorse.setSire(new Parent(father));
			}
			if (mother != null) {
				theHorse.setDame(new Parent(mother));
			}
			
			if (anOwner != null) {
				theHorse.setOwner(anOwner, rW.getRegisterYear());
			}
			if (aBreeder != null) {
				theHorse.setBreeder(aBreeder);
			}
			setInformation(theHorse);
		} else {
			// get the information
			setWindowAttributesAndOpen();
			setTitle(rW.getTitle() + iniFile.getText("commaChange") + " " + aHorseName);
			setInformation(Horse.getHorseByName(rW.getRegistryName(), aHorseName));
		}
	}

	/**
	 * @return boolean true if this is a window that is handling an noble blood register window
	 */
	public boolean showNobleBlood() {
		// The base window never handles a noble blood register.
		return false;
	}

	/**
	 * Method getIniFile.
	 * <DT><b>Preconditions: (No precondition)</b>
	 * <DT><b>Postconditions: (No postcondition)</b>
	 * @return ProgramIniFile
	 */
	@Override
	public ProgramIniFile getIniFile() {
		return iniFile;
	}

	/**
	 * Treats null and "" as equal. For example (null, "") and ("", null) are true, (null, "a") is
	 * false, and two non-null strings are compared with equals.
	 */
	protected boolean hasEqualValue(String first, String second) {
	    if ((first == null) && (second == null)) {
	        return true;
	    }
	    if ((first == null) && "".equals(second)) {
	        return true;
	    }
	    if ((second == null) && "".equals(first)) {
	        return true;
	    }
	    if ((first != null) && (second != null)) {
	        return second.equals(first);
	    }
	    return false;
	}
	
	@Override
	public void yesMethod(String queryId) {
		// save() returns a String error message, a Boolean meaning "force reload", or anything
		// else for success without a forced reload. The window is hidden only when no error came
		// back.
		if ("saveonexit".equals(queryId)) {
			Object result = save();
			String error = null;
			boolean forceReload = false;
			
			if (result != null) {
				if (result instanceof String) {
					error = (String)result;
				} else if (result instanceof Boolean) {
					forceReload = ((Boolean)result).booleanValue();
				}
			}

			if (error != null) {
				ErrorDialog.showError(this, error);
			} else {
				setVisible(false);
				if (rW != null) {
					rW.reloadNameList(aHorse.getName(), forceReload);
				}
			}
		} else {
			super.yesMethod(queryId);
		}
	}
	
	/**
	 * Sets the name label text including the horse's id number.
	 */
	protected void setNameLabel() {
		nameLabel.setText(iniFile.getText("name") + " (" + aHorse.getIdNumber() + ")");
	}

	/**
	 * Method save.
	 * <DT><b>Preconditions: (No precondition)</b>
	 * <DT><b>Postconditions: (No postcondition)</b>
	 */
	public abstract Object save();
	
	/**
	 * Method getIDNumberForSaving.
	 * <DT><b>Preconditions: (No precondition)</b>
	 * <DT><b>Postconditions: (No postcondition)</b>
	 * @return int
	 */
	public int getIDNumberForSaving() {
		// A new horse draws a fresh number from the registry on every call. A stored horse keeps
		// its own number.
		if (!created) {
			return Horse.getNewHorseNumber(rW.getRegistryName()); // set the ID number
		}
		return aHorse.getIdNumber();
	}
	
	/**
	 * Creates the horse entry if it is new, otherwise saves it.
	 * <DT><b>Preconditions: (No precondition)</b>
	 * <DT><b>Postconditions: (No postcondition)</b>
	 * @return String an error message, or null
	 */
	public String runSaveMethod() {
		// created is switched only when create succeeds, so a failed first save is created again.
		// The name label is refreshed then, so that it shows the ID number given to the horse.
		if (!created) {
			String error = aHorse.create(rW.getRegistryName(), rW.getRegistryFolder());
			if (error == null) {
				created = true;
				setNameLabel();
			}
			return error; 
		} else {
			return aHorse.save(rW.getRegistryName(), rW.getRegistryFolder());
		}
	}

	/**
	 * Method setFocus.
	 * <DT><b>Preconditions: (No precondition)</b>
	 * <DT><b>Postconditions: (No postcondition)</b>
	 */  
	@Override
	protected void setFocus() {
		if (!created) {
			nameField.requestFocus();
		} else {
			super.setFocus();
		}
	}
	
	/**
	 * Method isCellsEditable.
	 * <DT><b>Preconditions: (No precondition)</b>
	 * <DT><b>Postconditions: (No postcondition)</b>
	 * @return boolean
	 */
	public boolean isCellsEditable() {
	  // The constructor reads this once and passes the result to addCards and createButtonPanel.
	  // setInformation reads it again for the registration fields.
	  return true;
	}
	
	/**
	 * Method getRegNo1FieldText.
	 * <DT><b>Preconditions: (No precondition)</b>
	 * <DT><b>Postconditions: (No postcondition)</b>
	 * @return String
	 */
	protected String getRegNo1FieldText() {
		// A new horse shows the registry's next suggested number. hasUnsavedChanges calls this
		// again and compares the result with the field.
		if (!created) {
			return rW.getNextSuggestedReg1Numbers(rW.getRegistryName());
		} else {
			return aHorse.getRegNummer1()+"";
		}
	}

	/**
	 * Method getRegNo2FieldText.
	 * <DT><b>Preconditions: (No precondition)</b>
	 * <DT><b>Postconditions: (No postcondition)</b>
	 * @return String
	 */
	protected String getRegNo2FieldText() {
		// Returns "" when the registry has no second number. In that case regNo2Field is never
		// filled, so its "" still compares equal in hasUnsavedChanges.
		if (!rW.usesRegNr2()) {
	      	return "";
		} else {
			if (!created) {
				return rW.getNextSuggestedReg2Numbers(rW.getRegistryName());
			} else {
				return aHorse.getRegNummer2()+"";
			}
		}
	}
	/**
	 * Method reverseIndex.
	 * <DT><b>Preconditions: (No precondition)</b>
	 * <DT><b>Postconditions: (No postcondition)</b>
	 * @param indexFromEnd int
	 * @param max int
	 * @return int
	 */
	public static int reverseIndex(int indexFromEnd, int max) {
		// Converts an index counted from the end into one counted from the start. With max 5,
		// index 0 gives 4 and index 4 gives 0. Index 5 or any negative index gives -1.
		for (int i = max-1; i >= 0; --i) {
			if (indexFromEnd == 0) {
				return i;
			}
			--indexFromEnd;
		}
		return -1;
	}

	/**
	 * Method addShowExtraModelInformationChoices.
	 * <DT><b>Preconditions: (No precondition)</b>
	 * <DT><b>Postconditions: (No postcondition)</b>
	 * @param _row int
	 * @param gBConstraints GridBagConstraints
	 * @param gridbag GridBagLayout
	 * @param contentPane Panel
	 * @param editableCells boolean
	 * @return int the new row
	 */
	protected int addShowExtraModelInformationChoices(int _row, GridBagConstraints gBConstraints, GridBagLayout gridbag, Panel contentPane, boolean editableCells) {
		int row = _row;
		// With extra model information turned off, no rows are added and the model checkboxes and
		// choices stay null. hasUnsavedChanges checks them for null.
		if( !iniFile.getShowExtraModelInformation() ) {
			return row;
		}
	    String[] sizes = iniFile.getModelSizeChoices();
		String[] types = iniFile.getModelTypesChoices();
		++row;
		addElement(        new Label(iniFile.getText("hasFoalModel")), 0, row, gBConstraints, gridbag, contentPane);
		addElement(new Label(iniFile.getText("hasFantasyModel")), 1, row, gBConstraints, gridbag, contentPane);
		++row;
		hasFoalModelBox = new Checkbox("");
		hasFoalModelBox.setEnabled(editableCells);
		addElement(hasFoalModelBox, 0, row, gBConstraints, gridbag, contentPane);
		hasFantasyModelBox = new Checkbox("");
		hasFantasyModelBox.setEnabled(editableCells);
		addElement(hasFantasyModelBox, 1, row, gBConstraints, gridbag, contentPane);
		// The size column is 1. The type column is 1 when there are no sizes, otherwise 2.
		if( sizes != null || types != null ) {
			++row;
			if( sizes != null ) {
				addElement(new Label(iniFile.getText("modellSize")), 1, row, gBConstraints, gridbag, contentPane);
			}
			if( types != null ) {
				addElement(new Label(iniFile.getText("modellType")), (sizes == null ? 1 : 2), row, gBConstraints, gridbag, contentPane);
			}
			++row;
			if( sizes != null ) {
				modelSizeChoice = new Choice();
				modelSizeChoice.setEnabled(editableCells);
				// Entries must stay in index order. setInformation selects sizes[getModelSize()]
				// and hasUnsavedChanges compares the selected index with getModelSize.
				for( int i = 0; i < sizes.length; ++i ) {
					modelSizeChoice.add(sizes[i]);
				}
				addElement(modelSizeChoice, 1, row, gBConstraints, gridbag, contentPane);
			}
			if( types != null ) {
				modelTypeChoice = new Choice();
				modelTypeChoice.setEnabled(editableCells);
				for( int i = 0; i < types.length; ++i ) {
					modelTypeChoice.add(types[i]);
				}
				addElement(modelTypeChoice, (sizes == null ? 1 : 2), row, gBConstraints, gridbag, contentPane);
			}
		}
		return row;
	}	

	/**
	 * @param _row
	 * @param showDeltarShower 
	 * @param gBConstraints
	 * @param gridbag
	 * @param contentPane
	 * @param editableCells
	 * @return the row the fields where placed on
	 */
	protected int addModelFields(int _row, boolean showDeltarShower, GridBagConstraints gBConstraints, GridBagLayout gridbag, Panel contentPane, boolean editableCells) {
		int row = _row;
		++row;
		addElement(new Label(iniFile.getText("model")), 0, row, gBConstraints, gridbag, contentPane);
		addElement(new Label(iniFile.getText("image")), 1, row, gBConstraints, gridbag, contentPane);
		if (showDeltarShower) {
			addElement(new Label(iniFile.getText("deltarshower")), 2, row, gBConstraints, gridbag, contentPane);
		}
		++row;
		// modellField
		modellField = new TextField("", 6);
		modellField.addFocusListener(this);
		modellField.setEditable(editableCells);
		addElement(modellField, 0, row, gBConstraints, gridbag, contentPane);
		// imageField
		imageField = new TextField("", 6);
		imageField.addFocusListener(this);
		imageField.setEditable(editableCells);
		addElement(imageField, 1, row, gBConstraints, gridbag, contentPane);
		// showsInShowsBox
		showsInShowsBox = new Checkbox("");
		if (showDeltarShower) {
			showsInShowsBox.setEnabled(editableCells);
			addElement(showsInShowsBox, 2, row, gBConstraints, gridbag, contentPane);
		}
		return row;
	}
	
	/**
	 * @param _row
	 * @param gBConstraints
	 * @param gridbag
	 * @param contentPane
	 * @param editableCells
	 * @return the row the field were placed on
	 */
	protected int addOtherInfoField(int _row, GridBagConstraints gBConstraints, GridBagLayout gridbag, Panel contentPane, boolean editableCells) {
		int row = _row;
		++row;
		// otherField
		addElement(new Label(iniFile.getText("otherInfo")), 0, row, gBConstraints, gridbag, contentPane);
		otherField = new TextField("", 6);
		otherField.addFocusListener(this);
		otherField.setEditable(editableCells);
		addElement(otherField, 1, row, gBConstraints, gridbag, contentPane);
		return row;
	}
	
	/**
	 * @param _row
	 * @param gBConstraints
	 * @param gridbag
	 * @param contentPane
	 * @param editableCells
	 * @return the row the field were placed on
	 */
	protected int addPrivateField(int _row, GridBagConstraints gBConstraints, GridBagLayout gridbag, Panel contentPane, boolean editableCells) {
		int row = _row;
		// privateField
		++row;
		addElement(new Label(iniFile.getText("privateInfo")), 0, row, gBConstraints, gridbag, contentPane);
		privateField = new TextField("", 6);
		privateField.addFocusListener(this);
		privateField.setEditable(editableCells);
		addElement(privateField, 1, row, gBConstraints, gridbag, contentPane);
		return row;
	}

	/**
	 * @param _row
	 * @param gBConstraints
	 * @param gridbag
	 * @param contentPane
	 * @param editableCells
	 * @return the row the field were placed on
	 */
	protected int addNameChoice(int _row, GridBagConstraints gBConstraints, GridBagLayout gridbag, Panel contentPane, boolean editableCells) {
		int row = _row;

		// name label
		nameLabel = new Label();
		addElement(nameLabel, 0, row, gBConstraints, gridbag, contentPane);

		// name choice
		++row;
		nameField = new TextField("", 30);
		nameField.setEditable(editableCells);
		nameField.addFocusListener(this);
		addElement(nameField, 0, row, gBConstraints, gridbag, contentPane);
		return row;
	}

    /**
     * Method addRegYearChoice.
     * <DT><b>Preconditions: (No precondition)</b>
     * <DT><b>Postconditions: (No postcondition)</b>
     * @param row int
     * @param editableCells 
     */
    protected void addRegYearChoice(int row, GridBagConstraints gBConstraints, GridBagLayout gridbag, Panel contentPane, boolean editableCells) {
    }

    
    /**
     * Method addBreedChoice.
     * <DT><b>Preconditions: (No precondition)</b>
     * <DT><b>Postconditions: (No postcondition)</b>
     * @param row int
     * @param editableCells 
     * @return int the row the choice where placed on
     */
    protected int addBreedChoice(int row, GridBagConstraints gBConstraints, GridBagLayout gridbag, Panel contentPane, boolean editableCells) {
        // The row advances even when no breed row is added.
        ++row;

		// breedChoice
		Breed[] breeds = rW.getBreedChoices();
		// Always created because setInformation and hasUnsavedChanges use it. It is shown and
		// filled only when there is more than one breed.
		breedChoice = new Choice();

        if (breeds.length > 1) {
			addElement(new Label(iniFile.getText("breedblood")), 0, row, gBConstraints, gridbag, contentPane);

			++row;
			breedChoice.setEnabled(editableCells);
			for (int i = 0; i < breeds.length; ++i) {
				breedChoice.add(breeds[i].getBreedName());
			}
			addElement(breedChoice, 0, row, gBConstraints, gridbag, contentPane);
		}
		return row;
	}

	/**
     * Method addRegNumberChoices.
     * <DT><b>Preconditions: (No precondition)</b>
     * <DT><b>Postconditions: (No postcondition)</b>
     * @param _row int
     * @param addRegYear boolean
     * @param gBConstraints GridBagConstraints
     * @param gridbag GridBagLayout
     * @param contentPane Panel
     * @param editableCells 
     * @return int row the row the reg numbers where placed on
     */
	protected int addRegNumberChoices(int _row, boolean addRegYear, GridBagConstraints gBConstraints, GridBagLayout gridbag, Panel contentPane, boolean editableCells) {
        int row = _row;
		++row; 

		// regNo
		regNr1Label = new Label();
		addElement(regNr1Label, 0, row, gBConstraints, gridbag, contentPane);
		// Always created, even when the registry has no second number, because setInformation
		// reads the second label and field without checking.
		regNr2Label = new Label();
		if (rW.usesRegNr2()) {
			addElement(regNr2Label, 2, row, gBConstraints, gridbag, contentPane);
		}
		if ( addRegYear ) {
			addElement(new Label(iniFile.getText("regyear")), 1, row, gBConstraints, gridbag, contentPane);
		}

		++row;
		// regno1
		regNo1Field = new TextField("", 3);
		regNo1Field.setEditable(editableCells);
		regNo1Field.addFocusListener(this);
		addElement(regNo1Field, 0, row, gBConstraints, gridbag, contentPane);
        
		if ( addRegYear ) {
			addRegYearChoice(row, gBConstraints, gridbag, contentPane, editableCells);
		}
		// regno2
		regNo2Field = new TextField("", 3);
		if (rW.usesRegNr2()) {
			regNo2Field.setEditable(editableCells);
			regNo2Field.addFocusListener(this);
			// Moves to column 2 when the registration year occupies column 1.
			addElement(regNo2Field, (addRegYear?2:1), row, gBConstraints, gridbag, contentPane);
		}
        return row;
	}
  
	/**
     * Method addGenderChoice.
     * <DT><b>Preconditions: (No precondition)</b>
     * <DT><b>Postconditions: (No postcondition)</b>
     * @param _row int
     * @param gBConstraints GridBagConstraints
     * @param gridbag GridBagLayout
     * @param contentPane Panel
     * @param editableCells 
     * @return int
     */
    protected int addGenderChoice(int _row, GridBagConstraints gBConstraints, GridBagLayout gridbag, Panel contentPane, boolean editableCells) {
    	int row = _row;
		// gender
		++row;
		addElement(new Label(iniFile.getText("gender")), 0, row, gBConstraints, gridbag, contentPane);

		genderChoice = new Choice();
		genderChoice.setEnabled(editableCells);
		// Entries are added in gender index order, so the selected index equals aHorse.getGender()
		// in hasUnsavedChanges.
		for (int i = 0; i < HorseRegistry.getNumberOfGenders(); ++i) {
			genderChoice.add(HorseRegistry.getGender(iniFile, i, iniFile.getShowLanguageSwedish()));
		}
		addElement(genderChoice, 1, row, gBConstraints, gridbag, contentPane);
		return row;
	}
  
	/**
     * Method setInformation.
     * <DT><b>Preconditions: (No precondition)</b>
     * <DT><b>Postconditions: (No postcondition)</b>
     * @param aHorse Horse
     */
    public boolean setInformation(Horse aHorse) {
      // Requires every field that setInformation uses to have been built by addCards. this.aHorse
      // is assigned first because setNameLabel and the registration text getters read it.
      this.aHorse = aHorse;
      nameField.setText(aHorse.getName());
      String modell = aHorse.getModell();

     	boolean registered = aHorse.getIsRegistered();
     	aHorse.getDualRegNrStatus();
      // An unregistered horse's registration numbers cannot be edited. A registered horse's fields
      // follow isCellsEditable.
      if (!registered) {
        regNo1Field.setEnabled(false);
        if (rW.usesRegNr2()) {
        	regNo2Field.setEnabled(false);
        }
      } else { 
        aHorse.getAge();
        regNo1Field.setEnabled(isCellsEditable());
        if (rW.usesRegNr2()) {
        	regNo2Field.setEnabled(isCellsEditable());
        }
      }
      regNo1Field.setText(getRegNo1FieldText());
      if (rW.usesRegNr2()) {
      	regNo2Field.setText(getRegNo2FieldText());
  	  }

	  regNr1Label.setText(iniFile.getText("regno") + rW.getRegNr1(aHorse));
	  if (rW.usesRegNr2()) {
        regNr2Label.setText(iniFile.getText("regno2")+rW.getRegNr2(aHorse));
	  }
      
	  setNameLabel();
	  breedChoice.select(rW.getBreedName(aHorse.getBreed()));

      modellField.setText(modell);
      imageField.setText(aHorse.getImage());
      otherField.setText(aHorse.getOtherInfo());
      privateField.setText(aHorse.getPrivateInfo());
      
      int gender = aHorse.getGender();
      genderChoice.select(HorseRegistry.getGender(getIniFile(), gender, iniFile.getShowLanguageSwedish()));
      if( iniFile.getShowExtraModelInformation() ) {
      	String[] sizes = iniFile.getModelSizeChoices();
      	if( modelSizeChoice != null ) {
      		// The horse's stored size and type must be valid indexes into the configured lists,
      		// otherwise the array lookup throws.
      		modelSizeChoice.select(sizes[aHorse.getModelSize()]);
      	}
	    String[] types = iniFile.getModelTypesChoices();
	    if( modelTypeChoice != null ) {
	    	modelTypeChoice.select(types[aHorse.getModelType()]);
		}
	    hasFoalModelBox.setState(aHorse.getHasFoalModel());
	    hasFantasyModelBox.setState(aHorse.getHasFantasyModel());
      }
	  showsInShowsBox.setState(aHorse.getShowsInShows());
	  updateShowsInformation(iniFile.getShowLanguageSwedish());
	  return true;
	}

	/**
	 * Method hasUnsavedChanges.
	 * <DT><b>Preconditions: (No precondition)</b>
	 * <DT><b>Postconditions: (No postcondition)</b>
	 * @return boolean
	 */
    @Override
    public boolean hasUnsavedChanges() {
    	// The name field counts as unchanged when it is empty and the stored name is null. The
    	// other text fields use plain equals. For a new horse, the registration fields are
    	// compared with a freshly fetched suggestion.
    	if (super.hasUnsavedChanges()) {
    		return true;
    	}
		if (	hasEqualValue(nameField.getText(),			aHorse.getName()) &&
				modellField.getText().equals(				aHorse.getModell()) &&
				imageField.getText().equals(				aHorse.getImage()) &&
				otherField.getText().equals(				aHorse.getOtherInfo()) &&
				privateField.getText().equals(				aHorse.getPrivateInfo()) &&
				!rW.hasBreedChanged(created, breedChoice,	aHorse) &&
				genderChoice.getSelectedIndex() == 			aHorse.getGender() && 
				(modelSizeChoice == null || 
				 modelSizeChoice.getSelectedIndex() == 			aHorse.getModelSize()) &&
				(modelTypeChoice == null || 
				 modelTypeChoice.getSelectedIndex() == 			aHorse.getModelType()) &&
				(hasFoalModelBox == null || 
				hasFoalModelBox.getState() == 					aHorse.getHasFoalModel()) &&
				(hasFantasyModelBox == null || 
				hasFantasyModelBox.getState() == 				aHorse.getHasFantasyModel()) &&
				showsInShowsBox.getState() == 			 		aHorse.getShowsInShows() &&
				regNo1Field.getText().equals(	getRegNo1FieldText()) &&
				regNo2Field.getText().equals(	getRegNo2FieldText()) ) {
			return false;      	
      }
	  return true;
    }
  
	/**
	 * Method action.
	 * <DT><b>Preconditions: (No precondition)</b>
	 * <DT><b>Postconditions: (No postcondition)</b>
	 * @param evt Event
	 * @param arg Object
	 * @return boolean
	 */
	@Override
	public boolean action(Event evt, Object arg) {
		// Actions are matched by button label, so these keys must match the ones used in
		// createButtonPanel. Unlike "saveonexit", saving here keeps the window open.
		if (arg.equals(iniFile.getText("save"))) {
			Object result = save();
			String error = null;
			boolean forcereload = false;
			
			if (result != null) {
				if (result instanceof String) {
					error = (String)result;
				} else if (result instanceof Boolean) {
					forcereload = ((Boolean)result).booleanValue();
				}
			}
			
			if (error != null) {
				ErrorDialog.showError(this, error);
			} else {
				if (rW != null) {
					rW.reloadNameList(aHorse.getName(), forcereload);
				}
			}
			repaint();
			return true;
		} else if (evt.target.equals(updateShowsButton)) {
			updateShowsInformation(iniFile.getShowLanguageSwedish());
			repaint();
			return true;
		} else if (arg.equals(iniFile.getText("horseinformation"))) {
			// Card names are the same localized texts, so addCards must register the cards under
			// exactly these names.
			layout.show(cards, iniFile.getText("horseinformation"));
			repaint();
			return true;
		} else if (arg.equals(iniFile.getText("photoshows"))) {
			layout.show(cards, iniFile.getText("photoshows"));
			repaint();
			return true;
		} else if (evt.target.equals(showsList) || evt.target.equals(showShowsButton)) {
			// A show's lines start with the show name, followed by indented
			// class and champion lines; shows are separated by "--"
			int selected = showsList.getSelectedIndex();
			// Walks up from the selection to the nearest header line. A ShowWindow opens only if
			// the name resolves to a show; otherwise the search continues upward.
			if (selected != -1) {
				for (int i = selected; i >= 0; --i) { // find the show of what class, chmapionship or show
					String aName = showsList.getItem(i);
					if (!aName.startsWith("  ") && !aName.startsWith("--")) { // not a class, cham or separation
						Show aShow = Show.getShowByName(rW.getRegistryName(), aName);
						if (aShow != null) {
							new ShowWindow(aName, rW, rW.isLiveshow(), false);
							break;
						}
					}
				}
			} else {
				ErrorDialog.showError(this, iniFile.getText("objectMustBeSelectedToBeShown"));
			}
			repaint();
			return true;
		} else if (evt.target.equals(nameField) || evt.target.equals(regNo1Field) ||
				   evt.target.equals(regNo2Field) || evt.target.equals(genderChoice) ||
				   evt.target.equals(modelTypeChoice) || evt.target.equals(hasFoalModelBox) ||
				   evt.target.equals(hasFantasyModelBox) ||
				   evt.target.equals(showsInShowsBox) || evt.target.equals(modelSizeChoice) ||
				   evt.target.equals(breedChoice) ||
				   evt.target.equals(modellField) || evt.target.equals(imageField) ||
				   evt.target.equals(otherField) || evt.target.equals(privateField)) {
			// Events from the edit fields are consumed here so they never reach the parent
			// window's handler.
			return true;
		} else {
			return super.action(evt, arg);
		}
	}

    /**
     * The height this window requests to have
     * <DT><b>Preconditions: (No precondition)</b>
     * <DT><b>Postconditions: (No postcondition)</b>
     * @return int
     */
    @Override
    public int requestedHeight() {
    	return rW.getHorseRegistryIniFile().getHorseWindowHeight();
    }
  
    /**
     * The width this window requests to have
     * <DT><b>Preconditions: (No precondition)</b>
     * <DT><b>Postconditions: (No postcondition)</b>
     * @return int
     */
    @Override
    public int requestedWidth() {
    	return rW.getHorseRegistryIniFile().getHorseWindowWidth();
    }

  	/**
  	 * Number of visible rows in the shows list.
  	 */
  	protected int getShowsListHeight() {
  		return 15;
  	}

  	/**
	 * Method createShowsPanel.
	 * <DT><b>Preconditions: (No precondition)</b>
	 * <DT><b>Postconditions: (No postcondition)</b>
	 * @param editableCells boolean
	 * @return Panel
	 */
	public Panel createShowsPanel(boolean editableCells) {
		Panel showsPanel = new Panel();
    	GridBagLayout showsbag = new GridBagLayout();
    	GridBagConstraints sConstraints = new GridBagConstraints();
    	showsPanel.setLayout(showsbag);
    	
		sConstraints.fill = GridBagConstraints.HORIZONTAL;
		sConstraints.anchor = GridBagConstraints.NORTHEAST;
		addElement(new Label(iniFile.getText("photoshows")+":"), 0, 0, sConstraints, showsbag, showsPanel);
		showsList = new List(getShowsListHeight(), false);
		int row = 1;
		addElement(showsList, .2, 3, 1, 0, row, sConstraints, showsbag, showsPanel);
		Panel showsButtonPanel = new Panel();
		showsButtonPanel.setLayout(new FlowLayout());
		// The shows buttons follow the window's enabled state, not editableCells.
		boolean enabled = isEnabled();
		updateShowsButton = new Button(iniFile.getText("update"));
		updateShowsButton.setEnabled(enabled);
		showsButtonPanel.add(updateShowsButton);
		showShowsButton = new Button(iniFile.getText("show"));
		showShowsButton.setEnabled(enabled);
		showsButtonPanel.add(showShowsButton);
		addElement(showsButtonPanel, 0, 2, sConstraints, showsbag, showsPanel);
		row = addShowBoxes(row, sConstraints, showsbag, showsPanel, editableCells);
      	return showsPanel;
	}

	/**
	 * Method addShowBoxes.
	 * <DT><b>Preconditions: (No precondition)</b>
	 * <DT><b>Postconditions: (No postcondition)</b>
	 * @param _row int
	 * @param sConstraints GridBagConstraints
	 * @param showsbag GridBagLayout
	 * @param showsPanel Panel
	 * @param editableCells boolean
	 * @return int
	 */
	public int addShowBoxes(int _row, GridBagConstraints sConstraints, GridBagLayout showsbag, Panel showsPanel, boolean editableCells) {
		return _row;
	}
  

	/**
	 * Method updateShowsInformation.
	 * <DT><b>Preconditions: (No precondition)</b>
	 * <DT><b>Postconditions: (No postcondition)</b>
	 */
	public void updateShowsInformation(boolean inSwedish) {
		int i,ch,c;
		// A horse that is not yet stored cannot be in any show, so the list is left untouched.
		if (!created) {
			return;
		}
		Show[] shows = Show.getAllShowsSortedByDate(rW.getRegistryName());
		boolean atLeastOneShowAdded = false;
		// The list is rebuilt from scratch on every call, so repeated updates do not duplicate
		// lines.
		showsList.clear();
		for (i = 0; i < shows.length; ++i) {
			Show aShow = shows[i];
			boolean isShowNameAdded = false;
			if (aShow.isHorseSpecificallyEnteredInShow(aHorse)) {
				// "--" goes only between shows, never before the first one.
				if (atLeastOneShowAdded)
					showsList.add("--");						
				showsList.add(aShow.getName());
				isShowNameAdded = true;
				atLeastOneShowAdded = true;
			}
			// A show is also listed when the horse is only in one of its classes. The header is
			// then added the first time a matching class is found.
			for (ch = 0; ch < aShow.getNumberOfChampionships(true); ++ch) {
				Championship championship = (Championship)aShow.getChampionship(ch, true);
				for (c = 0; c < championship.getNumberOfClasses(); ++c) {
					ShowClass cl = championship.getClass(c);
					if (cl.isHorseEnteredInClass(aHorse)) {
						if (!isShowNameAdded) {
							if (atLeastOneShowAdded)
								showsList.add("--");						
							showsList.add(aShow.getName());
							isShowNameAdded = true;
							atLeastOneShowAdded = true;
						}
						Enumeration keys = cl.getJudgementKeys();
						while( keys.hasMoreElements() ) {
							String key = (String)keys.nextElement();
							// A placing below zero becomes "unplaced". For example, getPlacing 0
							// among 12 horses shows "1/12", and -1 shows "unplaced/12".
							int placing = cl.getPlacing(key, aHorse) + 1;
							showsList.add("  " + championship.getName() + " " + cl.getName()
										  + " " + (placing<1?iniFile.getText("unplaced"):placing+"") + "/" + cl.getNumberOfEnteredHorses()
										  + " (" + key + ")");
						}
					}
				}
				// Champion lines are added only under a show header that is already in the list.
				if (isShowNameAdded) {
					if (championship.isHorseChampion(aHorse)) {
						showsList.add("  Champion " + championship.getName());
					}
					if (championship.isHorseChampionR(aHorse)) {
						showsList.add("  Champion R " + championship.getName());
					}
				}
			}
			if (isShowNameAdded) {
				if (aShow.isHorseBestInShow(aHorse)) {
					showsList.add("  BEST IN SHOW");					
				}							
				if (aShow.isHorseBestInShowR(aHorse)) {
					showsList.add("  BEST IN SHOW R");					
				}
			}
		}
	}

	/**
	 * Method addExtraButtonsToButtonPanel.
	 * <DT><b>Preconditions: (No precondition)</b>
	 * <DT><b>Postconditions: (No postcondition)</b>
	 * @param buttonPanel Panel
	 * @param editableCells boolean
	 */
	public void addExtraButtonsToButtonPanel(Panel buttonPanel, boolean editableCells) {
	}
	
	/**
	 * Method createButtonPanel.
	 * <DT><b>Preconditions: (No precondition)</b>
	 * <DT><b>Postconditions: (No postcondition)</b>
	 * @param editableCells boolean
	 * @return Panel
	 */
	public Panel createButtonPanel(boolean editableCells) {
		// The button labels are the keys that action matches: "horseinformation", "photoshows" and
		// "save". A read-only window has no save button.
		Panel buttonPanel = new Panel();
    	buttonPanel.setLayout(new FlowLayout());
    
    	buttonPanel.add(new Button(iniFile.getText("horseinformation")));
    	addExtraButtonsToButtonPanel(buttonPanel, editableCells);
        
    	buttonPanel.add(new Button(iniFile.getText("photoshows")));
    	if (editableCells) {
    		Button saveButton = new Button(iniFile.getText("save"));
    		buttonPanel.add(saveButton);
    	}
    	Button closeButton = new Button(iniFile.getText("close"));
    	buttonPanel.add(closeButton);
    	return buttonPanel;        
  	}
  
}
