// Stand-in for the Nordic Android-DFU-Library (pre-2.x, obfuscated; not served as a jar): the listener
// told about a DfuBaseService run, on the main thread, through DfuServiceListenerHelper.
package no.nordicsemi.android.dfu;

public interface e_2 {

    /** Connecting to the device. */
    void a();

    /** The upload is starting. */
    void b();

    /** The device is being switched to DFU mode. */
    void c();

    /** The device is validating the image. */
    void d();

    /** Disconnecting from the device. */
    void e();

    /** The update completed. */
    void f();

    /** The update was aborted. */
    void g();

    /** Upload progress: percent of the current part, and which part of how many. */
    void a(int percent, int currentPart, int partsTotal);

    /** The update failed: error code, error type (3 = refused by the device) and a message. */
    void a(int error, int errorType, String message);
}
