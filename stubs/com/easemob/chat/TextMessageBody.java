// Stand-in for the Easemob IM SDK 2.x (not served as a jar): the text of a chat message.
package com.easemob.chat;

import com.google.gson.JsonObject;

public class TextMessageBody extends MessageBody {
    final String message;

    public TextMessageBody(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }

    @Override
    void write(JsonObject json) {
        json.addProperty("text", message);
    }
}
