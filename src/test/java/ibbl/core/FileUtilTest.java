/*
 * Checks that FileUtil's decrypt undoes its encrypt on one instance. It also checks that
 * writeToFile truncates an existing file: three bytes written over longer text leave exactly those
 * three bytes.
 */
package ibbl.core;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import java.io.File;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class FileUtilTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void decryptReversesEncrypt() {
        FileUtil util = new FileUtil();
        String encrypted = util.encrypt("transfer 500 to 1234");
        assertNotEquals("transfer 500 to 1234", encrypted);
        assertEquals("transfer 500 to 1234", util.decrypt(encrypted));
    }

    @Test
    public void writeToFileReplacesTheOldContent() throws Exception {
        File file = tmp.newFile("out.dat");
        // The old content is longer than the new bytes, so leftover bytes would show if the file
        // were not truncated.
        Files.write(file.toPath(), "older and longer content".getBytes());

        new FileUtil().writeToFile(file.getPath(), new byte[] {1, 2, 3});

        assertArrayEquals(new byte[] {1, 2, 3}, Files.readAllBytes(file.toPath()));
    }
}
