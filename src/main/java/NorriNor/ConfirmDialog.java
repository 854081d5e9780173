/*
 * Shows a modal yes/no dialog owned by the listener's frame and reports the answer to that
 * listener together with the query id, so one listener can tell several questions apart. Button
 * labels come from the listener's ini file, and the click handler compares the clicked label with
 * the same lookups.
 */
package NorriNor;

import java.awt.Button;
import java.awt.Dialog;
import java.awt.Event;
import java.awt.Frame;
import java.awt.Label;
import java.awt.Panel;

public class ConfirmDialog extends Dialog {
	
	static final long serialVersionUID = 0;
	
	private ConfirmListener cf;
	private String queryId;
	public final static String yes	= "yes";
	public final static String no	= "no";
	public final static String name = "Confirm";


	public static void showConfirm(ConfirmListener f, String query, String queryId){
		ConfirmDialog cf = new ConfirmDialog(f, query, queryId);
		// Because the dialog is modal, setVisible does not return until it is closed.
		cf.setVisible(true);
	}			


	public ConfirmDialog (ConfirmListener f, String query, String queryId) {
		// The listener must also be a Frame, or this cast throws ClassCastException.
		super((Frame)f, name, true);

		this.queryId = queryId;
		cf = f;

		Panel p1 = new Panel();
		Label l1 = new Label(query);
		p1.add(l1);
		add("North", p1);

		Panel p2 = new Panel();
		Button yesB = new Button(getText(true));
		p2.add(yesB);
		Button noB = new Button(getText(false));
		p2.add(noB);
		add("South", p2);

		setSize(500, 100);
	}

	private String getText(boolean aBool){
		return aBool ? cf.getIniFile().getText(yes) : cf.getIniFile().getText(no);
	}

	/**
	 * A click on neither label returns false so the event passes on; after yes or no the dialog
	 * closes.
	 */
	public boolean action(Event evt, Object arg) {
		if (arg.equals(getText(true))) {
			cf.yesMethod(queryId);
		} else if (arg.equals(getText(false))) {
			cf.noMethod(queryId);
		} else
			return false;
		dispose();
		return true;
	}

	/**
	 * Closing the window disposes the dialog without calling yesMethod or noMethod.
	 */
	public boolean handleEvent(Event evt) {
		if (evt.id == Event.WINDOW_DESTROY) {
			if (evt.target == this) {
				dispose(); 
				return true;
			}
		}
		return super.handleEvent(evt);
	}
}
