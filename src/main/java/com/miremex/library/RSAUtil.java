package com.miremex.library;

import android.util.Base64;

import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

/**
 * RSA encryption of passwords with the server's public key: the result is the Base64 text of
 * the RSA/ECB/PKCS1Padding ciphertext of the UTF-8 bytes.
 */
public class RSAUtil {

	/** The server's public key, X.509 encoded. */
	private static final String PUBLIC_KEY = "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQDGF/kTRdNMBN5Ump1WmIIW2aAqmmuLCzdFzdXGxLy8ctrIHAvtSdKnn8crCTgQY33C63jPi3RBJdOMJ0dec0enu/F3DUrqARXug93VOhSPJASX9J4IjXT828ICJqr3ukCkvWatJrx+t/RU6OJ8kiJ62rUbmbIABiX3gd96cELulQIDAQAB";

	/**
	 * PKCS#1 v1.5 padding limits the input to the modulus size minus 11 bytes. Longer input makes
	 * doFinal fail.
	 */
	private static final String TRANSFORMATION = "RSA/ECB/PKCS1Padding";

	private static PublicKey publicKey;

	/**
	 * The key is decoded once and cached. The method is synchronized so concurrent first calls do
	 * not race on the field.
	 */
	private static synchronized PublicKey getPublicKey() throws Exception {
		if (publicKey == null) {
			byte[] keyBytes = Base64.decode(PUBLIC_KEY, Base64.DEFAULT);
			publicKey = KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(keyBytes));
		}
		return publicKey;
	}

	public static String encryptToString(String data) {
		try {
			Cipher cipher = Cipher.getInstance(TRANSFORMATION);
			cipher.init(Cipher.ENCRYPT_MODE, getPublicKey());
			// The padding is random, so the same password gives different output on each call.
			// Results cannot be compared with earlier ones.
			byte[] encrypted = cipher.doFinal(data.getBytes("UTF-8"));
			// NO_WRAP keeps the text on one line; DEFAULT would insert line breaks.
			return Base64.encodeToString(encrypted, Base64.NO_WRAP);
		} catch (Exception e) {
			// A null input surfaces as this unchecked exception too.
			throw new IllegalStateException("RSA encryption failed", e);
		}
	}

	public static String encryptPassword(String password) {
		return encryptToString(password);
	}
}
