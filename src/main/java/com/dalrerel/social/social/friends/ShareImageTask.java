/*
 * Turns the share screen into PNG bytes and hands them back to the caller. The no-argument a()
 * opens a progress dialog stored on the activity. c() captures activity.container as a bitmap and
 * compresses it. a(bytes, exception) dismisses that dialog, returns the bytes under the bytes
 * extra with RESULT_OK and finishes the activity.
 */
package com.dalrerel.social.social.friends;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.SystemClock;

import com.dalrerel.social.AppResources;
import com.dalrerel.sdk.support.ViewCapture;

import java.io.ByteArrayOutputStream;

final class ShareImageTask
        extends com.litesuits.android.a.p<byte[]> {

    final ShareActivity activity;

    ShareImageTask(ShareActivity shareactivity) {
        activity = shareactivity;
    }

    @Override
    protected final void a(byte[] abyte0, Exception exception)
            throws Exception {
        // The dialog must already have been created by a(), since this dismisses
        // activity.progressDialog directly.
        activity.progressDialog.dismiss();
        Intent intent = new Intent();
        // A null array is still put under bytes; PkListFragment checks for null before decoding.
        intent.putExtra("bytes", abyte0);
        activity.setResult(-1, intent);
        activity.finish();
    }

    @Override
    protected final byte[] c()
            throws Exception {
        SystemClock.sleep(200L);
        Bitmap bitmap = ViewCapture.captureView(activity.container);
        ByteArrayOutputStream bytearrayoutputstream = new ByteArrayOutputStream();
        // PNG is lossless, so the quality value 100 has no effect on the output.
        bitmap.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, bytearrayoutputstream);
        return bytearrayoutputstream.toByteArray();
    }

    @Override
    protected final void a()
            throws Exception {
        activity.progressDialog = ProgressDialog.show(activity, null, activity.getString(AppResources.String.pic_handling));
        activity.progressDialog.show();
    }
}
