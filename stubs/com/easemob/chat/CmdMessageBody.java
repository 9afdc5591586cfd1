// Stand-in for the Easemob IM SDK 2.x (not served as a jar): a command ("transparent") message
// body; such messages are not kept in conversations but broadcast on the CMD action.
package com.easemob.chat;

import com.google.gson.JsonObject;

public class CmdMessageBody extends MessageBody {
    public String action;

    public CmdMessageBody(String action) {
        this.action = action;
    }

    @Override
    void write(JsonObject json) {
        json.addProperty("action", action);
    }
}
