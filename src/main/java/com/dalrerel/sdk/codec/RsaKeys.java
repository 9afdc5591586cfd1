package com.dalrerel.sdk.codec;

import android.util.Base64;

import java.io.IOException;
import java.io.StringReader;
import java.io.UnsupportedEncodingException;
import java.math.BigInteger;
import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.security.Security;
import java.security.interfaces.RSAPublicKey;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.X509EncodedKeySpec;

import org.bouncycastle.crypto.AsymmetricBlockCipher;
import org.bouncycastle.crypto.encodings.PKCS1Encoding;
import org.bouncycastle.crypto.engines.RSAEngine;
import org.bouncycastle.crypto.params.AsymmetricKeyParameter;
import org.bouncycastle.crypto.util.PublicKeyFactory;
import org.bouncycastle.util.io.pem.PemObject;
import org.bouncycastle.util.io.pem.PemReader;

/**
 * my key manager
 *
 */

public final class RsaKeys {


    /**
     * Failures are printed and swallowed: with no RSA KeyFactory or an invalid key spec, this
     * returns null. Malformed Base64 makes Base64.decode throw IllegalArgumentException, which is
     * not caught here.
     */
    public static PublicKey decodePublicKey(String publicKeyString) throws UnsupportedEncodingException {

        byte[] publicKeyBytes = new byte[]{};
        try {
            publicKeyBytes = Base64.decode(publicKeyString.getBytes("utf-8"), Base64.DEFAULT);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        X509EncodedKeySpec x509KeySpec = new X509EncodedKeySpec(publicKeyBytes);
        KeyFactory keyFactory = null;
        try {
            keyFactory = KeyFactory.getInstance("RSA");
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        PublicKey publicKey = null;
        try {
            publicKey = keyFactory != null ? keyFactory.generatePublic(x509KeySpec) : null;
        } catch (InvalidKeySpecException e) {
            e.printStackTrace();
        }
        return publicKey;
    }

    /**
     * Re-reads the key's encoded form and builds the parameter object that matches its algorithm
     * identifier. An unrecognised identifier, a bad cast or any other failure is logged and
     * returns null, so callers must accept a null result.
     */
    public static byte[] encryptWithPublicKey(PublicKey publicKey, String plainText) {

        byte[] temp = null;
        try {
            // PublicKeyFactory reads the key's encoded form and builds the parameters that match
            // its algorithm identifier (RSA, DH, ElGamal, DSA, EC); an unknown one throws.
            AsymmetricKeyParameter akp = PublicKeyFactory.createKey(publicKey.getEncoded());

            // RSA with PKCS#1 v1.5 padding; the cipher must be initialised with the key through
            // init(true, akp) before any data is passed.
            AsymmetricBlockCipher cipher = new PKCS1Encoding(new RSAEngine());

            cipher.init(true, akp);

            // getBytes() uses the platform default charset, which is UTF-8 on Android.
            byte[] b = plainText.getBytes();
            temp = cipher.processBlock(b, 0, b.length);


        } catch (Exception e) {
            // Every branch ends here on failure, so this method never throws; it returns null
            // instead.
            com.litesuits.android.b.a_2.a(e.toString());
            temp = null;
        }
        return temp;
    }

    public static PublicKey readPemPublicKey(String publicKey){
        // This runs on every call. Security.addProvider adds nothing and returns -1 when a
        // provider with the same name is already installed.
        Security.addProvider(new org.bouncycastle.jce.provider.BouncyCastleProvider());
        PemReader pemReader = new PemReader(new StringReader(publicKey));
        RSAPublicKey pk;
        try {
            // Only the first line is examined. If it is not a BEGIN line, o stays null and null is
            // returned.
            String line = pemReader.readLine();
            PemObject pemObject = null;
            // the object type sits between "-----BEGIN " and the next '-'
            if (line != null && line.startsWith("-----BEGIN ")) {
                // 11 is the length of "-----BEGIN ". For example, "-----BEGIN PUBLIC KEY-----"
                // gives header "PUBLIC KEY-----" and headerType "PUBLIC KEY".
                String header = line.substring(11);
                int index = header.indexOf('-');
                String headerType = index >= 0 ? header.substring(0, index) : header;
                if (index > 0) {
                    // PemReader reads the object from its BEGIN line through the matching END line.
                    pemObject = new PemReader(new StringReader(publicKey)).readPemObject();
                }
            }
            Object o = null;
            if (pemObject != null) {
                String type = pemObject.getType();
                // Only the two public key types are parsed: any other type raises IOException,
                // which is caught below and gives null.
                if (!type.equals("PUBLIC KEY") && !type.equals("RSA PUBLIC KEY")) {
                    throw new IOException("unrecognised object: " + type);
                }
                byte[] content = pemObject.getContent();
                java.security.spec.KeySpec spec = new X509EncodedKeySpec(content);
                if (type.equals("RSA PUBLIC KEY")) {
                    org.bouncycastle.asn1.pkcs.RSAPublicKey rsa = org.bouncycastle.asn1.pkcs.RSAPublicKey.getInstance(content);
                    spec = new java.security.spec.RSAPublicKeySpec(rsa.getModulus(), rsa.getPublicExponent());
                }
                try {
                    o = KeyFactory.getInstance("RSA").generatePublic(spec);
                } catch (java.security.GeneralSecurityException e) {
                    throw new IOException(e);
                }
            }
            // An object that is not an RSAPublicKey throws ClassCastException, which the
            // IOException catch does not handle.
            pk = (RSAPublicKey) o;
        } catch (IOException e) {
            e.printStackTrace();
            pk = null;
        }
        return pk;
    }
}
