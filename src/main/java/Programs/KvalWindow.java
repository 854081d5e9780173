/*
 * Loads a text file of shows and their qualified entries from the working folder, shows it as
 * editable text in an AWT window, saves the edited text back, and writes four HTML listings. The
 * static kvaladeShower vector of KvalShow objects is the shared state. load and the save path both
 * rebuild it through initKvalShowerFromVector. The constructor turns it into text, and each
 * createBy method reads it to write its page. load must run first, because it creates iniFile,
 * which supplies every label and every button lookup in action.
 */
package Programs;

import NorriNor.ErrorDialog;
import NorriNor.HTMLWriter;
import NorriNor.KvalShow;
import NorriNor.Kvalad;
import NorriNor.ProgramIniFile;
import NorriNor.ProgramUtils;
import NorriNor.ProgramWindow;

import java.awt.Event;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.TextArea;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

  public class KvalWindow extends ProgramWindow {
  	protected ProgramIniFile iniFile;
  	static final long serialVersionUID=0;
  	private final static String fileVersion = "version 1";
    private String folder = new File("").getAbsolutePath()+File.separator;
    private String htmlFolder = folder+"html/";
    protected static Vector kvaladeShower;
    protected TextArea fullListTextArea;

  public ProgramIniFile getIniFile() {
      return iniFile;
  }

  /**
   * Runs load before building any component; if load returns or throws an error, a dialog shows it
   * and the constructor returns without building or opening the window.
   */
  public KvalWindow() {
      String error = null;
      try {
          error = load();
      } catch (Exception e) {
          error = e.getMessage();}
          if (error != null) { 
          ErrorDialog.showError(this,error); 
          return; }
    setTitle(iniFile.getText("kval")); 
    java.awt.Panel titlePanel = new java.awt.Panel();
    GridBagLayout titlebag = new GridBagLayout();
    GridBagConstraints tBConstraints = new GridBagConstraints();
    titlePanel.setLayout(titlebag);
    tBConstraints.fill = GridBagConstraints.HORIZONTAL;
    tBConstraints.anchor = GridBagConstraints.NORTHEAST;
    addElement(new java.awt.Label(iniFile.getText("kval")),0,0,tBConstraints,titlebag,titlePanel);
    addElement(new java.awt.Label("                      (c) Jane Example, version 1.0"),0,1,tBConstraints,titlebag,titlePanel);
    add("North",titlePanel) ;
    java.awt.Panel listPanel = new java.awt.Panel();
    GridBagLayout listbag = new GridBagLayout();
    GridBagConstraints lBConstraints = new GridBagConstraints();
    listPanel.setLayout(listbag);
    lBConstraints.fill = GridBagConstraints.HORIZONTAL;
    lBConstraints.anchor = GridBagConstraints.NORTHEAST;
    fullListTextArea = new TextArea("", 20, 10);
    addElement(new java.awt.Label(iniFile.getText("kvalade")),0,0,lBConstraints,listbag,listPanel);
    addElement(fullListTextArea,0.2,1,3,0,1,lBConstraints,listbag,listPanel);
    add("Center",listPanel);
    java.awt.Panel buttonPanel = new java.awt.Panel();
    GridBagLayout buttonbag = new GridBagLayout();
    GridBagConstraints bBConstraints = new GridBagConstraints();
    buttonPanel.setLayout(buttonbag);
    
    bBConstraints.fill = GridBagConstraints.HORIZONTAL;
    bBConstraints.anchor = GridBagConstraints.NORTHEAST;
    addElement(new java.awt.Button(iniFile.getText("createHTMLfiles")),0,0,bBConstraints,buttonbag,buttonPanel);
    addElement(new java.awt.Button(iniFile.getText("save")),0,3,bBConstraints,buttonbag,buttonPanel);
	addElement(new java.awt.Button(iniFile.getText("close")),0,4,bBConstraints,buttonbag,buttonPanel);
    add("East",buttonPanel) ;
	setWindowAttributesAndOpen();
	// Flattens the loaded shows into the text area's format: a "SHOW:" header per show, one
	// toWindowString line per entry, then an empty line; with no file data (kvaladeShower null)
	// the area starts empty.
	Vector kvalade = new Vector();
	if (kvaladeShower != null) {
		for (int i=0; i<kvaladeShower.size(); i++) {
			KvalShow show = (KvalShow)kvaladeShower.elementAt(i);
			kvalade.addElement("SHOW:"+show.getName());
			for (int j=0; j<show.numberOfKvalade(); j++) {
				Kvalad kvalande = show.getKvalad(j);
				kvalade.addElement(kvalande.toWindowString());
			}
			kvalade.add("");
		}
	}
	fullListTextArea.setText(ProgramUtils.vectorAsString(kvalade));
  }
  
  /**
   * Dropping the vector means a file whose first line is "!" leaves no shows loaded rather than
   * keeping earlier ones.
   */
  private static void clearVectors() {
  	kvaladeShower = null;
  }
  
  private String getTXTFullPathAndFileName(String fileName) {
  	return folder+fileName+".txt";
  }
  
  private String getFileName() {
  	return getTXTFullPathAndFileName("kvalade");
  }
  
  public ProgramIniFile createRegistryIniFile(String folder, String registryName) throws Exception {
    ProgramIniFile iniFile = new ProgramIniFile(folder,registryName);
    iniFile.loadProperties();
    return iniFile;
  }

  /**
   * Returns null on success or an error message; the data file is folder + "kvalade.txt". I/O and
   * format problems are caught and turned into a message instead of being thrown.
   */
  public String load() throws Exception {
    iniFile = createRegistryIniFile(folder,"");
    File fil = new File(getFileName());
    // A non-null message from ensureFile ends the load before the ini data is used any further,
    // and that message is passed back to the constructor.
    String error = ProgramUtils.ensureFile(fil);
    if (error != null) return error;
    clearVectors();
    try {
        FileInputStream fis = new FileInputStream(fil);
        try {
            InputStreamReader isr = new InputStreamReader(fis,"8859_1");
            BufferedReader br = new BufferedReader(isr);
            // An empty file makes readLine return null, so the equals call below throws; the catch
            // then turns that into the error message.
            String s = br.readLine();
			// A first line of "!" means there are no shows, and nothing more is read; any line
			// starting with "version 1" selects the versioned format; anything else is rejected.
			if (s.equals("!")) {
			} else if (s.startsWith(fileVersion)) {
				loadVersion1(br);
			} else {
				throw new Exception("wrong version of kvalade file");
			}
        } finally {
            fis.close();
        }
    } catch (Exception e) {
        return "Error while loading kvalande fil "+e+" "+e.getMessage();
    }
    return error;
  }
  
    /**
     * Reads a count with ProgramUtils.readInt, then exactly that many raw lines, and parses them
     * into a fresh kvaladeShower.
     */
    protected void loadVersion1(BufferedReader br) throws IOException {
        int numberOfLines = ProgramUtils.readInt(br);
        Vector lines = new Vector();
        for (int i=0; i<numberOfLines; i++) {
        	lines.addElement(br.readLine());
        }
        kvaladeShower = new Vector();
        initKvalShowerFromVector(lines);
	  }
	  
	  /**
	   * Expects kvaladeShower to be non-null already, and the first line must be a "SHOW:" header,
	   * because entry lines are added to the current show. A show is appended only when the next
	   * header arrives or after the loop. Example: "SHOW:A", "x", "y", "SHOW:B", "z" gives show A
	   * with 2 entries and show B with 1.
	   */
	  protected void initKvalShowerFromVector(Vector lines) {
	  	KvalShow show = null;
	  	String showName = null;
	  	for (int i=0; i<lines.size(); i++) {
	  		String line = (String)lines.elementAt(i);
	  		if (line.startsWith("SHOW:")) {
	  			if (show != null) {
	  				// add old show to the vector
	  				kvaladeShower.addElement(show);
	  			}
	  			// 5 is the length of "SHOW:", so the rest of the line is the show name.
	  			showName = line.substring(5);
	  			show = new KvalShow(showName);
	  		} else {
	  			// Each entry keeps the name of the show it was read under.
	  			Kvalad kvalande = new Kvalad(line,showName);
	  			show.addKvalad(kvalande);
	  		}
	  	}
	  	if (show != null) kvaladeShower.addElement(show);
	  }

  
  /**
   * Returns a new empty vector without reading from br.
   */
  protected static Vector loadVector(BufferedReader br) {
  	Vector answer = new Vector();
	return answer;
  }
  

  private void save() {
      String error = saveInternal();
      if (error != null) {
          ErrorDialog.showError(this,error);
      }
  }

  /**
   * Reparses the text area into kvaladeShower before writing, so later HTML generation reflects
   * what was saved. The file gets the version line, the lines through writeVector, and a final
   * "!". Any exception becomes the returned message; null means success.
   */
  private String saveInternal() {
      try {
		  Vector kvalade = ProgramUtils.stringToVector(fullListTextArea.getText());
		  kvaladeShower = new Vector();
		  initKvalShowerFromVector(kvalade);
		  FileWriter fw = ProgramUtils.ensureFileWriter(getFileName());
		  fw.write(fileVersion+"\r\n");
		  ProgramUtils.writeVector(fw,kvalade);
		  fw.write("!");
		  fw.close();
      } catch (Exception e) {
          return "Error in saveFile: "+e+" "+e.getMessage();
      }
      return null;
  }
  
  /**
   * Writes the show, owner, breed and horse-name pages in that order. The first exception stops
   * the rest and is returned as a message; inSwedish is not used here.
   */
  public String createHtmlFiles(boolean inSwedish) {
  	try {
  		createByShowFile();
  		createByOwnerFile();
  		createByBreedFile();
  		createByHorseName();
  	} catch (Exception e) {
  		return "Error create html: "+e+" "+e.getMessage();
  	}
  	return null;
  }
  
  /**
  * Hashtabel med hashet på hästnamnen i showerna, details = Kvalad
  */
  public Hashtable getSortByHorseName() {
  	// Groups every entry across all shows into one Vector per horse name. Hashtable rejects null
  	// keys, so an entry whose getName returns null would make put throw NullPointerException.
  	Hashtable answer = new Hashtable();
  	if (kvaladeShower != null) {
		for (int i=0; i<kvaladeShower.size(); i++) {
			KvalShow show = (KvalShow)kvaladeShower.elementAt(i);
			for (int j=0; j<show.numberOfKvalade(); j++) {
				Kvalad kvalande = show.getKvalad(j);
				String name = kvalande.getName();
				Vector kvalade = (Vector)answer.get(name);
				if (kvalade == null) {
					kvalade = new Vector();
					answer.put(name,kvalade);
				}
				kvalade.addElement(kvalande);
			}
		}
  	} else return answer;
  	return answer;
  }
  
  /**
  * Hashtabel med hashet på raserna i showerna, details = Kvalad
  */
  public Hashtable getSortByBreed() {
  	// Same grouping as getSortByHorseName, keyed by getBreed.
  	Hashtable answer = new Hashtable();
  	if (kvaladeShower != null) {
		for (int i=0; i<kvaladeShower.size(); i++) {
			KvalShow show = (KvalShow)kvaladeShower.elementAt(i);
			for (int j=0; j<show.numberOfKvalade(); j++) {
				Kvalad kvalande = show.getKvalad(j);
				String breed = kvalande.getBreed();
				Vector kvalade = (Vector)answer.get(breed);
				if (kvalade == null) {
					kvalade = new Vector();
					answer.put(breed,kvalade);
				}
				kvalade.addElement(kvalande);
			}
		}
  	} else return answer;
  	return answer;
  }
  
  /**
  * Hashtabel med hashet på ägarna i showerna, details = Kvalad
  */
  public Hashtable getSortByOwner() {
  	// Same grouping as getSortByHorseName, keyed by getOwner.
  	Hashtable answer = new Hashtable();
  	if (kvaladeShower != null) {
		for (int i=0; i<kvaladeShower.size(); i++) {
			KvalShow show = (KvalShow)kvaladeShower.elementAt(i);
			for (int j=0; j<show.numberOfKvalade(); j++) {
				Kvalad kvalande = show.getKvalad(j);
				String owner = kvalande.getOwner();
				Vector kvalade = (Vector)answer.get(owner);
				if (kvalade == null) {
					kvalade = new Vector();
					answer.put(owner,kvalade);
				}
				kvalade.addElement(kvalande);
			}
		}
  	} else return answer;
  	return answer;
  }
  
  /**
   * Sums the entry counts of all shows; this total is printed at the top of every HTML page, and
   * is 0 when nothing is loaded.
   */
  public int getNumberOfKvalade() {
  	int count = 0;
  	if (kvaladeShower != null) {
		for (int i=0; i<kvaladeShower.size(); i++) {
			KvalShow show = (KvalShow)kvaladeShower.elementAt(i);
			count += show.numberOfKvalade();
		}
  	} else return count;
  	return count;
  }
  
  public void createByHorseName() throws IOException {
  	// Hashtable keys come back in no defined order, so horse groups are not sorted. Each group
  	// gets no heading row, only its entries and then one empty row.
  	HTMLWriter hw = new HTMLWriter(ProgramUtils.ensureFileWriter(getHTMLFullFileName("byhorsename")));
  	hw.writeHeaderStartBody("Efter h\u00e4stnamn",null);
	hw.p(null,"Efter h\u00e4stnamn, tot: "+getNumberOfKvalade());
	hw.startTable();
	Hashtable horseKvalat = getSortByHorseName();
	Enumeration horses = horseKvalat.keys();
	while (horses.hasMoreElements()) {
		String horseName = (String)horses.nextElement();
		Vector kvalade = (Vector)horseKvalat.get(horseName);
		for (int j=0; j<kvalade.size(); j++) {
			Kvalad kvalande = (Kvalad)kvalade.elementAt(j);
			hw.trtd(null,kvalande.getHtmlInfo());
		}
		hw.trtd(null,null);
	}
  	hw.endTable();
  	hw.endBodyAndClose();
  }
  
  public void createByOwnerFile() throws IOException {
  	// Each owner gets a heading row, then its entries, then two empty rows as a separator; owner
  	// order follows the unordered Hashtable keys.
  	HTMLWriter hw = new HTMLWriter(ProgramUtils.ensureFileWriter(getHTMLFullFileName("byowner")));
  	hw.writeHeaderStartBody("Efter \u00e4gare",null);
	hw.p(null,"Efter \u00e4gare, tot: "+getNumberOfKvalade());
	hw.startTable();
	Hashtable ownersWithKvalade = getSortByOwner();
	Enumeration owners = ownersWithKvalade.keys();
	while (owners.hasMoreElements()) {
		String owner = (String)owners.nextElement();
		hw.trtd(null,owner);
		Vector kvalade = (Vector)ownersWithKvalade.get(owner);
		for (int j=0; j<kvalade.size(); j++) {
			Kvalad kvalande = (Kvalad)kvalade.elementAt(j);
			hw.trtd(null,kvalande.getHtmlInfo());
		}
		hw.trtd(null,null);
		hw.trtd(null,null);
	}
  	hw.endTable();
  	hw.endBodyAndClose();
  }
  
  public void createByBreedFile() throws IOException {
  	// Laid out like the owner page, with breeds as the heading rows; breed order is also
  	// unordered.
  	HTMLWriter hw = new HTMLWriter(ProgramUtils.ensureFileWriter(getHTMLFullFileName("bybreed")));
  	hw.writeHeaderStartBody("Efter Ras",null);
	hw.p(null,"Efter Ras, tot: "+getNumberOfKvalade());
	hw.startTable();
	Hashtable breedsWithKvalade = getSortByBreed();
	Enumeration breeds = breedsWithKvalade.keys();
	while (breeds.hasMoreElements()) {
		String breed = (String)breeds.nextElement();
		hw.trtd(null,breed);
		Vector kvalade = (Vector)breedsWithKvalade.get(breed);
		for (int j=0; j<kvalade.size(); j++) {
			Kvalad kvalande = (Kvalad)kvalade.elementAt(j);
			hw.trtd(null,kvalande.getHtmlInfo());
		}
		hw.trtd(null,null);
		hw.trtd(null,null);
	}
  	hw.endTable();
  	hw.endBodyAndClose();
  }
  
  /**
   * Reads kvaladeShower directly, so shows appear in file order, each with a name row, its
   * entries, and two empty rows.
   */
  public void createByShowFile() throws IOException {
  	HTMLWriter hw = new HTMLWriter(ProgramUtils.ensureFileWriter(getHTMLFullFileName("byshow")));
  	hw.writeHeaderStartBody("Efter show",null);
	hw.p(null,"Efter show, tot: "+getNumberOfKvalade());
	hw.startTable();
	if (kvaladeShower != null) {
		for (int i=0; i<kvaladeShower.size(); i++) {
			KvalShow show = (KvalShow)kvaladeShower.elementAt(i);
			hw.trtd(null,show.getName());
			for (int j=0; j<show.numberOfKvalade(); j++) {
				Kvalad kvalande = show.getKvalad(j);
				hw.trtd(null,kvalande.getHtmlInfo());
			}
			hw.trtd(null,null);
			hw.trtd(null,null);
		}
	}
	hw.endTable();
  	hw.endBodyAndClose();
  }
  
  /**
   * Pages go in the "html/" subfolder of the working directory; ProgramUtils.htmlFileSuffix builds
   * the file name from the given base name.
   */
  public String getHTMLFullFileName(String fileName) {
	return htmlFolder +ProgramUtils.htmlFileSuffix(fileName);
  }
  
  public boolean handleEvent(Event e) {
      // Closing the window ends the whole JVM, not just this window.
      if (e.id == Event.WINDOW_DESTROY) {
        System.exit(0);
      }
      return super.handleEvent(e);
  }
  
 
  public int requestedHeight() {
      return 440;
  }

  public int requestedWidth() {
      return 540;
  }
  
  public boolean action(Event evt, Object arg) {
    // Buttons are identified by their label, so each check compares arg with the same iniFile text
    // used to create the button.
    if (arg.equals(iniFile.getText("save"))) {
        save();
		repaint();
		return true;
	} else if (arg.equals(iniFile.getText("createHTMLfiles"))) {
		String error = createHtmlFiles(iniFile.getShowLanguageSwedish());
		if (error != null) {
			ErrorDialog.showError(this,error);
		}
		repaint();
		return true;
	} else if (arg.equals(iniFile.getText("close"))) {
		// System.exit does not return, so the repaint and return below it never run.
		System.exit(0);
		repaint();
		return true;
	}
    return super.action(evt,arg);
  }
  
  public static void main(String[] args) throws Exception {
    new KvalWindow();
  }
}
