/*
 * Times how long repeated hashing takes for several algorithms over the contents of each text
 * file, printing elapsed wall-clock milliseconds per algorithm. main registers the Bouncy Castle
 * provider, loads each file into one string through readTxtFile, then passes that string to
 * hashAlgorithm, ripeMD160 and sha3. Each of these hashes the same string N times and reports its
 * own total time.
 */
package testhash;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.Security;

import org.bouncycastle.crypto.digests.RIPEMD160Digest;
import org.bouncycastle.jcajce.provider.digest.SHA3;
import org.bouncycastle.jce.provider.BouncyCastleProvider;
import org.bouncycastle.util.encoders.Hex;

public class hash {
	
	/**
	 * Iteration count shared by all three timing methods, so every printed time is the total for N
	 * digests, not for one.
	 */
	public static int N=10000;
	
    public static void main(String[] args) {
    	System.out.println(System.getProperty("user.dir"));
        Security.addProvider(new BouncyCastleProvider());
        String[] files = new String[] {"1B.txt","1KB.txt","1MB.txt","30MB.txt"};
        for (String file : files) {
        	System.out.println(file);
        	System.out.println(System.getProperty("user.dir") + "/" + file);
        	// A relative path, resolved against the working directory printed above, so the files
        	// must sit there.
        	String data = readTxtFile("./" + file);      	
        	hashAlgorithm(data, "MD5");
        	hashAlgorithm(data, "SHA-1");
			hashAlgorithm(data, "SHA-224");
			hashAlgorithm(data, "SHA-256");
			hashAlgorithm(data, "SHA-384");
			hashAlgorithm(data, "SHA-512");
			ripeMD160(data);
			sha3(data, 224);
			sha3(data, 256);
			sha3(data, 384);
			sha3(data, 512);
		}
    }

    public static void hashAlgorithm(String data, String hashname){
		long startTime =System.currentTimeMillis();
		for (int i = 0; i < N; i++) {
			try {
				// The digest lookup and the UTF-8 encoding happen inside the loop, so each timing
				// includes their cost as well as the hashing.
				MessageDigest messageDigest = MessageDigest.getInstance(hashname);
				messageDigest.digest(data.getBytes("UTF-8"));
			} catch (NoSuchAlgorithmException e) {
				e.printStackTrace();
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
		}
		long endTime =System.currentTimeMillis();
		System.out.println("    " + hashname + ": " + (endTime - startTime) + "ms");
    }

	private static void ripeMD160(String m) {
		long startTime =System.currentTimeMillis();
		for (int i = 0; i < N; i++) {
			// Uses the platform default charset, unlike the UTF-8 encoding in the other two
			// methods.
			byte[] data = m.getBytes();
			RIPEMD160Digest ripemd160Digest = new RIPEMD160Digest();
			ripemd160Digest.update(data, 0, data.length);
			// Sized from the digest itself; for RIPEMD-160 this is 20 bytes.
			byte[] out = new byte[ripemd160Digest.getDigestSize()];
			ripemd160Digest.doFinal(out, 0);
		}
		long endTime =System.currentTimeMillis();
		System.out.println("    RIPEMD160: " + (endTime - startTime) + "ms");
	}
	
	private static void sha3(String data, int len) {
		long startTime =System.currentTimeMillis();
		for (int i = 0; i < N; i++) {
			try {
				// len is the output size in bits; main passes 224, 256, 384 and 512.
				SHA3.DigestSHA3 md = new SHA3.DigestSHA3(len);
				md.update(data.getBytes("UTF-8"));
				md.digest();
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}

		}
		long endTime =System.currentTimeMillis();
		System.out.println("    SHA3-" + len + ": " + (endTime - startTime) + "ms");
	}

	public static String readTxtFile(String fileName) {
		File file = new File(fileName);
		file.getName();
		file.getPath();
		StringBuilder result = new StringBuilder();
		try {

			BufferedReader br = new BufferedReader(new FileReader(file));

			String s = null;
			while((s = br.readLine()) != null){
				// The separator goes before each line, so a two-line file "a","b" yields
				// separator+"a"+separator+"b", and an empty file yields "".
				result.append(System.lineSeparator()+s);
			}
			br.close();
		}catch(IOException e){
			// Wrapped as unchecked, so a missing file ends main without hashing later files.
			throw new UncheckedIOException(e);
		}
		return result.toString();
	}
	
	private static void printArrayToHex(String hashname, byte[] data) {
		// Renders each byte as two lowercase hex digits.
		String result = Hex.toHexString(data);
		System.out.println(hashname + " result: " + result);
	}

}
