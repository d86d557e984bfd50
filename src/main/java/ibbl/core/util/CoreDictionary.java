/*
 * Holds only entry and exit marker strings, equal to those in CoreActionDataList.
 */
package ibbl.core.util;

public class CoreDictionary {

	public static final String ENTRY_POINT = "ENTRY POINT";
	public static final String EXIT_POINT = "EXIT POINT";


	// End-of-class CoreDictionary
}
