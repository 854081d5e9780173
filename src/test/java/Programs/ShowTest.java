/*
 * Drives the registry's show window end to end, the way a user would, against the asbr data
 * folder. Each test starts from a fresh registry with two owners and three horses, all owned by
 * the first owner. Tests build shows through the helpers below, which press buttons and fill
 * fields by their names. Saved shows are then checked from the reloaded Show data, from the
 * written HTML pages and, after restart(), from files read back at start-up.
 */
package Programs;

import static Programs.Gui.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.awt.Checkbox;
import java.awt.Event;
import java.awt.List;
import java.awt.TextField;
import java.util.Arrays;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import NorriNor.Horse;
import NorriNor.Owner;
import NorriNor.RegistryHorseWindow;
import NorriNor.RegistryOwnerWindow;
import NorriNor.Show;
import NorriNor.ShowWindow;

/** Photo shows in a registry: made, judged, copied and published through ShowWindow. */
public class ShowTest {
	/**
	 * Replaced by restart(), so tests must read it again after each restart rather than keep a
	 * copy.
	 */
	private HorseRegistry registry;

	@Before
	public void registryWithOwnersAndHorses() throws Exception {
		// Closes windows left by an earlier test before the folder is reset and the registry
		// starts from it.
		Gui.closeAll();
		Gui.reset("asbr");
		registry = Gui.start(ASBRegistret.class);
		// Owners come first because horse() searches for the first owner by name to assign it.
		owner("Öberg");
		owner("Ek");
		// Genders 0, 0 and 1 give Ålva and Lövet one gender and Björn the other, which the
		// opposite-gender election checks rely on.
		horse("Ålva", 0, 1);
		horse("Lövet", 0, 2);
		horse("Björn", 1, 1);
	}

	@After
	public void close() throws Exception {
		Gui.closeAll();
	}

	private void view(int index) throws Exception {
		Gui.view(registry, index);
	}

	private void owner(String name) throws Exception {
		// View 1 holds the owners; the helper returns to view 0 afterwards because horse() presses
		// add without choosing a view.
		view(1);
		Gui.press(registry, text("add"));
		RegistryOwnerWindow window = Gui.window(RegistryOwnerWindow.class);
		Gui.<TextField>field(window, "nameField").setText(name);
		// The short id is the first two characters, so each name passed here needs at least two of
		// them.
		Gui.<TextField>field(window, "shortIdField").setText(name.substring(0, 2));
		for (String box : new String[] { "isOwnerBox", "isActiveBox" })
			Gui.<Checkbox>field(window, box).setState(true);
		Gui.press(window, text("save"));
		view(0);
	}

	/** A registered horse with an image, owned by Öberg, as a photo show offers it. */
	private void horse(String name, int gender, int number) throws Exception {
		Gui.press(registry, text("add"));
		RegistryHorseWindow window = Gui.window(RegistryHorseWindow.class);
		Gui.<TextField>field(window, "nameField").setText(name);
		Gui.<TextField>field(window, "regNo1Field").setText("" + number);
		Gui.<java.awt.Choice>field(window, "genderChoice").select(gender);
		Gui.<TextField>field(window, "imageField").setText(name + ".jpg");
		Gui.<TextField>field(window, "searchOwnerField").setText("Öberg");
		Gui.press(window, text("searchOwner"));
		// Takes the second entry the owner search produced and confirms it as the new owner.
		Gui.<java.awt.Choice>field(window, "ownerChoice").select(1);
		Gui.press(window, text("selectNewOwner"));
		Gui.press(window, text("save"));
		// A null dialog text means the save raised no message.
		assertNull(Gui.dialogText());
	}

	private ShowWindow newShow(String name) throws Exception {
		// View 2 is the show list, the same list the tests later select from through showList.
		view(2);
		Gui.press(registry, text("add"));
		ShowWindow window = Gui.window(ShowWindow.class);
		Gui.<TextField>field(window, "nameField").setText(name);
		return window;
	}

	private static List list(ShowWindow window, String name) throws Exception {
		return Gui.field(window, name);
	}

	private static void type(ShowWindow window, String field, String value) throws Exception {
		Gui.<TextField>field(window, field).setText(value);
	}

	/** A championship with these classes, made as the user types each name and presses its button. */
	private static void championship(ShowWindow window, String name, String... classes) throws Exception {
		type(window, "championClassNameField", name);
		Gui.press(window, text("createChampionship"));
		for (String showClass : classes) {
			type(window, "championClassNameField", showClass);
			Gui.press(window, text("createClass"));
		}
	}

	/** Adds the named horses to the selected class and places them in this order. */
	private static void enterAndPlace(ShowWindow window, String... horses) throws Exception {
		List unadded = list(window, "unaddedHorsesList");
		for (String horse : horses)
			for (int i = 0; i < unadded.getItemCount(); i++)
				if (unadded.getItem(i).contains(": " + horse + " ("))
					unadded.select(i);
		Gui.press(window, text("selecthorse"));
		// The names are placed in the order given, first being placed first.
		Gui.place(window, horses);
	}

	private void save(ShowWindow window) throws Exception {
		Gui.press(window, text("save"));
		assertNull(Gui.dialogText());
	}

	/**
	 * Unlike the set-up, there is no reset here, so the files saved before are loaded by the new
	 * registry.
	 */
	private void restart() throws Exception {
		Gui.closeAll();
		registry = Gui.start(ASBRegistret.class);
	}

	@Test
	public void showStructureAndSingleJudgeLoadBackAfterRestart() throws Exception {
		ShowWindow window = newShow("");
		// An empty name is refused first, then an invalid day of the month, before any valid save.
		Gui.press(window, text("save"));
		assertEquals(text("nameMandatory"), Gui.answerDialog(text("ok")));
		type(window, "nameField", "Vårshow");
		type(window, "dateField", "2026/05/00");
		Gui.press(window, text("save"));
		assertNotNull(Gui.answerDialog(text("ok")));
		type(window, "dateField", "2026/05/01");
		type(window, "showNrField", "7");
		// Gives the structure CH1 Arab with KL1 Ston and KL2 Hingstar, then CH2 with no classes.
		championship(window, "Arab", "Ston", "Hingstar");
		championship(window, "Övrigt");
		Gui.press(window, text("addDivider"));
		List structure = list(window, "championshipsAndClassesList");
		// Moving Hingstar up puts it before Ston, so its label becomes KL1 and Ston's becomes KL2,
		// as the later click and the reload check expect.
		Gui.click(structure, "KL2: Hingstar");
		Gui.press(window, text("moveupChampionship"));
		type(window, "championClassNameField", "Hingstar och valacker");
		Gui.press(window, text("renameStructure"));
		Gui.click(structure, "CH2: Övrigt");
		// Removing a championship needs a yes to the confirmation dialog.
		Gui.press(window, text("removeStructure"));
		assertEquals(text("areYouSure"), Gui.answerDialog(text("yes")));
		Gui.click(structure, "KL2: Ston");
		enterAndPlace(window, "Ålva");
		List judges = list(window, "judgingOfClassList");
		Gui.click(judges, "Ek");
		// This button is found by its literal label rather than through text().
		Gui.press(window, "Välj domare");
		assertEquals("Ek", judges.getItem(judges.getSelectedIndex()));
		// Gui.saveFailing is given this window and the show's file path before the successful save
		// below.
		Gui.saveFailing(window, "asbr/p1.txt");
		save(window);

		restart();
		Show show = Show.getShowByName("asbr", "Vårshow");
		// True here, where one judge is chosen for the whole show.
		assertTrue(show.getJudgementType());
		assertEquals(7, show.getShowNr());
		assertEquals(Owner.getOwnerByName("asbr", "Ek").getIdNumber(), show.getOverallShowJudge());
		view(2);
		registry.showList.select(0);
		Gui.press(registry, text("show"));
		window = Gui.window(ShowWindow.class);
		// Generated CHKL and BIS rows are filtered out; the counts in brackets are the entered
		// horses, one for Ston, and CH2 Best In Show appears without the test making it.
		assertEquals(Arrays.asList("CH1: Arab", "KL1: Hingstar och valacker (0)", "KL2: Ston (1)", "---", "---", "CH2: Best In Show"),
				Arrays.stream(list(window, "championshipsAndClassesList").getItems()).map(String::trim)
						.filter(row -> !row.startsWith("CHKL") && !row.startsWith("BIS")).toList());
		Gui.press(window, text("createHTMLfile"));
		assertTrue(Gui.read("asbr/html/swe/show" + show.getIdNumber() + ".html").contains("Domare: Ek"));

		// a show file of version 2 keeps its Best In Show and reserve
		int björn = Horse.getHorseByName("asbr", "Björn").getIdNumber(), lövet = Horse.getHorseByName("asbr", "Lövet").getIdNumber();
		// Writes the show file in ISO-8859-1 in the version 2 layout: the name and five other
		// values, then the Best In Show and reserve horse ids.
		java.nio.file.Files.writeString(java.nio.file.Path.of("asbr/p" + show.getIdNumber() + ".txt"),
				"version 2\r\nVårshow\r\nfalse\r\n0\r\n2026/05/01\r\nfalse\r\n0\r\n" + björn + "\r\n" + lövet + "\r\n0\r\n", java.nio.charset.StandardCharsets.ISO_8859_1);
		restart();
		show = Show.getShowByName("asbr", "Vårshow");
		assertEquals(björn, show.getBestInShow());
		assertEquals(lövet, show.getBestInShowReserv());
	}

	/** Arab with Ston (Lövet before Ålva) and Hingstar (Björn), judged and saved. */
	private ShowWindow judgedShow(String name) throws Exception {
		ShowWindow window = newShow(name);
		championship(window, "Arab", "Ston", "Hingstar");
		List structure = list(window, "championshipsAndClassesList");
		Gui.click(structure, "KL1: Ston");
		enterAndPlace(window, "Lövet", "Ålva");
		Gui.click(structure, "KL2: Hingstar");
		enterAndPlace(window, "Björn");
		return window;
	}

	private static void populate(ShowWindow window, String row, String... placing) throws Exception {
		Gui.click(list(window, "championshipsAndClassesList"), row);
		Gui.press(window, text("populateElections"));
		Gui.place(window, placing);
	}

	@Test
	public void electionsGiveBestInShowToTheWinner() throws Exception {
		ShowWindow window = judgedShow("Vårshow");
		// Björn places over Lövet for Champion, and Lövet takes Champion Reserv.
		populate(window, "CHKL3: Champion (", "Björn", "Lövet");
		populate(window, "CHKL4: Champion Reserv", "Lövet");
		populate(window, "CHKL5: Champion Novis");
		populate(window, "CHKL6: Champion Mini");
		populate(window, "CHKL7: Champion Motsatt");
		populate(window, "BIS8: Best In Show (", "Björn");
		// before Best In Show Reserv is placed, the reserve champion of opposite gender is offered
		populate(window, "BIS12: Best In Show Motsatt");
		// Björn won Best In Show, so the opposite gender's reserve champion is Lövet, listed
		// unplaced under a separator.
		assertEquals(Arrays.asList("---", "-. Lövet"), Arrays.asList(list(window, "horsesAddedInClassList").getItems()));
		populate(window, "BIS9: Best In Show Reserv", "Lövet");
		type(window, "maxNumberOfHorsesPerOwnerField", "2");
		Gui.press(window, text("checkMaxNumbers"));
		// All three horses belong to the first owner, so a limit of 2 reports that owner with a
		// count of 3.
		assertEquals(text("ownerHasTooManyHorsesEntered") + ": Öberg (3)", Gui.answerDialog(text("ok")));
		save(window);
		Gui.press(window, text("createHTMLfile"));
		assertNull(Gui.dialogText());

		Show show = Show.getShowByName("asbr", "Vårshow");
		assertTrue(Gui.read("asbr/html/swe/show" + show.getIdNumber() + ".html").contains("Björn"));
		assertEquals(Horse.getHorseByName("asbr", "Björn").getIdNumber(), show.getBestInShow());
		assertEquals(Horse.getHorseByName("asbr", "Lövet").getIdNumber(), show.getBestInShowReserv());
		view(0);
		List names = Gui.field(registry, "nameList");
		names.select(Arrays.asList(names.getItems()).indexOf("Björn"));
		Gui.press(registry, text("show"));
		List shows = Gui.field(Gui.window(RegistryHorseWindow.class), "showsList");
		assertTrue(Arrays.asList(shows.getItems()).contains("  BEST IN SHOW"));
		// Björn won outright, so only the plain Best In Show row appears, not the reserve.
		assertTrue(!Arrays.asList(shows.getItems()).contains("  BEST IN SHOW R"));
	}

	@Test
	public void resultsArePopulatedFromAnotherShow() throws Exception {
		save(judgedShow("Vårshow"));
		ShowWindow window = newShow("Höstshow");
		championship(window, "Arab", "Ston");
		Gui.click(list(window, "championshipsAndClassesList"), "KL1: Ston");
		enterAndPlace(window, "Ålva");
		List added = list(window, "horsesAddedInClassList");
		added.select(1); // the separator, which names no horse to deselect
		// Deselecting the separator and then selecting with no unadded row chosen must leave Ålva
		// as the only entered horse.
		Gui.press(window, text("deselecthorse"));
		Gui.press(window, text("selecthorse"));
		List unadded = list(window, "unaddedHorsesList");
		// Finds the row index of the first unadded row naming Lövet and selects it.
		unadded.select(Arrays.asList(unadded.getItems()).indexOf(Arrays.stream(unadded.getItems()).filter(row -> row.contains(": Lövet (")).findFirst().get()));
		Gui.press(window, text("selecthorse"));
		Gui.<java.awt.Choice>field(window, "populateChoice").select("Vårshow");
		// Vårshow placed Lövet before Ålva in Ston, so populating from it gives the same order
		// here.
		Gui.press(window, text("Populate"));
		assertTrue(added.getItem(0).startsWith("1. Lövet"));
		assertTrue(added.getItem(1).startsWith("2. Ålva"));
	}

	@Test
	public void copiedShowKeepsStructureAndHorsesButNoResults() throws Exception {
		save(judgedShow("Vårshow"));
		Gui.closeAll();
		registry = Gui.start(ASBRegistret.class);
		view(2);
		registry.showList.select(0);
		// Posts an AWT action event to the copy button directly, with the copy label as its
		// argument.
		Gui.post(registry.copyButton, Event.ACTION_EVENT, text("copy"));
		ShowWindow copy = Gui.window(ShowWindow.class);
		type(copy, "nameField", "Kopia");
		save(copy);

		restart();
		Show show = Show.getShowByName("asbr", "Kopia");
		NorriNor.ShowClass ston = show.getChampionship("Arab").getClass("Ston");
		// The copy keeps both horses entered in Ston but has no placings in total.
		assertEquals(2, ston.getNumberOfEnteredHorses());
		assertEquals(0, ston.getNumberOfPlaced("tot"));
	}

	@Test
	public void publishedShowsArePagesOfTheRegistry() throws Exception {
		ShowWindow window = judgedShow("Vårshow");
		Gui.<java.awt.Choice>field(window, "publicChoice").select(1);
		// Selects the second public choice and posts an action event so the window reacts to the
		// change.
		Gui.post(Gui.field(window, "publicChoice"), Event.ACTION_EVENT, text("yes"));
		save(window);
		// The edited name no longer matches the saved show, so page creation is refused until it
		// is saved.
		type(window, "nameField", "Vårshowen");
		Gui.press(window, text("createHTMLfile"));
		assertEquals(text("mustBeSavedToCreateHTMLFiles"), Gui.answerDialog(text("ok")));
		// Putting the saved name back lets page creation go ahead without another save.
		type(window, "nameField", "Vårshow");
		Gui.press(window, text("createHTMLfile"));
		int id = Show.getShowByName("asbr", "Vårshow").getIdNumber();
		String page = Gui.read("asbr/html/swe/show" + id + ".html");
		// Lövet was placed before Ålva, so it appears first in the page.
		assertTrue(page.indexOf("Lövet") < page.indexOf("Ålva"));
		Gui.press(registry, text("createHTMLfiles"));
		// The shows index in both Swedish and English must link to the show's page, and the linked
		// file must exist.
		for (String language : new String[] { "swe", "eng" })
			assertTrue(language, Gui.linked("asbr/html/" + language + "/shows.html", "show" + id + ".html").exists());
	}
}
