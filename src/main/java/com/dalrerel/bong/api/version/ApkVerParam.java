/*
 * Carries one public target string, set by the constructor, on top of the ValidParams base.
 */
package com.dalrerel.bong.api.version;

import com.dalrerel.bong.api.user.ValidParams;

public class ApkVerParam extends ValidParams
{
    public String target;

    public ApkVerParam(String target)
    {
        this.target = target;
    }
}
