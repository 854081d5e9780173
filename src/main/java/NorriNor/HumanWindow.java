/*
 * Abstract AWT window that shows one person's fields in a grid-bag panel. The constructor takes
 * the ini file from the given RegistryWindow and prepares an empty layout. Subclasses then add
 * their field rows and advance row, and must finish by calling addSavePanelAndOpen.
 */
package NorriNor;

import java.awt.Button;
import java.awt.Event;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Panel;
import java.awt.TextField;

public abstract class HumanWindow extends ProgramWindow
{

	protected ProgramIniFile iniFile;

	@Override
	public ProgramIniFile getIniFile(){
	return iniFile;
	}

	protected boolean created = true;
	protected RegistryWindow rW;
	protected TextField nameField;
	protected TextField address1Field;
	protected TextField address2Field;
	protected TextField eMailField;
	protected TextField webbSidaField;
	
	protected boolean editableCells = false;
	
	protected Panel contentPane;

	protected GridBagLayout gridbag;
	protected GridBagConstraints gBConstraints;

	protected int row;
	
	public HumanWindow(RegistryWindow rW)
	{
		
		this.rW = rW;
		this.iniFile = rW.iniFile;
		
		// This runs inside the superclass constructor, so an override executes before the
		// subclass's own fields are initialised and must not depend on them.
		editableCells = isCellsEditable();
		
		contentPane = new Panel();
		gridbag = new GridBagLayout();
		gBConstraints = new GridBagConstraints();
		contentPane.setLayout(gridbag);
		gBConstraints.fill = GridBagConstraints.HORIZONTAL;
		gBConstraints.anchor = GridBagConstraints.NORTHEAST;
	}

	protected void addSavePanelAndOpen()
	{
        // Moves one row below the last field row a subclass added, so the buttons land underneath
        // it.
        row++;
		Panel buttonPanel = new Panel();
		buttonPanel.setLayout(new FlowLayout());
		
		// The save button exists only when cells are editable. Button labels are looked up in the
		// ini file, not hard-coded.
		if (editableCells)
		{
		buttonPanel.add(new Button(iniFile.getText("save")));
		}

		buttonPanel.add(new Button(iniFile.getText("close")));

		// Spans three grid columns; the value stays set on the shared constraints for anything
		// added afterwards.
		gBConstraints.gridwidth = 3;
		addElement(buttonPanel, 1, row, gBConstraints, gridbag, contentPane);	
		add(contentPane);
		setWindowAttributesAndOpen();
	}

	@Override
	public boolean action(Event evt, Object arg)
	{

		if (evt.target.equals(nameField) || evt.target.equals(address1Field) || evt.target.equals(address2Field) || evt.target.equals(eMailField) || evt.target.equals(webbSidaField))
		{
			// Returning true consumes the event, so the superclass never handles actions from
			// these text fields.
			return true;
		}
		return super.action(evt, arg);
	}

	
	@Override
	public void setFocus()
	{
		// created starts true, so name focus happens only after a subclass sets it to false.
		if(!created)
		{
		nameField.requestFocus();

		}
		else
		{
		super.setFocus();
		}

	}
	
	public boolean isCellsEditable()
	{
		return true;
	}
}
