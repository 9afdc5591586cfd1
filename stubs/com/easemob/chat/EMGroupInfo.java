// Stand-in for the Easemob IM SDK 2.x (not served as a jar): one public group as listed by the IM
// service stand-in (id and name); it travels between screens as a Serializable extra.
package com.easemob.chat;

import java.io.Serializable;

public class EMGroupInfo implements Serializable {
    private final String groupId;
    private final String groupName;

    EMGroupInfo(String groupId, String groupName) {
        this.groupId = groupId;
        this.groupName = groupName;
    }

    public String getGroupId() {
        return groupId;
    }

    public String getGroupName() {
        return groupName;
    }

    @Override
    public String toString() {
        return groupName + " (" + groupId + ")";
    }
}
