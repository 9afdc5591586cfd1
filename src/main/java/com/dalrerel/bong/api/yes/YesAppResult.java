/*
 * Extends ApiBaseResult with a data list of YesApp entries. Its toString prints the list, or
 * "null" when the list is unset.
 */
package com.dalrerel.bong.api.yes;

import com.dalrerel.bong.api.ApiBaseResult;

import java.util.ArrayList;

public class YesAppResult extends ApiBaseResult
{
    public ArrayList<YesApp> data;

    @Override
    public String toString()
    {
        return "YesAppResult{" +
                "data=" + data +
                '}';
    }
}
