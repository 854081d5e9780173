/*
 * Shows a modal AWT error dialog that splits a message into one label per line at "<br>" markers,
 * with a single button below that closes it. The constructor builds the label panel, then the
 * button panel, then sizes the window from the line count. The button caption comes from
 * getOkText, and action compares the clicked argument to that same caption, so both must resolve
 * the same way.
 */
package NorriNor;

import java.awt.Button;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.Event;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Label;
import java.awt.Panel;
import java.util.StringTokenizer;
import java.util.Vector;

public class ErrorDialog extends Dialog
{
	static final long serialVersionUID = 0;

	public static final String ok = "ok";

	public static final String name = "Error";

	// --------------------------------------------------------------------------------------

	protected ConfirmListener cl;

	public static void showError(ConfirmListener parent, String error)
	{
        new ErrorDialog(parent, error).setVisible(true);
	}

    /**
     * Splits on '<' and starts a new line at any token beginning "br>". Other tokens get their '<'
     * restored. Example: "a<br>b<c" gives tokens "a", "br>b", "c", then lines ["a", "b<c"]. Empty
     * lines are dropped, so an empty message yields zero rows.
     */
    private Vector<String> prepareMessage(String message)
    {
        // <br>
        StringTokenizer st = new StringTokenizer(message, "<");
        Vector<String> messages = new Vector<String>();
        String current = "";
        boolean firstToken = true;
        while (st.hasMoreTokens())
        {
            String token = st.nextToken();
            if (token.startsWith("br>"))
            {
                if (current.length() > 0)
                {
                    messages.addElement(current);
                }
                current = token.substring(3);
            } else
            {
                // The first token had no '<' before it, so none is restored there.
                current += (firstToken ? "" : "<") + token;
            }
            firstToken = false;
        }
        if (current.length() > 0)
        {
            messages.addElement(current);
        }
        return messages;
    }

	protected static void addElement(Component aComponent, int gridx, int row, GridBagConstraints gBConstraints,
			GridBagLayout gridbag, Container contentPane)
	{
		// Shorthand for a one-by-one cell with horizontal weight 0.2.
		addElement(aComponent, 0.2, 1, 1, gridx, row, gBConstraints, gridbag, contentPane);
	} // addElement

	protected static void addElement(Component aComponent, double weightX, int gridwidth, int gridheight, int gridx,
			int row, GridBagConstraints gBConstraints, GridBagLayout gridbag, Container contentPane)
	{
		gBConstraints.weightx = weightX;
		gBConstraints.gridwidth = gridwidth;
		gBConstraints.gridheight = gridheight;
		gBConstraints.gridx = gridx;
		gBConstraints.gridy = row;
		gridbag.setConstraints(aComponent, gBConstraints);
		contentPane.add(aComponent);
	} // addElement

	public ErrorDialog(ConfirmListener parent, String errorString)
	{
        // The listener must also be a Frame to serve as owner, or the cast throws
        // ClassCastException.
        super((Frame) parent, name, true);
		// layout:
		//    CP: North: Labels
		//        South: Button

		cl = parent;

		//*
		//* North
		//*
		Panel p1 = new Panel();
		GridBagLayout errorBag = new GridBagLayout();
		GridBagConstraints eBConstraints = new GridBagConstraints();
		p1.setLayout(errorBag);
		eBConstraints.fill = GridBagConstraints.HORIZONTAL;
		eBConstraints.anchor = GridBagConstraints.NORTHEAST;
		// split into Lines
        Vector<String> messages = prepareMessage(errorString);
		// The row count also sets the height: 3 rows give 3*20+80 = 140 pixels.
		int numberOfRows = messages.size();
		for (int i = 0; i < numberOfRows; i++)
		{
			// All labels go in column 0, one row per line, so they stack top to bottom.
			addElement(new Label(messages.elementAt(i)), 0, i, eBConstraints, errorBag, p1);
		} // for i
		add("North", p1);

		//*
		//* South
		//*
		Panel p2 = new Panel();
        p2.add(new Button(getOkText()));
		add("South", p2);

		// General panel stuff:
		setSize(500, numberOfRows * 20 + 80); // Full cp width
	} // ErrorDialog

    private String getOkText()
    {
        // Without an ini file the caption is the literal "ok".
        return cl.getIniFile() == null ? ok : cl.getIniFile().getText(ok);
    }

	public boolean action(Event evt, Object arg)
	{
        // Returning false for other actions lets the event propagate to other handlers.
        if (!arg.equals(getOkText()))
        {
            return false;
        }
		dispose();
		return true;
	} // action

	public boolean handleEvent(Event evt)
	{
        // Only a close request aimed at this dialog disposes it; anything else goes to the default
        // handling.
        if (evt.id == Event.WINDOW_DESTROY && evt.target == this)
        {
            dispose();
            return true;
        }
		return super.handleEvent(evt);
	} // handleEvent

} // ErrorDialog
