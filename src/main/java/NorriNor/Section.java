/*
 * Stores string values under keys matched without regard to case, and keeps the keys in an order
 * callers can control. Keys are lowercased before use; the Vector holds their order and the
 * Hashtable their values, so each write updates both.
 */
package NorriNor;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

public class Section{
    private Vector keys  = new Vector();
    private Hashtable keysAndValues = new Hashtable();

    public boolean isEmpty(){
        return keys.isEmpty();
    }
    
    public boolean containsKey(String key){
        return keys.contains(key.toLowerCase());
    }
    
    /**
     * A null key yields the default rather than failing.
     */
    public String get(String key, String defaultString){
        if (key == null) return defaultString;
        if(keysAndValues.containsKey(key.toLowerCase())) return (String)keysAndValues.get(key.toLowerCase());
        else return defaultString;
    }

    public void put(String key, String value){
       keysAndValues.put(key.toLowerCase(), value);
       if(!keys.contains(key.toLowerCase())) keys.addElement(key.toLowerCase());
    }
        
    /**
     * Removing an existing key first keeps it from appearing twice; for example, keys [a,b] and
     * putFirst("B",...) give [b,a].
     */
    public void putFirst(String key, String value){
       keysAndValues.put(key.toLowerCase(), value);
       if(keys.contains(key.toLowerCase())) keys.removeElement(key.toLowerCase());
       keys.insertElementAt(key.toLowerCase(), 0);
    }
    
    public Enumeration getKeys(){
       return keys.elements();
    }

    /**
     * Returns a copy, so changing it leaves the section's order untouched.
     */
    public Vector getKeysAsVector(){
       return (Vector)keys.clone();
    }

    public void removeElement(String key){
       keys.removeElement(key.toLowerCase());
       keysAndValues.remove(key.toLowerCase());
    }
}
