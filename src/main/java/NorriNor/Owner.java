/*
 * Keeps owner and breeder records for a named registry. Each owner is stored in the Integer-keyed
 * table that getRegister returns, and in its own text file named "o" plus its id. Loading reads
 * the registry's list of ids, opens each owner file and picks a reader from the version tag on its
 * first line, so files in any of six layouts still load; saving always writes the newest layout.
 * create writes the owner file before adding the owner to the table and rewriting the registry
 * file, while save rewrites only the owner file. Ids come from a per-registry counter that loading
 * and adding raise to the highest id seen.
 */
package NorriNor;

import Programs.HorseRegistry;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

public class Owner extends Human{
  /**
   * Written as the first line of every saved owner file; loadOwner chooses its reader from this
   * tag, so it must name the layout saveOwnerInternal writes, which is the one loadOwnerVersion6
   * reads.
   */
  private static final String fileversion ="version 6";
  
  private String exportLand ="", activeStudNames ="", retiredStudNames = "", regId ="";
  /**
   * isActive starts true, and version 1 files, which have no active flag, also load as active.
   */
  private boolean isBreeder =false, isOwner =false, isActive =true;
  
  private String privateInfo =""; // information about the owner that should not be shown
  private boolean isNovice =false;
  private boolean isSending =false;
  private boolean hasPaid =false;
  /**
   * Read as a whole number from version 6 files and set to zero for every older layout.
   */
  private int cost =0;

  
  /**
   * Direct key lookup in the registry table; gives null when no entry has that id.
   */
  public static Owner getOwner(String register, Integer idNummer){
    return (Owner) getRegister(register).get(idNummer);
  }
  
     public boolean isNovice(){
        return isNovice;
    }
    
    public boolean hasPaid(){
        return hasPaid;
    }
    
    public boolean isSending(){
        return isSending;
    }
    
    public int getCost(){
        return cost;
    }
    
    /**
     * Each of these checks is true only for a non-null, non-empty string, so an empty line read
     * from a file counts as absent.
     */
    public boolean hasActiveStudNames(){
      if (activeStudNames != null && activeStudNames.length() > 0 ) return true;
      return false;
    }
    
    public boolean hasRetiredStudNames(){
      if (retiredStudNames != null && retiredStudNames.length() > 0 ) return true;
      return false;
    }
    
    public boolean hasPrivateInfo(){
      if (privateInfo != null && privateInfo.length() > 0 ) return true;
      return false;
    }
    
    /**
     * Decides whether getLongString appends the export land, and what OwnerHistory.getExported
     * reports.
     */
    public boolean areHorsesExported(){
      if (exportLand != null && exportLand.length() > 0 ) return true;
      return false;
    }
  
  
  protected static final String sort_BY_BREEDER="breeder";
  protected static final String sort_BY_OWNER="owner";
    
  protected static final int BREEDERLONGSTRINGMAXLENGTH =35;
  protected static final int OWNERLONGSTRINGMAXLENGTH =35;

  public static Owner[] getBreedersSortedByName(String registryName){
        return sortBy(registryName, "name", sort_BY_BREEDER, null);
  }
  
  public static Owner[] getOwnersSortedByName(String registryName){
        return sortBy(registryName, "name", sort_BY_OWNER, null);
  }
  
  public static Owner[] getAllOwnersSortedByName(String registryName){
        return sortBy(registryName, "name", "all", null);
  }
  
  public static boolean existsOwnerWithName(String registryName, String name) {
    if (getOwnerByName(registryName, name) != null) return true;
    else return false;
  }

  /**
   * Matches by the id prefix of a label built by getLongString, not by name; a label without ")"
   * gives id 0.
   */
  public static Owner getOwnerFromLongIdString(String  registryName, String longString){
    return getOwnerById(registryName, getIdFromLongString(longString));
  }

  /**
   * Scans every owner comparing stored id numbers rather than looking up the key; returns null
   * when none matches.
   */
  public static Owner getOwnerById(String registryName, int id){
      Enumeration elements = getOwners(registryName);
       while (elements.hasMoreElements()){
          Owner anOwner = (Owner) elements.nextElement(); 
          if (anOwner.getIdNumber() == id){
              return anOwner;
          }
       }
       return null;
  }

 /**
  * Case-insensitive match returning the first hit in the table's enumeration order, which
  * Hashtable does not define, so with two owners of the same name either may come back.
  */
 public static Owner getOwnerByName(String registryName, String aName){
     Enumeration elements = getOwners(registryName);
      while (elements.hasMoreElements()){
         Owner anOwner = (Owner) elements.nextElement(); 
         if (anOwner.getName().toLowerCase().equalsIgnoreCase(aName.toLowerCase())){
             return anOwner;
         }
      }
      return null;
 }

  private static Enumeration getOwners(String registryName){
    return getRegister(registryName).elements();
  }

  /**
   * Reads the owner part of a registry file: a count, then one id per line, each loaded from its
   * own file and stored under that id. The counter is raised to the largest id read, so
   * getNewOwnerNumber gives ids above every loaded one. A failure is rethrown with the entry's
   * position and registry name and ends the loop, leaving owners read before it in the table.
   */
  public static void loadOwnerVersion1(String folder, String registryName, BufferedReader br)
          throws Exception{
    int numberOfOwners = ProgramUtils.readInt(br);
    for (int i=0; i<numberOfOwners; i++){
        try{
            String line = br.readLine();
            Integer newOwnerNumber = new Integer(line);
            Owner oldOwner = loadOwner(folder, newOwnerNumber.intValue());
            if (newOwnerNumber.intValue() > getCurrentCounter(registryName).intValue()){
              setCurrentCounter(registryName, newOwnerNumber);
            }
            getRegister(registryName).put(newOwnerNumber, oldOwner);
        } catch (Exception e){
          throw new Exception("Error when reading owner: "+(RegistryHorseWindow.reverseIndex(i, numberOfOwners)+1)
                               +" in "+ registryName +  " " + e +" "+ (e.getMessage()));
        }
    }
  }

  /**
   * Reads the file as ISO-8859-1; the first line is the version tag and the rest goes to the
   * matching reader. An unknown tag throws, and the stream is closed in every case.
   */
  private static Owner loadOwner(String folder, int number)throws Exception {
    Owner newOwner=null;
    FileInputStream fis = new FileInputStream(ProgramUtils.getTXTFullPathAndFileName(folder, "o"+number));
    try {
      InputStreamReader isr = new InputStreamReader( fis, "8859_1" );
      BufferedReader br = new BufferedReader(isr);
      String s=br.readLine();
      if (s.startsWith("version 1")) newOwner = loadOwnerVersion1(br, number);
      else if (s.startsWith("version 2")) newOwner = loadOwnerVersion2(br, number);
      else if (s.startsWith("version 3")) newOwner = loadOwnerVersion3(br, number);
      else if (s.startsWith("version 4")) newOwner = loadOwnerVersion4(br, number); 
      else if (s.startsWith("version 5")) newOwner = loadOwnerVersion5(br, number); 
      else if (s.startsWith("version 6")) newOwner = loadOwnerVersion6(br, number); 
      else throw new Exception ("wrong version of owner file "+folder+" "+number);
    } finally {
      fis.close();
    }
    return newOwner;
  }

  /**
   * Version 1 layout: name, two address lines, e-mail, web page, export land and active stud
   * names, then the breeder and owner flags. Missing fields become empty strings, the owner is set
   * active and the version 6 extras false or zero. Java evaluates arguments left to right, which
   * is what ties each file line to its parameter.
   */
  private static Owner loadOwnerVersion1(BufferedReader br, int number)
                throws Exception {
      Owner newOwner = new Owner();
      newOwner.setInformation(br.readLine(), number, br.readLine(), br.readLine(),
      br.readLine(), br.readLine(), br.readLine(),
      br.readLine(), "", "", ProgramUtils.readBoolean(br), ProgramUtils.readBoolean(br), true, "",
      false, false, false, 0);
      return newOwner;
  }

  /**
   * Version 2 adds an active flag after the owner flag.
   */
  private static Owner loadOwnerVersion2(BufferedReader br, int number)
                throws Exception {
      Owner newOwner = new Owner();
      newOwner.setInformation(br.readLine(), number, br.readLine(), br.readLine(),
      br.readLine(), br.readLine(), br.readLine(),
      br.readLine(), "", "", ProgramUtils.readBoolean(br), ProgramUtils.readBoolean(br), ProgramUtils.readBoolean(br), "",
      false, false, false, 0);
      return newOwner;
  }


  /**
   * Version 3 adds a private info line after the three flags.
   */
  private static Owner loadOwnerVersion3(BufferedReader br, int number)
                throws Exception {
      Owner newOwner = new Owner();
      newOwner.setInformation(br.readLine(), number, br.readLine(), br.readLine(),
      br.readLine(), br.readLine(), br.readLine(),
      br.readLine(), "", "", ProgramUtils.readBoolean(br), ProgramUtils.readBoolean(br), ProgramUtils.readBoolean(br), br.readLine(),
      false, false, false, 0);
      return newOwner;
  }


  /**
   * Version 4 adds the retired stud names line after the active stud names.
   */
  private static Owner loadOwnerVersion4(BufferedReader br, int number)
                throws Exception {
      Owner newOwner = new Owner();
      newOwner.setInformation(br.readLine(), number, br.readLine(), br.readLine(),
      br.readLine(), br.readLine(), br.readLine(),
      br.readLine(), br.readLine(), "", ProgramUtils.readBoolean(br), ProgramUtils.readBoolean(br), ProgramUtils.readBoolean(br), br.readLine(),
      false, false, false, 0);
      return newOwner;
  }

  /**
   * Version 5 adds the registration id line after the retired stud names.
   */
  private static Owner loadOwnerVersion5(BufferedReader br, int number)
                throws Exception {
      Owner newOwner = new Owner();
      newOwner.setInformation(br.readLine(), number, br.readLine(), br.readLine(),
      br.readLine(), br.readLine(), br.readLine(),
      br.readLine(), br.readLine(), br.readLine(), ProgramUtils.readBoolean(br), ProgramUtils.readBoolean(br), ProgramUtils.readBoolean(br), br.readLine(),
      false, false, false, 0);
      return newOwner;
  }

  /**
   * Version 6 appends the novice, sending and paid flags and the cost, in the order
   * saveOwnerInternal writes them.
   */
  private static Owner loadOwnerVersion6(BufferedReader br, int number)
                throws Exception {
      Owner newOwner = new Owner();
      newOwner.setInformation(br.readLine(), number, br.readLine(), br.readLine(),
      br.readLine(), br.readLine(), br.readLine(),
      br.readLine(), br.readLine(), br.readLine(), ProgramUtils.readBoolean(br), ProgramUtils.readBoolean(br), ProgramUtils.readBoolean(br), br.readLine(),
      ProgramUtils.readBoolean(br), ProgramUtils.readBoolean(br), ProgramUtils.readBoolean(br), ProgramUtils.readInt(br));
      return newOwner;
  }

  /**
   * Sets the person fields through the superclass and overwrites every owner field; the loaders
   * pass defaults for fields their layout lacks.
   */
  public void setInformation(String name, int number, String address1, String address2,
       String eMail, String webbSida, String exportLand, String activeStudNames,
       String retiredStudNames, String regId, boolean isBreeder, boolean isOwner, boolean isActive, String privateInfo, boolean isNov, boolean isSend, boolean isPaid, int totCost){
       super.setInformation(name, number, address1, address2, eMail, webbSida);
       this.exportLand = exportLand;
       this.activeStudNames = activeStudNames;
       this.regId = regId;
       this.retiredStudNames = retiredStudNames;
       this.isBreeder = isBreeder;
       this.isOwner = isOwner;
       this.isActive = isActive;
       this.privateInfo = privateInfo;
       this.isNovice = isNov;
       this.isSending = isSend;
       this.hasPaid = isPaid;
       this.cost = totCost;
  }

  /**
   * Stores the incremented counter before returning, so each call gives a new id: a counter of 12
   * yields 13 and is left at 13.
   */
  public static int getNewOwnerNumber(String registerName){
    int answer = getCurrentCounter(registerName).intValue()+1;
    setCurrentCounter(registerName, new Integer(answer));
    return answer;
  }

  /**
   * Linear scan for the name that sorts first ignoring case; on a tie the earlier element is kept,
   * since only a strictly greater current name is replaced. The chosen owner is removed, which is
   * what lets sortBy make progress; an empty vector gives null.
   */
  private static Owner getFirstOwnerByNameAndDeleteFromList(Vector unsortedOwners){
    int firstIndex=-1; Owner firstOwner=null;
    for (int i=0; i<unsortedOwners.size();i++){
      if (firstOwner ==null){
        firstOwner = (Owner)unsortedOwners.elementAt(i);
        firstIndex =i;
      } else if (firstOwner.getName().compareToIgnoreCase(((Owner)unsortedOwners.elementAt(i)).getName()) >0){
          firstIndex = i;
          firstOwner = (Owner) unsortedOwners.elementAt(i);
      }
    }
    if (firstIndex ==(-1)){
      return null;
    }
    unsortedOwners.removeElementAt(firstIndex);
    return firstOwner;
  }

  /**
   * Selection sort: each pass pulls the first remaining name, so n owners take about n²/2
   * comparisons. Only the "name" type fills the array; any other type leaves every slot null.
   */
  private static Owner[] sortBy(String registryName, String type, String selectType, Object selectVariable){
       Vector unsortedOwnersList = getOwnersAsVector(selectType, registryName, selectVariable);
       int numberOfOwners = unsortedOwnersList.size();
       Owner[] sortedOwnersList = new Owner[numberOfOwners];
       for (int i=0; i<numberOfOwners; i++){
            if ("name".equals(type))
              sortedOwnersList[i]= getFirstOwnerByNameAndDeleteFromList(unsortedOwnersList);
       }
       return sortedOwnersList;
   }

   /**
    * Looks up ids 1 through the current counter and skips the ids that hold no owner. The "all"
    * type adds every owner found without checking it.
    */
   public static Vector getOwnersAsVector(String type, String registryName, Object selectVariable){
       Hashtable register = getRegister(registryName);
       int numberOfOwners = getCurrentCounter(registryName).intValue(); 
       Vector answer = new Vector();
       // Ids are visited in ascending order, so the result is in id order; a type matching no
       // branch gives an empty vector.
       for (int i=1; i <= numberOfOwners; i++){
           if (register.get(new Integer(i)) == null) continue;
           if (type.equals("all")){
              answer.addElement((Owner) register.get(new Integer(i)));
           }
           else if (type.equals(sort_BY_BREEDER)){
               Owner owner = (Owner)register.get(new Integer(i));
               if(owner.isBreeder()){
                 answer.addElement(owner);
               }
           }
           else if (type.equals(sort_BY_OWNER)){
               Owner owner = (Owner)register.get(new Integer(i));
               if(owner.isOwner()){
                 answer.addElement(owner);
               }
           }
       }
       return answer;
   }

   /**
    * Raises the counter when the id is above it, stores the owner under its id, replacing any
    * entry with that id, then rewrites the registry file; returns that save's error text or null.
    */
   private static String addOwner(String folder, String registryName, Owner newOwner){
       int idNumber = newOwner.getIdNumber();
       int currentCounter = getCurrentCounter(registryName).intValue(); 
       if(idNumber > currentCounter){
           setCurrentCounter(registryName, new Integer(idNumber));
       }
       (getRegister(registryName)).put(new Integer(idNumber), newOwner);
       String error = HorseRegistry.saveRegistryFile(folder, registryName);
       if (error != null){
         return error;
       }else {
        return null;
       }
    }


   /**
    * If the owner file fails to save, the method returns before the table or the registry file is
    * touched, so the registry does not list this id.
    */
   public String create(String registerName, String registerFolder){
       String error = saveOwner(registerFolder);        // first save the Owner
       if(error!=null){
           return error;
       }
       error = addOwner(registerFolder, registerName, this);  // then update the register file
       return error;
       
    }
    
   /**
    * Rewrites only the owner file; it neither stores the owner in the table nor rewrites the
    * registry file.
    */
   public String save(String registerFolder){
       return saveOwner(registerFolder);        // save the Owner
   }


   /**
    * Turns an IOException into an error message; null means the file was written.
    */
   private String saveOwner(String registerFolder){
       try{
           saveOwnerInternal(registerFolder);
           return null;
       }catch (IOException e){
           return "Error: "+e+" "+e.getMessage();
       }
   }


        
  public String getExportLand(){
    return exportLand;
  }

  public String getActiveStudNames(){
    return activeStudNames;
  }

  public String getRegId(){
    return regId;
  }

  public String getRetiredStudNames(){
    return retiredStudNames;
  }

  public String getPrivateInfo(){
    return privateInfo;
  }

  public boolean isBreeder(){
      return isBreeder;
  }

  public boolean isActive(){
      return isActive;
  }

  public boolean isOwner(){
      return isOwner;
  }

   /**
    * Every line ends in CRLF and the flags are written as true or false, in the order
    * loadOwnerVersion6 reads them; the closing "!" comes after the last field that reader takes.
    */
   private void saveOwnerInternal(String registerFolder)throws IOException{
       FileWriter fw = ProgramUtils.ensureFileWriter(ProgramUtils.getTXTFullPathAndFileName(registerFolder, "o"+(getIdNumber())));
       try {
           fw.write(fileversion+"\r\n");
           fw.write(getName()+"\r\n");
           fw.write(getAddress1()+"\r\n");
           fw.write(getAddress2()+"\r\n");
           fw.write(getEMail()+"\r\n");
           fw.write(getWebbSida()+"\r\n");
           fw.write(exportLand+"\r\n");
           fw.write(activeStudNames+"\r\n");
           fw.write(retiredStudNames+"\r\n");
           fw.write(regId+"\r\n");
           fw.write(isBreeder+"\r\n");
           fw.write(isOwner+"\r\n");
           fw.write(isActive+"\r\n");
           fw.write(privateInfo+"\r\n");
           fw.write(isNovice+"\r\n");
           fw.write(isSending+"\r\n");
           fw.write(hasPaid+"\r\n");
           fw.write(cost+"\r\n");
           fw.write("!");
       } finally {
           fw.close();
       }
   }

  @Override
  public String toString(){
    return "owner: "+getName();
  }

  /**
   * Parses the text before the first ")": "17) Berg, Lia" gives 17. Null, or a string without ")",
   * gives 0, and a non-numeric prefix makes Integer.valueOf throw NumberFormatException.
   */
  public static int getIdFromLongString(String longString) {
    if (longString == null || !longString.contains(")")) {
      return 0;
    } else {
      return Integer.valueOf(longString.substring(0, longString.indexOf(")")));
    }
  }

  /**
   * Builds "id) name" and adds ", stud names" and " (export land)" only when present: id 17, name
   * Berg, stud Lia, land Sweden gives "17) Berg, Lia (Sweden)". Past maxLength the text is cut and
   * "..." appended, so it can reach maxLength plus 3 characters; the id prefix survives while
   * maxLength reaches the ")".
   */
  public String getLongString(int maxLength) {
    String longString = getIdNumber() + ") " + getName()
      + (hasActiveStudNames() ? ", " + getActiveStudNames() : "") +
       (areHorsesExported() ? " (" + getExportLand() + ")" : "")
    ;
    if (longString.length() > maxLength) {
      return longString.substring(0, maxLength) + "...";
    } else {
      return longString;
    }
  }

}
