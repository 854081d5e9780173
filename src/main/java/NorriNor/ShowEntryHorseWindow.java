/*
 * Edit window for a horse entered in photo shows, with one card for the horse fields and an owner
 * picker and another with a checkbox per show. The owner picker is filtered by the search field's
 * text and copies the chosen owner into ownerField; save reads ownerField to find the owner. save
 * first compares each show checkbox with the show's stored entry, then validates the name, owner
 * and registration numbers. It then stores the horse and only after that saves each changed show.
 * showBoxesHT is filled by addShowBoxes and read by save, hasUnsavedChanges and
 * updateShowsInformation, so the shows panel must be built before any of those run.
 */
package NorriNor;

import Programs.HorseRegistry;

import java.awt.Button;
import java.awt.Checkbox;
import java.awt.Choice;
import java.awt.Event;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Label;
import java.awt.Panel;
import java.awt.TextField;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

public class ShowEntryHorseWindow extends HorseWindow implements
                                                      ChangeWindow,
                                                      CreateWindow
{
	protected TextField ownerField;
	protected TextField ownerSearchField;
	protected Choice ownerChoice;
	
	/**
	 * Maps an Integer show id to that show's Checkbox. addShowBoxes replaces the whole table each
	 * time it runs.
	 */
	protected Hashtable showBoxesHT;
    
	public ShowEntryHorseWindow(String aHorseName, HorseRegistry rW)
	{
		this (aHorseName, null, null, null, null, rW);
	}
	    
	/**
	 * Returns the panel with the horse information fields
	 */

	public Panel createContentPanel(boolean editableCells)
	{
		Panel contentPane = new Panel();
		
		GridBagLayout gridbag = new GridBagLayout();
		GridBagConstraints gBConstraints = new GridBagConstraints();
		contentPane.setLayout(gridbag);
		gBConstraints.fill = GridBagConstraints.HORIZONTAL;
		gBConstraints.anchor = GridBagConstraints.NORTHEAST;

		// The row number is threaded through the helpers, each called with the row the previous
		// one returned, so the order of these calls sets the vertical layout.
		int row = addNameChoice(1, gBConstraints, gridbag, contentPane, editableCells);
		row = addRegNumberChoices(row, false, gBConstraints, gridbag, contentPane, editableCells);
		row = addBreedChoice(row, gBConstraints, gridbag, contentPane, editableCells);
		row++;
		
		addElement(new Label(iniFile.getText("currentOwner")),
						   1, row, gBConstraints, gridbag, contentPane);
		row++;
		// Not editable by hand: it changes through ownerChoice or setInformation. save looks the
		// owner up from this text.
		ownerField = new TextField("", 6);
		ownerField.setEditable(false);
		ownerField.addFocusListener(this);
		addElement(ownerField,
						   1, row, gBConstraints, gridbag, contentPane);
		// Created before reloadOwnersChoice runs, because that method reads this field's text to
		// filter; the field is placed on the form further down.
		ownerSearchField = new TextField("", 6);
		row++;
		addElement(new Label(iniFile.getText("registeredOwners")),
						   0, row, gBConstraints, gridbag, contentPane);
		
		ownerChoice = new Choice();
		ownerChoice.setEnabled(editableCells);
		reloadOwnersChoice();
		
		addElement(ownerChoice,
						   1, row, gBConstraints, gridbag, contentPane);
		row++;
		addElement(ownerSearchField,
						   1, row, gBConstraints, gridbag, contentPane);
		addElement(new Button(iniFile.getText("searchOwner")),
						   2, row, gBConstraints, gridbag, contentPane);
		
		row = addGenderChoice(row, gBConstraints, gridbag, contentPane, editableCells);
		
		row = addModelFields(row, false, gBConstraints, gridbag, contentPane, editableCells);
		row = addShowExtraModelInformationChoices(row, gBConstraints, gridbag, contentPane, editableCells);
		
		row = addOtherInfoField(row, gBConstraints, gridbag, contentPane, editableCells);
		
		row = addPrivateField(row, gBConstraints, gridbag, contentPane, editableCells);
		
		return contentPane;
	}

	/**
	 * Null when no checkbox was made for that show id.
	 */
	protected Checkbox getShowBox(int id)
	{
		if(showBoxesHT.containsKey(new Integer(id)))
			return (Checkbox) showBoxesHT.get(new Integer(id));
		return null;
	}
	
	@Override
	public int addShowBoxes(int row,
							GridBagConstraints sConstraints,
							GridBagLayout showsbag,
							Panel showsPanel, boolean editableCells)
	{
		// Boxes follow this sort order, laid out three to a row.
		Show[] shows = Show.getAllShowsSortedBySortNr(rW.getRegistryName());

		row+=2;
		
		GridPlace place = new GridPlace(0, row);
		showBoxesHT = new Hashtable();
		for (int i = 0; i<shows.length; i++)
		{
			place = addShowBox(shows[i], place, sConstraints, showsbag, showsPanel);
			row = place.getRow();
		}

		return row;
	}
	
	/**
	 * Places one box and returns the next free cell. Columns run 0 to 2, so a box placed at (2, 5)
	 * returns (0, 6).
	 */
	protected GridPlace addShowBox(Show aShow, GridPlace place, GridBagConstraints gBConstraints, GridBagLayout gridbag, Panel contentPane)
	{
		int column = place.getColumn();
		int row = place.getRow();
		Checkbox showBox = new Checkbox(aShow.getName());
		showBoxesHT.put(new Integer(aShow.getIdNumber()), showBox);
		addElement(showBox, column, row,
				   gBConstraints, gridbag, contentPane);

		column++;

		if (column > 2)
		{
			column = 0;
			row++;
		}
		
		return new GridPlace(column, row);
	}
	
	@Override
	public void addCards(Panel cards, boolean editableCells)
	{
		cards.add(iniFile.getText("horseinformation"), createContentPanel(editableCells));
		cards.add(iniFile.getText("photoshows"), createShowsPanel(editableCells));
	}
	

	public ShowEntryHorseWindow(String aHorseName, Horse father, Horse mother,
				  Owner anOwner, Owner aBreeder, HorseRegistry rW)
	{
		super(rW);
		initInformation(aHorseName, father, mother, anOwner, aBreeder);
	}
	
	/**
	 * After the base fields load, the owner's text is shown in ownerField and selected in the
	 * picker.
	 */
	@Override
	public boolean setInformation(Horse aHorse)
	{
		if (!super.setInformation(aHorse))
		    return false;
		String owner = aHorse.getOwnerString(rW.getRegistryName(), 35);
		ownerField.setText(owner);
		ownerChoice.select(owner);

		return true;
	}

	protected Owner[] getOwnerChoice()
	{
		return Owner.getOwnersSortedByName(rW.getRegistryName());
	}

	/**
	 * Keeps owners whose long string contains the search text, ignoring case; an empty search
	 * keeps them all. Item 0 is always a header, either the no-hits text or the select text with
	 * the hit count, so real owners start at index 1. The action handler relies on this.
	 */
	protected void reloadOwnersChoice()
	{
		ownerChoice.removeAll();
		Owner[] owners = getOwnerChoice();
		
		String text = ownerSearchField.getText().toLowerCase();

		Vector<String> ownersNames = new Vector<String>();
		for (int i = 0; i<owners.length; i++)
		{
			String ownersLongString = owners[i].getLongString(35);
			if (text.length() == 0 || ownersLongString.toLowerCase().indexOf(text) > -1)
				ownersNames.add(ownersLongString);
		}
		if(ownersNames.size() == 0)
			ownerChoice.add(iniFile.getText("nohits"));
		else
			ownerChoice.add(iniFile.getText("selectowner") + " (" + ownersNames.size() + ")");

		for (int i = 0; i<ownersNames.size(); i++)
			ownerChoice.add(ownersNames.elementAt(i));
	}

	/**
	 * Returns an error String on failure, or a Boolean telling whether the name changed. Show
	 * changes are collected first, so a blocked removal stops the save before anything is written.
	 */
	@Override
	public Object save()
	{
		Vector<Show> showsToAddTo = new Vector<Show>();
		Vector<Show> showsToRemoveFrom = new Vector<Show>();
		
		{
			Enumeration keys = showBoxesHT.keys();
			while (keys.hasMoreElements())
			{
				Integer showID = (Integer)keys.nextElement();
				Show aShow = Show.getShowByID(rW.getRegistryName(), showID);
				if (aShow != null)
				{
					Checkbox aBox = (Checkbox) showBoxesHT.get(showID);
					boolean entered = aBox.getState();
					// For a horse not yet created, every show counts as not entered, so only
					// ticked boxes produce changes.
					boolean savedEntered = created ? aShow.isHorseSpecificallyEnteredInShow(aHorse) : false;
					if (entered && !savedEntered)
					{
						// add entry
						showsToAddTo.addElement(aShow);
					}
					else
					{
						// A horse entered in one of the show's classes can't be unticked, and the
						// whole save is refused with that message.
						if (savedEntered && !entered)
						{
							// remove entry
							if (aShow.isHorseEnteredInClass(aHorse))
								return iniFile.getText("cantRemoveHorseInClass");
							else
								showsToRemoveFrom.addElement(aShow);
						}
					}
				}
			}
		}

		String name = nameField.getText();
		if (name.length() == 0)
			return iniFile.getText("nameMandatory");
		
		// The duplicate-name check is skipped when the new name differs from the old one only in
		// case.
		if (!name.equalsIgnoreCase(aHorse.getName()))
		    if (Horse.existsHorseWithName(rW.getRegistryName(), name))
			return iniFile.getText("horseWithThisNameAlreadyExists");
		
		int regNummer1 = 0;
		int regNummer2 = 0;

		Owner owner = Owner.getOwnerFromLongIdString(rW.getRegistryName(), ownerField.getText());
		if (owner == null)
			return iniFile.getText("ownerMissing");

		int gender = genderChoice.getSelectedIndex();
		String modell = modellField.getText();
		
		int regNrStatus = aHorse.getDualRegNrStatus();
				
		int breed = rW.getBreedNumber(breedChoice.getSelectedIndex());

		boolean settingRegNr2 = rW.isSettingRegNo2(regNrStatus, gender, modell, 0);

		int regNr1Field = 0;
		int regNr2Field = 0;

		// regNo1 is always parsed, even when the stored number will be kept instead. regNo2 is
		// parsed only when it will be set, so a non-numeric regNo2 field is otherwise ignored.
		try
		{
			regNr1Field = Integer.parseInt(regNo1Field.getText());
			if (settingRegNr2)
				regNr2Field = Integer.parseInt(regNo2Field.getText());
		}
		catch (Exception e)
		{
			return iniFile.getText("regnoMustInteger");
		}
		
		// When regNo1 is set, a status of 0 becomes 1 and 2 becomes 3, and other values stay.
		// Otherwise the stored regNo1 is kept and the status becomes 2.
		if (rW.isSettingRegNo1(regNrStatus, gender, modell, 0))
		{
			regNummer1 = regNr1Field;
				
			String error = rW.controlRegNr1(regNummer1, rW.getRegisterYear() + "", gender, breed, modell, 0, rW.getRegNr1(aHorse), aHorse.getName(), "xx", aHorse.getIdNumber());
			if (error != null)
				return error;
			
			if (regNrStatus == 0)
				regNrStatus = 1;
			else if (regNrStatus == 2)
				regNrStatus = 3;
		}
		else
		{
			regNummer1 = aHorse.getRegNummer1();
			regNrStatus = 2;
		}

		if (settingRegNr2)
		{
			regNummer2 = regNr2Field;
			
			String error = rW.controlRegNr2(regNummer2, rW.getRegisterYear() + "", gender, breed, modell, 0, rW.getRegNr2(aHorse), aHorse.getName(), aHorse.getIdNumber());
			if (error != null)
				return error;
		}
		else
			regNummer2 = aHorse.getRegNummer2();

		// Unlike the duplicate check this comparison is case-sensitive, so a case-only rename also
		// returns true.
		boolean forceReloadIfSuccessfull = !name.equals(aHorse.getName());

		// The model size and type choices may be absent; index 0 is stored in that case.
		int size = modelSizeChoice == null ? 0 : modelSizeChoice.getSelectedIndex();
		int type = modelTypeChoice == null ? 0 : modelTypeChoice.getSelectedIndex();
		
		aHorse.setShowEntryHorseInformation(name, getIDNumberForSaving(),
								 regNummer1, regNummer2, true,
								 rW.getRegisterYear() + "", regNrStatus,
								 gender, breed, modell,
								 imageField.getText(), otherField.getText(), privateField.getText(),
								 owner, size, type, hasFoalModelBox != null ? hasFoalModelBox.getState() : false, showsInShowsBox.getState());

		// The horse is saved before any show. If a show save then fails, the horse and the shows
		// already saved stay saved, and the remaining shows are skipped.
		String errorString = runSaveMethod();
		
		if (errorString != null)
			return errorString;

		for (int i = 0; i<showsToAddTo.size(); i++)
		{
			Show aShow = showsToAddTo.elementAt(i);
			aShow.specificallyEnterHorse(aHorse);
			errorString = runSaveMethod(aShow);
			if (errorString != null)
				return errorString;
		}
				
		for (int i = 0; i<showsToRemoveFrom.size(); i++)
		{
			Show aShow = showsToRemoveFrom.elementAt(i);
			aShow.specificallyRemoveHorse(aHorse);
			errorString = runSaveMethod(aShow);
			if (errorString != null)
				return errorString;
		}
				

		return new Boolean(forceReloadIfSuccessfull);
	}
	
	public String runSaveMethod(Show aShow)
	{
		return aShow.save(rW.getRegistryName(), rW.getRegistryFolder());
	}
	
	/**
	 * Compares by identity against every show checkbox.
	 */
	private boolean isTargetShowCheckButton(Object target)
	{
		Enumeration en = showBoxesHT.elements();
		while (en.hasMoreElements())
			if (en.nextElement() == target)
				return true;
		return false;
	}
	
	@Override
	public boolean action(Event evt, Object arg)
	{
		// Pressing Enter in the search field, or the search button (matched by its label text),
		// re-filters the picker.
		if (evt.target.equals(ownerSearchField) || arg.equals(iniFile.getText("searchOwner")))
		{
			reloadOwnersChoice();
			repaint();
			return true;
		}
		// Choosing the header item clears the owner text, so save will then report the owner as
		// missing.
		if (evt.target.equals(ownerChoice))
		{
			if (ownerChoice.getSelectedIndex() == 0)
				ownerField.setText("");
			else
				ownerField.setText(ownerChoice.getSelectedItem());
				
			repaint();
			return true;
		}
		// If the typed text is not an item, the picker may stay on another entry, so it is reset
		// to the header at index 0.
		if (evt.target.equals(ownerField))
		{
			String owner = ownerField.getText();
			ownerChoice.select(owner);
			if (!ownerChoice.getSelectedItem().equals(owner))
				ownerChoice.select(0);
			repaint();
			return true;
		}
		// Clicks on show boxes are handled here and not passed to the base class.
		if (isTargetShowCheckButton(evt.target))
		{
			repaint();
			return true;
		}
		
		return super.action(evt, arg);
	}

	/**
	 * Compares with the show's stored entry whether or not the horse is created, and returns true
	 * on the first difference.
	 */
	protected boolean hasMadeChangesToEnteredShows()
	{
		Enumeration keys = showBoxesHT.keys();
		while (keys.hasMoreElements())
		{
			Integer showID = (Integer)keys.nextElement();
			Show aShow = Show.getShowByID(rW.getRegistryName(), showID);
			if (aShow != null)
			{
				Checkbox aBox = (Checkbox) showBoxesHT.get(showID);
				boolean isEntered = aBox.getState();
				boolean isActuallyEntered = aShow.isHorseSpecificallyEnteredInShow(aHorse);
				if (isEntered && !isActuallyEntered)
					return true;
				else if (isActuallyEntered && !isEntered)
					return true;
			}
		}
		return false;
	}
				
	
	@Override
	public boolean hasUnsavedChanges()
	{
		if (super.hasUnsavedChanges())
			return true;
		if (hasMadeChangesToEnteredShows())
			return true;
		// Beyond the base fields and the show boxes, a change counts when the owner text differs
		// from the stored owner string.
		return !hasEqualValue(ownerField.getText(), aHorse.getOwnerString(rW.getRegistryName(), 35));
	}

	/**
	 * Does nothing until the horse is created. Each box shows the stored entry and is disabled
	 * once the show is publicized or the horse is in one of its classes. Lookup is by id, so the
	 * date order used here does not need to match the layout order.
	 */
	@Override
	public void updateShowsInformation(boolean inSwedish)
	{
		if (!created)
			return;
		
		super.updateShowsInformation(inSwedish);
		
		Show[] shows = Show.getAllShowsSortedByDate(rW.getRegistryName());
		for (int i = 0; i<shows.length; i++)
		{
			Show aShow = shows[i];
			Checkbox showBox = getShowBox(aShow.getIdNumber());
			if (showBox != null)
			{
				boolean entered = aShow.isHorseSpecificallyEnteredInShow(aHorse);
				boolean inClass = entered ? aShow.isHorseEnteredInClass(aHorse) : false;
				showBox.setState(entered);
				showBox.setEnabled(!aShow.getPublicized() && !inClass);
			}
		}
	}
}
