/*
 * Holds one command as raw bytes decoded from a hex string, plus optional listeners for completion
 * and progress that callers fire through notifyComplete and notifyProgress. The public constructor
 * rejects empty or non-hex input, while subclasses use the protected no-argument constructor and
 * fill the protected fields themselves.
 */
package com.dalrerel.ble.command;

import android.text.TextUtils;

import org.apache.commons.codec.DecoderException;
import org.apache.commons.codec.binary.Hex;

public class BaseCommand {
    private static final String TAG = BaseCommand.class.getSimpleName();
    protected byte[] commandBytes;
    protected CompleteListener completeListener;
    protected ProgressListener progressListener;

    public BaseCommand(String hexCommand, CompleteListener completeListener, ProgressListener progressListener) {
        if (TextUtils.isEmpty(hexCommand)) {
            throw new IllegalArgumentException("command is empty");
        }
        this.completeListener = completeListener;
        this.progressListener = progressListener;
        // 位转换
        try {
            // If decoding throws, the constructor throws IllegalArgumentException.
            this.commandBytes = Hex.decodeHex(hexCommand.toCharArray());
        } catch (DecoderException e) {
            throw new IllegalArgumentException("command is not valid hex", e);
        }
    }

    /**
     * Leaves commandBytes and both listeners null; subclasses must assign them.
     */
    protected BaseCommand() {
    }


    /**
     * can also reset command
     *
     * @return if command valid
     */
    public final boolean setHexCommand(String hexCommand) {
        // Odd-length or non-hex input makes decodeHex throw, so false is returned and the previous
        // commandBytes stays in place; "0A1B" yields {0x0A, 0x1B}.
        boolean result = true;
        // 位转换
        try {
            this.commandBytes = Hex.decodeHex(hexCommand.toCharArray());
        } catch (DecoderException e) {
            result = false;
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Not final, so subclasses can add work before the listener call; a null listener makes it a
     * no-op.
     */
    public void notifyProgress(int progress) {
        if (progressListener != null) {
            progressListener.onProgress(progress);
        }
    }

    public final void notifyComplete() {
        if (completeListener != null) {
            completeListener.onComplete();
        }
    }

    /**
     * Returns the stored array itself, not a copy.
     */
    public byte[] getCommandBytes() {
        return commandBytes;
    }


    // ***************************
    // listener
    // ***************************

    public interface ProgressListener {
        public void onProgress(int progress);
    }

    public interface CompleteListener {
        public void onComplete();
    }

}
