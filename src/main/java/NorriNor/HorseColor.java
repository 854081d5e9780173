/*
 * Models a horse coat as on/off traits plus three graded levels (shade, creme, tiger), read from
 * and written back to a line of space-separated tokens. The constructor lower-cases its text and
 * strips each known token out with indexOf, keeping whatever it did not recognise as extra color
 * information. write emits the same tokens in a fixed order, followed by that remainder.
 * translateOldColor turns older Swedish color names into such token lines by recursing on simpler
 * names. birthColor and infoString build display text, mostly from ProgramIniFile keys, by
 * combining the base color (agouti, extension and shade) with the modifier flags.
 */
package NorriNor;

import java.io.FileWriter;
import java.io.IOException;

public class HorseColor {
	/**
	 * Separator that write puts after each token and that the display methods put between parts.
	 */
	public static final String spaceString = " ";

	/**
	 * Token spellings shared by the constructor, write and display code; translateOldColor writes
	 * some of them as literals with the same values. The constructor finds tokens by substring
	 * search, so a token that appears inside another token, or inside leftover free text, would be
	 * taken from there. None of the current tokens contains another.
	 */
	public static final String greyString = "grey";
	public static final String roanString = "roan";
	public static final String cremeString = "creme";
	public static final String shadeString = "shade";
	public static final String rabicanoString = "rabicano";
	public static final String smuttyString = "smutty";
	public static final String tigerString = "tiger";
	public static final String silverDappleString = "silverdapple";
	public static final String dunString = "dun";
	public static final String sootyString = "sooty";
	public static final String agoutiString = "agouti";
	public static final String extensionString = "extension";
	public static final String champagneString = "champagne";
	public static final String pangareString = "pangare";
	public static final String bendOrString = "bendor";
	public static final String birdcatcherString = "birdcatcher";
	public static final String brindleString = "brindle";
	public static final String tobianoString = "tobiano";
	public static final String sabinoString = "sabino";
	public static final String splashString = "splash";
	public static final String frameString = "frame";
	public static final String whiteString = "white";

	/**
	 * Text being parsed. Each recognised token is removed from it, so after construction it holds
	 * only the unrecognised remainder, which write and infoString append at the end.
	 */
	String extraColorInformation = null;
	/**
	 * Base color pair. With extension false the horse is chestnut whatever agouti holds; with
	 * extension and agouti it is bay (brown); with extension but no agouti it is black.
	 */
	boolean agouti = false;
	boolean extension = false;
	// "shade1" "shade2" "shade3" "shade4"
	int shade = 0;
	// "creme1" "creme2"
	int creme = 0;
	// "tiger1" "tiger2" "tiger3" "tiger4" "tiger5" "tiger6" "tiger7" "tiger8"
	int tiger = 0;
	boolean grey = false;
	boolean roan = false;
	boolean silverDapple = false;
	boolean dun = false;
	boolean champagne = false;
	boolean white = false;
	boolean tobiano = false;
	boolean frame = false;
	boolean splash = false;
	boolean sabino = false;
	boolean rabicano = false;
	boolean smutty = false;
	boolean sooty = false;
	boolean pangare = false;
	boolean brindle = false;
	boolean bendOr = false;
	boolean birdcatcher = false;

	/**
	 * Each branch matches one exact legacy name, ignoring case. Most branches return modifier
	 * tokens joined to the result of a recursive call on a simpler name, and every chain ends at a
	 * base name, so the recursion terminates. Example: "skimmel (f.gbr)" calls "buckskin", which
	 * calls "brun", giving "creme1 agouti extension grey". Null becomes the empty string, which
	 * matches no branch.
	 */
	public static String translateOldColor(String svenskFärg) {
		if (svenskFärg == null) {
			svenskFärg = "";
		} else {
			svenskFärg = svenskFärg.trim();
		}
		// Bay base is both agouti and extension; the "-" placeholder is also read as bay.
		if (svenskFärg.equalsIgnoreCase("brun")
				|| svenskFärg.equalsIgnoreCase("brunt")
				|| svenskFärg.equalsIgnoreCase("-")) {
			return "agouti extension";
		}

		// Black base is extension without agouti.
		if (svenskFärg.equalsIgnoreCase("svart")) {
			return "extension";
		}

		if (svenskFärg.equalsIgnoreCase("mörkbrun")
				|| svenskFärg.equalsIgnoreCase("mörkbrunt")
				|| svenskFärg.equalsIgnoreCase("märkbrun")) {
			return "shade2 " + translateOldColor("brun");
		}
		// Chestnut base is the absence of both base tokens, so it translates to the empty string.
		// Names built on it, such as "ljusfux", yield "shade1 " with a trailing space, which the
		// constructor's trim absorbs.
		if (svenskFärg.equalsIgnoreCase("fux")
				|| svenskFärg.equalsIgnoreCase("fx")) {
			return "";
		}
		if (svenskFärg.equalsIgnoreCase("ljusfux")) {
			return "shade1 " + translateOldColor("fux");
		}
		if (svenskFärg.equalsIgnoreCase("palomino")
				|| svenskFärg.equalsIgnoreCase("isabell")) {
			return "creme1 " + translateOldColor("fux");
		}
		// The result holds "roanrabicano" with no space between the two words. Because the
		// constructor searches by substring, it still sets roan, rabicano, sabino and creme 1 from
		// it.
		if (svenskFärg
				.equalsIgnoreCase("palomino sabino rabicano roan")) {
			return "sabino roanrabicano " + translateOldColor("palomino");
		}
		if (svenskFärg.equalsIgnoreCase("mörkfux")) {
			return "shade2 " + translateOldColor("fux");
		}
		if (svenskFärg.equalsIgnoreCase("svartbrun")
				|| svenskFärg.equalsIgnoreCase("brunsvart")) {
			return "shade4 " + translateOldColor("brun");
		}
		if (svenskFärg.equalsIgnoreCase("ljusbrun")) {
			return "shade1 " + translateOldColor("brun");
		}
		if (svenskFärg.equalsIgnoreCase("cremello")) {
			return "creme2 " + translateOldColor("fux");
		}
		if (svenskFärg.equalsIgnoreCase("mörkbrun sabino")) {
			return "sabino " + translateOldColor("mörkbrun");
		}
		if (svenskFärg.equalsIgnoreCase("cremello sabino")) {
			return "sabino " + translateOldColor("cremello");
		}
		if (svenskFärg.equalsIgnoreCase("svartbrun sabino")) {
			return "sabino " + translateOldColor("svartbrun");
		}
		if (svenskFärg.equalsIgnoreCase("smokey")
				|| svenskFärg.equalsIgnoreCase("gulsvart")) {
			return "creme1 " + translateOldColor("svart");
		}
		// Resolves through "vit", which adds white to a bay base, giving "sabino white agouti
		// extension".
		if (svenskFärg.equalsIgnoreCase("sabino")) {
			return "sabino " + translateOldColor("vit");
		}
		if (svenskFärg.equalsIgnoreCase("vit")) {
			return "white " + translateOldColor("brun");
		}
		// Grey is appended after the base here rather than put in front; the parser does not
		// depend on token order.
		if (svenskFärg.equalsIgnoreCase("skimmel (f.sv)")) {
			return translateOldColor("svart") + HorseColor.spaceString
					+ HorseColor.greyString;
		}
		if (svenskFärg.equalsIgnoreCase("skimmel (f.fx)")) {
			return translateOldColor("fx") + HorseColor.spaceString
					+ HorseColor.greyString;
		}
		if (svenskFärg.equalsIgnoreCase("skimmel (f.gbr)")) {
			return translateOldColor("buckskin") + HorseColor.spaceString
					+ HorseColor.greyString;
		}
		if (svenskFärg.equalsIgnoreCase("skimmel (f.isab)")) {
			return translateOldColor("palomino") + HorseColor.spaceString
					+ HorseColor.greyString;
		}
		if (svenskFärg.equalsIgnoreCase("br skm")) {
			return translateOldColor("brun") + HorseColor.spaceString
					+ HorseColor.roanString;
		}
		if (svenskFärg.equalsIgnoreCase("sv skm")) {
			return translateOldColor("svart") + HorseColor.spaceString
					+ HorseColor.roanString;
		}
		if (svenskFärg.equalsIgnoreCase("isab.skm")) {
			return translateOldColor("palomino") + HorseColor.spaceString
					+ HorseColor.roanString;
		}
		if (svenskFärg.equalsIgnoreCase("ljusbrunblack")) {
			return translateOldColor("ljusbrun") + HorseColor.spaceString
					+ HorseColor.dunString;
		}
		if (svenskFärg.equalsIgnoreCase("brunblack")) {
			return translateOldColor("brun") + HorseColor.spaceString
					+ HorseColor.dunString;
		}
		if (svenskFärg.equalsIgnoreCase("musblack")) {
			return translateOldColor("svart") + HorseColor.spaceString
					+ HorseColor.dunString;
		}
		if (svenskFärg.equalsIgnoreCase("fx. tobiano")) {
			return translateOldColor("fux") + HorseColor.spaceString
					+ "tobiano";
		}
		if (svenskFärg.equalsIgnoreCase("gbr. tobiano")) {
			return translateOldColor("buckskin") + HorseColor.spaceString
					+ "tobiano";
		}
		if (svenskFärg.equalsIgnoreCase("isab. tobiano")) {
			return translateOldColor("palomino") + HorseColor.spaceString
					+ "tobiano";
		}
		if (svenskFärg.equalsIgnoreCase("musbl. tobiano")) {
			return translateOldColor("musblack") + HorseColor.spaceString
					+ "tobiano";
		}
		if (svenskFärg.equalsIgnoreCase("perlino")) {
			return "creme2 " + translateOldColor("brun");
		}
		if (svenskFärg.equalsIgnoreCase("silverbrun")
				|| svenskFärg.equalsIgnoreCase("silverdapple (brun)")
				|| svenskFärg.equalsIgnoreCase("Silver Dapple")) {
			return "silverdapple " + translateOldColor("brun");
		}
		if (svenskFärg.equalsIgnoreCase("silversvart")
				|| svenskFärg.equalsIgnoreCase("silverdapple (svart)")) {
			return "silverdapple " + translateOldColor("svart");
		}
		if (svenskFärg.equalsIgnoreCase("silverdapple (fux)")) {
			return "silverdapple " + translateOldColor("fux");
		}
		if (svenskFärg.equalsIgnoreCase("brun sabino")
				|| svenskFärg.equalsIgnoreCase("br. sabino")
				|| svenskFärg.equalsIgnoreCase("br. overo")) {
			return "sabino " + translateOldColor("brun");
		}
		if (svenskFärg.equalsIgnoreCase("fx. sabino")
				|| svenskFärg.equalsIgnoreCase("fx. overo")) {
			return "sabino " + translateOldColor("fux");
		}
		if (svenskFärg.equalsIgnoreCase("buckskin sabino")
				|| svenskFärg.equalsIgnoreCase("gbr. sabino")
				|| svenskFärg.equalsIgnoreCase("gbr. overo")
				|| svenskFärg.equalsIgnoreCase("gulbrun overo")) {
			return "sabino " + translateOldColor("buckskin");
		}
		if (svenskFärg.equalsIgnoreCase("palomino sabino")
				|| svenskFärg.equalsIgnoreCase("isab. sabino")
				|| svenskFärg.equalsIgnoreCase("isab. overo")) {
			return "sabino " + translateOldColor("palomino");
		}
		if (svenskFärg.equalsIgnoreCase("musbl. overo")) {
			return "sabino " + translateOldColor("musblack");
		}
		if (svenskFärg.equalsIgnoreCase("skimmelskäck")) {
			return "sabino " + translateOldColor("skimmel");
		}
		// Expands to "dun creme1 agouti extension".
		if (svenskFärg.equalsIgnoreCase("vitblack")) {
			return "dun " + translateOldColor("buckskin");
		}
		// Tiger levels used here are 1 for "sch.tiger", 2 for plain tiger, 6 for snowflake and 7
		// for "lp.tiger", matching the snowcapblanket, blanket, snowflake and leopard keys in
		// getTigerString.
		if (svenskFärg.equalsIgnoreCase("sv. tiger")) {
			return "tiger2 " + translateOldColor("svart");
		}
		if (svenskFärg.equalsIgnoreCase("br. tiger")) {
			return "tiger2 " + translateOldColor("brun");
		}
		if (svenskFärg.equalsIgnoreCase("fx. tiger")) {
			return "tiger2 " + translateOldColor("fux");
		}
		if (svenskFärg.equalsIgnoreCase("gbr. tiger")) {
			return "tiger2 " + translateOldColor("buckskin");
		}
		if (svenskFärg.equalsIgnoreCase("isab. tiger")) {
			return "tiger2 " + translateOldColor("palomino");
		}
		if (svenskFärg.equalsIgnoreCase("sv. sch.tiger")) {
			return "tiger1 " + translateOldColor("svart");
		}
		if (svenskFärg.equalsIgnoreCase("br. sch.tiger")) {
			return "tiger1 " + translateOldColor("brun");
		}
		if (svenskFärg.equalsIgnoreCase("fx. sch.tiger")) {
			return "tiger1 " + translateOldColor("fux");
		}
		if (svenskFärg.equalsIgnoreCase("gbr. sch.tiger")) {
			return "tiger1 " + translateOldColor("buckskin");
		}
		if (svenskFärg.equalsIgnoreCase("isab. sch.tiger")) {
			return "tiger1 " + translateOldColor("palomino");
		}
		if (svenskFärg.equalsIgnoreCase("gbr. lp.tiger")) {
			return "tiger7 " + translateOldColor("buckskin");
		}
		if (svenskFärg.equalsIgnoreCase("isab. lp.tiger")) {
			return "tiger7 " + translateOldColor("palomino");
		}
		if (svenskFärg.equalsIgnoreCase("sv. snowflake")) {
			return "tiger6 " + translateOldColor("svart");
		}
		if (svenskFärg.equalsIgnoreCase("br. snowflake")) {
			return "tiger6 " + translateOldColor("brun");
		}
		if (svenskFärg.equalsIgnoreCase("fx. snowflake")) {
			return "tiger6 " + translateOldColor("fux");
		}
		if (svenskFärg.equalsIgnoreCase("gbr. snowflake")) {
			return "tiger6 " + translateOldColor("buckskin");
		}
		if (svenskFärg.equalsIgnoreCase("isab. snowflake")) {
			return "tiger6 " + translateOldColor("palomino");
		}
		if (svenskFärg.equalsIgnoreCase("fux tovero")) {
			return translateOldColor("fx. tobiano") + HorseColor.spaceString
					+ "sabino";
		}
		// Recurses through "gbr.konstantskm", which already starts with the roan token.
		if (svenskFärg.equalsIgnoreCase("gbr.skm")
				|| svenskFärg.equalsIgnoreCase("gbr.skm")) {
			return translateOldColor("gbr.konstantskm");
		}
		// Several spellings all map to a bay base with grey.
		if (svenskFärg.equalsIgnoreCase("br.skm.")
				|| svenskFärg.equalsIgnoreCase("skim")
				|| svenskFärg.equalsIgnoreCase("skm")
				|| svenskFärg.equalsIgnoreCase("skimmel")
				|| svenskFärg.equalsIgnoreCase("br.skm")
				|| svenskFärg.equalsIgnoreCase("skimmel (f.br)")) {
			return translateOldColor("brun") + HorseColor.spaceString
					+ HorseColor.greyString;
		}
		if (svenskFärg.equalsIgnoreCase("rödblack")) {
			return translateOldColor("fux") + HorseColor.spaceString
					+ HorseColor.dunString;
		}
		if (svenskFärg.equalsIgnoreCase("röd.konstantskm")
				|| svenskFärg.equalsIgnoreCase("röd skm")) {
			return translateOldColor("fux") + HorseColor.spaceString
					+ HorseColor.roanString;
		}
		if (svenskFärg.equalsIgnoreCase("Brun Tobiano")
				|| svenskFärg.equalsIgnoreCase("br. tobiano")) {
			return translateOldColor("brun") + HorseColor.spaceString
					+ "tobiano";
		}
		if (svenskFärg.equalsIgnoreCase("svart sabino")
				|| svenskFärg.equalsIgnoreCase("Svart Skäck")
				|| svenskFärg.equalsIgnoreCase("sv. sabino")
				|| svenskFärg.equalsIgnoreCase("sv. overo")) {
			return "sabino " + translateOldColor("svart");
		}
		// Buckskin is one creme dose on bay; many other branches recurse through this one.
		if (svenskFärg.equalsIgnoreCase("buckskin")
				|| svenskFärg.equalsIgnoreCase("gulbr")
				|| svenskFärg.equalsIgnoreCase("gulbrun")) {
			return "creme1 " + translateOldColor("brun");
		}
		if (svenskFärg.equalsIgnoreCase("sv. tobiano")) {
			return translateOldColor("svart") + HorseColor.spaceString
					+ "tobiano";
		}
		if (svenskFärg.equalsIgnoreCase("skm. tobiano")) {
			return translateOldColor("skimmel") + HorseColor.spaceString
					+ "tobiano";
		}
		if (svenskFärg.equalsIgnoreCase("Fuxtigrerad Leopard")
				|| svenskFärg.equalsIgnoreCase("fux fewspotted Leopard")
				|| svenskFärg.equalsIgnoreCase("fx. lp.tiger")) {
			return "tiger7 " + translateOldColor("fux");
		}
		if (svenskFärg.equalsIgnoreCase("Svart Leopard")
				|| svenskFärg.equalsIgnoreCase("sv. lp.tiger")) {
			return "tiger7 " + translateOldColor("svart");
		}
		if (svenskFärg.equalsIgnoreCase("bruntigrerad leopard")
				|| svenskFärg.equalsIgnoreCase("br. lp.tiger")) {
			return "tiger7 " + translateOldColor("brun");
		}
		if (svenskFärg.equalsIgnoreCase("gbr.konstantskm")) {
			return "roan " + translateOldColor("buckskin");
		}
		// Unknown names are reported on standard error and returned trimmed but otherwise
		// unchanged. If such a result is parsed by the constructor, its words that match no token
		// stay in the extra color information.
		System.err.println("Vet ej vad detta ska översättas till !!! "
				+ svenskFärg);
		return svenskFärg;
	}

	/**
	 * Removes the first occurrence of information from extraColorInformation and reports whether
	 * it was found. Only one occurrence is removed, so "grey grey" sets grey and leaves "grey" in
	 * the remainder. The trim cleans the ends only, so removing a word from the middle leaves a
	 * double space there.
	 */
	private boolean extractFromExtraColor(String information) {
		int i = extraColorInformation.indexOf(information);
		if (i > -1) {
			StringBuffer sb = new StringBuffer(extraColorInformation);
			sb.replace(i, i + information.length(), "");
			extraColorInformation = sb.toString().trim();
			return true;
		}
		return false;
	}

	/**
	 * Tries information+to, then each lower level down to information+1, and returns the first
	 * level found, removing that token. It returns 0 if none is found. Example: "shade2" with to 4
	 * tries shade4, then shade3, then shade2, and returns 2. Levels above to never match, so
	 * "creme3" stays in the remainder with creme at 0, and a bare "tiger" without a digit is also
	 * left there.
	 */
	private int extractNumberFromExtraColor(String information, int to) {
		for (int i = to; i > 0; i--) {
			if (extractFromExtraColor(information + i)) {
				return i;
			}
		}
		return 0;
	}

	/**
	 * Lower-cases the text so tokens match regardless of case, then pulls each trait out in turn;
	 * tokens need no separator between them. A null argument fails at trim with
	 * NullPointerException.
	 */
	public HorseColor(String extraColorToDivide) {
		extraColorInformation = extraColorToDivide.trim().toLowerCase();

		grey = extractFromExtraColor(greyString);
		roan = extractFromExtraColor(roanString);
		agouti = extractFromExtraColor(agoutiString);
		extension = extractFromExtraColor(extensionString);
		silverDapple = extractFromExtraColor(silverDappleString);
		smutty = extractFromExtraColor(smuttyString);
		// Numbered traits are read up to their highest level: tiger 8, creme 2, shade 4.
		tiger = extractNumberFromExtraColor(tigerString, 8);
		sooty = extractFromExtraColor(sootyString);
		dun = extractFromExtraColor(dunString);
		tobiano = extractFromExtraColor(tobianoString);
		white = extractFromExtraColor(whiteString);
		frame = extractFromExtraColor(frameString);
		splash = extractFromExtraColor(splashString);
		sabino = extractFromExtraColor(sabinoString);
		brindle = extractFromExtraColor(brindleString);
		birdcatcher = extractFromExtraColor(birdcatcherString);
		bendOr = extractFromExtraColor(bendOrString);
		pangare = extractFromExtraColor(pangareString);
		champagne = extractFromExtraColor(champagneString);
		rabicano = extractFromExtraColor(rabicanoString);
		creme = extractNumberFromExtraColor(cremeString, 2);
		shade = extractNumberFromExtraColor(shadeString, 4);
		extraColorInformation = extraColorInformation.trim();
	}

	public String extraColorInformation() {
		return extraColorInformation;
	}

	/**
	 * Writes one line: each set trait as its token plus a space, in a fixed order that differs
	 * from the constructor's, then the remainder. Because the constructor trims and matches
	 * substrings, passing this line back restores the same flags, and the same levels while they
	 * stay within the parser's ranges. The writer is neither flushed nor closed here.
	 */
	public void write(FileWriter fw) throws IOException {
		if (isGrey()) {
			fw.write(greyString + spaceString);
		}
		if (isRoan()) {
			fw.write(roanString + spaceString);
		}
		if (agouti) {
			fw.write(agoutiString + spaceString);
		}
		if (extension) {
			fw.write(extensionString + spaceString);
		}
		if (isSilverDapple()) {
			fw.write(silverDappleString + spaceString);
		}
		if (isRabicano()) {
			fw.write(rabicanoString + spaceString);
		}
		// Levels are written with their digit, so creme 2 becomes "creme2", and only when the
		// level is positive.
		if (creme > 0) {
			fw.write(cremeString + creme + spaceString);
		}
		if (shade > 0) {
			fw.write(shadeString + shade + spaceString);
		}
		if (isSmutty()) {
			fw.write(smuttyString + spaceString);
		}
		if (tiger > 0) {
			fw.write(tigerString + tiger + spaceString);
		}
		if (isSooty()) {
			fw.write(sootyString + spaceString);
		}
		if (isTobiano()) {
			fw.write(tobianoString + spaceString);
		}
		if (isWhite()) {
			fw.write(whiteString + spaceString);
		}
		if (isFrame()) {
			fw.write(frameString + spaceString);
		}
		if (isSplash()) {
			fw.write(splashString + spaceString);
		}
		if (isSabino()) {
			fw.write(sabinoString + spaceString);
		}
		if (isBrindle()) {
			fw.write(brindleString + spaceString);
		}
		if (isBirdCatcher()) {
			fw.write(birdcatcherString + spaceString);
		}
		if (isBendOr()) {
			fw.write(bendOrString + spaceString);
		}
		if (isPangare()) {
			fw.write(pangareString + spaceString);
		}
		if (isDun()) {
			fw.write(dunString + spaceString);
		}
		if (isChampagne()) {
			fw.write(champagneString + spaceString);
		}
		// The remainder ends the line, followed by CRLF whatever the platform.
		fw.write(extraColorInformation + "\r\n");
	}

	/**
	 * isChestnut, isBrown and isBlack exclude one another, and exactly one of them is true for any
	 * agouti and extension values.
	 */
	public boolean isChestnut() {
		return !extension;
	}

	public boolean isBrown() {
		if (agouti == true && extension == true) {
			return true;
		} else {
			return false;
		}
	}

	public boolean isBlack() {
		if (agouti == false && extension == true) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Lists the pinto patterns that are set, each preceded by a space, in the order sabino,
	 * splash, tobiano, frame; sabino with frame gives " sabino frame". When none is set it returns
	 * the empty string, or, if ifNoneAnswerPinto is true, a space plus the unknownPinto text.
	 */
	private String pintoModifiers(ProgramIniFile iniFile, boolean ifNoneAnswerPinto, boolean svenska) {
		String answer = "";
		if (isSabino()) {
			answer = answer + spaceString + sabinoString;
		}
		if (isSplash()) {
			answer = answer + spaceString + splashString;
		}
		if (isTobiano()) {
			answer = answer + spaceString + tobianoString;
		}
		if (isFrame()) {
			answer = answer + spaceString + frameString;
		}
		if (ifNoneAnswerPinto && answer.length() == 0) {
			answer = spaceString+iniFile.getText("unknownPinto", svenska);
		}
		return answer;
	}

	/**
	 * Stores any value without checking it; write emits only positive values, and getTigerString
	 * maps anything outside 0 to 7 to its default key.
	 */
	public void setTiger(int i) {
		tiger = i;
	}

	public boolean isGrey() {
		return grey;
	}

	public void setGrey(boolean b) {
		grey = b;
	}

	/**
	 * Not checked; birthColor treats 1 as a single dose and any larger value as a double one.
	 */
	public void setCreme(int i) {
		creme = i;
	}

	public int getCreme() {
		return creme;
	}

	public int getTiger() {
		return tiger;
	}

	public boolean isRoan() {
		return roan;
	}

	public void setRoan(boolean b) {
		roan = b;
	}

	public boolean isSilverDapple() {
		return silverDapple;
	}

	public void setSilverDapple(boolean b) {
		silverDapple = b;
	}

	public boolean isDun() {
		return dun;
	}

	public void setDun(boolean b) {
		dun = b;
	}

	public boolean isChampagne() {
		return champagne;
	}

	public void setChampagne(boolean b) {
		champagne = b;
	}

	public boolean isTobiano() {
		return tobiano;
	}

	public void setTobiano(boolean b) {
		tobiano = b;
	}

	public boolean isFrame() {
		return frame;
	}

	public void setFrame(boolean b) {
		frame = b;
	}

	public boolean isSplash() {
		return splash;
	}

	public void setSplash(boolean b) {
		splash = b;
	}

	public boolean isSabino() {
		return sabino;
	}

	public void setSabino(boolean b) {
		sabino = b;
	}

	public boolean isWhite() {
		return white;
	}

	public void setWhite(boolean b) {
		white = b;
	}

	public boolean isRabicano() {
		return rabicano;
	}

	public void setRabicano(boolean b) {
		rabicano = b;
	}

	public boolean isSmutty() {
		return smutty;
	}

	public void setSmutty(boolean b) {
		smutty = b;
	}

	public boolean isSooty() {
		return sooty;
	}

	public void setSooty(boolean b) {
		sooty = b;
	}

	public boolean isPangare() {
		return pangare;
	}

	public void setPangare(boolean b) {
		pangare = b;
	}

	public boolean isBrindle() {
		return brindle;
	}

	public void setBrindle(boolean b) {
		brindle = b;
	}

	public boolean isBendOr() {
		return bendOr;
	}

	public void setBendOr(boolean b) {
		bendOr = b;
	}

	public boolean isBirdCatcher() {
		return birdcatcher;
	}

	public void setBirdCatcher(boolean b) {
		birdcatcher = b;
	}

	/**
	 * Maps tiger levels 0 to 7 to ini keys; 8 and any other value, negatives included, fall
	 * through to the last key.
	 */
	public static String getTigerString(ProgramIniFile iniFile, int tigerNumber, boolean svenska) {
		if (tigerNumber == 0) {
			return iniFile.getText("notiger", svenska);
		}
		if (tigerNumber == 1) {
			return iniFile.getText("snowcapblanket", svenska);
		}
		if (tigerNumber == 2) {
			return iniFile.getText("blanket", svenska);
		}
		if (tigerNumber == 3) {
			return iniFile.getText("varnish", svenska);
		}
		if (tigerNumber == 4) {
			return iniFile.getText("frostyblanket", svenska);
		}
		if (tigerNumber == 5) {
			return iniFile.getText("roanblanketwithspots", svenska);
		}
		if (tigerNumber == 6) {
			return iniFile.getText("snowflake", svenska);
		}
		if (tigerNumber == 7) {
			return iniFile.getText("leopard", svenska);
		}
		return iniFile.getText("appykarak", svenska);
	}

	/**
	 * Maps a getBasic index to ini text: 0 to 4 are chestnut shades, 5 to 8 are bay shades, and
	 * any other value gives black.
	 */
	public static String getBasicString(ProgramIniFile iniFile, int k, boolean svenska) {
		if (k == 0) {
			return iniFile.getText("lightchestnut", svenska);
		}
		if (k == 1) {
			return iniFile.getText("chestnut", svenska);
		}
		if (k == 2) {
			return iniFile.getText("darkchestnut", svenska);
		}
		if (k == 3) {
			return iniFile.getText("liverchestnut", svenska);
		}
		if (k == 4) {
			return iniFile.getText("blackchestnut", svenska);
		}
		if (k == 5) {
			return iniFile.getText("lightbay", svenska);
		}
		if (k == 6) {
			return iniFile.getText("bay", svenska);
		}
		if (k == 7) {
			return iniFile.getText("darkbay", svenska);
		}
		if (k == 8) {
			return iniFile.getText("blackbay", svenska);
		}
		return iniFile.getText("black", svenska);
	}

	/**
	 * Combines base color and shade into one index. For chestnut, shades 1 to 4 give 0, 2, 3 and
	 * 4, and any other shade gives 1. For bay, shades 1, 2 and 4 give 5, 7 and 8, while shade 3 or
	 * 0 gives plain bay 6. Black ignores shade and gives 9.
	 */
	public int getBasic() {
		if (isChestnut()) {
			if (shade == 1) {
				return 0;
			} // light chestnut
			else if (shade == 2) {
				return 2;
			} // dark chestnut
			else if (shade == 3) {
				return 3;
			} // liver chestnut
			else if (shade == 4) {
				return 4;
			} else {
				return 1;
			} // chestnut
		} else if (isBrown()) {
			if (shade == 1) {
				return 5;
			} // light bay
			else if (shade == 2) {
				return 7;
			} // dark bay
			else if (shade == 4) {
				return 8;
			} // blackbay
			else {
				return 6;
			} // bay
		} else {
			return 9;
		} // "black"
	}

	/**
	 * Reverses getBasic: clears shade and agouti, then sets the base pair and shade for index k.
	 * Indexes below 5, negatives included, give chestnut; 5 to 8 give bay; 9 and above give black.
	 * Example: setBasic(7) sets agouti and extension with shade 2, and getBasic then returns 7. A
	 * bay with shade 3 reads as 6, and setBasic(6) clears that shade.
	 */
	public void setBasic(int k) {
		shade = 0;
		agouti = false;
		if (k < 5) {
			extension = false;
			if (k == 0) {
				shade = 1;
			} // light chestnut
			else if (k == 2) {
				shade = 2;
			} // dark chestnut
			else if (k == 3) {
				shade = 3;
			} // liver chestnut
			else if (k == 4) {
				shade = 4;
			} // black chestnut
		} else if (k < 9) {
			agouti = true;
			extension = true;
			if (k == 5) {
				shade = 1;
			} // light bay
			else if (k == 7) {
				shade = 2;
			} // dark bay
			else if (k == 8) {
				shade = 4;
			} // blackbay
		} else {
			agouti = false;
			extension = true;
		} // "black"
	}

	/**
	 * Builds the display line. For a grey horse the birth color goes in parentheses after the grey
	 * text and the born text, so a grey bay reads grey text, " (", born text, " ", bay text, ")",
	 * then a space and the remainder. A white horse gets its pinto patterns in parentheses right
	 * after the white text, falling back to the unknown-pinto text, which is why birthColor leaves
	 * them out for white horses.
	 */
	public String infoString(ProgramIniFile iniFile, boolean svenska) {
		String greyWhiteStart = "";
		String greyWhiteEnd = "";
		if (isGrey() || isWhite()) {
			if (isWhite()) {
				greyWhiteStart += iniFile.getText("white", svenska) + " ("
						+ pintoModifiers(iniFile, true, svenska) + ")";
				// White and grey can both be set; they then read as white text "(...) / " grey
				// text.
				if (isGrey()) {
					greyWhiteStart += " / ";
				}
			}
			if (isGrey()) {
				greyWhiteStart += iniFile.getText("grey", svenska);
			}
			greyWhiteStart += " (" + iniFile.getText("born", svenska)+spaceString;
			greyWhiteEnd = ")";
		}
		return greyWhiteStart + birthColor(iniFile, svenska) + greyWhiteEnd + spaceString
				+ extraColorInformation();
	}

	/**
	 * True only when text was left over after the constructor removed every token it recognised.
	 */
	public boolean hasExtraColorInformation() {
		if (extraColorInformation != null && extraColorInformation.length() > 0) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Builds the color at birth. First it forms a roan, champagne, creme or dun phrase, falling
	 * back to the basic color name when none applies; then it adds modifiers, some appended and
	 * some put in front. The roan and champagne words are fixed English text; most other parts
	 * come from the ini file. Front modifiers are added in the order smutty, sooty, pangare,
	 * brindle, so each later one lands first: a sooty pangare bay reads "pangare sooty" and then
	 * the bay text.
	 */
	public String birthColor(ProgramIniFile iniFile, boolean svenska) {
		String birthColor = null;
		if (isRoan()) {
			if (isChestnut()) {
				birthColor = "strawberry roan";
			} else if (isBrown()) {
				birthColor = "red roan";
			} else if (isBlack()) {
				birthColor = "blue roan";
			}
		}
		// Champagne takes precedence over the creme names: with any creme it becomes the ivory
		// form instead. A roan phrase, if present, stays in front, separated by a space.
		if (isChampagne()) {
			if (birthColor == null) {
				birthColor = "";
			} else {
				birthColor += spaceString;
			}

			if (creme > 0) {
				birthColor += " ivory "+ champagneString;
			} else if (isChestnut()) {
				birthColor += "golden "+ champagneString;
			} else if (isBrown()) {
				birthColor += "amber "+ champagneString;
			} else if (isBlack()) {
				birthColor += champagneString;
			}
		} else if (creme > 0 && !isDun()) {
			if (birthColor == null) {
				birthColor = "";
			} else {
				birthColor += spaceString;
			}
			if (creme == 1) {
				if (isChestnut()) {
					if (shade == 1) {
						birthColor += iniFile.getText("lightpalomino", svenska);
					} else if (shade == 2) {
						birthColor += iniFile.getText("darkpalomino", svenska);
					} else {
						birthColor += iniFile.getText("palomino", svenska);
					}
				} else if (isBrown()) {
					if (shade == 1) {
						birthColor += iniFile.getText("lightbuckskin", svenska);
					} else if (shade == 2) {
						birthColor += iniFile.getText("darkbuckskin", svenska);
					} else {
						birthColor += iniFile.getText("buckskin", svenska);
					}
				} else if (isBlack()) {
					birthColor += iniFile.getText("smokey", svenska);
				}
			} else {
				if (isChestnut()) {
					birthColor += iniFile.getText("cremello", svenska);
				} else if (isBrown()) {
					birthColor += iniFile.getText("perlino", svenska);
				} else if (isBlack()) {
					birthColor += iniFile.getText("silversmokey", svenska);
				}
			}
		}
		// Dun text follows any roan or champagne text after a space; creme of any level turns it
		// into the white dun form.
		if (isDun()) {
			if (birthColor == null) {
				birthColor = "";
			} else {
				birthColor += spaceString;
			}
			if (creme > 0) {
				birthColor += iniFile.getText("whitedun", svenska);
			} else if (isChestnut()) {
				birthColor += iniFile.getText("reddun", svenska);
			} else if (isBrown()) {
				birthColor += iniFile.getText("baydun", svenska);
			} else if (isBlack()) {
				birthColor += iniFile.getText("blackdun", svenska);
			}
		}
		// The basic name from getBasic is used only when no earlier branch set text, so shade
		// affects the output only here or in the single-creme names.
		if (birthColor == null) {
			birthColor = getBasicString(iniFile, getBasic(), svenska);
		}
		if (isSilverDapple()) {
			birthColor += spaceString + iniFile.getText("silverdapple", svenska);
		}
		if (isRabicano()) {
			birthColor += spaceString + rabicanoString;
		}
		if (isSmutty()) {
			birthColor = smuttyString + spaceString + birthColor;
		}
		if (isSooty()) {
			birthColor = sootyString + spaceString + birthColor;
		}
		if (isPangare()) {
			birthColor = pangareString + spaceString + birthColor;
		}
		if (isBendOr()) {
			birthColor += spaceString + iniFile.getText("bendor", svenska);
		}
		if (isBirdCatcher()) {
			birthColor += spaceString + iniFile.getText("birdcatcher", svenska);
		}
		if (isBrindle()) {
			birthColor = brindleString + spaceString + birthColor;
		}
		// Tiger text from getTigerString comes after the other appended modifiers.
		if (tiger > 0) {
			birthColor += spaceString + getTigerString(iniFile, tiger, svenska);
		}
		// Pinto patterns go last, without the unknown-pinto fallback; for white horses infoString
		// shows them instead.
		if (!isWhite()) {
			birthColor += pintoModifiers(iniFile, false, svenska);
		}
		return birthColor;
	}

}
