/*
 * Payload model with a single file string; toString wraps it in quotes, so null prints as 'null'.
 */
package com.dalrerel.sdk.api.firm;

import com.dalrerel.sdk.model.BaseModel;

public class SecFirmWare extends BaseModel {
    public String file;

    @Override
    public String toString() {
        return "SoftWare{" +
                "file='" + file + '\'' +
                '}';
    }
}
