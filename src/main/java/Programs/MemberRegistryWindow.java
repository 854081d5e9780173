/*
 * Member registry window: the constructor passes fixed registry names to RegistryWindow, and
 * loadRegister creates only the ini file, with no register data. The name list is filled from
 * Member, sorted by first name. It is filtered first by the "show only current" checkbox and then
 * by a case-insensitive substring of the search field. Toggling the checkbox reloads the list. The
 * change and create actions both open a MemberWindow, with the member name or null for a new
 * member.
 */
package Programs;

import NorriNor.ChangeWindow;
import NorriNor.CreateWindow;
import NorriNor.ErrorDialog;
import NorriNor.Horse;
import NorriNor.Member;
import NorriNor.MemberRegistryMain;
import NorriNor.MemberWindow;
import NorriNor.ProgramIniFile;
import NorriNor.ProgramUtils;
import NorriNor.RegistryWindow;

import java.awt.Container;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;

  public class MemberRegistryWindow extends RegistryWindow {

  	protected java.awt.Checkbox showOnlyCurrentCheck;

  	static final long serialVersionUID=0;
  	public MemberRegistryWindow() {
      super("smhfreg","smhfregistry",true);
  	}
  	
  	protected int addExtraButtons(int row, GridBagConstraints gBConstraints, GridBagLayout gridbag, Container contentPane) {
  		return row;
  	}
  	
    public String loadRegister(String folder, String registryName) throws Exception {
        iniFile = new ProgramIniFile(folder,registryName); 
        return null; 
    }
    
    protected boolean isAnySelected() {
    	if (getSelected().length != 0) return true;
    	return false;
    }

    /**
     * Requires at least one selected item; with none, indexing [0] throws
     * ArrayIndexOutOfBoundsException, so callers check isAnySelected first.
     */
    protected String getFirstSelected() {
    	return getSelected()[0];
    }

  /**
   * Members have no registration number, so this always gives an empty string.
   */
  public String getReg1String(int regNo1, String regYear, int gender, int rasNr, String model, int yearOfBirth, String breederRegId, int id) {
    return "";
  }
  
  protected String[] getSelected() {
    return nameList.getSelectedItems();
  }
  
  public ChangeWindow getChangeWindow(String aName, boolean switchArgument) {
    return new MemberWindow(MemberRegistryMain.getMedlemsBenamning(iniFile.getShowLanguageSwedish()),aName,this);
  }

  public CreateWindow getCreateNewWindow() {
    return new MemberWindow(MemberRegistryMain.getMedlemsBenamning(iniFile.getShowLanguageSwedish()),null,this);
  }
  
  /**
   * Delegates to Member.createHtmlFiles and ignores full; an error message is shown in a dialog.
   */
  public void createHTMLFiler(boolean full) {
  	String error = Member.createHtmlFiles();
	if (error != null) ErrorDialog.showError(this,error);
  }
  
  protected void addExtraCards() {
  }
  protected void addExtraSearchButtons(java.awt.Panel searchPanel, boolean inSwedish) {
  	showOnlyCurrentCheck = new java.awt.Checkbox(ProgramUtils.getText("showOnlyCurrent",inSwedish));
	searchPanel.add(showOnlyCurrentCheck);
  }

  public void reloadNameList(String selected, boolean forceReload) {
    nameList.removeAll();
    Member[] members = null;
    // showOnlyCurrentCheck is created in addExtraSearchButtons, which must run before this. The
    // checkbox only switches the last argument between current and all members.
    if (showOnlyCurrentCheck.getState()) {
    	members = Member.getMembersSortedByFirstName(false,false,Member.CURRENT_MEMBERS_ONLY);
    } else {
    	members = Member.getMembersSortedByFirstName(false,false,Member.ALL_MEMBERS);
    }
    for (int i=0; i<members.length; i++) {
        // An empty search string matches every member; otherwise the member name must contain it
        // ignoring case, e.g. "ann" matches "Johanna".
        String text = searchStringField.getText().toLowerCase();
        if (text.length() == 0 || members[i].getName().toLowerCase().indexOf(text) > -1) {
        nameList.add(members[i].getName());
        }
    }
  }

  public boolean action(java.awt.Event evt, Object arg) {
    // Compared by target object rather than label, because the checkbox is the event source.
    if (evt.target.equals(showOnlyCurrentCheck)) {
        reloadNameList(null,false);
		repaint();
		return true;
	}
    return super.action(evt,arg);
  }

  /**
   * Always false, so this registry never ranks one horse ahead of another by registration number.
   */
  public boolean hasEarlierRegistrationNumber1Than(Horse compareHorse, Horse firstHorse) {
      return false;
  }

}
