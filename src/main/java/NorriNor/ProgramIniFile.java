/*
 * Loads a program's ini file from a path built from a folder and "ini" plus the program name. It
 * exposes language-aware texts and a registry logo setting read from that file. loadProperties
 * rereads the file only when its modification time has changed, then loadInternalProperties reads
 * the language flag and the logo name. getText passes the current language flag to ProgramUtils.
 */
package NorriNor;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;

public class ProgramIniFile extends IniFile {
  protected String iniFilePath="";
  /**
   * Modification time of the last successful load; 0 means nothing has been loaded yet.
   */
  protected long iniFileLastModified=0;

  protected boolean showLanguageSwedish=true;

  protected String logoImage="";

  public boolean hasRegistryLogo() {
    if(logoImage!=null && logoImage.length()>0)
      return true;
    else
      return false;
  }

  public String getRegistryLogo() {
    return logoImage;
  }

  public String getText(String aText) {
    return ProgramUtils.getText(aText,showLanguageSwedish);
  }

  public String getText(String aText,boolean inSwedish) {
    return ProgramUtils.getText(aText,inSwedish);
  }

  public boolean getShowLanguageSwedish() {
    return showLanguageSwedish;
  }

  public ProgramIniFile(String folder,String programName) throws Exception {
    super();
    iniFilePath=ProgramUtils.getTXTFullPathAndFileName(folder,"ini"+programName);
  }

  public String getProperty(String section,String key,String defaultString) throws Exception {
    return getPropertyForSection(section,key,defaultString);
  }

  public void loadProperties() throws Exception {
    BufferedInputStream in=null;
    FileInputStream fis=null;
    // Synchronized so the checking, loading and timestamp update happen as one step per instance.
    synchronized(this) {
      File iniFileObject=new File(iniFilePath);
      if(!iniFileObject.exists())
	throw new Exception(iniFilePath+" doesn't exist !");
      // An unchanged file returns here without reloading and without running
      // loadInternalProperties again.
      if(iniFileLastModified==iniFileObject.lastModified())
	return;
      try { 
	fis=new FileInputStream(iniFilePath);
	in=new BufferedInputStream(fis,1000);
	load(in,iniFilePath);
	// The timestamp is recorded only after load succeeds, so a failed read is tried again on the
	// next call.
	iniFileLastModified=iniFileObject.lastModified();
	fis.close();
      } catch(FileNotFoundException e) {
	throw new Exception("Can't open inifile \""+iniFilePath+"\""+
	    "\n"+e.toString()); 
      } catch(IOException ioe) {
	throw new Exception("IO Error when loading properties"); 
      } catch(Exception ex) {
	throw new Exception(ex.toString()); 
      } finally {
	if(fis!=null)
	  fis.close();
      }
      try {
	loadInternalProperties();
      } catch(Exception ex2) {
	throw new Exception(ex2.toString());
      }
    }
  }

  protected void loadInternalProperties() throws Exception {
    // Current values act as defaults, so a missing key leaves the earlier setting in place.
    showLanguageSwedish = booleanValue("Misc","showLanguageSwedish",showLanguageSwedish);
    logoImage=getProperty("logoImage",logoImage);
  }
}
