package ibbl.core.util;

import ibbl.core.AppLogger;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URI;
import java.net.URL;
import java.net.URLConnection;
import java.util.Vector;

import javax.imageio.ImageIO;

public class IBSFileUploader {

	/**
	 * Returns false for a null array or when opening or writing fails. An empty array still
	 * produces an empty file.
	 */
	public boolean writeImage(String imagePath, byte [] byteArray) {

		boolean result = false;

		if (byteArray == null)
			return result;

		try {
			File file = null;
			FileOutputStream fo = null;

			file = new File(imagePath);
			// The result of delete is ignored. FileOutputStream truncates an existing file in any
			// case.
			file.delete();

			fo = new FileOutputStream(imagePath);

			try {
				fo.write(byteArray);

				fo.flush();
			} finally {
				fo.close();
			}
			byteArray = null;
			fo = null;
			result = true;
			return result;

		} catch (FileNotFoundException fnfe) {
			fnfe.printStackTrace();
		} catch (IOException ioe) {
			ioe.printStackTrace();
		}
		return result;
	}

	// / Read image that is stored in the file system.
	// / Image size is limited by the array size(8192).
	public byte[] readImage(String path) {
		if (path == null || path.equals("")) {
			return null;
		}

		// The file must be shorter than 8192 bytes: reaching exactly 8192 returns null. The
		// returned array is always 8192 long and zero-filled after the content, so it does not
		// carry the file length.
		byte[] bArray = new byte[8192];

		// The length of the byte array is 8192, which limits the
		// image size that the application allows.

		File f = new File(path);

		if (f == null)
			return null;

		// Create file input stream from the abstract file path.
		try (FileInputStream inStream = new FileInputStream(f)) {

			// Read the content of the file, store in byte array and pass
			// the byte array to the client.

			int bytesRead = 0;
			int count = 0;

			while (true) {
				bytesRead = inStream.read();

				if (bytesRead == -1) {
					AppLogger.print("The size of array = " +
								bArray.length);
					break;
				} else
					bArray[count] = (byte) bytesRead;

				// count is the next free slot and the number of bytes read so far.
				count++;

				// If the file fills the whole array, just abort and return.
				if (count == bArray.length) {

					AppLogger.
							print(
									"GeneralUti.readImage(): File size is too large");
					return null;
				}
			}
		} catch (FileNotFoundException e) {
			// A missing file has no image data.
			e.printStackTrace();
			return null;
		} catch (IOException e) {
			e.printStackTrace();
		}

		// When an IOException occurs after opening, the bytes read so far are still returned.
		return bArray;
	}

	// Read the file stored in the file system into a vector of Byte objects.
	public Vector getByteList(String imagePath) throws IOException {
		if (imagePath == null || imagePath.equals("")) {
			return null;
		}

		// There is no size limit here, unlike readImage. Every byte becomes one Byte element. A
		// missing file throws FileNotFoundException to the caller.
		Vector v = new Vector();
		File f = new File(imagePath);
		FileInputStream inStream = null;

		if (f == null)
			return null;

		// Create file input stream from the abstract file path.
		inStream = new FileInputStream(f);

		// Read the content of the file, store in ByteObj vector.
		int bytesRead = 0;

		try {
			while (true) {
				bytesRead = inStream.read();

				if (bytesRead == -1) {
					break;
				}
				else {
					// The cast maps 128..255 to -128..-1. byteValue gives back the same bit pattern
					// when the bytes are written again.
					Byte b = new Byte((byte) bytesRead);
					v.addElement(b);
				}
			}
		} finally {
			inStream.close();
		}

		AppLogger.print("The size of byte array vector = " + v.size());
		return v;
	}

	public static Vector getByteList(InputStream inputStream) throws IOException {

		Vector v = new Vector();

		// Read the content of the file, store in ByteObj vector.
		int bytesRead = 0;

		while((bytesRead = inputStream.read()) != -1) {
			Byte b = new Byte((byte) bytesRead);
			v.addElement(b);
		}

		AppLogger.print("The size of byte array vector = " + v.size());
		return v;
	}

	/**
	 * An empty stream gives an empty array. Reading stops at end of stream, and the stream is left
	 * for the caller to close.
	 */
	public static Byte[] getByteArray(InputStream inputStream) throws IOException {

		if (inputStream == null)
			return null;

		Byte [] byteArray = null;

		Vector v = new Vector();

		// Read the content of the file, store in ByteObj vector.
		int bytesRead = 0;

		while((bytesRead = inputStream.read()) != -1) {
			Byte b = new Byte((byte) bytesRead);
			v.addElement(b);
		}

		int size = v.size();

		byteArray = new Byte [size];
		// The array already has exactly the Vector's size, so toArray fills it in place.
		v.toArray(byteArray);
		return byteArray;

	}

	public static Byte[] getByteArray(String imagePath) throws IOException {
		if (imagePath == null || imagePath.equals("")) {
			AppLogger.print("IBSFileUploader.getByteArray(): The image path is not found.");
			return null;
		}

		Byte [] byteArray = null;

		Vector v = new Vector();
		InputStream inputStream = null;

		inputStream = new FileInputStream(imagePath);

		// Read the content of the file, store in ByteObj vector.
		int bytesRead = 0;

		try {
			while((bytesRead = inputStream.read()) != -1) {
				Byte b = new Byte((byte) bytesRead);
				v.addElement(b);
			}
		} finally {
			inputStream.close();
		}

		byteArray = new Byte [v.size()];
		v.toArray(byteArray);
		return byteArray;
	}

	// Write Byte object to the file system as an image.
	public boolean writeImage(String imagePath, Vector byteObjList)
			throws IOException {

		boolean result = false;

		// A null or empty list returns false before the file is opened. Every element must be a
		// Byte, otherwise a ClassCastException is thrown.
		if (byteObjList == null || byteObjList.size() == 0) {
			return result;
		}

		FileOutputStream fo = null;

		fo = new FileOutputStream(imagePath);

		int size = byteObjList.size();

		// Convert ByteObj object to byte and write an image
		try {
			for (int i = 0; i < size; i++) {
				Byte b = (Byte) byteObjList.elementAt(i);
				fo.write(b.byteValue());
			}

			fo.flush();
		} finally {
			fo.close();
		}
		result = true;
		return result;
	}

	// Write Byte object to the file system as an image.
	public boolean writeImage(String imagePath, Byte [] byteArray)
			throws IOException {

		boolean result = false;

		if (byteArray == null || byteArray.length == 0) {
			return result;
		}

		FileOutputStream fo = null;

		fo = new FileOutputStream(imagePath);

		int size = byteArray.length;

		// Convert ByteObj object to byte and write an image
		try {
			for (int i = 0; i < size; i++) {
				// A null element makes byteValue throw NullPointerException partway through the write.
				Byte b = byteArray[i];
				fo.write(b.byteValue());
			}

			fo.flush();
		} finally {
			fo.close();
		}
		result = true;
		return result;
	}

	public boolean writeImage(URL url, String writeFilePathWithName)
			throws IOException {

		boolean result = false;

		// ImageIO is a class containing static methods for
		// locating ImageReaders and ImageWriters, and performing
		// simple encoding and decoding.

		// Read input file
		BufferedImage buffImage = ImageIO.read(url);

		if (buffImage == null)
			return result;

		File output = new File(writeFilePathWithName);
		// The output is always JPEG, whatever extension writeFilePathWithName has. ImageIO.read
		// gives null when no reader recognises the input, and the method returns false.
		result = ImageIO.write(buffImage, "jpg", output);

		return result;

	}

	public boolean writeImage(URL readURL, URI writeURI)
			throws IOException {

		boolean result = false;

		// ImageIO is a class containing static methods for
		// locating ImageReaders and ImageWriters, and performing
		// simple encoding and decoding.

		// Read input file
		BufferedImage buffImage = ImageIO.read(readURL);

		
		if (buffImage == null)
			return result;

		File output = new File(writeURI);
		result = ImageIO.write(buffImage, "jpg", output);
				 

		return result;

	}

	public boolean writeImage(URL readURL, URL writeURL)
			throws IOException {

		boolean result = false;

		BufferedImage buffImage = ImageIO.read(readURL);

		if (buffImage == null)
			return result;

		// Output goes through the URLConnection. Protocols that do not accept output, such as
		// file:, throw UnknownServiceException from getOutputStream.
		URLConnection connection = writeURL.openConnection();
		connection.setDoOutput(true);
		OutputStream is = connection.getOutputStream();
		try {
			result = ImageIO.write(buffImage, "jpg", is);

			is.flush();
		} finally {
			is.close();
		}

		return result;

	}

	public boolean writeImage(URL url, String fileExtension,
			String writeFilePathWithName) throws IOException {

		boolean result = false;

		// Read input file
		BufferedImage buffImage = ImageIO.read(url);

		if (buffImage == null)
			return result;

		File output = new File(writeFilePathWithName);
		// fileExtension is an ImageIO format name without a dot, such as "png". getFileExtension
		// returns ".png", and ImageIO finds no writer for that, so the result is false.
		result = ImageIO.write(buffImage, fileExtension, output);

		return result;
	}

	public static String getFileExtension(String filePath) {
		String fileExtension = null;
		if (filePath == null)
			return fileExtension;

		// Variable to store the index of name of the file
		int index = 0;
		// lastIndexOf gives -1 when there is no dot. The substring then throws, which is caught,
		// and null is returned.
		index = filePath.lastIndexOf('.');

		try {
			// The extension keeps its dot: "a/b.png" gives ".png". A dot only in a directory name
			// gives the rest of the path, e.g. "d.v/f" gives ".v/f".
			fileExtension = filePath.substring(index, filePath.length());
		} catch (StringIndexOutOfBoundsException siobe) {
			siobe.printStackTrace();
		}
		return fileExtension;
	}
}
