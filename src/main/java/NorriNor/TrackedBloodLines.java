/*
 * Holds a fixed number of tracked bloodlines; slots stay null until setBloodline fills them, and a
 * name is read only from a filled slot.
 */
package NorriNor;

public class TrackedBloodLines {

	private TrackedBloodline bloodlines[] = null;

	public TrackedBloodLines(int aNrOfBloodlines) {
		bloodlines = new TrackedBloodline[aNrOfBloodlines];
	}
	
	public void setBloodline(int i, String bln, boolean noble) {
		bloodlines[i] = new TrackedBloodline(bln, noble);
	}
	
	public int getNumberOfTrackedBloodlines() { return bloodlines.length; }
	
	public String getTrackedBloodlineName(int i) { return bloodlines[i].getName(); }
}
