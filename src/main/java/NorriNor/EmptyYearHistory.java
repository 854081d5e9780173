/*
 * Keeps a list of years, each paired with a reason code, in two Vectors that line up by index.
 * Every mutator changes both Vectors at the same index to keep them aligned. write emits a count
 * line and then one "year:reason" line per entry, and loadEmptyYearHistory reads that layout back.
 */
package NorriNor;

import java.io.BufferedReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.Vector;

public class EmptyYearHistory {
	private Vector<Integer> reasons;
	private Vector<Integer> years;

	/**
	 * Reads a count, then that many lines. Characters 0 to 3 parse as the year, index 4 is skipped
	 * as the separator, and only the single character at index 5 becomes the reason. A line
	 * shorter than six characters throws.
	 */
	public static EmptyYearHistory loadEmptyYearHistory(BufferedReader br) throws Exception  {
		int numberOfReasons = ProgramUtils.readInt(br);
		Vector<Integer> newReasons = new Vector<Integer>();
		Vector<Integer> newYears = new Vector<Integer>();
		for (int i = 0;i < numberOfReasons;i++) {
			String emptyYearString = br.readLine();
			newYears.addElement(new Integer(emptyYearString.substring(0, 4)));
			newReasons.addElement(new Integer(emptyYearString.substring(5, 6)));
		}
		EmptyYearHistory newHistory = new EmptyYearHistory();
		newHistory.setInformation(newReasons, newYears);
		return newHistory;
	}

	public Integer getYearAsInteger(int index) {
		return years.elementAt(index);
	}

	public int getYear(int index) {
		return getYearAsInteger(index).intValue();
	}

	public Integer getReasonAsInteger(int index) {
		return reasons.elementAt(index);
	}

	public int getReason(int index) {
		return getReasonAsInteger(index).intValue();
	}

	public int size() {
		return years.size();
	}

	public EmptyYearHistory() {
		setInformation(new Vector<Integer>(), new Vector<Integer>());
	}

	public void setInformation(Vector<Integer> newReasons, Vector<Integer> newYears) {
		reasons = newReasons;
		years = newYears;
	}

	/**
	 * One row per entry, each row a two-element Vector holding year then reason, in list order.
	 */
	public Vector getAsMatrix() {
		Vector answer = new Vector();
		for (int i = 0;i < size();i++) {
			Vector newVector = new Vector();
			newVector.add(getYearAsInteger(i));
			newVector.add(getReasonAsInteger(i));
			answer.add(newVector);
		}	
		return answer;
	}

	/**
	 * Order-sensitive: the same pairs in a different order compare unequal.
	 */
	public boolean equalsEYH(EmptyYearHistory aHistory) {
		int size = size();
		if (size != aHistory.size()) {
			return false;
		}	
		for (int i = 0;i < size;i++) {
			if (getYear(i) != aHistory.getYear(i)) {
				return false;
			}
			if (getReason(i) != aHistory.getReason(i)) {
				return false;
			}
		}
		return true;
	}

	public void write(FileWriter fw) throws IOException  {
		fw.write(size() + "\r\n");
		for (int i = 0;i < size();i++) {
			fw.write(getYear(i) + ":" + getReason(i) + "\r\n");
		}	
	}

	
	/**
	 * New Vectors mean later edits to the copy leave this history untouched. Sharing the Integer
	 * elements is harmless because they are immutable.
	 */
	public EmptyYearHistory deepCopy() {
		Vector<Integer> newReasons = new Vector<Integer>();
		Vector<Integer> newYears = new Vector<Integer>();

		for (int i = 0;i < size();i++) {
			newReasons.addElement(reasons.elementAt(i));
			newYears.addElement(years.elementAt(i));
		}
		EmptyYearHistory copy = new EmptyYearHistory();
		copy.setInformation(newReasons, newYears);
		return copy;		
	}
	
	/**
	 * indexOf compares by equals and removes only the first matching year, from both Vectors.
	 */
	public void removeHistory(Integer year) {
		//remove if exists
		int indexOfYear = years.indexOf(year);
		if (indexOfYear > -1) {
			years.remove(indexOfYear);
			reasons.remove(indexOfYear);
		}
	}

	/**
	 * Replaces the reason of an existing year in place; an unknown year is appended as a new
	 * entry.
	 */
	public void changeHistory(Integer aYear, Integer aReason) {
		int indexOfYear = years.indexOf(aYear);
		if (indexOfYear > -1) {
			reasons.setElementAt(aReason, indexOfYear);	
		} else {
			addHistory(aYear, aReason);
		}
	}
	
	public void addHistory(Integer aYear, Integer aReason) {		
		years.addElement(aYear);
		reasons.addElement(aReason);
	}
	
	/**
	 * Removes by position from both Vectors; an out-of-range index throws.
	 */
	public void removeHistoryAt(int index) {
		years.removeElementAt(index);
		reasons.removeElementAt(index);
	}
}
