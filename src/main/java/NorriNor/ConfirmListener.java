/*
 * Receives yes and no answers by query id and supplies button texts.
 */
package NorriNor;

public interface ConfirmListener{
	
	public abstract void yesMethod(String queryId);
	public abstract void noMethod(String queryId);
	
	public abstract ProgramIniFile getIniFile();
	
}
