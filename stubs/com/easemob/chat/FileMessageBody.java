// Stand-in for the Easemob IM SDK 2.x (not served as a jar): a file attached to a message, as
// passed between screens in an Intent: where the local copy is, where the remote one is (the IM
// service stand-in's file store, filled when the message is sent) and the secret that guards it.
package com.easemob.chat;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.JsonObject;

import java.io.File;

public class FileMessageBody extends MessageBody implements Parcelable {
    String localUrl;
    String remoteUrl;
    String secret;
    String fileName;

    FileMessageBody(File file) {
        localUrl = file.getAbsolutePath();
        fileName = file.getName();
    }

    FileMessageBody(JsonObject json) {
        remoteUrl = json.get("remoteUrl").getAsString();
        secret = json.get("secret").getAsString();
        fileName = json.get("fileName").getAsString();
        localUrl = json.has("localUrl") ? json.get("localUrl").getAsString() : null;
    }

    FileMessageBody(Parcel in) {
        localUrl = in.readString();
        remoteUrl = in.readString();
        secret = in.readString();
        fileName = in.readString();
    }

    public String getRemoteUrl() {
        return remoteUrl;
    }

    public String getLocalUrl() {
        return localUrl;
    }

    public String getSecret() {
        return secret;
    }

    public String getFileName() {
        return fileName;
    }

    @Override
    void write(JsonObject json) {
        json.addProperty("remoteUrl", remoteUrl);
        json.addProperty("secret", secret);
        json.addProperty("fileName", fileName);
        json.addProperty("localUrl", localUrl);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(localUrl);
        dest.writeString(remoteUrl);
        dest.writeString(secret);
        dest.writeString(fileName);
    }

    public static final Parcelable.Creator<FileMessageBody> CREATOR = new Parcelable.Creator<FileMessageBody>() {
        @Override
        public FileMessageBody createFromParcel(Parcel in) {
            return new FileMessageBody(in);
        }

        @Override
        public FileMessageBody[] newArray(int size) {
            return new FileMessageBody[size];
        }
    };
}
