/*
 * Declares an empty interface with no methods, usable only as a type marker.
 */
package NorriNor;

public interface ChangeWindow{

}
