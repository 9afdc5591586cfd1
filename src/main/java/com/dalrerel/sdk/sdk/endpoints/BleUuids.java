/*
 * Holds UUID strings for the band's BLE services, characteristics and descriptors, grouped by
 * service. Values shaped 0000xxxx-0000-1000-8000-00805f9b34fb follow the Bluetooth base UUID form
 * for 16-bit IDs. The fields are public static and not final, so any code can reassign them at
 * runtime, and every reader then sees the new value.
 */
package com.dalrerel.sdk.sdk.endpoints;

public final class BleUuids {

    public static String legacyServiceUuid = "0000c1b8-0000-1000-8000-00805f9b34fb";
    public static String legacyNotifyUuid = "0000d3e8-0000-1000-8000-00805f9b34fb";
    public static String legacyWriteUuid = "6e40c0a1-b5a3-f393-e0a9-e50e24dcca9e";
    public static String legacyReadUuid = "6e40d0b4-b5a3-f393-e0a9-e50e24dcca9e";

    /**
     * The alt set holds the same four values as the legacy set, so code choosing either one
     * reaches the same service and characteristics.
     */
    public static String altServiceUuid = "0000c1b8-0000-1000-8000-00805f9b34fb";
    public static String altNotifyUuid = "0000d3e8-0000-1000-8000-00805f9b34fb";
    public static String altWriteUuid = "6e40c0a1-b5a3-f393-e0a9-e50e24dcca9e";
    public static String altReadUuid = "6e40d0b4-b5a3-f393-e0a9-e50e24dcca9e";

    public static String transferServiceUuid = "6e400001-b5a3-f393-e0a9-e50e24dcca1e";
    public static String transferDataUuid = "6e400002-b5a3-f393-e0a9-e50e24dcca1e";
    public static String transferAckUuid = "6e400003-b5a3-f393-e0a9-e50e24dcca1e";

    /**
     * 0x2902 is the standard Client Characteristic Configuration descriptor, which is written to
     * turn notifications or indications on for a characteristic.
     */
    public static String clientConfigDescriptorUuid = "00002902-0000-1000-8000-00805f9b34fb";
    public static String otaServiceUuid = "00001530-1212-efde-1523-785feabcd123";
    public static String otaWriteUuid   = "00001531-1212-efde-1523-785feabcd123";
    public static String otaReadUuid    = "00001532-1212-efde-1523-785feabcd123";

    public static String batteryServiceUuid = "0000f980-0000-1000-8000-00805f9b34fb";
    public static String extraServiceUuid = "0000e385-0000-1000-8000-00805f9b34fb";

    public static String controlServiceUuid = "6e40d080-b5a3-f393-e0a9-e50e24dcca9e";
    public static String controlCharUuid = "6e40d081-b5a3-f393-e0a9-e50e24dcca9e";

    public static String paramServiceUuid = "6e401530-b5a3-f393-e0a9-e50e24dcca9e";
    public static String paramWriteUuid = "6e401531-b5a3-f393-e0a9-e50e24dcca9e";
    public static String paramReadUuid = "6e401532-b5a3-f393-e0a9-e50e24dcca9e";
    /**
     * Same 0x2902 descriptor value as clientConfigDescriptorUuid.
     */
    public static String paramConfigDescriptorUuid = "00002902-0000-1000-8000-00805f9b34fb";
}
