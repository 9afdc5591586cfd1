// Stand-in for the LiteSuits android-common value cipher (obfuscated, not served as a jar):
// optional encryption of the bytes of an object that the preferences helper (b.a_2) stores.
package com.litesuits.common.b.a;

public interface b_2 {
    /** Encrypts the serialized bytes before they are stored. */
    byte[] a(byte[] plain);

    /** Decrypts stored bytes back to the serialized form. */
    byte[] b(byte[] stored);
}
