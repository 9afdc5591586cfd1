// Stand-in for the Umeng social SDK's log switch (obfuscated name com.umeng.socialize.utils.h):
// the app sets a to false at start; the share stand-ins log details only while it is true.
package com.umeng.socialize.utils;

public class h {
    public static boolean a = true;
}
