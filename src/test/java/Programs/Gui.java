package Programs;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import java.awt.Button;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.Event;
import java.awt.EventQueue;
import java.awt.Frame;
import java.awt.Label;
import java.awt.Window;
import java.io.File;
import java.nio.charset.Charset;
import java.nio.file.Files;

/**
 * Drives the programs' AWT windows as a user does: each main runs on a thread of its own, and a
 * button press goes through the Java 1.0 event chain (postEvent) on the event thread.
 */
public class Gui {
	/** A Swedish text of the programs, as their buttons and messages show it. */
	public static String text(String key) {
		return NorriNor.ProgramUtils.getText(key, true);
	}

	/** Switches a registry's main window to its horses (0), owners (1) or shows (2). */
	public static void view(HorseRegistry registry, int index) throws Exception {
		registry.showInMainWindowChoice.select(index);
		post(registry.showInMainWindowChoice, Event.ACTION_EVENT, registry.showInMainWindowChoice.getSelectedItem());
	}

	/** Starts a program through its main and returns its window once it is showing. */
	public static <T extends Frame> T start(Class<T> program) throws Exception {
		return start(program, program);
	}

	/** Starts a program through the main of one class and returns its window of the other. */
	public static <T extends Frame> T start(Class<?> main, Class<T> program) throws Exception {
		Thread thread = new Thread(() -> {
			try {
				main.getMethod("main", String[].class).invoke(null, (Object)new String[0]);
			} catch (Exception e) {
				e.printStackTrace();
			}
		});
		thread.start();
		// main has returned, or waits on a modal dialog
		for (int i = 0; i < 200 && thread.isAlive() && dialogText() == null; i++)
			thread.join(50);
		idle();
		assertNull("error at start", dialogText());
		T window = window(program);
		assertNotNull(program.getName() + " opened no window", window);
		return window;
	}

	/** The newest showing window of this class, or null. */
	public static <T extends Frame> T window(Class<T> type) {
		T found = null;
		for (Frame frame : Frame.getFrames())
			if (type.isInstance(frame) && frame.isShowing())
				found = type.cast(frame);
		return found;
	}

	private static Throwable thrown;
	static {
		Thread.setDefaultUncaughtExceptionHandler((thread, e) -> thrown = e);
	}

	/**
	 * Waits until the events posted so far are handled, or a modal dialog waits for an answer, and
	 * fails if handling one of them threw.
	 */
	public static void idle() throws Exception {
		EventQueue.invokeAndWait(() -> {});
		Throwable e = thrown;
		thrown = null;
		if (e != null)
			throw new AssertionError("the event thread threw " + e, e);
	}

	/** Presses the button with this label in the window, as a click does. */
	public static void press(Container window, String label) throws Exception {
		Button button = find(window, Button.class, label);
		EventQueue.invokeLater(() -> button.postEvent(new Event(button, Event.ACTION_EVENT, label)));
		idle();
	}

	/** Posts an event to a component of a window, as AWT does for a click or a key. */
	public static void post(Component target, int id, Object arg) throws Exception {
		EventQueue.invokeLater(() -> target.postEvent(new Event(target, id, arg)));
		idle();
	}

	/** Selects the row of a list that starts with this text and tells its listeners, as a click does. */
	public static void click(java.awt.List list, String row) throws Exception {
		int index = 0;
		while (!list.getItem(index).trim().startsWith(row))
			index++;
		list.select(index);
		java.awt.event.ItemEvent event = new java.awt.event.ItemEvent(list, java.awt.event.ItemEvent.ITEM_STATE_CHANGED, index, java.awt.event.ItemEvent.SELECTED);
		EventQueue.invokeLater(() -> list.dispatchEvent(event));
		idle();
	}

	/** Presses save while a folder stands where the window's file goes, and answers the error that save shows. */
	public static void saveFailing(Container window, String file) throws Exception {
		File blocked = new File(file);
		blocked.mkdir();
		press(window, text("save"));
		assertNotNull(answerDialog(text("ok")));
		blocked.delete();
	}

	/** Places the named unplaced horses of a show window's selected class, in this order. */
	public static void place(NorriNor.ShowWindow window, String... horses) throws Exception {
		java.awt.List added = field(window, "horsesAddedInClassList");
		for (String horse : horses) {
			added.select(java.util.Arrays.asList(added.getItems()).indexOf("-. " + horse));
			press(window, text("moveHorseToPlaced"));
		}
	}

	public static <T extends Component> T find(Container root, Class<T> type, String label) {
		for (Component c : root.getComponents()) {
			if (type.isInstance(c) && (label == null || label.equals(c instanceof Button ? ((Button)c).getLabel() : ((Label)c).getText())))
				return type.cast(c);
			if (c instanceof Container) {
				T found = find((Container)c, type, label);
				if (found != null)
					return found;
			}
		}
		return null;
	}

	/** The text of the showing dialog, its lines joined by "|", or null when none shows. */
	public static String dialogText() {
		for (Window w : Window.getWindows()) {
			if (w instanceof Dialog && w.isShowing()) {
				StringBuilder text = new StringBuilder();
				collectLabels((Container)w, text);
				return text.toString();
			}
		}
		return null;
	}

	private static void collectLabels(Container root, StringBuilder text) {
		for (Component c : root.getComponents()) {
			if (c instanceof Label)
				text.append(text.length() > 0 ? "|" : "").append(((Label)c).getText());
			else if (c instanceof Container)
				collectLabels((Container)c, text);
		}
	}

	/** Answers the showing dialog with the button of this label and returns its text. */
	public static String answerDialog(String label) throws Exception {
		String text = null;
		for (int i = 0; i < 100 && (text = dialogText()) == null; i++)
			Thread.sleep(50);
		for (Window w : Window.getWindows())
			if (w instanceof Dialog && w.isShowing())
				press((Container)w, label);
		return text;
	}

	/** Closes every window, so that the next program starts alone. */
	public static void closeAll() throws Exception {
		for (Window w : Window.getWindows())
			EventQueue.invokeAndWait(w::dispose);
	}

	/** Empties a program's folder in the working directory, all but its settings. */
	public static void reset(String folder) {
		File dir = new File(folder);
		File[] files = dir.listFiles();
		if (files != null)
			for (File f : files)
				if (!f.getName().startsWith("ini"))
					delete(f);
	}

	private static void delete(File f) {
		File[] files = f.listFiles();
		if (files != null)
			for (File child : files)
				delete(child);
		f.delete();
	}

	/** A field of a window, whatever its access, as a test reads or fills it. */
	@SuppressWarnings("unchecked")
	public static <T> T field(Object owner, String name) throws Exception {
		for (Class<?> c = owner.getClass(); c != null; c = c.getSuperclass()) {
			try {
				java.lang.reflect.Field f = c.getDeclaredField(name);
				f.setAccessible(true);
				return (T)f.get(owner);
			} catch (NoSuchFieldException e) {
				// look in the superclass
			}
		}
		throw new NoSuchFieldException(name);
	}

	/** The texts of a page's table cells, each followed by "|". */
	public static String cells(String path) throws Exception {
		StringBuilder cells = new StringBuilder();
		java.util.regex.Matcher m = java.util.regex.Pattern.compile("(?is)<td[^>]*>(.*?)</td>").matcher(read(path));
		while (m.find())
			cells.append(m.group(1)).append('|');
		return cells.toString();
	}

	/** The file that a page's link to this file name opens, found from the page's folder. */
	public static File linked(String page, String fileName) throws Exception {
		java.util.regex.Matcher m = java.util.regex.Pattern.compile("href=\"([^\"]*" + fileName + ")\"").matcher(read(page));
		assertNotNull(page + " links no " + fileName, m.find() ? m : null);
		return new File(new File(page).getParentFile(), m.group(1));
	}

	/** Reads a file as the programs write it. */
	public static String read(String path) throws Exception {
		return new String(Files.readAllBytes(new File(path).toPath()), Charset.forName("ISO-8859-1"));
	}
}
