/*
 * Extends the owner edit window for a live-show registry with novice, sending and paid checkboxes,
 * a cost field and an extra card that lists the shows the owner's horses are entered in. addPanels
 * adds that card after the inherited ones. setInformation fills the extra fields and rebuilds the
 * shows list, and save checks the name and cost before passing every value to the owner and
 * running the inherited save. action handles the shows list and its buttons, and hasUnsavedChanges
 * compares the extra fields with the stored owner. The horse and show lists are filled only once
 * the window is marked created.
 */
package NorriNor;

import Programs.HorseRegistry;

import java.awt.Button;
import java.awt.Checkbox;
import java.awt.Event;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Label;
import java.awt.List;
import java.awt.Panel;
import java.awt.TextField;
import java.util.Enumeration;

public class LiveshowOwnerWindow extends OwnerWindow implements ChangeWindow, CreateWindow {
	protected Checkbox isNoviceBox;
	protected Checkbox isSendingBox;
	protected Checkbox isPaidBox;
	protected TextField costField;
	protected Button updateShowsButton;
	protected Button showShowsButton;
	protected List showsList;

	public void addPanels(boolean editableCells) {
		super.addPanels(editableCells);
		
		// The shows card is added after the inherited cards and is registered under the same
		// localized "photoshows" text that heads it.
		cards.add(iniFile.getText("photoshows"),createShowsPanel(editableCells)); 
	}

	public Panel createShowsPanel(boolean editableCells) {
		Panel showsPanel = new Panel();
		GridBagLayout showsbag = new GridBagLayout();
    GridBagConstraints sConstraints = new GridBagConstraints();
    showsPanel.setLayout(showsbag);
		sConstraints.fill = GridBagConstraints.HORIZONTAL;
    sConstraints.anchor = GridBagConstraints.NORTHEAST;
		addElement(new Label(iniFile.getText("photoshows")+":"), 0,0, sConstraints, showsbag, showsPanel);

		showsList = new List(10, false);
		int y = 1;
		addElement(showsList ,0.2, 3, 1,0,y,sConstraints, showsbag, showsPanel);

		Panel showsButtonPanel = new Panel();
    showsButtonPanel.setLayout(new FlowLayout());
		// Both buttons follow the window's own enabled state rather than editableCells, so they
		// stay usable when the cells are read-only.
		boolean enabled = isEnabled();
    updateShowsButton = new Button(iniFile.getText("update"));
    updateShowsButton.setEnabled(enabled);
    showsButtonPanel.add(updateShowsButton); 
    showShowsButton = new Button(iniFile.getText("show"));
    showShowsButton.setEnabled(enabled);
    showsButtonPanel.add(showShowsButton); 
		addElement(showsButtonPanel, 0, 2, sConstraints, showsbag, showsPanel);

		return showsPanel;
	}

	public Panel createContentPanel(boolean editableCells) {
		// The rows are laid out top to bottom through the shared row counter, which each set…
		// helper receives and returns.
		row = setNameLabel(1, gBConstraints, gridbag, contentPane);
		row++;

    addElement(new Label(iniFile.getText("initials")), 0, row, gBConstraints, gridbag, contentPane);
		shortIdField = new TextField("", 30);
		shortIdField.addFocusListener(this);
		shortIdField.setEditable(editableCells);
		addElement(shortIdField, 1, row, gBConstraints, gridbag, contentPane);

		row = setAdressFields(row, gBConstraints, gridbag, contentPane);
		row = setEmailField(row, gBConstraints, gridbag, contentPane);

		row++;

    // The "paid" label goes in column 1, above the cost field; the paid checkbox goes in column 0
    // of the next row.
    addElement(new Label(iniFile.getText("paid")), 1, row, gBConstraints, gridbag, contentPane);
		row++;

		isPaidBox = new Checkbox(iniFile.getText("paid"));
		isPaidBox.setEnabled(editableCells);
    addElement(isPaidBox, 0, row, gBConstraints, gridbag, contentPane);

		costField = new TextField("",15); 
		costField.addFocusListener(this);
		costField.setEditable(editableCells);
		addElement(costField, 1, row, gBConstraints, gridbag, contentPane);
		row++;

		isNoviceBox = new Checkbox(iniFile.getText("novice"));
		isNoviceBox.setEnabled(editableCells);
    addElement(isNoviceBox, 0, row, gBConstraints, gridbag, contentPane);

		isSendingBox = new Checkbox(iniFile.getText("sends"));
		isSendingBox.setEnabled(editableCells);
    addElement(isSendingBox, 1, row, gBConstraints, gridbag, contentPane);


		row = setPrivateInfoField(row, gBConstraints, gridbag, contentPane);
		return contentPane;
	}


  public Panel createHorsesPanel(boolean editableCells) {
		Panel horsesPanel = new Panel();
		GridBagLayout horsesbag = new GridBagLayout();
    GridBagConstraints horsesBConstraints = new GridBagConstraints();
    horsesPanel.setLayout(horsesbag);
		horsesBConstraints.fill = GridBagConstraints.HORIZONTAL;
    horsesBConstraints.anchor = GridBagConstraints.NORTHEAST;
		addElement(new Label(iniFile.getText("horses")+":"), 0,0, horsesBConstraints, horsesbag, horsesPanel);

		// These buttons keep no field references; action recognizes them by their label text, for
		// example the localized "add".
		horsesList = new List(10, false);
		addElement(horsesList,0,1,horsesBConstraints, horsesbag, horsesPanel);

		Panel horsesButtonPanel = new Panel();
    horsesButtonPanel.setLayout(new FlowLayout());
    horsesButtonPanel.add(new Button(iniFile.getText("update"))); 
    horsesButtonPanel.add(new Button(iniFile.getText("add"))); 
    horsesButtonPanel.add(new Button(iniFile.getText("show"))); 
		addElement(horsesButtonPanel, 0, 2, horsesBConstraints, horsesbag, horsesPanel);

		return horsesPanel;
	}


	public LiveshowOwnerWindow(String titel, String aName, RegistryWindow rW) {
		super(titel, aName, rW);
	}

	public boolean setInformation(Owner anOwner) {
		if (!super.setInformation(anOwner))
			return false;

		// These lines run only if the inherited setInformation accepted the owner. The shows list
		// uses the Swedish-language setting from iniFile.
		isNoviceBox.setState(owner.isNovice());
		isSendingBox.setState(owner.isSending());
		isPaidBox.setState(owner.hasPaid());
		costField.setText(""+owner.getCost());
		updateShowsInformation(iniFile.getShowLanguageSwedish());
		return true;
	}

	public int requestedHeight() {
		return 320;
	}

	public int requestedWidth() {
		return 550;
	}

	/**
	 * Returns a localized error text when validation fails, otherwise the result of runSaveMethod.
	 * A name already in use is rejected unless it equals the current owner's name ignoring case,
	 * so renaming "Anna" to "ANNA" passes. The cost must parse as an integer: "150" gives 150,
	 * while "150kr" or an empty field returns the costMustBeIntegers text.
	 */
	public String save() {
		String name = nameField.getText();
		if (name.length() == 0)
			return iniFile.getText("nameMandatory");
		if (Owner.existsOwnerWithName(rW.getRegistryName(), name) && !name.equalsIgnoreCase(owner.getName()))
			return iniFile.getText("ownerAlreadyExists"); 
		int cost = 0;
		try {
  	  cost = new Integer(costField.getText()).intValue();
		} catch (Exception e) {
			return iniFile.getText("costMustBeIntegers"); 
		}
		// The four empty strings and the three fixed booleans are passed whatever the form holds;
		// only the last four arguments carry the live-show fields.
		owner.setInformation(
			name,
			getIDNumberForSaving(),
			address1Field.getText(),
			address2Field.getText(),
			eMailField.getText(),
			"",
			"",
			"",
			"",
			shortIdField.getText(),
			false,
			true,
			false,
			privateInfoField.getText(),
			isNoviceBox.getState(),
			isSendingBox.getState(),
			isPaidBox.getState(),
			cost);
		return runSaveMethod();
	}

	// evt is the action event; arg is the labelText of the component that received the action
  public boolean action(Event evt, Object arg) {
    // Matches the localized label text. A horse can be added only to an owner that has been saved,
    // and rW is cast to HorseRegistry to open its create window for this owner.
    if (arg.equals(iniFile.getText("add"))) {
			if (!created)
				ErrorDialog.showError(this, iniFile.getText("objectMustBeSavedToAddHorses")); 
			else
				((HorseRegistry)rW).getCreateNewWindow(owner, null);
			repaint();
			return true;
		}
    if (evt.target.equals(showsList) || evt.target.equals(showShowsButton)) {
			int selected = showsList.getSelectedIndex();
			if (selected != -1) {
				// The selection may be an indented entry line, so the loop walks upward to the
				// nearest line that starts with neither two spaces nor "--". For example,
				// selecting index 3 under a show header at index 1 checks 3, 2 and then 1. If no
				// show is found under that name, the search continues to earlier headers.
				for (int i = selected; i >= 0; i--) {
					String aName = showsList.getItem(i);
					if (!aName.startsWith("  ") && !aName.startsWith("--")) {
						Show aShow = Show.getShowByName(rW.getRegistryName(), aName);
						if (aShow != null) {
							new ShowWindow(aName, hR, hR.isLiveshow(), false);
							break;
						}
					}
				}
			} else
				ErrorDialog.showError(this, iniFile.getText("objectMustBeSelectedToBeShown")); 
			repaint();
			return true;
			
		} else if (evt.target.equals(updateShowsButton)) {
			updateShowsInformation(iniFile.getShowLanguageSwedish());
			repaint();
			return true;
		} else if (evt.target.equals(isNoviceBox) || evt.target.equals(isPaidBox) || evt.target.equals(isSendingBox) || evt.target.equals(costField)) {
			return true;
		}
    return super.action(evt, arg);
  }

	public boolean hasUnsavedChanges() {
		if (super.hasUnsavedChanges())
			return true;
		// An unparseable cost leaves 0, so text "abc" is compared as 0 and reports no change when
		// the stored cost is 0.
		int cost = 0;
		try {
  	  cost = new Integer(costField.getText()).intValue();
		} catch (Exception e) {
		}
		if (isNoviceBox.getState() != owner.isNovice())
			return true;
		if (isPaidBox.getState() != owner.hasPaid())
			return true;
		if (isSendingBox.getState() != owner.isSending())
			return true;
		if (cost != owner.getCost())
			return true;
		return false;
	}

	public void updateHorsesInformation(boolean showRegNrForUnregistered) {
		if (!created) return;
		// horsesList gets one line per owned horse, in the order Horse returns them, each
		// formatted as name, comma and registration numbers.
		Horse[] horses = Horse.getHorsesSortedByNameOwnedBy(rW.getRegistryName(), false, owner);
		horsesList.clear();
		for (int i = 0; i < horses.length; i++)
			horsesList.add(horses[i].getName()+", "+rW.getRegNumbers(horses[i]));
	}

	public void updateShowsInformation(boolean inSwedish) {
		if (!created) return;
		// The result is a flat list: each show name, followed by indented entries for every owned
		// horse that is specifically entered in that show. The count restarts for each show.
		Show[] shows = Show.getAllShowsSortedByDate(rW.getRegistryName());
		Horse[] horses = Horse.getHorsesSortedByNameOwnedBy(rW.getRegistryName(), false, owner);
		showsList.clear();
		for (int i = 0; i < shows.length; i++) {
			Show aShow = shows[i];
			showsList.add(aShow.getName()); 
			int count = 0;
			for (int j = 0; j < horses.length; j++) {
				Horse aHorse = horses[j];
				if (aShow.isHorseSpecificallyEnteredInShow(aHorse)) {
					boolean horseAddedToShow = false;
					// Each class the horse is entered in adds one line per judgement key.
					// getPlacing is zero-based, so 1 is added: a value of 0 shows as "1/12" in a
					// 12-horse class. A sum below 1 shows the "unplaced" text.
					for (int ch = 0; ch < aShow.getNumberOfChampionships(true); ch++) {
						Championship championship = (Championship)aShow.getChampionship(ch, true);
						for (int c = 0; c < championship.getNumberOfClasses(); c++) {
							ShowClass cl = championship.getClass(c);
							if (cl.isHorseEnteredInClass(aHorse)) {
								horseAddedToShow = true;
								for (Enumeration keys = cl.getJudgementKeys(); keys.hasMoreElements(); ) {
									String key = (String)keys.nextElement();
									int placing = cl.getPlacing(key, aHorse) + 1;
									showsList.add("  " + (++count) + ") " +
										  aHorse.getRegNummer1() + ". " +
											aHorse.getName() + " - " +
											cl.getName() + " " +
											(placing < 1 ? iniFile.getText("unplaced") : ""+(placing))+ 
											"/" + cl.getNumberOfEnteredHorses()+ 
											" (" + key + ")");
								}
							}
						}
					}
					// A horse entered in the show but in no class still gets an entry line, ending
					// in " -".
					if (!horseAddedToShow)
						showsList.add("  " + (++count) + ") " +
							  aHorse.getRegNummer1() + ". " +
								aHorse.getName() + " -");
				}
			}
		} 
	}


}
