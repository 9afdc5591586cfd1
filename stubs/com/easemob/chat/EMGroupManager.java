// Stand-in for the Easemob IM SDK 2.x (not served as a jar): the groups of the logged-in account
// (read at login, grown by the groups it creates or is put into) and the group calls to the IM
// service stand-in: create, list public groups, join one, read and unblock its blocked members.
package com.easemob.chat;

import com.easemob.exceptions.EaseMobException;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class EMGroupManager {
    private static final EMGroupManager instance = new EMGroupManager();
    private final Map<String, EMGroup> groups = new LinkedHashMap<>();
    private final List<GroupChangeListener> listeners = new CopyOnWriteArrayList<>();

    public static EMGroupManager getInstance() {
        return instance;
    }

    public synchronized List<EMGroup> getAllGroups() {
        return new ArrayList<>(groups.values());
    }

    public synchronized EMGroup getGroup(String groupId) {
        return groups.get(groupId);
    }

    public EMGroup createPublicGroup(String groupName, String desc, String[] members, boolean needApproval)
            throws EaseMobException {
        JsonObject args = groupArgs(groupName, desc, members, true);
        args.addProperty("approval", needApproval);
        return create(args);
    }

    public EMGroup createPrivateGroup(String groupName, String desc, String[] members, boolean allowInvites)
            throws EaseMobException {
        JsonObject args = groupArgs(groupName, desc, members, false);
        args.addProperty("allowInvites", allowInvites);
        return create(args);
    }

    public List<EMGroupInfo> getAllPublicGroupsFromServer() throws EaseMobException {
        JsonObject reply = EMChatManager.getInstance().link().call("publicGroups", new JsonObject());
        List<EMGroupInfo> list = new ArrayList<>();
        for (JsonElement e : reply.getAsJsonArray("groups")) {
            JsonObject info = e.getAsJsonObject();
            list.add(new EMGroupInfo(info.get("id").getAsString(), info.get("name").getAsString()));
        }
        return list;
    }

    /** Joins a public group that takes members without the owner's approval. */
    public void joinGroup(String groupId) throws EaseMobException {
        JsonObject args = new JsonObject();
        args.addProperty("group", groupId);
        JsonObject reply = EMChatManager.getInstance().link().call("joinGroup", args);
        EMGroup group = new EMGroup(reply.getAsJsonObject("group"));
        synchronized (this) {
            groups.put(group.getGroupId(), group);
        }
    }

    /** The members the group's owner blocked (only the owner may read them). */
    public List<String> getBlockedUsers(String groupId) throws EaseMobException {
        JsonObject args = new JsonObject();
        args.addProperty("group", groupId);
        List<String> users = new ArrayList<>();
        for (JsonElement user : EMChatManager.getInstance().link().call("groupBlocked", args).getAsJsonArray("users")) {
            users.add(user.getAsString());
        }
        return users;
    }

    public void unblockUser(String groupId, String username) throws EaseMobException {
        JsonObject args = new JsonObject();
        args.addProperty("group", groupId);
        args.addProperty("user", username);
        EMChatManager.getInstance().link().call("unblockGroupUser", args);
    }

    public void addGroupChangeListener(GroupChangeListener listener) {
        listeners.add(listener);
    }

    private static JsonObject groupArgs(String groupName, String desc, String[] members, boolean isPublic) {
        JsonObject args = new JsonObject();
        args.addProperty("name", groupName);
        args.addProperty("desc", desc);
        args.addProperty("public", isPublic);
        JsonArray list = new JsonArray();
        if (members != null) {
            for (String member : members) {
                list.add(member);
            }
        }
        args.add("members", list);
        return args;
    }

    private EMGroup create(JsonObject args) throws EaseMobException {
        JsonObject reply = EMChatManager.getInstance().link().call("createGroup", args);
        EMGroup group = new EMGroup(reply.getAsJsonObject("group"));
        synchronized (this) {
            groups.put(group.getGroupId(), group);
        }
        return group;
    }

    /** The groups of the account that just logged in, or none (null) after logout. */
    synchronized void reset(JsonArray list) {
        groups.clear();
        if (list != null) {
            for (JsonElement e : list) {
                EMGroup group = new EMGroup(e.getAsJsonObject());
                groups.put(group.getGroupId(), group);
            }
        }
    }

    /** Another user created a group with the logged-in account in it. */
    void onInvited(JsonObject groupJson, String inviter) {
        EMGroup group = new EMGroup(groupJson);
        synchronized (this) {
            groups.put(group.getGroupId(), group);
        }
        for (GroupChangeListener listener : listeners) {
            listener.onInvitationReceived(group.getGroupId(), group.groupName, inviter, group.description);
        }
    }
}
