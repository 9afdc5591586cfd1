/*
 * onActivityCreated sizes the thumbnails from screen density and loads every external video's path
 * and duration from MediaStore into videos. It then binds the grid. Cell 0 is the record cell, so
 * video i sits at position i + 1 in both the adapter and the click handler. Choosing a video, or
 * finishing a recording, goes through returnVideo, which sets the result and finishes the host.
 * Thumbnail work is paused on a click and resumed when a result comes back.
 */
package com.dalrerel.social.im;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalrerel.bong.R;
import com.dalrerel.social.im.utils.ImageCache;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Picks a video to send: a grid of the phone's videos (thumbnails loaded off the UI thread),
 * headed by a cell that records a new one. The pick goes back to the host activity as RESULT_OK
 * with extras "path" and "dur" (ms).
 */
public class ImageGrid extends Fragment implements AdapterView.OnItemClickListener {
    /**
     * Lets onActivityResult recognise the recorder's reply.
     */
    private static final int REQUEST_RECORD = 100;

    int thumbSize;
    int thumbSpacing;
    ImageAdapter adapter;
    ThumbnailLoader imageLoader;
    private final List<Video> videos = new ArrayList<Video>();

    static final class Video {
        final String path;
        final long duration;

        Video(String path, long duration) {
            this.path = path;
            this.duration = duration;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.image_grid_fragment, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        float density = getResources().getDisplayMetrics().density;
        // 100 dp and 4 dp in pixels, truncated: at density 1.5 this gives 150 and 6.
        thumbSize = (int) (100 * density);
        thumbSpacing = (int) (4 * density);
        // Must come after thumbSize is set, because the loader copies thumbSize into imageSize
        // when it is constructed. It also has to exist before the adapter, whose getView calls it.
        imageLoader = new ThumbnailLoader();
        loadVideos();
        adapter = new ImageAdapter();
        GridView gridView = (GridView) getView().findViewById(R.id.gridView);
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(this);
        gridView.setOnScrollListener(new ScrollStateListener(this));
        gridView.getViewTreeObserver().addOnGlobalLayoutListener(new GridWidthLayoutListener(this, gridView));
    }

    private void loadVideos() {
        videos.clear();
        // The projection order fixes the column indexes: DATA (the file path) is 0 and DURATION is
        // 1, which the reads below rely on.
        Cursor cursor = getActivity().getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Video.Media.DATA, MediaStore.Video.Media.DURATION}, null, null,
                MediaStore.Video.Media.DEFAULT_SORT_ORDER);
        // A null cursor leaves videos empty, so only the record cell shows.
        if (cursor != null) {
            try {
                while (cursor.moveToNext()) {
                    videos.add(new Video(cursor.getString(0), cursor.getLong(1)));
                }
            } finally {
                cursor.close();
            }
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Paused before leaving. A picked video finishes the host, so only the recorder path needs
        // the resume in onActivityResult.
        imageLoader.setPauseWork(true);
        if (position == 0) {
            startActivityForResult(new Intent(getActivity(), RecorderVideoActivity.class), REQUEST_RECORD);
        } else {
            // Shifted by one for the record cell: position 3 reads videos[2].
            Video video = videos.get(position - 1);
            returnVideo(video.path, video.duration);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        imageLoader.setPauseWork(false);
        // A cancelled recording, or one without data, only resumes thumbnails and leaves the
        // picker open.
        if (requestCode == REQUEST_RECORD && resultCode == Activity.RESULT_OK && data != null) {
            Uri uri = data.getParcelableExtra("uri");
            // Reads the path and duration back from the content URI the recorder returned, using
            // the same projection as loadVideos.
            Cursor cursor = uri == null ? null : getActivity().getContentResolver().query(uri,
                    new String[]{MediaStore.Video.Media.DATA, MediaStore.Video.Media.DURATION}, null, null, null);
            if (cursor != null) {
                try {
                    // An empty cursor returns nothing, and the picker stays open.
                    if (cursor.moveToFirst()) {
                        returnVideo(cursor.getString(0), cursor.getLong(1));
                    }
                } finally {
                    cursor.close();
                }
            }
        }
    }

    private void returnVideo(String path, long duration) {
        // "dur" is MediaStore's DURATION, in milliseconds.
        getActivity().setResult(Activity.RESULT_OK, new Intent().putExtra("path", path).putExtra("dur", duration));
        getActivity().finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // imageLoader is still null if onActivityCreated never ran.
        if (imageLoader != null) {
            imageLoader.shutdown();
        }
    }

    /** The record cell, then one cell per video with its thumbnail; cells are itemHeight tall. */
    final class ImageAdapter extends BaseAdapter {
        int itemHeight;
        /**
         * -1 is MATCH_PARENT for both sides; one params object is shared by every cell's image.
         */
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(-1, -1);

        @Override
        public int getCount() {
            // One extra cell for the record button ahead of the videos.
            return videos.size() + 1;
        }

        @Override
        public Object getItem(int position) {
            return position == 0 ? null : videos.get(position - 1);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = LayoutInflater.from(getActivity()).inflate(R.layout.choose_griditem, parent, false);
            }
            ImageView image = (ImageView) convertView.findViewById(R.id.imageView);
            TextView duration = (TextView) convertView.findViewById(R.id.video_data_area);
            image.setLayoutParams(layoutParams);
            if (position == 0) {
                // Clearing the tag means a thumbnail still loading for a recycled view fails the
                // tag check and can't land on the record cell.
                image.setTag(null);
                image.setImageResource(R.drawable.video_recorder_start_btn);
                duration.setText("");
            } else {
                Video video = videos.get(position - 1);
                // Whole seconds, truncated: 125300 ms gives 125 s, shown as "2:05".
                long seconds = video.duration / 1000;
                duration.setText(String.format("%d:%02d", seconds / 60, seconds % 60));
                imageLoader.loadImage(video.path, image);
            }
            return convertView;
        }
    }

    /**
     * Makes video thumbnails of imageSize pixels on two background threads and shows each in the
     * view that still asks for it; made ones are kept in ImageCache. While paused (a fling), the
     * work waits.
     */
    final class ThumbnailLoader {
        /**
         * Two threads, so at most two thumbnails are made at once; the rest wait in the queue.
         */
        private final ExecutorService executor = Executors.newFixedThreadPool(2);
        private final Handler main = new Handler(Looper.getMainLooper());
        private final Object pauseLock = new Object();
        private boolean paused;
        private int imageSize = thumbSize;

        void setImageSize(int size) {
            imageSize = size;
        }

        void setPauseWork(boolean pause) {
            synchronized (pauseLock) {
                paused = pause;
                if (!pause) {
                    // Workers need waking only when work resumes; pausing just makes new jobs
                    // wait.
                    pauseLock.notifyAll();
                }
            }
        }

        void loadImage(final String path, final ImageView view) {
            // The size is part of the key, so one video at two sizes gets two cache entries, such
            // as "/v.mp4#200".
            final String key = path + "#" + imageSize;
            Bitmap cached = ImageCache.getInstance().get(key);
            // Tagged before anything else, so an earlier job for this recycled view now sees a
            // different key and won't draw over it.
            view.setTag(key);
            if (cached != null) {
                view.setImageBitmap(cached);
                return;
            }
            view.setImageResource(R.drawable.default_image);
            // Copied so a later setImageSize doesn't change a job already queued, which keeps the
            // bitmap in step with its key.
            final int size = imageSize;
            executor.execute(new Runnable() {
                @Override
                public void run() {
                    synchronized (pauseLock) {
                        // A loop, because a woken worker must recheck the flag in case work was
                        // paused again.
                        while (paused) {
                            try {
                                pauseLock.wait();
                            } catch (InterruptedException e) {
                                // shutdownNow interrupts waiting workers, and this ends their
                                // jobs.
                                return;
                            }
                        }
                    }
                    Bitmap thumb = ThumbnailUtils.createVideoThumbnail(path, MediaStore.Video.Thumbnails.MINI_KIND);
                    // A video that yields no thumbnail keeps the default placeholder.
                    if (thumb == null) {
                        return;
                    }
                    // Crops and scales to a square of size by size pixels.
                    final Bitmap scaled = ThumbnailUtils.extractThumbnail(thumb, size, size);
                    ImageCache.getInstance().put(key, scaled);
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            // Draws only if the view still asks for this key; otherwise it was
                            // recycled for another video.
                            if (key.equals(view.getTag())) {
                                view.setImageBitmap(scaled);
                            }
                        }
                    });
                }
            });
        }

        void shutdown() {
            // Interrupts running jobs and drops the queued ones.
            executor.shutdownNow();
        }
    }
}
