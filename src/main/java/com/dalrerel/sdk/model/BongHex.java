package com.dalrerel.sdk.model;

/**
 * The key material BongHexCodec.fetchHex decodes from BongSdk.getEncodedHex(): the RSA public key
 * (hex of its encoded form) and the salt appended to request signatures (BongSdk.ccc()).
 */
public class BongHex extends BaseModel {
    private static final long serialVersionUID = -3102772016215546711L;

    public String publicKey;
    public String signKey;

    @Override
    public String toString() {
        return "BongHex{publicKey='" + publicKey + "', signKey='" + signKey + "'}";
    }
}
