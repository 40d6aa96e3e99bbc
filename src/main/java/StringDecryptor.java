/**
 * Stand-in for the decoder of the program's hidden strings. It decodes nothing:
 * it returns each argument as it is given, so the hidden strings stay hidden.
 */
public class StringDecryptor {
	public static String decryptString(String hidden) {
		return hidden;
	}
}
