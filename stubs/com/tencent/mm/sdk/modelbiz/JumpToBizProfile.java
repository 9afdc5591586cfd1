// Stand-in for the WeChat open SDK (not served as a jar): asks WeChat to open an official
// account's profile.
package com.tencent.mm.sdk.modelbiz;

import com.tencent.mm.sdk.modelbase.BaseReq;

public class JumpToBizProfile {

    public static class Req extends BaseReq {
        /** Original id of the official account. */
        public String toUserName;
        public int profileType;
        /** Extra data handed to the account, e.g. a QR ticket. */
        public String extMsg;

        @Override
        public String toString() {
            return "JumpToBizProfile.Req(" + toUserName + ", type " + profileType + ", " + extMsg + ")";
        }
    }
}
