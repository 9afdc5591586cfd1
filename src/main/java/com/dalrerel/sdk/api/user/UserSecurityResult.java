/*
 * Typed ApiSecurityResult with a String payload; toString prints the inherited code, message and
 * data fields.
 */
package com.dalrerel.sdk.api.user;

import com.dalrerel.sdk.api.ApiSecurityResult;
import com.dalrerel.sdk.model.BaseModel;

public class UserSecurityResult extends ApiSecurityResult<String> {

    @Override
    public String toString() {
        return "BongResponse{" +
                "code = " + code +
                ", message = " + message +
                ", data = " + data +
                '}';
    }

    /**
     * Nested model with code, data and message strings; its toString prints code and message but
     * leaves data out.
     */
    public static class UserSecurity extends BaseModel {
        public String code;
        public String data;
        public String message;

        @Override
        public String toString() {
            return "UserResult{" +
                    "code='" + code + '\'' +
                    ", message=" + message +
                    '}';
        }
    }
}
