/*
 * Checks that text encrypted with a key made from a seed decrypts with a second key made from the
 * same seed. It also checks that decrypting malformed input raises CryptographyException.
 */
package ibbl.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import org.junit.Test;

public class CryptoHelperTest {

    @Test
    public void aKeyFromASeedDecryptsWhatItEncrypted() throws Exception {
        CryptoHelper helper = new CryptoHelper(CryptoHelper.createKeyData("Jane Sample"));

        String encrypted = helper.encrypt("account 1234");

        assertNotEquals("account 1234", encrypted);
        assertEquals("account 1234", new CryptoHelper(CryptoHelper.createKeyData("Jane Sample")).decrypt(encrypted));
    }

    @Test(expected = CryptographyException.class)
    public void malformedInputToDecryptThrows() throws Exception {
        CryptoHelper.getInstance().decrypt("not base64 !");
    }
}
