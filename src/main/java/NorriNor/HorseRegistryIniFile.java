package NorriNor;

import Programs.HorseRegistry;

import java.util.StringTokenizer;
import java.util.Vector;

/**
 * Reads registry settings from the Misc, Rikskort, ModelSizes and ModelTypes sections. The current
 * value of each field is passed as the default when its key is read.
 */
public class HorseRegistryIniFile extends ProgramIniFile{

////////////////////// Instance variables Start ////////////////////////////
	public static final String riksKortSection	= "Rikskort";
	public static final String miscSection		= "Misc";
	public static final String modelSizeSection = "ModelSizes";
	public static final String modelTypesSection = "ModelTypes";
	
	protected static final String registryOwner_key	 			= "registryOwner";
	protected static final String showInMainViewAtStart_key	 	= "showInMainViewAtStart";
	protected static final String linkLanguages_key	 			= "linkLanguages";
	protected static final String startHorseSearchString_key	= "startHorseSearchString";
	protected static final String showNumberOfHorsesWithImages_key 	= "showNumberOfHorsesWithImages";
	protected static final String defaultUnplacedSorting_key 			= "defaultUnplacedSorting";
	protected static final String hasRegistryCards_key 			= "hasRegistryCards";
	protected static final String startOwnerSearchString_key	= "startOwnerSearchString";
	protected static final String startPhotoshowSearchString_key	= "startPhotoshowSearchString";
	protected static final String showExtraModelInformation_key	= "showExtraModelInformation";
	protected static final String horseWindowHeight_key	 		= "horseWindowHeight";
	protected static final String horseWindowWidth_key	 		= "horseWindowWidth";
	protected static final String firstRegistryYear_key	 		= "firstRegistryYear";
	protected static final String registryYear_key	 			= "registryYear";
	protected static final String displayRikskortAtHorseNameInLists_key	= "displayRikskortAtHorseNameInLists";
	protected static final String displayRikskortAtHorseName_key	= "displayRikskortAtHorseName";
	protected static final String maxNumberOfRikskortInYear_key	= "maxNumberOfRikskortInYear";
	protected static final String displayRikskortOrder_key		= "displayRikskortOrder";
	protected static final String number_key					= "number";

	/**
	* This variable (together with the variables in the three Strings below) 
	* controls if the rikskort star should be red or not when no rikskort is given to a horse on its name
	*/
	public static final int DISPLAY_CARDS_NO = 1;

	/**
	* This variable (together with the variables in the three Strings below) 
	* controls if the rikskort star should be red or not when no rikskort is given to a horse on its name
	*/
	public static final int DISPLAY_CARDS_YES = 2;

	/**
	* This variable (together with the variables in the three Strings below) 
	* controls if the rikskort star should be red or not when no rikskort is given to a horse on its name
	*/
	public static final int DISPLAY_CARDS_SINGLE = 3;

	protected int defaultUnplacedSorting = 1;
	protected boolean showNumberOfHorsesWithImages = false;
	protected boolean hasRegistryCards = false;
	protected String startHorseSearchString = "";
	protected String startPhotoshowSearchString = "";
	protected String startOwnerSearchString = "";
	protected String registryOwner;
	protected int registerYear, firstRegistryYear;
	protected boolean showExtraModelInformation = false;
	protected int showInMainViewAtStart = 0;
	protected int horseWindowHeight	= 590;
	protected int horseWindowWidth	= 640;
	protected boolean linkLanguages         = false;
	protected String[] modelSizes;
	protected String[] modelTypes;
	protected Vector[] rikskort;
	protected String displayRikskortSortOrder = "";

	/**
	* This variable (together with the variables in the four Strings above and the two below) 
	* controls if the rikskort star should be red or not when no rikskort is given to a horse on its name in the lists
	*/
	protected int displayRikskortAtHorseNameInLists = DISPLAY_CARDS_NO;

	/**
	* This variable (together with the variables in the four Strings above and the two below) 
	* controls if the rikskort star should be red or not when no rikskort is given to a horse on its name 
	*/
	protected int displayRikskortAtHorseName = DISPLAY_CARDS_NO;

	/**
	* The max number of rikskort in one year.
	*/
	protected int maxNumberOfRikskortInYear = 10;

////////////////////// Instance variables Slut ////////////////////////////
	
	public  HorseRegistryIniFile(String folder, String registryName) throws Exception	{ 
		super(folder, registryName); 
	}

////////////////////// Public Methods Start ////////////////////////////
	public int getHorseWindowHeight(){ return horseWindowHeight;}
	public int getHorseWindowWidth(){ return horseWindowWidth;}
	public String getStartPhotoshowSearchString(){ return startPhotoshowSearchString;}
	public String getStartHorseSearchString(){ return startHorseSearchString;}
	public boolean showNumberOfHorsesWithImages(){ return showNumberOfHorsesWithImages;}
	public int defaultUnplacedSorting(){ return defaultUnplacedSorting; }
	public boolean hasRegistryCards() { return hasRegistryCards; }
	public String getStartOwnerSearchString(){ return startOwnerSearchString;}
	public String getRegistryOwner(){ return registryOwner;}
	public int getRegisterYear(){ return registerYear;}
	public int getFirstRegistryYear(){ return firstRegistryYear;}
	public boolean getShowExtraModelInformation(){ return showExtraModelInformation;}
	public int getShowInMainViewAtStart(){ return showInMainViewAtStart;}
	public boolean getLinkLanguages(){ return linkLanguages;}
	public int getDisplayRikskortAtHorseNameInLists(){ return displayRikskortAtHorseNameInLists;}
	public int getDisplayRikskortAtHorseName(){ return displayRikskortAtHorseName;}
	public int getMaxNumberOfRikskortInYear(){ return maxNumberOfRikskortInYear;}

	/**
	* Returns the total number of rikskorts. This also includes all the rikskort that should not be
	* visible to the user.
	*/
	public int getTotalNumberOfRikskortIncludingNotShown(){ return rikskort == null ? 0: rikskort.length;}

	public String[] getModelSizeChoices(){ return modelSizes;}
	public String[] getModelTypesChoices(){ return modelTypes;}

	@Override
	protected void loadInternalProperties() throws Exception	{
		// Base-class properties load before the ones read here.
		super.loadInternalProperties();

		registryOwner = getProperty(miscSection, registryOwner_key, "");
		showInMainViewAtStart = intValue(miscSection, showInMainViewAtStart_key, showInMainViewAtStart);
		linkLanguages = booleanValue(miscSection, linkLanguages_key, linkLanguages);
		startHorseSearchString = getProperty(miscSection, startHorseSearchString_key, startHorseSearchString);
		showNumberOfHorsesWithImages = booleanValue(miscSection, showNumberOfHorsesWithImages_key, showNumberOfHorsesWithImages);
		defaultUnplacedSorting = intValue(miscSection, defaultUnplacedSorting_key, defaultUnplacedSorting);
		hasRegistryCards = booleanValue(miscSection, hasRegistryCards_key, hasRegistryCards);
		startOwnerSearchString = getProperty(miscSection, startOwnerSearchString_key, startOwnerSearchString);
		startPhotoshowSearchString = getProperty(miscSection, startPhotoshowSearchString_key, startPhotoshowSearchString);
		showExtraModelInformation = booleanValue(miscSection, showExtraModelInformation_key, showExtraModelInformation);
		horseWindowHeight = intValue(miscSection, horseWindowHeight_key, horseWindowHeight);
		horseWindowWidth  = intValue(miscSection, horseWindowWidth_key, horseWindowWidth);
		
		// The first year may not be later than the current year; otherwise loading stops with an
		// exception.
		int defaultFirstYearTemp = intValue(miscSection, firstRegistryYear_key, HorseRegistry.getFirstRegistryYear());
		if (defaultFirstYearTemp > HorseRegistry.getCurrentYear())
			throw new Exception(firstRegistryYear_key + " måste vara på eller efter innevarande år (" + HorseRegistry.getCurrentYear() + ")");
		// This must be assigned before the registryYear range check below reads it.
		firstRegistryYear = defaultFirstYearTemp; 

		int defaultYearTemp = intValue(miscSection, registryYear_key, HorseRegistry.getCurrentYear());

		// registryYear must lie between firstRegistryYear and the current year, inclusive. With
		// first year F and current year C, both F-1 and C+1 throw.
		if ((defaultYearTemp < firstRegistryYear) || (defaultYearTemp > HorseRegistry.getCurrentYear()))
			throw new Exception("registerYear must be within " + firstRegistryYear + " - " + HorseRegistry.getCurrentYear());

		registerYear = defaultYearTemp;
		loadRikskort();
		modelSizes = loadModelInfo(modelSizeSection);
		modelTypes = loadModelInfo(modelTypesSection);		
	}
	
	private void loadRikskort() throws Exception{
		displayRikskortAtHorseNameInLists = intValue(riksKortSection, displayRikskortAtHorseNameInLists_key, displayRikskortAtHorseNameInLists);
		displayRikskortAtHorseName = intValue(riksKortSection, displayRikskortAtHorseName_key, displayRikskortAtHorseName);
		maxNumberOfRikskortInYear = intValue(riksKortSection, maxNumberOfRikskortInYear_key, maxNumberOfRikskortInYear);
		String sortOrder =  getProperty(riksKortSection, displayRikskortOrder_key, displayRikskortSortOrder);
		StringTokenizer st = new StringTokenizer(sortOrder, ",");
		while (st.hasMoreTokens()){
			// Each comma-separated token is parsed only to validate it. A non-integer throws
			// NumberFormatException before displayRikskortSortOrder changes; "3,1,2" passes.
			new Integer(st.nextToken());
		}		
		displayRikskortSortOrder = sortOrder;
		int numberOfRikskort = intValue(riksKortSection, number_key, 0);
		// A count of 0 leaves rikskort null rather than an empty array, and
		// getTotalNumberOfRikskortIncludingNotShown then reports 0.
		rikskort = ((numberOfRikskort == 0) ? null : new Vector[numberOfRikskort]);
		for (int i = 0; i < numberOfRikskort; i++){
			Vector rk = new Vector();
			// Entries use keys "1" up to the count. Each must hold at least two comma-separated
			// parts, name then image. Fewer parts make nextToken throw NoSuchElementException;
			// extra parts are ignored.
			st = new StringTokenizer(getProperty(riksKortSection, (i+1)+"", ""), ",");
			rk.addElement(st.nextToken());
			rk.addElement(st.nextToken());
			rikskort[i] = rk;
		}
		
	}

	/**
	 * A new tokenizer is made on each call, so callers can each iterate from the start.
	 */
	public StringTokenizer getRikskortSortOrderTokenizer() {return new StringTokenizer(displayRikskortSortOrder, ","); }
		
	private String[] loadModelInfo(String section) throws Exception{
		int numberOfChoices = intValue(section, number_key, 0);
		// A count of 0 returns null, not an empty array, so callers of the model choice getters
		// must handle null. Missing entries become "".
		String[] info = ((numberOfChoices == 0) ? null : new String[numberOfChoices]);
		for (int i = 0; i < numberOfChoices; i++){
			info[i] = getProperty(section, (i+1)+"", "");
		}		
		return info;
	}
	
	/**
	* Returns the name and the picture name in rikskort at a certain position.
	* @param pos The position; an Integer in String format of this position
	* @return The rikskort at this position. If not found, <code>null</code> is returned. If rikskort is null or if pos is not an integer in String format, also <code>null</code> is returned.
	*/
	private Vector getRikskortInfoAtPosition(String pos){
		if (rikskort == null)
			return null;
		int ind = -1;
		// pos is 1-based. A non-numeric pos leaves ind at -1, and any index outside the array is
		// caught, so both cases give null.
		try{ ind = (new Integer(pos)).intValue() - 1; }catch (Exception e){ /*Leave ind = -1 so that it wont be found!*/}
		try { return rikskort[ind];} catch (Exception e){ return null;}
	}

	/**
	* Returns the name of the rikskort at the given position
	* @param pos The position of the rikskort.
	* @return The rikskort name. If not found, error is returned
	*/
	public String getRikskortNameOfPosition(String pos){
		Vector info = getRikskortInfoAtPosition(pos);
		// Element 0 holds the name and element 1 the image, in the order loadRikskort added them.
		return info == null ? "error" : (String)info.elementAt(0);
	}

	/**
	* Returns the name of the picture of the rikskort at the given position
	* @param pos The position of the rikskort.
	* @return The rikskort image name.If not found, error is returned
	*/
	public String getRikskortImageOfPosition(String pos){
		Vector info = getRikskortInfoAtPosition(pos);
		if (info == null)
			return "error";
		return info == null ? "error" : (String)info.elementAt(1);
	}

	/**
	* Returns the rikskort that has the given name
	* @param name The name of the rikskort.
	* @return The rikskort position of the name, <code>null</code> of not found
	*/
	public Integer getRikskortPositionFromName(String name){
		int totalNumberOfRiksKort = getTotalNumberOfRikskortIncludingNotShown();
		// Positions run from 1, and the first matching position wins. A null name throws
		// NullPointerException once at least one rikskort exists.
		for (int i = 1; i <= totalNumberOfRiksKort; i++){
			String rikskortName = getRikskortNameOfPosition(i+"");
			if (rikskortName == null)
				continue;
			if (name.equals(rikskortName))
				return new Integer(i);
		}
		return null;
	}

}
