/*
 * Wraps a list of hi entries, held in a field named settings.
 */
package com.dalrerel.sdk.model;

import java.util.ArrayList;

public class SecHiListResult extends BaseModel {
    public ArrayList<BongHiInfo> settings;
}
