// Stand-in for the Sina Weibo SDK (sign-in is not rebuilt): the access token an authorisation yields.
package com.sina.weibo.sdk.a;

public class a_2 {
}
