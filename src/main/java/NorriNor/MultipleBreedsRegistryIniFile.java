/*
 * Extends the horse registry settings file with a list of breeds read from its Breeds section, and
 * answers breed number, code and name lookups by scanning that list. The breeds array is filled
 * only in loadInternalProperties, so lookups need that call to have run first.
 */
package NorriNor;

public class MultipleBreedsRegistryIniFile extends HorseRegistryIniFile {

	protected Breed[] breeds;
	
	public MultipleBreedsRegistryIniFile(String folder, String registryName) throws Exception{
		super(folder, registryName);
	}
    
    public Breed[] getBreedChoices(){
    	return this.breeds;
    }
    public int getBreedNumber(int indexNumber) {
    		return this.breeds[indexNumber].getBreedNr();
    }
    
      
    /**
     * The first breed that matches rasNr wins; defaultCode is returned when none matches.
     */
    public String getBreedCode(int rasNr, String defaultCode){
    	for (int i=0;i<this.breeds.length;i++){
    		if (this.breeds[i].isOfBreed(rasNr)){
    			return this.breeds[i].getBreedCode();
    		}
    	}
    	return defaultCode;
    }

    /**
     * Returns an empty string when no breed matches.
     */
    public String getBreedName(int rasNr){
    	for (int i=0;i<this.breeds.length;i++){
    		if (this.breeds[i].isOfBreed(rasNr)){
    			return this.breeds[i].getBreedName();
    		}
    	}
    	return "";
    }
    
    
    @Override
    public void loadInternalProperties() throws Exception{
    	super.loadInternalProperties();
    	
	    // Reads the count under key "number", defaulting to 0, then reads entries keyed "1" up to
	    // that count and parses each one into a Breed.
	    int numberOfBreeds = intValue("Breeds", "number", 0);			
		this.breeds = new Breed[numberOfBreeds];
		for (int i=0;i<numberOfBreeds;i++){
			breeds[i] = Breed.parseString(getProperty("Breeds", (i+1)+"", ""));
		} 
		    
	    
   }    
   
   
	
}
