/*
 * onCreate picks the image source. An existing local file is taken from ImageCache, or decoded at
 * screen size and then cached. A remote path is fetched by FileDownloader on a background thread,
 * with DownloadCallback reporting back. With neither, the placeholder is shown. The downloaded
 * flag, set through onImageLoaded, decides whether pressing back returns RESULT_OK.
 */
package com.dalrerel.social.im;

import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.widget.ImageView;

import com.dalrerel.bong.R;
import com.dalrerel.social.im.utils.FileDownloader;
import com.dalrerel.social.im.utils.ImageCache;
import com.easemob.chat.EMChatManager;
import com.easemob.util.ImageUtils;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * A chat image full screen: the local file (extra "uri") when it is there, else the remote one
 * (extra "remotepath", guarded by "secret") fetched into the IM image folder first, with its
 * progress shown. A tap closes the screen; after a fetch it closes with RESULT_OK.
 */
public class ShowBigImage extends ImBaseActivity {
    ImageView imageView;
    String imagePath;
    Bitmap bitmap;
    ProgressDialog progressDialog;
    /**
     * From the "default_image" extra, else R.drawable.default_image; shown when there is no image
     * or the file cannot be decoded.
     */
    int placeholderResId;
    private boolean downloaded;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_big_image);
        imageView = (ImageView) findViewById(R.id.image);
        placeholderResId = getIntent().getIntExtra("default_image", R.drawable.default_image);
        imageView.setOnClickListener(new CloseClickListener(this));

        Uri uri = getIntent().getParcelableExtra("uri");
        String remotePath = getIntent().getStringExtra("remotepath");
        // The uri alone is not enough: its file must still exist, otherwise the remote path is
        // tried.
        if (uri != null && new File(uri.getPath()).exists()) {
            imagePath = uri.getPath();
            bitmap = ImageCache.getInstance().get(imagePath);
            if (bitmap == null) {
                DisplayMetrics metrics = getResources().getDisplayMetrics();
                // Decoded with the screen's width and height in pixels as the target size.
                bitmap = ImageUtils.decodeScaleImage(imagePath, metrics.widthPixels, metrics.heightPixels);
            }
            if (bitmap == null) {
                imageView.setImageResource(placeholderResId);
            } else {
                imageView.setImageBitmap(bitmap);
                ImageCache.getInstance().put(imagePath, bitmap);
            }
        } else if (!TextUtils.isEmpty(remotePath)) {
            download(remotePath, getIntent().getStringExtra("secret"));
        } else {
            imageView.setImageResource(placeholderResId);
        }
    }

    private void download(final String remotePath, String secret) {
        // Only the remote path's last segment is kept: a last segment abc gives
        // <filesDir>/im_images/abc, so the same remote image always lands in the same file.
        imagePath = new File(new File(getFilesDir(), "im_images"), new File(Uri.parse(remotePath).getLastPathSegment()).getName()).getAbsolutePath();
        final Map<String, String> headers = new HashMap<String, String>();
        // The IM client's access token authorizes the fetch; share-secret is added only when a
        // secret came with the intent.
        headers.put("Authorization", "Bearer " + EMChatManager.getInstance().getAccessToken());
        if (!TextUtils.isEmpty(secret)) {
            headers.put("share-secret", secret);
        }
        headers.put("Accept", "application/octet-stream");
        progressDialog = new ProgressDialog(this);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setMessage("下载图片: 0%");
        progressDialog.show();
        final DownloadCallback callback = new DownloadCallback(this);
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Runs off the UI thread; DownloadCallback, holding this activity, handles the
                // progress and the result.
                FileDownloader.download(remotePath, headers, new File(imagePath), callback);
            }
        }).start();
    }

    /** The fetched image is shown and cached; the chat is told on return. */
    static void onImageLoaded(ShowBigImage activity) {
        activity.downloaded = true;
    }

    @Override
    public void onBackPressed() {
        // Only a completed download returns RESULT_OK; otherwise the result is left unset.
        if (downloaded) {
            setResult(RESULT_OK);
        }
        finish();
    }
}
