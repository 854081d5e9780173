/*
 * Exercises the live-show program through its windows: entering horses into a show, judging
 * classes by one judge or by ranking, populating elections, copying a show and writing its html
 * pages. Before each test the live folder is emptied and the program started. Three owners are
 * saved with only Öberg marked as sending, one show named Sommarshow is saved, and three of
 * Öberg's horses are ticked into it. Window fields are reached by name through Gui.field. Each
 * pick in a Choice or List is followed by a posted event, since selecting in code alone tells no
 * listener.
 */
package Programs;

import static Programs.Gui.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.awt.Checkbox;
import java.awt.Choice;
import java.awt.Event;
import java.awt.List;
import java.awt.TextField;
import java.io.File;
import java.util.Arrays;
import java.util.Hashtable;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import NorriNor.Horse;
import NorriNor.LiveshowOwnerWindow;
import NorriNor.Owner;
import NorriNor.Show;
import NorriNor.ShowClass;
import NorriNor.ShowEntryHorseWindow;
import NorriNor.ShowWindow;

/** The live show: entry horses ticked into a show, owners judging its classes, and its pages. */
public class LiveshowTest {
	/**
	 * The running main window; it is replaced whenever a test restarts the program.
	 */
	private Liveshow registry;

	@Before
	public void liveshowWithOneShow() throws Exception {
		// Closes any windows left by an earlier test before their files are deleted.
		Gui.closeAll();
		Gui.reset("live");
		registry = Gui.start(Liveshow.class);
		owner("Öberg", true);
		owner("Ek", false);
		owner("Ros", false);
		// Switching to view 2 makes add open a show window; view 0 makes it open an entry horse
		// window.
		view(2);
		Gui.press(registry, text("add"));
		ShowWindow window = Gui.window(ShowWindow.class);
		Gui.<TextField>field(window, "nameField").setText("Sommarshow");
		Gui.press(window, text("save"));
		view(0);
		// Only Ålva gets model size index 1; the Champion Mini election relies on that.
		entryHorse("Ålva", 1);
		entryHorse("Lövet", 0);
		entryHorse("Björn", 0);
	}

	@After
	public void close() throws Exception {
		Gui.closeAll();
	}

	private void view(int index) throws Exception {
		Gui.view(registry, index);
	}

	private void owner(String name, boolean sends) throws Exception {
		// Switches to the owners view, so that add opens an owner window.
		view(1);
		Gui.press(registry, text("add"));
		LiveshowOwnerWindow window = Gui.window(LiveshowOwnerWindow.class);
		Gui.<TextField>field(window, "nameField").setText(name);
		// Only Öberg sends horses; the other owners serve as judges.
		Gui.<Checkbox>field(window, "isSendingBox").setState(sends);
		Gui.press(window, text("save"));
		assertNull(Gui.dialogText());
	}

	/** A horse of Öberg's of this model size, ticked into the show as the entry window offers it. */
	private void entryHorse(String name, int size) throws Exception {
		Gui.press(registry, text("add"));
		ShowEntryHorseWindow window = Gui.window(ShowEntryHorseWindow.class);
		Gui.<TextField>field(window, "nameField").setText(name);
		Gui.<Choice>field(window, "modelSizeChoice").select(size);
		// The owner search narrows ownerChoice to matches, and its entry at index 1 is then taken
		// as Öberg.
		Gui.<TextField>field(window, "ownerSearchField").setText("Öberg");
		Gui.press(window, text("searchOwner"));
		Choice owners = Gui.field(window, "ownerChoice");
		owners.select(1);
		// The posted event lets the window take up the owner as it would on a real pick.
		Gui.post(owners, Event.ACTION_EVENT, owners.getSelectedItem());
		Hashtable<?, ?> boxes = Gui.field(window, "showBoxesHT");
		((Checkbox)boxes.values().iterator().next()).setState(true);
		Gui.press(window, text("save"));
		assertNull(Gui.dialogText());
	}

	private ShowWindow openShow(String name) throws Exception {
		view(2);
		// The show must be listed under exactly this name.
		registry.showList.select(Arrays.asList(registry.showList.getItems()).indexOf(name));
		Gui.press(registry, text("show"));
		return Gui.window(ShowWindow.class);
	}

	private static List list(ShowWindow window, String name) throws Exception {
		return Gui.field(window, name);
	}

	/** A class "Ston" in championship "Arab" with Ålva and Lövet entered, judged by the given type. */
	private ShowWindow classWithTwoHorses(int judgingChoice) throws Exception {
		ShowWindow window = openShow("Sommarshow");
		// The same field names the championship and then the class created inside it.
		Gui.<TextField>field(window, "championClassNameField").setText("Arab");
		Gui.press(window, text("createChampionship"));
		Gui.<TextField>field(window, "championClassNameField").setText("Ston");
		Gui.press(window, text("createClass"));
		// Selects the class row, which starts with "KL1: Ston", so the judging choice and the
		// horse lists refer to that class.
		Gui.click(list(window, "championshipsAndClassesList"), "KL1: Ston");
		Choice judging = Gui.field(window, "judgementChoice");
		// Index 0 is stored as judging type 2 and index 1 as type 3, as the tests below check.
		judging.select(judgingChoice);
		Gui.post(judging, Event.ACTION_EVENT, judging.getSelectedItem());
		List unadded = list(window, "unaddedHorsesList");
		// Selects every unadded horse except Björn, which leaves Ålva and Lövet to be entered.
		for (int i = 0; i < unadded.getItemCount(); i++)
			if (!unadded.getItem(i).contains("Björn"))
				unadded.select(i);
		Gui.press(window, text("selecthorse"));
		return window;
	}

	/** Chooses the judge and places the horses in this order under that judge. */
	private static void judge(ShowWindow window, String judge, String... horses) throws Exception {
		List judges = list(window, "judgingOfClassList");
		Gui.click(judges, judge);
		// The button label is given as written, not looked up by key.
		Gui.press(window, "Välj domare");
		// The chosen judge must stay selected after the press, or the placings would go to the
		// wrong judge.
		assertTrue(judges.getSelectedItem().startsWith(judge));
		Gui.place(window, horses);
	}

	/** Populates the election and places these horses; returns the horses it was populated with. */
	private static java.util.List<String> elect(ShowWindow window, String election, String... horses) throws Exception {
		Gui.click(list(window, "championshipsAndClassesList"), election);
		Gui.press(window, text("populateElections"));
		// Read before placing: the rows still marked "-. " are the ones the population offered.
		java.util.List<String> populated = Arrays.stream(list(window, "horsesAddedInClassList").getItems()).filter(row -> row.startsWith("-. ")).toList();
		Gui.place(window, horses);
		return populated;
	}

	private static int id(String horse) {
		return Horse.getHorseByName("live", horse).getIdNumber();
	}

	@Test
	public void entryHorseIsEnteredInTheTickedShow() throws Exception {
		// Restarts on the saved files to check that the entries were stored, not just held in
		// memory.
		Gui.closeAll();
		registry = Gui.start(Liveshow.class);
		Show show = Show.getShowByName("live", "Sommarshow");
		// All three entry horses, Björn included, are entered in the show itself, apart from any
		// class.
		assertEquals(3, show.getSpecificallyEnteredHorses().size());
		assertTrue(show.isHorseSpecificallyEnteredInShow(Horse.getHorseByName("live", "Lövet")));
		assertEquals("Öberg", Horse.getHorseByName("live", "Lövet").getOwner("live").getName());
	}

	@Test
	public void classJudgeStaysChosenAndPlacesTheClass() throws Exception {
		ShowWindow window = classWithTwoHorses(0);
		judge(window, "Ek", "Lövet", "Ålva");
		Gui.press(window, text("save"));

		ShowClass ston = Show.getShowByName("live", "Sommarshow").getChampionship("Arab").getClass("Ston");
		assertEquals(2, ston.getTypeOfJudging());
		// Placings are counted from 0, so Lövet, placed first, has 0 and Ålva has 1.
		assertEquals(0, ston.getPlacing("tot", Horse.getHorseByName("live", "Lövet")));
		assertEquals(1, ston.getPlacing("tot", Horse.getHorseByName("live", "Ålva")));
	}

	@Test
	public void rankingAddsTheJudgesPlacingsWithTiesSeparated() throws Exception {
		ShowWindow window = classWithTwoHorses(1);
		judge(window, "Ek", "Lövet", "Ålva");
		judge(window, "Ros", "Ålva", "Lövet");
		// Gui.click trims each row before matching it, so the key text is trimmed too.
		Gui.click(list(window, "judgingOfClassList"), text("total").trim());
		String[] total = list(window, "horsesAddedInClassList").getItems();
		// Ek places Lövet 1 and Ålva 2 and Ros places them the other way round, so both sum to 3.
		// The first total row is therefore marked as an equal placing, and the tied second row is
		// indented five spaces.
		assertTrue(total[0], total[0].contains(text("equalplacing")));
		assertTrue(total[1], total[1].startsWith("     "));
		Gui.press(window, text("save"));
		assertEquals(3, Show.getShowByName("live", "Sommarshow").getChampionship("Arab").getClass("Ston").getTypeOfJudging());
	}

	@Test
	public void electionsSkipAChampionshipWithoutChampionAndTakeTheMiniSize() throws Exception {
		ShowWindow window = classWithTwoHorses(0);
		judge(window, "Ek", "Lövet", "Ålva");
		// A second championship with no classes, moved up ahead of Arab, so the elections must
		// pass over it.
		Gui.<TextField>field(window, "championClassNameField").setText("Övrigt");
		Gui.press(window, text("createChampionship"));
		Gui.press(window, text("moveupChampionship"));
		// Each election row is found by how it starts; the open parenthesis keeps Champion apart
		// from Champion Reserv.
		elect(window, "CHKL7: Champion (", "Lövet");
		elect(window, "CHKL8: Champion Reserv", "Ålva");
		// Only Ålva is offered for Champion Mini, since of the two horses in the class she alone
		// has model size index 1.
		assertEquals(Arrays.asList("-. Ålva"), elect(window, "CHKL10: Champion Mini"));
		elect(window, "BIS12: Best In Show (", "Lövet");
		// Lövet, already Best In Show, is not offered for the reserve, so only Ålva is.
		assertEquals(Arrays.asList("-. Ålva"), elect(window, "BIS13: Best In Show Reserv"));
	}

	@Test
	public void copyOfARankingShowLoadsAfterRestart() throws Exception {
		ShowWindow window = classWithTwoHorses(1);
		judge(window, "Ek", "Lövet", "Ålva");
		Gui.press(window, text("save"));
		Gui.closeAll();
		registry = Gui.start(Liveshow.class);
		view(2);
		registry.showList.select(0);
		// With the first show selected, the copy button is sent its action event directly.
		Gui.post(registry.copyButton, Event.ACTION_EVENT, text("copy"));
		ShowWindow copy = Gui.window(ShowWindow.class);
		Gui.<TextField>field(copy, "nameField").setText("Kopia");
		Gui.press(copy, text("save"));
		assertNull(Gui.dialogText());

		Gui.closeAll();
		registry = Gui.start(Liveshow.class);
		ShowClass ston = Show.getShowByName("live", "Kopia").getChampionship("Arab").getClass("Ston");
		// The copy keeps the ranking type and both entered horses but none of Ek's placings, so
		// both horses are unplaced under Ek in the copy.
		assertEquals(3, ston.getTypeOfJudging());
		assertEquals(2, ston.getNumberOfEnteredHorses());
		// Judges are looked up by their owner id as a string.
		String ek = "" + Owner.getOwnerByName("live", "Ek").getIdNumber();
		assertEquals(0, ston.getNumberOfPlaced(ek));
		assertEquals(2, ston.getNumberOfUnPlaced(ek));
	}

	@Test
	public void ownerWindowListsPlacingsCountedFromOne() throws Exception {
		ShowWindow window = classWithTwoHorses(0);
		// Only Lövet is placed, so Ålva stays unplaced.
		judge(window, "Ek", "Lövet");
		Gui.press(window, text("save"));
		view(1);
		registry.ownerList.select(Arrays.asList(registry.ownerList.getItems()).indexOf("Öberg"));
		Gui.press(registry, text("show"));
		List shows = Gui.field(Gui.window(LiveshowOwnerWindow.class), "showsList");
		String rows = String.join("\n", shows.getItems());
		// The owner window counts placings from 1, so Lövet's stored 0 shows as "1/2", with the
		// class's two horses after the slash.
		assertTrue(rows, rows.contains("Lövet - Ston 1/2"));
		assertTrue(rows, rows.contains("Ålva - Ston " + text("unplaced") + "/2"));
	}

	@Test
	public void createFilesWritesTheShowAndOwnerLists() throws Exception {
		ShowWindow window = classWithTwoHorses(0);
		judge(window, "Ek", "Lövet", "Ålva");
		Gui.press(window, text("save"));
		Gui.press(registry, text("createHTMLfiles"));
		assertNull(Gui.dialogText());
		int show = Show.getShowByName("live", "Sommarshow").getIdNumber();
		int ek = Owner.getOwnerByName("live", "Ek").getIdNumber();
		int öberg = Owner.getOwnerByName("live", "Öberg").getIdNumber();
		// Each page name carries the show's or an owner's id. The pages are the show's class list,
		// show page and judge page, Ek's judge list, and Öberg's entry, class and result lists.
		for (String page : new String[] { "index", "showclass" + show, "show" + show, "showjudge" + show, "o" + ek + "judgelist",
				"o" + öberg + "anmlist", "o" + öberg + "classlist", "o" + öberg + "resultlist" })
			assertTrue(page, new File("live/html/swe/" + page + ".html").exists());
		// The English index must link a show page that exists, resolved from the index's own
		// folder.
		assertTrue(Gui.linked("live/html/eng/index.html", "show" + show + ".html").exists());
		assertTrue(Gui.read("live/html/swe/showclass" + show + ".html").contains("Lövet"));
		assertTrue(Gui.read("live/html/swe/o" + ek + "judgelist.html").contains("Ston"));
	}
}
