/*
 * Exercises the member registry end to end through its windows, as a user would, and checks both
 * what the windows show and what the files hold. Each test begins with the smhfreg folder emptied
 * of all but its ini settings and with the program freshly started. Helpers add a member by name
 * or reopen one from the search list. Many tests call restart, which closes every window and
 * clears the static member maps before starting again, so later checks see what was read back from
 * the saved files.
 */
package NorriNor;

import static Programs.Gui.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.awt.Checkbox;
import java.awt.Event;
import java.io.File;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import Programs.Gui;
import Programs.MemberRegistryWindow;

/** The member registry's jobs, through the windows that MemberRegistryMain opens. */
public class MemberRegistryTest {
	/**
	 * The current run's main window; it is reassigned after each restart, since closeAll disposes
	 * the old one.
	 */
	private MemberRegistryWindow registry;

	@Before
	public void startEmpty() throws Exception {
		// Emptied before starting, so each test sees no members from an earlier test.
		Gui.reset("smhfreg");
		registry = restart();
	}

	@After
	public void close() throws Exception {
		Gui.closeAll();
	}

	/** Ends the program and starts it again on the files it wrote. */
	private MemberRegistryWindow restart() throws Exception {
		Gui.closeAll();
		// These static maps outlive the closed windows; once they are cleared, the restarted
		// program has only the files to go on.
		Human.memberRegisters.clear();
		Human.memberCounters.clear();
		return Gui.start(MemberRegistryMain.class, MemberRegistryWindow.class);
	}

	/**
	 * Leaves the new member unsaved, with only its name typed; callers fill more fields and press
	 * save.
	 */
	private MemberWindow add(String name) throws Exception {
		Gui.press(registry, text("add"));
		MemberWindow window = Gui.window(MemberWindow.class);
		window.nameField.setText(name);
		return window;
	}

	private MemberWindow show(String name) throws Exception {
		// An empty search lists every member, so the name can be selected; it must be listed
		// exactly as given.
		registry.searchStringField.setText("");
		Gui.press(registry, text("search"));
		registry.nameList.select(java.util.Arrays.asList(registry.nameList.getItems()).indexOf(name));
		Gui.press(registry, text("show"));
		return Gui.window(MemberWindow.class);
	}

	/** The name's ö also shows that what is saved is read back in the same charset. */
	@Test
	public void addedMemberIsSavedOnceAndFoundAfterRestart() throws Exception {
		MemberWindow window = add("Björn Öberg");
		window.address1Field.setText("Storgatan 1");
		window.landskapChoice.select(15);
		window.eMailField.setText("bjorn@example.org");
		window.webbSidaField.setText("http://example.org");
		window.pointsField.setText("12");
		window.statusChoice.select(1);
		window.swePresentationArea.setText("Samlar på arabhästar");
		Gui.press(window, text("save"));
		// No dialog means the first save went through.
		assertNull(Gui.dialogText());
		// Saving the same window again must not add a second entry: the list file still holds one
		// line between its header and the closing "!".
		Gui.press(window, text("save"));
		assertEquals("version 1\r\n1\r\n!", Gui.read("smhfreg/members.txt"));
		assertEquals("Björn Öberg", registry.nameList.getItem(0));

		registry = restart();
		// Lower-case "öberg" finds "Björn Öberg", so search ignores case for ö as well.
		registry.searchStringField.setText("öberg");
		Gui.press(registry, text("search"));
		// A null label matches the first Checkbox found. setState alone sends no event, so the
		// action event is posted as a click would send it.
		Checkbox onlyCurrent = Gui.find(registry, Checkbox.class, null);
		onlyCurrent.setState(true);
		Gui.post(onlyCurrent, Event.ACTION_EVENT, Boolean.TRUE);
		assertEquals(1, registry.nameList.getItemCount());
		Member member = Member.getMemberByName("Björn Öberg");
		assertEquals("Storgatan 1", member.getAddress1());
		assertEquals(15, member.getLandskap());
		assertEquals(12, member.getPoints());
		assertEquals(1, member.getStatus());
		assertEquals("Samlar på arabhästar", member.getSWEPresentationAsString());
	}

	@Test
	public void shownMemberChangesWithMergedPeriodAndCard() throws Exception {
		MemberWindow added = add("Anna Ek");
		// The first save meets a folder where the member's file goes and shows an error; the next
		// press then saves for real.
		Gui.saveFailing(added, "smhfreg/1.txt");
		Gui.press(added, text("save"));
		// Karl Ek is tied to Anna Ek as a family member, which is checked after the restart
		// against her id.
		add("Karl Ek").familjeMedlemChoice.select("Anna Ek");
		Gui.press(Gui.window(MemberWindow.class), text("save"));
		MemberWindow window = show("Anna Ek");
		MembershipPeriod first = Member.getMemberByName("Anna Ek").getMembership().getLastPeriod();
		// The new period starts at the issue right after the last period's end, and its end comes
		// two issues after that start.
		String start = Membership.getNextIssue(first.getEndIssue());
		String end = Membership.getNextIssue(Membership.getNextIssue(start));
		String newPeriod = MemberWindow.newPeriodLabel(true);
		window.membershipPeriodsChoice.select(newPeriod);
		// Selecting the choice sends no event, so the pick is posted for the window to open the
		// new period.
		Gui.post(window.membershipPeriodsChoice, Event.ACTION_EVENT, newPeriod);
		window.currentMembershipStartChoice.select(start);
		window.currentMembershipEndChoice.select(end);
		window.currentMedlemskortChoice.select(end);
		window.address2Field.setText("Byn");
		Gui.press(window, text("save"));
		assertNull(Gui.dialogText());

		registry = restart();
		Member anna = Member.getMemberByName("Anna Ek");
		assertEquals("Byn", anna.getAddress2());
		// Because the new period begins right where the old one ended, the two are merged into one
		// period, running from the first start to the new end.
		assertEquals(1, anna.getMembership().getMembershipPeriods().length);
		assertEquals(first.getStartIssue() + " - " + end, anna.getMembership().getLastPeriod().getInfoString());
		assertEquals(end, anna.getMembership().getMedlemskortTOM());
		assertEquals(anna.getIdNumber(), Member.getMemberByName("Karl Ek").getFamiljeMedlemTill());

		// in English, the card choice's first entry stores the card as not sent out
		registry.iniFile.showLanguageSwedish = false;
		// Opened straight by name, without going through the list or search.
		window = (MemberWindow)registry.getChangeWindow("Anna Ek", false);
		window.currentMedlemskortChoice.select(0);
		Gui.press(window, ProgramUtils.getText("save", false));
		registry.iniFile.showLanguageSwedish = true;
		assertEquals(0, Member.getMemberByName("Anna Ek").getMembership().getMedlemskortAsInt());
	}

	@Test
	public void windowChecksShowTheirMessageAndSaveNothing() throws Exception {
		// A snapshot of the list file after one good save; each refused save below must leave it
		// unchanged.
		Gui.press(add("Anna Ek"), text("save"));
		String saved = Gui.read("smhfreg/members.txt");
		MemberWindow window = add("");
		Gui.press(window, text("save"));
		assertEquals(text("nameMandatory"), Gui.answerDialog(text("ok")));
		// Differs from the saved name only by case and is still refused, so names are compared
		// without regard to case.
		window.nameField.setText("anna ek");
		Gui.press(window, text("save"));
		assertEquals(text("memberAlreadyExists"), Gui.answerDialog(text("ok")));
		window.nameField.setText("Eva Ek");
		window.webbSidaField.setText("www.example.org");
		Gui.press(window, text("save"));
		assertEquals(text("webpageMustStartWith"), Gui.answerDialog(text("ok")));
		window.webbSidaField.setText("");
		window.pointsField.setText("tolv");
		Gui.press(window, text("save"));
		assertEquals(text("pointsMustBeIntegers"), Gui.answerDialog(text("ok")));
		window.pointsField.setText("0");
		// The last start entry, with the end left as the window set it, gives a period whose start
		// comes after its end.
		window.currentMembershipStartChoice.select(window.currentMembershipStartChoice.getItemCount() - 1);
		Gui.press(window, text("save"));
		assertEquals(text("periodWithStartAfterEnd"), Gui.answerDialog(text("ok")));
		assertEquals(saved, Gui.read("smhfreg/members.txt"));
		assertNull(Member.getMemberByName("Eva Ek"));
	}

	@Test
	public void createAllFilesWritesPublicAndAdminPages() throws Exception {
		MemberWindow window = add("Björn Öberg");
		// Chosen by its Swedish name rather than by index.
		window.landskapChoice.select(MemberRegistryMain.getLandskap(15, true));
		window.eMailField.setText("bjorn@example.org");
		Gui.press(window, text("save"));
		Gui.press(registry, text("createHTMLfiles"));
		assertNull(Gui.dialogText());
		// The Swedish list links the member to skane.html and the English one to skane2.html, the
		// landskap's page in each language.
		assertTrue(Gui.read("smhfreg/html/medlem.html").contains("<a href=\"skane.html\" class=\"memberName\">Björn Öberg"));
		assertTrue(Gui.read("smhfreg/html/member.html").contains("<a href=\"skane2.html\" class=\"memberName\">Björn Öberg"));
		assertTrue(Gui.read("smhfreg/html/skane.html").contains("Björn Öberg"));
		assertTrue(new File("smhfreg/html/skane2.html").exists());
		// The admin index links a page named by the member's name in lower case, with its space
		// kept.
		assertTrue(Gui.read("smhfreg/html/admin/members/index.html").contains("björn öberg.html"));
		assertTrue(Gui.read("smhfreg/html/admin/members/björn öberg.html").contains("bjorn@example.org"));
		// Each admin list page must exist after one run.
		for (String page : new String[] { "sistaMHN", "reminderMHN", "needMembercard", "possibleVeterans", "familyMember" })
			assertTrue(page, new File("smhfreg/html/admin/" + page + ".html").exists());
	}
}
