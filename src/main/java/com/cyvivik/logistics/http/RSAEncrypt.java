/*
 * Encrypts strings with an embedded RSA public key and reverses data made with the matching
 * private key. Both methods parse the Base64 X.509 key again on every call, then run an
 * "RSA/ECB/PKCS1Padding" cipher. Errors never propagate: encryption returns "error" and decryption
 * returns null.
 */
package com.cyvivik.logistics.http;

import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

public class RSAEncrypt {
	private static final String ALGORITHM = "RSA";//加密算法  
	
	/**
	 * Base64 of an X.509 SubjectPublicKeyInfo structure, parsed by getPublicKeyFromX509.
	 */
	private static final String RSA_PUBLICE = "MIICIjANBgkqhkiG9w0BAQEFAAOCAg8AMIICCgKCAgEAvF5p84FCcNfAD9VmQ93IZa9XnyWtYmGor5CVA3MKr4+soQ1W1AxQ7WAS3xabalGKSpbHV4r/Vc+gLbUrUE1LnrTxQInq1BWgQkxlmSa4VJx5SYIfyTnSp73WkFWYYgtR7TP+4yelVeCmTCOh5xXOe30Rs67IX2wt1BSWOPNdg6TnddUpmnZ0so3mZ/kkUEIAkGlPVfHVZhzckuGB9suibf/PsJBVy34TqbLxRy1JWj4W08YeCcXnS9UD1wmKnh1v5OOLnc+AvhUz+hpfZ23B7PVrO519CMftXVgdeBD0CdA+dlllmrN7IGRVgxqgcO2pBXrCnkDEKtt5XTnxKtuF1IS0vzlNPGkcEherPkCxV+d/p0JMU/yBTHLkKr2oRPdqAfPnVOKW2k8tAoQPRkEVQ1janzntRC6V2sSmsqu1OWMW6GGlbopIvXwKGr31JRtUzbnrp0Pt8sIXMYTTFfJILi3A7OFm5gkVGJ+TGe0GbH63v2DsiN1k9W53wqbBbl3LWf1oOqmihaS1XLUvlOY4YUBz2QmH8snsjeGhdU+rMMfSmBxermjpWvICyOZm/aO9XETLCAm3n8/SGQ8F63sTaVijlwICmkPMr4qu5lctNJrVXmpDSjMVCLqi71qliBRu/7YwvAbOt+05ceWgjQurtgXCuuE3SMRGDF/scnE+jyMCAwEAAQ==";

    /**
     * 得到公钥  
     */  
    private static PublicKey getPublicKeyFromX509(String algorithm, String bysKey) throws NoSuchAlgorithmException, Exception {  
        // Invalid Base64 or key bytes throw here and are caught by the calling method.
        byte[] decodedKey = Base64.decode(bysKey, Base64.DEFAULT);  
        X509EncodedKeySpec x509 = new X509EncodedKeySpec(decodedKey);  
  
        KeyFactory keyFactory = KeyFactory.getInstance(algorithm);  
  
        return keyFactory.generatePublic(x509);  
    }  
  
    
    
    /** 
     * 公钥加密，失败时返回"error" 
     */  
    public static String encryptByPublic(String input) {  
    	try {
    		PublicKey pubkey = getPublicKeyFromX509(ALGORITHM, RSA_PUBLICE);  
    		// PKCS#1 v1.5 padding is randomized, so the same input gives different output on each
    		// call. Input longer than the modulus size minus 11 bytes makes doFinal throw.
    		Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
    		cipher.init(Cipher.ENCRYPT_MODE, pubkey);  
    		byte[] encrypted = cipher.doFinal(input.getBytes("UTF-8"));  
    		// Base64.DEFAULT wraps lines at 76 characters and ends with a newline, and these
    		// breaks stay in the joined "secret".
    		return new String(Base64.encode(encrypted, Base64.DEFAULT));  
		} catch (Exception e) {
			return "error";
		}
    }  
  
    
    /** 
     * 公钥解密，失败时返回null 
     */  
    public static String decryptByPublic(String input) {  
    	try {
    		PublicKey pubkey = getPublicKeyFromX509(ALGORITHM, RSA_PUBLICE);  
    		
    		Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");  
    		// With the public key this opens only blocks made with the private key, not the output
    		// of encryptByPublic.
    		cipher.init(Cipher.DECRYPT_MODE, pubkey);  
    		InputStream ins = new ByteArrayInputStream(Base64.decode(input,  
    				Base64.DEFAULT));  
    		ByteArrayOutputStream writer = new ByteArrayOutputStream();  
    		// 4096位密钥的rsa密文块为512字节，将需要解密的内容按512字节拆开解密  
    		byte[] buf = new byte[512];  
    		int bufl;  
    		// The stream returns full 512-byte blocks until the end, so 1024 bytes give two blocks
    		// and any shorter tail is copied into an exact-size array.
    		while ((bufl = ins.read(buf)) != -1) {  
    			byte[] block;  
    			if (buf.length == bufl) {  
    				block = buf;  
    			} else {  
    				block = new byte[bufl];  
    				for (int i = 0; i < bufl; i++) {  
    					block[i] = buf[i];  
    				}  
    			}  
    			writer.write(cipher.doFinal(block));  
    		}  
    		// Plaintext blocks are joined first and decoded once, so a UTF-8 character split
    		// across blocks stays intact.
    		return new String(writer.toByteArray(), "utf-8");  
		} catch (Exception e) {
			return null;
		}
    }  
}
