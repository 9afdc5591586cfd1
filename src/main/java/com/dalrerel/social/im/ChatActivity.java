/*
 * Runs one chat screen around an EMConversation. onCreate reads the intent extras, wires the views
 * and registers the receiver. refresh rebuilds the shown list from the conversation's messages
 * plus the local pending and failed lists, and MessageAdapter turns that list into rows. Every
 * outgoing message, whether typed, recorded, picked or forwarded, goes through sendBody and send:
 * a background thread sends it, then the UI thread takes it out of pending and puts it into failed
 * if the send threw. Picker and menu results come back through onActivityResult, told apart by the
 * request codes, and VoiceRecorder posts loudness levels to the handler while the press-to-speak
 * bar is held.
 */
package com.dalrerel.social.im;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.provider.OpenableColumns;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.text.format.Formatter;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.dalrerel.bong.R;
import com.dalrerel.bong.im.ContextMenu;
import com.dalrerel.bong.im.ForwardMessageActivity;
import com.dalrerel.bong.im.ImageGridActivity;
import com.dalrerel.sdk.SdkHolder;
import com.dalrerel.sdk.model.ImFriendAccount;
import com.dalrerel.sdk.sdk.common.UserCenter;
import com.dalrerel.social.im.adapter.SmileAdapter;
import com.dalrerel.social.im.utils.SmileUtils;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMConversation;
import com.easemob.chat.EMGroup;
import com.easemob.chat.EMGroupManager;
import com.easemob.chat.EMMessage;
import com.easemob.chat.FileMessageBody;
import com.easemob.chat.ImageMessageBody;
import com.easemob.chat.NormalFileMessageBody;
import com.easemob.chat.TextMessageBody;
import com.easemob.chat.VideoMessageBody;
import com.easemob.chat.VoiceMessageBody;
import com.easemob.util.ImageUtils;
import com.easemob.exceptions.EaseMobException;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.RandomAccessFile;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * A chat with one friend (extras "userId", "userNick") or in a group ("chatType" 2, "groupId"):
 * the conversation's messages (text with smileys, voice, pictures, videos, files), a text box with
 * smileys, a press-to-speak bar (the level shown by ChatHandler), and sending. A long press on a
 * message opens its menu (ContextMenu: copy, delete, forward through ForwardMessageActivity). Messages of this chat
 * that arrive while it is open are taken here (its receiver runs before the chat hub's) and count
 * as read. Opened from the sleep or sport together entries ("key_send_sleep_together",
 * "key_send_sport_together") the text box starts with an invitation.
 */
public class ChatActivity extends ImBaseActivity implements View.OnClickListener {
    /**
     * The number of smileys on each pager page before the delete key; SmileyPagerAdapter uses it
     * both to count pages and to slice the name list.
     */
    private static final int SMILEYS_PER_PAGE = 20;
    /**
     * Five minutes in milliseconds (5 × 60 × 1000 = 300000). A row shows its time only when its
     * message came more than this long after the previous row's.
     */
    private static final long TIMESTAMP_GAP_MS = 5 * 60 * 1000;

    /** The open chat, or null. */
    public static ChatActivity instance;

    /** The friend's IM username, or the group id of a group chat. */
    public String chatUserId;
    /**
     * 2 marks a group chat, and any other value (the extra defaults to 1) is a chat with one
     * friend. This decides where chatUserId comes from, the title, and how outgoing and incoming
     * messages are matched.
     */
    int chatType;
    EditText messageEditText;
    /** The press-to-speak bar, shown in voice mode instead of the text box. */
    View pressToSpeakView;
    /** The recording level shown while speaking (ChatHandler sets avatarDrawables[level] on it). */
    ImageView avatarView;
    /**
     * Fourteen level pictures, indexes 0 to 13, the same range VoiceRecorder puts into its handler
     * messages.
     */
    Drawable[] avatarDrawables;
    /**
     * Given to each VoiceRecorder, which posts loudness levels to it from its recording thread.
     */
    private Handler levelHandler;
    private View recordingContainer;
    /**
     * Non-null only between a successful start on ACTION_DOWN and the following ACTION_UP or
     * ACTION_CANCEL.
     */
    private VoiceRecorder voiceRecorder;
    /**
     * At most one voice message plays at a time; playVoice releases this player before starting
     * another.
     */
    private MediaPlayer player;
    /** The local file of the voice message playing now, or null. */
    public String playingVoice;
    /**
     * Request codes that onActivityResult uses to tell apart the gallery, file picker, long-press
     * menu and video picker results.
     */
    private static final int REQUEST_PICTURE = 18;
    private static final int REQUEST_FILE = 24;
    private static final int REQUEST_CONTEXT_MENU = 3;
    private static final int REQUEST_VIDEO = 23;
    private View smileyPanel;
    private ListView listView;
    private EMConversation conversation;
    /**
     * What the list shows, rebuilt by refresh. Adapter positions index into it, so a position
     * handed to the menu is only meaningful until the next refresh.
     */
    private final List<EMMessage> shown = new ArrayList<EMMessage>();
    /** Messages on their way out, and the ones that could not be sent. */
    private final List<EMMessage> pending = new ArrayList<EMMessage>();
    /**
     * Messages whose send threw. They stay listed after the conversation's messages until they are
     * resent through their status icon or deleted from the menu.
     */
    private final List<EMMessage> failed = new ArrayList<EMMessage>();
    private final MessageAdapter adapter = new MessageAdapter();
    /**
     * Registered at the end of onCreate and unregistered in onDestroy. It stays null when onCreate
     * returned early, which is why onDestroy checks it.
     */
    private BroadcastReceiver messageReceiver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat);
        // With the extra missing, the 1 default opens a one-to-one chat.
        chatType = getIntent().getIntExtra("chatType", 1);
        chatUserId = chatType == 2 ? getIntent().getStringExtra("groupId") : getIntent().getStringExtra("userId");
        // Without an id there is no conversation to open, so the activity closes before instance
        // is set or any view is set up.
        if (TextUtils.isEmpty(chatUserId)) {
            finish();
            return;
        }
        instance = this;

        TextView title = (TextView) findViewById(R.id.mTvTitle);
        if (chatType == 2) {
            // A group the group manager does not know falls back to its id as the title.
            EMGroup group = EMGroupManager.getInstance().getGroup(chatUserId);
            title.setText(group != null ? group.getGroupName() : chatUserId);
        } else {
            String nick = getIntent().getStringExtra("userNick");
            // A nick passed in the intent comes first; otherwise the name the friend list knows
            // the username by.
            title.setText(!TextUtils.isEmpty(nick) ? nick : SdkHolder.sdk.getFriendDisplayName(chatUserId));
        }

        listView = (ListView) findViewById(R.id.list);
        listView.setAdapter(adapter);
        messageEditText = (EditText) findViewById(R.id.et_sendmessage);
        pressToSpeakView = findViewById(R.id.btn_press_to_speak);
        pressToSpeakView.setVisibility(View.GONE);
        pressToSpeakView.setOnTouchListener(new PressToSpeakListener());
        recordingContainer = findViewById(R.id.recording_container);
        avatarView = (ImageView) findViewById(R.id.mic_image);
        // Index i of avatarDrawables is the picture for level i as sent by VoiceRecorder, so this
        // array must keep 14 entries.
        int[] levels = {R.drawable.record_animate_01, R.drawable.record_animate_02, R.drawable.record_animate_03,
                R.drawable.record_animate_04, R.drawable.record_animate_05, R.drawable.record_animate_06,
                R.drawable.record_animate_07, R.drawable.record_animate_08, R.drawable.record_animate_09,
                R.drawable.record_animate_10, R.drawable.record_animate_11, R.drawable.record_animate_12,
                R.drawable.record_animate_13, R.drawable.record_animate_14};
        avatarDrawables = new Drawable[levels.length];
        for (int i = 0; i < levels.length; i++) {
            avatarDrawables[i] = getResources().getDrawable(levels[i]);
        }
        levelHandler = new ChatHandler(this);
        smileyPanel = findViewById(R.id.ll_face_container);
        smileyPanel.setVisibility(View.GONE);
        findViewById(R.id.btn_send).setOnClickListener(this);
        findViewById(R.id.iv_emoticons_normal).setOnClickListener(this);
        // A tap on the text box hides the smiley panel (see onClick).
        messageEditText.setOnClickListener(this);
        ((ViewPager) findViewById(R.id.vPager)).setAdapter(new SmileyPagerAdapter());

        if (getIntent().getBooleanExtra("key_send_sleep_together", false)) {
            messageEditText.setText("今晚一起早点睡吧～");
        } else if (getIntent().getBooleanExtra("key_send_sport_together", false)) {
            messageEditText.setText("一起去运动吧～");
        }
        // Puts the cursor after any invitation text so typing continues from there.
        messageEditText.setSelection(messageEditText.length());

        conversation = EMChatManager.getInstance().getConversation(chatUserId);
        // Opening the chat marks its messages read before they are shown.
        conversation.resetUnreadMsgCount();
        refresh();
        listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                // The menu gets the message type's ordinal and the list position. The position
                // comes back in the result's extras and the choice as the result code, both
                // handled by onMessageMenu.
                startActivityForResult(new Intent(ChatActivity.this, ContextMenu.class)
                        .putExtra("type", adapter.getItem(position).getType().ordinal()).putExtra("position", position), REQUEST_CONTEXT_MENU);
                return true;
            }
        });
        String forwardId = getIntent().getStringExtra("forward_msg_id");
        // Only on a fresh start: a recreated activity still has the same intent, and forwarding
        // again would send the message twice.
        if (forwardId != null && savedInstanceState == null) {
            forward(EMChatManager.getInstance().getMessage(forwardId));
        }

        messageReceiver = new MessageReceiver();
        IntentFilter filter = new IntentFilter(EMChatManager.getInstance().getNewMessageBroadcastAction());
        // Above the chat hub (3) and the contact list (3), so this chat sees its messages first.
        filter.setPriority(5);
        registerReceiver(messageReceiver, filter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Another ChatActivity may already have replaced instance, so it is cleared only while it
        // still points at this one.
        if (instance == this) {
            instance = null;
        }
        if (messageReceiver != null) {
            unregisterReceiver(messageReceiver);
        }
        // Stops a recording still running when the activity goes away; the file is kept and
        // nothing is sent.
        if (voiceRecorder != null) {
            voiceRecorder.stop();
        }
        if (player != null) {
            player.release();
        }
    }

    /** The voice/keyboard switch of the bottom bar. */
    public void setModeVoice(View view) {
        // Voice mode turns on when the bar is hidden now. Each call flips between the bar and the
        // text box, and the smiley panel is hidden either way.
        boolean voice = pressToSpeakView.getVisibility() != View.VISIBLE;
        pressToSpeakView.setVisibility(voice ? View.VISIBLE : View.GONE);
        messageEditText.setVisibility(voice ? View.GONE : View.VISIBLE);
        smileyPanel.setVisibility(View.GONE);
        // The keyboard is put away only when switching to voice, since the text box is then gone.
        if (voice) {
            ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE))
                    .hideSoftInputFromWindow(messageEditText.getWindowToken(), 0);
        }
    }

    /** The "+" of the bottom bar: shows or hides the picture and file buttons. */
    public void more(View view) {
        View more = findViewById(R.id.more);
        more.setVisibility(more.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
    }

    /** Picks a picture from the phone's gallery to send. */
    public void selectPicFromLocal(View view) {
        startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), REQUEST_PICTURE);
    }

    /** Picks a video of the phone, or records one (ImageGridActivity with ImageGrid). */
    public void selectVideo(View view) {
        startActivityForResult(new Intent(this, ImageGridActivity.class), REQUEST_VIDEO);
    }

    /** Picks any file to send. */
    public void selectFileFromLocal(View view) {
        startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("*/*").addCategory(Intent.CATEGORY_OPENABLE), REQUEST_FILE);
    }

    /** Sends a copy of a message (from another chat) here: its text, or its file once it is on the phone. */
    private void forward(EMMessage original) {
        // An id the chat manager cannot find gives null, and nothing is sent.
        if (original == null) {
            return;
        }
        // Text is copied into a new text body; every other body is cast to a file body.
        if (original.getBody() instanceof TextMessageBody) {
            sendBody(EMMessage.Type.TXT, new TextMessageBody(((TextMessageBody) original.getBody()).getMessage()));
            return;
        }
        FileMessageBody body = (FileMessageBody) original.getBody();
        File file = body.getLocalUrl() == null ? null : new File(body.getLocalUrl());
        // File messages are only forwarded from a local copy; without one, a toast is shown
        // instead.
        if (file == null || !file.exists()) {
            Toast.makeText(this, "请先打开再转发", Toast.LENGTH_SHORT).show();
        } else if (original.getType() == EMMessage.Type.IMAGE) {
            sendBody(EMMessage.Type.IMAGE, new ImageMessageBody(file));
        } else if (original.getType() == EMMessage.Type.VIDEO) {
            // The video is resent with no thumbnail, the original's length and the local file's
            // size in bytes.
            sendBody(EMMessage.Type.VIDEO, new VideoMessageBody(file, null, ((VideoMessageBody) body).getLength(), file.length()));
        } else if (original.getType() == EMMessage.Type.VOICE) {
            sendBody(EMMessage.Type.VOICE, new VoiceMessageBody(file, ((VoiceMessageBody) body).getLength()));
        } else {
            sendBody(EMMessage.Type.FILE, new NormalFileMessageBody(file));
        }
    }

    /** What the long-press menu (ContextMenu) chose for a message: 1 copy, 2 delete, 3 forward. */
    private void onMessageMenu(int choice, int position) {
        // The position was taken before the menu opened, and a refresh since then can leave it out
        // of range; the choice is then dropped.
        if (position < 0 || position >= adapter.getCount()) {
            return;
        }
        EMMessage message = adapter.getItem(position);
        // Copy applies only to text; for any other message, choice 1 does nothing.
        if (choice == 1 && message.getBody() instanceof TextMessageBody) {
            ((android.content.ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE))
                    .setPrimaryClip(android.content.ClipData.newPlainText(null, ((TextMessageBody) message.getBody()).getMessage()));
        } else if (choice == 2) {
            // The message is removed from the conversation and from the failed list before the
            // rows are rebuilt.
            conversation.removeMessage(message.getMsgId());
            failed.remove(message);
            refresh();
        } else if (choice == 3) {
            // The forward_msg_id extra is the same one onCreate reads to forward a message into a
            // chat.
            startActivity(new Intent(this, ForwardMessageActivity.class).putExtra("forward_msg_id", message.getMsgId()));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Checked first, because the menu returns its choice as the result code rather than
        // RESULT_OK, so it must not reach the RESULT_OK test below.
        if (requestCode == REQUEST_CONTEXT_MENU && data != null) {
            onMessageMenu(resultCode, data.getIntExtra("position", -1));
            return;
        }
        if (requestCode == REQUEST_VIDEO && resultCode == Activity.RESULT_OK && data != null) {
            File video = new File(data.getStringExtra("path"));
            if (video.exists()) {
                // The dur extra is in milliseconds; for example, 65400 becomes 65 seconds.
                sendBody(EMMessage.Type.VIDEO, new VideoMessageBody(video, null, (int) (data.getLongExtra("dur", 0) / 1000), video.length()));
                findViewById(R.id.more).setVisibility(View.GONE);
            } else {
                Toast.makeText(this, "找不到视频", Toast.LENGTH_SHORT).show();
            }
            return;
        }
        // Only picture and file picks with a content uri go on; any other request code or a
        // cancelled pick ends here.
        if (resultCode != Activity.RESULT_OK || data == null || data.getData() == null
                || (requestCode != REQUEST_PICTURE && requestCode != REQUEST_FILE)) {
            return;
        }
        // The picked content is copied first, so the message refers to a file in the app's own
        // folder.
        File file = copyToChatFolder(data.getData());
        if (file == null) {
            Toast.makeText(this, "找不到文件", Toast.LENGTH_SHORT).show();
            return;
        }
        if (requestCode == REQUEST_PICTURE) {
            sendBody(EMMessage.Type.IMAGE, new ImageMessageBody(file));
        } else {
            sendBody(EMMessage.Type.FILE, new NormalFileMessageBody(file));
        }
        findViewById(R.id.more).setVisibility(View.GONE);
    }

    /** The picked content, copied under its own name into the chat's folder (a sent file stays readable there). */
    private File copyToChatFolder(Uri uri) {
        // The fallback name, used when the provider gives no display name.
        String name = uri.getLastPathSegment();
        Cursor cursor = null;
        try {
            cursor = getContentResolver().query(uri, new String[]{OpenableColumns.DISPLAY_NAME}, null, null, null);
            if (cursor != null && cursor.moveToFirst() && cursor.getString(0) != null) {
                name = cursor.getString(0);
            }
        } catch (RuntimeException e) {
            // a file uri has no columns: its last segment names it
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        // The same folder the voice recordings are written to.
        File dir = new File(getFilesDir(), "chat_sent");
        dir.mkdirs();
        // The millisecond prefix keeps picking a file of the same name again from overwriting the
        // earlier copy.
        File file = new File(dir, System.currentTimeMillis() + "_" + name);
        try {
            InputStream in = getContentResolver().openInputStream(uri);
            OutputStream out;
            // If the target file cannot be created, the input is closed before the error goes on
            // to the outer catch.
            try {
                out = new FileOutputStream(file);
            } catch (IOException e) {
                in.close();
                throw e;
            }
            try {
                byte[] buffer = new byte[8192];
                // Copies in 8 KB chunks until read returns -1 at the end of the stream.
                for (int n; (n = in.read(buffer)) != -1; ) {
                    out.write(buffer, 0, n);
                }
            } finally {
                in.close();
                out.close();
            }
            return file;
        } catch (IOException e) {
            // A failed copy leaves no partial file behind, and null tells the caller to show an
            // error.
            file.delete();
            return null;
        }
    }

    private void sendBody(EMMessage.Type type, com.easemob.chat.MessageBody body) {
        EMMessage message = EMMessage.createSendMessage(type);
        message.addBody(body);
        // The receipt is the friend's username or the group id; for a group, the chat type is set
        // as well so the message goes to the group.
        message.setReceipt(chatUserId);
        if (chatType == 2) {
            message.setChatType(EMMessage.ChatType.GroupChat);
        }
        send(message);
    }

    /** Held down: records; let go: sends the recording, unless it was too short or the finger slid off the bar. */
    private final class PressToSpeakListener implements View.OnTouchListener {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    File dir = new File(getFilesDir(), "chat_sent");
                    dir.mkdirs();
                    // Each press gets a new recorder writing to a fresh, timestamped .wav file in
                    // the chat folder.
                    voiceRecorder = new VoiceRecorder(new File(dir, "voice_" + System.currentTimeMillis() + ".wav"), levelHandler);
                    // If the microphone cannot be opened, no recorder is kept, so the following
                    // ACTION_UP finds voiceRecorder null and only resets the bar.
                    if (!voiceRecorder.start()) {
                        voiceRecorder = null;
                        Toast.makeText(ChatActivity.this, "录音失败，请检查麦克风", Toast.LENGTH_SHORT).show();
                        return true;
                    }
                    v.setPressed(true);
                    recordingContainer.setVisibility(View.VISIBLE);
                    ((TextView) findViewById(R.id.recording_hint)).setText("手指上滑，取消发送");
                    return true;
                // getY is relative to the bar, so a negative value means the finger is above its
                // top edge; the hint then switches to the other text.
                case MotionEvent.ACTION_MOVE:
                    ((TextView) findViewById(R.id.recording_hint)).setText(event.getY() < 0 ? "松开手指，取消发送" : "手指上滑，取消发送");
                    return true;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    v.setPressed(false);
                    recordingContainer.setVisibility(View.GONE);
                    if (voiceRecorder == null) {
                        return true;
                    }
                    // Clearing the field before stop keeps a second UP or CANCEL from stopping or
                    // sending the same recording again.
                    VoiceRecorder recorder = voiceRecorder;
                    voiceRecorder = null;
                    // stop waits for the recording thread, so the file is complete, header
                    // included, before it is deleted or sent.
                    int seconds = recorder.stop();
                    // A gesture cancelled by the system or released above the bar discards the
                    // recording without a message.
                    if (event.getAction() == MotionEvent.ACTION_CANCEL || event.getY() < 0) {
                        recorder.file.delete();
                    } else if (seconds < 1) {
                        recorder.file.delete();
                        Toast.makeText(ChatActivity.this, "录音时间太短", Toast.LENGTH_SHORT).show();
                    } else {
                        sendBody(EMMessage.Type.VOICE, new VoiceMessageBody(recorder.file, seconds));
                    }
                    return true;
                default:
                    return false;
            }
        }
    }

    /**
     * Records the microphone as 8 kHz 16-bit mono into a WAV file, on a thread of its own; each
     * buffer's loudness goes to the handler as a level 0-13 (ChatHandler shows it).
     */
    static final class VoiceRecorder implements Runnable {
        /**
         * Samples per second. At 16 bits mono each sample is 2 bytes, so one second is 16000
         * bytes, which the header and stop both rely on.
         */
        private static final int RATE = 8000;
        final File file;
        private final Handler levels;
        private AudioRecord record;
        private Thread thread;
        /**
         * Cleared by stop on the caller's thread; the recording loop checks it before each read.
         */
        private volatile boolean recording;
        /**
         * Audio bytes written so far; the recording thread adds to it, and stop reads it after
         * join.
         */
        private volatile long bytes;

        VoiceRecorder(File file, Handler levels) {
            this.file = file;
            this.levels = levels;
        }

        boolean start() {
            // At least 1600 bytes, which is 800 samples or 0.1 s at 8 kHz and matches the
            // 800-sample read buffer; a negative error value from getMinBufferSize also ends up as
            // 1600.
            int size = Math.max(AudioRecord.getMinBufferSize(RATE, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT), 1600);
            try {
                record = new AudioRecord(MediaRecorder.AudioSource.MIC, RATE, AudioFormat.CHANNEL_IN_MONO,
                        AudioFormat.ENCODING_PCM_16BIT, size);
                record.startRecording();
            } catch (RuntimeException e) {
                // A recorder that was created but could not start is released so the microphone is
                // not held.
                if (record != null) {
                    record.release();
                    record = null;
                }
                return false;
            }
            // Set before the thread starts, so its loop does not exit at once.
            recording = true;
            thread = new Thread(this, "voice-recorder");
            thread.start();
            return true;
        }

        @Override
        public void run() {
            // 800 samples is 0.1 s of audio per read, so the level is sent about ten times a
            // second.
            short[] buffer = new short[800];
            try {
                RandomAccessFile out = new RandomAccessFile(file, "rw");
                try {
                    // Truncates any old content, then writes 44 zero bytes to keep room for the
                    // header, which needs the final data length.
                    out.setLength(0);
                    out.write(new byte[44]);
                    while (recording) {
                        int n = record.read(buffer, 0, buffer.length);
                        // A zero or negative result writes nothing, and the loop reads again while
                        // recording is still set.
                        if (n <= 0) {
                            continue;
                        }
                        byte[] pcm = new byte[n * 2];
                        long sum = 0;
                        for (int i = 0; i < n; i++) {
                            // Little-endian, as WAV PCM data is stored: the low byte first, then
                            // the high byte.
                            pcm[2 * i] = (byte) buffer[i];
                            pcm[2 * i + 1] = (byte) (buffer[i] >> 8);
                            sum += Math.abs(buffer[i]);
                        }
                        out.write(pcm);
                        bytes += pcm.length;
                        // The mean absolute amplitude scaled into 14 steps. A mean of 16384 gives
                        // 16384 × 14 / 32768 = 7, and a full-scale mean of 32768 would give 14,
                        // which min caps at 13.
                        levels.sendEmptyMessage((int) Math.min(13, sum / n * 14 / 32768));
                    }
                    // Back to the start to overwrite the zero bytes with the real header.
                    out.seek(0);
                    writeWavHeader(out, bytes);
                } finally {
                    out.close();
                }
            } catch (IOException e) {
                // A failed write or close deletes the file.
                file.delete();
            }
        }

        private static void writeWavHeader(RandomAccessFile out, long dataBytes) throws IOException {
            java.nio.ByteBuffer header = java.nio.ByteBuffer.allocate(44).order(java.nio.ByteOrder.LITTLE_ENDIAN);
            // The 44-byte PCM header: the RIFF size is 36 plus the data size, then a 16-byte fmt
            // chunk with format 1, one channel, 8000 Hz, 16000 bytes per second, 2-byte blocks and
            // 16 bits, then the data chunk with its size.
            header.put("RIFF".getBytes()).putInt((int) (36 + dataBytes)).put("WAVE".getBytes())
                    .put("fmt ".getBytes()).putInt(16).putShort((short) 1).putShort((short) 1)
                    .putInt(RATE).putInt(RATE * 2).putShort((short) 2).putShort((short) 16)
                    .put("data".getBytes()).putInt((int) dataBytes);
            out.write(header.array());
        }

        /** Stops recording; the length in whole seconds. */
        int stop() {
            // Ends the loop and waits for the thread, so it is no longer reading when the recorder
            // is stopped and released, and bytes is final.
            recording = false;
            try {
                if (thread != null) {
                    thread.join();
                }
            } catch (InterruptedException e) {
                // Keeps the interrupt flag set for the caller.
                Thread.currentThread().interrupt();
            }
            if (record != null) {
                record.stop();
                record.release();
                record = null;
            }
            // Whole seconds, rounded down: 24000 bytes is 1.5 s and gives 1.
            return (int) (bytes / (RATE * 2));
        }
    }

    /** Plays a voice message (again a tap stops it). */
    private void playVoice(VoiceMessageBody body) {
        // Decided before the player is released, since releasing also clears playingVoice; a tap
        // on the message that is playing therefore only stops it.
        boolean same = body.getLocalUrl().equals(playingVoice);
        if (player != null) {
            player.release();
            player = null;
            playingVoice = null;
        }
        // Nothing is played either when the voice file is not on the phone.
        if (same || !new File(body.getLocalUrl()).exists()) {
            return;
        }
        player = new MediaPlayer();
        // Set before prepare so a second tap can recognise it; it is cleared again if playback
        // cannot start.
        playingVoice = body.getLocalUrl();
        try {
            player.setDataSource(body.getLocalUrl());
            player.setAudioStreamType(android.media.AudioManager.STREAM_MUSIC);
            // prepare is synchronous, so start can follow right away.
            player.prepare();
            player.start();
        } catch (Exception e) {
            player.release();
            player = null;
            playingVoice = null;
            Toast.makeText(this, "无法播放语音", Toast.LENGTH_SHORT).show();
        }
    }

    /** Shows the conversation's messages, then the ones still going out or failed, newest at the bottom. */
    final void refresh() {
        shown.clear();
        // The conversation's stored messages come first, then those still sending, then the failed
        // ones.
        shown.addAll(conversation.getAllMessages());
        shown.addAll(pending);
        shown.addAll(failed);
        adapter.notifyDataSetChanged();
        // Scrolls to the last row so the newest message is in view.
        listView.setSelection(adapter.getCount() - 1);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_send) {
            String text = messageEditText.getText().toString();
            // Whitespace-only text is not sent, but text that is sent keeps its spaces.
            if (!TextUtils.isEmpty(text.trim())) {
                messageEditText.setText("");
                sendBody(EMMessage.Type.TXT, new TextMessageBody(text));
            }
        } else if (id == R.id.iv_emoticons_normal) {
            // The smiley button toggles the panel; opening it puts the keyboard away so both are
            // not up at once.
            if (smileyPanel.getVisibility() == View.VISIBLE) {
                smileyPanel.setVisibility(View.GONE);
            } else {
                ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE))
                        .hideSoftInputFromWindow(messageEditText.getWindowToken(), 0);
                smileyPanel.setVisibility(View.VISIBLE);
            }
        } else if (id == R.id.et_sendmessage) {
            smileyPanel.setVisibility(View.GONE);
        }
    }

    /** Sends off the UI thread; the list shows the message as sending until the IM service took it. */
    private void send(final EMMessage message) {
        // Removing the message from failed first lets a failed message be resent from its status
        // icon without being listed twice.
        failed.remove(message);
        pending.add(message);
        refresh();
        // sendMessage blocks, so it runs on its own thread, while pending and failed are only
        // changed back on the UI thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                boolean sent;
                try {
                    EMChatManager.getInstance().sendMessage(message);
                    sent = true;
                } catch (EaseMobException e) {
                    sent = false;
                }
                final boolean ok = sent;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The message leaves pending whatever the outcome; on failure it moves to
                        // failed, so its row shows the status icon that resends it.
                        pending.remove(message);
                        if (!ok) {
                            failed.add(message);
                            Toast.makeText(ChatActivity.this, "发送失败，点击重发", Toast.LENGTH_SHORT).show();
                        }
                        refresh();
                    }
                });
            }
        }, "chat-send").start();
    }

    /** Takes the new messages of this chat: they are shown and count as read. */
    private final class MessageReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The broadcast carries only the message id, which is looked up in the chat manager.
            EMMessage message = EMChatManager.getInstance().getMessage(intent.getStringExtra("msgid"));
            if (message == null) {
                return;
            }
            // A group message belongs here when it was sent to this group's id; any other message,
            // when this is a one-to-one chat and it came from this friend.
            boolean mine = message.getChatType() == EMMessage.ChatType.GroupChat
                    ? chatType == 2 && chatUserId.equals(message.getTo())
                    : chatType != 2 && chatUserId.equals(message.getFrom());
            if (mine) {
                // Ends the ordered broadcast so receivers of lower priority do not get it; the
                // message is then shown here and the unread count reset.
                abortBroadcast();
                conversation.resetUnreadMsgCount();
                refresh();
            }
        }
    }

    /** Sent messages (row_sent_message) and received ones (row_received_message), with a time now and then. */
    private final class MessageAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return shown.size();
        }

        @Override
        public EMMessage getItem(int position) {
            return shown.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Positions rather than message ids, so they shift when rows are added or removed.
            return position;
        }

        private boolean isSent(EMMessage message) {
            // Messages in pending or failed count as sent even before the chat manager knows them;
            // otherwise the sender decides.
            return pending.contains(message) || failed.contains(message)
                    || TextUtils.equals(message.getFrom(), EMChatManager.getInstance().getCurrentUser());
        }

        /** The row layouts: sent and received, by kind (text, picture, voice, file). */
        private final int[][] layouts = {
                {R.layout.row_sent_message, R.layout.row_sent_picture, R.layout.row_sent_voice, R.layout.row_sent_file, R.layout.row_sent_video},
                {R.layout.row_received_message, R.layout.row_received_picture, R.layout.row_received_voice, R.layout.row_received_file, R.layout.row_received_video}};

        /**
         * The index into each row of layouts and part of the view type; text and any type not
         * listed map to 0.
         */
        private int kind(EMMessage message) {
            switch (message.getType()) {
                case IMAGE:
                    return 1;
                case VOICE:
                    return 2;
                case FILE:
                    return 3;
                case VIDEO:
                    return 4;
                default:
                    return 0;
            }
        }

        @Override
        public int getViewTypeCount() {
            // Two directions times five kinds; every value getItemViewType returns, 0 to 9, is
            // below it.
            return 10;
        }

        @Override
        public int getItemViewType(int position) {
            EMMessage message = getItem(position);
            // Sent rows take 0-4 and received rows 5-9, so a received voice message is 5 + 2 = 7;
            // the list then only hands back a recycled row of the same layout.
            return (isSent(message) ? 0 : 5) + kind(message);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            final EMMessage message = getItem(position);
            boolean sent = isSent(message);
            // A recycled row already has the right layout because of the view type, so only its
            // content is filled in again below.
            if (convertView == null) {
                convertView = LayoutInflater.from(ChatActivity.this)
                        .inflate(layouts[sent ? 0 : 1][kind(message)], parent, false);
            }
            showBody(convertView, message);

            TextView timestamp = (TextView) convertView.findViewById(R.id.timestamp);
            // The time shows on the first row and after a gap of over five minutes: for messages
            // at 10:00 and 10:06 both rows show it, but one at 10:04 after 10:00 does not.
            if (position == 0 || message.getMsgTime() - getItem(position - 1).getMsgTime() > TIMESTAMP_GAP_MS) {
                timestamp.setText(DateUtils.formatDateTime(ChatActivity.this, message.getMsgTime(),
                        DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_SHOW_TIME));
                timestamp.setVisibility(View.VISIBLE);
            } else {
                timestamp.setVisibility(View.GONE);
            }

            ImageView avatar = (ImageView) convertView.findViewById(R.id.iv_userhead);
            // A received message's sender is looked up among the friends; sent messages use the
            // signed-in user's avatar.
            ImFriendAccount friend = sent ? null : SdkHolder.sdk.getFriendByName(message.getFrom());
            if (sent) {
                UserCenter.loadAvatar(avatar, SdkHolder.sdk.user.getId(), SdkHolder.sdk.getAvatarUrl(SdkHolder.sdk.user.getId()), true);
            } else if (friend != null) {
                UserCenter.loadAvatar(avatar, friend.userId, SdkHolder.sdk.getAvatarUrl(friend.userId), true);
            } else {
                // On a reused row the tag is cleared before the default picture is set.
                avatar.setTag(null);
                avatar.setImageResource(R.drawable.default_avatar);
            }

            // Only sent rows show the sending spinner and the failure icon.
            if (sent) {
                convertView.findViewById(R.id.pb_sending).setVisibility(pending.contains(message) ? View.VISIBLE : View.GONE);
                View status = convertView.findViewById(R.id.msg_status);
                if (failed.contains(message)) {
                    status.setVisibility(View.VISIBLE);
                    // The listener is set or cleared on every bind, because a reused row may still
                    // hold one for another message.
                    status.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            send(message);
                        }
                    });
                } else {
                    status.setVisibility(View.GONE);
                    status.setOnClickListener(null);
                }
            }
            return convertView;
        }

        /** The message's content in its row; a tap on a picture, voice or file opens, plays or fetches it. */
        private void showBody(View row, EMMessage message) {
            if (message.getBody() instanceof ImageMessageBody) {
                final ImageMessageBody body = (ImageMessageBody) message.getBody();
                ImageView image = (ImageView) row.findViewById(R.id.image);
                // A thumbnail is decoded, scaled to 160 × 160, only from a local file; otherwise
                // the default image shows.
                Bitmap thumb = body.getLocalUrl() != null && new File(body.getLocalUrl()).exists()
                        ? ImageUtils.decodeScaleImage(body.getLocalUrl(), 160, 160) : null;
                if (thumb != null) {
                    image.setImageBitmap(thumb);
                } else {
                    image.setImageResource(R.drawable.default_image);
                }
                image.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Passes the remote path and secret, plus the local file when there is
                        // one.
                        Intent intent = new Intent(ChatActivity.this, ShowBigImage.class)
                                .putExtra("remotepath", body.getRemoteUrl()).putExtra("secret", body.getSecret());
                        if (body.getLocalUrl() != null) {
                            intent.putExtra("uri", Uri.fromFile(new File(body.getLocalUrl())));
                        }
                        startActivity(intent);
                    }
                });
            } else if (message.getBody() instanceof VoiceMessageBody) {
                // The row shows the length in seconds followed by a double quote mark, such as 7".
                final VoiceMessageBody body = (VoiceMessageBody) message.getBody();
                ((TextView) row.findViewById(R.id.tv_length)).setText(body.getLength() + "\"");
                ImageView icon = (ImageView) row.findViewById(R.id.image);
                icon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        playVoice(body);
                    }
                });
            } else if (message.getBody() instanceof VideoMessageBody) {
                // The length shows as minutes and zero-padded seconds: 75 seconds shows 1:15.
                final VideoMessageBody body = (VideoMessageBody) message.getBody();
                ((TextView) row.findViewById(R.id.tv_length)).setText(String.format("%d:%02d", body.getLength() / 60, body.getLength() % 60));
                row.findViewById(R.id.image).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        startActivity(new Intent(ChatActivity.this, ShowNormalFileActivity.class).putExtra("msgbody", (FileMessageBody) body));
                    }
                });
            } else if (message.getBody() instanceof NormalFileMessageBody) {
                final NormalFileMessageBody body = (NormalFileMessageBody) message.getBody();
                ((TextView) row.findViewById(R.id.tv_file_name)).setText(body.getFileName());
                ((TextView) row.findViewById(R.id.tv_file_size)).setText(Formatter.formatFileSize(ChatActivity.this, body.getFileSize()));
                row.findViewById(R.id.tv_file_name).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        startActivity(new Intent(ChatActivity.this, ShowNormalFileActivity.class).putExtra("msgbody", (FileMessageBody) body));
                    }
                });
            } else {
                // Text and any body not matched above land here; a body that is not text shows an
                // empty string.
                TextView content = (TextView) row.findViewById(R.id.tv_chatcontent);
                String text = message.getBody() instanceof TextMessageBody ? ((TextMessageBody) message.getBody()).getMessage() : "";
                content.setText(SmileUtils.getSmiledText(ChatActivity.this, text), TextView.BufferType.SPANNABLE);
            }
        }
    }

    /** The smiley pages: 20 smileys and the delete key on each. */
    private final class SmileyPagerAdapter extends PagerAdapter {
        private final String[] names = SmileUtils.names();

        @Override
        public int getCount() {
            // Pages are rounded up: 45 names give (45 + 19) / 20 = 3 pages, the last holding 5.
            return (names.length + SMILEYS_PER_PAGE - 1) / SMILEYS_PER_PAGE;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the page view itself as the key, so identity is enough.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            int from = position * SMILEYS_PER_PAGE;
            // Copied into a new ArrayList, because the subList of Arrays.asList cannot grow and
            // the delete key is added next.
            List<String> page = new ArrayList<String>(Arrays.asList(names).subList(from, Math.min(from + SMILEYS_PER_PAGE, names.length)));
            // Each page ends with the delete key after its smileys.
            page.add("delete_expression");
            View view = LayoutInflater.from(ChatActivity.this).inflate(R.layout.expression_gridview, container, false);
            GridView grid = (GridView) view.findViewById(R.id.gridView);
            SmileAdapter smileAdapter = new SmileAdapter(ChatActivity.this, page);
            grid.setAdapter(smileAdapter);
            grid.setOnItemClickListener(new SmileItemClickListener(ChatActivity.this, smileAdapter));
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes the page view added in instantiateItem.
            container.removeView((View) object);
        }
    }
}
