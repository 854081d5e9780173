/*
 * Holds one parent of a horse in one of two forms. It is either a link to a registered Horse,
 * stored first as an Integer id and resolved lazily, or a text record with name, gender, the
 * parent's own sire and dame plus their four parents, and blood percentages. Every name and gender
 * getter prefers the linked horse and falls back to the text fields. write() produces the layout
 * that loadParentv2 reads; loadParentv1 reads a layout without the percentage line.
 */
package NorriNor;

import java.io.BufferedReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.StringTokenizer;
import java.util.Vector;

public class Parent implements SortableHorseObject {
  /**
   * Null, an unresolved Integer id, or a Horse; getParentObject replaces the id with the Horse on
   * first use.
   */
  protected Object parentObject=null;	// Färdigkonstruerat objekt eller Integer
  protected String name="";
  protected int gender=0;
  /**
   * Indexed by bloodline slot; a null entry means no value is set. loadParentv2 fills 30 slots.
   */
  protected Vector bloodPercent=new Vector();	// <Double>
  protected String sire;
  protected String sireSire;
  protected String sireDame;
  protected String dame;
  protected String dameSire;
  protected String dameDame;

  public Horse getParentObject(String registryName) {
    if(parentObject==null)
      return null;
    if(parentObject instanceof Integer)
      parentObject=Horse.getHorse(registryName,(Integer)parentObject);
    return (Horse)parentObject;
  }
  public String getName(String registryName) {
    Horse parentObject = getParentObject(registryName);
    if(parentObject!=null)
      return parentObject.getName();
    else
      return name;
  }
  /**
   * For a linked parent, the name comes from that horse's own sire record, one generation further
   * back.
   */
  public String getSireName(String registryName) {
    Horse parentObject = getParentObject(registryName);
    if(parentObject!=null)
      return parentObject.getSire().getName(registryName);
    else
      return sire;
  }
  public String getSireSireName(String registryName) {
    Horse parentObject = getParentObject(registryName);
    if(parentObject!=null)
      return parentObject.getSire().getSireName(registryName);
    else
      return sireSire;
  }
  public String getSireDameName(String registryName) {
    Horse parentObject = getParentObject(registryName);
    if(parentObject!=null)
      return parentObject.getSire().getDameName(registryName);
    else
      return sireDame;
  }
  public String getDameName(String registryName) {
    Horse parentObject = getParentObject(registryName);
    if(parentObject!=null)
      return parentObject.getDame().getName(registryName);
    else
      return dame;
  }
  public String getDameSireName(String registryName) {
    Horse parentObject = getParentObject(registryName);
    if(parentObject!=null)
      return parentObject.getDame().getSireName(registryName);
    else
      return dameSire;
  }
  public String getDameDameName(String registryName) {
    Horse parentObject = getParentObject(registryName);
    if(parentObject!=null)
      return parentObject.getDame().getDameName(registryName);
    else
      return dameDame;
  }
  public Parent() {
  }
  public Parent(Horse aHorse) {
    parentObject=aHorse;
  }
  public Parent(Integer aHorseID) {
    parentObject=aHorseID;
  }
  public Parent(String name,int gender,String sire,String sireSire,String sireDame,
      String dame,String dameSire,String dameDame,Vector percentages) {
    this.name=name;
    this.gender=gender;
    this.sire=sire;
    this.sireSire=sireSire;
    this.sireDame=sireDame;
    this.dame=dame;
    this.dameSire=dameSire;
    this.dameDame=dameDame;
    this.bloodPercent=percentages;
  }
  public static Parent loadParentv1(BufferedReader br,int gender) throws Exception {
    String s=br.readLine();
    // A line like "123::" has text before "::", so it becomes a link to horse 123 and no more
    // lines are read. Text records start with "::" at index 0, which this test rejects;
    // substring(2) then strips that prefix before the six name lines are read.
    if(s.indexOf("::")>0)
      return new Parent(new Integer(s.substring(0,s.indexOf("::"))));
    return new Parent(s.substring(2),gender, 	// Parent
	br.readLine(),br.readLine(),br.readLine(),	// Sire
	br.readLine(),br.readLine(),br.readLine(),	// Dame
	new Vector());
  }
  public static Parent loadParentv2(BufferedReader br,int gender) throws Exception {
    String s=br.readLine();
    if(s.indexOf("::")>0)
      return new Parent(new Integer(s.substring(0,s.indexOf("::"))));
    Vector bloodPercentages=new Vector();
    // Thirty null slots let percentages be set by index; an index outside 0..29 makes setElementAt
    // throw.
    for(int i=0;i<30;i++)
      bloodPercentages.add(null);
    // A line such as "2=50.0|7=25.0" sets slot 2 to 50.0 and slot 7 to 25.0; an empty line leaves
    // every slot null.
    StringTokenizer st=new StringTokenizer(br.readLine(),"|");
    while(st.hasMoreTokens()) {
      StringTokenizer bst=new StringTokenizer(st.nextToken(),"=");
      int i=new Integer(bst.nextToken()).intValue();
      Double percent=new Double(bst.nextToken());
      bloodPercentages.setElementAt(percent,i);
    }
    return new Parent(s.substring(2),gender, 	// Parent
	br.readLine(),br.readLine(),br.readLine(),	// Sire
	br.readLine(),br.readLine(),br.readLine(),	// Dame
	bloodPercentages);
  }
  /**
   * A linked parent writes only "id::". Otherwise it writes "::name", the percentage line and the
   * six name lines, which is the layout loadParentv2 reads.
   */
  public void write(String registryName,FileWriter fw) throws IOException {
    Horse parentObject = getParentObject(registryName);
    if(parentObject!=null)
      fw.write(parentObject.getIdNumber()+"::"+"\r\n");
    else {
      fw.write("::"+name+"\r\n");
      fw.write(getPercentageWriteString()+"\r\n");
      fw.write(sire+"\r\n");
      fw.write(sireSire+"\r\n");
      fw.write(sireDame+"\r\n");
      fw.write(dame+"\r\n");
      fw.write(dameSire+"\r\n");
      fw.write(dameDame+"\r\n");
    }
  }
  /**
   * Skips null slots but keeps the indexes, so slots 2 and 7 give "2=50.0|7=25.0"; returns "" when
   * no slot is set.
   */
  private String getPercentageWriteString() {
    String answer="";
    for(int i=0;i<bloodPercent.size();i++) {
      Double percentage=(Double)bloodPercent.elementAt(i);
      if(percentage != null) {
	answer+=(answer.length()==0?"":"|")+i+"="+percentage.doubleValue();
      }
    }
    return answer;
  }
  /**
   * Returns null for an unset slot or an out-of-range index; a linked parent keeps the empty
   * default vector, so it always gets null.
   */
  public Double getPercentageForTrackingBloodline(int index) {
    try {
      return (Double)bloodPercent.elementAt(index);
    } catch(Exception e) {
      return null;
    }
  }
  /**
   * Gender 0 counts as mare, and a text parent from the no-arg constructor has gender 0.
   */
  public boolean isMare(String registryName) {
    if(getGender(registryName)==0)
      return true;
    return false;
  }
  public int getGender(String registryName) {
    Horse parentObject = getParentObject(registryName);
    if(parentObject!=null)
      return parentObject.getGender();
    else
      return gender;
  }
}
