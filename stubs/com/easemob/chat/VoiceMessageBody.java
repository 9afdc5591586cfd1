// Stand-in for the Easemob IM SDK 2.x (not served as a jar): a recorded voice message and its length
// in seconds. The receiving client fetches the recording as the message arrives.
package com.easemob.chat;

import com.google.gson.JsonObject;

import java.io.File;

public class VoiceMessageBody extends FileMessageBody {
    final int length;

    public VoiceMessageBody(File voiceFile, int length) {
        super(voiceFile);
        this.length = length;
    }

    VoiceMessageBody(JsonObject json) {
        super(json);
        length = json.get("length").getAsInt();
    }

    public int getLength() {
        return length;
    }

    @Override
    void write(JsonObject json) {
        super.write(json);
        json.addProperty("length", length);
    }
}
