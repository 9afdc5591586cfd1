// Stand-in for the Nordic Android-DFU-Library (pre-2.x, obfuscated; not served as a jar): the shared
// receiver (field `a`) of DfuBaseService's local broadcasts, which hands each progress, state and
// error broadcast to the registered e_2 listeners.
package no.nordicsemi.android.dfu;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;
import java.util.List;

public final class DfuServiceListenerHelper {

    /** The registered receiver, or null while none is registered. */
    public static ProgressBroadcastsReceiver a;

    private DfuServiceListenerHelper() {
    }

    public static final class ProgressBroadcastsReceiver extends BroadcastReceiver {
        private final List<e_2> listeners = new ArrayList<e_2>();

        /** The byte argument is unused (a leftover of a private constructor's accessor). */
        public ProgressBroadcastsReceiver(byte unused) {
        }

        /** Adds a listener to the receiver. */
        public static void a(ProgressBroadcastsReceiver receiver, e_2 listener) {
            synchronized (receiver.listeners) {
                if (!receiver.listeners.contains(listener)) {
                    receiver.listeners.add(listener);
                }
            }
        }

        /** Removes a listener; true when no listener is left, so the receiver can be unregistered. */
        public static boolean b(ProgressBroadcastsReceiver receiver, e_2 listener) {
            synchronized (receiver.listeners) {
                receiver.listeners.remove(listener);
                return receiver.listeners.isEmpty();
            }
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            List<e_2> targets;
            synchronized (listeners) {
                targets = new ArrayList<e_2>(listeners);
            }
            int data = intent.getIntExtra(DfuBaseService.EXTRA_DATA, 0);
            boolean error = DfuBaseService.BROADCAST_ERROR.equals(intent.getAction());
            for (e_2 listener : targets) {
                if (error) {
                    listener.a(data, intent.getIntExtra(DfuBaseService.EXTRA_ERROR_TYPE, DfuBaseService.ERROR_TYPE_OTHER),
                            intent.getStringExtra(DfuBaseService.EXTRA_ERROR_MESSAGE));
                    continue;
                }
                switch (data) {
                    case DfuBaseService.PROGRESS_CONNECTING:
                        listener.a();
                        break;
                    case DfuBaseService.PROGRESS_STARTING:
                        listener.b();
                        break;
                    case DfuBaseService.PROGRESS_ENABLING_DFU_MODE:
                        listener.c();
                        break;
                    case DfuBaseService.PROGRESS_VALIDATING:
                        listener.d();
                        break;
                    case DfuBaseService.PROGRESS_DISCONNECTING:
                        listener.e();
                        break;
                    case DfuBaseService.PROGRESS_COMPLETED:
                        listener.f();
                        break;
                    case DfuBaseService.PROGRESS_ABORTED:
                        listener.g();
                        break;
                    default:
                        listener.a(data, intent.getIntExtra(DfuBaseService.EXTRA_PART_CURRENT, 1),
                                intent.getIntExtra(DfuBaseService.EXTRA_PARTS_TOTAL, 1));
                        break;
                }
            }
        }
    }
}
