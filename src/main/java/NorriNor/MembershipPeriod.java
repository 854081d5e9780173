/*
 * Represents a membership span as a start issue string and an end issue string, and compares spans
 * through integers made by dropping the "mhn" prefix and the dash, so mhn2010-3 is 20103.
 * Membership merges periods with startsWithinOrRightAfter, getPeriodsStartingInOrDirectlyAfterThis
 * and combine; combine widens this object in place. numberOfIssuesUpToCurrent walks the span one
 * issue at a time with Membership.getNextIssue.
 */
package NorriNor;

import java.util.Vector;

public class MembershipPeriod {

	String endIssue = "";
	String startIssue = "";
	
	public MembershipPeriod(String start, String end)
		{ 
		startIssue = start;
		endIssue = end;
		}
	
	public boolean isMismatched(){
		if (this.getStartAsInt()>this.getEndAsInt()){
			return true;
		}
		return false;
	}

	public String getInfoString()
		{
		return this.getStartIssue() + " - " + this.getEndIssue();
		}
	
	public String getEndIssue(){
		return endIssue;
	}
	
	public String getStartIssue(){
		return startIssue;
	}
	
	public MembershipPeriod deepCopy(){
		return new MembershipPeriod(this.getStartIssue(), this.getEndIssue());
	}

	public boolean startsLaterThan(MembershipPeriod aPeriod){
		if (aPeriod==null){
			return false;
		}
		if (this.getStartAsInt()>aPeriod.getStartAsInt()){
			return true;
		}
		return false;	
	}
	
	public int getStartAsInt(){
		return getIssueAsInt(this.getStartIssue());
	}
	public int getEndAsInt(){
		return getIssueAsInt(this.getEndIssue());
	}
	
	/**
	 * The ordering is correct only because the year has four digits and the issue has one.
	 */
	public static int getIssueAsInt(String aString){
		return new Integer((aString.substring(3)).replaceAll("-","")).intValue();
	}
	
	/** Returns true if this period start is within or directly after the argument period*/
	public boolean startsWithinOrRightAfter(MembershipPeriod aPeriod){
		// For a period from mhn2010-1 to mhn2010-4, starts from 20101 up to 20111, the issue after
		// 20104, qualify; mhn2011-2 does not.
		int startInt = this.getStartAsInt();
		if (startInt<aPeriod.getStartAsInt()){
			//does not start within or after this period
			return false;
		}
		if (startInt>Membership.getNextIssueAsInt(aPeriod.getEndIssue())){
			//does not start within or right after
			return false;
		}
		return true;
	}
	
	public Vector getPeriodsStartingInOrDirectlyAfterThis(Vector mPsV){
		Vector aVector = new Vector();
		for (int i=0;i<mPsV.size();i++){
			MembershipPeriod eachPeriod = (MembershipPeriod)mPsV.elementAt(i);
			if (eachPeriod.startsWithinOrRightAfter(this)){
				aVector.addElement(eachPeriod);
			}
		}
		return aVector;
		
	}
		
	
	public boolean isEqualTo(MembershipPeriod aPeriod){
		if (this.getStartIssue().equals(aPeriod.getStartIssue())){
			if (this.getEndIssue().equals(aPeriod.getEndIssue())){
				return true;
			}
		}
		return false;
		
	}
	
	
	/**
	 * Widens this period to the earlier start and the later end of the two periods.
	 */
	public void combine(MembershipPeriod aPeriod){
		if (this.getStartAsInt()>aPeriod.getStartAsInt()){
			this.startIssue = aPeriod.getStartIssue();
		}
		if (this.getEndAsInt()<aPeriod.getEndAsInt()){
			this.endIssue = aPeriod.getEndIssue();
		}	
		
	}

	/** Returns the info string */
	@Override
	public String toString()
		{return this.getInfoString();}
   
  

	 /** Returns the number of issues in period up to the current issue */ 
     public int numberOfIssuesUpToCurrent(){
       	// Counts the issues in the span that are not later than the current issue: mhn2010-3 to
       	// mhn2011-2 with a current issue of mhn2010-4 gives 2. A start after the end gives 0.
       	int answer = 0;
       	
       	int currentIssueAsInt = MemberRegistryMain.getCurrentIssueAsInt();
     	
     	String i = getStartIssue();
     	while (getIssueAsInt(i)<=getEndAsInt()){
     		if (getIssueAsInt(i)<=currentIssueAsInt){
     			answer++;
     		}
     		i = Membership.getNextIssue(i);
     	}
     	return answer;
     }
     
	

}
