/*
 * Robolectric tests that drive the app's instant-messaging screens end to end against local API
 * and IM servers. An ImPeer client, logged in as the second account, sends to and receives from
 * the app's account. friends must run first in each test that needs a chat partner: it creates
 * both accounts, makes them friends and leaves A logged in. chatTab, friendScreen and shown then
 * open screens and read list rows. fetch downloads a message's attachment the way the peer would,
 * and PhoneVideos answers media-store queries with a single video so the video paths can run
 * without a real gallery.
 */
package com.dalrerel.bong.im;

import static com.dalrerel.bong.AppDriver.login;
import static com.dalrerel.bong.AppDriver.logout;
import static com.dalrerel.bong.AppDriver.next;
import static com.dalrerel.bong.AppDriver.register;
import static com.dalrerel.bong.AppDriver.settled;
import static com.dalrerel.bong.AppDriver.waitFor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.content.DialogInterface;
import android.os.Vibrator;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.MediaRecorder;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.SurfaceView;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.view.ContextMenu;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.dalrerel.apiserver.ApiServer;
import com.dalrerel.bong.R;
import com.dalrerel.bong.TabActivity;
import com.dalrerel.bong.BongTestRunner;
import com.dalrerel.sdk.sdk.BongSdk;
import com.dalrerel.sdk.sdk.endpoints.ApiUrls;
import com.dalrerel.social.im.ChatActivity;
import com.dalrerel.bong.im.ForwardMessageActivity;
import com.dalrerel.bong.im.ImageGridActivity;
import com.dalrerel.social.im.BlacklistActivity;
import com.dalrerel.social.im.DiagnoseActivity;
import com.dalrerel.social.im.ImContactManager;
import com.dalrerel.social.im.ImFriendActivity;
import com.dalrerel.social.im.ImSettingActivity;
import com.dalrerel.social.im.ImSelectFriendActivity;
import com.dalrerel.social.im.ImSessionActivity;
import com.dalrerel.social.im.RecorderVideoActivity;
import com.dalrerel.social.im.ShowBigImage;
import com.dalrerel.social.im.ShowNormalFileActivity;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMContactManager;
import com.easemob.chat.EMMessage;
import com.easemob.chat.VoiceMessageBody;
import com.easemob.server.ImServer;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ContentProviderController;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Collections;
import java.util.HashMap;

/** Chat between two registered accounts: the app is A, the other side a second IM client logged in as B. */
@RunWith(BongTestRunner.class)
public class ChatTest {

    /**
     * A and B register through the app; B asks A to be friends and A accepts (the SDK's friend calls);
     * A is logged in at the end, with B among the friends.
     */
    static TabActivity friends(String phoneA, String phoneB) throws Exception {
        // A registers first and is logged out right away, so that the same app can register B; A's
        // account has to exist before B can look it up below.
        logout(next(register(phoneA, "secret", "阿甲"), TabActivity.class));
        TabActivity b = next(register(phoneB, "secret", "阿乙"), TabActivity.class);
        // B, who is logged in now, must be able to find A by phone number; code 0 is what every
        // SDK call in this file is checked against as success.
        assertEquals(0, BongSdk.getInstance().queryUserByPhone(phoneA).code);
        // After this, A is the SDK's current user for the rest of the test, so the AGREE_FRIEND
        // post is made on A's behalf.
        TabActivity a = login(logout(b), phoneA, "secret");
        long idB = BongSdk.getInstance().findUserByPhone(phoneB).getId();
        // singletonMap is immutable, so it is copied into a HashMap before it is passed as the
        // form parameters.
        assertEquals(0, BongSdk.getInstance().postToUrl(ApiUrls.AGREE_FRIEND,
                new HashMap<>(Collections.singletonMap("fuid", String.valueOf(idB)))).code);
        // Started before the two waits below, which poll for state that appears only after this
        // call: B among A's friends, and A's IM account online.
        BongSdk.getInstance().startBackgroundTask();
        // Element 0 of imLogin's result is used as the IM user name, here and everywhere else in
        // the file.
        String imB = ApiServer.imLogin(phoneB)[0];
        waitFor(() -> BongSdk.getInstance().getFriendByName(imB));
        waitFor(() -> ImServer.isOnline(ApiServer.imLogin(phoneA)[0]));
        return a;
    }

    /**
     * Clicks the chat tab and waits for the tab host's current child activity; the cast fails with
     * a ClassCastException if any other activity is current.
     */
    static ImSessionActivity chatTab(TabActivity tab) throws Exception {
        tab.findViewById(R.id.chat).performClick();
        return (ImSessionActivity) waitFor(() -> tab.getLocalActivityManager().getCurrentActivity());
    }

    /** The chat tab's friend screen (its top bar's right button). */
    static ImFriendActivity friendScreen(ImSessionActivity session) throws Exception {
        session.findViewById(R.id.mTvRight).performClick();
        return next(session, ImFriendActivity.class);
    }

    /** The texts the list's rows show under this view id. */
    static String shown(ListView list, int id) {
        // Each row is built fresh with getView(i, null, list) rather than read from the screen.
        // Rows whose view under the id is missing or not a TextView are skipped. Every text is
        // followed by '|', so two rows give "a|b|" and an empty list gives "". This lets a single
        // string comparison check the whole list, including order.
        StringBuilder texts = new StringBuilder();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            View text = row.findViewById(id);
            if (text instanceof TextView) {
                texts.append(((TextView) text).getText()).append('|');
            }
        }
        return texts.toString();
    }

    @Test
    public void aTextAndAVoiceMessageReachTheFriendAndTheRepliesShowInTheOpenChat() throws Exception {
        // Each test uses its own pair of phone numbers, so accounts on the shared servers do not
        // collide across tests.
        TabActivity tab = friends("13900005501", "13900005502");
        // try-with-resources closes B's client when the test ends; the finally block also clears
        // the audio source so that no later test records from it.
        try (ImPeer b = new ImPeer(ApiServer.imLogin("13900005502"))) {
            String imA = ApiServer.imLogin("13900005501")[0];
            ImSessionActivity session = chatTab(tab);
            b.sendText(imA, "你好", false);
            ListView conversations = (ListView) session.findViewById(R.id.list);
            // "1|" holds only once exactly one row shows an unread count, and that count is 1.
            waitFor(() -> shown(conversations, R.id.unread_msg_number).equals("1|"));
            assertEquals("1", ((TextView) session.findViewById(R.id.unread_msg_number)).getText().toString());
            // The message came while no chat with B was open: the phone announced it.
            assertTrue(shadowOf((Vibrator) session.getSystemService(Context.VIBRATOR_SERVICE)).isVibrating());

            // Position 1 is B's conversation; row 0 holds the sport-together entry that the second
            // test clicks.
            conversations.performItemClick(null, 1, 0);
            ChatActivity chat = next(session, ChatActivity.class);
            ListView messages = (ListView) chat.findViewById(R.id.list);
            // The chat opens with the message that arrived before it was opened already in the
            // list.
            assertEquals("你好|", shown(messages, R.id.tv_chatcontent));
            ((TextView) chat.findViewById(R.id.et_sendmessage)).setText("晚上跑步[):]");
            chat.findViewById(R.id.btn_send).performClick();
            JsonObject text = b.nextMessage();
            assertEquals("晚上跑步[):]", text.getAsJsonObject("body").get("text").getAsString());
            b.sendText(imA, "好的", false);
            // Rows stay in arrival order: B's greeting, A's text, then B's reply.
            waitFor(() -> shown(messages, R.id.tv_chatcontent).equals("你好|晚上跑步[):]|好的|"));

            // Voice: two seconds of a loud microphone, held on the press-to-speak bar.
            ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
                @Override
                public int readInShortArray(short[] audioData, int offsetInShorts, int sizeInShorts, boolean isBlocking) {
                    // Fills every requested sample with an alternating +20000 and -20000 square
                    // wave, close to the 16-bit limit of 32767, and reports the whole request as
                    // read, so the recorder never sees silence or a short read.
                    for (int i = 0; i < sizeInShorts; i++) {
                        audioData[offsetInShorts + i] = (short) (i % 2 == 0 ? 20000 : -20000);
                    }
                    return sizeInShorts;
                }
            });
            // The null argument takes the place of the clicked view; the call swaps the text input
            // for the press-to-speak bar.
            chat.setModeVoice(null);
            View speak = chat.findViewById(R.id.btn_press_to_speak);
            // The press starts recording, and the wait confirms the recording overlay is visible
            // before any time is allowed to pass.
            speak.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
            waitFor(() -> chat.findViewById(R.id.recording_container).getVisibility() == View.VISIBLE);
            // The finger stays down for a real 300 ms, so the recording has content when the
            // release below ends it.
            Thread.sleep(300);
            speak.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 10, 10, 0));
            JsonObject voice = b.nextMessage();
            assertEquals("VOICE", voice.get("type").getAsString());
            // More than 44 bytes, the size of a canonical WAV header, means the file B fetches
            // holds samples beyond a header.
            assertTrue(fetch(b, voice.getAsJsonObject("body")).length > 44);

            // B's voice message is fetched as it arrives and plays when tapped.
            byte[] recording = Files.readAllBytes(new File(((VoiceMessageBody) EMChatManager.getInstance()
                    .getMessage(voice.get("id").getAsString()).getBody()).getLocalUrl()).toPath());
            // voiceId becomes "sent" only when the server reports ok as true for B's upload.
            String voiceId = b.sendFile(imA, "VOICE", "b.wav", recording).get("ok").getAsBoolean() ? "sent" : null;
            assertEquals("sent", voiceId);
            // Five rows: three texts, A's voice and B's voice, so B's voice message is at index 4.
            waitFor(() -> messages.getAdapter().getCount() == 5);
            VoiceMessageBody heard = (VoiceMessageBody) ((EMMessage) messages.getAdapter().getItem(4)).getBody();
            // The file A downloaded for B's message must match the sent bytes exactly.
            assertArrayEquals(recording, Files.readAllBytes(new File(heard.getLocalUrl()).toPath()));
            // Gives the shadow player a 2000 ms duration and a preparation delay of 0 for that
            // path, so that playing the file can proceed.
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(heard.getLocalUrl()), new ShadowMediaPlayer.MediaInfo(2000, 0));
            messages.getAdapter().getView(4, null, messages).findViewById(R.id.image).performClick();
            // playingVoice holds the local path of the message being played.
            assertEquals(heard.getLocalUrl(), chat.playingVoice);

            // A long press on B's reply: forwarded to a friend picked in the list, after a yes.
            messages.getOnItemLongClickListener().onItemLongClick(messages, null, 2, 2);
            // The request is peeked before next() so its intent is still at hand; the menu's
            // result is fed back to the chat by hand with receiveResult.
            ShadowActivity.IntentForResult menuIntent = shadowOf(chat).peekNextStartedActivityForResult();
            com.dalrerel.bong.im.ContextMenu menu = next(chat, com.dalrerel.bong.im.ContextMenu.class);
            // The null argument takes the place of the clicked view, as if the menu's forward
            // entry had been tapped.
            menu.forward(null);
            shadowOf(chat).receiveResult(menuIntent.intent, shadowOf(menu).getResultCode(), shadowOf(menu).getResultIntent());
            ForwardMessageActivity forward = next(chat, ForwardMessageActivity.class);
            ListView friendList = (ListView) forward.findViewById(R.id.list);
            // The list must hold two rows before B's row at position 1 is clicked.
            waitFor(() -> friendList.getAdapter().getCount() == 2);
            friendList.performItemClick(null, 1, friendList.getAdapter().getItemId(1));
            ShadowActivity.IntentForResult askIntent = shadowOf(forward).peekNextStartedActivityForResult();
            com.dalrerel.bong.im.AlertDialog ask = next(forward, com.dalrerel.bong.im.AlertDialog.class);
            // The confirmation names B by the nickname given at registration.
            assertEquals("确认转发给阿乙?", ((TextView) ask.findViewById(R.id.alert_message)).getText().toString());
            ask.ok(null);
            shadowOf(forward).receiveResult(askIntent.intent, shadowOf(ask).getResultCode(), shadowOf(ask).getResultIntent());
            ChatActivity target = next(forward, ChatActivity.class);
            // The forwarded message arriving at B is the reply's text.
            assertEquals("好的", b.nextMessage().getAsJsonObject("body").get("text").getAsString());

            // Turning the phone recreates that chat, and the message is not forwarded again.
            settled();
            String before = shown((ListView) target.findViewById(R.id.list), R.id.tv_chatcontent);
            // The Robolectric controller is taken from the shadow's private field so the activity
            // can be recreated the way a rotation would.
            ActivityController<ChatActivity> screen = ReflectionHelpers.getField(shadowOf(target), "controller");
            screen.recreate();
            settled();
            // An unchanged list after recreation shows that the forward was not repeated.
            assertEquals(before, shown((ListView) screen.get().findViewById(R.id.list), R.id.tv_chatcontent));
        } finally {
            ShadowAudioRecord.clearSource();
        }
    }

    @Test
    public void picturesVideosAndFilesGoThroughTheImFileStore() throws Exception {
        TabActivity tab = friends("13900005503", "13900005504");
        try (ImPeer b = new ImPeer(ApiServer.imLogin("13900005504"))) {
            String imA = ApiServer.imLogin("13900005503")[0];
            // The sport-together entry of the chat tab: a friend picked, the chat opens with an invitation.
            ImSessionActivity session = chatTab(tab);
            ListView conversations = (ListView) session.findViewById(R.id.list);
            ((ListView) session.findViewById(R.id.list)).getAdapter().getView(0, null, conversations).findViewById(R.id.click_sport).performClick();
            ImSelectFriendActivity select = next(session, ImSelectFriendActivity.class);
            ListView friendList = (ListView) select.findViewById(R.id.list);
            waitFor(() -> friendList.getAdapter().getCount() == 2);
            friendList.performItemClick(null, 1, friendList.getAdapter().getItemId(1));
            ChatActivity chat = next(select, ChatActivity.class);
            // The invitation is only prefilled in the input, not sent, so the message list below
            // starts with B's file.
            assertEquals("一起去运动吧～", ((TextView) chat.findViewById(R.id.et_sendmessage)).getText().toString());
            // The file's content is encoded as UTF-8 and decoded the same way in the check below.
            b.sendFile(imA, "FILE", "计划.txt", "周六 8:00 跑步".getBytes(StandardCharsets.UTF_8));
            ListView messages = (ListView) chat.findViewById(R.id.list);
            waitFor(() -> shown(messages, R.id.tv_file_name).equals("计划.txt|"));

            // A file is fetched when tapped and opened with the phone's viewer.
            messages.getAdapter().getView(0, null, messages).findViewById(R.id.tv_file_name).performClick();
            ShowNormalFileActivity file = next(chat, ShowNormalFileActivity.class);
            Intent view = waitFor(() -> {
                // Drains every activity the file screen has started and keeps the first
                // ACTION_VIEW; returning null keeps waitFor polling until one appears.
                for (Intent started; (started = shadowOf(file).getNextStartedActivity()) != null; ) {
                    if (Intent.ACTION_VIEW.equals(started.getAction())) {
                        return started;
                    }
                }
                return null;
            });
            // The file handed to the viewer holds exactly the text B sent.
            assertEquals("周六 8:00 跑步", new String(Files.readAllBytes(new File(view.getData().getPath()).toPath()), StandardCharsets.UTF_8));

            // A picture from the gallery goes to B, who can fetch the same bytes.
            File photo = new File(chat.getCacheDir(), "photo.png");
            // A 40 by 30 solid red bitmap, written as PNG; its width of 40 is checked again on the
            // full-size screen at the end.
            Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
            bitmap.eraseColor(Color.RED);
            try (FileOutputStream out = new FileOutputStream(photo)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            // The more panel is opened before the gallery entry, the order in which a user reaches
            // it.
            chat.more(null);
            chat.selectPicFromLocal(null);
            Intent pick = shadowOf(chat).getNextStartedActivityForResult().intent;
            assertEquals(Intent.ACTION_PICK, pick.getAction());
            // The gallery's answer is faked: RESULT_OK with the photo's file Uri.
            shadowOf(chat).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
            JsonObject picture = b.nextMessage();
            assertEquals("IMAGE", picture.get("type").getAsString());
            // B's download must equal the PNG file byte for byte.
            assertArrayEquals(Files.readAllBytes(photo.toPath()), fetch(b, picture.getAsJsonObject("body")));

            // A video of the phone's media store, picked in the video grid.
            File clip = new File(chat.getCacheDir(), "run.mp4");
            // The bytes are not a real video; only their round trip to B is checked.
            Files.write(clip.toPath(), "not really a film".getBytes(StandardCharsets.UTF_8));
            // Media-store queries are answered by PhoneVideos, reporting this file with a 65000 ms
            // duration.
            ShadowContentResolver.registerProviderInternal("media", new PhoneVideos(clip.getAbsolutePath(), 65000));
            chat.selectVideo(null);
            ShadowActivity.IntentForResult gridIntent = shadowOf(chat).peekNextStartedActivityForResult();
            ImageGridActivity grid = next(chat, ImageGridActivity.class);
            GridView videos = (GridView) grid.findViewById(R.id.gridView);
            // Two grid items: item 0 opens the recorder, as the third test uses it, and item 1 is
            // the single stored video.
            assertEquals(2, videos.getAdapter().getCount());
            videos.performItemClick(null, 1, 1);
            // The grid's result is handed back to the chat by hand, just as with the menu above.
            shadowOf(chat).receiveResult(gridIntent.intent, shadowOf(grid).getResultCode(), shadowOf(grid).getResultIntent());
            JsonObject video = b.nextMessage();
            assertEquals("VIDEO", video.get("type").getAsString());
            // The duration of 65000 ms arrives as a length of 65, so the message carries whole
            // seconds.
            assertEquals(65, video.getAsJsonObject("body").get("length").getAsInt());
            assertArrayEquals(Files.readAllBytes(clip.toPath()), fetch(b, video.getAsJsonObject("body")));

            // B's picture shows full size once fetched.
            b.sendFile(imA, "IMAGE", "b.png", Files.readAllBytes(photo.toPath()));
            // Four rows: B's file, A's picture, A's video and B's picture, so B's picture is at
            // index 3.
            waitFor(() -> messages.getAdapter().getCount() == 4);
            messages.getAdapter().getView(3, null, messages).findViewById(R.id.image).performClick();
            ShowBigImage big = next(chat, ShowBigImage.class);
            waitFor(() -> big.findViewById(R.id.image) instanceof ImageView
                    && ((ImageView) big.findViewById(R.id.image)).getDrawable() instanceof BitmapDrawable);
            // A width of 40 means the full bitmap is shown, not a scaled thumbnail.
            assertEquals(40, ((BitmapDrawable) ((ImageView) big.findViewById(R.id.image)).getDrawable()).getBitmap().getWidth());
        }
    }

    @Test
    public void aRecordedVideoReachesTheOtherAccount() throws Exception {
        TabActivity tab = friends("13900005512", "13900005513");
        try (ImPeer b = new ImPeer(ApiServer.imLogin("13900005513"))) {
            ImSessionActivity session = chatTab(tab);
            // B's text creates the conversation, so A can open it from position 1 of the list.
            b.sendText(ApiServer.imLogin("13900005512")[0], "拍一段看看", false);
            ListView conversations = (ListView) session.findViewById(R.id.list);
            waitFor(() -> shown(conversations, R.id.unread_msg_number).equals("1|"));
            conversations.performItemClick(null, 1, 0);
            ChatActivity chat = next(session, ChatActivity.class);
            chat.selectVideo(null);
            ShadowActivity.IntentForResult gridIntent = shadowOf(chat).peekNextStartedActivityForResult();
            ImageGridActivity grid = next(chat, ImageGridActivity.class);
            ((GridView) grid.findViewById(R.id.gridView)).performItemClick(null, 0, 0);
            ShadowActivity.IntentForResult recordIntent = shadowOf(grid).peekNextStartedActivityForResult();
            RecorderVideoActivity recorder = next(grid, RecorderVideoActivity.class);
            // The window makes the preview's surface; the camera's preview starts on it.
            recorder.surfaceCreated(((SurfaceView) recorder.findViewById(R.id.mVideoView)).getHolder());
            recorder.findViewById(R.id.recorder_start).performClick();
            // The camera's part: the film lands where the recorder was told to write it.
            File film = new File(shadowOf((MediaRecorder) ReflectionHelpers.getField(recorder, "recorder")).getOutputPath());
            Files.write(film.toPath(), "three seconds of running".getBytes(StandardCharsets.UTF_8));
            // Registered before stopping, so any media-store lookup the recorder makes after the
            // stop is answered with this file and 3000 ms.
            ContentProviderController.of(new PhoneVideos(film.getAbsolutePath(), 3000)).create("media");
            recorder.findViewById(R.id.recorder_stop).performClick();
            // The positive button of the latest dialog confirms the recording.
            ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            waitFor(recorder::isFinishing);
            // Results go back in reverse order of starting, recorder to grid and then grid to
            // chat, because each screen reads the result of the screen it started.
            shadowOf(grid).receiveResult(recordIntent.intent, shadowOf(recorder).getResultCode(), shadowOf(recorder).getResultIntent());
            shadowOf(chat).receiveResult(gridIntent.intent, shadowOf(grid).getResultCode(), shadowOf(grid).getResultIntent());
            JsonObject video = b.nextMessage();
            assertEquals("VIDEO", video.get("type").getAsString());
            // 3000 ms arrives as a length of 3, the same conversion to seconds as 65000 to 65.
            assertEquals(3, video.getAsJsonObject("body").get("length").getAsInt());
            assertArrayEquals(Files.readAllBytes(film.toPath()), fetch(b, video.getAsJsonObject("body")));
        }
    }

    @Test
    public void aLoginOfTheSameAccountElsewhereLogsThisPhoneOutOfTheChat() throws Exception {
        // A single account registers, logs out and logs in again; no friend is needed for this
        // test.
        TabActivity tab = login(logout(next(register("13900005505", "secret", "阿丙"), TabActivity.class)), "13900005505", "secret");
        String[] im = ApiServer.imLogin("13900005505");
        waitFor(() -> ImServer.isOnline(im[0]));
        ImSessionActivity session = chatTab(tab);
        // A second IM client logs in with the same credentials as the app's account.
        try (ImPeer elsewhere = new ImPeer(im)) {
            // Returns the dialog only once it is showing with the offline-notice title; any other
            // dialog, or none, keeps the wait polling.
            AlertDialog notice = waitFor(() -> {
                AlertDialog latest = ShadowAlertDialog.getLatestAlertDialog();
                return latest != null && latest.isShowing() && "下线通知".equals(String.valueOf(shadowOf(latest).getTitle())) ? latest : null;
            });
            assertEquals("你的账号已在其他设备登录", String.valueOf(shadowOf(notice).getMessage()));
            // Both the IM SDK and the contact manager must forget the current user before the
            // notice is dismissed.
            waitFor(() -> EMChatManager.getInstance().getCurrentUser() == null);
            assertNull(ImContactManager.getCurrentLoginName());
            notice.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            // Confirming the notice closes the chat tab's screen.
            waitFor(session::isFinishing);
        }
    }

    @Test
    public void aBlacklistedFriendsMessagesAreNotDeliveredUntilTakenOffTheBlacklist() throws Exception {
        TabActivity tab = friends("13900005508", "13900005509");
        try (ImPeer b = new ImPeer(ApiServer.imLogin("13900005509"))) {
            String imA = ApiServer.imLogin("13900005508")[0];
            // The server puts B on A's blacklist directly, without going through the app.
            ImServer.blacklist(imA, b.user);
            // The server refuses B's message, reporting ok as false.
            assertFalse(b.sendText(imA, "借我点钱", false).get("ok").getAsBoolean());
            // The wait lasts until A's client has learned of the blacklist.
            waitFor(() -> EMContactManager.getInstance().getBlackListUsernames().contains(b.user));

            ImSessionActivity session = chatTab(tab);
            ListView conversations = (ListView) session.findViewById(R.id.list);
            ImFriendActivity friendScreen = friendScreen(session);
            // A long click on the friend screen's right button opens the settings.
            friendScreen.findViewById(R.id.mTvRight).performLongClick();
            ImSettingActivity settings = next(friendScreen, ImSettingActivity.class);
            settings.findViewById(R.id.ll_black_list).performClick();
            BlacklistActivity blacklist = next(settings, BlacklistActivity.class);
            assertEquals("阿乙|", shown((ListView) blacklist.findViewById(R.id.list), R.id.name));
            // Still only one row, the sport entry, so the refused message opened no conversation
            // with B.
            assertEquals(1, conversations.getAdapter().getCount());

            // The menu item carries R.id.remove, and its menu info points at position 0, the only
            // blacklisted user.
            blacklist.onContextItemSelected(new RoboMenuItem(R.id.remove) {
                @Override
                public ContextMenu.ContextMenuInfo getMenuInfo() {
                    return new AdapterView.AdapterContextMenuInfo(null, 0, 0);
                }
            });
            // The removal empties the blacklist screen at once.
            assertEquals(0, ((ListView) blacklist.findViewById(R.id.list)).getAdapter().getCount());
            assertTrue(b.sendText(imA, "刚才发错了", false).get("ok").getAsBoolean());
            // Once B is off the blacklist, B's next message shows in A's conversation list.
            waitFor(() -> shown(conversations, R.id.message).equals("刚才发错了|"));

            // The settings' diagnosis sends the IM log to the IM service.
            settings.findViewById(R.id.ll_diagnose).performClick();
            DiagnoseActivity diagnose = next(settings, DiagnoseActivity.class);
            diagnose.findViewById(R.id.button_uploadlog).performClick();
            // The toast text is the only sign of a successful upload that the test checks.
            waitFor(() -> "日志上传成功".equals(ShadowToast.getTextOfLatestToast()));
        }
    }

    /** The phone's media store, holding one video. */
    static final class PhoneVideos extends ContentProvider {
        /**
         * Path and duration are returned as the single row of every query.
         */
        final String path;
        final long duration;

        PhoneVideos(String path, long duration) {
            this.path = path;
            this.duration = duration;
        }

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // The cursor takes whatever columns the query asks for, while the row is always path
            // then duration; MatrixCursor.addRow throws IllegalArgumentException if the projection
            // does not have exactly two columns.
            MatrixCursor cursor = new MatrixCursor(projection);
            cursor.addRow(new Object[]{path, duration});
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return "video/mp4";
        }

        /** A file scanned into the store (MediaScannerConnection's call): the uri of the video held. */
        @Override
        public Bundle call(String method, String arg, Bundle extras) {
            Bundle scanned = new Bundle();
            // Every call answers with item 1 under the external video Uri, whatever file was
            // named.
            scanned.putParcelable(Intent.EXTRA_STREAM, Uri.withAppendedPath(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, "1"));
            return scanned;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            // Writes are not kept: insert returns null, and delete and update report 0 rows.
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /** The file a message names, fetched from the IM service's file store as a logged-in client does. */
    static byte[] fetch(ImPeer peer, JsonObject body) throws Exception {
        // The URL is the message body's remoteUrl; the peer's token goes in a Bearer Authorization
        // header, and the body's secret goes in the share-secret header.
        HttpURLConnection connection = (HttpURLConnection) new URL(body.get("remoteUrl").getAsString()).openConnection();
        connection.setRequestProperty("Authorization", "Bearer " + peer.token);
        connection.setRequestProperty("share-secret", body.get("secret").getAsString());
        // getInputStream throws on an error status, so a refused download fails the test instead
        // of returning empty bytes.
        try (InputStream in = connection.getInputStream()) {
            return in.readAllBytes();
        }
    }
}
