/*
 * Keeps a member's magazine issue history as a membership-card "valid to" issue string plus an
 * array of issue periods, and offers static helpers for issue strings of the form "mhn" + year +
 * "-" + issue, where the issue runs from 1 to 4. Issue strings are compared as integers built by
 * MembershipPeriod.getIssueAsInt, so "mhn2010-3" becomes 20103. Adding or replacing a period runs
 * recalc, which merges overlapping or adjacent periods and sorts them by start. load reads back
 * the text layout that write produces. The static issue list must be built by loadIssues before
 * getIssue or getNumberOfIssues is used.
 */
package NorriNor;

import java.io.BufferedReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.Vector;

public class Membership {


	/**
	 * Static list of selectable issue strings, shared by every Membership; it stays null until
	 * loadIssues fills it.
	 */
	public static Vector possibleIssues;
	
	public static String notSentOutSymbol()
		{return "Ej utskickat";}
	
	/**
	 * Builds four issues per year, in order, from 1996 through two years past the current year; a
	 * current year of 2010 yields mhn1996-1 up to mhn2012-4, which is 68 entries.
	 */
	public static void loadIssues(){
		possibleIssues = new Vector();
		for (int year=1996;year<=MemberRegistryMain.getCurrentYear()+2;year++){			
			for (int issue=1;issue<=4;issue++){
				possibleIssues.addElement(Membership.issueString(year, issue));
			}
		}
	}
	
	public static int getNumberOfIssues(){
		return possibleIssues.size();
	}
	
	/**
	 * Returns null for an index at or past the end instead of throwing.
	 */
	public static String getIssue(int i){
		if (i>=possibleIssues.size()){
			return null;
		}
		return (String)possibleIssues.elementAt(i);
	}
	
	
	public static int getNextIssueAsInt(String aString){
		return MembershipPeriod.getIssueAsInt(getNextIssue(aString));
	}
	public static int getPreviousIssueAsInt(String aString){
		return MembershipPeriod.getIssueAsInt(getPreviousIssue(aString));
	}


	/**
	 * Parses a fixed layout where characters 3 to 6 hold the four-digit year and the text from
	 * position 8 holds the issue, then steps back one issue, wrapping issue 1 to issue 4 of the
	 * previous year: mhn2010-1 gives mhn2009-4.
	 */
	public static String getPreviousIssue(String aString){
		int year = new Integer(aString.substring(3,7)).intValue();
		int issue = new Integer(aString.substring(8)).intValue();
		issue--;
		if (issue==0){
			year--;
			issue=4;
		}
		
		return issueString(year, issue);
	}

	
	/**
	 * Uses the same parsing as getPreviousIssue but steps forward, wrapping issue 4 to issue 1 of
	 * the next year: mhn2010-4 gives mhn2011-1.
	 */
	public static String getNextIssue(String aString){
		int year = new Integer(aString.substring(3,7)).intValue();
		int issue = new Integer(aString.substring(8)).intValue();
		issue++;
		if (issue==5){
			year++;
			issue=1;
		}
		
		return issueString(year, issue);
	}
	
	
	public static String issueString(int year, int issue){
	  return "mhn" + year + "-" + issue;
	}
  

	/**
	 * Reads the layout that write produces: first the card line, then a header whose text after
	 * its first ten characters ("mhnIssues ") is the period count, then one line per period. Each
	 * period line is cut at fixed positions, 0 to 8 for the start and 12 to 20 for the end, so
	 * "mhn2010-3 - mhn2011-2" splits into its two issue strings. Periods are stored as read,
	 * without recalc.
	 */
	public static Membership load(BufferedReader br) throws IOException  {
		String mUTOM = br.readLine();

		int numberOfIssues = (new Integer(br.readLine().substring(10))).intValue();
		MembershipPeriod[] medlemsPerioder = new MembershipPeriod[numberOfIssues];
		for(int i = 0; i < numberOfIssues; i++) {
			String periodString = br.readLine();
			medlemsPerioder[i] = new MembershipPeriod(periodString.substring(0,9),
					periodString.substring(12,21));
		}
		Membership newMembership = new Membership(mUTOM, medlemsPerioder);
		return newMembership;
	}
	
	/**
	 * Builds a one-period membership that covers four issues starting at the current one, with the
	 * card valid to the last of those issues.
	 */
	public static Membership getDefaultStartMembership(){
		int currentYear = MemberRegistryMain.getCurrentYear();
		int currentIssue = MemberRegistryMain.getCurrentIssueInCurrentYear();
		
		String startIssue = issueString(currentYear, currentIssue);
		
		// Adding 3 gives a value from 4 to 7, and anything above 4 rolls into the next year: a
		// current issue of 2 becomes 5, which maps to issue 1 of the next year, so mhn2010-2 runs
		// to mhn2011-1. The final else covers 7, which comes from issue 4.
		currentIssue += 3;
		if (currentIssue==4){
			//no change
		} else if (currentIssue==5){
			currentYear +=1;
			currentIssue = 1;
		} else if (currentIssue==6){
			currentYear +=1;
			currentIssue = 2;
		}else {
			currentYear +=1;
			currentIssue = 3;
		}
		String endIssue = issueString(currentYear, currentIssue);
		
		MembershipPeriod[] mp = new MembershipPeriod[1];
		mp[0] = new MembershipPeriod(startIssue, endIssue);
		
		return new Membership(endIssue, mp);
				
	}

	
  	

	
	 /**
	  * Sorted by start and merged only after recalc; setInformation and load store arrays exactly
	  * as given.
	  */
	 private MembershipPeriod[]  medlemsPerioder;
 
	 /**
	  * Every constructor overwrites this through setInformation.
	  */
	 private String medlemskortTOM = notSentOutSymbol();

	 public Membership() {
		this(notSentOutSymbol(), new MembershipPeriod[0]);
	}

	 public Membership(String mUTOM, MembershipPeriod[] mP){
		 this.setInformation( mUTOM, mP);
	 } 
  
 
    public void setMedlemskortTOM(String mUTOM) {
    	this.medlemskortTOM = mUTOM;
    }
    
	/**
	 * True if any period starts after it ends, with both compared as issue integers.
	 */
	public boolean hasMismatchedPeriod(){
		for (int i=0;i<this.medlemsPerioder.length;i++){
			if (this.medlemsPerioder[i].isMismatched()){
				return true;
			}
		}
		return false;
			
	}
    
	/**
	 * Works on a fresh vector so that recalc can consume it; the new period may merge with
	 * existing periods.
	 */
	public void addMembershipPeriod(MembershipPeriod aPeriod){
		Vector membershipPeriodsVector = this.getMembershipPeriodsAsVector();
		membershipPeriodsVector.add(aPeriod);
		recalc(membershipPeriodsVector);
	}
	
	/**
	 * Finds the period to replace by its info string, such as "mhn2010-1 - mhn2010-4". It edits
	 * the array returned by getMembershipPeriods, which is the stored array itself, and recalc
	 * then merges and re-sorts it. Nothing happens if the new period has the same start and end as
	 * the old one.
	 */
	public void replacePeriodWith(String currentMembershipPeriod, MembershipPeriod newMP){
		MembershipPeriod oldMembershipPeriod = this.getMembershipPeriod(currentMembershipPeriod);
		if (!oldMembershipPeriod.isEqualTo(newMP)){
			MembershipPeriod[] mps = this.getMembershipPeriods();
			mps[this.getIndexOfMembership(currentMembershipPeriod)] = newMP;
			setMembershipPeriods(mps, true);
		}
	}
	

    /**
     * With calc false the given array is stored as it is; recalc calls this with false so that it
     * does not call itself again.
     */
    public void setMembershipPeriods(MembershipPeriod[] periods, boolean calc) {
    	this.medlemsPerioder = periods;
    	if (calc){
    		recalc(this.getMembershipPeriodsAsVector());
    	}
    }
     
    public Vector getMembershipPeriodsAsVector(){
    	Vector aVector = new Vector();
    	for (int i=0;i<this.medlemsPerioder.length;i++){
    		aVector.addElement(this.medlemsPerioder[i]);
    	}
    	return aVector;
    }
    
    /**
     * Merges first, then selection-sorts the merged periods by start into a new array sized to
     * their count.
     */
    private void recalc(Vector mPsV) {      	
    	    	
    	Vector combinedPeriods = combineIntersectingPeriods(mPsV);
    	MembershipPeriod[] newMPs = new MembershipPeriod[combinedPeriods.size()]; 
    	int index = 0;    	
    	
    	while(!combinedPeriods.isEmpty()){
    		MembershipPeriod firstPeriod = getPeriodsWithEarliestStart(combinedPeriods);
	    	combinedPeriods.remove(firstPeriod);
	    	newMPs[index] = firstPeriod;
	    	index++;
    	}
    	
    	setMembershipPeriods(newMPs, false);
    }
    
    /**
     * Empties the given vector. It takes the earliest-starting period and absorbs every remaining
     * period that starts within it or in the issue right after its end, and repeats because each
     * absorption can extend the end. For 2010-1..2010-2, 2010-3..2010-4 and 2011-1..2011-2, the
     * first pass absorbs the second period (20103 follows 20102), which widens the end to 2010-4,
     * and the next pass absorbs the third. Combined periods are the same objects, changed in
     * place.
     */
    private Vector combineIntersectingPeriods(Vector mPsV) {
    	Vector newVector = new Vector();
    	
    	while(!mPsV.isEmpty()){
    		MembershipPeriod firstPeriod = getPeriodsWithEarliestStart(mPsV);
    		mPsV.remove(firstPeriod);
	    	Vector intersectingPeriods = firstPeriod.getPeriodsStartingInOrDirectlyAfterThis(mPsV);
	    	
	    	while(!intersectingPeriods.isEmpty()){
		    	for (int i=0;i<intersectingPeriods.size();i++){
		    		MembershipPeriod eachPeriod = (MembershipPeriod)intersectingPeriods.elementAt(i);
		    		mPsV.remove(eachPeriod);
		    		firstPeriod.combine(eachPeriod);
		    	}
		    	
	    		intersectingPeriods = firstPeriod.getPeriodsStartingInOrDirectlyAfterThis(mPsV);
	    	}
	    	
	    	newVector.add(firstPeriod);
    	}
    	
    	return newVector;
    	
    }
    
    /**
     * Returns null for an empty vector. On equal starts the earlier entry in the vector wins,
     * because only a strictly later start is replaced.
     */
    private MembershipPeriod getPeriodsWithEarliestStart(Vector mPsV){
    	MembershipPeriod firstPeriod = null;
    	for (int i=0;i<mPsV.size();i++){
    		MembershipPeriod eachPeriod = (MembershipPeriod)mPsV.elementAt(i);
    		if (firstPeriod == null){
    			firstPeriod = eachPeriod;
    		}else if (firstPeriod.startsLaterThan(eachPeriod)){
    			firstPeriod = eachPeriod;
    		}
    	}
    	return firstPeriod;
    }
    
  	/**
  	 * Copies each period, so merges that change periods in place cannot reach the source's
  	 * periods.
  	 */
  	public Membership deepCopy(){
		MembershipPeriod[] periodsCopy = new MembershipPeriod[this.medlemsPerioder.length];
		for (int i=0;i<periodsCopy.length;i++){
			periodsCopy[i] = this.medlemsPerioder[i].deepCopy();
		}
		
		return new Membership(this.medlemskortTOM, periodsCopy);
		
	}

    public String getMedlemskortTOM() {
    	return this.medlemskortTOM;
    }
    
    public MembershipPeriod[] getMembershipPeriods() {
    	return this.medlemsPerioder;
    }

     /** Writes all data to a  text file. */
    public void write(FileWriter fw) throws IOException {
		// A null card is written as the not-sent-out text, so load still finds a card line.
		if(this.medlemskortTOM == null) {
			fw.write(notSentOutSymbol() + "\r\n");
		} else {
			fw.write(this.medlemskortTOM + "\r\n");
		}
		// This header must match load, which skips the first ten characters to read the count.
		fw.write("mhnIssues " + this.medlemsPerioder.length + "\r\n");
		for(int i = 0; i < this.medlemsPerioder.length; i++) {
			fw.write(this.medlemsPerioder[i].getInfoString() + "\r\n");
		}
    }
    
    public void setInformation(String mUTOM, MembershipPeriod[] medlemsPerioder){
    	this.setMedlemskortTOM(mUTOM);
    	this.setMembershipPeriods(medlemsPerioder, false);
    }

    public MembershipPeriod getMembershipPeriod(String aString) {
    	int index = this.getIndexOfMembership(aString);
    	if (index>-1){
    		return this.medlemsPerioder[index];
    	}
    	return null;
    	
    }
    
    /**
     * Matches by exact info string and returns -1 when no period matches.
     */
    protected int getIndexOfMembership(String aString) {
    	for (int i=0;i<this.medlemsPerioder.length;i++){
    		if (aString.equals(this.medlemsPerioder[i].getInfoString())){
    			return i;
    		}
    	}
    	return -1;
    	
    }
    
    
     
    /**
     * This is the latest-starting period once recalc has ordered the array; it is null when there
     * are no periods.
     */
    public MembershipPeriod getLastPeriod(){
    	if (this.medlemsPerioder.length==0 ){
    		return null;
    	}
    	return this.medlemsPerioder[this.medlemsPerioder.length-1]; 
    	
    }
    
    /**
     * Returns 0 for the not-sent-out text, compared without regard to case; otherwise returns the
     * card's issue integer, such as 20111 for mhn2011-1.
     */
    public int getMedlemskortAsInt(){
		String kort = this.getMedlemskortTOM();
		if (Membership.notSentOutSymbol().equalsIgnoreCase(kort)){
			return 0;
		}
		
		
		return MembershipPeriod.getIssueAsInt(kort);
    }
    
     public int numberOfYearsAsMember(){
     	// Integer division rounds down, so 9 issues give 2 years.
     	return this.numberOfIssuesUpToCurrent()/4;
     }
     
     /** Returns the number of issues as member up to the current issue */
     public int numberOfIssuesUpToCurrent(){
     	
     	// Sums the count of each period. Periods are disjoint only after recalc, so before that an
     	// issue covered by two periods counts twice.
     	int answer = 0;
     	for(int i = 0; i < this.medlemsPerioder.length; i++) {
     			   answer += this.medlemsPerioder[i].numberOfIssuesUpToCurrent();
    	}
       	
	  	return answer;
     }
     
     
     
     
    /**
     * Gives info strings in array order, the same text that getIndexOfMembership uses to look
     * periods up.
     */
    public Vector getMedlemskapsPerioderInfoStringAsVector(){
    	Vector answer= new Vector();
     	for(int i = 0; i < this.medlemsPerioder.length; i++) {
    		answer.addElement(this.medlemsPerioder[i].getInfoString());
    	}
    	return answer;
    	
    }    
      
     
     

}
