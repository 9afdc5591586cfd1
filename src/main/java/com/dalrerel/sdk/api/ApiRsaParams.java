/*
 * Request parameter holder with data, sign, token and dataRSA strings; each constructor fills a
 * different subset and leaves the rest null.
 */
package com.dalrerel.sdk.api;

public class ApiRsaParams extends ApiParams {
    public String token;
    public String data;
    public String sign;
    public String dataRSA;

    public ApiRsaParams(String sign, String data) {
        this.data = data;
        this.sign = sign;
    }

    public ApiRsaParams(String sign, String data, String token) {
        this.data = data;
        this.sign = sign;
        this.token = token;
    }

    /**
     * Sets data and token only, so sign and dataRSA stay null. The arguments here go data then
     * token, while the other constructors take sign first.
     */
    public ApiRsaParams(String data, String token, int v) {
        this.data = data;
        this.token = token;
    }

    public ApiRsaParams(String sign, String data, String token, String dataRSA) {
        this.data = data;
        this.sign = sign;
        this.token = token;
        this.dataRSA = dataRSA;
    }

    /**
     * Puts each field on its own line, with a trailing space after sign and token; null fields
     * print as "null".
     */
    @Override
    public String toString() {
        return "ApiRsaParams " +
                "data:" + data + '\n' +
                "sign:" + sign + ' ' + '\n' +
                "token:" + token + ' ' + '\n' +
                "dataRSA:" + dataRSA;
    }
}
