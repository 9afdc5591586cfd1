// Stand-in for the Easemob IM SDK 2.x (not served as a jar): a picture sent in a chat. The receiver
// fetches it from the remote url when it is opened full size.
package com.easemob.chat;

import com.google.gson.JsonObject;

import java.io.File;

public class ImageMessageBody extends FileMessageBody {
    public ImageMessageBody(File imageFile) {
        super(imageFile);
    }

    ImageMessageBody(JsonObject json) {
        super(json);
    }
}
