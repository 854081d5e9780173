/*
 * Holds one breed as a number, a code and a name, matched by number or by case-insensitive code,
 * and parsed from text shaped number::code::name.
 */
package NorriNor;

public class Breed {

	private int breedNr;
	private String breedCode;
	private String breedName;

	public final static String breed_separator = "::";

	public Breed(int anInt, String code, String name){
		breedNr		= anInt;
		breedCode 	= code;
		breedName 	= name;
	}

	public boolean isOfCode(String code){
		return breedCode.equalsIgnoreCase(code);
	}

	public boolean isOfBreed(int breedNumber){
		if(breedNumber == getBreedNr()){
			return true;
		}
		return false;
	}
	
	public String getBreedCode(){
		return breedCode;
	}

	public String getBreedName(){
		return breedName;
	}

	public int getBreedNr(){
		return breedNr;
	}

	public static Breed parseString(String aString){
		// Splitting at the first and last separator turns "3::AB::Name" into 3, "AB" and "Name";
		// fewer than two separators or a non-numeric first part throws.
		int firstIndex = aString.indexOf(breed_separator);
		int lastIndex = aString.lastIndexOf(breed_separator);
		return new Breed(new Integer(aString.substring(0, firstIndex)).intValue(),
				aString.substring(firstIndex + breed_separator.length(), lastIndex),
				aString.substring(lastIndex + breed_separator.length()));

	}

}
