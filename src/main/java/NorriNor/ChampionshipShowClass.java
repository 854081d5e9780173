/*
 * A plain show class owned by a championship and initialised with type 0, which compares itself
 * field by field with another class and creates fresh instances of its own kind.
 */
package NorriNor;

import java.util.Enumeration;

public class ChampionshipShowClass extends ShowClass {

	public ChampionshipShowClass(Championship ch, String aString){
		init(0, ch, aString);
	}
			
	/**
	 * Equal only to another ChampionshipShowClass with the same judging type, the same name (two
	 * nulls count as equal), the same judges in the same order and equal judgements.
	 */
	public boolean equalsClass(ShowClass aClass){
		
		if(!(aClass instanceof ChampionshipShowClass)){
			return false;
		}
		
		if(this.getTypeOfJudging() != aClass.getTypeOfJudging()){
			return false;
		}
		
		if(name == null && aClass.getName()!= null){
			return false;
		}

		if(name != null && !name.equals(aClass.getName())){
			return false;
		}
		
		int numberOfJudges = this.getNumberOfClassJudges();
		if(numberOfJudges != aClass.getNumberOfClassJudges()){
			return false ;
		}
		
		for(int i=0;i<numberOfJudges;i++){
			if(this.getClassJudge(i) != aClass.getClassJudge(i)){
				return false;
			}			
		}
		
		// Only this class's judgement keys are walked, so a judgement present only in aClass goes
		// unchecked.
		Enumeration keys = getJudgementKeys();
		while(keys.hasMoreElements()){
			String judgement = (String)keys.nextElement();
			ShowClassJudgement scj = getShowClassJudgement(judgement);
			ShowClassJudgement otherSCJ = aClass.getShowClassJudgement(judgement);
			if(scj == null && otherSCJ!=null){
				return false;
			}
			if(otherSCJ == null && scj!=null){
				return false;
			}
			if(scj!=null && otherSCJ!= null){
				if(!scj.equals(otherSCJ)){
					return false;
				}
			}
		}

		return true;
	}
	
	/**
	 * type is ignored; the constructor always uses 0.
	 */
	public ShowClass getNew(int type, Championship ch, String name){
		return new ChampionshipShowClass(ch, name);
	}
}
