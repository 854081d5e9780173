/*
 * Runs the qualification list, sale deposit and random line tools through their windows, in the
 * working folder they share. Their data files are deleted before each test and the html folder is
 * reset, so each test starts with no saved data. Each test saves, closes and restarts a tool to
 * check what it reads back, then checks the pages it writes.
 */
package Programs;

import static Programs.Gui.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.awt.Label;
import java.io.File;
import java.io.FileWriter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import NorriNor.ProgramUtils;

/** The small tools' jobs, each through the window its main opens, in the shared working folder. */
public class ToolsTest {

	@Before
	public void removeToolFiles() {
		// File.delete returns false for a missing file, which is ignored here.
		for (String name : new String[] { "kvalade.txt", "ghbsdeposit.txt", "slump.txt" })
			new File(name).delete();
		Gui.reset("html");
	}

	@After
	public void close() throws Exception {
		Gui.closeAll();
	}

	@Test
	public void kvalWindowSavesReloadsAndGroupsItsPages() throws Exception {
		KvalWindow window = Gui.start(KvalWindow.class);
		assertEquals(text("kval"), window.getTitle());
		assertTrue(Gui.find(window, Label.class, text("kvalade")) != null);
		window.fullListTextArea.setText("Stjärna,Arab(Öberg)");
		Gui.press(window, text("save"));
		// A horse line before any SHOW: line makes the save fail with a message starting with
		// Error.
		assertTrue(Gui.answerDialog(text("ok")).startsWith("Error"));
		window.fullListTextArea.setText("SHOW:Vårshow\nStjärna,Arab(Öberg)\nLilla,FÖL Arab(Ek)\n"
				+ "SHOW:Höstshow\nStjärna,Arab(Öberg)\nDrake,FANTASY(Ek)");
		Gui.press(window, text("save"));
		// The saved file starts with a version line and then the count of lines, six here: two
		// SHOW: lines and four horse lines.
		assertTrue(Gui.read("kvalade.txt").startsWith("version 1\r\n6\r\nSHOW:Vårshow\r\n"));

		Gui.closeAll();
		window = Gui.start(KvalWindow.class);
		// Reloading joins the lines with CRLF and adds an empty line before each show after the
		// first.
		assertEquals("SHOW:Vårshow\r\nStjärna,Arab(Öberg)\r\nLilla,FÖL Arab(Ek)\r\n\r\n"
				+ "SHOW:Höstshow\r\nStjärna,Arab(Öberg)\r\nDrake,FANTASY(Ek)\r\n", window.fullListTextArea.getText());
		Gui.press(window, text("createHTMLfiles"));
		assertNull(Gui.dialogText());
		String byShow = Gui.read("html/byshow.html");
		// The four horse lines give a total of 4.
		assertTrue(byShow.contains("tot: 4"));
		assertTrue(byShow.indexOf("Vårshow") < byShow.indexOf("Lilla,FÖL Arab(Ek) Vårshow"));
		assertTrue(byShow.indexOf("Lilla,FÖL Arab(Ek) Vårshow") < byShow.indexOf("Höstshow"));
		// Each horse is grouped by owner, breed or name and compared as Gui.cells renders the
		// page.
		assertTrue(Gui.cells("html/byowner.html").contains("Öberg|Stjärna,Arab(Öberg) Vårshow|Stjärna,Arab(Öberg) Höstshow|||"));
		String byBreed = Gui.cells("html/bybreed.html");
		assertTrue(byBreed.contains("FÖL|Lilla,FÖL Arab(Ek) Vårshow|||"));
		assertTrue(byBreed.contains("FANTASY|Drake,FANTASY(Ek) Höstshow|||"));
		assertTrue(Gui.cells("html/byhorsename.html").contains("Stjärna,Arab(Öberg) Vårshow|Stjärna,Arab(Öberg) Höstshow||"));
	}

	@Test
	public void saleDepositSavesSortsAndWritesPages() throws Exception {
		SaleDepositWindow window = Gui.start(SaleDepositWindow.class);
		window.thoroughbredsTextArea.setText("Zorro,Fullblod 3 år\nDEPÅLÖPARE: Amber,Fullblod 5 år\nBella,Fullblod 2 år");
		window.otherBreedsTextArea.setText("Max,Welsh\nÅsa,Arab\nAda,Shetland");
		window.sistaChansenTextArea.setText("Nora,Fjord");
		window.soldTextArea.setText("Olle,Arab");
		Gui.press(window, text("save"));

		Gui.closeAll();
		window = Gui.start(SaleDepositWindow.class);
		assertEquals("Nora,Fjord", window.sistaChansenTextArea.getText());
		assertEquals("Olle,Arab", window.soldTextArea.getText());
		window.thoroughbredsTextArea.append("\r\nCesar,Fullblod 4 år");
		Gui.press(window, text("sortByName"));
		// The DEPÅLÖPARE prefix is skipped when sorting, so Amber sorts before Bella although the
		// full line starts with D.
		assertEquals("DEPÅLÖPARE: Amber,Fullblod 5 år\r\nBella,Fullblod 2 år\r\nCesar,Fullblod 4 år\r\nZorro,Fullblod 3 år", window.thoroughbredsTextArea.getText());
		Gui.press(window, text("sortByBreed"));
		// Sorted by breed: Arab, then Shetland, then Welsh.
		assertEquals("Åsa,Arab\r\nAda,Shetland\r\nMax,Welsh", window.otherBreedsTextArea.getText());
		// The sort also writes the deposit file, with the count of 3 before the sorted lines,
		// although save was not pressed again.
		assertTrue(Gui.read("ghbsdeposit.txt").contains("3\r\nÅsa,Arab\r\nAda,Shetland\r\nMax,Welsh\r\n"));

		Gui.press(window, text("createHTMLfiles"));
		assertNull(Gui.dialogText());
		String index = Gui.read("html/index.html");
		assertTrue(index.contains("<p class=\"depositLink\"><a href=\"thoroughbreds.html\""));
		assertTrue(index.contains("<p class=\"depositLink\"><a href=\"otherbreeds.html\""));
		assertTrue(index.contains("Nora,Fjord"));
		assertTrue(Gui.read("html/thoroughbreds.html").contains("DEPÅLÖPARE: Amber,Fullblod 5 år"));
		assertTrue(Gui.read("html/otherbreeds.html").contains("Åsa,Arab"));
	}

	@Test
	public void slumpgeneratorShowsOneOfItsLines() throws Exception {
		Label shown = Gui.find(Gui.start(Slumpgenerator.class), Label.class, null);
		Gui.press(Gui.window(Slumpgenerator.class), text("random"));
		// With no slump.txt there are no lines, so a draw leaves the label empty.
		assertEquals("", shown.getText());

		Gui.closeAll();
		try (FileWriter fw = ProgramUtils.ensureFileWriter("slump.txt")) {
			fw.write("version 1\r\n3\r\nÄpple\r\nPäron\r\nPlommon\r\n");
		}
		Slumpgenerator window = Gui.start(Slumpgenerator.class);
		shown = Gui.find(window, Label.class, null);
		java.util.Set<String> seen = new java.util.HashSet<>();
		// Sixty draws make it near certain that each of the three lines appears if each has an
		// even chance, leaving about 3 × (2/3)^60 for missing one.
		for (int i = 0; i < 60; i++) {
			Gui.press(window, text("random"));
			seen.add(shown.getText());
		}
		assertEquals(new java.util.HashSet<>(java.util.Arrays.asList("Äpple", "Päron", "Plommon")), seen);
	}
}
