/*
 * Looks up, uploads and loads user avatars, and reads the phone's address book into maps keyed by
 * phone number. Avatar URLs come from two server endpoints, one keyed by userId and one by fuid,
 * and both give "" for any kind of failure. getAvatarBitmap tries the sdk's stored URL first and
 * falls back to those lookups. The static avatars map is read by loadAvatar when memory is set.
 * Both contact readers walk every contact that has a phone number and normalize each number with
 * extractPhoneNumber. They then drop the user's own login name and key the results by the
 * normalized number.
 */
package com.dalrerel.sdk.sdk.common;

import android.content.ContentResolver;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.provider.ContactsContract;
import android.text.TextUtils;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.dalrerel.sdk.api.ApiRsaParams;
import com.dalrerel.sdk.api.error.ApiException;
import com.dalrerel.sdk.api.user.AvatarUrl;
import com.dalrerel.sdk.api.user.UserSecurityResult;
import com.dalrerel.sdk.codec.ApiParamBuilder;
import com.dalrerel.sdk.helper.BitmapUtils;
import com.dalrerel.sdk.model.BaseModel;
import com.dalrerel.sdk.model.Contact;
import com.dalrerel.sdk.model.FriendContact;
import com.dalrerel.sdk.sdk.BongSdk;
import com.dalrerel.sdk.sdk.endpoints.ApiUrls;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The signed-in user's view of other users: avatar URLs from the server, avatar upload, avatar
 * loading into ImageViews (with an in-memory cache by user id), and the phone's address book.
 */
public class UserCenter {
    static final String TAG = UserCenter.class.getSimpleName();
    /**
     * Taken once when the class loads; getAvatarBitmap calls BongSdk.getInstance() again instead
     * of using it.
     */
    private static BongSdk sdk = BongSdk.getInstance();
    /**
     * A ConcurrentHashMap, so it can be read and written from loader threads and the UI thread
     * alike; no method in this class removes entries.
     */
    public static ConcurrentHashMap<Long, Avatar> avatars = new ConcurrentHashMap<>();

    /**
     * Wraps a bitmap so it can be stored in avatars by uid.
     */
    public static class Avatar extends BaseModel {
        public Bitmap bitmap;

        public Avatar(Bitmap bitmap) {
            this.bitmap = bitmap;
        }
    }


    /**
     * 获取用户头像URL
     * "" when the server has none or the request fails.
     */
    public static String fetchAvatarUrlByUserId(String userId) {
        // The single userId argument is signed by buildSignedParams and sent to
        // ApiUrls.USER_AVATAR.
        Map<String, String> args = new HashMap<>();
        args.put("userId", userId);
        com.litesuits.http.g.a_2 req = new ApiException(ApiUrls.USER_AVATAR).a(new com.litesuits.http.g.a.e_2(ApiParamBuilder.buildSignedParams(args)));
        UserSecurityResult res = sdk.httpClient.a(req).a(UserSecurityResult.class);
        // A null response and one without a result both give "", the same value as a server with
        // no avatar, so callers cannot tell these cases apart.
        if (res != null && res.hasResult()) {
            try {
                AvatarUrl info = ApiParamBuilder.decodeResponseWithDefaultKey(res.data, AvatarUrl.class);
                // Encoding to "Unicode" bytes (UTF-16 with a byte-order mark) and decoding as
                // UTF-16 yields the same characters; a null url throws here and lands in the
                // catch, giving "".
                String url = new String(info.url.getBytes("Unicode"), "UTF-16");
                return url;
            } catch (Exception e) {
                com.litesuits.android.b.a_2.b(TAG, e.toString());
                return "";
            }
        } else {
            return "";
        }
    }

    /**
     * 获取朋友圈用户头像
     * "" when the server has none or the request fails.
     */
    public static String fetchAvatarUrlByFuid(String fuid) {
        // Same flow as fetchAvatarUrlByUserId, but the key is fuid and the endpoint is
        // ApiUrls.FRIEND_AVATAR.
        Map<String, String> args = new HashMap<>();
        args.put("fuid", fuid);
        com.litesuits.http.g.a_2 req = new ApiException(ApiUrls.FRIEND_AVATAR).a(new com.litesuits.http.g.a.e_2(ApiParamBuilder.buildSignedParams(args)));
        UserSecurityResult res = sdk.httpClient.a(req).a(UserSecurityResult.class);
        if (res != null && res.hasResult()) {
            try {
                AvatarUrl info = ApiParamBuilder.decodeResponseWithDefaultKey(res.data, AvatarUrl.class);
                String url = new String(info.url.getBytes("Unicode"), "UTF-16");
                return url;
            } catch (Exception e) {
                com.litesuits.android.b.a_2.b(TAG, e.toString());
                return "";
            }
        } else {
            return "";
        }
    }

    /**
     * Uploads the file as the signed-in user's avatar; the file travels base64-encoded with its
     * md5. True when the server accepts it.
     */
    public static boolean uploadAvatar(File avatar) throws IOException, NoSuchAlgorithmException {
        Map<String, String> params = new HashMap<>();
        // The file is opened twice through separate streams: once for the md5 value and once for
        // the file field.
        params.put("md5", com.litesuits.common.e.e.b(com.litesuits.common.e.f.a(new FileInputStream(avatar))));
        // Always "png", whatever the file actually contains.
        params.put("imageType", "png");
        params.put("file", com.litesuits.common.e.e.b(com.litesuits.common.c.b_2.a(new FileInputStream(avatar))));
        // Unlike the avatar URL lookups, the params here go through buildEncryptedParams and the
        // request is sent with httpClient.b rather than httpClient.a.
        ApiRsaParams s = ApiParamBuilder.buildEncryptedParams(params);
        com.litesuits.http.g.a_2 req = new ApiException(ApiUrls.UPLOAD_AVATAR).a(new com.litesuits.http.g.a.e_2(s));
        UserSecurityResult res = sdk.httpClient.b(req).a(UserSecurityResult.class);
        // A null response counts as failure; read errors on the file are not caught and reach the
        // caller as IOException.
        return res != null && res.isOkAndCheckLogin();
    }

    public static void loadAvatar(android.widget.ImageView view, long uid, String url) {
        // With memory false, the avatars map is never consulted.
        loadAvatar(view, uid, url, false);
    }

    /**
     * Shows uid's avatar in view, loading it off the UI thread: from url when one is known (the
     * sdk's stored avatar URL), else from the URL the server gives for uid; the default avatar
     * when there is none. With memory, a bitmap cached in avatars is shown at once and a loaded
     * one is cached. The view's tag is set to uid, so a late result for a recycled view is dropped.
     */
    public static void loadAvatar(android.widget.ImageView view, long uid, String url, boolean memory) {
        // Set before the cache-hit return too, so the tag always holds the latest uid requested
        // for this view.
        view.setTag(uid);
        if (memory) {
            Avatar a = avatars.get(uid);
            if (a != null) {
                view.setImageBitmap(a.bitmap);
                return;
            }
        }
        // A null or empty url means no known URL, so AvatarFetchTask, which takes only the uid, is
        // used instead.
        if (!TextUtils.isEmpty(url))
            new AvatarLoadTask(url, uid, view, memory).c(new Object[0]);
        else
            new AvatarFetchTask(uid, view).c(new Object[0]);
    }

    /**
     * Loads uid's avatar on the calling thread (not the UI thread): from the stored avatar URL,
     * else from the server's; null when there is none. circle crops it round.
     */
    public static Bitmap getAvatarBitmap(long uid, boolean circle) {
        String url = BongSdk.getInstance().getAvatarUrl(uid);
        Bitmap bitmap;
        // With no stored URL, uid is sent as the fuid lookup; if that also gives "", the result is
        // null.
        if (TextUtils.isEmpty(url)) {
            String avatarUrl = fetchAvatarUrlByFuid("" + uid);
            if (TextUtils.isEmpty(avatarUrl))
                return null;
            // The server value goes through sdk.translate before loading. updateAvatar stores the
            // translated URL, and only after a bitmap actually loaded, so a URL that fails to load
            // is not remembered.
            url = sdk.translate(avatarUrl);
            bitmap = ImageLoader.getInstance().loadImageSync(url);
            if (bitmap != null) {
                BongSdk.getInstance().updateAvatar(uid, url);
            }
        } else {
            bitmap = ImageLoader.getInstance().loadImageSync(url);
            // Example: a stored URL that no longer loads triggers fetchAvatarUrlByUserId; that URL
            // is loaded as is, without translate, and is not saved through updateAvatar.
            if (bitmap == null) {
                String avatarUrl = fetchAvatarUrlByUserId("" + uid);
                if (!TextUtils.isEmpty(avatarUrl))
                    bitmap = ImageLoader.getInstance().loadImageSync(avatarUrl);
            }
        }
        Bitmap result = bitmap;
        // bitmap is recycled right after toCircle returns; the caller receives toCircle's return
        // value.
        if (circle && bitmap != null) {
            result = BitmapUtils.toCircle(bitmap);
            bitmap.recycle();
        }
        return result;
    }


    /**
     * 从手机通讯录读取联系人信息
     */
    public static HashMap<String, Contact> readPhoneContacts() {
        com.litesuits.common.a.h timer = new com.litesuits.common.a.h();
        timer.a();
        ContentResolver cr = sdk.context.getContentResolver();
        Cursor cursor = cr.query(ContactsContract.Contacts.CONTENT_URI, null, null, null, null);
        final HashMap<String, Contact> contacts = new HashMap<>();
        // Each extracted number is compared with the login name, so the user's own entry is
        // skipped when the login name is that 11-digit number.
        String loginName = sdk.user.getLoginName();
        try {
            // An empty address book gives an empty map.
            if (cursor.getCount() > 0) {
                while (cursor.moveToNext()) {
                    String id = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts._ID));
                    String displayName = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME));
                    String sortKey = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts.SORT_KEY_PRIMARY));
                    // Only contacts whose HAS_PHONE_NUMBER is above 0 get the per-contact phone
                    // query; that query runs once for each such contact.
                    if (Integer.parseInt(cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts.HAS_PHONE_NUMBER))) > 0) {
                        Cursor pCursor = cr.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null, ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = ?", new String[]{id}, null);
                        while (pCursor.moveToNext()) {
                            // Dashes and spaces are stripped before extraction, e.g. "+86
                            // 138-0013-8000" becomes "+8613800138000" and then "13800138000";
                            // other separators such as parentheses are kept, so such numbers give
                            // null and are skipped.
                            String phone = extractPhoneNumber(pCursor.
                                    getString(pCursor.getColumnIndex(
                                            ContactsContract.CommonDataKinds.Phone.NUMBER)).
                                    replaceAll("-", "").
                                    replaceAll(" ", ""));
                            if (phone != null && !phone.equals(loginName))
                                contacts.put(phone, new Contact(displayName, sortKey, phone));
                        }
                        pCursor.close();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            cursor.close();
        }
        com.litesuits.android.b.a_2.c(TAG, "读联系人：" + contacts.size() + " ， 用时：" + timer.b());
        return contacts;
    }

    /**
     * 读取朋友圈的手机联系人
     */
    public static HashMap<String, FriendContact> readFriendContacts() {
        HashMap<String, FriendContact> contacts = new HashMap<>();
        com.litesuits.common.a.h timer = new com.litesuits.common.a.h();
        timer.a();
        ContentResolver cr = sdk.context.getContentResolver();
        // Same walk as readPhoneContacts, collecting FriendContact instead of Contact.
        Cursor cursor = cr.query(ContactsContract.Contacts.CONTENT_URI, null, null, null, null);
        String loginName = sdk.user.getLoginName();
        try {
            if (cursor.getCount() > 0) {
                while (cursor.moveToNext()) {
                    String id = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts._ID));
                    String displayName = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME));
                    String sortKey = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts.SORT_KEY_PRIMARY));

                    if (Integer.parseInt(cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts.HAS_PHONE_NUMBER))) > 0) {
                        Cursor pCursor = cr.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null, ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = ?", new String[]{id}, null);
                        while (pCursor.moveToNext()) {
                            String phone = extractPhoneNumber(pCursor.getString(pCursor.getColumnIndex(
                                    ContactsContract.CommonDataKinds.Phone.NUMBER)).
                                    replaceAll("-", "").
                                    replaceAll(" ", ""));

                            // extractPhoneNumber gives either null or 11 digits, so this keeps the
                            // same numbers as the null check in readPhoneContacts.
                            if (!TextUtils.isEmpty(phone) && !phone.equals(loginName)) {
                                // FriendContact takes (displayName, phone, sortKey), while Contact
                                // takes (displayName, sortKey, phone).
                                FriendContact contact = new FriendContact(displayName, phone, sortKey);
                                contacts.put(phone, contact);
                            }
                        }
                        pCursor.close();

                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            cursor.close();
        }
        com.litesuits.android.b.a_2.c(TAG, "读联系人：" + contacts.size() + " ， 用时：" + timer.b());
        return contacts;
    }

    /**
     * The 11-digit mobile number in phone, without a +86 or 86 prefix; null when phone is not
     * one. For example "+8613800138000" gives "13800138000".
     */
    public static String extractPhoneNumber(String phone) {
        // Anything shorter than 11 characters cannot match; e.g. the 10-character "1380013800"
        // gives null at once.
        if (phone == null || phone.length() < 11) return null;
        // Anchored at both ends, so find() must match the whole string: an optional +86 or 86,
        // then exactly 11 digits. For "86123456789", the 86 prefix leaves only 9 digits, so the
        // regex backtracks to no prefix and all 11 digits are returned. A 12-digit string without
        // the prefix gives null.
        Pattern p2 = Pattern.compile("^(\\+86|86){0,1}([0-9]{11}$)");
        Matcher m2 = p2.matcher(phone);
        if (m2.find()) {
            return m2.group(2);
        }
        return null;
    }

    // 排序联系人
    public static void sortContacts(ArrayList<Contact> localContacts) {
        // Collections.sort is stable, so contacts the comparator ranks equal keep their current
        // order; the list is sorted in place.
        Collections.sort(localContacts, new ContactPhoneComparator());
    }

    // 排序联系人
    public static void sortFriendContacts(ArrayList<FriendContact> localContacts) {
        // Same in-place stable sort for FriendContact, using FriendContactComparator.
        Collections.sort(localContacts, new FriendContactComparator());
    }
}
