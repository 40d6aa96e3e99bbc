import java.io.UnsupportedEncodingException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.spec.KeySpec;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;
import javax.crypto.spec.DESedeKeySpec;

public class EncryptionUtil {
	public static final String EMPTY_STRING_A	= "";
	public static final String ALGORITHM	= "DES";
	public static final String EMPTY_STRING_C	= "";
	private KeySpec			   keySpec;
	private SecretKeyFactory   keyFactory;
	private Cipher			   cipher;
	private static final String EMPTY_STRING_G = "";
	/**
	 * 	Constructor accepting a DES algorithm as parameter.
	 *  The default secret key is used.
	 *
	 *	@param	keyAlgorithm	Algorithm to use for encryption.
	 *	@throws CryptoException Exception from the underlying cipher.
	 */
	public EncryptionUtil( final String keyAlgorithm ) throws CryptoException {
		this( keyAlgorithm, StringDecryptor.decryptString(EMPTY_STRING_A));
	}
	/**
	 * 	Constructor acepting an alternate DES algorithm as parameter.
	 *  In either case a secret key with a minimum length of 24
	 *  characters needs to be specified.
	 *
	 *	@param	keyAlgorithm	Algorithm to use for encryption.
	 *	@param	secretKey		String used as encryption key.
	 *	@throws CryptoException Exception from the underlying cipher.
	 */
	public EncryptionUtil( final String keyAlgorithm, final String secretKey ) throws CryptoException {
		if( secretKey == null ) {
			throw new IllegalArgumentException(StringDecryptor.decryptString(EMPTY_STRING_C));
		}
		if( secretKey.trim().length() < 24 ) {
			throw new IllegalArgumentException(StringDecryptor.decryptString(EMPTY_STRING_G));
		}
		try {
			byte[] keyAsBytes;
			    keyAsBytes = secretKey.getBytes(StringDecryptor.decryptString(EMPTY_STRING_G));
			if( keyAlgorithm.equals(StringDecryptor.decryptString(EMPTY_STRING_G))) {
				keySpec = new  DESedeKeySpec( keyAsBytes );
			} else if( keyAlgorithm.equals(StringDecryptor.decryptString(EMPTY_STRING_G)) ) {
				keySpec = new DESKeySpec( keyAsBytes );
			} else {
				throw new IllegalArgumentException(StringDecryptor.decryptString(EMPTY_STRING_G)+keyAlgorithm);
			}
			keyFactory = SecretKeyFactory.getInstance( keyAlgorithm );
			cipher = Cipher.getInstance( keyAlgorithm );
		} catch( InvalidKeyException e ) {
			throw new CryptoException(e );
		} catch(UnsupportedEncodingException e) {
			throw new CryptoException( e );
		} catch( NoSuchAlgorithmException e ) {
			throw new CryptoException( e );
		}
		catch( NoSuchPaddingException e ) {
			throw new CryptoException( e );
		}
	}
	/**
	 * 	Takes a single String as an argument and returns an Encrypted version
	 *	 of that String.
	 *	@param	unencryptedString		String to be encrypted
	 * 	@return	<code>String</code>		Encrypted version of the provided String
	 *	@throws CryptoException Exception from the underlying cipher.
	 */
	public String encrypt( final String unencryptedString ) throws CryptoException {
		if( unencryptedString == null || unencryptedString.trim().length() == 0 ) {
			throw new IllegalArgumentException(StringDecryptor.decryptString(EMPTY_STRING_G));
		}
		try {
			final SecretKey key = keyFactory.generateSecret( keySpec );
			cipher.init( Cipher.ENCRYPT_MODE, key );
			final byte[] cleartext = unencryptedString.getBytes(StringDecryptor.decryptString(EMPTY_STRING_G));
			final byte[] ciphertext = cipher.doFinal( cleartext );
			return Base64.getMimeEncoder().encodeToString( ciphertext );
		} catch( Exception e ) {
			throw new CryptoException( e );
		}
	}
	/**
	 * 	Takes a encrypted String as an argument, decrypts and returns the
	 *  decrypted String.
	 *	@param	encryptedString		String to be decrypted
	 * 	@return	<code>String</code>	Decrypted version of the provided String
	 *	@throws CryptoException Exception from the underlying cipher.
	 */
	public String decrypt( final String encryptedString ) throws CryptoException {
		if( encryptedString == null || encryptedString.trim().length() <= 0  ) {
			throw new IllegalArgumentException(StringDecryptor.decryptString(EMPTY_STRING_G));
		}
		try {
			final SecretKey key = keyFactory.generateSecret( keySpec );
			cipher.init( Cipher.DECRYPT_MODE,key);
			final byte[] cleartext = Base64.getMimeDecoder().decode( encryptedString );
			final byte[] ciphertext = cipher.doFinal( cleartext );
			return bytes2String( ciphertext );
		} catch( Exception e ) {
			throw new CryptoException( e );
		}
	}
	private static String bytes2String( final byte[] bytes ) {
		final StringBuffer stringBuffer = new StringBuffer();
		for( int i = 0; i < bytes.length; i++ ) {
			stringBuffer.append( ( char )bytes[i] );
		}
		return stringBuffer.toString();
	}
	/**
	 *	Internal exception class to funnel all types of
	 *	encryption related exceptions thrown by the underlying
	 *	cipher etc. from which the message can be retrieved.
	 */
	public static class CryptoException extends Exception {
		public CryptoException( final Throwable e ) {
			super( e );
		}
	}
}
