/*
 * Starts each registry program and each small tool through Gui.start and checks the window opens.
 * A registry counts as open when a java.awt.List is found in it and its owner and show lists are
 * set. Windows are closed after each start so the next one starts alone.
 */
package Programs;

import static org.junit.Assert.assertNotNull;

import java.awt.Frame;
import java.awt.List;

import org.junit.After;
import org.junit.Test;

import NorriNor.MemberRegistryMain;

/** Each program starts through its own main from the shipped settings and opens its window. */
public class StartTest {
	@After
	public void close() throws Exception {
		Gui.closeAll();
	}

	@Test
	public void everyRegistryOpensWithItsLists() throws Exception {
		Class<?>[] registries = { ASBRegistret.class, Liveshow.class, ModelMarwariHorseAssociation.class,
				NationalShowHorseRegistret.class, SvenskModellstambokforPRELusitano.class, SvenskaHalvblodsRegistret.class,
				SvenskaModellAchaltekeerForeningen.class, SvenskaModellArabRegistret.class, SvenskaModellDartmoorRegistret.class,
				SvenskaModellFellRegistret.class, SvenskaModellFriesianSporthorseRegistret.class, SvenskaModellFullblodsGaloppen.class,
				SvenskaModellHackneyHorsePonyRegistret.class, SvenskaModellShetlandsponnyRegistret.class,
				SvenskaModellStambokForFrieser.class, SvenskaModellSuffolkPunchRegistret.class, SvenskaModellTravRegistret.class,
				SvenskaModellWelshRegistret.class, SvenskaRidponnyregistret.class };
		// Each class is cast to a Frame subclass for Gui.start and its result to HorseRegistry to
		// reach the owner and show lists.
		for (Class<?> c : registries) {
			HorseRegistry registry = (HorseRegistry)Gui.start(c.asSubclass(Frame.class));
			assertNotNull(c.getName(), Gui.find(registry, List.class, null));
			assertNotNull(c.getName(), registry.ownerList);
			assertNotNull(c.getName(), registry.showList);
			// Closes inside the loop so each registry starts without the one before still open.
			Gui.closeAll();
		}
	}

	@Test
	public void memberRegistryOpens() throws Exception {
		// The member registry is started from its main class, and its window is found by the
		// separate window class.
		assertNotNull(Gui.find(Gui.start(MemberRegistryMain.class, MemberRegistryWindow.class), List.class, null));
	}

	/** FicRecWindow has no job beyond opening. */
	@Test
	public void toolsOpen() throws Exception {
		Class<?>[] tools = { KvalWindow.class, FicRecWindow.class, Slumpgenerator.class, SaleDepositWindow.class };
		for (Class<?> c : tools) {
			Gui.start(c.asSubclass(Frame.class));
			Gui.closeAll();
		}
	}
}
