/*
 * Carries a third listener beside the inherited ones: reportProgress reaches only the
 * RelayProgressListener, while the inherited notifyProgress reaches only the ProgressListener. No
 * hex command is decoded here, so commandBytes stays null unless set later, for example through
 * setHexCommand.
 */
package com.dalrerel.ble.command;

/**
 * Command with an extra listener that receives progress reported through {@link #reportProgress(int)}.
 */
public final class ProgressRelayCommand extends BaseCommand {
    private RelayProgressListener listener;

    public ProgressRelayCommand(final CompleteListener completeListener, final ProgressListener progressListener,
                                final RelayProgressListener progressRelayListener) {
        super();
        this.completeListener = completeListener;
        this.progressListener = progressListener;
        this.listener = progressRelayListener;
    }

    /**
     * All listeners stay null, so every notify and report call does nothing.
     */
    public ProgressRelayCommand() {
        super();
    }

    /**
     * Reports progress to the relay listener.
     */
    public final void reportProgress(int progress) {
        if (listener != null) {
            listener.onProgress(progress);
        }
    }


    // ***************************
    // listener
    // ***************************

    public interface RelayProgressListener {
        public void onProgress(int progress);
    }
}
