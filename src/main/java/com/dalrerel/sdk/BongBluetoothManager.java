/*
 * Runs one GATT link to a bong device over the Android Bluetooth APIs. It scans, connects to a
 * device or reuses the existing link, picks the notify and write characteristics out of the
 * discovered services, and turns each device command into a write on the write characteristic. The
 * GATT events go to a GattCallback built on this manager. The static helpers take a manager and
 * publish results as broadcasts through its application context. The two characteristics are
 * static, so every instance shares them; close clears them, and commands only write once isReady
 * holds.
 */
package com.dalrerel.sdk;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.dalrerel.sdk.api.bong.BongIn$Out;
import com.dalrerel.sdk.helper.BongDataUtils;
import com.dalrerel.sdk.model.BleDevice;
import com.dalrerel.sdk.model.BongData;
import com.dalrerel.sdk.model.ClockSettings;
import com.dalrerel.sdk.model.SensorInfo;
import com.dalrerel.sdk.sdk.BongSdk;
import com.dalrerel.sdk.sdk.endpoints.BleUuids;
import com.dalrerel.sdk.support.BongCommands;

import java.lang.reflect.Method;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.UUID;

public class BongBluetoothManager implements  BongBleController {


    static final String TAG = BongBluetoothManager.class.getSimpleName();
    private BluetoothAdapter bluetoothAdapter;
    private final BluetoothGattCallback gattCallback;
    /**
     * False when the device has no adapter; each adapter call checks it first, so a null adapter
     * is never touched.
     */
    private boolean bluetoothSupported = false;
    private boolean scanning;
    /**
     * The single current link. It is null before the first connect and after close; connect either
     * reuses it for the same device or closes it and replaces it.
     */
    GattConnection connection;
    /**
     * Pairs the platform GATT handle with the SDK's device record. connect fills in device right
     * after construction, and close() clears gatt and bleDevice but keeps device, which connect
     * later compares against.
     */
    public   static final class GattConnection{
      //关联公用类
      public BleDevice bleDevice;
      //关联谷歌提供的类
      public BluetoothGatt gatt;
      public BluetoothDevice device;

        public GattConnection (BluetoothGatt gatt , BleDevice bleDevice ){
            this.gatt = gatt ;
            this.bleDevice = bleDevice ;
        }

        /**
         * Any exception from closing is only printed. Both references are cleared even if close
         * failed, so this object can no longer reconnect.
         */
        public final void close(){
            try{
                if (gatt != null) gatt.close();
                if (bleDevice != null) bleDevice.isConnected = false;
            }catch (Exception e){
                  e.printStackTrace();
            }
            //remove reference for gatt callback
            gatt = null;
            bleDevice = null;
        }

        /**
         * Unlike close, this keeps gatt, so connect can call gatt.connect() on it again for the
         * same device.
         */
        public final void disconnect(){
            if (gatt != null) gatt.disconnect();
            if (bleDevice != null) bleDevice.isConnected = false;
        }

    }

    /**
     * Static and shared by all instances: displayGattServices fills these, close clears them, and
     * isReady needs both to be non-null.
     */
    public static BluetoothGattCharacteristic notifyCharacteristic, writeCharacteristic;
    BongSdk sdk = BongSdk.getInstance();
    /**
     * Grows by each batch that broadcastCharacteristic parses; runWhenDataSynced starts a SyncTask
     * only while the list is non-empty.
     */
    List<BongData> bongDataList = new ArrayList<BongData>();
    Context context ;

    /**
     * Sends a bare intent with the given action and no extras through the manager's application
     * context.
     */
    static void broadcastAction(BongBluetoothManager manager, String action) {
        Intent intent = new Intent(action);
        manager.context.sendBroadcast(intent);
    }

    /**
     * 从发现的服务中取出通知特征和写入特征
     */
    static void displayGattServices(List<BluetoothGattService> services) {
        // A null list changes nothing, and both characteristics keep their previous values.
        if (services != null) {
            for (BluetoothGattService service : services) {
                String serviceUuid = service.getUuid().toString();
                if (com.litesuits.android.b.a_2.a) {
                    com.litesuits.android.b.a_2.c(TAG, " Service UUID: " + serviceUuid);
                    List<BluetoothGattCharacteristic> characteristics = service.getCharacteristics();
                    if (characteristics != null) {
                        for (BluetoothGattCharacteristic characteristic : characteristics) {
                            String characteristicUuid = characteristic.getUuid().toString();
                            com.litesuits.android.b.a_2.c(TAG, "   Characteristic uuid: " + characteristicUuid);
                        }
                    }
                }
                // The write characteristic comes from the legacy service and the notify one from
                // the extra service. getCharacteristic returns null when that UUID is absent,
                // which keeps isReady false.
                if (serviceUuid.equals(BleUuids.legacyServiceUuid)) {
                    writeCharacteristic = service.getCharacteristic(UUID.fromString(BleUuids.legacyWriteUuid));
                    continue;
                }
                if (serviceUuid.equals(BleUuids.extraServiceUuid)) {
                    notifyCharacteristic = service.getCharacteristic(UUID.fromString(BleUuids.legacyNotifyUuid));
                }
            }
        }
    }

    /**
     * 补全相邻两条数据之间缺失的分钟数据
     */
    static List<BongData> fillLostData(List<BongData> list) throws ParseException {
        // Formats in the default time zone; the text goes into the time field of each filler
        // record.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        ArrayList<BongData> result = new ArrayList<BongData>();
        // The list must not be empty, since list.get(0) throws otherwise.
        BongData previous = list.get(0);
        long previousTime = previous.getDataTime();
        // Times at or below 86400000 ms (one day after the epoch) count as invalid. A valid first
        // record is kept. An invalid one has its dataTime set to 0 in place, so the loop below
        // also skips it.
        if (previousTime > 86400000L) {
            result.add(previous);
        } else {
            previousTime = 0L;
            previous.setDataTime(0L);
        }
        int addedCount = 0;
        // The loop revisits the first record. If that record was kept, its gap to itself is 0, so
        // it is not added a second time.
        for (BongData data : list) {
            long time = data.getDataTime();
            if (time >= 86400000L && previousTime < 86400000L) {
                previousTime = time;
                previous = data;
                result.add(data);
                continue;
            }
            // A record below one day, or less than 60000 ms after the previous one, matches
            // neither branch and leaves previousTime unchanged.
            if (time >= 86400000L && previousTime >= 86400000L && time - previousTime >= 60000L) {
                boolean copyPrevious = true;
                // Gaps of up to 300000 ms (five minutes) are filled with copies of the previous
                // record; longer gaps are filled with mock records.
                if (time - previousTime > 300000L) {
                    copyPrevious = false;
                }
                int minutes = (int) ((time - previousTime) / 60000L);
                // Only gaps of 2 to 9 whole minutes get filled, with minutes - 1 records spaced
                // one minute apart. For example, previous at 10:00:00 and next at 10:04:00 give
                // 240000 ms and minutes 4, so copies are made at 10:01, 10:02 and 10:03. A
                // 7-minute gap gives 6 mock records, and 10 minutes or more gives none.
                if (minutes > 1 && minutes < 10) {
                    while (--minutes > 0) {
                        previousTime += 60000L;
                        String timeText = format.format(new Date(previousTime));
                        if (copyPrevious) {
                            BongData copy = previous.copy();
                            copy.setDataTime(previousTime);
                            copy.setTime(timeText);
                            result.add(copy);
                        } else {
                            result.add(BongData.getMockBongData(timeText, previousTime));
                        }
                        // addedCount only rises under this guard, the same one that logs the total
                        // below.
                        if (com.litesuits.android.b.a_2.a) {
                            com.litesuits.android.b.a_2.d(TAG, " bluetooth add lose data : " + timeText);
                            addedCount++;
                        }
                    }
                }
                // The chain moves on to this record whether or not filler was added.
                previousTime = time;
                previous = data;
            }
        }
        if (com.litesuits.android.b.a_2.a) {
            com.litesuits.android.b.a_2.e(TAG, " bluetooth add lose data total: " + addedCount);
        }
        return result;
    }

    public BongBluetoothManager(Context context) {
        // Holds the application context so the manager does not keep an activity alive.
        this.context = context.getApplicationContext();
        this.gattCallback = new GattCallback(this);
        BluetoothManager manager =   (BluetoothManager)this.context.getSystemService(Context.BLUETOOTH_SERVICE);
        bluetoothAdapter = manager.getAdapter();
        bluetoothSupported = (bluetoothAdapter != null);
    }

    /**
     * Checks BLUETOOTH availability
     *  检查手机蓝牙是否可用
     */
      @Override
      public final boolean isBluetoothEnabled(){
        // Reports whether an adapter exists and is switched on.
        return bluetoothSupported && bluetoothAdapter.isEnabled();
     }

     @Override
     public final boolean isScanning(){
         // Whether a scan that startScan began has not been stopped yet.
         return scanning;
     }

    /**
     * *开始扫描
     */
     @Override
     public final boolean startScan(BluetoothAdapter.LeScanCallback callback){
         com.litesuits.android.b.a_2.c(TAG, "bluetooth Trying to start scan");
        // This short-circuits when there is no adapter. scanning mirrors what the adapter returns,
        // so a refused scan leaves it false.
        scanning = bluetoothSupported && bluetoothAdapter.startLeScan(callback);
        return scanning;
     }

    /**
     * *停止扫描
     */
     @Override
     public final void stopScan(BluetoothAdapter.LeScanCallback callback){
         com.litesuits.android.b.a_2.c(TAG, "bluetooth Trying to stopLeScan");
         // With no adapter or a null callback, nothing is stopped and scanning keeps its value.
         if (bluetoothSupported && bluetoothAdapter!=null && callback!=null){
             bluetoothAdapter.stopLeScan(callback);
             scanning = false;
         }
     }

    /**
     * 连接硬件设备
     */
    @Override
    public final boolean connect(BluetoothDevice device) {
        // Rejects a null device or an empty address without touching the current connection.
        if (device == null || TextUtils.isEmpty(device.getAddress())) {
            return false;
        }
        if (this.connection != null) {
            // A live old link is disconnected first, whether it is then reused or replaced.
            if (this.connection.bleDevice != null && this.connection.bleDevice.isConnected) {
                // disconnect
                com.litesuits.android.b.a_2.c(TAG, "sys old connection is connected. disconnect it now..");
                this.connection.disconnect();
            }

            // For the same device, matched by reference or by address, the kept GATT handle is
            // reconnected and isConnected takes the result. It returns false if close already
            // cleared the handle.
            if (device == connection.device || device.getAddress().equals(connection.device.getAddress())) {
                // reuse old
                com.litesuits.android.b.a_2.c(TAG, "sys Trying to reuse a old connection.");
                boolean success = false;
                if (connection.gatt != null) {
                    success = connection.gatt.connect();
                }
                if(connection.bleDevice != null){
                    com.litesuits.android.b.a_2.c(TAG, "bluetooth connect address: "+connection.bleDevice.address + " , result: "+success);
                }
                if (connection.bleDevice != null) {
                    connection.bleDevice.isConnected = success;
                }
                return success;
            }
            // For a different device, the old handle is closed before a new one is made, so only
            // one GATT client is held at a time.
            com.litesuits.android.b.a_2.c(TAG, "sys Trying to release a old connection.");
            this.connection.close();
        }
        // create new connection
        com.litesuits.android.b.a_2.c(TAG, "sys Trying to create a new connection.");
        // autoConnect is false, which asks for a direct connection attempt. The method returns
        // true without waiting, and the outcome arrives through gattCallback.
        this.connection = new GattConnection(device.connectGatt(context, false,gattCallback), new BleDevice(device.getAddress()));
        // This is set after construction; the reuse check above compares against it.
        this.connection.device = device;
        return true;
    }



    /**
     * 从GATT远程主机断开连
     */
     @Override
     public final void disconnect(){
        // Keeps the connection object and its GATT handle, so a later connect to the same device
        // can reuse them.
        if (connection!=null){
            com.litesuits.android.b.a_2.c(TAG, "bluetooth disconnect 蓝牙正在断开");
            connection.disconnect();
        }
     }

    /**
     * 关闭GATT客户端
     */
     @Override
     public final void close() {
         //Caller should not invoke any methods on this object after this method has been called.
         notifyCharacteristic = null;
         // The characteristics are cleared even with no connection, so isReady stays false until
         // services are discovered again.
         writeCharacteristic = null;
         if (connection != null) {
             if (com.litesuits.android.b.a_2.a) com.litesuits.android.b.a_2.c(TAG, "bluetooth close ");
             connection.close();
             // Dropping the reference makes the next connect build a fresh GattConnection.
             connection = null;
         }
     }


    //////////////---蓝牙操作指令###################################


    @Override
    public final void runWhenDataSynced(Runnable runnable) {
        // With no records collected, the runnable runs at once on the caller's thread; otherwise
        // it is handed to a SyncTask built on this manager.
        if (bongDataList.size() == 0) {
            runnable.run();
        } else {
            SyncTask syncTask = new SyncTask(this, runnable);
            syncTask.c(new Object[0]);
        }
    }



    /**
     * Every command write below checks this and returns false when it fails.
     */
    private boolean isReady() {
        return connection != null && notifyCharacteristic != null && writeCharacteristic != null;
    }

    /**
     * 链接之后，必须得，启用通知
     */
    @Override
    public final boolean enableNotification() {
        // Returns false only when no notify characteristic is known. connection must be non-null
        // here, and true comes back even when there is no GATT handle.
        if (null == notifyCharacteristic) return false;
        BluetoothGattCharacteristic characteristic = notifyCharacteristic;
        if (connection.gatt != null) {
            // This enables notification delivery on the phone side. For the legacy notify
            // characteristic, the descriptor at paramConfigDescriptorUuid is then written with
            // ENABLE_NOTIFICATION_VALUE, if that descriptor exists.
            connection.gatt.setCharacteristicNotification(characteristic,
                    true);
            if (characteristic.getUuid().toString()
                    .equals(BleUuids.legacyNotifyUuid)) {
                BluetoothGattDescriptor descriptor = characteristic.getDescriptor(UUID.fromString(BleUuids.paramConfigDescriptorUuid));
                if (descriptor != null) {
                    descriptor.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
                    connection.gatt.writeDescriptor(descriptor);
                }
            }
        }
        return true;
    }

    /**
     * Each command follows one pattern: set the bytes on the shared write characteristic, then ask
     * the GATT client to write it. The boolean reports whether the write was started, not whether
     * the device answered.
     */
    @Override
    public final boolean requestData() {
        if (isReady()) {
            writeCharacteristic.setValue(BongCommands.requestData());
            return connection.gatt.writeCharacteristic(writeCharacteristic);
        }
        return false;
    }


    @Override
    public final boolean writeTime() {
        if (isReady()) {
            writeCharacteristic.setValue(BongCommands.time(sdk.getCorrectedTime()));
            return connection.gatt.writeCharacteristic(writeCharacteristic);
        }
        return false;
    }

    @Override
    public final boolean writeBongInfo(BongIn$Out out) {
        if (isReady()) {
            writeCharacteristic.setValue(BongCommands.bongIn(out.bongIn, out.bongOut));
            return connection.gatt.writeCharacteristic(writeCharacteristic);
        }
        return false;
    }

    @Override
    public final boolean requestStatus() {
        if (isReady()) {
            writeCharacteristic.setValue(BongCommands.requestStatus());
            return connection.gatt.writeCharacteristic(writeCharacteristic);
        }
        return false;
    }

    @Override
    public final boolean readFirmwareVersion() {
        // Writes the same requestVersion bytes as readBongInfo.
        if (isReady()) {
            writeCharacteristic.setValue(BongCommands.requestVersion());
            return connection.gatt.writeCharacteristic(writeCharacteristic);
        }
        return false;
    }


    @Override
    public final boolean sendCommand(int mode) {
        if (isReady()) {
            writeCharacteristic.setValue(BongCommands.mode(mode));
            return connection.gatt.writeCharacteristic(writeCharacteristic);
        }
        return false;
    }

    @Override
    public final boolean readSensor() {
        if (isReady()) {
            writeCharacteristic.setValue(BongCommands.requestSensor());
            return connection.gatt.writeCharacteristic(writeCharacteristic);
        }
        return false;
    }

    @Override
    public final boolean requestBattery() {
        if (isReady()) {
            writeCharacteristic.setValue(BongCommands.requestBattery());
            return connection.gatt.writeCharacteristic(writeCharacteristic);
        }
        return false;
    }

    /**
     * 同步
     */
    @Override
    public final boolean syncIncremental() {
        if (isReady()) {
            writeCharacteristic.setValue(BongCommands.requestSync());
            return connection.gatt.writeCharacteristic(writeCharacteristic);
        }
        return false;

    }

    @Override
    public final boolean reset() {
        if (isReady()) {
            writeCharacteristic.setValue(BongCommands.requestReset());
            return connection.gatt.writeCharacteristic(writeCharacteristic);
        }
        return false;

    }


    @Override
    public final boolean setLightClock(boolean enable) {
        if (isReady()) {
            writeCharacteristic.setValue(BongCommands.lightClock(enable));
            // The command bytes are built a second time only for the hex log line.
            if (com.litesuits.android.b.a_2.a)com.litesuits.android.b.a_2.c(TAG, "写命令：LightClock - " + com.litesuits.common.d.f.b(BongCommands.lightClock(enable)));
            return connection.gatt.writeCharacteristic(writeCharacteristic);
        }
        return false;
    }


    @Override
    public final boolean setBroadcast(boolean enable) {
        if (isReady()) {
            writeCharacteristic.setValue(BongCommands.broadcast(enable));
            if (com.litesuits.android.b.a_2.a)com.litesuits.android.b.a_2.c(TAG, "写命令：BluetoothBroadcast: " + com.litesuits.common.d.f.b(BongCommands.broadcast(enable)));
            return connection.gatt.writeCharacteristic(writeCharacteristic);
        }
        return false;
    }

    @Override
    public final boolean syncByTime(long startTimeStamp, long endTimeStamp) {
        if (isReady()) {
            writeCharacteristic.setValue(BongCommands.range(startTimeStamp, endTimeStamp));
            return connection.gatt.writeCharacteristic(writeCharacteristic);
        }
        return false;
    }

    @Override
    public final boolean setClockSettings(List<ClockSettings> set) {
        if (isReady()) {
            writeCharacteristic.setValue(BongCommands.clockSettings(set));
            return connection.gatt.writeCharacteristic(writeCharacteristic);
        }
        return false;
    }

    /**
     * Calls BluetoothGatt's refresh method by reflection, and a null argument means the current
     * connection's handle. Any failure, including a missing method or no connection, is logged and
     * returns false.
     */
    @Override
    public final boolean refreshCache(BluetoothGatt gatt) {
        try {
            Method localMethod = BluetoothGatt.class.getMethod("refresh");
            if (localMethod != null) {
                boolean bool = ((Boolean) localMethod.invoke(gatt == null ? connection.gatt : gatt)).booleanValue();
                com.litesuits.android.b.a_2.c(TAG, "Refreshing result: " + bool);
                return bool;
            }
        } catch (Exception localException) {
            com.litesuits.android.b.a_2.a(TAG, "An exception occured while refreshing device", localException);
        }

        return false;
    }

    @Override
    public final boolean requestPower() {
        if (isReady()) {
            writeCharacteristic.setValue(BongCommands.requestPower());
            return connection.gatt.writeCharacteristic(writeCharacteristic);
        }
        return false;
    }

    /**
     * 读取bong信息：类型、版本、颜色、出厂日期（info 应答）
     */
    @Override
    public final boolean readBongInfo() {
        if (isReady()) {
            writeCharacteristic.setValue(BongCommands.requestVersion());
            return connection.gatt.writeCharacteristic(writeCharacteristic);
        }
        return false;
    }

    /**
     * 开始同步：全量、增量或按时间读取数据，由同步管理器的状态决定
     */
    @Override
    public final boolean startSync() {
        if (isReady()) {
            // The sync payload comes from the SDK helper as a hex string and is converted to bytes
            // before the write.
            writeCharacteristic.setValue(BongDataUtils.hexToBytes(sdk.appHelper.buildSyncData()));
            return connection.gatt.writeCharacteristic(writeCharacteristic);
        }
        return false;
    }

    /**
     * 结束同步：bong 回到普通模式
     */
    @Override
    public final boolean stopSync() {
        return sendCommand(0);
    }

    /**
     * 绑定前准备：点亮 bong，让用户确认是要绑定的那一只
     */
    @Override
    public final boolean prepare() {
        return sendCommand(6);
    }

    /**
     * 连接上扫描到的 bong 后，写入已绑定模式
     */
    @Override
    public final boolean findBongAndBind() {
        return sendCommand(100);
    }

    /**
     * 命令写完后：启用通知，bong 的应答才能收到
     */
    @Override
    public final boolean handleConnected() {
        return enableNotification();
    }

    /**
     * 发现服务（同步步骤结束）后：向 bong 读取信息
     */
    @Override
    public final boolean handleSyncStop() {
        return readBongInfo();
    }

    /**
     * Turns a characteristic's current value into a broadcast. The raw bytes always go in the
     * "data" extra, and the action depends on which characteristic sent the value and, for
     * notifications, on its data type.
     */
    static void broadcastCharacteristic(BongBluetoothManager manager, String action, BluetoothGattCharacteristic characteristic) {
        byte[] value = characteristic.getValue();
        Intent intent = new Intent(action);
        intent.putExtra("data", value);
        if (BleUuids.legacyNotifyUuid.equals(characteristic.getUuid().toString())) {
            int dataType = BongCommands.dataType(characteristic.getValue());
            if (com.litesuits.android.b.a_2.a) {
                com.litesuits.android.b.a_2.c(TAG,
                        "收到数据(hex): " + com.litesuits.common.d.f.b(value)
                        + "  已有bong数据[" + manager.bongDataList.size() + "]条");
            }
            if (dataType == BongCommands.DataType.BONG_DATA) {
                // 这两种三字节的包不作为bong数据处理
                boolean isMarker = value != null && value.length == 3
                        && ("656e64".equals(com.litesuits.common.d.f.b(value))
                        || "6b6579".equals(com.litesuits.common.d.f.b(value)));
                if (!isMarker) {
                    ArrayList<BongData> list = BongCommands.parseBongData(value);
                    // Parsed records are added to bongDataList. The size extra is added only for a
                    // non-null list, while bongDataArr is set either way.
                    if (list != null) {
                        manager.bongDataList.addAll(list);
                        intent.putExtra("bongDataArr_size", list.size());
                    }
                    intent.putExtra("bongDataArr", list);
                    intent.setAction("com.dalrerel.bong.le.ACTION_BONG_DATA_ARRIVED");
                    manager.context.sendBroadcast(intent);
                }
            } else if (dataType == BongCommands.DataType.SENSOR) {
                SensorInfo info = BongCommands.parseSensorInfo(value);
                intent.setAction("com.dalrerel.bong.le.ACTION_SONSOR_DATA_ARRIVED");
                intent.putExtra("sensor_info", info);
                manager.context.sendBroadcast(intent);
            } else {
                intent.setAction("com.dalrerel.bong.le.ACTION_UNKNOWN_DATA_ARRIVED");
                manager.context.sendBroadcast(intent);
            }
        } else if (BleUuids.legacyWriteUuid.equals(characteristic.getUuid().toString())) {
            intent.setAction("com.dalrerel.bong.le.ACTION_WRITE_FINISH");
            manager.context.sendBroadcast(intent);
            if (com.litesuits.android.b.a_2.a) {
                com.litesuits.android.b.a_2.c(TAG, "写数据完成: " + com.litesuits.common.d.f.b(value));
            }
        }
    }

}
