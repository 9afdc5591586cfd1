/*
 * Encrypts and decrypts text with a password taken from the AK string, using one shared JNCryptor
 * AES-256 cipher.
 */
package com.dalrerel.sdk.codec;

import com.litesuits.common.d.f;

import org.cryptonode.jncryptor.AES256JNCryptor;
import org.cryptonode.jncryptor.CryptorException;
import org.cryptonode.jncryptor.JNCryptor;

/**
 * data crypto codec
 *
 */
public final class CryptoUtil {

    public static int keySize = 100;
    /**
     * keySize is read only once, when the class loads, so later changes to it do not affect this
     * cipher. Both ends must use the same value.
     */
    public static JNCryptor cipher = new AES256JNCryptor(keySize);


    public static String encrypt(String data, String ak) throws CryptorException {
        return f.b(cipher.encryptData(data.getBytes(), ak.toCharArray()));
    }

    public static String decrypt(String data, String ak) throws CryptorException {
        return new String(cipher.decryptData(f.a(data.toCharArray()), ak.toCharArray()));

    }

}
