/*
 * Reads and represents a Best In Show championship, a Championship whose constructor installs Best
 * In Show elections rather than champion elections. Loading accepts version 3 and 4 list files
 * only, reading a class count and then that many show classes, each tied to the new instance.
 */
package NorriNor;

import java.io.BufferedReader;
import java.util.Vector;

public class BestInShow extends Championship {

	public final static String bisTitle = "Best In Show";
	
	public static BestInShow loadBestInShow(BufferedReader br, String name, String versionsNummer, String folder, String registryName) throws Exception{
		
		// Only "version 3" and "version 4" pass, compared case-sensitively; any other string, null
		// included, throws with folder and registry name in the message.
		if(!"version 3".equals(versionsNummer) && !"version 4".equals(versionsNummer) ){
			throw new Exception("wrong version in list file "+folder+ registryName);
		}
		return loadBestInShow3(br, name, versionsNummer);
	}

	public static BestInShow loadBestInShow3(BufferedReader br, String name, String versionsNummer) throws Exception{
		BestInShow newChampionship = new BestInShow();
		Vector readClasses = new Vector();
		int numberOfClasses = ProgramUtils.readInt(br);
		for(int i=0;i<numberOfClasses;i++){
			readClasses.add(ChampionshipShowClass.loadShowClass(newChampionship, br, versionsNummer));			
		}		
		// The instance exists first because each loaded class takes it as owner; setInformation
		// then replaces the election classes that the constructor's init created.
		newChampionship.setInformation(name, readClasses);
		return newChampionship;
	}
	
	public BestInShow(){
		super(bisTitle);
	}
	
	@Override
	public boolean isBISChampionship(){
		return true;
	}
	
	@Override
	public int getChampionshipType(){
		return Championship.TYPE_BIS;
	}
	
	@Override
	public void addElections(){
		addElection(ElectionClass.ELECTION_BIS);
		addElection(ElectionClass.ELECTION_BIS_RESERV);
		addElection(ElectionClass.ELECTION_BIS_NOVIS);
		addElection(ElectionClass.ELECTION_BIS_MINI);
		addElection(ElectionClass.ELECTION_BIS_OPPOSITE_GENDER);
	}


	@Override
	public Championship deepCopy(String registryName, boolean skipResults, boolean checkIfShouldBeInShow){
		Championship copy = new BestInShow();
		if(skipResults){
			copy.setInformation(this.name, getDeepCopyClasses(registryName, copy, skipResults, checkIfShouldBeInShow)); 
		}else{
			copy.setInformation(this.name, getDeepCopyClasses(registryName, copy, skipResults, checkIfShouldBeInShow)); 
		}		
		return copy;
	}

}
