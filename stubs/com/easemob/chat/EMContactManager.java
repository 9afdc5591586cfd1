// Stand-in for the Easemob IM SDK 2.x (not served as a jar): the logged-in account's blacklist
// (users whose messages the IM service stand-in refuses to deliver to it), as read at login.
package com.easemob.chat;

import com.easemob.exceptions.EaseMobException;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

public class EMContactManager {
    private static final EMContactManager instance = new EMContactManager();
    private final List<String> blacklist = new ArrayList<>();
    volatile EMContactListener contactListener;

    public static EMContactManager getInstance() {
        return instance;
    }

    public synchronized List<String> getBlackListUsernames() {
        return new ArrayList<>(blacklist);
    }

    public void deleteUserFromBlackList(String username) throws EaseMobException {
        JsonObject args = new JsonObject();
        args.addProperty("user", username);
        EMChatManager.getInstance().link().call("unblacklist", args);
        synchronized (this) {
            blacklist.remove(username);
        }
    }

    public void setContactListener(EMContactListener listener) {
        contactListener = listener;
    }

    /** The blacklist of the account that just logged in, or none (null) after logout. */
    synchronized void reset(JsonArray users) {
        blacklist.clear();
        if (users != null) {
            for (JsonElement user : users) {
                blacklist.add(user.getAsString());
            }
        }
    }
}
