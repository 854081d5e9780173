/*
 * Models a championship as a named, ordered list of show classes, some of them election classes
 * that decide places such as champion and reserve, and reads and writes it in the list-file
 * format. Construction runs init, which starts an empty Vector and lets the overridable
 * addElections append one election per type not already present; loaders then swap in the classes
 * read from file through setInformation. Champion and reserve are read back as the first placed id
 * in the "tot" placing of the matching election class, and the static loaders choose a format from
 * the version string.
 */
package NorriNor;

import java.io.BufferedReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.Vector;

public class Championship {

	/**
	 * Order matters: getClass(int), getClassNumber, equalsChampionship and write all follow it,
	 * and setInformation replaces the whole Vector.
	 */
	protected Vector classes;
	public final static String CH = "CH";										
	public final static String CHR = "CHR";										
	public final static String DIVIDER = "DIVIDER";										
			

	/**
	 * Type codes written first by write and read back by loadChampionship for files after version
	 * 2.
	 */
	public final static int TYPE_DIVIDER = 0;
	public final static int TYPE_CHAMPION = 1;									
	public final static int TYPE_BIS = 2;									
			
	protected String name; 
	
	/**
	 * Returns a Championship or the DIVIDER string, hence Object. Version 1 and 2 files have no
	 * type line and default to TYPE_CHAMPION; versionsNummer must not be null, as equalsIgnoreCase
	 * is called on it. Any type other than TYPE_CHAMPION goes to the Best In Show loader.
	 */
	public static Object loadChampionship(BufferedReader br, String versionsNummer, String folder, String registryName ) throws Exception{
		
		int type = Championship.TYPE_CHAMPION;
		if(!versionsNummer.equalsIgnoreCase("version 1") && !versionsNummer.equalsIgnoreCase("version 2")){
			type = ProgramUtils.readInt(br);
		}
		
		String name = br.readLine();
		
		// A DIVIDER name ends this entry; nothing further is read for it.
		if(DIVIDER.equals(name)){
			return DIVIDER;
		}
		
		return (type == TYPE_CHAMPION ? loadChampionship(br, name, versionsNummer, folder, registryName) : BestInShow.loadBestInShow(br, name, versionsNummer, folder, registryName));		
		
	}
	
	public static Championship loadChampionship(BufferedReader br, String name, String versionsNummer, String folder, String registryName ) throws Exception{
		
		// Matching here is case-sensitive, so a version string differing from these four only in
		// case throws, although the caller's equalsIgnoreCase test let it through.
		if("version 1".equals(versionsNummer) || "version 2".equals(versionsNummer)){
			return loadChampionship1(br, name, versionsNummer);
		}else if("version 3".equals(versionsNummer) || "version 4".equals(versionsNummer)){
			return loadChampionship2(br, name, versionsNummer);
		}
		throw new Exception("wrong version in list file "+folder+ registryName);
	}
	
	// older files store champion and reserve as plain ids; they are turned into election classes here
	public static Championship loadChampionship1(BufferedReader br, String name, String versionsNummer) throws Exception{
		Championship newChampionship = new Championship(name);
		// Reads follow the old layout: champion id, reserve id, class count, then the classes.
		int champion = ProgramUtils.readInt(br);
		int championReserv = ProgramUtils.readInt(br);
		Vector readClasses = new Vector();
		int numberOfClasses = ProgramUtils.readInt(br);
		for(int i=0;i<numberOfClasses;i++){
			readClasses.add(ChampionshipShowClass.loadShowClass(newChampionship, br, versionsNummer));			
		}
		// The stored id is entered and moved to the top of "tot", which is where getChampion and
		// getChampionReserve look; both elections go after the read classes.
		ElectionClass ce = new ElectionClass(ElectionClass.ELECTION_CHAMPION, newChampionship);
		ce.addEnteredHorse(champion);
		ce.moveHorseToTop("tot", champion);
		readClasses.add(ce);
		ElectionClass cer = new ElectionClass(ElectionClass.ELECTION_CHAMPION_RESERV, newChampionship);
		cer.addEnteredHorse(championReserv);
		cer.moveHorseToTop("tot", championReserv);
		readClasses.add(cer);
		// This drops the default elections built by the constructor's init, leaving the read
		// classes and these two.
		newChampionship.setInformation(name, readClasses);
		return newChampionship;
	}
	
	public static Championship loadChampionship2(BufferedReader br, String name, String versionsNummer) throws Exception{
		Championship newChampionship = new Championship(name);
		Vector readClasses = new Vector();
		int numberOfClasses = ProgramUtils.readInt(br);
		for(int i=0;i<numberOfClasses;i++){
			readClasses.add(ChampionshipShowClass.loadShowClass(newChampionship, br, versionsNummer));			
		}		
		newChampionship.setInformation(name, readClasses);
		return newChampionship;
	}
	
	/**
	 * init runs after setName and dispatches addElections to the runtime class, so a subclass such
	 * as BestInShow gets its own election set.
	 */
	public Championship(String aString){
		setName(aString);
		init();
	}
	
	public int getChampionshipType(){
		return Championship.TYPE_CHAMPION;
	}

	public Vector getClasses(){
		return classes;
	}
	
	public int getNumberOfClasses(){
		return classes.size();
	}	
	
	public void setName(String aString){
		name = aString;
	}
	
	public String getName(){
		return name; 
	}
	
	public boolean isBISChampionship(){
		return false;
	}
	
	/**
	 * True for any non-null, non-empty name; a name of spaces still counts.
	 */
	public boolean isNamed(){
		if(name!=null && name.length() > 0){
			return true;
		}
		return false;
	}
	
	public boolean hasElectionClasses(){
		
		for(int i=0;i<this.getNumberOfClasses();i++){
			ShowClass sc = getClass(i);
			if(sc instanceof ElectionClass){
				return true; 
			}
		}
		return false;
	}
	

	/**
	 * Compares the type code of every class, election or not.
	 */
	public boolean hasElection(int type){
		
		for(int i=0;i<this.getNumberOfClasses();i++){
			ShowClass sc = getClass(i);
			if(sc.getShowClassType() == type){
				return true; 
			}
		}
		return false;		
	}
	
	/**
	 * Skipping types already present keeps one election per type, so addElections can run again
	 * without duplicates.
	 */
	protected void addElection(int type){
		if(!hasElection(type)){
			classes.addElement(new ElectionClass(type, this));			
		}
	}
	
	/**
	 * Classes are kept in call order, so Champion Novis precedes Champion Mini.
	 */
	public void addElections(){
		addElection(ElectionClass.ELECTION_CHAMPION);
		addElection(ElectionClass.ELECTION_CHAMPION_RESERV);
		addElection(ElectionClass.ELECTION_CHAMPION_NOVIS);
		addElection(ElectionClass.ELECTION_CHAMPION_MINI);
		addElection(ElectionClass.ELECTION_CHAMPION_OPPOSITE_GENDER);
	}	
	
	
	/**
	 * Each election class recomputes itself from the window in list order; other classes are left
	 * unchanged.
	 */
	public void recalcElections(ShowWindow sw){
		for(int i=0;i<getNumberOfClasses();i++){
			ShowClass aClass = getClass(i);
			if(aClass instanceof ElectionClass){
				ElectionClass ec = (ElectionClass)aClass;
				ec.recalcElection(sw);
			}
		}
	}
	
	/**
	 * Discards any existing classes before the elections are added.
	 */
	protected void init(){
		classes = new Vector();
		addElections();
	}
	
	public ShowClass getClass(String name){
		for(int i=0;i<this.getNumberOfClasses();i++){
			ShowClass aClass = getClass(i);
			if(aClass.getName().equalsIgnoreCase(name)){
				return aClass;
			}
		}
		return null;
	}

	public boolean isHorseChampion(Horse aHorse){
		if(getChampion() == aHorse.getIdNumber()){
			return true;
		}
		return false;
	}
	
	public boolean isHorseChampionR(Horse aHorse){
		if(getChampionReserve() == aHorse.getIdNumber()){
			return true;
		}
		return false;
	}
	
	/**
	 * Owners are gathered from every class in first-seen order, with duplicates dropped through
	 * Vector.contains, which relies on the owners' equals.
	 */
	protected Vector getOwnersOfAllAddedHorses(String registryName){
		Vector ids = new Vector();
		for(int i=0;i<this.getNumberOfClasses();i++){
			Vector owners = getClass(i).getOwnersOfAllEnteredHorses(registryName);
			for(int j=0;j<owners.size();j++){
				if(!ids.contains(owners.elementAt(j))){
					ids.add(owners.elementAt(j));
				}
			}
		}
		return ids;
	}


	/**
	 * Names must match, two null names counting as equal, and classes must match pairwise in the
	 * same order through each class's equalsClass; aChampionship must not be null.
	 */
	public boolean equalsChampionship(Championship aChampionship){
		
		if(name == null && aChampionship.getName()!= null){
			return false;
		}
		
		if(name != null && !name.equals(aChampionship.getName())){
			return false;
		}
		
		int numberOfClasses = this.getNumberOfClasses();
		if(numberOfClasses != aChampionship.getNumberOfClasses()){
			return false ;
		}
		
		for(int i=0;i<numberOfClasses;i++){
			if(!this.getClass(i).equalsClass(aChampionship.getClass(i))){
				return false;
			}			
		}		
		return true;
	}

	/**
	 * Each copied class gets the new championship as owner, and the flags pass unchanged to every
	 * class's deepCopy.
	 */
	public Vector getDeepCopyClasses(String registryName, Championship copy, boolean skipResults, boolean checkIfShouldBeInShow){
		Vector answer = new Vector();
		for(int i=0;i<getNumberOfClasses();i++){
			answer.add(getClass(i).deepCopy(registryName, copy, skipResults, checkIfShouldBeInShow));
		}
		return answer;
	}
	
	/**
	 * The copy's constructor builds default elections, which setInformation then replaces with the
	 * copied classes.
	 */
	public Championship deepCopy(String registryName, boolean skipResults, boolean checkIfShouldBeInShow){
		Championship copy = new Championship(this.name);
		if(skipResults){
			copy.setInformation(this.name, getDeepCopyClasses(registryName, copy, skipResults, checkIfShouldBeInShow));
		}else{
			copy.setInformation(this.name, getDeepCopyClasses(registryName, copy, skipResults, checkIfShouldBeInShow));		
		}
		return copy;			
	}
	
	public void setInformation(String aString, Vector theclasses){
		name =aString;
		classes = theclasses;
	}
	
	/**
	 * Type, name and class count go out as CRLF-terminated lines before each class writes itself,
	 * the order loadChampionship and loadChampionship2 read back; a null name is written as the
	 * text "null".
	 */
	public void write(FileWriter fw) throws IOException{
		
		fw.write(this.getChampionshipType()+"\r\n");				
		fw.write(name+"\r\n");
		int numberOfClasses = getNumberOfClasses();
		fw.write(numberOfClasses+"\r\n");
		for(int i=0;i<numberOfClasses;i++){
			ShowClass sc = getClass(i);
			sc.write(fw);
		}		
	}

	/**
	 * Returns the first class that is both an ElectionClass and of the given type, or null.
	 */
	protected ElectionClass getElectionClass(int type){
		for(int i=0;i<this.getNumberOfClasses();i++){
			ShowClass sc = getClass(i);
			if((sc instanceof ElectionClass) && sc.getShowClassType() == type){
				return (ElectionClass)sc;
			}
		}
		return null;		
	}
	
	/**
	 * The first-placed id in "tot" of the Champion election, or -1 when there is no such election.
	 */
	public int getChampion(){
		ElectionClass c = getElectionClass(ElectionClass.ELECTION_CHAMPION);
		return c!=null ? c.getPlacedID("tot", 0):-1;
	}
	
	/**
	 * Same lookup as getChampion for the reserve election, giving -1 when absent.
	 */
	public int getChampionReserve(){
		ElectionClass c = getElectionClass(ElectionClass.ELECTION_CHAMPION_RESERV);
		return c!=null ? c.getPlacedID("tot", 0):-1;
	}
	
	/**
	 * Indices at or past the end give null; a negative index still throws from Vector.get.
	 */
	public ShowClass getClass(int i){
		return i>=getNumberOfClasses() ?null: (ShowClass)classes.get(i);
	}
	
	/**
	 * Matches by identity, so an equal class from another championship gives -1.
	 */
	public int getClassNumber(ShowClass aClass){
		for(int i=0;i<this.getNumberOfClasses();i++){
			if(aClass == this.getClass(i)){
				return i;
			}
		}
		return -1;
	}
	
	
	/**
	 * Each class, in list order, appends its entered horses to the caller's Vector.
	 */
	public void addAllEnteredHorses(Vector aVector){
		for(int i=0;i<getNumberOfClasses();i++){
			this.getClass(i).addAllEnteredHorses(aVector);
		}			
	}
	
	/**
	 * Stops at the first class that reports the horse as entered.
	 */
	public boolean isHorseEnteredInClass(Horse aHorse){
		for(int i=0;i<getNumberOfClasses();i++){
			if(this.getClass(i).isHorseEnteredInClass(aHorse)){
				return true;
			}
		}			
		return false;
	}
	
}
