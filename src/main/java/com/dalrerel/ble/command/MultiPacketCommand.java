/*
 * Collects a run of data packets answering one command until a packet starting with the bytes 65
 * 6e 64 arrives. Each 16- or 3-byte data packet is appended to packets and passed to onData at
 * once. The end packet or a progress notification hands the whole list to onPackets, and the
 * notified flag keeps that hand-over to a single call. receive returns true while more packets are
 * expected.
 */
package com.dalrerel.ble.command;

import com.dalrerel.ble.util.BleLog;
import com.dalrerel.ble.util.HexDump;

import org.apache.commons.codec.DecoderException;
import org.apache.commons.codec.binary.Hex;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * get n packet then end.
 *
 * @end pre 3 bytes is: <br> 65 6e 64
 */
public class MultiPacketCommand extends ResponseCommand {
    private final static String LOG_TAG = MultiPacketCommand.class.getSimpleName();
    /**
     * Grows for the life of the command and is passed to onPackets as this same list object.
     */
    List<byte[]> packets = new ArrayList<byte[]>();
    byte[] endMarker = new byte[]{(byte) 0x65, (byte) 0x6e, (byte) 0x64,};
    /**
     * total recived packet count.
     */
    int packetCount = 0;

    PacketsListener packetsListener;
    int timeSlots;
    long startTime;
    long endTime;
    /**
     * Shared by receive and notifyProgress, so whichever runs first delivers the list and the
     * other skips it.
     */
    private boolean notified = false;

    private MultiPacketCommand(CompleteListener completeListener, ProgressListener progressListener, PacketsListener
            packetsListener) {
        this.packetsListener = packetsListener;
        this.completeListener = completeListener;
        this.progressListener = progressListener;
        // Also stored in the inherited DataListener field, which the type allows because
        // PacketsListener extends DataListener.
        listener = packetsListener;
        Calendar ca = Calendar.getInstance();
        endTime = ca.getTimeInMillis();
        ca.add(Calendar.DAY_OF_YEAR, -3);
        startTime = ca.getTimeInMillis();
        packetCount = 0;
        // number of two-minute slots in the last three days
        int min = (int) ((endTime - startTime) / 120000L);
        timeSlots = Math.round(min);
    }

    public MultiPacketCommand(String hexCommand, CompleteListener completeListener, ProgressListener progressListener,
                              PacketsListener packetsListener) {
        this(completeListener, progressListener, packetsListener);
        // 位转换
        try {
            commandBytes = Hex.decodeHex(hexCommand.toCharArray());
        } catch (DecoderException e) {
            e.printStackTrace();
        }
    }

    /**
     * Receives a data packet of 16 bytes, or the 3-byte end packet:<br>
     * 65 6e 64
     *
     * @return boolean false once the end packet has been received.
     */
    @Override
    public final boolean receive(byte[] data) {
        boolean run = true;
        BleLog.debug(LOG_TAG, "data:" + HexDump.formatBytes(data));
        // Packets of any other length are ignored and leave run true.
        if (data.length == 16 || data.length == 3) {
            // 结束信号
            if (!isEndPacket(data)) {
                packets.add(data);
                packetCount++;

                // 返回数据
                if (packetsListener != null) {
                    packetsListener.onData(data);
                }
            } else {
                run = false;
                if (packetsListener != null && !notified) {
                    notified = true;
                    packetsListener.onPackets(packets);
                }
            }
        }
        return run;
    }

    @Override
    public final void notifyProgress(int value) {
        // Delivers the packets gathered so far if the end packet has not yet done so, then fires
        // the progress listener.
        if (packetsListener != null && !notified) {
            notified = true;
            packetsListener.onPackets(packets);
        }
        super.notifyProgress(value);
    }

    private boolean isEndPacket(byte[] data) {
        boolean isEnd = false;
        // Packets shorter than the marker can never match.
        if (data.length < endMarker.length)
            return isEnd;

        for (int i = 0; i < endMarker.length; i++) {
            if (data[i] == endMarker[i]) {
                isEnd = true;
            } else {
                return false;
            }
        }
        return isEnd;
    }

    @Override
    public final byte[] getCommandBytes() {
        if (commandBytes != null) {
            BleLog.info(LOG_TAG, "user data command " + String.valueOf(Hex.encodeHex(commandBytes, false)));
        }
        return super.getCommandBytes();
    }

    // ***************************
    // listener
    // ***************************

    /**
     ***** this send communication data packets without 'end'*******
     */
    public interface PacketsListener extends DataListener {
        public void onPackets(final List<byte[]> packets);
    }

}
