// Stand-in for the Tencent QQ SDK: the listener under the obfuscated name an old copy of the app
// uses (class "b" of com.tencent.tauth, renamed b_2 by the decompiler); it is IUiListener.
package com.tencent.tauth;

public interface b_2 extends IUiListener {
}
