package ibbl.core;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.security.Key;

import javax.crypto.KeyGenerator;

public class FileUtil
{
	private Key cryptKey = null;
	private String cryptAlgName = null;
	private KeyGenerator keyGen = null;

    /**
     * encryption should happen here; currently returns the data unchanged
     */
    public String encrypt(String plainData)
        {
            String encryptedData = plainData;


            return encryptedData;
        }


    /**
     * decryption should happen here; currently returns the data unchanged
     */
    public String decrypt(String encryptedData)
        {
            String decryptedData = encryptedData;

            return decryptedData;
        }


    /**
     * placeholder; no key is loaded
     */
    public void loadKey()
        {

        }


    /**
     * write the data to the file
     */
    public void writeToFile(String fileName, byte[] data)throws IOException
        {
            // The file is opened without append, so existing content is replaced. Open and write
            // failures reach the caller as IOException.
            File file = new File(fileName);
            FileOutputStream fOut = new FileOutputStream(file);
            fOut.write(data);
            fOut.close();
            // Logged only after the write and close have both completed.
            AppLogger.print("Transfer Out data wrote to : " + fileName);
        }


}//End of FileUtil
