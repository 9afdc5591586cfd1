/*
 * Accepts a pending friend request for one Contact. c() posts the contact's id as "fuid" to the
 * AGREE_FRIEND endpoint, and a(...) reads its first argument as a UserSecurityResult. On success
 * it removes the contact from the RecommendContactAdapter reached through the ContactClickListener
 * that created the task. It then sends a text greeting through EMChatManager to that user's IM
 * name and shows a toast. On failure it only shows a toast asking the user to retry.
 */
package com.dalrerel.social.social.pk.chart;

import android.widget.Toast;

import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMMessage;
import com.easemob.chat.TextMessageBody;
import com.easemob.exceptions.EaseMobException;
import com.dalrerel.sdk.ResourceIds;
import com.dalrerel.sdk.api.user.UserSecurityResult;
import com.dalrerel.sdk.model.Contact;
import com.dalrerel.sdk.sdk.BongSdk;
import com.dalrerel.sdk.sdk.endpoints.ApiUrls;
import com.litesuits.android.a.p;

import java.util.HashMap;
import java.util.Map;

final class AcceptFriendTask extends p {
    final ContactClickListener clickListener;
    final Contact contact;

    AcceptFriendTask(ContactClickListener clickListener, Contact contact) {
        this.clickListener = clickListener;
        this.contact = contact;
    }

    @Override
    protected Object c() throws Exception {
        Map<String, String> params = new HashMap<String, String>();
        // Concatenating with the empty string turns the numeric id into the String the params map
        // holds, e.g. id 42 becomes "42".
        params.put("fuid", "" + contact.id);
        return BongSdk.getInstance().postToUrl(ApiUrls.AGREE_FRIEND, params);
    }

    @Override
    protected void a(Object o, Exception e) throws Exception {
        // The Exception argument is not consulted here; a null result and a result whose
        // isAgreeFriendOk() is false both take the failure branch.
        UserSecurityResult result = (UserSecurityResult) o;
        String msg;
        if (result != null && result.isAgreeFriendOk()) {
            msg = "已成为好友";
            // The row is removed before the greeting is attempted, so the list updates even if
            // sending fails; removeContact may also promote a pending contact into view.
            clickListener.adapter.removeContact(contact);
            //发送加好友成功打招呼消息
            BongSdk bongSdk = BongSdk.getInstance();
            long id = contact.id;
            // Only a positive id gets a greeting, since the receiver's IM name is derived from the
            // id.
            if (id > 0) {
                EMMessage message = EMMessage.createSendMessage(EMMessage.Type.TXT);
                String s = bongSdk.context.getString(ResourceIds.StringRes.im_chat_new_friend_msg);
                TextMessageBody txtBody = new TextMessageBody(s);
                message.addBody(txtBody);
                message.setAttribute("category", "10");
                message.setAttribute("type", "3");
                message.setAttribute("bongNick", bongSdk.user.getName());
                try {
                    // An EaseMobException from setReceipt or sendMessage is only printed, so the
                    // accepted friendship and the toast below still stand.
                    message.setReceipt(bongSdk.getImUsername(id));
                    EMChatManager.getInstance().sendMessage(message);
                } catch (EaseMobException ex) {
                    ex.printStackTrace();
                }
            }
        } else {
            msg = "操作失败 稍后重试";
        }
        // Runs for both outcomes, after any greeting attempt.
        Toast.makeText(clickListener.adapter.context, msg, Toast.LENGTH_LONG).show();
    }

}
