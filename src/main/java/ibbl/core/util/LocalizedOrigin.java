/*
 * Lazily creates one instance that loads the NotificationOrigins resource bundle and looks up
 * strings in it by key.
 */
package ibbl.core.util;

import java.util.ResourceBundle;

public class LocalizedOrigin {


	private static LocalizedOrigin instance;
	private static ResourceBundle origins;
	

	private LocalizedOrigin() {
		origins = ResourceBundle.getBundle("NotificationOrigins");
	}

	public static LocalizedOrigin getInstance() {
		if (instance == null)
			instance = new LocalizedOrigin();
		return instance;

	}

	public String get(String key) {
		// An unknown key throws MissingResourceException instead of returning null.
		return origins.getString(key);

	}
}
