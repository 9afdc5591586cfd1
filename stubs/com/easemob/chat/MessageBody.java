// Stand-in for the Easemob IM SDK 2.x (not served as a jar): the content of a message. Each kind
// writes itself into the message's JSON form, which the IM service stand-in carries.
package com.easemob.chat;

import com.google.gson.JsonObject;

public abstract class MessageBody {
    abstract void write(JsonObject json);

    static MessageBody read(EMMessage.Type type, JsonObject json) {
        if (type == EMMessage.Type.CMD) {
            return new CmdMessageBody(json.get("action").getAsString());
        }
        if (type == EMMessage.Type.IMAGE) {
            return new ImageMessageBody(json);
        }
        if (type == EMMessage.Type.VOICE) {
            return new VoiceMessageBody(json);
        }
        if (type == EMMessage.Type.VIDEO) {
            return new VideoMessageBody(json);
        }
        if (type == EMMessage.Type.FILE) {
            return new NormalFileMessageBody(json);
        }
        return new TextMessageBody(json.has("text") ? json.get("text").getAsString() : "");
    }
}
