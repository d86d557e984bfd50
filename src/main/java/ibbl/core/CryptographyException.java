package ibbl.core;

/**
 * <p>Title: CryptographyException.java</p> 
 * <p>Description: CryptographyException.</p>  
 */
public class CryptographyException extends Exception{

 /**
 * @param errorMsg String
 */
public CryptographyException(String errorMsg)
   {
      super(errorMsg);
   }
}
