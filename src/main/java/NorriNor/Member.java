/*
 * Keeps the registry's member records in a shared register under the key "SMHF", stores each
 * member as a line-based text file under the smhfreg folder, and generates the registry's HTML
 * pages from those records. loadMembers reads the members list file, loads each listed member's
 * own file, and fills the register while raising the id counter. Page builders follow one path:
 * getUnsortedMemberNames filters the register into a name array, sortBy turns the names back into
 * ordered Member objects, and writeHTMLFile or printMHNHtmlFile writes rows through HTMLWriter.
 * saveMemberInternal writes fields in exactly the order loadMemberVersion1 reads them back, so the
 * two must change together. create writes the member's own file before the list file names it.
 */
package NorriNor;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.Enumeration;
import java.util.Vector;

public class Member extends Human{
	/**
	 * Filter values for getUnsortedMemberNames and isCurrent(int): no filter, only members whose
	 * last period reaches the current issue, or only those whose period has ended.
	 */
	public static final int ALL_MEMBERS = 0;
	public static final int CURRENT_MEMBERS_ONLY = 1;
	public static final int OLD_MEMBERS_ONLY = 2;

	
	/**
	 * Writes one member as a run of single-cell rows: name line, two address lines, region or
	 * country, and then, if printNonAddressInformation is set, phone, e-mail, web page, free ad,
	 * points and details. Optional rows are left out when their text is empty. Any
	 * addFamilyMemberInformation above zero merges the family members linked to this member into
	 * the name, e-mail, free ad and points rows. Callers pass 0, 1 or 2, and this method treats 1
	 * and 2 alike.
	 */
	private static void printMemberInformation(HTMLWriter hw, String infoStyle, Member aMember, int addFamilyMemberInformation, boolean writeMemberShortStatus, boolean printNonAddressInformation, boolean printAllInformation, boolean inSwedish) throws IOException{
		hw.trtd(mhnMemberName,aMember.getMemberNameAndInfoString(hw,infoStyle,addFamilyMemberInformation,writeMemberShortStatus,printAllInformation,inSwedish));
		hw.trtd(mhnMemberAddress,aMember.getAddress1());
		hw.trtd(mhnMemberAddress,aMember.getAddress2());
		// Members abroad always get their region row, in capitals. Members at home get it only in
		// full mode, with a county label in front.
		if (aMember.fromAbroad()){
			hw.trtd(mhnMemberAddress,MemberRegistryMain.getLandskap(aMember.getLandskap(),inSwedish).toUpperCase());
		}
		else{
			if (printAllInformation){
				hw.trtd(mhnMemberAddress,hw.returnSpan(infoStyle,ProgramUtils.getText("county",inSwedish)+" ")+MemberRegistryMain.getLandskap(aMember.getLandskap(),inSwedish));
			}
		}
		if (printNonAddressInformation){
			// Phone is printed only if the member allows it in MHN. Here the printAllInformation
			// flag only decides whether the yes/no visibility note follows the number.
			if (aMember.getTfnNrInMHN()){
				hw.trtd(mhnMemberTfnNr,aMember.getTfnNr()+" "+aMember.getTfnInfo(hw,infoStyle,printAllInformation,inSwedish));
			}
		
			// The flags false, true make the e-mail count even if hidden on the web, but drop it
			// if it is hidden in MHN.
			String eMailString = aMember.getEMailInfoString(hw,infoStyle,addFamilyMemberInformation, false, true,printAllInformation,inSwedish);
			if (eMailString.length()>0){
				hw.trtd(mhnMemberEMail,eMailString);
			}

			if (aMember.hasWebbSida()){
				hw.trtd(mhnMemberWebPage,aMember.getWebbSida());
			}

			String grAnString = aMember.getFreeInfoString(addFamilyMemberInformation);
			if (grAnString.length()>0){
				hw.trtd(mhnMemberFreeAd,hw.returnSpan(infoStyle,ProgramUtils.getText("freeAdvert",inSwedish)+" ")+grAnString);
			}

			String pointString = aMember.getPointInfoString(addFamilyMemberInformation,printAllInformation);
			if (pointString.length()>0){
				hw.trtd(mhnMemberPoints,hw.returnSpan(infoStyle,ProgramUtils.getText("points",inSwedish)+" ")+pointString);
			}

			
			// In full mode each person's detail block is printed. In a family, every block is
			// prefixed with that person's first name so the blocks can be told apart, starting
			// with the main member.
			if (printAllInformation){
				Member[] familyMembers = new Member[0];
				if (addFamilyMemberInformation>0) familyMembers = aMember.getFamiljeMedlemmar();
				if (familyMembers.length!=0){
					printOtherInfo(aMember.getFirstName()+" ",hw,infoStyle,aMember,inSwedish);
					for (int i =0; i<familyMembers.length; i++){
						printOtherInfo(familyMembers[i].getFirstName()+" ",hw,infoStyle,familyMembers[i],inSwedish);
					}
				}
				else {
					printOtherInfo("",hw,infoStyle,aMember,inSwedish);
				}
			}
		}
	}

	/**
	 * Prints the detail rows for one person: other info, birthday, status text, the main member's
	 * name when this person is a family member, both presentations with their lines joined by line
	 * breaks, membership periods, and how far the member card has been sent.
	 */
	private static void printOtherInfo(String preString, HTMLWriter hw, String infoStyle, Member aMember, boolean inSwedish) throws IOException{	
		hw.trtd(mhnMemberOther,hw.returnSpan(infoStyle,preString+ProgramUtils.getText("other",inSwedish)+" ")+aMember.getOtherInfo());
		hw.trtd(mhnMemberBirthday,hw.returnSpan(infoStyle,preString+ProgramUtils.getText("birthday",inSwedish)+" ")+aMember.getBirthdayInfo());
		hw.trtd(mhnMemberStatus,hw.returnSpan(infoStyle,preString+ProgramUtils.getText("status",inSwedish)+" ")+MemberRegistryMain.getStatus(aMember.getStatus(),inSwedish));
		if (aMember.getFamiljeMedlemTill()>0){
			hw.trtd(mhnMemberStatus,hw.returnSpan(infoStyle,preString+ProgramUtils.getText("familyMemberTo",inSwedish)+" ")+aMember.getFamilyMemberInfoString(inSwedish));
		}
		hw.trtd(mhnMemberPresentation,hw.returnSpan(infoStyle,preString+ProgramUtils.getText("presentationSWE",inSwedish)+" ")+hw.returnBRSeparatedString(aMember.getPresentation(true)));
		hw.trtd(mhnMemberPresentation,hw.returnSpan(infoStyle,preString+ProgramUtils.getText("presentationENG",inSwedish)+" ")+hw.returnBRSeparatedString(aMember.getPresentation(false)));
		hw.trtd(mhnMemberMembership,hw.returnSpan(infoStyle,preString+ProgramUtils.getText("membership",inSwedish)+" ")+hw.returnBRSeparatedString(aMember.getMembership().getMedlemskapsPerioderInfoStringAsVector()));	
		String sentTo = aMember.getMembership().getMedlemskortTOM();
		// Membership marks a card that has not been sent with a symbol, and that symbol is swapped
		// for a readable localized text.
		if (Membership.notSentOutSymbol().equals(sentTo))
			sentTo = ProgramUtils.getText("notSentOut",inSwedish);
		hw.trtd(mhnMemberMembership,hw.returnSpan(infoStyle,preString+ProgramUtils.getText("cardSentTo",inSwedish)+" ")+sentTo);
	}

	
	/**
	 * Builds the free-ad text from the count of halves each person has left. Alone, 1 half gives
	 * "0.5". In a family, each person with halves left adds "First: value ", so a main member with
	 * 2 halves and a relative with 1 gives "Anna: 1 Lisa: 0.5 ". Nobody with halves left gives an
	 * empty string, and callers then skip the row.
	 */
	public String getFreeInfoString(int addFamilyMemberInformation){
		String freeAddString="";
		Member[] familyMembers = new Member[0];
		if (addFamilyMemberInformation>0) familyMembers = getFamiljeMedlemmar();
		if (familyMembers.length!=0){
			if (getHalvesOfFreeAdLeft()>0) freeAddString = getFirstName()+": "+getHalvesOfFreeAdLeftString(getHalvesOfFreeAdLeft())+" ";
			for (int i =0; i<familyMembers.length; i++){
				if (familyMembers[i].getHalvesOfFreeAdLeft()>0) freeAddString += familyMembers[i].getFirstName()+": "+getHalvesOfFreeAdLeftString(familyMembers[i].getHalvesOfFreeAdLeft())+" ";
			}
		}
		else {
			if (getHalvesOfFreeAdLeft()>0) freeAddString = getHalvesOfFreeAdLeftString(getHalvesOfFreeAdLeft());
		}
		return freeAddString;
	}
	
	/**
	 * Rewrites the list file: a version line, one register key (member id) per line, then "!" with
	 * no line break. loadMembersVersion1 reads it back and stops at "!" or an empty line.
	 */
	private static void saveMembersFileInternal() throws IOException{
		FileWriter fw = ProgramUtils.ensureFileWriter(getMemberListFileName());
		fw.write(membersfileversion+"\r\n");

		Enumeration e = getRegister("SMHF").keys();
		while (e.hasMoreElements()){
			fw.write(e.nextElement()+"\r\n");
		}
		fw.write("!");
		fw.close();
	}

	/**
	 * Rebuilds every generated page: it clears the html folder first, then writes the public pages
	 * in both languages and the admin reports. It returns null on success or an error text. The
	 * first exception stops the run, so the pages after it are not written.
	 */
	public static String createHtmlFiles() {
		try{
			ProgramUtils.clearCatalogue(new File(htmlFolder));
			//swedish
			createMedlemHtmlFile(true);
			createLandscapeHtmlFiles(true);
			//english
			createMedlemHtmlFile(false);
			createLandscapeHtmlFiles(false);
			//admin files
			createMHNHtmlFile(true);
			createAddressHtmlFile(true);
			createMemberFiles(true);
			createSistaMHNFile(true);
			createReminderMHNFile(true);
			createMemberCardFile(true);
			createPossibleVeteransFile(true);
			createFamilyMemberFile(true);
			return null;
		} catch (Exception e){
			return "Error create html: "+e+" "+e.getMessage();
		}
	}

	private static void createMedlemHtmlFile(boolean inSwedish) throws IOException{
		// Public list: members who allow their name on the web and are current, sorted by surname,
		// with landscape links and no presentations.
		Member[] members = sortBy("efternamn", getUnsortedMemberNames(true,false,CURRENT_MEMBERS_ONLY,null,null));
		HTMLWriter hw = new HTMLWriter(ProgramUtils.ensureFileWriter(getHTMLFullFileName(getFileName(1,inSwedish))));

		writeHTMLFile(inSwedish, hw, ProgramUtils.getText("smhfMembers",inSwedish), members, true, false);
	}

	/**
	 * Writes one page per region index, starting at 1. Index 0 is the default region of a new
	 * member, and those members get no page of their own.
	 */
	private static void createLandscapeHtmlFiles(boolean inSwedish) throws IOException{
		//landscape
		int numberOfLandscapes = MemberRegistryMain.getNumberOfLandskap();
		for (int i=1; i<numberOfLandscapes; i++){
			String landscape = MemberRegistryMain.getLandskap(i,inSwedish);
			// The region filter compares the given Integer with getLandskap, so each page holds
			// only the current, web-visible members of that region.
			Member[] members = sortBy("efternamn", getUnsortedMemberNames(true,false,CURRENT_MEMBERS_ONLY,"landskap",new Integer(i)));
			HTMLWriter hw = new HTMLWriter(ProgramUtils.ensureFileWriter(getHTMLFullFileName(getHtmlMembersLandscapeFileNameNoSuffix(inSwedish, landscape))));

			writeHTMLFile(inSwedish, hw, ProgramUtils.getText("smhfsMembersIn",inSwedish)+" "+landscape, members, false, true);
		}
	}


	/**
	 * Page layout: an outer table with a title row spanning two columns, then a row whose first
	 * cell holds the member table and whose second cell holds links to the main page (file 3) and
	 * the map page (file 2). Each member row has name, e-mail link and web link, and an empty cell
	 * is written with a non-breaking space to keep the three columns lined up.
	 */
	private static void writeHTMLFile(boolean inSwedish, HTMLWriter hw,
			String title, Member[] members, boolean showLandscapeLinks, boolean showPresentations) throws IOException {
		hw.writeHeaderStartBody(title, cssMemberTable);
		hw.startDiv(cssMemberTable);
		hw.startTable(cssMemberTable);
		hw.startTR();
		hw.td(cssMemberTitle, title, 2);
		hw.endTR();
		hw.startTR();
		hw.startTD();
		hw.startTable(cssMemberTable);
		for (int j=0; j<members.length; j++){
			hw.startTR();
			int landskap = members[j].getLandskap();
			// A region of 0 has no page, so such names are printed without a link.
			if (showLandscapeLinks && landskap!=0){
				hw.td(cssMemberName, hw.returnLink(cssMemberName,ProgramUtils.htmlFileSuffix(getHtmlMembersLandscapeFileNameNoSuffix(inSwedish, MemberRegistryMain.getLandskap(landskap,inSwedish))),members[j].getName()));
			}
			else{
				hw.td(cssMemberName, members[j].getName());
			}

			// Only e-mails the member allows on the web are linked. The MHN flag is ignored here.
			if (members[j].hasEMail(true,false)){
				hw.td(cssMemberEMail, hw.returnMailLink(cssMemberEMail, members[j].getEMail(),ProgramUtils.getText("email",inSwedish)));
			}
			else{
				hw.td(cssMemberEMail, hw.returnNBSP());
			}

			if (members[j].hasWebbSida()){
				hw.td(cssMemberWebPage, hw.returnLink(cssMemberWebPage, members[j].getWebbSida(),ProgramUtils.getText("homePage",inSwedish)));
			}
			else{
				hw.td(cssMemberWebPage, hw.returnNBSP());
			}
			hw.endTR();
			// On region pages, a member's presentation in the page language fills a full-width row
			// when it exists, and a blank three-column row always follows to separate members.
			if (showPresentations){
				if (members[j].hasPresentation(inSwedish))
					hw.trtd(cssMemberPresentation,hw.returnBRSeparatedString(members[j].getPresentation(inSwedish)),3);

				hw.trtd(null,hw.returnNBSP(),3);
			}
		}
		hw.trtd(null,ProgramUtils.getText("moreMembersWanted",inSwedish));
		hw.endTable();
		hw.endTD();
		hw.startTD();
		hw.startDiv(cssMemberTable);
		hw.link(cssMemberLink, ProgramUtils.htmlFileSuffix(getFileName(3,inSwedish)), ProgramUtils.getText("toSMHFwebpage",inSwedish));
		hw.br();
		hw.br();
		hw.br();
		hw.link(cssMemberLink, ProgramUtils.htmlFileSuffix(getFileName(2,inSwedish)), ProgramUtils.getText("toMapPage",inSwedish));
		hw.endDiv();
		hw.endTD();
		hw.endTR();
		hw.endTable();
		hw.endDiv();
		hw.endBodyAndClose();
	}

	/**
	 * Admin report of current members whose last period ends with the current issue, sorted by
	 * first name, in full mode without family merging. The next four reports are built the same
	 * way and differ only in the filter and the set of members.
	 */
	private static void createSistaMHNFile(boolean inSwedish) throws IOException{
		printMHNHtmlFile(
				new HTMLWriter(ProgramUtils.ensureFileWriter(getHTMLFullFileName("admin/sistaMHN"))),
				sortBy("name", getUnsortedMemberNames(false,false,CURRENT_MEMBERS_ONLY,"sistaMHN",null)), 0, false, true, true, inSwedish);
	}

	/**
	 * Members who are no longer current and whose period ended with the previous issue.
	 */
	private static void createReminderMHNFile(boolean inSwedish) throws IOException{
		printMHNHtmlFile(
				new HTMLWriter(ProgramUtils.ensureFileWriter(getHTMLFullFileName("admin/reminderMHN"))),
				sortBy("name", getUnsortedMemberNames(false,false,OLD_MEMBERS_ONLY,"reminderMHN",null)), 0, false, true, true, inSwedish);
	}

	/**
	 * Members of any status whose last period goes past the issue their card was sent for.
	 */
	private static void createMemberCardFile(boolean inSwedish) throws IOException{
		printMHNHtmlFile(
				new HTMLWriter(ProgramUtils.ensureFileWriter(getHTMLFullFileName("admin/needMembercard"))),
				sortBy("name", getUnsortedMemberNames(false,false,ALL_MEMBERS,"needMembercard",null)), 0, false, true, true, inSwedish);
	}

	/**
	 * Current members with status 0 and at least eight issues so far.
	 */
	private static void createPossibleVeteransFile(boolean inSwedish) throws IOException{
		printMHNHtmlFile(
				new HTMLWriter(ProgramUtils.ensureFileWriter(getHTMLFullFileName("admin/possibleVeterans"))),
				sortBy("name", getUnsortedMemberNames(false,false,CURRENT_MEMBERS_ONLY,"possibleVeterans",null)), 0, false, true, true, inSwedish);
	}

	private static void createFamilyMemberFile(boolean inSwedish) throws IOException{
		printMHNHtmlFile(
				new HTMLWriter(ProgramUtils.ensureFileWriter(getHTMLFullFileName("admin/familyMember"))),
				sortBy("name", getUnsortedMemberNames(false,false,CURRENT_MEMBERS_ONLY,"isFamilyMember",null)), 0, false, true, true, inSwedish);
	}

	/**
	 * Writes one admin page with printMemberInformation for each member, followed by two blank
	 * rows so that records stand apart.
	 */
	private static void printMHNHtmlFile(HTMLWriter hw, Member[] members, int addFamilyMemberInformation, boolean printShortStatusInformation, boolean printNonAddressInformation, boolean printAllInfo, boolean inSwedish) throws IOException {
		hw.writeHeaderStartBody(MemberRegistryMain.getMemberTitle(inSwedish), mhnMemberTable);
		hw.startDiv(mhnMemberTable);
		hw.startTable(mhnMemberTable);
		for (int i=0; i<members.length; i++){
			printMemberInformation(hw,mhnInfoStyle,members[i],addFamilyMemberInformation,printShortStatusInformation,printNonAddressInformation,printAllInfo,inSwedish);
			hw.trtd(null, hw.returnNBSP());
			hw.trtd(null, hw.returnNBSP());
		}
		hw.endTable();
		hw.endDiv();
		hw.endBodyAndClose();
	}

	/**
	 * Turns a count of halves into the text shown. Example: 1 gives "0.5", 2 gives "1", and any
	 * other count, including 0 or more than 2, gives "0".
	 */
	public static String getHalvesOfFreeAdLeftString(int numberOfHalves) {
		if (numberOfHalves==1) return "0.5";
		if (numberOfHalves==2) return "1";
		return "0";
	}

	/**
	 * Writes the admin member index and one page per member. Current members are linked by their
	 * lowercased full name. Former members sit under "gamla/" in two lists: those with a status
	 * other than 0 under (V), those with status 0 under (N). The relative links work because the
	 * index itself is written into admin/members.
	 */
	private static void createMemberFiles(boolean inSwedish) throws IOException{
		Member[] currentmembers = getMembersSortedByFirstName(false,false,CURRENT_MEMBERS_ONLY);
		Member[] oldmembers = getMembersSortedByFirstName(false,false,OLD_MEMBERS_ONLY);

		HTMLWriter hw = new HTMLWriter(ProgramUtils.ensureFileWriter(getMemberHTMLFileName("index",false)));
		hw.writeHeaderStartBody(ProgramUtils.getText("allmembers",inSwedish), mhnMemberTable);
		hw.startDiv(mhnMemberTable);
		hw.startTable(mhnMemberTable);
		for (int i=0; i<currentmembers.length; i++){
			hw.trtd(mhnMemberName, hw.returnLink(mhnMemberName,ProgramUtils.htmlFileSuffix(currentmembers[i].getName().toLowerCase()),currentmembers[i].getName()));
		}
		hw.trtd(null, hw.returnNBSP());
		hw.trtd(mhnMemberTable, ProgramUtils.getText("oldMembers",inSwedish)+"(V)");
		for (int i=0; i<oldmembers.length; i++){
			if (!oldmembers[i].isNovice())
				hw.trtd(mhnMemberName, hw.returnLink(mhnMemberName,"gamla/"+ProgramUtils.htmlFileSuffix(oldmembers[i].getName().toLowerCase()),oldmembers[i].getName())+" "+oldmembers[i].getShortStatus(true, true));
		}
		hw.trtd(null, hw.returnNBSP());
		hw.trtd(mhnMemberTable, ProgramUtils.getText("oldMembers",inSwedish)+"(N)");
		for (int i=0; i<oldmembers.length; i++){
			if (oldmembers[i].isNovice())
				hw.trtd(mhnMemberName, hw.returnLink(mhnMemberName,"gamla/"+ProgramUtils.htmlFileSuffix(oldmembers[i].getName().toLowerCase()),oldmembers[i].getName())+" "+oldmembers[i].getShortStatus(true, true));
		}
		hw.endTable();
		hw.endDiv();
		hw.endBodyAndClose();

		// Each member page reuses printMemberInformation without family merging, so every person
		// gets a separate page. Only pages for current members get the membership explanation
		// paragraph.
		for (int i=0; i<currentmembers.length; i++){
			hw = new HTMLWriter(ProgramUtils.ensureFileWriter(getMemberHTMLFileName(currentmembers[i].getName(),false)));
			hw.writeHeaderStartBody(currentmembers[i].getName(), mhnMemberTable);
			hw.startDiv(mhnMemberTable);
			hw.startTable(mhnMemberTable);
			printMemberInformation(hw,memberInfoStyle,currentmembers[i],0,false,true,true,inSwedish);
			hw.endTable();
			hw.endDiv();
			hw.br();
			hw.br();
			hw.p(null,ProgramUtils.getText("membershipExplanation",inSwedish));
			hw.endBodyAndClose();
		}

		for (int i=0; i<oldmembers.length; i++){
			hw = new HTMLWriter(ProgramUtils.ensureFileWriter(getMemberHTMLFileName(oldmembers[i].getName(),true)));
			hw.writeHeaderStartBody(oldmembers[i].getName(), mhnMemberTable);
			hw.startDiv(mhnMemberTable);
			hw.startTable(mhnMemberTable);
			printMemberInformation(hw,memberInfoStyle,oldmembers[i],0,false,true,true,inSwedish);
			hw.endTable();
			hw.endDiv();
			hw.endBodyAndClose();
		}
	}

	/**
	 * Turns an IOException from the list rewrite into an error text. Null means success.
	 */
	private static String saveMembersFile(){
		try{
			saveMembersFileInternal();
			return null;
		} catch (IOException e){
			return "Error in saveMembersFile: "+e+" "+e.getMessage();
		}
	}

	/**
	 * Looks up by id. The register is keyed by Integer, so the int is boxed to match.
	 */
	public static Member getMember(int i){
		return (Member)getRegister("SMHF").get(new Integer(i));
	}

	/**
	 * Linear scan that returns the first member whose full name matches without regard to case, or
	 * null if none does. In sortBy this is how sorted names are turned back into members.
	 */
	public static Member getMemberByName(String aName){
		Enumeration elements = getMembers();
		while (elements.hasMoreElements()){
			Member aMember = (Member)elements.nextElement();
			if (aMember.getName().toLowerCase().equalsIgnoreCase(aName.toLowerCase())) return aMember;
		}
		return null;
	}

	private static Enumeration getMembers() {
		return getRegister("SMHF").elements();
	}

	/**
	 * MHN list: current members who allow their name in MHN and are not family members, by
	 * surname. Value 1 merges each member's family into the same record, and short status is
	 * shown, without full details.
	 */
	private static void createMHNHtmlFile(boolean inSwedish) throws IOException{
		printMHNHtmlFile(
				new HTMLWriter(ProgramUtils.ensureFileWriter(getHTMLFullFileName("admin/mhn"))),
				sortBy("efternamn", getUnsortedMemberNames(false,true,CURRENT_MEMBERS_ONLY,"notFamilyMembers",null)), 1, true, true, false, inSwedish);
	}

	/**
	 * Address list: value 2 merges the family, and printNonAddressInformation is false, so only
	 * the name and address rows are printed.
	 */
	private static void createAddressHtmlFile(boolean inSwedish) throws IOException{
		printMHNHtmlFile(
				new HTMLWriter(ProgramUtils.ensureFileWriter(getHTMLFullFileName("admin/addresser"))),
				sortBy("efternamn", getUnsortedMemberNames(false,false,CURRENT_MEMBERS_ONLY,"notFamilyMembers",null)), 2, false, false, false, inSwedish);
	}

	/**
	 * Keeps members who pass the visibility check, then the current or old filter, then the named
	 * checkCondition. A null condition keeps all of them. For "landskap", checkConditionSatisfyer
	 * must be an Integer. An unknown condition name matches nobody. It returns names, not members,
	 * because sortBy works on names.
	 */
	private static String[] getUnsortedMemberNames(boolean onWeb, boolean inMHN, int current, String checkCondition, Object checkConditionSatisfyer){
		Vector membersVector = new Vector();
		Enumeration members = getMembers();
		while (members.hasMoreElements()){
			Member aMember = (Member)members.nextElement();
			if (aMember.mayBeShown(onWeb,inMHN) && aMember.isCurrent(current)){
				if (checkCondition == null || 
						("landskap".equalsIgnoreCase(checkCondition) && ((Integer)checkConditionSatisfyer).intValue()==aMember.getLandskap())||
						("sistaMHN".equalsIgnoreCase(checkCondition) && aMember.isCurrentIssueLastIssue()) ||
						("reminderMHN".equalsIgnoreCase(checkCondition) && aMember.wasCurrentIssueLastIssue())||
						("needMembercard".equalsIgnoreCase(checkCondition) && aMember.needsMemberCard())||
						("possibleVeterans".equalsIgnoreCase(checkCondition) && aMember.isPossibleVeteran())||
						("isFamilyMember".equalsIgnoreCase(checkCondition) && aMember.isFamilyMember())||
						("notFamilyMembers".equalsIgnoreCase(checkCondition) && !aMember.isFamilyMember())
				){
					membersVector.add(aMember);
				}
			}
		}
		String[] unsortedMemberList = new String[membersVector.size()];
		for (int i=0; i<membersVector.size(); i++){
			unsortedMemberList[i]=((Member)membersVector.elementAt(i)).getName();
		}
		return unsortedMemberList;
	}

	public static Member[] getMembersSortedByFirstName(boolean onWeb, boolean inMHN, int current){
		return sortBy("name", getUnsortedMemberNames(onWeb,inMHN,current,null,null));
	}

	/**
	 * Fills the result one slot at a time by taking the smallest name left, so the cost is
	 * quadratic. The input array is used up: every entry becomes null. An unknown type leaves
	 * every slot null. If two members share a name, both slots get the member that getMemberByName
	 * finds first.
	 */
	private static Member[] sortBy(String type, String[] unsortedMemberList){
		int numberOfMembers = unsortedMemberList.length;
		Member[] sortedMemberList = new Member[numberOfMembers];
		for (int i=0; i<numberOfMembers; i++){
			if ("name".equals(type)){
				sortedMemberList[i] = getMemberByName(getFirstNameAndDeleteIt(true,unsortedMemberList));
			}
			else if ("efternamn".equals(type)){
				sortedMemberList[i] = getMemberByName(getFirstNameAndDeleteIt(false,unsortedMemberList));
			}
		}
		return sortedMemberList;
	}

	/**
	 * Finds the smallest non-null name, sets its entry to null and returns it, or returns null if
	 * all entries are null. By surname it compares "Surname,First" keys. Example: ["Bo Ek","Al
	 * Ny","Cy Ax"] gives "Al Ny" by first name, and "Cy Ax" by surname, because " Ax,Cy" sorts
	 * first.
	 */
	private static String getFirstNameAndDeleteIt(boolean byFirstName, String[] unsortedNames){
		int firstIndex=-1;
		String firstName = null;
		for (int i=0; i<unsortedNames.length; i++){
			// Takes the first entry, even if it is null, until a non-null one turns up. Entries
			// removed earlier are skipped this way.
			if (firstName==null){
				firstName=unsortedNames[i];
				firstIndex=i;
			}
			else{
				if (unsortedNames[i]!=null){
					if (byFirstName && firstName.compareToIgnoreCase(unsortedNames[i])>0){
						firstIndex=i;
						firstName=unsortedNames[i];
					}
					if (!byFirstName && toSurNameFirst(firstName).compareToIgnoreCase(toSurNameFirst(unsortedNames[i]))>0){
						firstIndex=i;
						firstName=unsortedNames[i];
					}
				}
			}
		}
		if (firstIndex==-1) return null;
		unsortedNames[firstIndex]=null;
		return firstName;
	}

	/**
	 * Raises the shared counter by one and returns the new value, so counter 17 gives id 18. The
	 * counter is kept in memory only until a member is saved.
	 */
	public static int getNewMemberNumber() {
		int memberCounter = getCurrentCounter("SMHF").intValue();
		memberCounter = memberCounter+1;
		setCurrentCounter("SMHF", new Integer(memberCounter));
		return memberCounter;
	}

	/**
	 * Raises the counter if the id is larger, so later calls to getNewMemberNumber never hand out
	 * this id again. It registers the member and then rewrites the list file so that it names the
	 * new id.
	 */
	private static String addMember(Member newMember) {
		int idNumber = newMember.getIdNumber();
		if (idNumber > getCurrentCounter("SMHF").intValue()){
			setCurrentCounter("SMHF", new Integer(idNumber));
		}
		getRegister("SMHF").put(new Integer(idNumber),newMember);
		String error = saveMembersFile();
		if (error!=null) return error;
		return null;
	}


	/**
	 * All data lives below smhfreg in the process's working directory, and the generated pages go
	 * in its html subfolder.
	 */
	private static String memberFolder = new File("").getAbsolutePath()+"/smhfreg/";
	private static String htmlFolder = memberFolder+"html/";


	/**
	 * Reads the list file as ISO-8859-1. A first line of "!" means an empty list. A first line
	 * that does not start with the version text fails with an error. ensureFile is checked first,
	 * and its error is returned before any reading.
	 */
	public static String loadMembers(){
		File fil = new File(getMemberListFileName());
		String error = ProgramUtils.ensureFile(fil);
		if (error!=null) return error;
		try{
			FileInputStream fis = new FileInputStream(fil);
			try {
				InputStreamReader isr = new InputStreamReader(fis,"8859_1");
				BufferedReader br = new BufferedReader(isr);		
				String s = br.readLine();
				if (!s.equals("!")){
					if (s.startsWith(membersfileversion)) loadMembersVersion1(br);
					else throw new Exception("wrong version in members list file");
				}
			} finally {
				fis.close();
			}
		} catch (Exception e){
			return "Error when loading members "+e+" "+e.getMessage();
		}
		return error;
	}

	/**
	 * Reads ids until an empty line or "!". Each id loads that member's file, raises the counter
	 * to the highest id seen, and registers the member. The first failure stops loading, and the
	 * error names the line that caused it.
	 */
	private static void loadMembersVersion1(BufferedReader br) throws Exception {
		String s = br.readLine();
		while (!s.equals("")&&!s.equals("!")){
			try{
				Integer newMemberNumber = new Integer(s);
				Member newMember = loadMember(newMemberNumber);
				if (newMemberNumber.intValue()>getCurrentCounter("SMHF").intValue()) setCurrentCounter("SMHF", newMemberNumber);
				getRegister("SMHF").put(newMemberNumber,newMember);
				s=br.readLine();
			} catch (Exception e){
				throw new Exception("Error when reading member "+s+" "+e+" "+e.getMessage());
			}
		}		
	}	

	/**
	 * Opens the member's own id-named file, checks the version line and parses the rest. The
	 * stream is closed even when parsing fails.
	 */
	private static Member loadMember(int number) throws Exception{
		Member newMember =null;
		FileInputStream fis = new FileInputStream(getMemberFileName(number));
		try {
			InputStreamReader isr = new InputStreamReader(fis,"8859_1");
			BufferedReader br = new BufferedReader(isr);		
			String s = br.readLine();
			if (s.startsWith(fileversion)) newMember = loadMemberVersion1(br,number);
			else throw new Exception("wrong version in members file");
		} finally {
			fis.close();
		}
		return newMember;
	}

	/**
	 * Example: the name "members" becomes smhfreg/members.txt in the working directory, and the id
	 * 12 becomes smhfreg/12.txt.
	 */
	private static String getTXTFullPathAndFileName(String fileName){
		return memberFolder+fileName+".txt";
	}

	private static String getMemberFileName(int id) {
		return getTXTFullPathAndFileName(id+"");
	}


	private static String getMemberListFileName(){
		return getTXTFullPathAndFileName("members");
	}

	public static String getHTMLFullFileName(String fileName){
		return htmlFolder+ProgramUtils.htmlFileSuffix(fileName);
	}

	/**
	 * Builds a file-safe region name: lowercase, with å and ä turned into a and ö into o. Example:
	 * "Skåne" gives "skane" in Swedish, and the English page adds "2".
	 */
	private static String getHtmlMembersLandscapeFileNameNoSuffix(boolean inSwedish, String landscape) {
		String landskapString = landscape.toLowerCase();
		landskapString = landskapString.replaceAll("å","a");
		landskapString = landskapString.replaceAll("ö","o");
		landskapString = landskapString.replaceAll("ä","a");
		if (inSwedish) return landskapString;
		return landskapString+"2";
	}

	private static String getMemberHTMLFileName(String name, boolean gamla) {
		if (gamla)
			return getHTMLFullFileName("admin/members/gamla/"+name.toLowerCase());
		return getHTMLFullFileName("admin/members/"+name.toLowerCase());
	}

	/**
	 * Numbers 1, 2 and 3 select the member list, the map page and the main page in each language.
	 * Any other number gives an empty name.
	 */
	private static String getFileName(int fileNumber,  boolean inSwedish){
		if (inSwedish){
			if (fileNumber==1) return "medlem";
			if (fileNumber==2) return "kartan";
			if (fileNumber==3) return "index";
		}
		else{
			if (fileNumber==1) return "member";
			if (fileNumber==2) return "themap";
			if (fileNumber==3) return "smhfeng";
		}
		return "";
	}

	/**
	 * Style class names handed to HTMLWriter for admin and per-member pages.
	 */
	private static final String mhnMemberName = "mhnMemberName";
	private static final String mhnMemberAddress = "mhnMemberAddress";
	private static final String mhnMemberEMail = "mhnMemberEMail";
	private static final String mhnMemberTfnNr = "mhnMemberTfnNr";
	private static final String mhnMemberTable = "mhnMemberTable";
	private static final String mhnMemberWebPage = "mhnMemberWebPage";
	private static final String mhnMemberFreeAd = "mhnMemberFreeAd";
	private static final String mhnMemberPoints = "mhnMemberPoints";
	private static final String mhnMemberOther = "mhnMemberOther";
	private static final String mhnMemberStatus = "mhnMemberStatus";
	private static final String mhnMemberPresentation = "mhnMemberPresentatin";
	private static final String mhnMemberBirthday = "mhnMemberBirthday";
	private static final String mhnInfoStyle = "mhnInfoStyle";
	private static final String memberInfoStyle = "memberInfoStyle";
	private static final String mhnMemberMembership = "mhnMemberMembership";



	/**
	 * Style class names handed to HTMLWriter for the public member pages.
	 */
	private static final String cssMemberName = "memberName";
	private static final String cssMemberEMail = "memberEMail";
	private static final String cssMemberTable = "memberTable";
	private static final String cssMemberTitle= "memberTitle";
	private static final String cssMemberWebPage= "cssMemberWebPage";
	private static final String cssMemberLink = "cssMemberLink";
	private static final String cssMemberPresentation = "cssMemberPresentation";

	/**
	 * Version texts checked with startsWith on the first line of the list file and of each member
	 * file.
	 */
	private static final String membersfileversion = "version 1";
	private static final String fileversion = "version 1";

	/**
	 * Visibility flags: whether the name may appear in MHN and on the web. mayBeShown checks them.
	 */
	private boolean nameInMHN = true;
	private boolean nameOnWeb = true;

	/**
	 * Region index. 0 means unset, and values above 25 count as abroad in fromAbroad.
	 */
	private int landskap = 0;

	private String telefonNummer;
	private boolean tfnInMHN = true;
	private boolean eMailInMHN = true;
	private boolean eMailOnWeb = true;

	private int points = 0;
	private String pointsInfo;
	private String birthdayInfo;
	private String otherInfo;

	private int status = 0;

	/**
	 * Id of the main member this person is a family member of. 0 means the person is not a family
	 * member.
	 */
	private int familjeMedlemTill = 0;

	private Membership medlemskap = Membership.getDefaultStartMembership();

	/**
	 * @return the medlemskap
	 */
	public Membership getMembership() {
		return medlemskap;
	}

	private Vector swePresentation = new Vector();
	private Vector engPresentation = new Vector();

	/**
	 * Counted in halves so that half an ad fits in an int.
	 */
	private int halvesOfFreeAdLeft=2; //2 is equal to a full free ad

	/**
	 * @return the halvesOfFreeAdLeft
	 */
	public int getHalvesOfFreeAdLeft() {
		return halvesOfFreeAdLeft;
	}

	/**
	 * Sets every field at once. Name, number, addresses, e-mail and web page go to the
	 * six-argument overload. The presentation vectors are stored as given, not copied.
	 */
	public void setInformation(String name, int number, boolean nameInMHN,
			boolean nameOnWeb, String address1, String address2,
			int landskap, String tfnNr, boolean tfnInMHN, String eMail, boolean eMailInMHN, boolean eMailOnWeb, String webbSida, int halvesOfFreeAdLeft, int points, String pointsInfo, String birthdayInfo, String otherInfo, int status, int familjeMedlemTill, Membership medlemskap, Vector swePresentation, Vector engPresentation) {
		setInformation(name, number, address1, address2, eMail, webbSida);
		this.nameInMHN = nameInMHN;
		this.nameOnWeb = nameOnWeb;
		this.landskap = landskap;
		this.telefonNummer = tfnNr;
		this.tfnInMHN = tfnInMHN;
		this.eMailInMHN = eMailInMHN;
		this.eMailOnWeb = eMailOnWeb;
		this.halvesOfFreeAdLeft = halvesOfFreeAdLeft;
		this.points = points;
		this.pointsInfo = pointsInfo;
		this.birthdayInfo = birthdayInfo;
		this.otherInfo = otherInfo;
		this.status = status;
		this.familjeMedlemTill = familjeMedlemTill;
		this.medlemskap = medlemskap;
		this.swePresentation = swePresentation;
		this.engPresentation = engPresentation;
	}

	public String save(){
		return saveMember();
	}


	/**
	 * Saves the member's own file first and adds the member to the register and list file only if
	 * that worked, so the list never names an id whose file failed to write.
	 */
	public String create() {
		String error = saveMember();
		if (error!=null) return error;
		return addMember(this);
	}

	private String saveMember(){
		try{
			saveMemberInternal();
			return null;
		} catch (IOException e){
			return "Error: "+e+" "+e.getMessage();
		}
	}

	public boolean getNameInMHN() {
		return nameInMHN;
	}

	public boolean getNameShowOnWeb() {
		return nameOnWeb;
	}

	public int getLandskap() {
		return landskap;
	}


	public String getTfnNr() {
		return telefonNummer;
	}

	public boolean getTfnNrInMHN() {
		return tfnInMHN;
	}

	public boolean getEMailInMHN() {
		return eMailInMHN;
	}

	public boolean getEMailOnWeb() {
		return eMailOnWeb;
	}

	public int getPoints(){
		return points;
	}
	public String getPointsInfo() {
		return pointsInfo;
	}

	public String getOtherInfo() {
		return otherInfo;
	}

	public String getBirthdayInfo() {
		return birthdayInfo;
	}


	public int getStatus() {
		return status;
	}

	public int getFamiljeMedlemTill() {
		return familjeMedlemTill;
	}


	public Vector getSWEPresentation(){
		return swePresentation;
	}

	public Vector getENGPresentation(){
		return engPresentation;
	}


	/**
	 * Builds the e-mail text. The two flags decide whether web or MHN visibility hides an address.
	 * In a family, each person shown adds "First: address info" with no separator between people.
	 * Empty if nobody qualifies.
	 */
	public String getEMailInfoString(HTMLWriter hw, String infoStyle, int addFamilyMemberInformation, boolean returnFalseIfNotShowOnWeb, boolean returnFalseIfNotShownInMHN, boolean printAllInformation, boolean inSwedish) throws IOException{
		String eMailString="";
		Member[] familyMembers = new Member[0];
		if (addFamilyMemberInformation>0) familyMembers = getFamiljeMedlemmar();
		if (familyMembers.length!=0){
			if (hasEMail(returnFalseIfNotShowOnWeb, returnFalseIfNotShownInMHN)) eMailString= getFirstName()+": "+getEMail()+" "+getEMailInfo(hw,infoStyle,printAllInformation,inSwedish);
			for (int i =0; i<familyMembers.length; i++){
				if (familyMembers[i].hasEMail(returnFalseIfNotShowOnWeb, returnFalseIfNotShownInMHN))eMailString += familyMembers[i].getFirstName()+": "+familyMembers[i].getEMail()+" "+familyMembers[i].getEMailInfo(hw,infoStyle,printAllInformation,inSwedish);
			}
		}
		else {
			if (hasEMail(returnFalseIfNotShowOnWeb, returnFalseIfNotShownInMHN)) eMailString= getEMail()+" "+getEMailInfo(hw,infoStyle,printAllInformation,inSwedish);
		}
		return eMailString;
	}

	/**
	 * Same pattern as getFreeInfoString, for points above zero. The points note is added only in
	 * full mode.
	 */
	public String getPointInfoString(int addFamilyMemberInformation, boolean printAll) {
		String pointsString="";
		Member[] familyMembers = new Member[0];
		if (addFamilyMemberInformation>0) familyMembers = getFamiljeMedlemmar();
		if (familyMembers.length!=0){
			if (getPoints()>0) pointsString = getFirstName()+": "+getPoints()+" "+getPointsInfo(printAll)+" ";
			for (int i =0; i<familyMembers.length; i++){
				if (familyMembers[i].getPoints()>0) pointsString += familyMembers[i].getFirstName()+": "+familyMembers[i].getPoints()+" "+familyMembers[i].getPointsInfo(printAll)+" ";
			}
		}
		else {
			if (getPoints()>0) pointsString = getPoints()+" "+getPointsInfo(printAll);
		}
		return pointsString;
	}

	/**
	 * Family case: first names joined with commas and the localized "and" before the last, then
	 * the surname. Example with relatives Lisa and Per: "Anna, Lisa and Per" followed by the
	 * surname. In full mode each person's full name and visibility info are appended in
	 * parentheses, and the method returns at once. Single case: full name, optional short status,
	 * then info.
	 */
	public String getMemberNameAndInfoString(HTMLWriter hw, String infoStyle, int addFamilyMemberInformation, boolean writeMemberShortStatus, boolean printAllInformation, boolean inSwedish) throws IOException{
		Member[] familyMembers = new Member[0];
		if (addFamilyMemberInformation>0) familyMembers = getFamiljeMedlemmar();
		String memberNameString;
		if (familyMembers.length!=0){
			memberNameString = getFirstName();
			if (writeMemberShortStatus)
				memberNameString += " "+getShortStatus(!printAllInformation,inSwedish);
			for (int i =0; i<familyMembers.length; i++){
				if (i==(familyMembers.length-1)) memberNameString+=" "+ProgramUtils.getText("and",inSwedish)+" "+familyMembers[i].getFirstName();
				else memberNameString+=", "+familyMembers[i].getFirstName();
				if (writeMemberShortStatus)
					memberNameString += " "+familyMembers[i].getShortStatus(!printAllInformation,inSwedish);
			}
			memberNameString += " "+getSurName();
			if (printAllInformation){
				memberNameString +="("+getName()+": "+getMemberInfo(hw,infoStyle,printAllInformation, inSwedish);
				for (int i =0; i<familyMembers.length; i++){
					memberNameString +=" "+familyMembers[i].getName()+": "+familyMembers[i].getMemberInfo(hw,infoStyle,printAllInformation, inSwedish);
				}
				memberNameString +=")";
				return memberNameString;
			}
		}
		else {
			memberNameString = getName()+" ";
			if (writeMemberShortStatus)
				memberNameString+=getShortStatus(!printAllInformation,inSwedish)+" ";
			memberNameString+=getMemberInfo(hw,infoStyle,printAllInformation,inSwedish);
		}
		return memberNameString;
	}

	/**
	 * The printAll argument here gates the output: callers pass the inverse of full mode, so the
	 * short status appears only in the compact listing.
	 */
	public String getShortStatus(boolean printAll, boolean inSwedish) {
		if (!printAll) return "";
		return "("+MemberRegistryMain.getShortStatus(getStatus(),inSwedish)+")";
	}

	public String getFirstName(){
		return toFirstName(getName());
	}
	public String getSurName(){
		return toSurName(getName());
	}

	/**
	 * Splits at the last space. "Anna Maria Berg" gives " Berg", keeping the leading space, and
	 * "Anna Maria". A name without a space throws, because lastIndexOf returns -1.
	 */
	private static String toSurName(String aName){
		return aName.substring(aName.lastIndexOf(" "));
	}
	private static String toFirstName(String aName){
		return aName.substring(0,aName.lastIndexOf(" "));
	}
	/**
	 * Sort key that puts the surname before the first name, used in surname order.
	 */
	private static String toSurNameFirst(String aName){
		return (toSurName(aName)+","+toFirstName(aName));
	}

	public Member[] getFamiljeMedlemmar() {
		return getFamilyMembersTo(getIdNumber());
	}

	/**
	 * Scans the whole register for members whose family link equals the id. Links go one level
	 * only: they point at a main member.
	 */
	public static Member[] getFamilyMembersTo(int id) {
		Enumeration members = getMembers();
		Vector familyMembers = new Vector();
		while (members.hasMoreElements()){
			Member aMember = (Member)members.nextElement();
			if (aMember.isFamilyMemberTo(id)) familyMembers.addElement(aMember);
		}
		Member[] answer = new Member[familyMembers.size()];
		for (int i=0; i<familyMembers.size(); i++){
			answer[i] = (Member)familyMembers.elementAt(i);
		}
		return answer;
	}

	public static boolean existsMember(String name) {
		if (getMemberByName(name)!=null) return true;
		return false;
	}

	public boolean hasPresentation(boolean inSwedish) {
		if (inSwedish){
			if (swePresentation.size()>0) return true;
			else return false;
		}
		else{
			if (engPresentation.size()>0) return true;
			else return false;
		}
	}

	public Vector getPresentation(boolean inSwedish) {
		if (inSwedish) return getSWEPresentation();
		else return getENGPresentation();
	}


	public String getSWEPresentationAsString() {
		return ProgramUtils.vectorAsString(swePresentation);
	}

	public String getENGPresentationAsString() {
		return ProgramUtils.vectorAsString(engPresentation);
	}


	public Member getFamiljeMedlem() {
		return getMember(familjeMedlemTill);
	}

	/**
	 * Region numbers above 25 count as abroad.
	 */
	public boolean fromAbroad() {
		if (landskap>25) return true;
		return false;
	}

	/**
	 * A false flag hides the member only in the context the caller asks about. With both arguments
	 * false, every member passes.
	 */
	public boolean mayBeShown(boolean onWeb, boolean inMHN) {
		if (onWeb && !nameOnWeb) return false;
		if (inMHN && !nameInMHN) return false;
		return true;
	}

	/**
	 * The visibility flags are checked first, and only then whether an address is stored at all.
	 */
	public boolean hasEMail(boolean returnFalseIfNotShowOnWeb, boolean returnFalseIfNotShownInMHN) {
		if (returnFalseIfNotShowOnWeb && !eMailOnWeb) return false;
		if (returnFalseIfNotShownInMHN && !eMailInMHN) return false;
		return super.hasEMail();
	}

	/**
	 * One value per CRLF-terminated line, in the exact order loadMemberVersion1 reads them, then
	 * Membership's own block, the two presentation vectors, and a closing "!". Reordering or
	 * adding a field here needs the same change there and a new version text.
	 */
	private void saveMemberInternal() throws IOException {
		FileWriter fw = ProgramUtils.ensureFileWriter(getMemberFileName(getIdNumber()));
		fw.write(fileversion+"\r\n");
		fw.write(getName()+"\r\n");
		fw.write(nameInMHN+"\r\n");
		fw.write(nameOnWeb+"\r\n");
		fw.write(getAddress1()+"\r\n");
		fw.write(getAddress2()+"\r\n");
		fw.write(landskap+"\r\n");
		fw.write(telefonNummer+"\r\n");
		fw.write(tfnInMHN+"\r\n");
		fw.write(getEMail()+"\r\n");
		fw.write(eMailInMHN+"\r\n");
		fw.write(eMailOnWeb+"\r\n");
		fw.write(getWebbSida()+"\r\n");
		fw.write(halvesOfFreeAdLeft+"\r\n");
		fw.write(points+"\r\n");
		fw.write(pointsInfo+"\r\n");
		fw.write(birthdayInfo+"\r\n");
		fw.write(otherInfo+"\r\n");
		fw.write(status+"\r\n");
		fw.write(familjeMedlemTill+"\r\n");
		medlemskap.write(fw);
		ProgramUtils.writeVector(fw,swePresentation);
		ProgramUtils.writeVector(fw,engPresentation);
		fw.write("!");
		fw.close();
	}


	/**
	 * Arguments are evaluated left to right, so each readLine or read call uses up the next stored
	 * line in the order saveMemberInternal wrote them.
	 */
	private static Member loadMemberVersion1(BufferedReader br, int number) throws Exception{
		Member newMember = new Member();
		newMember.setInformation(br.readLine(), number, ProgramUtils.readBoolean(br),
				ProgramUtils.readBoolean(br),
				br.readLine(),
				br.readLine(),
				ProgramUtils.readInt(br),
				br.readLine(),
				ProgramUtils.readBoolean(br),
				br.readLine(),
				ProgramUtils.readBoolean(br),
				ProgramUtils.readBoolean(br),
				br.readLine(),
				ProgramUtils.readInt(br),
				ProgramUtils.readInt(br),
				br.readLine(),
				br.readLine(),
				br.readLine(),
				ProgramUtils.readInt(br),
				ProgramUtils.readInt(br),
				Membership.load(br),
				ProgramUtils.readVector(br),
				ProgramUtils.readVector(br));
		return newMember;	
	}

	public String getPointsInfo(boolean printAll) {
		if (!printAll) return "";
		return getPointsInfo();
	}

	public String getEMailInfo(HTMLWriter hw, String infoStyle, boolean printAll, boolean inSwedish) throws IOException {
		return getInfoString(hw,infoStyle,printAll,getEMailOnWeb(),getEMailInMHN(),inSwedish);
	}
	public String getTfnInfo(HTMLWriter hw, String infoStyle, boolean printAll, boolean inSwedish) throws IOException {
		if (!printAll) return "";
		return mayStandInMHNString(hw,infoStyle,getTfnNrInMHN(),inSwedish);
	}
	public String getMemberInfo(HTMLWriter hw, String infoStyle, boolean printAll, boolean inSwedish) throws IOException{
		return getInfoString(hw,infoStyle,printAll,getNameShowOnWeb(),getNameInMHN(),inSwedish);
	}
	/**
	 * Compact mode returns an empty string. Full mode shows web and MHN visibility as localized
	 * yes/no texts behind their labels.
	 */
	private String getInfoString(HTMLWriter hw, String infoStyle, boolean printAll, boolean onWeb, boolean inMHN, boolean inSwedish) throws IOException{
		if (!printAll) return "";
		return hw.returnSpan(infoStyle,ProgramUtils.getText("canBeShownOnTheWeb",inSwedish)+" ")+yesNoString(onWeb,inSwedish)+" "+mayStandInMHNString(hw,infoStyle,inMHN, inSwedish);
	}
	private String mayStandInMHNString(HTMLWriter hw, String infoStyle, boolean mayStand, boolean inSwedish) throws IOException{
		return hw.returnSpan(infoStyle,ProgramUtils.getText("canBeShownInMHN",inSwedish)+" ")+yesNoString(mayStand,inSwedish);
	}
	private String yesNoString(boolean aBoolean, boolean inSwedish) {
		if (aBoolean) return ProgramUtils.getText("yes",inSwedish);
		else return ProgramUtils.getText("no",inSwedish);
	}


	/**
	 * Maps the ALL, CURRENT and OLD constants to a result. Any value other than the first two acts
	 * as OLD_MEMBERS_ONLY.
	 */
	protected boolean isCurrent(int currentStatus){
		if (currentStatus==ALL_MEMBERS) return true;
		if (currentStatus==CURRENT_MEMBERS_ONLY) return isCurrent();
		return !isCurrent();
	}

	/**
	 * Issues are compared as ints. Example: a last period ending at 42 with current issue 42 is
	 * current, and one ending at 41 is not.
	 */
	protected boolean isCurrent() {
		if (medlemskap.getLastPeriod().getEndAsInt()>=MemberRegistryMain.getCurrentIssueAsInt()) return true;
		return false;
	}

	protected boolean isCurrentIssueLastIssue() {
		if (medlemskap.getLastPeriod().getEndAsInt()==MemberRegistryMain.getCurrentIssueAsInt()) return true;
		return false;
	}
	protected boolean wasCurrentIssueLastIssue() {
		// True when the last period ended exactly one issue before the current one. The reminder
		// report uses this.
		if (medlemskap.getLastPeriod().getEndAsInt()==Membership.getPreviousIssueAsInt(MemberRegistryMain.getCurrentIssue())) return true;
		return false;
	}

	protected boolean needsMemberCard() {
		// Example: a period ending at 44 with a card sent for 40 needs a new card, while a card
		// sent for 44 does not.
		if (medlemskap.getLastPeriod().getEndAsInt()>medlemskap.getMedlemskortAsInt()) return true;
		return false;
	}

	/**
	 * Only members with status 0 (novices) qualify.
	 */
	protected boolean isPossibleVeteran() {
		//has 8 or more issues
		if (isNovice() && medlemskap.numberOfIssuesUpToCurrent()>=8) return true;
		return false;
	}

	protected boolean isNovice() {
		if (getStatus()==0) return true;
		return false;
	}

	protected boolean isFamilyMember() {
		if (familjeMedlemTill >0) return true;
		return false;
	}
	/**
	 * Empty if the linked id is not in the register. If the main member is no longer current, a
	 * localized note is appended to the name.
	 */
	protected String getFamilyMemberInfoString(boolean inSwedish) {
		Member aMember = getFamiljeMedlem();
		if (aMember==null) return "";
		if (aMember.isCurrent()) return aMember.getName();
		return aMember.getName()+" "+ProgramUtils.getText("notCurrentlyAMember",inSwedish);
	}

	protected boolean isFamilyMemberTo(int id) {
		if (id==familjeMedlemTill) return true;
		return false;
	}

}
