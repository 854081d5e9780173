package NorriNor;

/**
 * A (column, row) place in a GridBagLayout, handed on from one row of fields to the next.
 */
public class GridPlace {
	private final int column;
	private final int row;
	public GridPlace(int column, int row) {
		this.column = column;
		this.row = row;
	}
	public int getColumn() { return column; }
	public int getRow() { return row; }
}
