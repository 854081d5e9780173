/*
 * Builds a window from texts in an ini file, after loading a versioned text file from the working
 * folder, and shows a title, a label and a close button. Button actions match the clicked label
 * against ini texts: save writes the file, another writes an HTML index page, and close ends the
 * program. Load and save failures come back as message strings, which are shown in an error
 * dialog.
 */
package Programs;

import NorriNor.ErrorDialog;
import NorriNor.HTMLWriter;
import NorriNor.ProgramIniFile;
import NorriNor.ProgramUtils;
import NorriNor.ProgramWindow;

import java.awt.Button;
import java.awt.Event;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Label;
import java.awt.Panel;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.Vector;

public class FicRecWindow extends ProgramWindow {

	protected ProgramIniFile iniFile;

	@Override
	public ProgramIniFile getIniFile() { return iniFile; }

	static final long serialVersionUID = 0;
	private static final String fileVersion = "version 1";
	
	/**
	 * new File("").getAbsolutePath() is the current working directory, so the data and html
	 * folders are found relative to where the program is started.
	 */
	private String folder = new File("").getAbsolutePath() + File.separator;
	private String htmlFolder = folder + "html/";

    protected static Vector fandoms;

    private static void clearVectors() {
    }
    
	public FicRecWindow() {
		String error = null;
		try {
			error = load();
		} catch (Exception e) {
			error = e.getMessage();
		}
		// On a load error the dialog is shown and the constructor returns before any panel is
		// built.
		if (error != null) {
			ErrorDialog.showError(this, error);
			return;
		}

		setTitle(iniFile.getText("ficrec"));

		Panel titlePanel = new Panel();
		GridBagLayout titlebag = new GridBagLayout();
		GridBagConstraints tBConstraints = new GridBagConstraints();
		titlePanel.setLayout(titlebag);
		tBConstraints.fill = GridBagConstraints.HORIZONTAL;
		tBConstraints.anchor = GridBagConstraints.NORTHEAST;

		addElement(new Label(iniFile.getText("ficrec")), 0, 0, tBConstraints, titlebag, titlePanel);
		addElement(new Label("                      (c) Sam Example, version 1.0"), 0, 1, tBConstraints, titlebag, titlePanel);
		add("North", titlePanel);
		
		Panel listPanel = new Panel();
		GridBagLayout listbag = new GridBagLayout();
		GridBagConstraints lBConstraints = new GridBagConstraints();
		listPanel.setLayout(listbag);
		lBConstraints.fill = GridBagConstraints.HORIZONTAL;
		lBConstraints.anchor = GridBagConstraints.NORTHEAST;

		addElement(new Label(iniFile.getText("fandoms")), 0, 0, lBConstraints, listbag, listPanel);
		add("Center", listPanel);

		Panel buttonPanel = new Panel();
		GridBagLayout buttonbag = new GridBagLayout();
		GridBagConstraints bBConstraints = new GridBagConstraints();
		buttonPanel.setLayout(buttonbag);
		bBConstraints.fill = GridBagConstraints.HORIZONTAL;
		bBConstraints.anchor = GridBagConstraints.NORTHEAST;

		addElement(new Button(iniFile.getText("close")), 0, 0, bBConstraints, buttonbag, buttonPanel);
		add("East", buttonPanel);
		setWindowAttributesAndOpen();
	}
	
	private String getTXTFullPathAndFileName(String fileName) {
		return folder + fileName + ".txt";
	}

	private String getFileName() {
		return getTXTFullPathAndFileName("ghbsdeposit");
	}

	public ProgramIniFile createRegistryIniFile(String folder, String registryName) throws Exception {
		ProgramIniFile iniFile = new ProgramIniFile(folder, registryName);
		iniFile.loadProperties();
		return iniFile;
	}

	/**
	 * The ini file is loaded first, since the window texts depend on it; the data file is read as
	 * ISO-8859-1.
	 */
	public String load() throws Exception {
		iniFile = createRegistryIniFile(folder, "");
		File fil = new File(getFileName());
		String error = ProgramUtils.ensureFile(fil);
		if (error != null) return error;

		clearVectors();
		try {
			FileInputStream fis = new FileInputStream(fil);
			try {
				InputStreamReader isr = new InputStreamReader(fis, "8859_1");
				BufferedReader br = new BufferedReader(isr);
				String s = br.readLine();
				// A first line of only ! counts as an empty file; any other first line must start
				// with the version string, or loading fails.
				if (s.equals("!")) ; // empty file
				else if (!s.startsWith(fileVersion)) throw new Exception("wrong version of sales deposit file"); 
				else loadVersion1(br);
			} finally {
				fis.close();
			}
			return error;
		} catch (Exception e) {
			return "Error while loading sales deposit " + e + " " + e.getMessage();
		}
	}
	
	protected static void loadVersion1(BufferedReader br) throws IOException {
	}

	protected static Vector loadVector(BufferedReader br) {
		Vector answer = new Vector();
		return answer;
	}
	
	private void save() {
		String error = saveInternal();
		if (error != null) ErrorDialog.showError(this, error);
	}

	
	private String saveInternal() {
		try {
			FileWriter fw = ProgramUtils.ensureFileWriter(getFileName());
			// The saved file holds the version line followed by !, so load takes the version
			// branch when it reads it back.
			fw.write(fileVersion + "\r\n");
			fw.write("!");
			fw.close();
			return null;
		} catch (IOException e) {
			return "Error in saveFile: " + e + " " + e.getMessage();
		}
	}

	/**
	 * Exceptions from writing the page are returned as a message, which action shows in an error
	 * dialog.
	 */
	public String createHtmlFiles(boolean inSwedish) {
		try {
			createIndexFile(inSwedish);
			return null;
		} catch (Exception e) {
			return "Error create html: " + e + " " + e.getMessage();
		}
	}

	public void createIndexFile(boolean inSwedish) throws IOException {
		HTMLWriter hw = new HTMLWriter(ProgramUtils.ensureFileWriter(getHTMLFullFileName("index")));
		// The page title text depends on the language flag; the page holds only a header and the
		// body end.
		hw.writeHeaderStartBody(ProgramUtils.getText("forSaleFromGHsSalesDeposit", inSwedish), "depositBody");
		hw.endBodyAndClose();
	}


	public String getHTMLFullFileName(String fileName) {
		return htmlFolder + ProgramUtils.htmlFileSuffix(fileName);
	}

	@Override
	public boolean handleEvent(Event e) {
		// Closing the window ends the whole process.
		if (e.id == Event.WINDOW_DESTROY) System.exit(0);
		return super.handleEvent(e);
	}
	
	@Override
	public int requestedHeight() { return 440; }
	@Override
	public int requestedWidth() { return 1040; }

	@Override
	public boolean action(Event evt, Object arg) {
		// Labels are compared with the ini texts for the current language, so buttons must be
		// labelled from the same ini file.
		if (arg.equals(iniFile.getText("save"))) { save(); repaint(); return true;
		} else if (arg.equals(iniFile.getText("createHTMLfiles"))) {
			String error = createHtmlFiles(iniFile.getShowLanguageSwedish());
			if (error != null) ErrorDialog.showError(this, error);
			repaint(); return true;
		} else if (arg.equals(iniFile.getText("close"))) { System.exit(0); repaint(); return true;
		} else return super.action(evt, arg);
	}
	
	public static void main(String[] args) throws Exception {
		new FicRecWindow();
	}
}
