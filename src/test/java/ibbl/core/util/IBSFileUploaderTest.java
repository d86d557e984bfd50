/*
 * Exercises IBSFileUploader against files in a temporary folder. Bytes written with writeImage
 * must read back unchanged as a Vector and as a Byte array, and also copy back out from that
 * Vector. readImage must refuse missing and oversized files, reads must not leave file descriptors
 * open, pictures must be re-encoded as JPEG, and getFileExtension must keep the leading dot.
 */
package ibbl.core.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assume.assumeTrue;

import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;
import java.util.Vector;

import javax.imageio.ImageIO;
import javax.imageio.ImageReader;
import javax.imageio.stream.ImageInputStream;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class IBSFileUploaderTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private final IBSFileUploader uploader = new IBSFileUploader();

    @Test
    public void bytesWrittenComeBackAsByteListAndArray() throws Exception {
        String path = new File(tmp.getRoot(), "bytes.dat").getPath();
        // The -1 value checks that negative bytes survive the round trip.
        assertTrue(uploader.writeImage(path, new byte[] {7, -1, 0}));

        Vector list = uploader.getByteList(path);
        // The Vector holds boxed Byte objects, so the expected values are cast to byte before
        // comparison.
        assertArrayEquals(new Object[] {(byte) 7, (byte) -1, (byte) 0}, list.toArray());
        assertArrayEquals(new Byte[] {7, -1, 0}, IBSFileUploader.getByteArray(path));

        String copy = new File(tmp.getRoot(), "copy.dat").getPath();
        assertTrue(uploader.writeImage(copy, list));
        assertArrayEquals(new byte[] {7, -1, 0}, Files.readAllBytes(new File(copy).toPath()));
    }

    @Test
    public void readImageRefusesMissingFilesAndFilesOf8192BytesOrMore() throws Exception {
        String path = new File(tmp.getRoot(), "large.dat").getPath();
        assertNull(uploader.readImage(path));
        // Exactly 8192 zero bytes sits on the boundary, so a null result shows the limit excludes
        // 8192 itself.
        uploader.writeImage(path, new byte[8192]);
        assertNull(uploader.readImage(path));
    }

    @Test
    public void readsCloseTheFilesTheyOpen() throws Exception {
        // On Linux this directory lists the process's open descriptors; elsewhere assumeTrue skips
        // the test instead of failing it.
        File openFiles = new File("/proc/self/fd");
        assumeTrue(openFiles.isDirectory());
        String path = new File(tmp.getRoot(), "bytes.dat").getPath();
        uploader.writeImage(path, new byte[] {1, 2});
        // This earlier read puts any descriptors opened once, on first use, into the baseline
        // count.
        uploader.getByteList(path);
        int open = openFiles.list().length;

        uploader.readImage(path);
        uploader.getByteList(path);
        IBSFileUploader.getByteArray(path);

        assertEquals(open, openFiles.list().length);
    }

    @Test
    public void imagesAreRewrittenAsJpeg() throws Exception {
        File png = tmp.newFile("drawn.png");
        BufferedImage image = new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB);
        image.createGraphics().fillRect(5, 5, 10, 10);
        ImageIO.write(image, "png", png);
        // The .img name shows that the output format is set by writeImage, not by the file
        // extension.
        File jpg = new File(tmp.getRoot(), "out.img");

        assertTrue(uploader.writeImage(png.toURI().toURL(), jpg.getPath()));

        ImageInputStream in = ImageIO.createImageInputStream(jpg);
        // The reader is chosen from the file's content, so this confirms the bytes really are
        // JPEG.
        ImageReader reader = ImageIO.getImageReaders(in).next();
        assertEquals("jpeg", reader.getFormatName().toLowerCase());
        reader.setInput(in);
        assertEquals(40, reader.getWidth(0));
        assertEquals(30, reader.getHeight(0));
    }

    @Test
    public void fileExtensionKeepsItsDot() {
        assertEquals(".png", IBSFileUploader.getFileExtension("images/photo.png"));
        // A name with no dot yields null rather than an empty string.
        assertNull(IBSFileUploader.getFileExtension("noextension"));
    }
}
