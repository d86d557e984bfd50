package ibbl.core;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.security.Key;
import java.security.NoSuchAlgorithmException;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;

public class FileUtil
{
	private Key cryptKey = null;
	private String cryptAlgName = null;
	private KeyGenerator keyGen = null;

    /**
     * encrypts the data with the loaded key, loading one first if none is; returns Base64 text,
     * or null on failure
     */
    public String encrypt(String plainData)
        {
            String encryptedData = null;
            try {
                if (cryptKey == null)
                    loadKey();
                Cipher cipher = Cipher.getInstance(cryptAlgName);
                cipher.init(Cipher.ENCRYPT_MODE, cryptKey);
                encryptedData = Base64.getEncoder().encodeToString(cipher.doFinal(plainData.getBytes()));
            } catch (Exception e) {
                AppLogger.print("FileUtil.encrypt: " + e);
            }

            return encryptedData;
        }


    /**
     * decrypts Base64 text that encrypt made with the loaded key; returns null on failure
     */
    public String decrypt(String encryptedData)
        {
            String decryptedData = null;
            try {
                Cipher cipher = Cipher.getInstance(cryptAlgName);
                cipher.init(Cipher.DECRYPT_MODE, cryptKey);
                decryptedData = new String(cipher.doFinal(Base64.getDecoder().decode(encryptedData)));
            } catch (Exception e) {
                AppLogger.print("FileUtil.decrypt: " + e);
            }
            return decryptedData;
        }


    /**
     * generates a new DES key for encrypt and decrypt
     */
    public void loadKey()
        {
            try {
                cryptAlgName = "DES";
                keyGen = KeyGenerator.getInstance(cryptAlgName);
                cryptKey = keyGen.generateKey();
            } catch (NoSuchAlgorithmException e) {
                AppLogger.print("FileUtil.loadKey: " + e);
            }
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
            try {
                fOut.write(data);
            } finally {
                fOut.close();
            }
            // Logged only after the write and close have both completed.
            AppLogger.print("Transfer Out data wrote to : " + fileName);
        }


}//End of FileUtil
