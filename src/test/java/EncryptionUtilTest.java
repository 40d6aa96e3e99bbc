/*
 * Checks only the key rules of the EncryptionUtil constructor: the tests expect a null key and a
 * too-short key to be refused with IllegalArgumentException, and a 24-character key to get past
 * them.
 */
import static org.junit.Assert.fail;

import org.junit.Test;

public class EncryptionUtilTest {
	@Test(expected = IllegalArgumentException.class)
	public void refusesNullKey() throws Exception {
		new EncryptionUtil("DESede", null);
	}

	@Test(expected = IllegalArgumentException.class)
	public void refusesKeyShorterThan24CharactersOnceTrimmed() throws Exception {
		// There are twenty-three characters between the spaces, so trimming leaves the key one
		// short of 24.
		new EncryptionUtil("DESede", "  0123456789abcdefghijklm  ");
	}

	@Test
	public void keyOf24CharactersPassesTheKeyRules() {
		try {
			new EncryptionUtil("DESede", "0123456789abcdefghijklmn");
		} catch (IllegalArgumentException e) {
			fail("a 24-character key was refused by the key rules");
		} catch (EncryptionUtil.CryptoException e) {
			// past the key rules: the hidden charset and algorithm names are empty here
		}
	}
}
