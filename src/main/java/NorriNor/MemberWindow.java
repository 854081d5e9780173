/*
 * Builds an AWT form for creating or editing one Member, then loads a member into it and saves the
 * form back. The constructor lays out labelled rows on the grid bag and fills the lookup choices,
 * then hands a new or looked-up member to setInformation. Membership periods and the card date are
 * edited on a deep copy: the periods dropdown picks which period the start and end choices show,
 * and that period is written back into the copy whenever the selection changes and again on save.
 * save checks the name, web page and points, copies every field and the membership copy into the
 * member, then creates or saves it; action sends the Save button and the periods dropdown there
 * and consumes events from the other inputs.
 */
package NorriNor;

import java.awt.Checkbox;
import java.awt.Choice;
import java.awt.Event;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Label;
import java.awt.Panel;
import java.awt.TextArea;
import java.awt.TextField;

/**
 * The window that handles the treatment of a member.
 */
public class MemberWindow extends HumanWindow implements ChangeWindow, CreateWindow {
  static final long serialVersionUID = 0L;
	
	/** The member that the window is handling. */
	protected Member member; 

	/**
	 * Working membership taken from the member with deepCopy in setInformation. Period and card
	 * edits go here, and the member only receives it through member.setInformation in save, after
	 * every check has passed.
	 */
	protected Membership membershipCopy;
	/**
	 * Info string of the period whose start and end are shown in the two issue choices, or the
	 * new-period label when that entry is shown. saveCurrentPeriod uses it to choose between
	 * adding a period and replacing one.
	 */
	protected String currentMembershipPeriod;
	
	/** @name Member information
	*	Choices for the member information. 
	*/
	//@{
	protected Checkbox nameInMHNBox, nameOnWebBox;
	/**
	 * save stores the selected index, not the text, so the items must stay in the order given by
	 * MemberRegistryMain.getLandskap.
	 */
	protected Choice landskapChoice;
	protected TextField tfnNrField;
	protected Checkbox tfnInMHNBox;
	protected Checkbox eMailInMHNBox, eMailOnWebBox;
	/**
	 * Item i is the text for i halves, so the selected index is itself the count that save stores.
	 */
	protected Choice halvesOfFreeAdChoice;
	protected TextField pointsField, pointsInfoField, birthdayInfoField, otherInfoField;
	/**
	 * statusChoice is stored by index like landskapChoice. familjeMedlemChoice holds a leading
	 * no-family entry followed by member names. The card choice has one more leading entry than
	 * the start and end choices.
	 */
	protected Choice statusChoice, familjeMedlemChoice, membershipPeriodsChoice, 
				  currentMembershipEndChoice, currentMembershipStartChoice,
				  currentMedlemskortChoice;
	protected TextArea swePresentationArea, engPresentationArea;
	//@}
	
	public static String newPeriodLabel(boolean languageSwedish) {
		// Text of the extra last entry in the periods dropdown, added only when cells are
		// editable. Selecting it means the start and end choices describe a period still to be
		// added.
		return ProgramUtils.getText("newPeriod", languageSwedish);
	}
		  
	/**
	 * Constructs a window for handling a member.
	 * @param titel  	The title of the window.
	 * @param aName		The name of the member about to be handled, if this is a new 
	 * 					 member, the name should be null, if an old member the name should be
	 * 					 the complete name of the member.
	 * @param rW		The registry window that opened this window.
	 */
	public MemberWindow(String titel, String aName, RegistryWindow rW) {
		super(rW);
		
		// Each section increments row before adding, so its label goes in column 0, its field in
		// column 1 and any checkboxes or choice in column 2 on the same grid row.
		row = 1;

		/* Name and information about the visibility of the member. */
		addElement(new Label(iniFile.getText("name")), 0, row, gBConstraints, gridbag, contentPane);
		nameField = new TextField("", 30);
		nameField.setEditable(editableCells);
		nameField.addFocusListener(this);
		addElement(nameField, 1, row, gBConstraints, gridbag, contentPane);
		Panel namePanel = new Panel();
		namePanel.setLayout(new FlowLayout());
		nameInMHNBox = new Checkbox(iniFile.getText("inMHN"));
		nameInMHNBox.setEnabled(editableCells);
		namePanel.add(nameInMHNBox);
		nameOnWebBox = new Checkbox(iniFile.getText("onWeb"));
		nameOnWebBox.setEnabled(editableCells);
		namePanel.add(nameOnWebBox);
		addElement(namePanel, 2, row, gBConstraints, gridbag, contentPane);

		/* Address. */
		++row;
		addElement(new Label(iniFile.getText("adress")), 0, row, gBConstraints, gridbag, contentPane);
		address1Field = new TextField("", 30);
		address1Field.addFocusListener(this);
		address1Field.setEditable(editableCells);
		addElement(address1Field, 1,row, gBConstraints, gridbag, contentPane);
		/* Landskap info */
		landskapChoice = new Choice(); landskapChoice.setEnabled(editableCells);			
		// One item per landskap, in the display language that iniFile is set to.
		for (int i = 0; i < MemberRegistryMain.getNumberOfLandskap(); i++) {
			landskapChoice.addItem(MemberRegistryMain.getLandskap(i, iniFile.getShowLanguageSwedish()));
		}
		addElement(landskapChoice, 2, row, gBConstraints, gridbag, contentPane);

		/* Second address line. */
		++row;
		address2Field = new TextField("", 30);
		address2Field.addFocusListener(this);
		address2Field.setEditable(editableCells);
		addElement(address2Field, 1,row, gBConstraints, gridbag, contentPane);

		/* Telephone (or mobile) number. */
		++row;
		addElement(new Label(iniFile.getText("phonenumber")), 0, row, gBConstraints, gridbag, contentPane);
		tfnNrField = new TextField("", 30);
		tfnNrField.addFocusListener(this);
		tfnNrField.setEditable(editableCells);
		addElement(tfnNrField, 1, row, gBConstraints, gridbag, contentPane);
		tfnInMHNBox = new Checkbox(iniFile.getText("inMHN"));
		tfnInMHNBox.setEnabled(editableCells);
		addElement(tfnInMHNBox, 2, row, gBConstraints, gridbag, contentPane);

		/* E-mail information. */
		++row;
		addElement(new Label(iniFile.getText("email") + ":"), 0, row, gBConstraints, gridbag, contentPane);
		eMailField = new TextField("", 30);
		eMailField.addFocusListener(this);
		eMailField.setEditable(editableCells);
		addElement(eMailField, 1,row, gBConstraints, gridbag, contentPane);
		Panel eMailPanel = new Panel();
		eMailPanel.setLayout(new FlowLayout());
		eMailInMHNBox = new Checkbox(iniFile.getText("inMHN"));
		eMailInMHNBox.setEnabled(editableCells);
		eMailPanel.add(eMailInMHNBox);
		eMailOnWebBox = new Checkbox(iniFile.getText("onWeb"));
		eMailOnWebBox.setEnabled(editableCells);
		eMailPanel.add(eMailOnWebBox);
		addElement(eMailPanel, 2, row, gBConstraints, gridbag, contentPane);

		/* Webpage information. */
		++row;
		addElement(new Label(iniFile.getText("webpage")), 0, row, gBConstraints, gridbag, contentPane);
		webbSidaField = new TextField("", 30);
		webbSidaField.addFocusListener(this);
		webbSidaField.setEditable(editableCells);
		addElement(webbSidaField, 1,row, gBConstraints, gridbag, contentPane);

		/* Points earned and number of half freeads left for the member. */
		++row;
		addElement(new Label(iniFile.getText("points")), 0, row, gBConstraints, gridbag, contentPane);
		pointsInfoField = new TextField("", 30);
		pointsInfoField.addFocusListener(this);
		pointsInfoField.setEditable(editableCells);
		addElement(pointsInfoField, 1, row, gBConstraints, gridbag, contentPane);
		pointsField = new TextField("", 4);
		pointsField.addFocusListener(this);
		pointsField.setEditable(editableCells);
		addElement(pointsField, 2, row, gBConstraints, gridbag, contentPane);

		// This row holds only the two headings. The half-ads choice and the birthday field go on
		// the next row, under them.
		++row;
		addElement(new Label(iniFile.getText("freeadvertleft")), 0, row, gBConstraints, gridbag, contentPane);
		addElement(new Label(iniFile.getText("birthday")), 1, row, gBConstraints, gridbag, contentPane);
		
		++row;
		halvesOfFreeAdChoice = new Choice(); halvesOfFreeAdChoice.setEnabled(editableCells);			

		/* Hard coding the number of halves it can be left, maybe stupid. */
		for (int i = 0; i <= 2; i++) { 								
			// Three items, for 0, 1 and 2 halves left.
			halvesOfFreeAdChoice.addItem(Member.getHalvesOfFreeAdLeftString(i));
		}
		addElement(halvesOfFreeAdChoice,0, row, gBConstraints, gridbag, contentPane);

		birthdayInfoField = new TextField("", 30);
		birthdayInfoField.addFocusListener(this);
		birthdayInfoField.setEditable(editableCells);
		addElement(birthdayInfoField, 1, row, gBConstraints, gridbag, contentPane);

		/* Initiate the medlemskort choices, so that one can search in them. */
		currentMedlemskortChoice = new Choice();
		membershipPeriodsChoice = new Choice();
		currentMembershipEndChoice = new Choice();
		currentMembershipStartChoice = new Choice();
		currentMedlemskortChoice.setEnabled(editableCells);
		currentMembershipEndChoice.setEnabled(editableCells);
		currentMembershipStartChoice.setEnabled(editableCells);
		currentMedlemskortChoice.addItem(iniFile.getText("notSentOut"));
		for (int i = 0; i < Membership.getNumberOfIssues(); i++) {
			String issue = Membership.getIssue(i);
			currentMedlemskortChoice.addItem(issue);
			currentMembershipEndChoice.addItem(issue);
			currentMembershipStartChoice.addItem(issue);
		}
		
		/* Membership periods. */
		++row;
		addElement(new Label(iniFile.getText("membership")), 0, row, gBConstraints, gridbag, contentPane);
		addElement(membershipPeriodsChoice, 1, row, gBConstraints, gridbag, contentPane);

		/* Start, end and membership card of the selected period. */
		++row;
		Panel medlemskapPanel = new Panel();
		GridBagLayout memberbag = new GridBagLayout();
		GridBagConstraints mBConstraints = new GridBagConstraints();
		medlemskapPanel.setLayout(memberbag);

		mBConstraints.fill = GridBagConstraints.HORIZONTAL; 
		mBConstraints.anchor = GridBagConstraints.NORTHEAST;

		addElement(new Label(iniFile.getText("start")), 0, 0, mBConstraints, memberbag, medlemskapPanel);

		addElement(new Label(iniFile.getText("end")), 1, 0, mBConstraints, memberbag, medlemskapPanel);

		// In read-only mode the card column moves from 3 to 2, next to the end column. In editable
		// mode column 2 of this panel stays unused.
		int medlemskortIndex = 3;
		if (!editableCells) { 
				medlemskortIndex = 2;
		}
		addElement(new Label(iniFile.getText("sentMemberProof")), medlemskortIndex, 0, mBConstraints, memberbag, medlemskapPanel);

		addElement(currentMembershipStartChoice, 0, 1, mBConstraints, memberbag, medlemskapPanel);
		addElement(currentMembershipEndChoice, 1, 1, mBConstraints, memberbag, medlemskapPanel);
		addElement(currentMedlemskortChoice, medlemskortIndex, 1, mBConstraints, memberbag, medlemskapPanel);
		addElement(medlemskapPanel, 0.8, 2, 1, 1, row, gBConstraints, gridbag, contentPane);
		
		/* Family membership and status. */
		++row;
		addElement(new Label(iniFile.getText("status")), 0, row, gBConstraints, gridbag, contentPane);

			familjeMedlemChoice = new Choice();
		familjeMedlemChoice.setEnabled(editableCells);
		// Index 0 is the not-a-family-member entry, and members follow in first-name order from
		// index 1. save relies on this: an index above 0 means a member was picked, and it is
		// found again by its displayed name.
		Member[] members = Member.getMembersSortedByFirstName(false, false, Member.ALL_MEMBERS);
		familjeMedlemChoice.addItem(iniFile.getText("notFamilyMember"));
		for (int i = 0; i < members.length; i++) {
			familjeMedlemChoice.addItem(members[i].getName());
		}
		addElement(familjeMedlemChoice, 1, row, gBConstraints, gridbag, contentPane);

		statusChoice = new Choice(); statusChoice.setEnabled(editableCells);			
		for (int i = 0; i < MemberRegistryMain.getNumberOfStatuses(); i++) {
			statusChoice.addItem(MemberRegistryMain.getStatus(i, iniFile.getShowLanguageSwedish()));
		}
		addElement(statusChoice, 2,row, gBConstraints, gridbag, contentPane);
		
		/* Presentation in Swedish. */
		++row;		
		addElement(new Label(iniFile.getText("presentationSWE")), 0, row, gBConstraints, gridbag, contentPane);
		swePresentationArea = new TextArea("", 2, 30);
		swePresentationArea.setEditable(editableCells);
		addElement(swePresentationArea, 0.8, 2, 1, 1, row, gBConstraints, gridbag, contentPane);
		
		/* Presentation in English. */
		++row;
		addElement(new Label(iniFile.getText("presentationENG")), 0, row, gBConstraints, gridbag, contentPane);
		engPresentationArea = new TextArea("", 2, 30);
		engPresentationArea.setEditable(editableCells);
		addElement(engPresentationArea, 0.8, 2, 1, 1, row, gBConstraints, gridbag, contentPane);

		/* Other information about member. */
		++row;
		addElement(new Label(iniFile.getText("other")), 0, row, gBConstraints, gridbag, contentPane);
		otherInfoField = new TextField("", 30);
		otherInfoField.addFocusListener(this);
		otherInfoField.setEditable(editableCells);
		addElement(otherInfoField, 0.8, 2, 1, 1, row, gBConstraints, gridbag, contentPane);

		// With no name, a blank Member is loaded and created is set false, so Save will create the
		// member. Otherwise the member is looked up by name; a failed lookup reaches
		// setInformation as null and is reported there.
		if (aName == null) { 		/* Create new member. */
			created = false;
			setTitle(titel + iniFile.getText("commaCreateNew"));
			setInformation(new Member());					
		} else {				/* A change occurs. */
			setTitle(titel + iniFile.getText("commaChange") + aName);
			setInformation(Member.getMemberByName(aName));
		}

		// Runs after the fields are filled, so the window opens showing the member's data.
		addSavePanelAndOpen();
  	} /* end constructor */

  	/**
  	 * Fills in information about a given member in the window.
  	 * @param aMember  The member that is about to be handled.
  	 */
	public void setInformation(Member aMember) {
		// On null nothing is changed, and member keeps whatever it held before the call.
		if (aMember == null) { 
			ErrorDialog.showError(this, iniFile.getText("noMemberSpecifiedSeriousError"));
			return;
		}
		member = aMember;

		nameField.setText(member.getName());
		nameInMHNBox.setState(member.getNameInMHN());
		nameOnWebBox.setState(member.getNameShowOnWeb());
		address1Field.setText(member.getAddress1());
		address2Field.setText(member.getAddress2());

		landskapChoice.select(member.getLandskap());
		tfnNrField.setText(member.getTfnNr());
		tfnInMHNBox.setState(member.getTfnNrInMHN());

		eMailField.setText(member.getEMail());
		eMailInMHNBox.setState(member.getEMailInMHN());
		eMailOnWebBox.setState(member.getEMailOnWeb());
		webbSidaField.setText(member.getWebbSida());
		halvesOfFreeAdChoice.select(member.getHalvesOfFreeAdLeft());
		pointsField.setText("" + member.getPoints());
		pointsInfoField.setText(member.getPointsInfo());
		otherInfoField.setText(member.getOtherInfo());
		birthdayInfoField.setText(member.getBirthdayInfo());
		statusChoice.select(member.getStatus());
		
		// The family member is selected by its name. Without one, entry 0 (not a family member) is
		// selected.
		Member familjeMedlemTill = member.getFamiljeMedlem();
		if (familjeMedlemTill != null) {
			familjeMedlemChoice.select(familjeMedlemTill.getName());
		} else {
			familjeMedlemChoice.select(0);
		}
		
		// Periods and the card date are edited on the object returned by deepCopy, which save
		// later passes to member.setInformation.
		membershipCopy = member.getMembership().deepCopy();
		String selected = membershipCopy.getMedlemskortTOM(); // Current membership card date.
		// A card date equal to Membership.notSentOutSymbol() is shown as the localized
		// not-sent-out entry. save maps that entry back to the symbol.
		if (Membership.notSentOutSymbol().equals(selected))
		  currentMedlemskortChoice.select(iniFile.getText("notSentOut"));
		else
		  currentMedlemskortChoice.select(selected);
		// The list has to be rebuilt before a period is selected, because
		// setMembershipPeriodChoice selects the dropdown entry by its info string.
		buildMembershipPeriodsChoice();
		setMembershipPeriodChoice(membershipCopy.getLastPeriod());
		swePresentationArea.setText(member.getSWEPresentationAsString());
		engPresentationArea.setText(member.getENGPresentationAsString());
	}
	
	/**
	 * Clears the dropdown and lists the info string of each period in membershipCopy, then appends
	 * the new-period label if cells are editable. It is rebuilt after every period change because
	 * an edited period's info string can differ from the old one.
	 */
	protected void buildMembershipPeriodsChoice() {
	  membershipPeriodsChoice.removeAll();
	  MembershipPeriod[] membershipPeriods = membershipCopy.getMembershipPeriods();
	  for (int i = 0; i < membershipPeriods.length; i++)
	    membershipPeriodsChoice.add(membershipPeriods[i].getInfoString());
	  if (editableCells)
	    membershipPeriodsChoice.add(newPeriodLabel(iniFile.getShowLanguageSwedish()));
	}
	
	protected void setMembershipPeriodChoice(MembershipPeriod aPeriod) {
	  // Records which period is now shown. A null period means the new-period entry, and both
	  // issue choices are reset to their first issue.
	  currentMembershipPeriod = newPeriodLabel(iniFile.getShowLanguageSwedish());
	  if (aPeriod != null) {
	    currentMembershipPeriod = aPeriod.getInfoString();
	    currentMembershipEndChoice.select(aPeriod.getEndIssue());
	    currentMembershipStartChoice.select(aPeriod.getStartIssue());
	  } else {
			currentMembershipEndChoice.select(0);
			currentMembershipStartChoice.select(0);
	  }
	  membershipPeriodsChoice.select(currentMembershipPeriod);
	}

	/**
	 * @return    The requestedHeight value
	 */
	@Override
	public int requestedHeight() {
		// The window asks for a fixed size of 550 wide by 520 high.
		return 520;
	} 

	/**
	 * @return    The requestedWidth value
	 */	
	@Override
	public int requestedWidth() {
		return 550;
	} 

	/**
	 * Called from save before runSaveMethod. A member not yet created gets a fresh number from
	 * Member.getNewMemberNumber; an existing member keeps its own id.
	 */
	public int getIDNumberForSaving() {
		if (!created) {
			return Member.getNewMemberNumber();
		} else {
			return member.getIdNumber();
		}
	}

	/**
	 * created turns true only when create returns null. After a failed create the window stays in
	 * create mode, and the next Save asks for a new number and tries create again.
	 */
	public String runSaveMethod() {
		if (!created) {
			String error = member.create();
			created = error == null;
			return error;
		} else {
			return member.save();
		} 

	}
	
	private void saveCurrentPeriod() {
	  // Builds a period from the two issue choices. If the new-period entry is shown, the period
	  // is appended to the copy; otherwise it replaces the period whose info string is
	  // currentMembershipPeriod. Each call made while the new-period entry is shown appends one
	  // period, even if the choices were not touched.
	  MembershipPeriod newMP = new MembershipPeriod(currentMembershipStartChoice.getSelectedItem(), currentMembershipEndChoice.getSelectedItem());	  
    if (currentMembershipPeriod.equals(newPeriodLabel(iniFile.getShowLanguageSwedish())))
      membershipCopy.addMembershipPeriod(newMP);
	  else
	    membershipCopy.replacePeriodWith(currentMembershipPeriod, newMP);
	}
	
	public boolean changePeriod(Event evt, Object arg) {
	  String argString = (String) arg;
		// Picking the entry that is already shown does nothing. Otherwise the shown period's edits
		// are first saved into the copy, so they are not lost when the choices switch to another
		// period.
		if (currentMembershipPeriod.equals(arg))
		  return true;
	  saveCurrentPeriod();
	  buildMembershipPeriodsChoice();
		// The newly picked period is looked up in the copy by the dropdown text it was chosen
		// with.
		setMembershipPeriodChoice(membershipCopy.getMembershipPeriod(argString));
	  return true;
	}

	/**
	 * Returns an error text for the first check that fails, or the result of runSaveMethod. action
	 * treats null as success.
	 */
	public String save() {
		/* Test the name */
		String name = nameField.getText();
		if (name.length() == 0) {
			return iniFile.getText("nameMandatory");
		} else if (Member.existsMember(name) && !name.equalsIgnoreCase(member.getName())) {
			return iniFile.getText("memberAlreadyExists");
		} 

		/* Test the web site */
		String webbSida = webbSidaField.getText();
		if (webbSida != null && webbSida.length() > 0 && !webbSida.startsWith("http://")) {
			return iniFile.getText("webpageMustStartWith");
		} 

		int points = 0;

		/* Test the number of points */
		try {
			// The field must parse as an int. For example "12" gives 12, while "", " 12" or "1.5"
			// throw and return the points error.
			points = (new Integer(pointsField.getText())).intValue();
		} catch (Exception e) {
			return iniFile.getText("pointsMustBeIntegers");
		} 

		// 0 is stored when no family member is picked.
		int familjeMedlemID = 0;
		if (familjeMedlemChoice.getSelectedIndex() > 0) { 
			familjeMedlemID = Member.getMemberByName(familjeMedlemChoice.getSelectedItem()).getIdNumber();
		
		} 
			String selected = currentMedlemskortChoice.getSelectedItem();
			// Converts the localized not-sent-out entry back to the symbol that Membership stores.
			if (selected.equals(iniFile.getText("notSentOut"))) // Current membership card date.
			  membershipCopy.setMedlemskortTOM(Membership.notSentOutSymbol());
			else
  			membershipCopy.setMedlemskortTOM(selected);
  			
  			// The period still shown on screen is written into the copy before the period check,
  			// so that check also covers edits that were never followed by a dropdown change.
  			saveCurrentPeriod();

			// On failure the dropdown is rebuilt from the copy and its last period is shown. The
			// member itself is left unchanged, since setInformation has not yet been called.
			if (membershipCopy.hasMismatchedPeriod()) { // start after end?
  			buildMembershipPeriodsChoice();
				setMembershipPeriodChoice(membershipCopy.getLastPeriod());
				return iniFile.getText("periodWithStartAfterEnd");
			}
			
		/* Save the rest of the information in the member, if the tests succeded. */
		member.setInformation(name, getIDNumberForSaving(), nameInMHNBox.getState(), nameOnWebBox.getState(), address1Field.getText(), address2Field.getText(), landskapChoice.getSelectedIndex(), tfnNrField.getText(), tfnInMHNBox.getState(), eMailField.getText(), eMailInMHNBox.getState(), eMailOnWebBox.getState(), webbSidaField.getText(), halvesOfFreeAdChoice.getSelectedIndex(), points, pointsInfoField.getText(), birthdayInfoField.getText(), otherInfoField.getText(), statusChoice.getSelectedIndex(), familjeMedlemID, membershipCopy, ProgramUtils.stringToVector(swePresentationArea.getText()), ProgramUtils.stringToVector(engPresentationArea.getText()));

		/* Run the method that is about to be used. */
		return runSaveMethod();
	}	

	@Override
	public boolean action(Event evt, Object arg) {
	    // The Save button is recognized by its label text. After a successful save the opening
	    // registry window, if there is one, reloads its name list for this member's name.
	    if (arg.equals(iniFile.getText("save"))) {
				String error = save();
				if (error != null) {
					ErrorDialog.showError(this, error);
				} else if (rW != null) {
					rW.reloadNameList(member.getName(), false);
				}
				repaint();
				return true;
			}	/* Events from these components are consumed here. */else if (
				 evt.target.equals(tfnNrField) ||
				 evt.target.equals(birthdayInfoField) ||
				 evt.target.equals(swePresentationArea) ||
				 evt.target.equals(engPresentationArea) ||
				 evt.target.equals(otherInfoField) ||
				 evt.target.equals(pointsInfoField) ||
				 evt.target.equals(pointsField) ||
				 evt.target.equals(landskapChoice) ||
				 evt.target.equals(nameOnWebBox) ||
				 evt.target.equals(nameInMHNBox) ||
				 evt.target.equals(tfnInMHNBox) ||
				 evt.target.equals(eMailInMHNBox) ||
				 evt.target.equals(eMailOnWebBox) ||
				 evt.target.equals(halvesOfFreeAdChoice) ||
				 evt.target.equals(statusChoice) ||
				 evt.target.equals(familjeMedlemChoice) ||
				 evt.target.equals(currentMembershipEndChoice) ||
				 evt.target.equals(currentMembershipStartChoice) ||
				 evt.target.equals(currentMedlemskortChoice)) {
				// Returning true consumes these events, so the superclass action never sees them.
				return true;
			} else if (evt.target.equals(membershipPeriodsChoice))
				return changePeriod(evt, arg);
		// Any other event, including events from the inherited name, address, e-mail and web page
		// fields, goes to the superclass.
		return super.action(evt, arg);
	}

}
