// Stand-in for the Nordic Android-DFU-Library (pre-2.x, obfuscated; not served as a jar): the DFU
// initiator, which holds the values that go into the intent that starts DfuBaseService.
package no.nordicsemi.android.dfu;

import android.net.Uri;

public class g {

    /** Device address. */
    public final String a;
    /** Device name. */
    public String b;
    /** True turns the progress notification off. */
    public boolean c;
    /** Firmware file as a content URI, a path or a raw resource id. */
    public Uri d;
    public String e;
    public int f;
    /** Init file as a content URI, a path or a raw resource id. */
    public Uri g;
    public String h;
    public int i;
    /** MIME type of the firmware file. */
    public String j;
    /** Firmware file type (1 soft device, 2 bootloader, 4 application); -1 until a file is given. */
    public int k = -1;
    /** True keeps the bond after the update. */
    public boolean l;

    public g(String deviceAddress) {
        a = deviceAddress;
    }
}
