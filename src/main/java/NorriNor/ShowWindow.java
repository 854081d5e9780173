/*
 * An AWT editor window for creating, copying or changing one horse show in a registry. It loads a
 * Show into a working copy of its structure: a Vector mixing Championship objects with String
 * dividers. The user arranges championships, classes and dividers, enters horses into classes,
 * picks judges and places horses, and save writes the working copy back into the Show. Four lists
 * drive it: unadded horses, show structure, horses in the selected class, and judges. A click in
 * the structure list sets the selected class, championship or divider, which the other lists and
 * most button handlers read. The static createShowHTMLFile writes a results page from a saved
 * Show.
 */
package NorriNor;

import Programs.HorseRegistry;

import java.awt.Button;
import java.awt.Choice;
import java.awt.Container;
import java.awt.Event;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Label;
import java.awt.List;
import java.awt.Panel;
import java.awt.TextField;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.io.IOException;
import java.util.Vector;

/**
 * ItemListener is how selection changes in the structure, class and judge lists reach
 * itemStateChanged; the unadded-horses list is only read on demand.
 */
public class ShowWindow extends ProgramWindow implements ChangeWindow, CreateWindow, ItemListener {

    static final long serialVersionUID = 0;

    /**
     * The first group names the CSS classes used in the HTML page. divider marks a separator both
     * in the championships Vector and as a row in the structure list. championShort, KL, CH and
     * BIS are row prefixes that itemStateChanged parses back. Championship rows carry no indent,
     * so the untrimmed test against "CH" cannot match an indented "    CHKL3:" class row.
     */
    protected final static String registryTitle = "registryTitle", registryDiv = "registryDiv", registryTable = "registryTable", registryInformation = "registryInformation", registryHorse = "registryHorse", showName = "showName", showChampionship = "showChampionship", showClass = "showClass", showWinner = "showWinner", showBIS = "showBIS", divider = "---", championShort = "CH", KL = "KL", CH = "CHKL", BIS = "BIS";

    /**
     * The Show being edited. save writes the working fields into this object, and createHTMLFiler
     * and hasUnsavedChanges read its stored values.
     */
    protected Show orgShow;
    /**
     * Integer ids of horses specifically entered in a live show. setInformation reads them from
     * the show and save passes them back.
     */
    protected Vector enteredHorses;
    protected boolean isLiveshow;
    /**
     * The working structure, in display order. Elements are Championship objects or String
     * dividers, and every position-based helper below counts over this Vector.
     */
    public Vector championships;
    /**
     * Horse ids for best in show and its reserve, and the owner id of the overall judge.
     * initialize sets each to -1 for none.
     */
    private int bestInShow, bestInShowReserv, overallShowJudge;
    private boolean publicized;
    protected TextField nameField, showNrField, dateField;
    protected Choice judgementChoice, publicChoice;
    protected TextField maxNumberOfHorsesPerOwnerField, additionalNumberOfHorsesPerNoviceOwnerField;
    protected List unaddedHorsesList, judgingOfClassList, championshipsAndClassesList, horsesAddedInClassList;
    protected Container contentPane;
    protected GridBagLayout gridbag;
    protected GridBagConstraints gBConstraints;
    protected TextField championClassNameField, commentField;
    protected Button createChampionshipButton, populateShowButton, createClassButton, addDividerButton, populateElectionButton, addElectionsButton, checkMaxNumbersButton, createHTMLButton, commentButton, moveUpButton, moveDownButton, moveHorseUpButton, moveHorseDownButton, moveJudgeToPlacedButton, moveJudgeToUnPlacedButton, moveHorseToPlacedButton, removeChampionshipButton, renameChampionshipButton, selectHorseButton, unSelectHorseButton, sortUnplacedButton;
    protected Choice populateChoice;
    protected Owner[] owners;
    /**
     * The owner id number of the judge whose placings are shown, kept as a String. Null means the
     * total judgement.
     */
    private String selectedJudge;
    private ShowClass selectedClass;
    private Championship selectedChampionship;
    /**
     * The selected divider as a 1-based count among dividers, matching
     * championPositionOfDividerNumber. -1 means no divider is selected.
     */
    private int selectedDivider;
    /**
     * allHorses holds every candidate horse for the show. allUnaddedHorsesCurrentSelection is
     * index-aligned with the rows of unaddedHorsesList, because reloadUnaddedHorsesList builds
     * both together.
     */
    Horse[] allHorses, allUnaddedHorsesCurrentSelection;
    /**
     * False until the first successful create of a new or copied show. runSaveMethod and
     * getIDNumberForSaving branch on it.
     */
    boolean created;
    protected HorseRegistry rW;
    protected ProgramIniFile iniFile;
    protected boolean editableCells;

    public void setSelectedJudge(String aJudge) {
        selectedJudge = aJudge;
    }

    /**
     * initialize must run first: it builds the text fields and choices that the layout code below
     * adds. It also resets isLiveshow and created, so those are only set after it returns.
     */
    public ShowWindow(String aName, HorseRegistry hR, boolean iLS, boolean copy) {
        initialize();
        isLiveshow = iLS;
        rW = hR;
        iniFile = rW.iniFile;
        editableCells = isCellsEditable();
        Panel topPanel = new Panel();
        GridBagLayout topbag = new GridBagLayout();
        GridBagConstraints tBConstraints = new GridBagConstraints();
        topPanel.setLayout(topbag);
        tBConstraints.fill = GridBagConstraints.HORIZONTAL;
        tBConstraints.anchor = GridBagConstraints.NORTHEAST;

        // A live show gets two judgement entries: class judging at index 0 and ranking judging at
        // index 1. Other shows get one entry. setJudgementChoice and reloadJudgementChoices depend
        // on this index order.
        if (isLiveshow())
            judgementChoice.add(getIniFile().getText("classjudge"));
        if (isLiveshow())
            judgementChoice.add(getIniFile().getText("rankingjudge"));
        if (!isLiveshow())
            judgementChoice.add(getIniFile().getText("oneshowjudge"));
        // Loaded once per window and sorted by name. The judge list and checkMaxNumbers both walk
        // this array.
        owners = Owner.getAllOwnersSortedByName(rW.getRegistryName());
        // Index 0 means not public and 1 means public. The constructor's final select and the
        // publicChoice branch in action rely on this order.
        publicChoice.add(getIniFile().getText("no"));
        publicChoice.add(getIniFile().getText("yes"));
        int row = 0;

        addElement(new Label(getIniFile().getText("name")), 0, row, tBConstraints, topbag, topPanel);
        addElement(nameField, 1, row, tBConstraints, topbag, topPanel);

        row++;

        addElement(new Label(getIniFile().getText("sort")), 0, row, tBConstraints, topbag, topPanel);
        addElement(showNrField, 1, row, tBConstraints, topbag, topPanel);
        addElement(new Label(getIniFile().getText("judgement")), 2, row, tBConstraints, topbag, topPanel);
        addElement(judgementChoice, 3, row, tBConstraints, topbag, topPanel);

        row++;

        addElement(new Label(getIniFile().getText("makepublic")), 0, row, tBConstraints, topbag, topPanel);
        addElement(publicChoice, 1, row, tBConstraints, topbag, topPanel);
        addElement(new Label(getIniFile().getText("date")), 2, row, tBConstraints, topbag, topPanel);
        addElement(dateField, 3, row, tBConstraints, topbag, topPanel);

        add("North", topPanel);

        Panel listPanel = new Panel();
        GridBagLayout listbag = new GridBagLayout();
        GridBagConstraints lBConstraints = new GridBagConstraints();
        listPanel.setLayout(listbag);

        lBConstraints.fill = GridBagConstraints.HORIZONTAL;
        lBConstraints.anchor = GridBagConstraints.NORTHEAST;

        // Only the unadded-horses list allows multiple selection. The add handler can therefore
        // take many horses at once, while the class and judge handlers act on the first selected
        // row.
        unaddedHorsesList = new List(20, true);
        championshipsAndClassesList = new List(20, false);
        championshipsAndClassesList.addItemListener(this);
        horsesAddedInClassList = new List(20, false);
        horsesAddedInClassList.addItemListener(this);
        judgingOfClassList = new List(20, false);
        judgingOfClassList.addItemListener(this);

        addElement(new Label(getIniFile().getText("unaddedhorses")), 0, 0, lBConstraints, listbag, listPanel);
        addElement(unaddedHorsesList, 0.2, 1, 3, 0, 1, lBConstraints, listbag, listPanel);

        addElement(new Label(getIniFile().getText("showstructure")), 1, 0, lBConstraints, listbag, listPanel);
        addElement(championshipsAndClassesList, 0.2, 1, 3, 1, 1, lBConstraints, listbag, listPanel);
        addElement(new Label(getIniFile().getText("class")), 2, 0, lBConstraints, listbag, listPanel);
        addElement(horsesAddedInClassList, 0.2, 1, 3, 2, 1, lBConstraints, listbag, listPanel);
        addElement(new Label(getIniFile().getText("judge")), 3, 0, lBConstraints, listbag, listPanel);
        addElement(judgingOfClassList, 0.2, 1, 3, 3, 1, lBConstraints, listbag, listPanel);


        add("Center", listPanel);

        Panel button1Panel = new Panel();
        GridBagLayout button1bag = new GridBagLayout();
        GridBagConstraints bB1Constraints = new GridBagConstraints();
        button1Panel.setLayout(button1bag);

        bB1Constraints.fill = GridBagConstraints.HORIZONTAL;
        bB1Constraints.anchor = GridBagConstraints.NORTHEAST;

        createChampionshipButton = new Button(getIniFile().getText("createChampionship"));
        populateShowButton = new Button(getIniFile().getText("Populate"));
        createClassButton = new Button(getIniFile().getText("createClass"));
        addDividerButton = new Button(getIniFile().getText("addDivider"));
        addElectionsButton = new Button(getIniFile().getText("addElections"));
        checkMaxNumbersButton = new Button(getIniFile().getText("checkMaxNumbers"));
        populateElectionButton = new Button(getIniFile().getText("populateElections"));
        moveUpButton = new Button(getIniFile().getText("moveupChampionship"));
        moveDownButton = new Button(getIniFile().getText("movedownChampionship"));
        moveHorseUpButton = new Button(getIniFile().getText("moveupHorse"));
        sortUnplacedButton = new Button(getIniFile().getText("sortUnplaced"));
        moveHorseDownButton = new Button(getIniFile().getText("movedownHorse"));
        moveHorseToPlacedButton = new Button(getIniFile().getText("moveHorseToPlaced"));
        removeChampionshipButton = new Button(getIniFile().getText("removeStructure"));
        renameChampionshipButton = new Button(getIniFile().getText("renameStructure"));
        selectHorseButton = new Button(getIniFile().getText("selecthorse"));
        unSelectHorseButton = new Button(getIniFile().getText("deselecthorse"));
        commentButton = new Button(getIniFile().getText("comment"));
        createHTMLButton = new Button(getIniFile().getText("createHTMLfile"));

        // These two buttons get fixed captions instead of ini texts. action matches them by event
        // target, so the caption does not affect dispatch.
        moveJudgeToPlacedButton = new Button("Välj domare");
        moveJudgeToUnPlacedButton = new Button("Avvälj domare");

        addElement(selectHorseButton, 0, 1, bB1Constraints, button1bag, button1Panel);
        addElement(unSelectHorseButton, 0, 2, bB1Constraints, button1bag, button1Panel);
        addElement(moveHorseUpButton, 0, 3, bB1Constraints, button1bag, button1Panel);
        addElement(moveHorseDownButton, 0, 4, bB1Constraints, button1bag, button1Panel);
        addElement(moveHorseToPlacedButton, 0, 5, bB1Constraints, button1bag, button1Panel);
        addElement(sortUnplacedButton, 0, 6, bB1Constraints, button1bag, button1Panel);

        addElement(new Label(" "), 0, 7, bB1Constraints, button1bag, button1Panel);

        addElement(moveJudgeToPlacedButton, 0, 8, bB1Constraints, button1bag, button1Panel);
        addElement(moveJudgeToUnPlacedButton, 0, 9, bB1Constraints, button1bag, button1Panel);

        addElement(new Label(" "), 0, 10, bB1Constraints, button1bag, button1Panel);

        addElement(createHTMLButton, 0, 11, bB1Constraints, button1bag, button1Panel);
        // The save and close buttons are created inline. action recognises save by comparing the
        // event argument with the ini text "save", and close falls through to the superclass
        // handler.
        addElement(new Button(getIniFile().getText("save")), 0, 12, bB1Constraints, button1bag, button1Panel);
        addElement(new Button(getIniFile().getText("close")), 0, 13, bB1Constraints, button1bag, button1Panel);

        add("East", button1Panel);

        Panel button2Panel = new Panel();
        GridBagLayout button2bag = new GridBagLayout();
        GridBagConstraints bB2Constraints = new GridBagConstraints();
        button2Panel.setLayout(button2bag);

        bB2Constraints.fill = GridBagConstraints.HORIZONTAL;
        bB2Constraints.anchor = GridBagConstraints.NORTHEAST;

        row = 0;

        addElement(commentField, 0, row, bB2Constraints, button2bag, button2Panel);
        addElement(commentButton, 1, row, bB2Constraints, button2bag, button2Panel);

        row++;

        addElement(championClassNameField, 0, row, bB2Constraints, button2bag, button2Panel);
        addElement(createChampionshipButton, 1, row, bB2Constraints, button2bag, button2Panel);
        addElement(createClassButton, 2, row, bB2Constraints, button2bag, button2Panel);
        addElement(addDividerButton, 4, row, bB2Constraints, button2bag, button2Panel);

        row++;

        // Copying placements from another show is offered only for shows that are not live, so the
        // choice and its button are laid out only then.
        if (!isLiveshow())
            addElement(new Label(getIniFile().getText("PopulateFromShow") + ":"), 0, row, bB2Constraints, button2bag, button2Panel);
        addElement(moveUpButton, 1, row, bB2Constraints, button2bag, button2Panel);
        addElement(moveDownButton, 2, row, bB2Constraints, button2bag, button2Panel);
        addElement(removeChampionshipButton, 3, row, bB2Constraints, button2bag, button2Panel);
        addElement(renameChampionshipButton, 4, row, bB2Constraints, button2bag, button2Panel);

        if (!isLiveshow()) {
            row++;

            addElement(populateChoice, 0, row, bB2Constraints, button2bag, button2Panel);
            addElement(populateShowButton, 1, row, bB2Constraints, button2bag, button2Panel);
        }

        row++;

        addElement(new Label(getIniFile().getText("maxNumberPerOwner")), 0, row, bB2Constraints, button2bag, button2Panel);
        if (isLiveshow())
            addElement(new Label(getIniFile().getText("maxAdditionalNumberPerNovice")), 1, row, bB2Constraints, button2bag, button2Panel);

        row++;

        addElement(maxNumberOfHorsesPerOwnerField, 0, row, bB2Constraints, button2bag, button2Panel);
        if (isLiveshow())
            addElement(additionalNumberOfHorsesPerNoviceOwnerField, 1, row, bB2Constraints, button2bag, button2Panel);
        addElement(checkMaxNumbersButton, 2, row, bB2Constraints, button2bag, button2Panel);

        addElement(addElectionsButton, 3, row, bB2Constraints, button2bag, button2Panel);
        addElement(populateElectionButton, 4, row, bB2Constraints, button2bag, button2Panel);

        add("South", button2Panel);
        setWindowAttributesAndOpen();

        // Three modes. A null name builds an empty new show with a divider followed by a
        // BestInShow. copy loads a deep copy of the named show without results. Otherwise the
        // named show is edited in place. The first two leave created false, so the first save
        // creates a new show.
        if (aName == null) {
            created = false;
            setTitle(rW.getTitle() + getIniFile().getText("commaCreateNew"));
            Show newShow = new Show(isLiveshow);
            newShow.setShowNr(Show.getNextSuggestedShowNr(rW.getRegistryName()));
            // This local Vector shadows the field. setInformation later replaces the field with a
            // deep copy of the structure taken from the show.
            Vector championships = new Vector();
            championships.add(divider);
            championships.add(new BestInShow());

            newShow.setChampionships(championships);
            setInformation(newShow);
        } else if (copy) {
            created = false;
            setTitle(rW.getTitle() + getIniFile().getText("commaCreateNew"));
            setInformation(Show.getShowByName(rW.getRegistryName(), aName).deepCopyWithoutResults(rW.getRegistryName(), true));
        } else {
            setTitle(rW.getTitle() + getIniFile().getText("commaChange") + aName);
            setInformation(Show.getShowByName(rW.getRegistryName(), aName));
        }

        // This must follow setInformation, which loads the publicized flag that selects index 1
        // for public.
        publicChoice.select(getPublicized() ? 1 : 0);

        // The lists are filled only after the show is loaded. reloadPopulateChoices reads
        // nameField to leave the current show out of its own choice.
        reloadAllLists();
        reloadPopulateChoices();
        reloadJudgementChoices();
    }

    public ProgramIniFile getIniFile() {
        return iniFile;
    }

    /**
     * This cast assumes the registry's ini file is a HorseRegistryIniFile; any other type throws
     * ClassCastException here.
     */
    public HorseRegistryIniFile getHorseRegistryIniFile() {
        return (HorseRegistryIniFile) iniFile;
    }

    /**
     * Resets all editing state to defaults and creates the input widgets. The -1 values mean no
     * best in show, no reserve and no overall judge.
     */
    public void initialize() {
        enteredHorses = new Vector();
        championships = new Vector();
        setBestInShow(-1);
        setBestInShowReserv(-1);
        setOverallShowJudge(-1);
        setPublicized(false);
        setSelectedJudge(null);
        selectedClass = null;
        selectedChampionship = null;
        selectedDivider = -1;
        created = true;
        editableCells = false;
        isLiveshow = false;
        populateChoice = new Choice();
        nameField = new TextField("", 30);
        showNrField = new TextField("", 30);
        dateField = new TextField("", 30);
        maxNumberOfHorsesPerOwnerField = new TextField("", 10);
        additionalNumberOfHorsesPerNoviceOwnerField = new TextField("", 10);
        judgementChoice = new Choice();
        publicChoice = new Choice();
        championClassNameField = new TextField("", 50);
        commentField = new TextField("", 50);
    }

    protected int getBestInShow() {
        return bestInShow;
    }

    protected int getBestInShowReserv() {
        return bestInShowReserv;
    }

    protected int getOverallShowJudge() {
        return overallShowJudge;
    }

    protected boolean getPublicized() {
        return publicized;
    }

    protected void setBestInShow(int i) {
        bestInShow = i;
    }

    protected void setBestInShowReserv(int i) {
        bestInShowReserv = i;
    }

    protected void setOverallShowJudge(int i) {
        overallShowJudge = i;
    }

    protected void setPublicized(boolean i) {
        publicized = i;
    }

    /**
     * Only shows that are not live offer this. The list starts with "-", which the populate
     * handler treats as no choice. Every other show in the registry follows, except one whose name
     * matches the name field ignoring case. For example, while editing "Spring", a stored show
     * "spring" is left out.
     */
    protected void reloadPopulateChoices() {
        if (isLiveshow())
            return;
        populateChoice.removeAll();
        populateChoice.add("-");
        Show[] shows = Show.getAllShowsSortedByName(rW.getRegistryName());
        for (int i = 0; i < shows.length; i++) {
            String showName = shows[i].getName();
            if (!showName.equalsIgnoreCase(nameField.getText()))
                populateChoice.add(showName);
        }
    }

    protected void reloadJudgementChoices() {
        ShowClass sc = getSelectedClass();
        // ranking judging is the second choice
        if (sc != null && isLiveshow())
            judgementChoice.select(sc.getTypeOfJudging() == ShowClass.RANKING_JUDGED ? 1 : 0);
        else
            judgementChoice.select(0);
    }

    /**
     * Rebuilds the structure list from championships. Championships are numbered CH1, CH2 and so
     * on, skipping dividers. Class numbers run on across all championships, which matches
     * getClassNumber. Each divider becomes one "---" row. indexNumber follows the row index so the
     * previous selection can be restored. For [---, A with two classes, BIS with one], the rows
     * are "---", "CH1: A", "    KL1: ...", "    KL2: ...", "CH2: ...", "    BIS3: ...".
     */
    protected void reloadChampionshipsList() {
        championshipsAndClassesList.removeAll();
        int classNumber = 1, championshipnumber = 1, selectedIndex = -1, indexNumber = -1;
        ShowClass sc = getSelectedClass();
        for (int i = 0; i < championships.size(); i++) {
            Object ch = championships.elementAt(i);
            if (ch instanceof Championship) {
                indexNumber++;
                Championship championship = (Championship) championships.elementAt(i);
                championshipsAndClassesList.add(championShort + championshipnumber + ": " + championship.getName());
                championshipnumber++;
                if (selectedChampionship == championship)
                    selectedIndex = indexNumber;

                for (int j = 0; j < championship.getNumberOfClasses(); j++) {
                    ShowClass aClass = championship.getClass(j);
                    indexNumber++;
                    if (sc == aClass)
                        selectedIndex = indexNumber;

                    // The prefix is picked per class row: BIS when the championship is a BIS
                    // championship, CHKL for election classes, and KL otherwise. itemStateChanged
                    // reads the number after a different offset for each prefix.
                    if (championship.isBISChampionship()) {

                        championshipsAndClassesList.add("    " + BIS + classNumber + ": " + aClass.getName() + " (" + aClass.getNumberOfEnteredHorses() + ")");
                    } else if (aClass.isElectionClass())
                        championshipsAndClassesList.add("    " + CH + classNumber + ": " + aClass.getName() + " (" + aClass.getNumberOfEnteredHorses() + ")");
                    else
                        championshipsAndClassesList.add("    " + KL + classNumber + ": " + aClass.getName() + " (" + aClass.getNumberOfEnteredHorses() + ")");

                    classNumber++;
                }
            } else {
                indexNumber++;
                championshipsAndClassesList.add(divider);
            }
        }

        // List.select here does not fire an ItemEvent, so restoring the row does not trigger
        // itemStateChanged.
        if (selectedIndex >= 0)
            championshipsAndClassesList.select(selectedIndex);
    }

    /**
     * Rebuilds the horse list of the selected class for the current judge key, which falls back to
     * the total key when no judge of this class is chosen. Placed horses come first and are
     * numbered, then a "---" row, then unplaced horses as "-. name". The selected row's text is
     * saved before clearing and matched by contains against each horse name. A matching unplaced
     * row lies at k + numberOfPlaced + 1 because of the separator.
     */
    protected void reloadClassList() {
        String[] selected = horsesAddedInClassList.getSelectedItems();
        String selectedName = null;
        if (selected.length > 0)
            selectedName = selected[0];
        int selectedIndex = -1;
        String key = getSelectedJudge(true);
        horsesAddedInClassList.removeAll();
        ShowClass sc = getSelectedClass();
        if (sc != null) {
            int numberOfPlaced = sc.getNumberOfPlaced(key);
            // The previous values start at -1, so the first ranking row is compared with no real
            // earlier row.
            int previousrankingpoints = -1, previousseparationpoints = -1;
            for (int k = 0; k < numberOfPlaced; k++) {
                ShowClassEntry sce = sc.getPlaced(key, k);
                Horse aHorse = Horse.getHorse(rW.getRegistryName(), sce.getHorse());
                if (selectedName != null && selectedName.contains(aHorse.getName()))
                    selectedIndex = k;
                boolean equalpoints = false;
                String classListText = aHorse.getName();
                Owner anOwner = aHorse.getOwner(rW.getRegistryName());

                String ownerinitials = (anOwner == null ? "" : anOwner.getRegId());
                // For ranking entries the points are shown, plus the separation points when the
                // entry is placed equal. A row whose ranking and separation points both equal the
                // previous row's loses its number. With two rows at 10 and 2 points, the second
                // shows five spaces instead of "2. ".
                if (sce instanceof RankingTotalShowClassEntry) {
                    RankingTotalShowClassEntry rsc = (RankingTotalShowClassEntry) sce;
                    int rankingpoints = rsc.getRankingPoints();
                    int separationpoints = rsc.getSeparationPoints();
                    equalpoints = rankingpoints == previousrankingpoints && separationpoints == previousseparationpoints;
                    classListText += " (" + rsc.getRankingPoints() + (rsc.isPlacedEqual() ? " " + getIniFile().getText("equalplacing") + " " + separationpoints : "") + ")";
                    previousrankingpoints = rankingpoints;
                    previousseparationpoints = separationpoints;
                }

                classListText = (!equalpoints ? k + 1 + ". " : "     ") + classListText + " (" + ownerinitials + ") " + aHorse.getModell();

                horsesAddedInClassList.add(classListText);
            }

            horsesAddedInClassList.add("---");
            for (int k = 0; k < sc.getNumberOfUnPlaced(key); k++) {
                Horse aHorse = Horse.getHorse(rW.getRegistryName(), sc.getUnPlacedID(key, k));

                if (selectedName != null && selectedName.contains(aHorse.getName()))
                    selectedIndex = k + numberOfPlaced + 1;
                horsesAddedInClassList.add("-. " + aHorse.getName());
            }
        }

        if (selectedIndex > -1)
            horsesAddedInClassList.select(selectedIndex);
    }

    /**
     * Rebuilds the judge list. For a show that is not live, it lists a header, "--", the overall
     * judge, "--", then every active owner who is not that judge. For a live show with a selected
     * class, it lists a total header, "--", the class's judges, "--", then the owners who are not
     * sending and not already judges. A live show with no class selected leaves the list empty.
     * The " (N)" and owns-horses suffixes are cut off again by getJudgeNameOnly.
     */
    private void reloadJudgeList() {
        judgingOfClassList.removeAll();
        ShowClass selClass = getSelectedClass();
        String selectedJ = selectedJudge;
        // The judge is cleared while the list is rebuilt and restored only if the remembered owner
        // id matches a listed owner, at the row that owner is added at.
        setSelectedJudge(null);
        int indexOfSelected = -1;
        if (!isLiveshow()) {


            judgingOfClassList.add(getIniFile().getText("oneshowjudge") + ":");
            judgingOfClassList.add("--");
            for (int i = 0; i < owners.length; i++) {
                Owner owner = owners[i];
                if (owner.getIdNumber() == getOverallShowJudge()) {
                    String name = owner.getName();
                    // Owner ids are compared as text because selectedJudge stores the id as a
                    // String. The row index is read before add, so it is the index of the row
                    // about to be added.
                    if ((owner.getIdNumber() + "").equals(selectedJ))
                        indexOfSelected = judgingOfClassList.getItemCount();

                    judgingOfClassList.add(name + (owner.isNovice() ? " (N)" : ""));
                }
            }

            judgingOfClassList.add("--");
            for (int i = 0; i < owners.length; i++) {
                Owner owner = owners[i];
                if (owner.isActive() && owner.getIdNumber() != getOverallShowJudge()) {
                    String name = owner.getName();
                    if ((owner.getIdNumber() + "").equals(selectedJ))
                        indexOfSelected = judgingOfClassList.getItemCount();

                    judgingOfClassList.add(name + (owner.isNovice() ? " (N)" : ""));


                }
            }
        } else if (selClass != null) {


            judgingOfClassList.add(getIniFile().getText("total"));
            judgingOfClassList.add("--");
            for (int i = 0; i < owners.length; i++) {
                Owner owner = owners[i];
                if (selClass.isSelectedJudge(owner)) {
                    String name = owner.getName();
                    if ((owner.getIdNumber() + "").equals(selectedJ))
                        indexOfSelected = judgingOfClassList.getItemCount();
                    judgingOfClassList.add(name + (owner.isNovice() ? " (N)" : "") + (selClass.ownsHorses(owner, rW.getRegistryName()) ? " (" + getIniFile().getText("ownshorses") + ")" : ""));
                }
            }

            judgingOfClassList.add("--");
            for (int i = 0; i < owners.length; i++) {
                Owner owner = owners[i];
                if (!owner.isSending() && !selClass.isSelectedJudge(owner)) {
                    String name = owner.getName();
                    if ((owner.getIdNumber() + "").equals(selectedJ))
                        indexOfSelected = judgingOfClassList.getItemCount();
                    judgingOfClassList.add(name + (owner.isNovice() ? " (N)" : "") + (selClass.ownsHorses(owner, rW.getRegistryName()) ? " (" + getIniFile().getText("ownshorses") + ")" : ""));
                }
            }
        }

        if (indexOfSelected != -1) {
            judgingOfClassList.select(indexOfSelected);
            setSelectedJudge(selectedJ);
        }
    }

    /**
     * The constructor sets this flag once, and it controls which widgets are laid out and how
     * judges are stored.
     */
    protected boolean isLiveshow() {
        return isLiveshow;
    }

    /**
     * Returns the position, counting dividers, of the first championship in the run that holds the
     * given one; a run is bounded by dividers or by the ends of the Vector. For [---, A, B, ---,
     * C], B starts at 2, the element before it is A, so the search moves to 1. Element 0 is a
     * divider, so it returns 1. The championship must be present, or the start is -1.
     */
    protected int getFirstChampionshipInGroupingPos(Championship championship) {
        int answer = getChampionshipPos(championship, false);
        while (answer > 0) {
            if (championships.elementAt(answer - 1) instanceof String)
                return answer;
            answer--;
        }
        return answer;
    }

    /**
     * The mirror of the method above, walking forward until the next element is a divider. For
     * [---, A, B, ---, C], A gives 2. C gives 4 because the loop stops at the last index.
     */
    protected int getLastChampionshipInGroupingPos(Championship championship) {
        int answer = getChampionshipPos(championship, false);
        while (answer < championships.size() - 1) {
            if (championships.elementAt(answer + 1) instanceof String)
                return answer;
            answer++;
        }
        return answer;
    }

    /**
     * Collects the elements between the first and last positions, dividers counted. No divider
     * lies inside such a run, so every element returned is a Championship.
     */
    protected Vector getChampionshipsInGrouping(Championship championship) {
        Vector answer = new Vector();
        int start = getFirstChampionshipInGroupingPos(championship);
        int end = getLastChampionshipInGroupingPos(championship);
        for (; start <= end; start++)
            answer.add(getChampionshipNumber(start, false));
        return answer;
    }

    /**
     * Gathers the entered horse ids from every championship in the grouping into one Vector of
     * Integer, then turns each id into a Horse from the registry.
     */
    protected Vector getAddedHorsesInChampionGrouping(Championship championship) {
        Vector ids = new Vector();
        Vector championshipsInGrouping = getChampionshipsInGrouping(championship);
        for (int i = 0; i < championshipsInGrouping.size(); i++) {
            ((Championship) championshipsInGrouping.elementAt(i)).addAllEnteredHorses(ids);
        }

        Vector answer = new Vector();
        for (int i = 0; i < ids.size(); i++)
            answer.add(Horse.getHorse(rW.getRegistryName(), (Integer) ids.elementAt(i)));

        return answer;
    }

    /**
     * With no class or championship selected, for instance when a divider is selected, every
     * candidate horse is offered. Otherwise a horse is left out once it is entered anywhere in the
     * selected item's grouping. Vector.contains compares by equals, so this relies on Horse
     * equality between the registry lookup and allHorses.
     */
    protected Horse[] getCurrentSelectionUnaddedHorses() {
        ShowClass sc = getSelectedClass();
        if (sc == null && selectedChampionship == null)
            return allHorses;
        Vector addedHorsesInChampionGrouping = sc != null ? getAddedHorsesInChampionGrouping(sc.getChampionship()) : getAddedHorsesInChampionGrouping(selectedChampionship);
        Vector unaddedHorses = new Vector();
        for (int i = 0; i < allHorses.length; i++)
            if (!addedHorsesInChampionGrouping.contains(allHorses[i]))
                unaddedHorses.add(allHorses[i]);

        Horse[] answer = new Horse[unaddedHorses.size()];
        unaddedHorses.copyInto(answer);
        return answer;
    }

    /**
     * aString must be non-null; a null array element simply does not match.
     */
    protected boolean foundInArray(String[] array, String aString) {
        for (int i = 0; i < array.length; i++)
            if (aString.equals(array[i]))
                return true;
        return false;
    }

    /**
     * Returns an empty string unless the ini flag is on and the horse has a model. Otherwise it
     * builds foal and fantasy markers, breed, size and type, each followed by ", ". The caller can
     * then append the model name directly. The size and type values index the ini arrays, so they
     * must be within range.
     */
    protected String getExtraShowInfo(Horse aHorse) {

        if (!getHorseRegistryIniFile().showExtraModelInformation)
            return "";

        if (!aHorse.hasModel())
            return "";

        String answer = (aHorse.getHasFoalModel() ? "FÖL, " : "") + (aHorse.getHasFantasyModel() ? "FANTASY, " : "");

        answer += rW.getBreedName(aHorse.getBreed()) + ", ";
        String[] sizes = getHorseRegistryIniFile().getModelSizeChoices();
        if (sizes != null)
            answer += sizes[aHorse.getModelSize()] + ", ";

        String[] types = getHorseRegistryIniFile().getModelTypesChoices();
        if (types != null)
            answer += types[aHorse.getModelType()] + ", ";

        return answer;
    }

    /**
     * This text is the identity of a horse row. reloadUnaddedHorsesList and
     * removeSelectedAddedHorsesFromClass find rows by comparing with it exactly, so both stay in
     * step only while it is built here alone.
     */
    protected String unaddedHorsesString(Horse aHorse) {
        return HorseRegistry.getGenderShort(rW.getIniFile(), aHorse.getGender(), rW.getIniFile().getShowLanguageSwedish()) + ", " + getExtraShowInfo(aHorse) + aHorse.getModell() + ": " + aHorse.getName() + " (" + aHorse.getColor().infoString(getIniFile(), rW.getIniFile().getShowLanguageSwedish()) + ")";
    }

    /**
     * Keeps a multiple selection across a rebuild. It saves the selected row texts, recomputes the
     * unadded horses, and re-selects each new row whose text was selected before. The indices
     * refer to the rebuilt list.
     */
    protected void reloadUnaddedHorsesList() {
        String[] selected = unaddedHorsesList.getSelectedItems();
        Vector selectedOnes = new Vector();

        unaddedHorsesList.removeAll();
        allUnaddedHorsesCurrentSelection = getCurrentSelectionUnaddedHorses();
        for (int i = 0; i < allUnaddedHorsesCurrentSelection.length; i++) {
            Horse aHorse = allUnaddedHorsesCurrentSelection[i];
            String info = unaddedHorsesString(aHorse);
            if (foundInArray(selected, info))
                selectedOnes.add(new Integer(i));
            unaddedHorsesList.add(info);
        }
        for (int i = 0; i < selectedOnes.size(); i++)
            unaddedHorsesList.select(((Integer) selectedOnes.elementAt(i)).intValue());
    }

    /**
     * A null show only shows an error and leaves the window as it was. The structure is
     * deep-copied, so edits do not touch the stored show until save hands them back. A live show's
     * candidates are its entered horse ids. Other shows take the registry's horses with images, as
     * chosen by Horse for this show.
     */
    public void setInformation(Show aShow) {
        if (aShow == null) {
            ErrorDialog.showError(this, getIniFile().getText("noShowSpecifiedSeriousError"));
            return;
        }

        orgShow = aShow;
        nameField.setText(aShow.getName());
        maxNumberOfHorsesPerOwnerField.setText(aShow.getMaxNumberOfHorsesPerOwner() + "");
        additionalNumberOfHorsesPerNoviceOwnerField.setText(aShow.getAdditionalNumberOfHorsesPerNoviceOwner() + "");
        showNrField.setText(aShow.getShowNr() + "");
        dateField.setText(aShow.getDateString());
        championships = aShow.getDeepCopyChampionships(rW.getRegistryName(), false, false, false);
        setBestInShow(aShow.getBestInShow());
        setBestInShowReserv(aShow.getBestInShowReserv());
        setPublicized(aShow.getPublicized());
        setOverallShowJudge(aShow.getOverallShowJudge());
        if (isLiveshow()) {
            enteredHorses = aShow.getSpecificallyEnteredHorses();
            allHorses = new Horse[enteredHorses.size()];
            for (int i = 0; i < enteredHorses.size(); i++)
                allHorses[i] = Horse.getHorse(rW.getRegistryName(), ((Integer) enteredHorses.elementAt(i)).intValue());
        } else
            allHorses = Horse.getHasImageHorsesSortedByName(rW.getRegistryName(), true, aShow);
    }

    public boolean isCellsEditable() {
        return true;
    }

    protected Container getContentPane() {
        return new Panel();
    }

    public int requestedHeight() {
        return 600;
    }

    public int requestedWidth() {
        return 1200;
    }

    /**
     * Uses the first selected row of the class list. The "---" separator row yields a null horse,
     * and then null is returned. The entry is looked up under the current judge key.
     */
    protected ShowClassEntry getSelectedShowEntryForSelectedJudge() {
        ShowClass cs = getSelectedClass();
        if (cs == null)
            return null;
        Horse[] selectedAdded = getSelectedAddedHorses();
        if (selectedAdded != null && selectedAdded.length > 0 && selectedAdded[0] != null)
            return cs.getAddedHorse(getSelectedJudge(true), selectedAdded[0]);
        return null;
    }

    /**
     * Runs when a confirmation is answered yes. For "removeStructure", a selected championship is
     * removed first, else the selected class, else the selected divider. The divider's 1-based
     * count is turned into its Vector position. For "saveonexit", save's result is read the same
     * way as in action. The window is hidden only when there is no error.
     */
    public void yesMethod(String queryId) {
        if ("removeStructure".equals(queryId)) {
            ShowClass cs = getSelectedClass();
            if (selectedChampionship != null)
                removeChampionship(getSelectedChampionship(), true, true);
            else if (cs != null)
                removeClass(cs, true);
            else if (selectedDivider >= 0) {
                championships.remove(championPositionOfDividerNumber(selectedDivider));
                reloadAllLists();
            }
            repaint();
            return;
        } else if ("saveonexit".equals(queryId)) {
            Object result = save();
            String error = null;
            boolean forcereload = false;
            if (result != null) {
                if (result instanceof String)
                    error = (String) result;
                else if (result instanceof Boolean)
                    forcereload = (Boolean) result;
            }
            if (error != null) {
                ErrorDialog.showError(this, error);
            } else {
                setVisible(false);
                if (rW != null)
                    rW.reloadNameList(getOrgShow().getName(), forcereload);
            }
            return;
        } else
            super.yesMethod(queryId);
    }

    /**
     * Writes the page from the stored show, not from the working copy. The action handler allows
     * this only when hasUnsavedChanges finds nothing. Any exception is shown in an error dialog.
     */
    public void createHTMLFiler() {
        try {

            Show os = getOrgShow();
            createShowHTMLFile(os, getTitle(), rW, os.getOwnersOfAllAddedHorses(rW.getRegistryName()), isLiveshow);

        } catch (Exception e) {
            ErrorDialog.showError(this, "Error in createHTMLFiler " + e + " " + e.getMessage());
        }
    }

    /**
     * Static so it can be called without a window. It writes "show" plus the show id, with the
     * HTML suffix, into the registry's HTML folder. Placings are read under the total judgement
     * key. For a public show, image paths get the folder "s" plus the id. The page holds the name
     * and date, the overall judge when the judgement type is set, the owners, then one paragraph
     * per class.
     */
    public static void createShowHTMLFile(Show aShow, String title, HorseRegistry rW, Vector owners, boolean showRikskortsInfo) throws IOException {
        boolean inSwedish = true;
        String key = getSelectedTotalJudgement();
        String fileName = "show" + aShow.getIdNumber();
        String showFolder = "";
        if (aShow.getPublicized())
            showFolder = "s" + aShow.getIdNumber() + "/";


        HTMLWriter hw = new HTMLWriter(ProgramUtils.ensureFileWriter(ProgramUtils.htmlFileSuffix(rW.getHTMLFolder(inSwedish) + fileName)));

        hw.writeHeaderStartBody(title + ": " + aShow.getName(), registryTitle);
        hw.startDiv(registryDiv);

        hw.p(registryInformation, hw.returnSpan(showName, aShow.getName()) + " " + aShow.getDateString());
        // The judge line appears only when the judgement type is true and the stored overall judge
        // id resolves to an owner.
        if (aShow.getJudgementType()) {

            Owner judge = Owner.getOwnerById(rW.getRegistryName(), aShow.getOverallShowJudge());
            if (judge != null)
                hw.p(registryInformation, "Domare: " + judge.getName());
        }

        String ownersString = "";

        for (int i = 0; i < owners.size(); i++) {
            if (ownersString.length() != 0)
                ownersString += ", ";
            Owner anOwner = (Owner) owners.elementAt(i);
            ownersString += anOwner.getName();

        }

        hw.p(registryInformation, "Ägare: " + ownersString);


        int classNumber = 0;
        // Dividers are included in this loop and become a line break. A BestInShow gets no
        // heading. Another championship gets a heading only if it has election classes.
        for (int i = 0; i < aShow.getNumberOfChampionships(false); i++) {
            Object ch = aShow.getChampionship(i, false);
            if (!(ch instanceof String)) {
                Horse champion = null, championReserv = null;
                String classWinnerImages = "", secondAfterChampionImage = "";
                Championship championship = (Championship) ch;
                if (championship instanceof BestInShow) {

                } else if (championship.hasElectionClasses()) {
                    hw.p(registryInformation, hw.returnSpan(showChampionship, "Championat " + championship.getName()));

                }

                for (int j = 0; j < championship.getNumberOfClasses(); j++) {
                    ShowClass aClass = championship.getClass(j);
                    String classShortString = "";
                    String placedImages = "";
                    boolean championFoundInClass = false;
                    for (int k = 0; k < aClass.getNumberOfPlaced(key); k++) {
                        if (classShortString.length() != 0)
                            classShortString += ", ";


                        ShowClassEntry entry = aClass.getPlaced(key, k);
                        Horse aHorse = Horse.getHorse(rW.getRegistryName(), entry.getHorse());
                        if (k == 0 || k == 1) {

                            if (championship.getChampion() == aHorse.getIdNumber()) {
                                champion = aHorse;
                                championFoundInClass = true;

                            }
                            if (championship.getChampionReserve() == aHorse.getIdNumber())
                                championReserv = aHorse;
                            if (k == 0)
                                classWinnerImages += ' ' + (aHorse.hasImage() ? hw.returnImg(registryInformation, showFolder + aHorse.getImage()) : aHorse.getName());
                            if (championFoundInClass && k == 1)
                                secondAfterChampionImage = (aHorse.hasImage() ? hw.returnImg(registryInformation, showFolder + aHorse.getImage()) : aHorse.getName());

                        }
                        String horseName = aHorse.getName();
                        Owner anOwner = aHorse.getOwner(rW.getRegistryName());
                        String ownerinitials = (anOwner == null ? "" : anOwner.getRegId());
                        // Only the winner's name is wrapped in the winner span.
                        if (k == 0)
                            horseName = hw.returnSpan(showWinner, horseName);
                        String judgement = entry.getJudgement();
                        // An election class lists only name and owner initials. A regular class
                        // adds its place, the model, and for the first two places breed and gender
                        // when showRikskortsInfo is set. A non-empty comment follows in
                        // parentheses, as in "1) Name (AB) Model/ Breed/ G (comment)".
                        if (aClass.isElectionClass())
                            classShortString += horseName + " (" + ownerinitials + ") ";
                        else
                            classShortString += (k + 1) + ") " + horseName + " (" + ownerinitials + ") " + aHorse.getModell() + (showRikskortsInfo && k < 2 ? "/ " + rW.getBreedName(aHorse.getBreed()) + "/ " + HorseRegistry.getGenderShort(rW.getIniFile(), aHorse.getGender(), inSwedish) : "") + (judgement == null || judgement.length() == 0 ? "" : " (" + entry.getJudgement() + ")");

                        placedImages += (k + 1) + ". " + (aHorse.hasImage() ? hw.returnImg(registryInformation, showFolder + aHorse.getImage()) : aHorse.getName());
                    }
                    String judgeString = "";
                    // The reg ids of the class judges who resolve to owners are joined after the
                    // judge label.
                    for (int ju = 0; ju < aClass.getNumberOfClassJudges(); ju++) {
                        Owner anOwner = aClass.getSelectedJudgeAsOwner(rW.getRegistryName(), ju);
                        if (anOwner != null)
                            judgeString += judgeString == "" ? " Domare: " + anOwner.getRegId() : ", " + anOwner.getRegId();
                    }
                    // Election classes are shown unnumbered. classNumber counts only regular
                    // classes and runs across the whole show.
                    if (aClass instanceof ElectionClass) {

                        hw.p(registryInformation, hw.returnSpan(showClass, aClass.getName() + ": ") + classShortString + ".");
                    } else {
                        classNumber++;
                        hw.p(registryInformation, hw.returnSpan(showClass, "Klass " + classNumber + ": " + aClass.getName() + " (" + aClass.getNumberOfEnteredHorses() + ")" + judgeString + ": ") + classShortString + ".");
                    }
                    // Unplaced horses are listed only for shows that are not public.
                    if (!aShow.getPublicized()) {
                        String unplacedImages = "";
                        for (int k = 0; k < aClass.getNumberOfUnPlaced(key); k++) {
                            ShowClassEntry entry = aClass.getUnPlaced(key, k);

                            Horse aHorse = Horse.getHorse(rW.getRegistryName(), entry.getHorse());
                            unplacedImages += (k + 1) + ".  " + aHorse.getName() + (aHorse.hasImage() ? ' ' + hw.returnImg(registryInformation, showFolder + aHorse.getImage()) : "");
                        }
                        if (unplacedImages.length() > 0)
                            hw.p(registryInformation, "Oplacerade: " + unplacedImages);
                    }
                }

            } else
                hw.br();
        }

        hw.br();
        hw.p(registryInformation, "Tack för att ni deltog!");
        hw.endDiv();
        hw.endBodyAndClose();

    }

    /**
     * divNumber is 1-based among dividers. For [A, ---, B, ---], number 2 gives index 3. It
     * returns -1 when there are fewer dividers than that.
     */
    protected int championPositionOfDividerNumber(int divNumber) {
        int foundDiv = 0;
        for (int i = 0; i < championships.size(); i++) {
            if (championships.elementAt(i) instanceof String)
                if (++foundDiv == divNumber)
                    return i;
        }
        return -1;
    }

    /**
     * An AWT event handler that checks the event target against each widget in turn; the save
     * button is matched by its caption instead. Every handled branch repaints and returns true,
     * and anything else goes to the superclass. save returns a String error message, a Boolean
     * true when the sort number changed so the name list must be fully reloaded, or null on plain
     * success.
     */
    public boolean action(Event evt, Object arg) {
        if (arg.equals(getIniFile().getText("save"))) {
            Object result = save();
            String error = null;
            boolean forcereload = false;
            if (result != null) {
                if (result instanceof String)
                    error = (String) result;
                else if (result instanceof Boolean)
                    forcereload = (Boolean) result;
            }
            if (error != null)
                ErrorDialog.showError(this, error);
            else if (rW != null)
                rW.reloadNameList(nameField.getText(), forcereload);
            repaint();
            return true;
        } else if (evt.target.equals(judgementChoice)) {
            setJudgementChoice(judgementChoice.getSelectedIndex());
            repaint();
            return true;
        } else if (evt.target.equals(publicChoice)) {
            setPublicized(publicChoice.getSelectedIndex() == 1);
            repaint();
            return true;
        } else if (evt.target.equals(createHTMLButton)) {
            if (hasUnsavedChanges())
                ErrorDialog.showError(this, getIniFile().getText("mustBeSavedToCreateHTMLFiles"));
            else
                createHTMLFiler();
            repaint();
            return true;
        } else if (evt.target.equals(commentButton)) {
            // The comment is stored on the selected horse's entry under the current judge key, so
            // each judge's entry carries its own text.
            ShowClassEntry entry = getSelectedShowEntryForSelectedJudge();
            if (entry != null) {

                entry.setJudgement(commentField.getText());
                reloadClassList();

            } else
                ErrorDialog.showError(this, getIniFile().getText("objectMustBeSelectedToBeShown"));
            repaint();
            return true;
        } else if (evt.target.equals(renameChampionshipButton)) {
            // A BestInShow championship cannot be renamed. Among classes, only a
            // ChampionshipShowClass can.
            if (selectedChampionship != null && !(selectedChampionship instanceof BestInShow))
                renameChampionship(getSelectedChampionship());
            else {
                ShowClass sc = getSelectedClass();
                if (sc != null && sc instanceof ChampionshipShowClass)
                    renameClass(sc);
            }
            repaint();
            return true;
        } else if (evt.target.equals(removeChampionshipButton)) {
            ConfirmDialog.showConfirm(this, getIniFile().getText("areYouSure"), "removeStructure");
            repaint();
            return true;
        } else if (evt.target.equals(createChampionshipButton)) {
            // The new championship takes its name from the text field and is placed by
            // addRegularChampionship. Selection moves to it and the structure list is rebuilt, so
            // its row becomes selected. The other lists are not rebuilt here.
            Championship champ = new Championship(championClassNameField.getText());
            addRegularChampionship(champ);
            championClassNameField.setText("");
            setSelectedClass(null);
            setSelectedJudge(null);
            selectedDivider = -1;
            selectedChampionship = champ;
            reloadChampionshipsList();
            repaint();
            return true;
        } else if (evt.target.equals(populateShowButton)) {
            // This local orgShow shadows the field and refers to the source show. Championships
            // are matched by name, skipping dividers, and classes by name within each. In each
            // matched class, all placed horses under the total key become unplaced first. The
            // source's placed horses are then moved to placed in source order, but only those
            // already entered here. For example, source order C, A, B with only A and C entered
            // here gives placings C, A.
            String selectedItem = populateChoice.getSelectedItem();
            if (!"-".equalsIgnoreCase(selectedItem)) {
                Show orgShow = Show.getShowByName(rW.getRegistryName(), selectedItem);
                if (orgShow != null) {
                    String key = getSelectedTotalJudgement();
                    for (int i = 0; i < getNumberOfChampionships(true); i++) {
                        Championship newChampionship = (Championship) getChampionshipNumber(i, true);
                        Championship orgChampionship = orgShow.getChampionship(newChampionship.getName());
                        if (orgChampionship != null) {
                            for (int j = 0; j < newChampionship.getNumberOfClasses(); j++) {
                                ShowClass newClass = newChampionship.getClass(j);
                                ShowClass orgClass = orgChampionship.getClass(newClass.getName());
                                if (orgClass != null) {
                                    newClass.moveAllPlacedHorsesToUnplaced(key);

                                    for (int k = 0; k < orgClass.getNumberOfPlaced(key); k++) {
                                        ShowClassEntry orgPlacedEntry = orgClass.getPlaced(key, k);
                                        if (orgPlacedEntry != null) {
                                            int horseID = orgPlacedEntry.getHorse();
                                            Horse aHorse = Horse.getHorse(rW.getRegistryName(), horseID);
                                            if (aHorse != null) {
                                                if (newClass.getAddedHorse(key, aHorse) != null)
                                                    newClass.moveHorseToPlaced(this, key, aHorse);
                                            }
                                        }
                                    }


                                }

                            }
                        }
                    }
                }
                reloadClassList();
            } else
                ErrorDialog.showError(this, getIniFile().getText("showMustBeSelectedToPopulateFrom"));
            repaint();
            return true;
        } else if (evt.target.equals(createClassButton)) {
            // Needs a selected championship that is not BestInShow. addRegularClass keeps the new
            // class ahead of any election classes.
            if (canAddOrRemoveToSelectedChampionship()) {

                ChampionshipShowClass aClass = new ChampionshipShowClass(selectedChampionship, championClassNameField.getText());
                addRegularClass(aClass);
                championClassNameField.setText("");
                selectedJudge = null;
                reloadChampionshipsList();
            } else
                ErrorDialog.showError(this, getIniFile().getText("objectMustBeSelectedToBeShown"));
            repaint();
            return true;

        } else if (evt.target.equals(addDividerButton)) {
            // The structure list treats any non-Championship element as a divider, so this
            // string's text is never shown.
            addRegularChampionship("DIVIDER");
            reloadChampionshipsList();
            repaint();
            return true;
        } else if (evt.target.equals(checkMaxNumbersButton)) {
            checkMaxNumbers();
            repaint();
            return true;
        } else if (evt.target.equals(addElectionsButton)) {
            addElectionsForSelectedChampionship();
            reloadChampionshipsList();
            repaint();
            return true;
        } else if (evt.target.equals(populateElectionButton)) {
            populateElectionClass();
            reloadChampionshipsList();
            reloadClassList();
            repaint();
            return true;
        } else if (evt.target.equals(moveUpButton)) {
            ShowClass cs = getSelectedClass();
            if (selectedChampionship != null)
                moveShowChampionship(-1);
            else if (cs != null) {
                moveShowClass(cs, -1);
            }
            repaint();
            return true;
        } else if (evt.target.equals(moveHorseUpButton)) {
            moveAddedHorseForSelectedJudge(-1);
            repaint();
            return true;
        } else if (evt.target.equals(moveHorseDownButton)) {
            moveAddedHorseForSelectedJudge(1);
            repaint();
            return true;
        } else if (evt.target.equals(moveHorseToPlacedButton)) {
            moveHorseToPlacedForSelectedJudge();
            repaint();
            return true;
        } else if (evt.target.equals(moveJudgeToPlacedButton)) {
            moveJudgeToPlaced();
            repaint();
            return true;
        } else if (evt.target.equals(moveJudgeToUnPlacedButton)) {
            moveJudgeToUnPlaced();
            repaint();
            return true;
        } else if (evt.target.equals(sortUnplacedButton)) {
            ShowClass sc = getSelectedClass();
            if (sc != null)
                sortUnplaced(sc);
            repaint();
            return true;
        } else if (evt.target.equals(moveDownButton)) {
            ShowClass sc = getSelectedClass();
            if (selectedChampionship != null)
                moveShowChampionship(1);
            else if (sc != null) {
                moveShowClass(sc, 1);
            }
            repaint();
            return true;
        } else if (evt.target.equals(selectHorseButton)) {
            // Adding needs at least one selected unadded horse and a selected
            // ChampionshipShowClass; removing needs a selected class row. Otherwise the same error
            // is shown.
            if (isAnyUnaddedHorsesSelected() && canAddOrRemoveToSelectedClass())
                addSelectedUnaddedHorsesToClass();
            else
                ErrorDialog.showError(this, getIniFile().getText("objectMustBeSelectedToBeShown"));
            repaint();
            return true;
        } else if (evt.target.equals(unSelectHorseButton)) {
            if (isAnyAddedHorsesSelected() && canAddOrRemoveToSelectedClass())
                removeSelectedAddedHorsesFromClass();
            else
                ErrorDialog.showError(this, getIniFile().getText("objectMustBeSelectedToBeShown"));
            repaint();
            return true;
        } else {
            return super.action(evt, arg);
        }
    }

    /**
     * Cuts a judge row at the first " (", removing the novice and owns-horses suffixes. For
     * example, "X (N)" gives "X". Text without " (" is returned unchanged.
     */
    public String getJudgeNameOnly(String aName) {
        int indexOfParanthesis = aName.indexOf(" (");
        if (indexOfParanthesis == -1)
            return aName;
        return aName.substring(0, indexOfParanthesis);
    }

    /**
     * The result has one slot per selected row. A row equal to divider stays null, and the others
     * are looked up by name in the registry.
     */
    protected Owner[] getSelectedJudges() {
        String[] addedOwnerIndexes = judgingOfClassList.getSelectedItems();
        Owner[] answer = new Owner[addedOwnerIndexes.length];
        for (int i = 0; i < addedOwnerIndexes.length; i++)
            if (!addedOwnerIndexes[i].equals(divider)) {
                String judgeName = getJudgeNameOnly(addedOwnerIndexes[i]);
                answer[i] = Owner.getOwnerByName(rW.getRegistryName(), judgeName);
            }

        return answer;
    }

    /**
     * Turns a class-list row back into a horse name. It drops everything up to the first ".", cuts
     * at the first "(" and trims. "3. Star (12) (AB) Model" gives "Star", and "-. Star" gives
     * "Star".
     */
    protected String getHorseNameFromAddedHorseList(String aName) {
        String answer = aName.substring(aName.indexOf(".") + 1);
        int indexOfStart = answer.indexOf("(");
        if (indexOfStart > -1)
            answer = answer.substring(0, indexOfStart);

        return answer.trim();
    }

    /**
     * One slot per selected row, with the "---" separator left null, so callers check each slot
     * for null.
     */
    protected Horse[] getSelectedAddedHorses() {
        String[] addedHorsesIndexes = horsesAddedInClassList.getSelectedItems();
        Horse[] answer = new Horse[addedHorsesIndexes.length];
        for (int i = 0; i < addedHorsesIndexes.length; i++)
            if (!addedHorsesIndexes[i].equals(divider))
                answer[i] = Horse.getHorseByName(rW.getRegistryName(), getHorseNameFromAddedHorseList(addedHorsesIndexes[i]));

        return answer;
    }

    /**
     * Removes each selected horse from the class, then rebuilds every list. The removed horses are
     * then selected in the unadded list by matching their row text, so they can be entered
     * elsewhere at once.
     */
    protected void removeSelectedAddedHorsesFromClass() {
        ShowClass cs = getSelectedClass();
        if (cs != null) {
            Horse[] addedHorses = getSelectedAddedHorses();
            for (int i = 0; i < addedHorses.length; i++) {
                if (addedHorses[i] != null)
                    cs.removeHorse(addedHorses[i]);
            }
            reloadAllLists();
            String[] unaddedHorses = unaddedHorsesList.getItems();
            for (int i = 0; i < unaddedHorses.length; i++) {
                for (int j = 0; j < addedHorses.length; j++) {
                    if (addedHorses[j] != null && unaddedHorsesString(addedHorses[j]).equals(unaddedHorses[i]))
                        unaddedHorsesList.select(i);
                }
            }
        }
    }

    /**
     * The selected indices point into allUnaddedHorsesCurrentSelection, which matches the list
     * rows. The reload comes after the loop because it rebuilds that array.
     */
    protected void addSelectedUnaddedHorsesToClass() {
        int[] poss = unaddedHorsesList.getSelectedIndexes();
        for (int i = 0; i < poss.length; i++) {
            addToSelectedClass(getUnaddedHorse(poss[i], false));
        }
        reloadAllLists();
    }

    /**
     * The order matters: the unadded list reads the current selection, and the judge list restores
     * the remembered judge after the class list has used it.
     */
    protected void reloadAllLists() {
        reloadUnaddedHorsesList();
        reloadChampionshipsList();
        reloadClassList();
        reloadJudgeList();
    }

    /**
     * Sorts the unplaced horses by the registry's default unplaced order.
     */
    public void sortUnplaced(ShowClass sc) {
        if (sc != null) {

            sc.sortUnplaced(getHorseRegistryIniFile().defaultUnplacedSorting(), rW);
            reloadAllLists();
        }
    }

    /**
     * A new horse is added as entered and unplaced, sorted by the same default as sortUnplaced.
     */
    protected void addToSelectedClass(Horse aHorse) {
        ShowClass aClass = getSelectedClass();
        if (aClass != null)
            aClass.addEnteredHorse(aHorse, getHorseRegistryIniFile().defaultUnplacedSorting(), rW);
    }

    protected ShowClass getSelectedClass() {
        return selectedClass;
    }

    protected void setSelectedClass(ShowClass sc) {
        selectedClass = sc;
    }

    /**
     * fromFullList picks allHorses; otherwise the index refers to the current unadded list rows.
     */
    protected Horse getUnaddedHorse(int i, boolean fromFullList) {
        if (fromFullList)
            return allHorses[i];
        return allUnaddedHorsesCurrentSelection[i];
    }

    /**
     * In a live show the first selected owner is removed as a judge of the selected class.
     * Otherwise the overall judge is cleared, whichever owner row is selected. With no owner row
     * selected, an error is shown.
     */
    public void moveJudgeToUnPlaced() {
        Owner[] selectedOwner = getSelectedJudges();
        if (selectedOwner.length > 0 && selectedOwner[0] != null) {
            if (isLiveshow()) {
                ShowClass sc = getSelectedClass();
                if (sc != null)
                    sc.removeSelectedJudge(selectedOwner[0]);
            } else
                setOverallShowJudge(-1);
            reloadJudgeList();
        } else
            ErrorDialog.showError(this, getIniFile().getText("objectMustBeSelectedToBeShown"));
    }

    /**
     * In a live show the owner becomes a judge of the selected class and also the selected judge,
     * so the class list shows that judge's placings. Otherwise the owner becomes the overall show
     * judge.
     */
    public void moveJudgeToPlaced() {
        Owner[] selectedOwner = getSelectedJudges();
        if (selectedOwner.length > 0 && selectedOwner[0] != null) {
            if (isLiveshow()) {
                ShowClass sc = getSelectedClass();
                if (sc != null) {
                    Owner anOwner = selectedOwner[0];
                    sc.addSelectedJudge(anOwner);
                    setSelectedJudge(anOwner.getIdNumber() + "");
                }
            } else
                setOverallShowJudge(selectedOwner[0].getIdNumber());
            reloadJudgeList();
            reloadClassList();
        } else
            ErrorDialog.showError(this, getIniFile().getText("objectMustBeSelectedToBeShown"));

    }

    /**
     * The class reports whether the move happened, and the list is rebuilt only then.
     */
    public void moveHorseToPlacedForSelectedJudge() {
        Horse[] selectedAdded = getSelectedAddedHorses();
        ShowClass sc = getSelectedClass();
        if (selectedAdded.length > 0 && sc != null && selectedAdded[0] != null) {
            if (sc.moveHorseToPlaced(this, getSelectedJudge(true), selectedAdded[0]))
                reloadClassList();
        } else
            ErrorDialog.showError(this, getIniFile().getText("objectMustBeSelectedToBeShown"));

    }

    /**
     * With checkJudgeChosen, it returns the total key whenever no class is selected or the
     * remembered judge does not judge that class. Otherwise it returns selectedJudge, which may be
     * null.
     */
    public String getSelectedJudge(boolean checkJudgeChosen) {
        if (selectedJudge == null) {
            getSelectedTotalJudgement();
        }
        if (checkJudgeChosen) {
            ShowClass sc = getSelectedClass();
            if (sc == null || !sc.isSelectedJudge(selectedJudge))
                return getSelectedTotalJudgement();
        }
        return selectedJudge;
    }

    /**
     * The key for the total judgement. The static HTML writer and the populate handler use it
     * without a window's selected judge.
     */
    public static String getSelectedTotalJudgement() {
        return "tot";
    }

    /**
     * direction is -1 for up and 1 for down, applied under the current judge key.
     */
    public void moveAddedHorseForSelectedJudge(int direction) {
        Horse[] selectedAdded = getSelectedAddedHorses();
        ShowClass sc = getSelectedClass();
        if (selectedAdded.length > 0 && sc != null && selectedAdded[0] != null) {
            if (sc.moveHorse(this, getSelectedJudge(true), selectedAdded[0], direction))
                reloadClassList();
        } else
            ErrorDialog.showError(this, getIniFile().getText("objectMustBeSelectedToBeShown"));
    }

    /**
     * Moves a ChampionshipShowClass one step within its championship. A move past the top stays at
     * 0 and a move past the end stays put, both without error. The target slot must also hold a
     * ChampionshipShowClass. This keeps regular classes from crossing into election classes, and
     * such a move shows an error instead.
     */
    public void moveShowClass(ShowClass sc, int direction) {
        boolean displayError = false;
        if (sc != null && sc instanceof ChampionshipShowClass) {
            int pos = sc.getNumberInChampionship(), newpos;
            Championship champ = sc.getChampionship();
            newpos = pos + direction;
            if (newpos < 0)
                newpos = 0;
            if (newpos >= champ.getNumberOfClasses())
                newpos = pos;
            if (pos != newpos) {
                if (champ.getClasses().elementAt(newpos) instanceof ChampionshipShowClass) {
                    champ.getClasses().remove(sc);
                    champ.getClasses().insertElementAt(sc, newpos);
                    reloadChampionshipsList();
                    reloadClassList();
                } else
                    displayError = true;
            }
        } else
            displayError = true;
        if (displayError)
            ErrorDialog.showError(this, getIniFile().getText("objectMustBeSelectedToBeShown"));
    }

    /**
     * Moves the selected championship one step in the Vector, dividers counted. A divider may be
     * the neighbour, so a championship can step into the next grouping, but it cannot pass a
     * BestInShow. For [---, A, B, BIS], moving A down removes it, giving [---, B, BIS], then
     * inserts at 2, giving [---, B, A, BIS]. Removal passes false so the selection stays on A.
     */
    public void moveShowChampionship(int direction) {
        boolean displayError = false;
        if (selectedChampionship != null && !(selectedChampionship instanceof BestInShow)) {
            int currentPosition = championships.indexOf(selectedChampionship);
            int newpos = currentPosition + direction;
            if (newpos < 0)
                newpos = 0;
            if (newpos >= getNumberOfChampionships(false))
                newpos = currentPosition;
            if (currentPosition != newpos) {
                Object oldObject = championships.elementAt(newpos);
                if (!(oldObject instanceof BestInShow)) {
                    removeChampionship(selectedChampionship, false, false);
                    championships.insertElementAt(selectedChampionship, newpos);
                    reloadChampionshipsList();
                    reloadClassList();
                } else
                    displayError = true;
            }
        } else
            displayError = true;
        if (displayError)
            ErrorDialog.showError(this, getIniFile().getText("objectMustBeSelectedToBeShown"));
    }

    protected boolean isAnyAddedHorsesSelected() {
        int[] poss = horsesAddedInClassList.getSelectedIndexes();
        return poss.length != 0;
    }

    protected boolean isAnyUnaddedHorsesSelected() {
        int[] poss = unaddedHorsesList.getSelectedIndexes();
        return poss.length != 0;
    }

    /**
     * Counts "---" rows from the top through row i, giving the 1-based divider number that
     * championPositionOfDividerNumber expects.
     */
    protected int getDividerNumberOfSelectedNumber(int i) {
        String[] items = championshipsAndClassesList.getItems();
        int numberOfFoundDividers = 0;
        for (int j = 0; j <= i; j++)
            if (divider.equals(items[j]))
                numberOfFoundDividers++;

        return numberOfFoundDividers;
    }

    /**
     * A structure-list click clears all three selections, then sets one by parsing the row. "CH3:
     * name" gives championship index 2, dividers skipped. Trimmed class rows read the number after
     * the prefix: offset 2 for KL, 4 for CHKL and 3 for BIS, so "KL12: x" gives class index 11. KL
     * is tested before CH, and the untrimmed CH test keeps indented CHKL rows out of the
     * championship branch. The other lists reload only if the class or championship changed.
     */
    public void itemStateChanged(ItemEvent arg0) {
        if (arg0.getSource().equals(championshipsAndClassesList)) {
            ShowClass oldClass = getSelectedClass();
            Championship oldChampionship = selectedChampionship;
            setSelectedClass(null);
            selectedChampionship = null;
            selectedDivider = -1;

            String[] selectedObjects = championshipsAndClassesList.getSelectedItems();
            if (selectedObjects.length != 0) {
                String selectedObject = selectedObjects[0];

                if (selectedObject.startsWith(championShort)) {

                    selectedChampionship = getChampionshipNumber(Integer.parseInt(selectedObject.substring(2, selectedObject.indexOf(":"))) - 1);
                    if (selectedChampionship != null)
                        championClassNameField.setText(selectedChampionship.getName());
                } else if (selectedObject.trim().startsWith(KL)) {
                    ShowClass sc = getClassNumber(Integer.parseInt(selectedObject.trim().substring(2, selectedObject.trim().indexOf(":"))) - 1);
                    setSelectedClass(sc);
                    if (sc != null)
                        championClassNameField.setText(sc.getName());
                } else if (selectedObject.trim().startsWith(CH)) {
                    ShowClass sc = getClassNumber(Integer.parseInt(selectedObject.trim().substring(4, selectedObject.trim().indexOf(":"))) - 1);
                    setSelectedClass(sc);
                    if (sc != null)
                        championClassNameField.setText(sc.getName());
                } else if (selectedObject.trim().startsWith(BIS)) {
                    ShowClass sc = getClassNumber(Integer.parseInt(selectedObject.trim().substring(3, selectedObject.trim().indexOf(":"))) - 1);
                    setSelectedClass(sc);
                    if (sc != null)
                        championClassNameField.setText(sc.getName());
                } else if (divider.equals(selectedObject)) {
                    selectedDivider = getDividerNumberOfSelectedNumber(championshipsAndClassesList.getSelectedIndex());
                    championClassNameField.setText("");
                }

                if (oldClass != getSelectedClass() || oldChampionship != selectedChampionship) {
                    reloadUnaddedHorsesList();
                    reloadClassList();
                    reloadJudgementChoices();
                    reloadJudgeList();
                }
            }
        } else if (arg0.getSource().equals(horsesAddedInClassList)) {
            ShowClassEntry entry = getSelectedShowEntryForSelectedJudge();
            if (entry != null)
                commentField.setText(entry.getJudgement());

        } else if (arg0.getSource().equals(judgingOfClassList)) {
            setSelectedJudge(null);
            String[] selectedObjects = judgingOfClassList.getSelectedItems();
            if (selectedObjects.length != 0) {
                String judgeName = getJudgeNameOnly(selectedObjects[0]);
                Owner anOwner = Owner.getOwnerByName(rW.getRegistryName(), judgeName);
                setSelectedJudge(anOwner == null ? null : (anOwner.getIdNumber() + ""));
            }
            reloadClassList();
        }
    }

    /**
     * pos is 0-based and counts classes through every championship in order, dividers skipped.
     * This matches the running class numbers in the structure list.
     */
    protected ShowClass getClassNumber(int pos) {
        int classNumber = -1;
        Championship championship;
        for (int i = 0; i < getNumberOfChampionships(true); i++) {
            championship = (Championship) getChampionshipNumber(i, true);
            for (int j = 0; j < championship.getNumberOfClasses(); j++) {
                if (++classNumber == pos)
                    return championship.getClass(j);
            }
        }
        return null;
    }

    /**
     * Returnera championship i ordning utan skiljeväggar
     */
    public Championship getChampionshipNumber(int i) {
        return (Championship) getChampionshipNumber(i, true);
    }

    /**
     * Returns the index of the championship, counting dividers or only championships. For [---, A,
     * B], B gives 2 with dividers and 1 without. It returns -1 if not found.
     */
    public int getChampionshipPos(Championship championship, boolean skipDividers) {
        int championCounter = -1;
        for (int i = 0; i < championships.size(); i++) {
            if (!skipDividers)
                championCounter++;
            if (championships.elementAt(i) instanceof Championship) {

                if (skipDividers)
                    championCounter++;
                if (championship.equals(championships.elementAt(i)))
                    return championCounter;
            }
        }
        return -1;
    }

    /**
     * Without skipping, pos indexes the Vector directly and Vector.get throws when out of range.
     * With skipping, pos counts only Championship elements, and null is returned past the end.
     */
    public Object getChampionshipNumber(int pos, boolean skipDividers) {
        if (!skipDividers)
            return championships.get(pos);
        int championCounter = -1;
        for (int i = 0; i < championships.size(); i++) {

            if (championships.elementAt(i) instanceof Championship) {
                if (++championCounter == pos)
                    return championships.elementAt(i);
            }
        }
        return null;
    }

    protected Championship getSelectedChampionship() {
        return selectedChampionship;
    }

    /**
     * The new name comes from the text field, which is then cleared.
     */
    protected void renameClass(ShowClass aClass) {
        if (aClass != null) {
            aClass.setName(championClassNameField.getText());
            championClassNameField.setText("");
            reloadChampionshipsList();
        }
    }

    protected void renameChampionship(Championship championship) {
        if (championship != null) {
            championship.setName(championClassNameField.getText());
            championClassNameField.setText("");
            reloadChampionshipsList();
        }
    }

    /**
     * removeChampionship refuses a BestInShow. emptySelectedChampionship lets moveShowChampionship
     * remove and reinsert an element without losing the selection.
     */
    protected void removeChampionship(Championship championship, boolean emptySelectedChampionship, boolean reload) {
        if (championship != null && !(championship instanceof BestInShow)) {
            championships.remove(championship);
            if (selectedChampionship == championship && emptySelectedChampionship)
                selectedChampionship = null;
            if (reload)
                reloadAllLists();
        }
    }

    /**
     * Removes the class from its own championship's list and clears the selection if it was that
     * class.
     */
    protected void removeClass(ShowClass aClass, boolean reload) {
        if (aClass != null) {
            aClass.getChampionship().getClasses().remove(aClass);

            ShowClass sc = getSelectedClass();
            if (sc == aClass)
                setSelectedClass(null);
            if (reload)
                reloadAllLists();
        }
    }

    /**
     * Counts every element, dividers included, or only Championship elements.
     */
    public int getNumberOfChampionships(boolean skipDividers) {
        if (!skipDividers)
            return championships.size();
        int numberOfChampionships = 0;
        for (int i = 0; i < championships.size(); i++) {
            if (championships.elementAt(i) instanceof Championship) {
                numberOfChampionships++;
            }
        }
        return numberOfChampionships;
    }

    /**
     * Unlike addRegularChampionship, this appends at the very end, after any BestInShow.
     */
    public void addChampionship(Championship cs) {
        championships.add(cs);
        reloadChampionshipsList();
    }

    public void updateChampionship(Championship cs) {
        reloadChampionshipsList();
    }

    /**
     * Each call while not yet created asks Show for a new id number.
     */
    public int getIDNumberForSaving() {
        if (!created)
            return Show.getNewShowIDNumber(rW.getRegistryName());
        return getOrgShow().getIdNumber();
    }

    /**
     * Checks, in order: a non-empty name, a name not used by another show (ignoring case), a
     * parsable date when one is given, and integer sort and limit fields. Each failure returns an
     * ini text, or the date error message, before the show is touched. An empty date stores null.
     * The return is null on success, or Boolean true when the sort number changed, for example
     * from 5 to 7.
     */
    public Object save() {
        boolean changedSort = false;
        String name = nameField.getText();
        if (name.length() == 0)
            return getIniFile().getText("nameMandatory");

        Show os = getOrgShow();

        if (!name.equalsIgnoreCase(os.getName()))
            if (Show.existsShowWithName(rW.getRegistryName(), name))
                return getIniFile().getText("showWithThisNameAlreadyExists");

        String date = dateField.getText();
        GoodDate aDate = null;
        if (date.length() > 0) {
            aDate = new GoodDate();
            try {
                aDate.setDate(date);
            } catch (Exception e) {
                return e.getMessage();
            }
        }
        int sort = 0;
        try {
            sort = new Integer(showNrField.getText()).intValue();
        } catch (Exception e) {
            return getIniFile().getText("sortnrMustBeIntegers");
        }
        changedSort = sort != os.getShowNr();
        int maxNumberOfHorsesPerOwner = 0, additionalNumberOfHorsesPerNoviceOwner;

        try {
            maxNumberOfHorsesPerOwner = new Integer(maxNumberOfHorsesPerOwnerField.getText()).intValue();
            additionalNumberOfHorsesPerNoviceOwner = 0;
        } catch (Exception e) {
            return getIniFile().getText("maxNumberOfHorsesPerOwnerMustBeInteger");
        }

        try {
            additionalNumberOfHorsesPerNoviceOwner = new Integer(additionalNumberOfHorsesPerNoviceOwnerField.getText()).intValue();
        } catch (Exception e) {
            return getIniFile().getText("additionalNumberOfHorsesPerNoviceOwnerMustBeInteger");
        }

        // From here the stored show holds the working state, even when the create or save below
        // returns an error.
        os.setInformation(getIDNumberForSaving(), name, publicized, maxNumberOfHorsesPerOwner, additionalNumberOfHorsesPerNoviceOwner, getOverallShowJudge(), aDate, sort, championships, enteredHorses);
        String errorString = runSaveMethod();
        if (errorString != null)
            return errorString;
        setBestInShow(os.getBestInShow());
        setBestInShowReserv(os.getBestInShowReserv());

        if (changedSort)
            return new Boolean(true);

        return null;
    }

    public String runSaveMethod() {
        Show os = getOrgShow();
        // The first successful save of a new show creates it. Setting created to true then makes
        // every later save update that show instead of creating another.
        if (!created) {
            String error = os.create(rW.getRegistryName(), rW.getRegistryFolder());
            created = error == null;
            return error;
        }
        return os.save(rW.getRegistryName(), rW.getRegistryFolder());
    }

    /**
     * Class judging is index 0 and ranking judging is index 1.
     */
    public void setJudgementChoice(int index) {
        ShowClass sc = getSelectedClass();
        // first choice is class judging, second ranking judging
        if (isLiveshow() && sc != null)
            sc.changeTypeOfJudging(index == 0 ? ShowClass.CLASS_JUDGE : ShowClass.RANKING_JUDGED);
    }

    /**
     * Compares fields as text with the stored values, so "05" against a stored 5 counts as a
     * change. The structure is then checked element by element: a divider must face a divider, and
     * a championship must match by equalsChampionship.
     */
    public boolean hasUnsavedChanges() {
        Show os = getOrgShow();


        if (!nameField.getText().equals(os.getName()))
            return true;
        if (!showNrField.getText().equals(os.getShowNr() + ""))
            return true;


        if (getOverallShowJudge() != os.getOverallShowJudge())
            return true;

        if (publicized != os.getPublicized())
            return true;

        if (!maxNumberOfHorsesPerOwnerField.getText().equals(os.getMaxNumberOfHorsesPerOwner() + ""))
            return true;

        if (!additionalNumberOfHorsesPerNoviceOwnerField.getText().equals(os.getAdditionalNumberOfHorsesPerNoviceOwner() + ""))
            return true;

        if (getBestInShow() != os.getBestInShow())
            return true;

        if (getBestInShowReserv() != os.getBestInShowReserv())
            return true;

        if (!dateField.getText().equals(os.getDateString()))
            return true;

        int numberOfChampionships = os.getNumberOfChampionships(false);
        if (numberOfChampionships != championships.size())
            return true;

        for (int i = 0; i < numberOfChampionships; i++) {
            Object championship = getChampionshipNumber(i, false);
            if (championship instanceof String) {

                if (!(os.getChampionship(i, false) instanceof String))
                    return true;
            } else {
                Object orgChampion = os.getChampionship(i, false);
                if (orgChampion instanceof String)
                    return true;

                if (!((Championship) orgChampion).equalsChampionship((Championship) championship))
                    return true;
            }
        }

        return false;

    }

    protected Show getOrgShow() {
        return orgShow;
    }

    /**
     * Horses can be added or removed only in a ChampionshipShowClass.
     */
    protected boolean canAddOrRemoveToSelectedClass() {
        ShowClass sc = getSelectedClass();
        if (sc == null)
            return false;
        return sc instanceof ChampionshipShowClass;
    }

    /**
     * Classes can be created only in a selected championship that is not BestInShow.
     */
    protected boolean canAddOrRemoveToSelectedChampionship() {
        Championship sc = getSelectedChampionship();
        if (sc == null)
            return false;
        return !(sc instanceof BestInShow);
    }

    /**
     * Only an ElectionClass can be populated; the class receives this window and fills itself.
     */
    protected void populateElectionClass() {
        ShowClass cs = getSelectedClass();
        if (cs != null && cs instanceof ElectionClass) {
            ElectionClass ec = ((ElectionClass) cs);
            ec.populate(this);
        }
    }

    protected void addElectionsForSelectedChampionship() {
        Championship cs = getSelectedChampionship();
        if (cs != null)
            cs.addElections();
    }

    /**
     * Inserts the class before the first election class, or appends when there is none. For [K1,
     * K2, E1], the new class goes to index 2.
     */
    protected void addRegularClass(ShowClass aClass) {
        int firstElection = -1;
        for (int i = 0; i < selectedChampionship.getNumberOfClasses(); i++)
            if (selectedChampionship.getClass(i) instanceof ElectionClass) {
                firstElection = i;
                break;
            }

        if (firstElection > -1)
            selectedChampionship.getClasses().insertElementAt(aClass, firstElection);
        else
            selectedChampionship.getClasses().add(aClass);
    }

    /**
     * An unparsable or zero maximum skips the check and reports that the limits are met. An
     * unparsable novice allowance counts as 0. An owner is flagged when not a novice and over the
     * maximum, or when over the maximum plus the allowance. With 3 and 1, a non-novice with 4
     * horses is flagged, and a novice is flagged only at 5. Messages are joined with "<br>" and
     * shown in the error dialog.
     */
    protected void checkMaxNumbers() {
        int maxNumberOfHorsesPerOwner = 0;
        try {
            maxNumberOfHorsesPerOwner = new Integer(maxNumberOfHorsesPerOwnerField.getText()).intValue();
        } catch (Exception e) {
        }
        String answer = null;
        if (maxNumberOfHorsesPerOwner > 0) {
            int additionalNumberOfHorsesPerNoviceOwner = 0;
            try {
                additionalNumberOfHorsesPerNoviceOwner = new Integer(additionalNumberOfHorsesPerNoviceOwnerField.getText()).intValue();
            } catch (Exception e) {
            }

            int numberOfOwners = owners.length;
            for (int i = 0; i < numberOfOwners; i++) {
                Owner anOwner = owners[i];
                Vector<Horse> horsesOwnedBy = horsesOwnedBy(anOwner);
                int numberOfHorses = horsesOwnedBy.size();
                boolean isOwnerNovice = anOwner.isNovice();
                if (!isOwnerNovice && numberOfHorses > maxNumberOfHorsesPerOwner || numberOfHorses > additionalNumberOfHorsesPerNoviceOwner + maxNumberOfHorsesPerOwner) {
                    answer = answer == null ? "" : answer + "<br>";
                    answer += getIniFile().getText("ownerHasTooManyHorsesEntered") + ": " + anOwner.getName() + " (" + numberOfHorses + ")";
                }
            }
        }

        if (answer == null)
            answer = getIniFile().getText("maxNumbersWithinLimits");
        ErrorDialog.showError(this, answer);
    }

    /**
     * Counts only horses among the candidates that are owned by this owner and entered in at least
     * one class.
     */
    protected Vector<Horse> horsesOwnedBy(Owner anOwner) {
        Vector<Horse> ownersHorses = new Vector<Horse>();
        int numberOfAllHorses = allHorses.length;
        for (int i = 0; i < numberOfAllHorses; i++) {
            Horse aHorse = allHorses[i];
            if (aHorse.isOwnedBy(anOwner, rW.getRegistryName()) && isHorseEnteredInClass(aHorse))
                ownersHorses.add(aHorse);
        }

        return ownersHorses;
    }

    /**
     * Checks every championship, dividers skipped.
     */
    protected boolean isHorseEnteredInClass(Horse aHorse) {
        for (int i = 0; i < getNumberOfChampionships(true); i++) {
            if (((Championship) getChampionship(i, true)).isHorseEnteredInClass(aHorse))
                return true;
        }
        return false;
    }

    /**
     * Behaves the same way as getChampionshipNumber(pos, skipDividers).
     */
    public Object getChampionship(int pos, boolean skipDividers) {
        if (!skipDividers) {

            return championships.get(pos);
        }

        int championCounter = -1;
        for (int i = 0; i < championships.size(); i++) {

            if (championships.elementAt(i) instanceof Championship) {
                if (++championCounter == pos) {

                    return championships.elementAt(i);
                }
            }
        }
        return null;
    }

    /**
     * Inserts before the last divider. If a BestInShow sits earlier than that divider, it inserts
     * before the BestInShow instead, and it appends when neither exists. A new show [---, BIS]
     * becomes [A, ---, BIS], then [A, B, ---, BIS]. Dividers added through this method go in the
     * same place.
     */
    protected void addRegularChampionship(Object champ) {
        int lastDiv = -1, lastBIS = -1;
        /*BIS måste ligga sist och division sist före dess om det existerar ett BIS championship*/
        for (int i = 0; i < championships.size(); i++) {
            if (championships.elementAt(i) instanceof String)
                lastDiv = i;
            if (championships.elementAt(i) instanceof BestInShow)
                lastBIS = i;
        }
        int pos = lastDiv > -1 ? lastDiv : lastBIS;
        if (pos > -1 && lastBIS > -1 && pos > lastBIS)
            pos = lastBIS;

        if (pos > -1)
            championships.insertElementAt(champ, pos);
        else
            championships.add(champ);
    }
}
