/*
 * Stops the SDK's scan-and-sync when run; it is posted with a 100 ms delay.
 */
package app.bong.firmware;

final class ScanCancelTask implements Runnable {
   final BongConnector owner;

   ScanCancelTask(BongConnector connector) {
      owner = connector;
   }

   @Override
   public final void run() {
      owner.sdk.appHelper.stopSync();
   }
}
