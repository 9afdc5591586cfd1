// Stand-in for the Easemob IM SDK 2.x (not served as a jar): one IM message with its body and
// string attributes. Its JSON form is what the IM service stand-in carries, what the local
// message store keeps and what travels in the CMD broadcast's "message" extra.
package com.easemob.chat;

import android.os.Parcel;
import android.os.Parcelable;

import com.easemob.exceptions.EaseMobException;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

public class EMMessage implements Parcelable {

    public enum Type {TXT, IMAGE, VIDEO, LOCATION, VOICE, FILE, CMD}

    public enum ChatType {Chat, GroupChat}

    /** Set once the receiving side has got the message (the SDK's ack). */
    public boolean isAcked;

    String msgId;
    String from;
    String to;
    long msgTime;
    final Type type;
    ChatType chatType = ChatType.Chat;
    MessageBody body;
    final Map<String, String> attributes = new LinkedHashMap<>();

    private EMMessage(Type type) {
        this.type = type;
    }

    /** A new outgoing message from the current user; the receiver is set with setReceipt. */
    public static EMMessage createSendMessage(Type type) {
        EMMessage message = new EMMessage(type);
        message.msgId = UUID.randomUUID().toString();
        message.from = EMChatManager.getInstance().getCurrentUser();
        message.msgTime = System.currentTimeMillis();
        return message;
    }

    public void addBody(MessageBody body) {
        this.body = body;
    }

    public MessageBody getBody() {
        return body;
    }

    public void setReceipt(String username) {
        to = username;
    }

    public void setAttribute(String name, String value) {
        attributes.put(name, value);
    }

    public String getStringAttribute(String name) throws EaseMobException {
        String value = attributes.get(name);
        if (value == null) {
            throw new EaseMobException("attribute " + name + " not found");
        }
        return value;
    }

    public String getStringAttribute(String name, String defaultValue) {
        String value = attributes.get(name);
        return value == null ? defaultValue : value;
    }

    public Type getType() {
        return type;
    }

    public String getMsgId() {
        return msgId;
    }

    public String getFrom() {
        return from;
    }

    public String getTo() {
        return to;
    }

    public long getMsgTime() {
        return msgTime;
    }

    public ChatType getChatType() {
        return chatType;
    }

    /** GroupChat sends to the group named by setReceipt, i.e. to all its members. */
    public void setChatType(ChatType chatType) {
        this.chatType = chatType;
    }

    JsonObject toJson() {
        JsonObject json = new JsonObject();
        json.addProperty("id", msgId);
        json.addProperty("from", from);
        json.addProperty("to", to);
        json.addProperty("time", msgTime);
        json.addProperty("type", type.name());
        json.addProperty("chatType", chatType.name());
        json.addProperty("acked", isAcked);
        JsonObject bodyJson = new JsonObject();
        if (body != null) {
            body.write(bodyJson);
        }
        json.add("body", bodyJson);
        JsonObject attrs = new JsonObject();
        for (Map.Entry<String, String> e : attributes.entrySet()) {
            attrs.addProperty(e.getKey(), e.getValue());
        }
        json.add("attrs", attrs);
        return json;
    }

    static EMMessage fromJson(JsonObject json) {
        EMMessage message = new EMMessage(Type.valueOf(json.get("type").getAsString()));
        message.msgId = json.get("id").getAsString();
        message.from = json.get("from").getAsString();
        message.to = json.get("to").getAsString();
        message.msgTime = json.get("time").getAsLong();
        message.chatType = ChatType.valueOf(json.get("chatType").getAsString());
        message.isAcked = json.has("acked") && json.get("acked").getAsBoolean();
        message.body = MessageBody.read(message.type, json.getAsJsonObject("body"));
        for (Map.Entry<String, JsonElement> e : json.getAsJsonObject("attrs").entrySet()) {
            message.attributes.put(e.getKey(), e.getValue().getAsString());
        }
        return message;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(toJson().toString());
    }

    public static final Parcelable.Creator<EMMessage> CREATOR = new Parcelable.Creator<EMMessage>() {
        @Override
        public EMMessage createFromParcel(Parcel in) {
            return fromJson(JsonParser.parseString(in.readString()).getAsJsonObject());
        }

        @Override
        public EMMessage[] newArray(int size) {
            return new EMMessage[size];
        }
    };
}
