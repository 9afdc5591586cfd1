// Stand-in for the Easemob IM SDK 2.x (not served as a jar): a video sent in a chat, its length in
// seconds and its size. The receiver fetches it when it is opened.
package com.easemob.chat;

import com.google.gson.JsonObject;

import java.io.File;

public class VideoMessageBody extends FileMessageBody {
    final int length;
    final long fileLength;

    public VideoMessageBody(File videoFile, String localThumb, int length, long fileLength) {
        super(videoFile);
        this.length = length;
        this.fileLength = fileLength;
    }

    VideoMessageBody(JsonObject json) {
        super(json);
        length = json.get("length").getAsInt();
        fileLength = json.get("size").getAsLong();
    }

    public int getLength() {
        return length;
    }

    public long getVideoFileLength() {
        return fileLength;
    }

    @Override
    void write(JsonObject json) {
        super.write(json);
        json.addProperty("length", length);
        json.addProperty("size", fileLength);
    }
}
