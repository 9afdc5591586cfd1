// Stand-in for the Easemob IM SDK 2.x (not served as a jar): a file attached to a message, as
// passed between screens in an Intent: where the local copy is, where the remote one is and the
// secret that guards it.
package com.easemob.chat;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.JsonObject;

public class FileMessageBody extends MessageBody implements Parcelable {
    private final String localUrl;
    private final String remoteUrl;
    private final String secret;

    FileMessageBody(Parcel in) {
        localUrl = in.readString();
        remoteUrl = in.readString();
        secret = in.readString();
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

    @Override
    void write(JsonObject json) {
        json.addProperty("localUrl", localUrl);
        json.addProperty("remoteUrl", remoteUrl);
        json.addProperty("secret", secret);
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
