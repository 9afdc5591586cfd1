// Stand-in for the Easemob IM SDK 2.x (not served as a jar): a group the logged-in account belongs
// to, as the IM service stand-in describes it.
package com.easemob.chat;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

public class EMGroup {
    private final String groupId;
    final String groupName;
    final String description;
    private final List<String> members = new ArrayList<>();

    EMGroup(JsonObject json) {
        groupId = json.get("id").getAsString();
        groupName = json.get("name").getAsString();
        description = json.get("desc").getAsString();
        for (JsonElement member : json.getAsJsonArray("members")) {
            members.add(member.getAsString());
        }
    }

    public String getGroupId() {
        return groupId;
    }

    public String getGroupName() {
        return groupName;
    }

    public String getDescription() {
        return description;
    }

    public List<String> getMembers() {
        return new ArrayList<>(members);
    }
}
