/*
 * Builds a static table from action names to object names by parsing one or more XML mapping files
 * with a Commons Digester built from a rule file. Run initialize before getObjectName, because the
 * table is null until then. Every initialize call replaces the table. An action that appears under
 * two objects maps to the one parsed last. The one-path overload passes its path as a one-element
 * array.
 */
package ibbl.core.aomap;

import ibbl.core.bean.ActionBean;
import ibbl.core.bean.ObjectBean;

import java.io.File;
import java.io.IOException;
import java.util.Hashtable;
import java.util.Vector;

import org.apache.commons.digester.Digester;
import org.apache.commons.digester.xmlrules.DigesterLoader;
import org.xml.sax.SAXException;

public class DataActionMap {

	private static Hashtable map;
	private static boolean isLoaded;

	public static void initialize(String objectPath, String rulePath)
			throws IOException, SAXException {
		String objectPaths[] = { objectPath };
		DataActionMap.initialize(objectPaths, rulePath);
	}

	// / Build the action-to-object map from the given mapping files
	public static void initialize(String[] objectPath, String rulePath)
			throws IOException, SAXException {

		File ruleMapping = new File(rulePath);
		Digester digester = DigesterLoader.createDigester(ruleMapping.toURL());

		map = new Hashtable();

		for (int i = 0; i < objectPath.length; i++) {

			File objectMapping = new File(objectPath[i]);

			// The parse result is cast to ObjectActionMapper, so the rule file must create that
			// type as its root or a ClassCastException is thrown.
			ObjectActionMapper mapper = (ObjectActionMapper) digester
					.parse(objectMapping);
			Vector v = mapper.getObjects();

			for (int j = 0; j < v.size(); j++) {
				ObjectBean obj = (ObjectBean) v.get(j);
				Vector va = obj.getActions();
				for (int k = 0; k < va.size(); k++) {
					ActionBean action = (ActionBean) va.get(k);
					map.put(action.getName(), obj.getName());
				}
			}

		}

		// When a file fails to parse, the exception skips this line, leaving isLoaded unchanged
		// while map already holds the new, partial table.
		isLoaded = true;
	}

	public static String getObjectName(String anActionName) {
		// Returns null for an unknown action; a null name throws because Hashtable rejects null
		// keys.
		return (String) map.get(anActionName);
	}

	// / Return whether or not the map is loaded
	public static boolean isLoaded() {
		return isLoaded;
	}

}
