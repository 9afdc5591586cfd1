package com.dalrerel.bong.sdk.common;

import android.content.ContentResolver;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.provider.ContactsContract;
import android.text.TextUtils;

import com.c.a.b.g_2;
import com.dalrerel.bong.api.ApiRsaParams;
import com.dalrerel.bong.api.request.ApiRequest;
import com.dalrerel.bong.api.user.AvatarUrl;
import com.dalrerel.bong.api.user.UserSecurityResult;
import com.dalrerel.bong.crypto.ApiParams2;
import com.dalrerel.bong.image.BitmapUtils;
import com.dalrerel.bong.model.BaseModel;
import com.dalrerel.bong.model.Contact;
import com.dalrerel.bong.model.FriendContact;
import com.dalrerel.bong.sdk.BongSdk;
import com.dalrerel.bong.sdk.config.ApiUrls;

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

public class UserCenter {
    static final String TAG = UserCenter.class.getSimpleName();
    private static BongSdk sdk = BongSdk.getInstance();
    public static ConcurrentHashMap<Long, Avatar> avatarCache = new ConcurrentHashMap<>();

    public static class Avatar extends BaseModel {
        public Bitmap bitmap;

        public Avatar(Bitmap bitmap) {
            this.bitmap = bitmap;
        }
    }


    /**
     * 获取用户头像URL
     */
    public static String getAvatarUrl(String userId) {
        Map<String, String> args = new HashMap<>();
        args.put("userId", userId);
        com.litesuits.http.g.a_2 req = new ApiRequest(ApiUrls.USER_AVATAR).a(new com.litesuits.http.g.a.e(ApiParams2.encryptParams(args)));
        UserSecurityResult res = sdk.httpClient.a(req).a(UserSecurityResult.class);
        if (res != null && res.hasResult()) {
            try {
                AvatarUrl info = ApiParams2.decryptData(res.data, AvatarUrl.class);
                String url = new String(info.url.getBytes("Unicode"), "UTF-16");
                return url;
            } catch (Exception e) {
                com.litesuits.a.b.a_2.b(TAG, e.toString());
                return "";
            }
        } else {
            return "";
        }
    }

    /**
     * 获取朋友圈用户头像
     */
    public static String getFriendAvatarUrl(String fuid) {
        Map<String, String> args = new HashMap<>();
        args.put("fuid", fuid);
        com.litesuits.http.g.a_2 req = new ApiRequest(ApiUrls.FRIEND_AVATAR).a(new com.litesuits.http.g.a.e(ApiParams2.encryptParams(args)));
        UserSecurityResult res = sdk.httpClient.a(req).a(UserSecurityResult.class);
        if (res != null && res.hasResult()) {
            try {
                AvatarUrl info = ApiParams2.decryptData(res.data, AvatarUrl.class);
                String url = new String(info.url.getBytes("Unicode"), "UTF-16");
                return url;
            } catch (Exception e) {
                com.litesuits.a.b.a_2.b(TAG, e.toString());
                return "";
            }
        } else {
            return "";
        }
    }

    public static boolean uploadAvatar(File avatar) throws IOException, NoSuchAlgorithmException {
        Map<String, String> params = new HashMap<>();
        params.put("md5", com.litesuits.common.e.e.b(com.litesuits.common.e.f.a(new FileInputStream(avatar))));
        params.put("imageType", "png");
        params.put("file", com.litesuits.common.e.e.b(com.litesuits.common.c.b_2.a(new FileInputStream(avatar))));
        ApiRsaParams s = ApiParams2.encryptRsaParams(params);
        com.litesuits.http.g.a_2 req = new ApiRequest(ApiUrls.UPLOAD_AVATAR).a(new com.litesuits.http.g.a.e(s));
        UserSecurityResult res = sdk.httpClient.b(req).a(UserSecurityResult.class);
        return res != null && res.isOkAndCheckLogin();
    }

    public static void loadAvatar(android.widget.ImageView view, long uid, String url, boolean circle) {
        loadAvatar(view, uid, url, circle, false);
    }

    public static void loadAvatar(android.widget.ImageView view, long uid, String url, boolean circle, boolean memory) {
        if (memory) {
            Avatar a = avatarCache.get(uid);
            if (a != null) {
                view.setImageBitmap(a.bitmap);
                return;
            }
        }
        view.setTag(uid);
        if (!TextUtils.isEmpty(url))
            new LoadAvatarByUrlTask(url, uid, circle, view, memory).f();
        else
            new FetchAvatarTask(uid, circle, view).f();
    }

    public static Bitmap getAvatarBitmap(long uid, boolean circle) {
        String url = BongSdk.getInstance().getAvatarUrl(uid);
        Bitmap bitmap;
        if (TextUtils.isEmpty(url)) {
            String avatarUrl = getFriendAvatarUrl("" + uid);
            if (TextUtils.isEmpty(avatarUrl))
                return null;
            url = sdk.convertText("http://wristband.example/avatar/" + sdk.getUser().getId());
            bitmap = g_2.a().a(url, avatarUrl);
            if (bitmap != null) {
                BongSdk.getInstance().updateOwnAvatar(uid, url);
            }
        } else {
            bitmap = g_2.a().a(url, "http://wristband.example");
            if (bitmap == null) {
                String avatarUrl = getAvatarUrl("" + uid);
                if (!TextUtils.isEmpty(avatarUrl))
                    bitmap = g_2.a().a(url, avatarUrl);
            }
        }
        Bitmap result = bitmap;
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
        ContentResolver cr = sdk.getAppContext().getContentResolver();
        Cursor cursor = cr.query(ContactsContract.Contacts.CONTENT_URI, null, null, null, null);
        final HashMap<String, Contact> contacts = new HashMap<>();
        String loginName = sdk.getUser().getLoginName();
        try {
            if (cursor.getCount() > 0) {
                while (cursor.moveToNext()) {
                    String id = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts._ID));
                    String displayName = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME));
                    String sortKey = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts.SORT_KEY_PRIMARY));
                    if (Integer.parseInt(cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts.HAS_PHONE_NUMBER))) > 0) {
                        Cursor pCursor = cr.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null, ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = ?", new String[]{id}, null);
                        while (pCursor.moveToNext()) {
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
        com.litesuits.a.b.a_2.c(TAG, "读联系人：" + contacts.size() + " ， 用时：" + timer.b());
        return contacts;
    }

    /**
     * 读取朋友圈的手机联系人
     */
    public static HashMap<String, FriendContact> readFriendContacts() {
        HashMap<String, FriendContact> contacts = new HashMap<>();
        com.litesuits.common.a.h timer = new com.litesuits.common.a.h();
        timer.a();
        ContentResolver cr = sdk.getAppContext().getContentResolver();
        Cursor cursor = cr.query(ContactsContract.Contacts.CONTENT_URI, null, null, null, null);
        String loginName = sdk.getUser().getLoginName();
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

                            if (!TextUtils.isEmpty(phone) && !phone.equals(loginName)) {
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
        com.litesuits.a.b.a_2.c(TAG, "读联系人：" + contacts.size() + " ， 用时：" + timer.b());
        return contacts;
    }

    public static String extractPhoneNumber(String phone) {
        if (phone == null || phone.length() < 11) return null;
        Pattern p2 = Pattern.compile("^(\\+86|86){0,1}([0-9]{11}$)");
        Matcher m2 = p2.matcher(phone);
        if (m2.find()) {
            return m2.group(2);
        }
        return null;
    }

    // 排序联系人
    public static void sortContacts(ArrayList<Contact> localContacts) {
        Collections.sort(localContacts, new ContactComparator());
    }

    // 排序联系人
    public static void sortFriendContacts(ArrayList<FriendContact> localContacts) {
        Collections.sort(localContacts, new FriendContactComparator());
    }
}
