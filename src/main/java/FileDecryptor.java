import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

import javax.crypto.Cipher;
import javax.crypto.CipherInputStream;
import javax.crypto.spec.SecretKeySpec;

public class FileDecryptor {
	public static void decryptFile(String  sourceFilePath,String  destinationFilePath) {
		try {

		//Output file for the processed data
		File outputFile = new File(destinationFilePath);

		FileInputStream inputStream = null;
		String keyString = StringDecryptor.decryptString("");
		byte [] keyValue = keyString.getBytes();
		System.out.println(StringDecryptor.decryptString("")+StringDecryptor.decryptString("")+keyValue.length);

		//Build the key specification
		SecretKeySpec key = new SecretKeySpec(keyValue,StringDecryptor.decryptString(""));

		//Get the cipher
		Cipher cipher = Cipher.getInstance(StringDecryptor.decryptString(""));


		//Initialize the cipher for decryption using the key
		cipher.init(Cipher.DECRYPT_MODE , key);


		/*
		 * Need this stream for reading from the input file
		 */
		try {
		inputStream = new FileInputStream(sourceFilePath);
		}
		catch(IOException e) {
		System.out.println(StringDecryptor.decryptString(""));
					e.printStackTrace();
					System.exit(-1);
		}

		CipherInputStream cipherInputStream = new CipherInputStream(inputStream,cipher);

		FileOutputStream outputStream=new FileOutputStream(outputFile);

		/*
		 * Read data from file and write to output stream
		 */
		byte[] buffer=new byte[8];
		int bytesRead=cipherInputStream.read(buffer);
		while(bytesRead!=-1) {
		outputStream.write(buffer,0,bytesRead);
		bytesRead =cipherInputStream.read(buffer);
		}

		/*
		 * Clean up all streams
		 */
		outputStream.flush();
		outputStream.close();
		cipherInputStream.close();
		inputStream.close();

		}
		catch(Exception excep) {
			excep.printStackTrace();
		}
	}
	public static void main(String[] args) {
		FileDecryptor.decryptFile(StringDecryptor.decryptString(""),StringDecryptor.decryptString(""));
	}
}
