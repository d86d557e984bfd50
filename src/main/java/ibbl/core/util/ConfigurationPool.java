package ibbl.core.util;

import ibbl.core.bean.PropertyBean;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Properties;
import java.util.Vector;

/**
 * Properties live in a static table, so every instance sees the same values.
 */
public class ConfigurationPool {

	// / For managing all configuration parameters

	private static Hashtable PROPERTY_TABLE = null;

	private static boolean initialized = false;


	// / Initialize for the ConfigMgr
	private void initialize() {


		try {
			// Read property list from the property file
			readPropertyList();
		} catch (RuntimeException re) {
			re.printStackTrace();
		}
	}

	// / Read the property file and store its contents in the internal
	// / properties list table
	private void readPropertyList() {

		if (initialized)
			return;

		// Set the file name of the property file
		String fileName = getApplicationPath()
				+ "/WEB-INF/classes/sys-config.properties";

		// Create the property table
		PROPERTY_TABLE = new Hashtable();

		Properties p = null;
		File file = null;

		// Create new File instance
		file = new File(fileName);

		// Create new instance of Properties class
		p = new Properties();

		// A missing or unreadable file is only logged. The table stays empty and getProperty then
		// returns null instead of failing.
		// Load the properties from the input stream
		try (InputStream is = new FileInputStream(file)) {
			p.load(is);

			// Variable used to store property key
			Enumeration e = null;
			// Get the property keys as the enumeration object
			e = p.keys();

			// Transfer each of the runtime properties into the table
			while (e.hasMoreElements()) {

				String key = (String)e.nextElement();
				PROPERTY_TABLE.put(key, p.getProperty(key));
			}
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch(IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Return the application path.
	 *
	 * @return String The application path.
	 */
	public String getApplicationPath() {

		// Variable to store the path of the application
		String path = null;

		try {

			// Get classes directory path
			String classPath = getClass().getResource("").getPath();

			// Get application path
			int index = classPath.
					indexOf("WEB-INF/classes/ibbl/core/util/");

			// The application path is everything before the "WEB-INF/classes/ibbl/core/util/"
			// marker. If the marker is absent, indexOf gives -1, the substring throws, that is
			// caught, and null is returned.
			path = classPath.substring(0, index);

		} catch (NullPointerException npe) {
			npe.printStackTrace();
		} catch (StringIndexOutOfBoundsException siobe) {
			siobe.printStackTrace();
		}

		return path;
	}

	public String getDBDriverName() {
		String driverName = getProperty("DB_DRIVER_NAME");

		return driverName;
	}

	/**
	 * Collects numbered entries key1, key2 and so on, each holding "ID-Title" split at the first
	 * '-'. For key "BANK", BANK1="01-Main" gives ID "01" and title "Main".
	 */
	private Vector getPropertyList(String key) {
		Vector v = new Vector();

		// Read property list from the property file
		readPropertyList();

		Enumeration e = PROPERTY_TABLE.keys();
		int c = 0;

		// The loop runs once per table entry, so suffixes 1 up to the table size are tried.
		// Missing numbers are skipped.
		while (e.hasMoreElements()) {
			c++;
			String property = null;
			String ID = null;
			String k = key + Integer.toString(c);

			property = (String) PROPERTY_TABLE.get(k);

			int index = 0;

			// Entries whose part before '-' is blank, or that have no '-', are not added.
			if (property != null) {
				index = property.indexOf('-');
				if (index != -1)
					ID = property.substring(0, index);
			}

			if ( !CommonUtil.isBlankOrNull(property)) {
				if ( !CommonUtil.isBlankOrNull(ID)) {
					PropertyBean propertyBean = new PropertyBean();
					propertyBean.setID(ID);
					propertyBean.setTitle(property.substring(index + 1));

					v.addElement(propertyBean);
				}
			}
			e.nextElement();
		}
		return v;

	}

	// / Return a property from the properties Hashtable based on it's given key
	/**
	 * @param key
	 */
	public String getProperty(String key) {
		String property = null;

		// The table is loaded lazily on the first lookup.
		if (PROPERTY_TABLE == null) {
			//Read property list
			readPropertyList();
		}

		property = (String) PROPERTY_TABLE.get(key);

		return property;
	}


	// / Return the database URL
	public String getDBURL() {
		String dbURL = getProperty("DB_URL");
		return dbURL;
	}

}
