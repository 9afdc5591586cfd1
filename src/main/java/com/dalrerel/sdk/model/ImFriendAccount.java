/*
 * Describes one friend's profile and account name, with a validity check, a hi-support check and a
 * short lowercase sort key built from the note or the name.
 */
package com.dalrerel.sdk.model;

import android.text.TextUtils;

import com.dalrerel.sdk.helper.PinyinHelper;
import com.litesuits.b.a.a.f;
import com.litesuits.b.a.a.i;
import com.litesuits.b.a.a.j;

@j(a = "friends_info")
public class ImFriendAccount extends BaseModel2 {
    private static final long serialVersionUID = 8979020187590323694L;

    @i(a = i.a_2.BY_MYSELF)
    public long userId;
    public String name;
    public String imUsername;
    public String avatarHash;
    public int gender;
    public int birth;
    public int height;
    public double weight;
    public String bongColor;//bong色值
    public String note;
    public String header;
    public int gid;
    public int pid;
    @f
    public int sleepNum;

    public String getUsername() {
        return imUsername;
    }

    public String getNick() {
        return name;
    }

    public void setHeader(String header) {
        this.header = header;
    }

    public String getHeader() {
        return header;
    }

    public static ImFriendAccount getDefault() {
        ImFriendAccount account = new ImFriendAccount();
        account.name = "";
        // -169 is not positive, so the default instance fails isValid.
        account.userId = -169l;
        return account;
    }

    @Override
    public String toString() {
        return "ImFriendAccount{" +
                "userId=" + userId +
                ", name='" + name + '\'' +
                ", imUsername='" + imUsername + '\'' +
                ", avatarHash='" + avatarHash + '\'' +
                ", gender=" + gender +
                ", birth=" + birth +
                ", height=" + height +
                ", weight=" + weight +
                ", bongColor=" + bongColor +
                ", note=" + note +
                ", gid=" + gid +
                ", pid=" + pid +
                '}';
    }

    /**
     * 判断数据是否可用
     */
    public boolean isValid() {
        return !(TextUtils.isEmpty(name) || userId <= 0);
    }

    /**
     * A friend supports hi only when pid is positive.
     */
    public boolean isSupportHi() {
        return pid>0;
    }

    /**
     * 根据汉字获取拼音
     */
    public String getNote() {
        // A non-empty note is used as is; otherwise a sort key is built from name by PinyinHelper.
        String pinyin = TextUtils.isEmpty(note) ? PinyinHelper.getSortKey(name) : note;
        StringBuilder sb = new StringBuilder();
        //	只保留在数字和小写字母部分
        for (char ch : pinyin.toCharArray()) {
            // Keeps only ASCII 0-9 (0x30-0x39) and a-z (0x61-0x7A); uppercase letters, spaces and
            // all other characters are dropped, so "Ab 12c" gives "b12c".
            if (ch >= 0x30 && ch <= 0x39 || ch >= 0x61 && ch <= 0x7A) {
                sb.append(ch);
            }
        }
        pinyin = sb.toString();
        // Caps the key at 8 characters: "abcdefghij" becomes "abcdefgh", while shorter or empty
        // keys come back whole.
        return pinyin.substring(0, Math.min(pinyin.length(), 8));
    }
}
