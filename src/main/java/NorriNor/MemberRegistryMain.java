/*
 * Holds process-wide member-registry state: the county name tables and the current year and issue,
 * computed once in a static initializer when the class loads. main loads issues and members, opens
 * the registry window and shows any load error over it. The other static methods turn indexes into
 * county, status and title texts.
 */
package NorriNor;

import Programs.MemberRegistryWindow;

import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.Locale;

public class MemberRegistryMain {
	public static String[] sweLandskap;
	public static String[] engLandskap;
  public static int currentYear;
  public static int currentIssue;
	
	static {
		loadLandskap();
		// Calendar.MONTH is zero-based. January and February count as issue 4 of the previous
		// year; March to May are issue 1, June to August issue 2, September to November issue 3,
		// and December issue 4. A February run therefore reports issue 4 of the year before.
		GregorianCalendar gc = new GregorianCalendar(new Locale("sv", "SE"));
  	currentYear = gc.get(Calendar.YEAR);
  	int month = gc.get(Calendar.MONTH);
  	if (month < 2) {
  		currentIssue = 4; currentYear--;
  	} else if (month < 5)
  		currentIssue = 1;
  	else if (month < 8)
  		currentIssue = 2;
  	else if (month < 11)
  		currentIssue = 3;
  	else
  		currentIssue = 4;
	}
	
  public static void main(String[] args) throws Exception  {
		Membership.loadIssues();
  	// A non-null result is an error message. The window is created first so it can serve as the
  	// dialog's parent.
  	String error = Member.loadMembers();
    MemberRegistryWindow mw = new MemberRegistryWindow();
    if (error != null) ErrorDialog.showError(mw, error);
  }

  public static int getCurrentYear() {
  	return currentYear;
  }
  
  public static int getCurrentIssueInCurrentYear() {
  	return currentIssue;
  }
  
  public static int getCurrentIssueAsInt() {
  	// Builds the issue string from the cached year and issue, then converts it to a number through
  	// MembershipPeriod.
  	return MembershipPeriod.getIssueAsInt(getCurrentIssue());
  }
  
  public static String getCurrentIssue() {
  	return Membership.issueString(currentYear, currentIssue);
  }
  
	public static void loadLandskap() {
		// Both tables have 31 entries in the same index order: 0 is unknown, 1 to 25 are provinces
		// and 26 to 30 are countries. getLandskap indexes them directly, so i must be between 0
		// and 30.
		sweLandskap = new String[31];
		sweLandskap[0] = "Okänt landskap";
		sweLandskap[1] = "Blekinge";
		sweLandskap[2] = "Bohuslän";
		sweLandskap[3] = "Dalarna";
		sweLandskap[4] = "Dalsland";
		sweLandskap[5] = "Gotland";
		sweLandskap[6] = "Gästrikland";
		sweLandskap[7] = "Halland";
		sweLandskap[8] = "Hälsningland";
		sweLandskap[9] = "Härjedalen";
		sweLandskap[10] = "Jämtland";
		sweLandskap[11] = "Lappland";
		sweLandskap[12] = "Medelpad";
		sweLandskap[13] = "Norrbotten";
		sweLandskap[14] = "Närke";
		sweLandskap[15] = "Skåne";
		sweLandskap[16] = "Småland";
		sweLandskap[17] = "Södermanland";
		sweLandskap[18] = "Uppland";
		sweLandskap[19] = "Värmland";
		sweLandskap[20] = "Västerbotten";
		sweLandskap[21] = "Västergötland";
		sweLandskap[22] = "Västmanland";
		sweLandskap[23] = "Angermanland";
		sweLandskap[24] = "Öland";
		sweLandskap[25] = "Östergötland";
    sweLandskap[26] = "DANMARK";
    sweLandskap[27] = "ENGLAND";
    sweLandskap[28] = "FINLAND";
    sweLandskap[29] = "NORGE";
    sweLandskap[30] = "TYSKLAND";
		
    engLandskap = new String[31];
		engLandskap[0] = "Unknown County";
		engLandskap[1] = "Blekinge";
		engLandskap[2] = "Bohuslän";
		engLandskap[3] = "Dalarna";
		engLandskap[4] = "Dalsland";
		engLandskap[5] = "Gotland";
		engLandskap[6] = "Gästrikland";
		engLandskap[7] = "Halland";
		engLandskap[8] = "Hälsningland";
		engLandskap[9] = "Härjedalen";
		engLandskap[10] = "Jämtland";
		engLandskap[11] = "Lappland";
		engLandskap[12] = "Medelpad";
		engLandskap[13] = "Norrbotten";
		engLandskap[14] = "Närke";
		engLandskap[15] = "Skåne";
		engLandskap[16] = "Småland";
		engLandskap[17] = "Södermanland";
		engLandskap[18] = "Uppland";
		engLandskap[19] = "Värmland";
		engLandskap[20] = "Västerbotten";
		engLandskap[21] = "Västergötland";
		engLandskap[22] = "Västmanland";
		engLandskap[23] = "Angermanland";
		engLandskap[24] = "Öland";
		engLandskap[25] = "Östergötland";
    engLandskap[26] = "DENMARK";
    engLandskap[27] = "ENGLAND";
    engLandskap[28] = "FINLAND";
    engLandskap[29] = "NORWAY";
    engLandskap[30] = "GERMANY";
	}
  
	public static String getLandskap(int i, boolean isLanguageSwedish) {
		if (isLanguageSwedish)
			return sweLandskap[i];
		else
			return engLandskap[i];
	}
	public static int getNumberOfLandskap() {
		// Taken from the Swedish table, which has the same length as the English one.
		return sweLandskap.length;		
	}
	
	public static String getMemberTitle(boolean inSwedish) {
		return ProgramUtils.getText("smhfMembers", inSwedish);
	}

	public static String getMedlemsBenamning(boolean inSwedish) {
		return ProgramUtils.getText("smhfmember", inSwedish);
	}
	
 	/**
 	 * Covers statuses 0 to 2; any other value returns an empty string.
 	 */
 	public static String getStatus(int i, boolean inSwedish) {
		if (i == 0) return ProgramUtils.getText("novice", inSwedish);
		if (i == 1) return ProgramUtils.getText("veteran", inSwedish);
		if (i == 2) return ProgramUtils.getText("veteranVoluntary", inSwedish);
		return "";
  }
  
  /**
   * Unlike getStatus, every nonzero value, including ones out of range, maps to the veteran short
   * text.
   */
  public static String getShortStatus(int i, boolean inSwedish) {
  	if (i == 0) return ProgramUtils.getText("noviceShort", inSwedish);
  	return ProgramUtils.getText("veteranShort", inSwedish);
  }
 
	/**
	 * Matches the three indexes handled by getStatus.
	 */
	public static int getNumberOfStatuses() {return 3;}
	
}
