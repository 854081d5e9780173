/*
 * Records one horse's chain of owners as two parallel vectors, owners and years, which every
 * method here keeps the same length; the last entry is the current owner. Owners are loaded as
 * Integer ids and replaced in place by Owner objects the first time getOwner resolves them against
 * a registry, so any entry may hold either type. write stores ids in both cases, in the "year:id"
 * line form that loadOwnerHistory reads.
 */
package NorriNor;

import java.io.BufferedReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.Objects;
import java.util.Vector;

public class OwnerHistory{
  /**
   * Entries at the same index belong together; a null year means no year is known, and it is
   * written as four blanks.
   */
  private Vector owners = new Vector(), years= new Vector();

  /**
   * Compares sizes, then years with null equal to null, then owners resolved against the registry,
   * which turns both histories' ids into Owner objects as a side effect.
   */
  public boolean equalsOH(String registryName, OwnerHistory aHistory){
    int size = size();
    if (size != aHistory.size()) return false;
    for (int i=0; i<size; i++){
      if (!Objects.equals(getYear(registryName, i), aHistory.getYear(registryName, i))) return false;
      Owner selfOwner = getOwner(registryName, i);
      if (! selfOwner.equals(aHistory.getOwner(registryName, i))) return false;
    }
    return true;
  }

  /**
   * Stores the given vectors without copying them, so later changes through either reference are
   * shared; the two must be the same length.
   */
  public void setInformation(Vector owners, Vector years){
     this.owners = owners;
     this.years = years;
  }


  /**
   * Reads a count, then one line per owner: "1998:42" gives year 1998 and owner 42, "    :42"
   * gives owner 42 with no year, and a line without a colon at index 4, such as "42", is taken
   * whole as the owner id.
   */
  public static OwnerHistory loadOwnerHistory(BufferedReader br) throws Exception {
     int numberOfOwners = ProgramUtils.readInt(br);
     Vector newOwners = new Vector(); Vector newYears = new Vector();
     for (int i=0; i<numberOfOwners; i++){
       String ownerString = br.readLine();
       Integer year = null, owner=null;
       if (ownerString.length() > 5 && ownerString.charAt(4)==':'){
         String yearString = ownerString.substring(0,4);
         if (!"    ".equals(yearString)){
           year = new Integer(yearString);
         }
         owner = new Integer(ownerString.substring(5,ownerString.length()));
       } else {
         owner = new Integer(ownerString);
       }
       newOwners.addElement(owner); newYears.addElement(year);
     }
     OwnerHistory newHistory = new OwnerHistory();
     newHistory.setInformation(newOwners, newYears);
     return newHistory;
  }

  /**
   * Every entry is written with a year prefix, so reloading always takes the colon branch of
   * loadOwnerHistory. Resolved entries write their Owner's id; entries still holding an Integer
   * fail the cast, and the catch writes the Integer.
   */
  public void write(FileWriter fw)throws IOException{
     fw.write(size()+"\r\n");
     for (int i=0; i<size(); i++){
       String yearString = "    :";
       if (years.elementAt(i)!=null) yearString = ((Integer)years.elementAt(i)).intValue()+":";
       try{
          fw.write(yearString+((Owner)owners.elementAt(i)).getIdNumber()+"\r\n");
       } catch (Exception e){// readed ownerhistory from register
          fw.write(yearString+((Integer)owners.elementAt(i)).intValue()+"\r\n");
       }
     }
  }

  /**
   * The one-argument forms all look at the last entry, the current owner.
   */
  public boolean getExported(String registryName){
     return getExported(registryName,size()-1);
  }

  /**
   * False for an empty history or an index past the end; otherwise asks that owner whether its
   * horses are exported.
   */
  public boolean getExported(String registryName, int i){
     if (size()==0 || i >= size()) return false;
     return getOwner(registryName, i).areHorsesExported();
  }

  public String getOwnerName(String registryName){
     if (size() ==0) return "";
    return getOwner(registryName,size()-1).getName();
  }

  public Integer getYear(String registryName){
     if (size() ==0) return null;
     return getYear(registryName,size()-1);
  }

  /**
   * Gives "name - year", such as "Berg - 1998", or the name alone when the year is null.
   */
  public String getOwnerNameAndYearString(String registryName, int i){
     if (size() ==0) return "";
     Owner anOwner = getOwner(registryName,i);
     Integer year = getYear(registryName, i);
     if (year == null) return anOwner.getName();
     else return anOwner.getName()+" - "+year;
  }

  public Owner getOwner(String registryName){
     if (size() == 0) return null;
     return getOwner(registryName, size()-1);
  }

  /**
   * Resolves a stored Integer through Owner.getOwner and writes the result back, so later calls
   * return the same object without a lookup; an id missing from the table leaves null in that
   * slot.
   */
  public Owner getOwner(String registryName, int i){
    if (size()== 0 || i>= size()) return null;
    if (owners.elementAt(i) instanceof Integer) owners.setElementAt(Owner.getOwner(registryName, (Integer)owners.elementAt(i)),i);
    return (Owner) owners.elementAt(i);
  }

  public Integer getYear(String registryName, int i){
     if (size()== 0 || i>= size()) return null;
     return (Integer) years.elementAt(i);
  }

  public int size(){
     return owners.size();
  }

  /**
   * Builds new vectors holding the same elements, so the copy can be reordered or edited apart
   * from this history while both share Owner objects and ids.
   */
  public OwnerHistory deepCopy(){
    Vector newOwners = new Vector(); Vector newYears = new Vector();
    for (int i=0; i<size(); i++){
      newOwners.addElement(owners.elementAt(i)); newYears.addElement(years.elementAt(i));
    }
    OwnerHistory copy = new OwnerHistory();
    copy.setInformation(newOwners, newYears);
    return copy;
  }

  /**
   * Appends, so the new entry becomes the current owner; the owner is given as an id and resolved
   * on first access.
   */
  public void addHistory(Integer year, Integer anOwner){
     years.addElement(year); owners.addElement(anOwner);
  }

  /**
   * Replaces both halves of the entry, putting an id where a resolved Owner may have been.
   */
  public void changeHistory(int index,Integer year, Integer anOwner){
     years.setElementAt(year, index);
     owners.setElementAt(anOwner, index);
  }

  public void removeOwnerInHistoryAt(int i){
     years.removeElementAt(i);
     owners.removeElementAt(i);
  }

  public void changeYearOfOwnerInHistoryAtTo(int i, Integer year){
     years.setElementAt(year, i);
  }

  /**
   * Swaps the entry with the one before it by rebuilding both vectors together: index 2 in
   * [a,b,c,d] gives [a,c,b,d], and index 0 leaves the order unchanged.
   */
  public void moveDownOwnerInHistoryAt(int indexOfOwnerToMove){
    Vector newOwners = new Vector();
    Vector newYears = new Vector();
    int i=0;
    for (; i<indexOfOwnerToMove-1; i++){
      newOwners.addElement(owners.elementAt(i));
      newYears.addElement(years.elementAt(i));
    }
    newOwners.addElement(owners.elementAt(indexOfOwnerToMove));
    newYears.addElement(years.elementAt(indexOfOwnerToMove));
    i++;
    if (indexOfOwnerToMove >0){
      newOwners.addElement(owners.elementAt(indexOfOwnerToMove-1));
      newYears.addElement(years.elementAt(indexOfOwnerToMove-1));
      i++;
    }
    for (; i<owners.size(); i++){
      newOwners.addElement(owners.elementAt(i));
      newYears.addElement(years.elementAt(i));
    }
    owners = newOwners;
    years = newYears;
  }

  /**
   * Swaps the entry with the one after it: index 1 in [a,b,c,d] gives [a,c,b,d], and the last
   * index leaves the order unchanged.
   */
  public void moveUpOwnerInHistoryAt(int indexOfOwnerToMove){
    Vector newOwners = new Vector();
    Vector newYears = new Vector();
    int i=0;
    for (; i<indexOfOwnerToMove; i++){
      newOwners.addElement(owners.elementAt(i));
      newYears.addElement(years.elementAt(i));
    }
    if (owners.size()>indexOfOwnerToMove+1){
      newOwners.addElement(owners.elementAt(indexOfOwnerToMove+1));
      newYears.addElement(years.elementAt(indexOfOwnerToMove+1));
      i++;
    }
    newOwners.addElement(owners.elementAt(indexOfOwnerToMove));
    newYears.addElement(years.elementAt(indexOfOwnerToMove));
    i++;
    for (; i<owners.size(); i++){
      newOwners.addElement(owners.elementAt(i));
      newYears.addElement(years.elementAt(i));
    }
    owners = newOwners;
    years = newYears;
  }

}
