/*
 * Takes the camera and a MediaRecorder through one recording cycle. The surface callback opens the
 * camera and starts the preview. The start button hands the unlocked camera to a new recorder
 * writing a timestamped mp4, and the stop button or the 30-second limit stops it and asks what to
 * do next. The camera and recorder fields are shared state: releaseRecorder runs before
 * releaseCamera because it locks the camera back, and both run on pause and when the surface goes.
 * videoPath names the file only while it is usable and is nulled when starting or stopping fails.
 */
package com.dalrerel.social.im;

import android.app.AlertDialog;
import android.hardware.Camera;
import android.media.MediaRecorder;
import android.media.MediaScannerConnection;
import android.os.Bundle;
import android.os.Environment;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.Chronometer;
import android.widget.ImageView;

import com.dalrerel.bong.R;
import com.easemob.util.EMLog;

import java.io.File;
import java.io.IOException;

/**
 * Records a short video (at most 30 s) with the camera into the app's movie folder. When the
 * recording stops the user sends it, which adds it to the media store and returns its uri
 * (extra "uri", RESULT_OK), or records again.
 */
public class RecorderVideoActivity extends ImBaseActivity implements SurfaceHolder.Callback, View.OnClickListener,
        MediaRecorder.OnInfoListener {
    /**
     * Given to setMaxDuration; on reaching it the recorder reports
     * MEDIA_RECORDER_INFO_MAX_DURATION_REACHED to onInfo, which stops the recording.
     */
    private static final int MAX_DURATION_MS = 30000;

    Camera camera;
    SurfaceHolder surfaceHolder;
    MediaScannerConnection mediaScannerConnection;
    /**
     * Absolute path of the current recording; null before any recording and after a failed start
     * or stop, which hides the send button and makes sendVideo return at once.
     */
    String videoPath;
    private MediaRecorder recorder;
    private ImageView startButton;
    private ImageView stopButton;
    private Chronometer chronometer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.recorder_activity);
        startButton = (ImageView) findViewById(R.id.recorder_start);
        stopButton = (ImageView) findViewById(R.id.recorder_stop);
        chronometer = (Chronometer) findViewById(R.id.chronometer);
        startButton.setOnClickListener(this);
        stopButton.setOnClickListener(this);
        surfaceHolder = ((SurfaceView) findViewById(R.id.mVideoView)).getHolder();
        surfaceHolder.addCallback(this);
    }

    /** Opens the back camera; when it cannot be had the screen says so and closes. */
    final void initCamera() {
        try {
            // Camera.open() with no argument opens the first back-facing camera and returns null
            // when there is none, so both that null and the exception end in the dialog below.
            camera = Camera.open();
        } catch (RuntimeException e) {
            EMLog.e("video", "open camera fail " + e.getMessage());
            camera = null;
        }
        if (camera == null) {
            new AlertDialog.Builder(this).setTitle("提示").setMessage("打开相机失败！")
                    .setPositiveButton("确定", new FinishClickListener(this)).setCancelable(false).show();
        }
    }

    /** The preview runs: recording can start. */
    final void onPreviewStarted() {
        startButton.setVisibility(View.VISIBLE);
        stopButton.setVisibility(View.INVISIBLE);
        chronometer.setBase(SystemClock.elapsedRealtime());
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // After onPause has released the camera, a recreated surface opens it again here.
        if (camera == null) {
            initCamera();
        }
        if (camera != null) {
            try {
                camera.setPreviewDisplay(holder);
                camera.startPreview();
                onPreviewStarted();
            } catch (IOException e) {
                EMLog.e("video", "start preview fail " + e.getMessage());
            }
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        releaseRecorder();
        releaseCamera();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.recorder_start) {
            startRecording();
        } else if (v.getId() == R.id.recorder_stop) {
            stopRecording("是否发送？", new SendVideoListener(this));
        }
    }

    private void startRecording() {
        if (camera == null) {
            return;
        }
        // The app's external movies folder, falling back to internal files when external storage
        // is unavailable; the name is the current time in milliseconds.
        File dir = getExternalFilesDir(Environment.DIRECTORY_MOVIES);
        if (dir == null) {
            dir = getFilesDir();
        }
        videoPath = new File(dir, System.currentTimeMillis() + ".mp4").getAbsolutePath();
        // The camera must be unlocked before setCamera so the recorder can use it; releaseRecorder
        // locks it again.
        camera.unlock();
        recorder = new MediaRecorder();
        recorder.setCamera(camera);
        // MediaRecorder needs this order: sources before the output format, encoders after it, and
        // every setting before prepare, or the calls throw IllegalStateException.
        recorder.setAudioSource(MediaRecorder.AudioSource.CAMCORDER);
        recorder.setVideoSource(MediaRecorder.VideoSource.CAMERA);
        recorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
        recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
        recorder.setVideoEncoder(MediaRecorder.VideoEncoder.H264);
        recorder.setMaxDuration(MAX_DURATION_MS);
        recorder.setOnInfoListener(this);
        recorder.setOutputFile(videoPath);
        recorder.setPreviewDisplay(surfaceHolder.getSurface());
        try {
            recorder.prepare();
            recorder.start();
        } catch (IOException | RuntimeException e) {
            EMLog.e("video", "start recording fail " + e.getMessage());
            releaseRecorder();
            videoPath = null;
            return;
        }
        startButton.setVisibility(View.INVISIBLE);
        stopButton.setVisibility(View.VISIBLE);
        chronometer.setBase(SystemClock.elapsedRealtime());
        chronometer.start();
    }

    /** Ends the recording and asks whether to send it (sendListener) or record again. */
    private void stopRecording(String question, android.content.DialogInterface.OnClickListener sendListener) {
        // Stop pressed with no running recorder, after a failed start or without a camera, does
        // nothing.
        if (recorder == null) {
            return;
        }
        try {
            recorder.stop();
        } catch (RuntimeException e) {
            // Stopped too early: nothing usable was written.
            videoPath = null;
        }
        releaseRecorder();
        chronometer.stop();
        if (camera != null) {
            camera.stopPreview();
        }
        // With videoPath empty the dialog offers only recording again, as there is nothing to
        // send.
        AlertDialog.Builder builder = new AlertDialog.Builder(this).setMessage(TextUtils.isEmpty(videoPath) ? "录制失败，重新录制？" : question)
                .setNegativeButton("重新录制", new PreviewRetryListener(this)).setCancelable(false);
        if (!TextUtils.isEmpty(videoPath)) {
            builder.setPositiveButton("发送", sendListener);
        }
        builder.show();
    }

    @Override
    public void onInfo(MediaRecorder mr, int what, int extra) {
        if (what == MediaRecorder.MEDIA_RECORDER_INFO_MAX_DURATION_REACHED) {
            // The same dialog as the stop button, but with its own send listener and a question
            // saying the limit was reached.
            stopRecording("已到最长录制时间，是否发送？", new SendVideoDialogListener(this));
        }
    }

    /** Adds the recording to the media store; MediaScanListener then returns its uri. */
    public void sendVideo(View view) {
        if (TextUtils.isEmpty(videoPath)) {
            return;
        }
        mediaScannerConnection = new MediaScannerConnection(this, new MediaScanListener(this));
        mediaScannerConnection.connect();
    }

    private void releaseRecorder() {
        // The camera was unlocked for this recorder, so it is locked back here; with no recorder
        // the camera was never unlocked and is left as it is.
        if (recorder != null) {
            recorder.release();
            recorder = null;
            if (camera != null) {
                camera.lock();
            }
        }
    }

    private void releaseCamera() {
        // The field is nulled after release, so a second call, as from onPause followed by
        // surfaceDestroyed, does nothing.
        if (camera != null) {
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Frees the camera while this screen is hidden; surfaceCreated reopens it.
        releaseRecorder();
        releaseCamera();
    }
}
