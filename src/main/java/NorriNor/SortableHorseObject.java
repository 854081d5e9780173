package NorriNor;

/**
 * Horse-like object that can be sorted by name and gender.
 */
public interface SortableHorseObject {
	/**
	 * Both methods take the registry name, so results can differ between registries.
	 */
	String getName(String registryName);
	boolean isMare(String registryName);
}
