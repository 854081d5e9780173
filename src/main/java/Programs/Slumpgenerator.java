/*
 * Shows a list of alternatives loaded from slump.txt in the working directory and, on each click
 * of the random button, displays one of them chosen at random. The constructor loads the list and
 * the ini texts first. If that fails, it shows the error and builds no window. The text area is
 * filled once from the list. Picks always come from the loaded list, so edits typed into the area
 * are not used.
 */
package Programs;

import NorriNor.ErrorDialog;
import NorriNor.ProgramIniFile;
import NorriNor.ProgramUtils;
import NorriNor.ProgramWindow;

import java.awt.Button;
import java.awt.Event;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Label;
import java.awt.Panel;
import java.awt.TextArea;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.Random;
import java.util.Vector;

public class Slumpgenerator extends ProgramWindow {
	static final long serialVersionUID = 0;	
	protected ProgramIniFile iniFile;

	public ProgramIniFile getIniFile() {
		return iniFile;	
	}	
	private Random rand = new Random();
	private static String folder = new File("").getAbsolutePath() + File.separator;
	/**
	 * Static, so it is shared by every instance. load() replaces it.
	 */
	private static Vector alternativ = new Vector();	
	private Label randomText;
	private TextArea alternativArea;
	
	public Slumpgenerator() {
		String error = null;
		try {
			error = load();
		} catch (Exception e) {
			error = e.getMessage();
		}
		if (error != null) {
			ErrorDialog.showError(this , error);
			return;
		}		
		setTitle(iniFile.getText("randomgenerator"));
		Panel slumpPanel = new Panel();
		GridBagLayout buttonbag = new GridBagLayout();
		GridBagConstraints bBConstraints = new GridBagConstraints();
		slumpPanel.setLayout(buttonbag);
		bBConstraints.fill = GridBagConstraints.HORIZONTAL;
		bBConstraints.anchor = GridBagConstraints.NORTHEAST;
		randomText = new Label("");
		addElement(randomText, 0, 0, bBConstraints, buttonbag, slumpPanel);
		addElement(new Button(iniFile.getText("random")), 1, 0, bBConstraints, buttonbag, slumpPanel);
		alternativArea = new TextArea(ProgramUtils.vectorAsString(alternativ), 5, 5);
		addElement(alternativArea, 0, 1, bBConstraints, buttonbag, slumpPanel);
		addElement(new Button(iniFile.getText("close")), 1, 1, bBConstraints, buttonbag, slumpPanel);
		add("Center", slumpPanel);
		setWindowAttributesAndOpen();
	}
	
	private void random() {
		// With no alternatives, the label keeps its previous text.
		if (alternativ.isEmpty()) {
			return;
		}
		// nextInt can be negative, so the remainder lies between -(size-1) and size-1 and abs
		// brings it into range. For example, -7 with three alternatives gives -1, which becomes
		// index 1.
		int random = Math.abs(rand.nextInt() % alternativ.size());
		randomText.setText((String) alternativ.elementAt(random));
	}
	
	public boolean action(Event evt, Object arg) {
		// Close ends the program at once.
		if (arg.equals(iniFile.getText("close"))) {
			System.exit(0);
			repaint();
			return true;
		}		
		if (arg.equals(iniFile.getText("random"))) {
			random();
			repaint();
			return true;
		}
		return super.action(evt, arg);
	}	
	
	private static String getTXTFullPathAndFileName(String fileName) {
		return folder + fileName + ".txt"; 
	}
	
	private static String getFileName() {
		return getTXTFullPathAndFileName("slump");
	}
	
	public ProgramIniFile createRegistryIniFile(String folder, String registryName) throws Exception {
		ProgramIniFile iniFile = new ProgramIniFile(folder, registryName);
		iniFile.loadProperties();
		return iniFile;
	}	
	
	// ===== Load stuff
	
	public String load() throws Exception {
		// The ini texts are needed for the window title and button labels even when reading the
		// list file fails.
		iniFile = createRegistryIniFile(folder,  "");
		
		File fil = new File(getFileName());
	
		String error = ProgramUtils.ensureFile(fil);
		
		if (error != null) {
			return error;
		}
				
		// Emptied before reading so that a file whose first line is "!" leaves no alternatives. An
		// empty file makes readLine return null, and the exception is returned as an error
		// message.
		alternativ = new Vector();
		
		try {			
			FileInputStream fis = new FileInputStream(fil);
			try {
				InputStreamReader isr = new InputStreamReader(fis, "8859_1");	
			
				BufferedReader br = new BufferedReader(isr);
			
				String s = br.readLine();	
			
				// No alternatives stored
			
				if (!s.equals("!")) {
					// Only the "version 1" layout is accepted: the header line, then one list read
					// by ProgramUtils.readVector.
					if (!s.startsWith("version 1")) {
						throw new Exception("wrong version in random generator");
					}
					loadVersion1(br);
				}
			} finally {
				fis.close();
			}
			return error;
		} catch (Exception e) {
			return "Error during loading of random generator " + e + " " + e.getMessage();
		}
	}
	
	protected static void loadVersion1(BufferedReader br) throws IOException {
		alternativ = ProgramUtils.readVector(br);
	}

	public static void main(String [] args) throws Exception {
		new Slumpgenerator();
	}
	
	public int requestedHeight() {
		return 150;
	}

	public int requestedWidth() {
		return 200;
	}
}
