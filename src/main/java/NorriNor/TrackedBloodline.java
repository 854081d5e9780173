/*
 * Pairs a bloodline name with a noble flag; only the name can be read back.
 */
package NorriNor;

public class TrackedBloodline {
	private String name = "";
	private boolean noble = false;
	public TrackedBloodline(String name, boolean noble) {
		this.name = name;
		this.noble = noble;
	}
	public String getName() { return name; }
}
