// Stand-in for the Easemob IM SDK 2.x (not served as a jar): any file sent in a chat, with its size.
// The receiver fetches it when it is opened.
package com.easemob.chat;

import com.google.gson.JsonObject;

import java.io.File;

public class NormalFileMessageBody extends FileMessageBody {
    final long fileSize;

    public NormalFileMessageBody(File file) {
        super(file);
        fileSize = file.length();
    }

    NormalFileMessageBody(JsonObject json) {
        super(json);
        fileSize = json.get("size").getAsLong();
    }

    public long getFileSize() {
        return fileSize;
    }

    @Override
    void write(JsonObject json) {
        super.write(json);
        json.addProperty("size", fileSize);
    }
}
