package com.dalrerel.ble.command;

/**
 * Passes received data to a listener; completes once {@link #finish()} has been called.
 */
public class ResponseCommand extends BaseCommand {
    protected DataListener listener;
    protected boolean done = false;

    /**
     * Leaves listener null and commandBytes unset; subclasses fill them in.
     */
    public ResponseCommand() {
    }

    public ResponseCommand(String hexCommand, CompleteListener completeListener, ProgressListener progressListener, DataListener listener) {
        super(hexCommand, completeListener, progressListener);
        this.listener = listener;
    }

    public final void finish() {
        done = true;
    }

    /**
     * @return boolean Completed command
     */
    public boolean receive(final byte[] data) {
        if (listener != null) {
            listener.onData(data);
        }
        // done is read after the listener runs, so calling finish() inside onData makes this same
        // call report completion.
        return done;
    }


    // ***************************
    // data listener
    // ***************************

    public interface DataListener {
        public void onData(byte[] data);
    }

}
