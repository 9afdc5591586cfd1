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

import org.a.a.ar;
import org.a.a.ba;
import org.a.a.bd;
import org.a.a.be;
import org.a.a.bf;
import org.a.a.g.l;
import org.a.a.k.f;
import org.a.a.k.m;
import org.a.a.k.s;
import org.a.a.l.ab;
import org.a.a.l.ad;
import org.a.a.l.af;
import org.a.a.l.aj;
import org.a.a.l_2;
import org.a.a.r;
import org.a.b.f.d_2;
import org.a.b.f.e_2;
import org.a.b.f.g;
import org.a.b.f.h;
import org.a.b.f.i;
import org.a.b.f.k;
import org.a.b.f.n;
import org.a.b.f.q;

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
            m publicKeyInfo = m.a(l_2.a(publicKey.getEncoded()));
            org.a.b.f.a_2 akp;
            org.a.a.k.a_2 algId = publicKeyInfo.a;
            if (algId.a.equals(l.d) || algId.a.equals(s.l)) {
                org.a.a.k.l     pub = new org.a.a.k.l((r)publicKeyInfo.e());

                akp = new q(pub.a, pub.b);
            } else if (algId.a.equals(aj.af)) {
                bd derKey = publicKeyInfo.e();
                org.a.a.l.b_2 dhKey;
                // The key body may already be the parsed type or a raw ba that is wrapped here.
                // Anything else is rejected with IllegalArgumentException, which the outer catch
                // turns into null.
                if (derKey != null && !((Object) derKey instanceof org.a.a.l.b_2)) {
                    if (!(derKey instanceof ba)) {
                        throw new IllegalArgumentException("Invalid DHPublicKey: " + derKey.getClass().getName());
                    }
                    dhKey = new org.a.a.l.b_2((ba) derKey);
                } else {
                    dhKey = (org.a.a.l.b_2) (Object) derKey;
                }
                BigInteger y = dhKey.a.e();
                ar derParams = publicKeyInfo.a.b;
                org.a.a.l.a_2 params;
                if (derParams != null && !(derParams instanceof org.a.a.l.a_2)) {
                    if (!(derParams instanceof r)) {
                        throw new IllegalArgumentException("Invalid DHDomainParameters: " + derParams.getClass().getName());
                    }
                    params = new org.a.a.l.a_2((r) derParams);
                } else {
                    params = (org.a.a.l.a_2) derParams;
                }
                // The optional fields d and e pass through as null when they are absent.
                d_2 pub = new d_2(y,
                        new org.a.b.f.c_2(params.a.e(), params.b.e(), params.c.e(), params.d == null ? null : params.d.e(),
                                params.e != null ? new e_2(params.e.a.e(), params.e.b.e().intValue()) : null));

                akp = pub;
            } else if (algId.a.equals(l.s)) {
                org.a.a.g.c_2 params = new org.a.a.g.c_2((r)publicKeyInfo.a.b);
                ba derY = (ba)publicKeyInfo.e();


                BigInteger bitStrength = params.e();

                // A missing bit strength becomes 0.
                int l = bitStrength == null ? 0 : bitStrength.intValue();

                org.a.b.f.c_2 elParams = new org.a.b.f.c_2(params.a.f(), params.b.f(), l);
                d_2 pub = new d_2(derY.e(), elParams);
                akp = pub;
            } else if (algId.a.equals(org.a.a.f.b_2.l)) {
                org.a.a.f.a_2 params = new org.a.a.f.a_2((r)publicKeyInfo.a.b);
                ba derY = (ba)publicKeyInfo.e();
                n pub = new n(derY.e(), new org.a.b.f.m(params.a.f(),
                        params.b.f()));
                akp = pub;
            } else if (algId.a.equals(aj.Y) || algId.a.equals(org.a.a.f.b_2.j)) {

                ba derY = (ba)publicKeyInfo.e();
                ar params = publicKeyInfo.a.b;
                g dsaParams = null;

                // Without parameters, dsaParams stays null and the key is built from the value
                // alone.
                if (params != null) {
                    bd derParams = params.c();
                    f dsaP;
                    if (derParams != null && !((Object) derParams instanceof f)) {
                        if (!(derParams instanceof r)) {
                            throw new IllegalArgumentException("Invalid DSAParameter: " + derParams.getClass().getName());
                        }
                        dsaP = new f((r) derParams);
                    } else {
                        dsaP = (f) (Object) derParams;
                    }
                    dsaParams = new g(dsaP.a.f(), dsaP.b.f(), dsaP.c.f());
                }
                akp = new h(derY.e(), dsaParams);

            } else if (algId.a.equals(aj.o)) {
                ab piv = new ab((bd)publicKeyInfo.a.b);
                i spec;
                if (piv.a instanceof be) {
                    be curveId = (be) piv.a;
                    // look the named curve up in each known curve table in turn
                    ad curve = org.a.a.l.d_2.a(curveId);
                    // The first table that knows the curve wins, so the order of these lookups
                    // decides which definition is used for an id found in more than one table.
                    if (curve == null) {
                        curve = org.a.a.h.b_2.a(curveId);
                        if (curve == null) {
                            curve = org.a.a.e.a_2.a(curveId);
                            if (curve == null) {
                                curve = org.a.a.i.a_2.a(curveId);
                            }
                        }
                    }
                    spec = new i(curve.a, curve.b, curve.c, curve.e(), curve.d);
                } else {
                    // Curves given inline rather than by name are parsed from the sequence
                    // directly.
                    ad curve = new ad((r) piv.a);
                    spec = new i(curve.a, curve.b, curve.c, curve.e(), curve.d);
                }
                byte[] dBytes = publicKeyInfo.b.e();
                bf key = new bf(dBytes);
                af pubSpec = new af(spec.a, key);

                akp = new k(pubSpec.a, spec);

            } else {
                throw new RuntimeException("algorithm identifier in key not recognised");
            }


            // The sha1 object is wrapped by dig, and dig must be initialised with the key through
            // a(true, akp) before any data is passed.
            org.a.b.c.b_2              sha1 = new org.a.b.c.b_2();
            org.a.b.a_2            dig = new org.a.b.b.a_2(sha1);

            dig.a(true, akp);

            // getBytes() uses the platform default charset, which is UTF-8 on Android.
            byte[] b = plainText.getBytes();
            temp = dig.a(b, 0, b.length);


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
        Security.addProvider(new org.a.c.a.a_2());
        org.a.e.c_2 pemReader = new org.a.e.c_2(new StringReader(publicKey));
        RSAPublicKey pk;
        try {
            // Only the first line is examined. If it is not a BEGIN line, o stays null and null is
            // returned.
            String line = pemReader.readLine();
            org.a.f.b.a.b_2 pemObject = null;
            // the object type sits between "-----BEGIN " and the next '-'
            if (line != null && line.startsWith("-----BEGIN ")) {
                // 11 is the length of "-----BEGIN ". For example, "-----BEGIN PUBLIC KEY-----"
                // gives header "PUBLIC KEY-----" and headerType "PUBLIC KEY".
                String header = line.substring(11);
                int index = header.indexOf('-');
                String headerType = header.substring(0, index);
                if (index > 0) {
                    pemObject = pemReader.a(headerType);
                }
            }
            Object o = null;
            if (pemObject != null) {
                String type = pemObject.a;
                // A type with no registered parser raises IOException, which is caught below and
                // gives null.
                if (!pemReader.a.containsKey(type)) {
                    throw new IOException("unrecognised object: " + type);
                }
                o = ((org.a.f.b.a.c_2) pemReader.a.get(type)).a(pemObject);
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
