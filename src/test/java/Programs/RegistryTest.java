/*
 * Exercises the horse registry programs through their main window and the horse, owner and show
 * windows it opens: adding, changing, searching, checks that refuse a save, and writing html
 * pages. It covers a general registry and several breed registries with their own numbering and
 * ordering. Each test starts one registry on its folder, usually emptied first, and many tests
 * start it again without emptying to check that what was saved loads back. Helpers work on
 * whichever of the three views (horses, owners, shows) is selected and reach window fields by name
 * through Gui.field. They post an event after each programmatic pick, since selecting alone tells
 * no listener.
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
import java.awt.TextArea;
import java.awt.TextField;
import java.util.Arrays;
import java.util.Hashtable;

import org.junit.After;
import org.junit.Test;

import NorriNor.Horse;
import NorriNor.ProgramUtils;
import NorriNor.RegistryHorseWindow;
import NorriNor.RegistryOwnerWindow;
import NorriNor.ShowWindow;

/** The horse registries' jobs, through the registry window and the windows it opens. */
public class RegistryTest {
	/**
	 * The registry started last; all the helpers act on it.
	 */
	private HorseRegistry registry;

	@After
	public void close() throws Exception {
		Gui.closeAll();
	}

	private <T extends HorseRegistry> T start(Class<T> program, String folder, boolean empty) throws Exception {
		// Windows from the last run are closed first, so Gui.window finds only the new program's
		// windows.
		Gui.closeAll();
		// With empty set to false, the folder keeps what earlier steps saved, which is how the
		// tests check reloading.
		if (empty)
			Gui.reset(folder);
		T started = Gui.start(program);
		registry = started;
		return started;
	}

	private void view(int index) throws Exception {
		Gui.view(registry, index);
	}

	private List list() throws Exception {
		// View 1 lists owners and view 2 lists shows; any other index lists horses, which are held
		// in the field nameList.
		int view = registry.showInMainWindowChoice.getSelectedIndex();
		return view == 1 ? registry.ownerList : view == 2 ? registry.showList : Gui.field(registry, "nameList");
	}

	private void select(String name) throws Exception {
		List list = list();
		// The name must appear exactly in the current view's list.
		list.select(Arrays.asList(list.getItems()).indexOf(name));
	}

	private void search(String text) throws Exception {
		// Each view keeps its own search text, as searchFiltersEachView checks.
		this.<TextField>field(registry, "searchStringField").setText(text);
		Gui.press(registry, text("search"));
	}

	private <T> T field(Object o, String name) throws Exception {
		return Gui.field(o, name);
	}

	private void setText(Object window, String field, String value) throws Exception {
		this.<TextField>field(window, field).setText(value);
	}

	private RegistryHorseWindow newHorse(String button, String name) throws Exception {
		Gui.press(registry, text(button));
		return opened(name);
	}

	/** The horse window just opened, named as the user types it. */
	private RegistryHorseWindow opened(String name) throws Exception {
		RegistryHorseWindow window = Gui.window(RegistryHorseWindow.class);
		setText(window, "nameField", name);
		// where the registry suggests one number per gender, the user types one
		TextField number = field(window, "regNo1Field");
		// A typed number replaces any text that is not all digits, including an empty field; a
		// suggestion such as "01" is kept.
		if (!number.getText().matches("\\d+"))
			number.setText("" + (50 + ++typedNumbers));
		return window;
	}

	/**
	 * Counts the numbers typed by opened in this test object.
	 */
	private int typedNumbers;

	private RegistryOwnerWindow newOwner(String name, boolean owner, boolean breeder) throws Exception {
		view(1);
		Gui.press(registry, text("add"));
		RegistryOwnerWindow window = Gui.window(RegistryOwnerWindow.class);
		setText(window, "nameField", name);
		// Both boxes are set directly; nothing is saved until the caller presses save.
		this.<Checkbox>field(window, "isOwnerBox").setState(owner);
		this.<Checkbox>field(window, "isBreederBox").setState(breeder);
		return window;
	}

	private void saveOwner(String name, boolean owner, boolean breeder) throws Exception {
		RegistryOwnerWindow window = newOwner(name, owner, breeder);
		Gui.press(window, text("save"));
		// No dialog means the save was accepted; the horse view is then shown again for the
		// caller.
		assertNull(Gui.dialogText());
		view(0);
	}

	@Test
	public void addedHorseIsListedAndLoadsBackAfterRestart() throws Exception {
		start(ASBRegistret.class, "asbr", true);
		saveOwner("Öberg", true, true);
		RegistryHorseWindow window = newHorse("add", "Ålva");
		// The first horse of an empty registry is suggested as number "01", padded to two digits.
		assertEquals("01", this.<TextField>field(window, "regNo1Field").getText());
		this.<Choice>field(window, "genderChoice").select(0);
		// Index 6 of the colour choice is read back as basic colour 6 after the restart.
		this.<Choice>field(window, "basicChoice").select(6);
		setText(window, "sireField", "Östen");
		setText(window, "sireSireField", "Äran");
		setText(window, "dameField", "Lövet");
		// The lower-case "öb" must find Öberg; entry 1 of the filled choice is then taken as that
		// breeder.
		setText(window, "breederSearchField", "öb");
		Gui.press(window, text("searchBreeders"));
		Choice breeders = field(window, "breederChoice");
		breeders.select(1);
		// Posted so the window takes up the breeder as it would on a real pick.
		Gui.post(breeders, Event.ACTION_EVENT, breeders.getSelectedItem());
		setText(window, "searchOwnerField", "öb");
		Gui.press(window, text("searchOwner"));
		this.<Choice>field(window, "ownerChoice").select(1);
		// selectNewOwner enters the owner from 2020 on, after which 2021 is added as an empty
		// year.
		this.<Choice>field(window, "ownerYearChoice").select("2020");
		Gui.press(window, text("selectNewOwner"));
		this.<Choice>field(window, "emptyYearsChoice").select("2021");
		// The add-empty-year button is reached as a field and sent its action event.
		Gui.post(field(window, "addEmptyYearsButton"), Event.ACTION_EVENT, text("addEmptyYear"));
		this.<TextArea>field(window, "showMeritsArea").setText("Champion 2020");
		// The first save meets a folder at the horse's file path and fails with a message; the
		// next press saves.
		Gui.saveFailing(window, "asbr/1.txt");
		Gui.press(window, text("save"));
		assertNull(Gui.dialogText());
		// After saving, the main list selects the saved horse.
		assertEquals("Ålva", list().getSelectedItem());

		start(ASBRegistret.class, "asbr", false);
		Horse horse = Horse.getHorseByName("asbr", "Ålva");
		// The suggested "01" is stored as the number 1.
		assertEquals(1, horse.getRegNummer1());
		// Gender index 0 is saved as a mare.
		assertTrue(horse.isMare());
		assertEquals(6, horse.getColor().getBasic());
		assertEquals("Östen", horse.getSire().getName("asbr"));
		assertEquals("Lövet", horse.getDame().getName("asbr"));
		assertEquals("Öberg", horse.getBreeder("asbr").getName());
		assertEquals("Öberg", horse.getOwner("asbr").getName());
		assertEquals("Champion 2020", ProgramUtils.vectorAsString(horse.getShowMerits()));
		assertEquals(1, horse.getEmptyYearHistory().size());

		window = newHorse("add", "Zed");
		Checkbox unregistered = field(window, "unRegisteredBox");
		unregistered.setState(true);
		// Posted so the window reacts to the tick as it would on a click; the unregistered horse
		// must still save and be selected.
		Gui.post(unregistered, Event.ACTION_EVENT, Boolean.TRUE);
		Gui.press(window, text("save"));
		assertEquals("Zed", list().getSelectedItem());
	}

	@Test
	public void windowChecksRefuseHorseWithoutNameOrWithTakenName() throws Exception {
		start(ASBRegistret.class, "asbr", true);
		Gui.press(newHorse("add", "Ålva"), text("save"));
		// A snapshot after one good save; both refused saves below must leave it unchanged.
		String saved = Gui.read("asbr/asbr.txt");
		RegistryHorseWindow window = newHorse("add", "");
		Gui.press(window, text("save"));
		assertEquals(text("nameMandatory"), Gui.answerDialog(text("ok")));
		// Differs from the saved "Ålva" only by case, Å included, and is still refused as taken.
		setText(window, "nameField", "ÅLVA");
		Gui.press(window, text("save"));
		assertEquals(text("horseWithThisNameAlreadyExists"), Gui.answerDialog(text("ok")));
		assertEquals(saved, Gui.read("asbr/asbr.txt"));
	}

	private RegistryHorseWindow show(String name) throws Exception {
		select(name);
		Gui.press(registry, text("show"));
		return Gui.window(RegistryHorseWindow.class);
	}

	/**
	 * Selects an entry by its text and posts the pick, as a user's choice would send it.
	 */
	private void pick(Object window, String choice, String item) throws Exception {
		Choice c = field(window, choice);
		c.select(item);
		Gui.post(c, Event.ACTION_EVENT, item);
	}

	@Test
	public void shownHorseChangesAndGetsAnOffspringWithPickedParents() throws Exception {
		start(ASBRegistret.class, "asbr", true);
		Gui.press(newHorse("add", "Ålva"), text("save"));
		RegistryHorseWindow stallion = newHorse("add", "Östen");
		// Gender index 1, so that Östen is offered as sire below.
		this.<Choice>field(stallion, "genderChoice").select(1);
		Gui.press(stallion, text("save"));

		RegistryHorseWindow window = show("Ålva");
		assertEquals("Ålva", this.<TextField>field(window, "nameField").getText());
		setText(window, "otherField", "Ändrad");
		Gui.press(window, text("save"));

		select("Ålva");
		// With Ålva selected, the offspring button opens a horse window whose dam choice already
		// holds her.
		Gui.post(registry.addOffspringButton, Event.ACTION_EVENT, text("addOffspring"));
		RegistryHorseWindow foal = opened("Fölet");
		assertEquals("Ålva", this.<Choice>field(foal, "dameChoice").getSelectedItem());
		pick(foal, "sireChoice", "Östen");
		Gui.press(foal, text("save"));
		assertNull(Gui.dialogText());

		start(ASBRegistret.class, "asbr", false);
		assertEquals("Ändrad", Horse.getHorseByName("asbr", "Ålva").getOtherInfo());
		Horse fölet = Horse.getHorseByName("asbr", "Fölet");
		assertEquals("Ålva", fölet.getDame().getName("asbr"));
		assertEquals("Östen", fölet.getSire().getName("asbr"));
		// The reloaded mare lists her foal first among her offspring.
		List offspring = field(show("Ålva"), "offspringList");
		assertTrue(offspring.getItem(0).contains("Fölet"));
	}

	@Test
	public void trackedBloodlinesAreSavedPerTypedParent() throws Exception {
		// This registry adds bloodline boxes for each parent, keyed like "Sire0" and "Dame0" for
		// the first tracked bloodline.
		start(SvenskaModellFriesianSporthorseRegistret.class, "smfshr", true);
		RegistryHorseWindow window = newHorse("add", "Sport");
		Hashtable<?, ?> boxes = field(window, "bloodlineBoxes");
		setText(window, "sireField", "Far");
		((TextField)boxes.get("Sire0")).setText("50");
		setText(window, "dameField", "Mor");
		((TextField)boxes.get("Dame0")).setText("12,5");
		Gui.press(window, text("save"));
		assertNull(Gui.dialogText());

		start(SvenskaModellFriesianSporthorseRegistret.class, "smfshr", false);
		Horse horse = Horse.getHorseByName("smfshr", "Sport");
		assertEquals(Double.valueOf(50), horse.getSire().getPercentageForTrackingBloodline(0));
		assertEquals(Double.valueOf(12.5), horse.getDame().getPercentageForTrackingBloodline(0));
		boxes = field(show("Sport"), "bloodlineBoxes");
		assertEquals("12.5", ((TextField)boxes.get("Dame0")).getText());
	}

	@Test
	public void ownersAreAddedChangedAndGetOwnedAndBredHorses() throws Exception {
		start(ASBRegistret.class, "asbr", true);
		saveOwner("Öberg", true, true);
		RegistryOwnerWindow ek = newOwner("Ek", false, false);
		// The second owner's file is expected at asbr/o2.txt, and a folder there makes the first
		// save fail.
		Gui.saveFailing(ek, "asbr/o2.txt");
		Gui.press(ek, text("save"));
		view(1);
		// After saving, the owner view is shown with Ek selected.
		assertEquals("Ek", list().getSelectedItem());
		select("Öberg");
		Gui.press(registry, text("show"));
		RegistryOwnerWindow window = Gui.window(RegistryOwnerWindow.class);
		setText(window, "address1Field", "Ågatan 2");
		Gui.press(window, text("save"));

		select("Öberg");
		// With Öberg selected, addOwnedBy opens a horse window with Öberg as owner, and addBredBy
		// below opens one with Öberg as breeder; both are checked after the restart.
		Gui.press(registry, text("addOwnedBy"));
		Gui.press(opened("Ägd"), text("save"));
		select("Öberg");
		Gui.press(registry, text("addBredBy"));
		Gui.press(opened("Uppfödd"), text("save"));
		select("Ek");
		Gui.press(registry, text("addOwnedBy"));
		// Ek was saved with the owner box unticked, so addOwnedBy is refused with a message.
		assertEquals(text("ownerMustBeMarkedAsOwnerToHaveOwnedHorses"), Gui.answerDialog(text("ok")));

		start(ASBRegistret.class, "asbr", false);
		assertEquals("Ågatan 2", NorriNor.Owner.getOwnerByName("asbr", "Öberg").getAddress1());
		assertEquals("Öberg", Horse.getHorseByName("asbr", "Ägd").getOwner("asbr").getName());
		assertEquals("Öberg", Horse.getHorseByName("asbr", "Uppfödd").getBreeder("asbr").getName());
	}

	@Test
	public void searchFiltersEachView() throws Exception {
		start(ASBRegistret.class, "asbr", true);
		for (String name : new String[] { "Ålva", "Björn", "Åsa" })
			Gui.press(newHorse("add", name), text("save"));
		saveOwner("Öberg", true, false);
		saveOwner("Ek", true, false);
		view(2);
		for (String name : new String[] { "Vårshow", "Höstshow" }) {
			Gui.press(registry, text("add"));
			ShowWindow window = Gui.window(ShowWindow.class);
			setText(window, "nameField", name);
			Gui.press(window, text("save"));
			assertNull(Gui.dialogText());
		}
		view(0);
		// Lower-case "å" finds both names starting with Å, in list order, and leaves out Björn.
		search("å");
		assertEquals(Arrays.asList("Ålva", "Åsa"), Arrays.asList(list().getItems()));
		view(1);
		search("ek");
		assertEquals(Arrays.asList("Ek"), Arrays.asList(list().getItems()));
		view(2);
		search("vår");
		assertEquals(Arrays.asList("Vårshow"), Arrays.asList(list().getItems()));
		// Each row holds a view's search text followed by the names that must still be listed when
		// the test switches back to that view.
		String[][] kept = { { "å", "Ålva", "Åsa" }, { "ek", "Ek" }, { "vår", "Vårshow" } };
		for (int i = 0; i < 3; i++) {
			view(i);
			assertEquals(kept[i][0], this.<TextField>field(registry, "searchStringField").getText());
			assertEquals(Arrays.asList(kept[i]).subList(1, kept[i].length), Arrays.asList(list().getItems()));
		}
	}

	@Test
	public void createFilesWritesTheRegistryPages() throws Exception {
		start(ASBRegistret.class, "asbr", true);
		saveOwner("Öberg", true, true);
		RegistryHorseWindow window = newHorse("add", "Ålva");
		setText(window, "searchOwnerField", "öb");
		Gui.press(window, text("searchOwner"));
		this.<Choice>field(window, "ownerChoice").select(1);
		Gui.press(window, text("selectNewOwner"));
		Gui.press(window, text("save"));
		Gui.press(registry, text("createHTMLfiles"));
		assertNull(Gui.dialogText());
		// Both the Swedish and the English index must link each list page, and each page must list
		// the horse.
		for (String language : new String[] { "swe", "eng" }) {
			String index = Gui.read("asbr/html/" + language + "/index.html");
			for (String page : new String[] { "regNrOrdning", "alphaOrdning", "owners" }) {
				assertTrue(page, index.contains(page + ".html"));
				assertTrue(page, Gui.read("asbr/html/" + language + "/" + page + ".html").contains("Ålva"));
			}
		}
		int id = Horse.getHorseByName("asbr", "Ålva").getIdNumber();
		// The horse's own page is named by its id and shows the owner.
		assertTrue(Gui.read("asbr/html/swe/" + id + ".html").contains("Öberg"));

		// The html folder is emptied before the sorted-only run, which must write the list pages
		// but no page for each horse.
		Gui.reset("asbr/html");
		Gui.press(registry, text("createHTMLfilesSort"));
		assertTrue(Gui.read("asbr/html/eng/alphaOrdning.html").contains("Ålva"));
		assertTrue(!new java.io.File("asbr/html/swe/" + id + ".html").exists());
	}

	@Test
	public void typedRegistriesTitleTheirBreedPagesPerTypeAndStallionsAndMares() throws Exception {
		start(SvenskaModellArabRegistret.class, "smar", true);
		Gui.press(newHorse("add", "Ålva"), text("save"));
		Gui.press(registry, text("createHTMLfiles"));
		String index = Gui.read("smar/html/swe/index.html");
		// For breed pages 2 and 3 the page title key ends in "Star" while the index link text does
		// not; page 1 uses the same key for both.
		String[] titles = { "sortedPerType", "sortedByBreedStallionsStar", "sortedByBreedMaresStar" };
		String[] links = { "sortedPerType", "sortedByBreedStallions", "sortedByBreedMares" };
		for (int type = 1; type <= 3; type++) {
			assertTrue(Gui.read("smar/html/swe/breeds" + type + ".html").contains(text(titles[type - 1])));
			// The regex requires a link to breedsN.html whose text, right after the tag ends, is
			// the link text.
			assertTrue(index.matches("(?s).*breeds" + type + "\\.html\"[^>]*>" + text(links[type - 1]) + "<.*"));
		}
	}

	@Test
	public void galoppenSuggestsTheNextNumberAndListsBreedFirst() throws Exception {
		start(SvenskaModellFullblodsGaloppen.class, "smfg", true);
		RegistryHorseWindow window = newHorse("add", "Galopp");
		// Galopp gets number 5 in the last registry year, and the registry then suggests 6 as the
		// next horse's number in regNo2Field.
		setText(window, "regNo1Field", "5");
		Choice years = field(window, "registryYearChoice");
		years.select(years.getItemCount() - 1);
		Gui.press(window, text("save"));
		window = newHorse("add", "Stam");
		assertEquals("6", this.<TextField>field(window, "regNo2Field").getText());
		// Stam takes breed index 1 and the first registry year, yet must be listed after Galopp,
		// so the ordering looks at breed before year.
		this.<Choice>field(window, "breedChoice").select(1);
		this.<Choice>field(window, "registryYearChoice").select(0);
		Gui.press(window, text("save"));
		assertListedInRegistrationOrder("smfg", "Galopp", "Stam");
	}

	/** The registry's written pages list the first horse before the second in registration order. */
	private void assertListedInRegistrationOrder(String folder, String first, String second) throws Exception {
		Gui.press(registry, text("createHTMLfiles"));
		// Compares where each name first appears on the registration-order page.
		String page = Gui.read(folder + "/html/swe/regNrOrdning.html");
		assertTrue(page.indexOf(first) < page.indexOf(second));
	}

	@Test
	public void travListsHorsesOfOneBreedAndYearByBreederId() throws Exception {
		start(SvenskaModellTravRegistret.class, "smtr", true);
		// Breeder Bb and its horse are added before Aa and its horse.
		for (String breeder : new String[] { "Bb", "Aa" }) {
			RegistryOwnerWindow owner = newOwner(breeder, false, true);
			// The short id is what the order is expected to follow.
			setText(owner, "shortIdField", breeder);
			Gui.press(owner, text("save"));
			// Back to the horse view, since newOwner switched to the owner view.
			view(0);
			RegistryHorseWindow window = newHorse("add", "Uppfödd av " + breeder);
			setText(window, "breederSearchField", breeder);
			Gui.press(window, text("searchBreeders"));
			Choice breeders = field(window, "breederChoice");
			breeders.select(1);
			Gui.post(breeders, Event.ACTION_EVENT, breeders.getSelectedItem());
			Gui.press(window, text("save"));
		}
		// Aa's horse, added last, must come first, because the order goes by breeder id rather
		// than by when a horse was added.
		assertListedInRegistrationOrder("smtr", "Uppfödd av Aa", "Uppfödd av Bb");
	}

	@Test
	public void fellColourIsSavedAsTheChosenColour() throws Exception {
		start(SvenskaModellFellRegistret.class, "smfr", true);
		RegistryHorseWindow window = newHorse("add", "Fjällan");
		// Chosen by its Swedish label rather than an index; it is stored as basic colour 6.
		this.<Choice>field(window, "basicChoice").select(text("bay"));
		Gui.press(window, text("save"));
		assertEquals(6, Horse.getHorseByName("smfr", "Fjällan").getColor().getBasic());
		// When shown again, the horse window selects the same label.
		assertEquals(text("bay"), this.<Choice>field(show("Fjällan"), "basicChoice").getSelectedItem());
		Gui.press(registry, text("createHTMLfiles"));
		int id = Horse.getHorseByName("smfr", "Fjällan").getIdNumber();
		// The horse's Swedish page writes the colour with that label.
		assertTrue(Gui.read("smfr/html/swe/" + id + ".html").contains(text("bay")));
	}
}
