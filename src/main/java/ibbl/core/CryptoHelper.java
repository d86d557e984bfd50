package ibbl.core;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.spec.InvalidKeySpecException;
import java.util.Base64;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.KeyGenerator;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

/**
 * Title:       CryptoHelper <br/>
 * <br/>
 * Description: Symmetric (DES) encryption/decryption of strings. <br/>
 * The key is either generated randomly or created from given key data. <br/>
 * Encrypted values are BASE64 encoded. <br/>
 */


public class CryptoHelper {

   //The singleton instance this class
   private static CryptoHelper instance = null;
   
   //The algorithm to use when creating keys
   private static final String ALGORITHM = "DES";
   
   //The mode to use when running the cipher
   private static final String MODE = "ECB";
   
   //The padding to use when running the cipher
   private static final String PADDING = "PKCS5Padding";
   
   //The block size of the given algorithm
   private static final int BLOCK_SIZE = 8;
   
   //The padding character to use when padding a message
   private static final byte SPACE = (byte)32;
   
   private static boolean keyStored;
   
   //The actual key that this class will use to encrypt/decrypt
   private SecretKey key;
   private Cipher cEncrypt;
   private Cipher cDecrypt;

 
 /**
  * 
  * @param keyData byte[]
  * @throws CryptographyException
  */
   public CryptoHelper(byte[] keyData) throws CryptographyException
   {
      
      //Initialize the key and ciphers
      key = createKey(keyData);
      try
      {
         cEncrypt = Cipher.getInstance(getCipherAlgorithm());
         cEncrypt.init(Cipher.ENCRYPT_MODE, key);
         cDecrypt = Cipher.getInstance(getCipherAlgorithm());
         cDecrypt.init(Cipher.DECRYPT_MODE, key);
         log("Initialization completed successfully.");
      }
      catch(NoSuchAlgorithmException nsae)
      {
         String errorMsg = "[CryptoHelper] Unable to initialize. Algorithm not found in provider list. Check the security.properties file in your JRE for the line 'security.provider.1=com.sun.crypto.provider.SunJCE'.";
         throw new CryptographyException(errorMsg);
      }
      catch(NoSuchPaddingException nspe)
      {
         String errorMsg = "[CryptoHelper] Unable to initialize. Padding ("+PADDING+") invalid with this algorithm.";
         throw new CryptographyException(errorMsg);
      }
      catch(InvalidKeyException ike)
      {
         String errorMsg = "[CryptoHelper] Unable to initialize.InvalidKeyException.";
         throw new CryptographyException(errorMsg);
      }
   }
   
   /**
    * Creates a helper with a newly generated key.
    * @throws CryptographyException
    */
   protected CryptoHelper() throws CryptographyException{
      this(createKey().getEncoded());
      
   }

   
   /**
    * 
    * @return CryptoHelper
    */
   public static CryptoHelper getInstance() throws CryptographyException
   {
      if(instance == null)
         instance = new CryptoHelper();
      
      return instance;
   }
  
   
  
   /**
    * Encrypt the given string 
    * Pad it with spaces if required to make it a multiple of the 
    * block size in length
    * Use Base64 to convert the byte array to a string
    * @param target String
    * @return String
    */
   public String encrypt(String target) throws CryptographyException
   {
      String errorMsg = "";
   
      try
      {
         byte[] input = target.getBytes();
         if(PADDING.equals("NoPadding"))
         {
            input = padByteArray(input, BLOCK_SIZE, SPACE);
         }
         byte[] encrypted = cEncrypt.doFinal(input);
         
         return Base64.getEncoder().encodeToString(encrypted);
      }
      catch(IllegalBlockSizeException ibse)
      {
         errorMsg = "[CryptoHelper.encrypt()] Error occured encrypting message. Type was IllegalBlockSizeException.";
      }
      catch(BadPaddingException bpe)
      {
         errorMsg = "[CryptoHelper.encrypt()] Error occured encrypting message. Type was BadPaddingException.";
      }

      throw new CryptographyException(errorMsg);
   }
   
   /**
    * Decode the BASE64 string and decrypt it.
    * 
    * @param target String
    * @return String
    */
   public String decrypt(String target) throws CryptographyException
   {
      String errorMsg = "";
      try
      {
         byte[] input = Base64.getDecoder().decode(target);
         byte[] output = cDecrypt.doFinal(input);
         return new String(output);
      }
      catch(IllegalBlockSizeException ibse)
      {
         errorMsg = "[CryptoHelper.decrypt()] Error occured decrypting message. Type was IllegalBlockSizeException.";
      }
      catch(BadPaddingException bpe)
      {
         errorMsg = "[CryptoHelper.decrypt()] Error occured decrypting message. Type was BadPaddingException.";
      }   
      catch(IllegalArgumentException iae)
      {
         errorMsg = "[CryptoHelper.decrypt()] Error occured decrypting message. Type was IllegalArgumentException.";
      }   
      throw new CryptographyException(errorMsg);
   }
   

   /**
    * Returns a string used to tell the class what algorithm
    * we are using, what mode, and what padding scheme.
    * Format:
    * Transformation of the form: "algorithm/mode/padding" or "algorithm" 
    * Example: DES/CBC/PKCS5Padding DES/CBC/NoPadding
    * @return String
    */
   private String getCipherAlgorithm()
   {
	   return "DES/ECB/PKCS5Padding";
   }

   /**
    * Pads a byte array of arbitrary length
    * to make it a multiple of the block size
    * @param input byte[]
    * @param block_size int
    * @param padder byte
    * @return byte[]
    */
   private byte[] padByteArray(byte[] input, int block_size, byte padder)
   {
      //If our byte array is an exact multiple of the block size
      //then no padding is necessary 
      if( (input.length % block_size) == 0)
         return input;
      
      //Figure out length of new padded byte array
      int result = (input.length/block_size + 1)*block_size;

      byte[] padded = new byte[result];
      
      //Initialize array to the padding character
      for(int i=0; i < padded.length; i++)
      {
         padded[i] = padder;
      }
         
      //Place original values into new padded array
      for(int i=0; i < input.length; i++)
      {
         padded[i] = input[i];
      }
      
      return padded;
      
   }

/**
  * Create a random SecretKey to use with our Cipher
  * using KeyGenerator.
  * @return SecretKey
  */
   private static SecretKey createKey() throws CryptographyException
   {
      try
      {
         KeyGenerator gen = KeyGenerator.getInstance(ALGORITHM);
         return gen.generateKey();
      }
      catch(NoSuchAlgorithmException nsae)
      {
         String errorMsg = "[CryptoHelper] Unable to create key. NoSuchAlgorithmException.";
         throw new CryptographyException(errorMsg);
      }
   }
   
 /**
  * Create a DES SecretKey from the given key data.
  * @param keyData byte[]
  * @return SecretKey
  */
   private static SecretKey createKey(byte[] keyData) throws CryptographyException
   {
      String errorMsg;
      try{
         DESKeySpec desKeySpec = new DESKeySpec(keyData);
         SecretKeyFactory keyFactory = SecretKeyFactory.getInstance(ALGORITHM);
         return keyFactory.generateSecret(desKeySpec);
      }
      catch(NoSuchAlgorithmException nsae)
      {
         errorMsg = "[CryptoHelper] Unable to create key. NoSuchAlgorithmException.";
      }
      catch(InvalidKeySpecException ikse)
      {
         errorMsg = "[CryptoHelper] Unable to create key. InvalidKeySpecException.";
      }
      catch(InvalidKeyException ike)
      {
         errorMsg = "[CryptoHelper] Unable to create key. InvalidKeyException.";
      }

      throw new CryptographyException(errorMsg);
      
   }
   
 /**
  * 
  * @param seed String
  * @return byte[]
  * @throws CryptographyException
  */
   public static byte[] createKeyData(String seed) throws CryptographyException
   {
      return createKey(seed.getBytes()).getEncoded();
   }  
   
   /**
    * Does nothing.
    * @param data byte[]
    */
    private static void writeToFile(byte[] data) throws IOException
    {
    }

    /**
     * Returns an empty byte array.
     * @return byte[]
     */
    private static byte[] readFromFile() throws IOException
    {
       String fileData = "";

       return fileData.getBytes();
    }

   /**
    * Test two cases, one with a generated key and one with a key from a seed
    * @param args String[]
    */
   public static void main (String args[])
   {
      try
      {
         CryptoHelper generatedKeyHelper = new CryptoHelper();
         
         byte key[] = createKeyData("Jane Sample");
         CryptoHelper seededKeyHelper = new CryptoHelper(key);
         seededKeyHelper.encodeDecodeTest();
      }
      catch (CryptographyException ce) 
      {
         ce.printStackTrace();
      }
   }
   
   /**
    * Encrypts and decrypts a sample string.
    * 
    * @throws CryptographyException
    */
   private void encodeDecodeTest() throws CryptographyException
   {
      String target = "Jane Sample203.0.113.215550100000";
      String result = encrypt(target);
      
      log ("Encrypted string is: "+result);
      result = decrypt(result);
      log ("Decrypted string is: "+result);
   }
   
   /**
    * 
    * @param s String
    */
   private static void log(String s)
   {
      System.out.println("[CryptoHelper]: " + s);
   }   
   
}
