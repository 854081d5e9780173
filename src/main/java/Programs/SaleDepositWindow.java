/*
 * Keeps four lists of horse lines for a sales deposit (thoroughbreds, other breeds, last chance,
 * sold) in static Vectors and edits them in an AWT window. The constructor loads the lists from
 * ghbsdeposit.txt in the working directory. If loading fails, it shows the error and builds no
 * window. The buttons sort the two breed lists, save all four text areas back to the file, or
 * write HTML pages into the html subfolder. Saving and sorting read the text areas first. HTML
 * export uses the Vectors as they stand after the last load, sort or save.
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
import java.awt.TextArea;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.Vector;

public class SaleDepositWindow extends ProgramWindow {
	protected ProgramIniFile iniFile;
	
	public ProgramIniFile getIniFile() {
		return iniFile;	
	}	
		
		
	static final long serialVersionUID = 0;	
	private static final String fileVersion = "version 1";
	/**
	 * The absolute path of the working directory, ending in a separator. Both the text file and
	 * the html folder are resolved against it.
	 */
	private String folder = new File("").getAbsolutePath() + File.separator;
	private String htmlFolder = folder + "html/";

	/**
	 * Static, so the lists are shared by every instance. Each element is one horse line, usually a
	 * name, then a comma, then breed and other details.
	 */
	protected static Vector thoroughbreds;
	protected static Vector otherBreeds;
	protected static Vector sistaChansen;
	protected static Vector sold;

	protected TextArea thoroughbredsTextArea;
	protected TextArea otherBreedsTextArea;
	protected TextArea sistaChansenTextArea;
	protected TextArea soldTextArea;
	
	/**
	 * Fixed labels passed to HTMLWriter with each element it writes.
	 */
	private static final String depositInformation = "depositInformation";
	private static final String depositTitle = "depositTitle";
	private static final String depositBody = "depositBody";
	private static final String depositLink = "depositLink";
	private static final String depositDiv = "depositDiv";
	private static final String depositIndexTable = "depositIndexTable";
	
	private static final String thoroughbredsHTMLFileName = "thoroughbreds";
	private static final String otherBreedsHTMLFileName = "otherbreeds";
	
	public static String depositRacerString(boolean inSwedish) {
		// The trailing space is part of the prefix that name() strips from racer lines.
		return ProgramUtils.getText("depotRacer", inSwedish) + " ";
	}
	
	

	public SaleDepositWindow() {

		String error = null;
		try {
			// A returned error string and a thrown exception are handled the same way. Both end in
			// the dialog below.
			error = load();
		} catch (Exception e) {
			error = e.getMessage();
		}
		if (error != null) {
			ErrorDialog.showError(this , error);
			return;
		}		
		setTitle(iniFile.getText("ghbsSalesDeposit"));
		
		Panel titlePanel = new Panel();
		GridBagLayout titlebag = new GridBagLayout();
		GridBagConstraints tBConstraints = new GridBagConstraints();
		titlePanel.setLayout(titlebag);
		tBConstraints.fill = GridBagConstraints.HORIZONTAL;
		tBConstraints.anchor = GridBagConstraints.NORTHEAST;
		addElement(new Label(iniFile.getText("theSalesDeposit")), 0, 0, tBConstraints, titlebag, titlePanel);
		addElement(new Label("                      (c) Jane Doe, version 1.0"), 0, 1, tBConstraints, titlebag, titlePanel);
		add("North", titlePanel);
		
		Panel listPanel = new Panel();
		GridBagLayout listbag = new GridBagLayout();
		GridBagConstraints lBConstraints = new GridBagConstraints();
		listPanel.setLayout(listbag);
		lBConstraints.fill = GridBagConstraints.HORIZONTAL;
		lBConstraints.anchor = GridBagConstraints.NORTHEAST;
		thoroughbredsTextArea = new TextArea("", 20, 10);
		otherBreedsTextArea  = new TextArea("", 20, 10);
		sistaChansenTextArea = new TextArea("", 9, 10);
		soldTextArea = new TextArea("", 8, 10);
		addElement(new Label(iniFile.getText("thoroughbreds")), 0, 0, lBConstraints, listbag, listPanel);
		addElement(thoroughbredsTextArea, 0.2, 1, 3, 0, 1, lBConstraints, listbag, listPanel);
		addElement(new Label(iniFile.getText("otherBreeds")), 1, 0, lBConstraints, listbag, listPanel);
		addElement(otherBreedsTextArea, 0.2, 1, 3, 1, 1, lBConstraints, listbag, listPanel);
		addElement(new Label(iniFile.getText("lastChance")), 2, 0, lBConstraints, listbag, listPanel);
		addElement(sistaChansenTextArea, 2, 1, lBConstraints, listbag, listPanel);
		addElement(new Label(iniFile.getText("sold")), 2, 2, lBConstraints, listbag, listPanel);
		addElement(soldTextArea, 2, 3, lBConstraints, listbag, listPanel);
		add("Center", listPanel);
		
		
		Panel buttonPanel = new Panel();
		GridBagLayout buttonbag = new GridBagLayout();
		GridBagConstraints bBConstraints = new GridBagConstraints();
		buttonPanel.setLayout(buttonbag);
		bBConstraints.fill = GridBagConstraints.HORIZONTAL;
		bBConstraints.anchor = GridBagConstraints.NORTHEAST;
		addElement(new Button(iniFile.getText("createHTMLfiles")), 0, 0, bBConstraints, buttonbag, buttonPanel);
		addElement(new Button(iniFile.getText("sortByBreed")), 0, 1, bBConstraints, buttonbag, buttonPanel);
		addElement(new Button(iniFile.getText("sortByName")), 0, 2, bBConstraints, buttonbag, buttonPanel);
		addElement(new Button(iniFile.getText("save")), 0, 3, bBConstraints, buttonbag, buttonPanel);
		addElement(new Button(iniFile.getText("close")), 0, 4, bBConstraints, buttonbag, buttonPanel);
		add("East", buttonPanel);
		
		setWindowAttributesAndOpen();
		
		// The areas are filled only after the window is opened, from the Vectors that load()
		// filled.
		thoroughbredsTextArea.setText(ProgramUtils.vectorAsString(thoroughbreds));
		otherBreedsTextArea.setText(ProgramUtils.vectorAsString(otherBreeds));
		sistaChansenTextArea.setText(ProgramUtils.vectorAsString(sistaChansen));
		soldTextArea.setText(ProgramUtils.vectorAsString(sold));
	
	}	

	private static void clearVectors() {
		// Gives empty, non-null lists when the file holds no horses, because loadVersion1 is then
		// never called.
		thoroughbreds = new Vector();
		otherBreeds = new Vector();
		sistaChansen =  new Vector();
		sold = new Vector();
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
	
	// ===== Load stuff
	
	public String load() throws Exception {
		// The ini file is created first because the constructor needs its texts even when reading
		// the list file fails.
		iniFile = createRegistryIniFile(folder,  "");
		
		File fil = new File(getFileName());
	
		String error = ProgramUtils.ensureFile(fil);
		
		if (error != null) {
			return error;
		}
				
		// A first line of "!" marks an empty deposit. Otherwise the line must start with "version
		// 1", followed by the four lists. An empty file makes readLine return null, and the
		// resulting exception comes back as an error message.
		clearVectors();
		
		try {			
			FileInputStream fis = new FileInputStream(fil);
			try {
				InputStreamReader isr = new InputStreamReader(fis, "8859_1");	
			
				BufferedReader br = new BufferedReader(isr);
			
				String s = br.readLine();	
			
				// No horses registered
			
				if (!s.equals("!")) {
					if (!s.startsWith(fileVersion)) {
						throw new Exception("wrong version of sales deposit file");
					}
					loadVersion1(br);
				}
			} finally {
				fis.close();
			}
			return error;
		} catch (Exception e) {
			return "Error while loading sales deposit " + e + " " + e.getMessage();
		}
	}
	
	protected static void loadVersion1(BufferedReader br) throws IOException {

		// The read order must match the write order in saveInternal.
		thoroughbreds = ProgramUtils.readVector(br);
		otherBreeds = ProgramUtils.readVector(br);
		sistaChansen = ProgramUtils.readVector(br);
		sold = ProgramUtils.readVector(br);
	}
	
	protected static Vector loadVector(BufferedReader br) {
		Vector answer = new Vector();
			return answer;
	}	
	
	// Sort
	
	public void sort(boolean byName, boolean inSwedish) {
		
		// The lists are sorted as the text areas show them, unsaved edits included.
		thoroughbreds = ProgramUtils.stringToVector(thoroughbredsTextArea.getText());
		otherBreeds = ProgramUtils.stringToVector(otherBreedsTextArea.getText());
		// Only the two breed lists are sorted. The sorted text goes back into the areas and is
		// then saved, which also stores the current last-chance and sold areas.
		thoroughbreds = sort(thoroughbreds, byName, inSwedish);
		otherBreeds = sort(otherBreeds, byName, inSwedish);
		
		thoroughbredsTextArea.setText(ProgramUtils.vectorAsString(thoroughbreds));
		otherBreedsTextArea.setText(ProgramUtils.vectorAsString(otherBreeds));
		
		save();
	}

	private Vector sort(Vector aVector, boolean byName, boolean inSwedish) {
		// Selection sort on a copy: each pass removes the smallest remaining entry from the clone
		// and appends it. The loop runs once per original element, so the copy ends empty and the
		// argument is left unchanged.
		Vector answer = new Vector();
		Vector unsortedVector = (Vector) aVector.clone();
		for (int i = 0; i < aVector.size(); i++) {
			if (byName) {
				answer.addElement(getFirstNameAndDeleteIt(true, unsortedVector, inSwedish));
			} else {
				answer.addElement(getFirstNameAndDeleteIt(false, unsortedVector, inSwedish));
			}
		}
		return answer;
	}

	// Get alphabetically first name and delete it 
	
	private static String getFirstNameAndDeleteIt(boolean byFirstName, Vector unsortedNames, boolean inSwedish) {
		// A linear scan for the smallest key using case-insensitive comparison. A later entry
		// replaces the current one only when it is strictly smaller, so entries with equal keys
		// keep their input order. An empty vector returns null.
		int firstIndex = -1;
		String firstName = null;
		
		for (int i = 0; i < unsortedNames.size(); i++) {
			if (firstName == null) {
				firstName = (String) unsortedNames.elementAt(i);
				firstIndex = i;
			} else {
				if (byFirstName && name(firstName, inSwedish).compareToIgnoreCase(name((String) unsortedNames.elementAt(i), inSwedish)) > 0) {
					firstIndex = i;
					firstName = (String) unsortedNames.elementAt(i);
				}
				// Sorting by breed compares the text after the first comma, with the name appended
				// as a tie-breaker.
				if (!byFirstName && toBreedFirst(firstName, inSwedish).compareToIgnoreCase(toBreedFirst((String) unsortedNames.elementAt(i), inSwedish)) > 0 ) {
					firstIndex = i;
					firstName = (String) unsortedNames.elementAt(i);
				}
			}
		}
		if (firstIndex == -1) {
			return null;
		}
		unsortedNames.removeElementAt(firstIndex);
		return firstName;
	}

	private static String toBreedFirst(String aHorseString, boolean inSwedish) {
		// Switches name and breed
		String breed = breedAndInfo(aHorseString) + ",";
		String name = name(aHorseString, inSwedish);
		return breed + name;			
	}

	private static String breedAndInfo(String aHorseString) {
		int indexOfComma = aHorseString.indexOf(",");
		if (indexOfComma < 0) return "";
		return aHorseString.substring(indexOfComma + 1);
	}
	
	private static String name(String aHorseString, boolean inSwedish) {
		int indexOfComma = aHorseString.indexOf(",");
		// Without a comma the whole line is the name, and a racer prefix is then not removed.
		if (indexOfComma < 0) {
			return aHorseString;
		} else {
			// A racer line has its prefix cut off, so racers sort by their own name rather than
			// together under the prefix.
			if (aHorseString.startsWith(depositRacerString(inSwedish))) {
				return aHorseString.substring(aHorseString.indexOf(depositRacerString(inSwedish)) + depositRacerString(inSwedish).length(), indexOfComma);				
			} else {
				return aHorseString.substring(0, indexOfComma);
			}
		} 
	}

	private void save() {
		String error = saveInternal();
		if (error != null) {
			ErrorDialog.showError(this, error );
		}
	}
	
	private String saveInternal() {
		try {
			// The text areas are the source of truth here, so any edits typed since loading are
			// stored.
			thoroughbreds = ProgramUtils.stringToVector(thoroughbredsTextArea.getText());
			otherBreeds = ProgramUtils.stringToVector(otherBreedsTextArea.getText());
			sistaChansen = ProgramUtils.stringToVector(sistaChansenTextArea.getText());
			sold = ProgramUtils.stringToVector(soldTextArea.getText());
			FileWriter fw = ProgramUtils.ensureFileWriter(getFileName());
			// File layout: a version line, the four lists in load order, then a closing "!". Once
			// saved, the file never starts with "!" again.
			fw.write(fileVersion + "\r\n");
			ProgramUtils.writeVector(fw, thoroughbreds);
			ProgramUtils.writeVector(fw, otherBreeds);
			ProgramUtils.writeVector(fw, sistaChansen);
			ProgramUtils.writeVector(fw, sold);
			fw.write("!");
			fw.close();
			return null;
		} catch (IOException e) {
			return "Error in saveFile: " + e + " " + e.getMessage();
		}
	}
	
	// Methods for creating html files
	
	
	// The html file names are hardcoded here.
	public String createHtmlFiles(boolean inSwedish) {		
		// The pages are written in order. The first exception stops the rest and is returned as a
		// message, and pages already written stay on disk.
		try {			
			createIndexFile(inSwedish);
			createBreedFile(thoroughbredsHTMLFileName, ProgramUtils.getText("thoroughbreds", inSwedish), thoroughbreds, inSwedish);
			createBreedFile(otherBreedsHTMLFileName, ProgramUtils.getText("otherBreeds", inSwedish), otherBreeds, inSwedish);
			
			return null;
		} catch (Exception e) {
			return "Error create html: " + e + " " + e.getMessage();
		}
	}
	
	/**
	 * The index page links to the two breed pages and lists the last-chance horses inline. The
	 * sold list is not written to any page.
	 */
	public void createIndexFile(boolean inSwedish) throws IOException {
		HTMLWriter hw = new HTMLWriter(ProgramUtils.ensureFileWriter(getHTMLFullFileName("index")));
		hw.writeHeaderStartBody(ProgramUtils.getText("forSaleFromGHsSalesDeposit", inSwedish), depositBody);
		hw.p(depositTitle, ProgramUtils.getText("forSaleFromGHsSalesDeposit", inSwedish));
		hw.p(depositInformation, ProgramUtils.getText("salesDepositInformation", inSwedish));
		hw.p(depositLink, hw.returnLink(depositLink, ProgramUtils.htmlFileSuffix(thoroughbredsHTMLFileName), ProgramUtils.getText("thoroughbredsForSale", inSwedish)));
		hw.p(depositLink, hw.returnLink(depositLink, ProgramUtils.htmlFileSuffix(otherBreedsHTMLFileName), ProgramUtils.getText("otherBreedsForSale", inSwedish)));
		writeVectorHTML(hw, ProgramUtils.getText("lastChanceHorses", inSwedish), sistaChansen);
			
		hw.endBodyAndClose();	
	}
	
	protected void writeVectorHTML(HTMLWriter hw, String title, Vector aVector) throws IOException {
		// One table: a title row, then one row per element in vector order.
		hw.startDiv(depositDiv);
		hw.startTable(depositIndexTable);
		hw.trtd(depositTitle, title);
		for (int i = 0; i < aVector.size(); i++) {
			hw.trtd(depositDiv, (String) aVector.elementAt(i));
		}
		hw.endTable();		
		hw.endDiv();
	}
	
	public void createBreedFile(String fileName, String title, Vector aVector, boolean inSwedish) throws IOException {
		HTMLWriter hw = new HTMLWriter(ProgramUtils.ensureFileWriter(getHTMLFullFileName(fileName)));
		hw.writeHeaderStartBody(ProgramUtils.getText("forSaleFromGHsSalesDeposit", inSwedish) + " " + title, depositBody);
		hw.p(depositTitle, ProgramUtils.getText("forSaleFromGHsSalesDeposit", inSwedish) + " " + title);
		hw.p(depositInformation, ProgramUtils.getText("salesDepositInformation", inSwedish));
		writeVectorHTML(hw, title, aVector);
		hw.endBodyAndClose();
		
	}
	
	// Help methods
	
	public String getHTMLFullFileName(String fileName) {
		// Page names come from htmlFileSuffix and are placed in the html folder under the working
		// directory.
		return htmlFolder + ProgramUtils.htmlFileSuffix(fileName);
	}
	
	// AWT
	
	public boolean handleEvent(Event e) {
		
		if (e.id == Event.WINDOW_DESTROY) {
			// Closing the window ends the program without saving.
			System.exit(0);
		}
	    return super.handleEvent(e);
	}	

	public int requestedHeight() {
		return 440;
	}

	public int requestedWidth() {
		return 1040;
	}	
	
	public boolean action(Event evt, Object arg) {
		// arg is the clicked button's label. It is matched against the same ini texts used to
		// create the buttons, so each label must differ from the others. "Sort by breed" passes
		// byName false.
		if (arg.equals(iniFile.getText("sortByBreed"))) {
			sort(false, iniFile.getShowLanguageSwedish());
			repaint();
			return true;
		}
		if (arg.equals(iniFile.getText("sortByName"))) {
			sort(true, iniFile.getShowLanguageSwedish());
			repaint();
			return true;
		}		
		if (arg.equals(iniFile.getText("save"))) {
			save();
			repaint();
			return true;
		}
		
		if (arg.equals(iniFile.getText("createHTMLfiles"))) {
			String error = createHtmlFiles(iniFile.getShowLanguageSwedish());
			if (error != null) ErrorDialog.showError(this, error);
			repaint();
			return true;
		}
		
		if (arg.equals(iniFile.getText("close"))) {
			System.exit(0);
			repaint();
			return true;
		}
		return super.action(evt, arg);
	}

	public static void main(String [] args) throws Exception {
		// Constructing the window loads the data and opens it.
		new SaleDepositWindow();
	}
}
