package com.dalrerel.social.im.domain;

/**
 * An IM contact as the IM screens list it: the IM username, the nickname shown, the index letter
 * the list groups it under, and the number of unread messages.
 */
public class ImUser {
    private String username;
    private String nick;
    /** The index letter ("A" to "Z", "#"), "" for the fixed entries at the top. */
    public String header;
    public int unreadMsgCount;

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getNick() {
        return nick;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }

    @Override
    public String toString() {
        return nick != null ? nick : username;
    }
}
