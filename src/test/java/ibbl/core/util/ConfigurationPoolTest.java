/*
 * Builds a miniature web-app classes folder holding a copy of the compiled ConfigurationPool class
 * and a sys-config.properties file. It then loads that copy through its own class loader, creates
 * an instance by reflection, and checks that the database URL and a named property come back with
 * the values written to the file.
 */
package ibbl.core.util;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class ConfigurationPoolTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void readsTheApplicationsSysConfig() throws Exception {
        File classes = tmp.newFolder("app", "WEB-INF", "classes");
        File pkg = new File(classes, "ibbl/core/util");
        pkg.mkdirs();
        // The class file goes under its package path so the isolated loader can find it by its
        // full name.
        Files.copy(ConfigurationPool.class.getResourceAsStream("ConfigurationPool.class"), new File(pkg, "ConfigurationPool.class").toPath());
        Files.write(new File(classes, "sys-config.properties").toPath(), "DB_URL=jdbc:hsqldb:mem:pool\nBANK_NAME=Test Bank\n".getBytes());

        // A null parent keeps the test's own classpath out, so class and resource lookups resolve
        // only from this folder.
        Class pool = new URLClassLoader(new URL[] {classes.toURI().toURL()}, null).loadClass(ConfigurationPool.class.getName());
        Object config = pool.getConstructor().newInstance();

        assertEquals("jdbc:hsqldb:mem:pool", pool.getMethod("getDBURL").invoke(config));
        assertEquals("Test Bank", pool.getMethod("getProperty", String.class).invoke(config, "BANK_NAME"));
    }
}
