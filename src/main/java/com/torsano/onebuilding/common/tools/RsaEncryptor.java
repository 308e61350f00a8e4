package com.torsano.onebuilding.common.tools;

import android.util.Base64;

import com.torsano.onebuilding.App;
import com.torsano.onebuilding.R;

import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

/**
 * Encrypts the pay password for the pay server with its RSA public key (the pay_rsa_public_key
 * setting, X.509 in Base64): RSA/ECB/PKCS1Padding, the result in Base64.
 */
public class RsaEncryptor {

    public static String encrypt(String text) throws Exception {
        // The key is decoded and parsed again on every call.
        byte[] key = Base64.decode(App.getContext2().getString(R.string.pay_rsa_public_key), Base64.DEFAULT);
        PublicKey publicKey = KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(key));
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(Cipher.ENCRYPT_MODE, publicKey);
        // PKCS1 padding limits the input to the key size in bytes minus 11, e.g. 245 bytes of
        // UTF-8 for a 2048-bit key; NO_WRAP keeps the Base64 on a single line.
        return Base64.encodeToString(cipher.doFinal(text.getBytes("UTF-8")), Base64.NO_WRAP);
    }
}
