/*
 * AWT window for viewing and editing an owner in a horse registry, adding stud farm names, web
 * page, export country and breeder, owner and active flags to the generic owner window.
 * createContentPanel and createHorsesPanel build the fields, and setInformation copies an owner
 * into them. save checks the fields and writes them back to the owner before running the save
 * routine. The horses list shows either the horses owned by or the horses bred by this owner,
 * depending on the check box, and the add button opens a new horse window with this owner filled
 * in as owner or as breeder.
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

public class RegistryOwnerWindow extends OwnerWindow implements ChangeWindow, CreateWindow
	{
	protected TextField exportLandField;
	protected TextField activeStudNamesField;
	protected TextField retiredStudNamesField;
	
	protected Checkbox isBreederBox;
	protected Checkbox isActiveBox;
	protected Checkbox isOwnerBox;

	protected Checkbox showBredByCheck;
	
	/**
	 * Adds labelled rows one below another by advancing the shared row counter; the helpers for
	 * name, address, e-mail and private info return the row they finished on. editableCells
	 * decides whether the user may type into the fields.
	 */
	public Panel createContentPanel(boolean editableCells)
		{
		row=setNameLabel(1,gBConstraints,gridbag,contentPane);
		row++;
		addElement(new Label(iniFile.getText("studfarm")),0,row, gBConstraints, gridbag, contentPane);
		activeStudNamesField=new TextField("",30);
		activeStudNamesField.addFocusListener(this);
		activeStudNamesField.setEditable(editableCells);
		addElement(activeStudNamesField,1,row, gBConstraints, gridbag, contentPane);
		row++;
		addElement(new Label(iniFile.getText("retiredStudfarm")),0,row, gBConstraints, gridbag, contentPane);
		retiredStudNamesField=new TextField("",30);
		retiredStudNamesField.addFocusListener(this);
		retiredStudNamesField.setEditable(editableCells);
		addElement(retiredStudNamesField,1,row, gBConstraints, gridbag, contentPane);
		row++;
		addElement(new Label(iniFile.getText("regId")),0,row, gBConstraints, gridbag, contentPane);
		shortIdField=new TextField("",30);
		shortIdField.addFocusListener(this);
		shortIdField.setEditable(editableCells);
		addElement(shortIdField,1,row, gBConstraints, gridbag, contentPane);
		row=setAdressFields(row,gBConstraints, gridbag, contentPane);
		row=setEmailField(row,gBConstraints, gridbag, contentPane);
		row++;
		addElement(new Label(iniFile.getText("webpage")),0,row, gBConstraints, gridbag, contentPane);
		webbSidaField=new TextField("",30);
		webbSidaField.addFocusListener(this);
		webbSidaField.setEditable(editableCells);
		addElement(webbSidaField,1,row, gBConstraints, gridbag, contentPane);
		row++;
		isBreederBox=new Checkbox(iniFile.getText("listAsBreeder"));
		isBreederBox.setEnabled(editableCells);
		addElement(isBreederBox,0,row, gBConstraints, gridbag, contentPane);
		isOwnerBox=new Checkbox(iniFile.getText("listAsOwner"));
		isOwnerBox.setEnabled(editableCells);
		addElement(isOwnerBox,1,row, gBConstraints, gridbag, contentPane);
		row++;
		isActiveBox=new Checkbox(iniFile.getText("listAsActive"));
		isActiveBox.setEnabled(editableCells);
		addElement(isActiveBox,0,row, gBConstraints, gridbag, contentPane);
		row++;
		addElement(new Label(iniFile.getText("exportCountry")),0,row, gBConstraints, gridbag, contentPane);
		exportLandField=new TextField("",30);
		exportLandField.addFocusListener(this);
		exportLandField.setEnabled(editableCells);
		addElement(exportLandField,1,row, gBConstraints, gridbag, contentPane);
		row=setPrivateInfoField(row,gBConstraints, gridbag, contentPane);
		return contentPane;
		}

	public Panel createHorsesPanel(boolean editableCells)
		{
		Panel horsesPanel=new Panel();
		GridBagLayout horsesbag=new GridBagLayout();
		GridBagConstraints horsesBConstraints=new GridBagConstraints();
		horsesPanel.setLayout(horsesbag);
		horsesBConstraints.fill=GridBagConstraints.HORIZONTAL;
		horsesBConstraints.anchor=GridBagConstraints.NORTHEAST;
		addElement(new Label(iniFile.getText("horses")+":"),0,0, horsesBConstraints, horsesbag, horsesPanel);
		// Ten visible rows with single selection, filled by updateHorsesInformation.
		horsesList=new List(10,false);
		addElement(horsesList,0,1, horsesBConstraints, horsesbag, horsesPanel);
		Panel horsesButtonPanel=new Panel();
		horsesButtonPanel.setLayout(new FlowLayout());
		showBredByCheck=new Checkbox(iniFile.getText("showBredBy"));
		horsesButtonPanel.add(showBredByCheck);
		// The buttons carry no listeners; action recognises them by comparing the event argument
		// with their translated labels.
		horsesButtonPanel.add(new Button(iniFile.getText("update")));
		horsesButtonPanel.add(new Button(iniFile.getText("add")));
		horsesButtonPanel.add(new Button(iniFile.getText("show")));
		addElement(horsesButtonPanel,0,2, horsesBConstraints, horsesbag, horsesPanel);
		return horsesPanel;
		}

	public RegistryOwnerWindow(String titel, String aName, RegistryWindow rW)
		{
		super(titel, aName, rW);
		}

	public boolean setInformation(Owner anOwner)
		{
		// The extra fields are filled only after the superclass accepts the owner.
		if(!super.setInformation(anOwner))
			return false;
		webbSidaField.setText(owner.getWebbSida());
		exportLandField.setText(owner.getExportLand());
		activeStudNamesField.setText(owner.getActiveStudNames());
		retiredStudNamesField.setText(owner.getRetiredStudNames());
		isBreederBox.setState(owner.isBreeder());
		isActiveBox.setState(owner.isActive());
		isOwnerBox.setState(owner.isOwner());
		return true;
		}

	
	public int requestedHeight()
		{
		return 350;
		}

	
	public int requestedWidth()
		{
		return 550;
		}

	
	public String save()
		{
		String name=nameField.getText();
		if(name.length()==0)
			return iniFile.getText("nameMandatory");
		// A name already used by another owner is rejected. It is compared without case against
		// this owner's own name, so an owner may keep its current name.
		if(Owner.existsOwnerWithName(rW.getRegistryName(), name) && !name.equalsIgnoreCase(owner.getName()))
			return iniFile.getText("ownerAlreadyExists");
		
		String webbSida=webbSidaField.getText();
		if(webbSida!=null && webbSida.length()>0 && !webbSida.startsWith("http://"))
			return iniFile.getText("webpageMustStartWith");
		
		// The trailing three flags and the number are always passed as false and 0 from this
		// window.
		owner.setInformation(name,getIDNumberForSaving(),address1Field.getText(),address2Field.getText(),eMailField.getText(),webbSidaField.getText(),exportLandField.getText(),activeStudNamesField.getText(),retiredStudNamesField.getText(),shortIdField.getText(),isBreederBox.getState(),isOwnerBox.getState(),isActiveBox.getState(),privateInfoField.getText(),false,false,false,0);
		return runSaveMethod();
		}

	
	public boolean	action(Event evt, Object arg)
		{
		// Adding a horse requires a saved owner. With the check box off, the owner goes into the
		// new horse as its owner and must be flagged as owner; with it on, the owner goes in as
		// breeder and must be flagged as breeder.
		if(arg.equals(iniFile.getText("add")))
			{
			if(!created)
				ErrorDialog.showError(this,iniFile.getText("objectMustBeSavedToAddHorses"));
			else
				{
				if(!showBredByCheck.getState())
					{
					if(owner.isOwner())
						((HorseRegistry)rW).getCreateNewWindow(this.owner,null);
					else
						ErrorDialog.showError(this,iniFile.getText("ownerMustBeMarkedAsOwnerToHaveOwnedHorses"));
					}
				else
					{
					if(owner.isBreeder())
						((HorseRegistry)rW).getCreateNewWindow(null,this.owner);
					else
						ErrorDialog.showError(this,iniFile.getText("ownerMustBeMarkedAsBreederToHaveBredHorses"));
					}
				}
			repaint();
			return true;
			}
		else if(evt.target.equals(showBredByCheck))
			{
			updateHorsesInformation(true);
			repaint();
			return true;
			}
		else if(evt.target.equals(this.exportLandField) || evt.target.equals(this.activeStudNamesField) ||
				evt.target.equals(this.retiredStudNamesField) || evt.target.equals(this.isBreederBox) ||
				evt.target.equals(this.isActiveBox) || evt.target.equals(this.isOwnerBox))
			return true;
		return super.action(evt,arg);
		}

	public boolean hasUnsavedChanges()
		{
		if(super.hasUnsavedChanges())
			return true;
		// The stored web page may be null while the field shows an empty string, so null is turned
		// into an empty string and an untouched field does not count as a change.
		String webbSida=owner.getWebbSida();
 		if(webbSida==null)
 			webbSida="";
		if(!activeStudNamesField.getText().equals(owner.getActiveStudNames()) || !retiredStudNamesField.getText().equals(owner.getRetiredStudNames()) ||
				!webbSidaField.getText().equals(webbSida) ||
				!exportLandField.getText().equals(owner.getExportLand()) || isBreederBox.getState()!=owner.isBreeder() ||
				isOwnerBox.getState()!=owner.isOwner() || isActiveBox.getState()!=owner.isActive())
			return true;
		return false;
		}
	
	public void updateHorsesInformation(boolean showRegNrForUnregistered)
		{
		if(!created)
			return;
		Horse[] horses;
		// The check box chooses between horses owned by and horses bred by this owner, both sorted
		// by name.
		if(!showBredByCheck.getState())
			horses=Horse.getHorsesSortedByNameOwnedBy(rW.getRegistryName(), false,owner);
		else
			horses=Horse.getHorsesSortedByNameBredBy(rW.getRegistryName(), false,owner);
		// The list is rebuilt from scratch, and each line holds the horse name, a comma and its
		// registration numbers.
		horsesList.clear();
		for(int i=0;i<horses.length;i++)
			horsesList.add(horses[i].getName()+", "+rW.getRegNumbers(horses[i]));
		}
	}
