/*
 * Checks the file logging of MemDumper and IBSProfiler. After startFileLogging, the dump, log,
 * print and logTime calls reach the named file under a header starting "------ Starting new log
 * at". For MemDumper, a print after endFileLogging no longer reaches the file.
 */
package ibbl.core;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class MemDumperTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void memDumperWritesToItsFileOnlyWhileOpen() throws Exception {
        File file = tmp.newFile("mem.log");
        MemDumper.startFileLogging(file.getPath(), 1);
        MemDumper.dump("dumped");
        MemDumper.print("printed");
        MemDumper.endFileLogging();
        // Printed after endFileLogging, this line must be absent from the file.
        MemDumper.print("after end");

        String log = new String(Files.readAllBytes(file.toPath()));
        assertTrue(log, log.contains("------ Starting new log at") && log.contains("dumped") && log.contains("printed"));
        assertFalse(log.contains("after end"));
    }

    @Test
    public void profilerWritesToItsFile() throws Exception {
        File file = tmp.newFile("profile.log");
        IBSProfiler.startFileLogging(file.getPath(), 1);
        IBSProfiler.log("logged");
        IBSProfiler.print("printed");
        IBSProfiler.logTime("timed");
        IBSProfiler.endFileLogging();

        String log = new String(Files.readAllBytes(file.toPath()));
        // The logTime entry is matched as " : timed", its message after a separator.
        assertTrue(log, log.contains("------ Starting new log at") && log.contains("logged") && log.contains("printed") && log.contains(" : timed"));
    }
}
