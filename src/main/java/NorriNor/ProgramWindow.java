/*
 * Base AWT frame for the program's windows. It sizes and opens itself from overridable requested
 * dimensions and selects a field's text when it gains focus. Its close button asks for
 * confirmation when a subclass reports unsaved changes, and the answer comes back through
 * yesMethod or noMethod with the param "saveonexit". Static addElement helpers place components in
 * a GridBagLayout.
 */
package NorriNor;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Event;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.TextArea;
import java.awt.TextField;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

public abstract class ProgramWindow extends
    Frame implements FocusListener,ConfirmListener {
  public ProgramWindow() {
    setBackground(Color.pink);
  }

  abstract public ProgramIniFile getIniFile();

  // Metoden ersätts normalt
  protected void setFocus(){}

  // Metoden ersätts normalt
  public boolean hasUnsavedChanges() {
    return false; 
  }

  public int requestedHeight() {
    return 100;
  }

  public int requestedWidth() {
    return 500;
  }

  public void yesMethod(String param){}

  /**
   * Size comes from requestedWidth and requestedHeight (500 by 100 unless overridden); setFocus
   * runs only after the frame is visible.
   */
  public void setWindowAttributesAndOpen() {
    setSize(requestedWidth(),requestedHeight());
    setVisible(true);
    setFocus();
  }

  /**
   * Selecting all text on focus lets typing replace the old value; focusLost clears the selection
   * again.
   */
  public void focusGained(FocusEvent e) {
    if(e.getComponent() instanceof TextField) {
      TextField field=(TextField)e.getComponent();
      field.selectAll();
    } else if(e.getComponent() instanceof TextArea) {
      TextArea area=(TextArea)e.getComponent();
      area.selectAll();
    }
  }

  public void focusLost(FocusEvent e) {
    if(e.getComponent() instanceof TextField) {
      TextField field=(TextField)e.getComponent();
      field.select(0,0);
    } else if(e.getComponent() instanceof TextArea) {
      TextArea area=(TextArea)e.getComponent();
      area.select(0,0);
    }
  }

  public boolean handleEvent(Event e) {
    // The window close button hides the frame instead of disposing it, and the event is still
    // passed on to Frame.
    if(e.id == Event.WINDOW_DESTROY)
      setVisible(false);
    return super.handleEvent(e);
  }

  /**
   * With unsaved changes the window stays open and a ConfirmDialog asks the user; the answer
   * reaches yesMethod or noMethod. Any other arg returns false so subclasses can handle it.
   */
  public boolean action(Event evt,Object arg) {
    if(arg.equals(getIniFile().getText("close"))) {
      if(!hasUnsavedChanges())
	setVisible(false);
      else {
	ConfirmDialog.showConfirm(this,getIniFile().getText("unsavedChangedQuestion"),"saveonexit");
      }
      repaint();
      return true;
    }
    repaint();
    return false;
  }

  protected static void addElement(Component aComponent,int gridx,int row,
      GridBagConstraints gBConstraints,GridBagLayout gridbag,Container contentPane) {
    // Defaults are weightx 0.2 and a span of one cell in each direction.
    addElement(aComponent,0.2,1,1,gridx,row,gBConstraints,gridbag,contentPane);
  }

  protected static void addElement(Component aComponent,double weightX,int gridwidth,int gridheight,
      int gridx,int row,GridBagConstraints gBConstraints,
      GridBagLayout gridbag,Container contentPane) {
    // Changes the shared constraints object, so settings not set here, such as fill or insets,
    // carry over from earlier calls.
    gBConstraints.weightx=weightX;
    gBConstraints.gridwidth=gridwidth;
    gBConstraints.gridheight=gridheight;
    gBConstraints.gridx=gridx;
    gBConstraints.gridy=row;
    gridbag.setConstraints(aComponent,gBConstraints);
    contentPane.add(aComponent);
  }

  public void noMethod(String param) {
    // Declining the save question hides the window without saving.
    if("saveonexit".equals(param))
      setVisible(false);
  }

}
