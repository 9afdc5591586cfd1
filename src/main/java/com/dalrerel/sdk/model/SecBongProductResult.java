/*
 * Wraps the list of bong products returned in one response.
 */
package com.dalrerel.sdk.model;

import java.util.ArrayList;

public class SecBongProductResult extends BaseModel {
    public ArrayList<BongProductInfo> products;
}
