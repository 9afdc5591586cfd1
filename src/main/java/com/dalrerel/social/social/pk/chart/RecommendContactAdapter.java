/*
 * Shows recommended contacts, each with an action button whose label and style follow the
 * contact's userType. It is backed by a visible list and a pending list, both handed in by the
 * caller. Button taps go to one shared ContactClickListener and avatar taps to one
 * ProfileClickListener, and both read the Contact from view tags set in getView. The tasks and
 * listeners call removeContact, which drops a contact, tops the visible list up from the pending
 * list, and tells the RecommendContactListener when nothing is left.
 */
package com.dalrerel.social.social.pk.chart;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalrerel.sdk.model.Contact;
import com.dalrerel.sdk.sdk.BongSdk;
import com.dalrerel.sdk.sdk.common.UserCenter;
import com.dalrerel.bong.R;

import java.util.ArrayList;

public final class RecommendContactAdapter extends BaseAdapter {
    /**
     * 表格更新事件回调
     */
    public static interface RecommendContactListener {
        void onListEmpty();
    }

    /**
     * Package-private so the click listeners and friend tasks can use it for toasts, string
     * lookups and starting activities.
     */
    Context context;

    /**
     * The constructor replaces these initial lists with the caller's own lists, so removals made
     * here change the caller's lists too.
     */
    private ArrayList<Contact> contacts = new ArrayList<Contact>();
    private ArrayList<Contact> pendingContacts = new ArrayList<Contact>();
    private RecommendContactListener listener;
    /**
     * One instance serves every row; it tells rows apart only by the Contact in the clicked view's
     * tag.
     */
    View.OnClickListener buttonListener = new ContactClickListener(this);
    View.OnClickListener avatarListener = new ProfileClickListener(this);

    public RecommendContactAdapter(Context context, ArrayList<Contact> contacts,
                                   ArrayList<Contact> pendingContacts, RecommendContactListener l) {
        this.context = context;
        this.contacts = contacts;
        this.pendingContacts = pendingContacts;
        listener = l;
    }

    @Override
    public int getCount() {
        return contacts.size();
    }

    @Override
    public Object getItem(int position) {
        return getContact(position);
    }

    private Contact getContact(int position) {
        return contacts.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.new_friend_item_view,
                    null);
            viewHolder = new ViewHolder();
            viewHolder.nameView = (TextView) convertView
                    .findViewById(R.id.mEtName);
            viewHolder.avatar = (ImageView) convertView
                    .findViewById(R.id.mIvAvatar);
            viewHolder.actionButton = (Button) convertView
                    .findViewById(R.id.mButton);
            // Listeners are attached only when a row is inflated; recycled rows keep them, and
            // only their tags are refreshed below.
            viewHolder.actionButton.setOnClickListener(buttonListener);
            viewHolder.avatar.setOnClickListener(avatarListener);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        Contact contact = getContact(position);
        if (contact != null) {
            // Only contacts with a positive id load a server avatar; the others get background
            // level 0 and the default picture.
            if (contact.id > 0) {
                viewHolder.avatar.getBackground().setLevel(contact.color);
                String url = BongSdk.getInstance().getAvatarUrl(contact.id);
                UserCenter.loadAvatar(viewHolder.avatar, contact.id, url, true);
            } else {
                viewHolder.avatar.getBackground().setLevel(0);
                viewHolder.avatar.setImageResource(R.drawable.avatar_def);
            }
            viewHolder.nameView.setText(contact.phoneName);

            // ContactClickListener and ProfileClickListener read these tags, so they are reset for
            // every position; otherwise a recycled row would act on the previous contact.
            viewHolder.actionButton.setTag(contact);
            viewHolder.avatar.setTag(R.id.tag_bong, contact);
            switch (contact.userType) {
                case BongUser:
                    viewHolder.actionButton.setText("添加");
                    viewHolder.actionButton.setVisibility(View.VISIBLE);
                    viewHolder.actionButton.setTextColor(context.getResources().getColorStateList(R.drawable.friend_add_text_color));
                    viewHolder.actionButton.setBackgroundResource(R.drawable.btn_add_friend);
                    break;
                case BongUserInRequest:
                    viewHolder.actionButton.setText("接受");
                    viewHolder.actionButton.setVisibility(View.VISIBLE);
                    viewHolder.actionButton.setTextColor(context.getResources().getColorStateList(R.drawable.friend_accept_text_color));
                    viewHolder.actionButton.setBackgroundResource(R.drawable.btn_accept_friend);
                    break;
                case Friends:
                    // INVISIBLE keeps the button's space in the layout while hiding it.
                    viewHolder.actionButton.setVisibility(View.INVISIBLE);
                    break;
                case Phone:
                    viewHolder.actionButton.setText("邀请");
                    viewHolder.actionButton.setVisibility(View.VISIBLE);
                    viewHolder.actionButton.setTextColor(context.getResources().getColorStateList(R.drawable.friend_invite_text_color));
                    viewHolder.actionButton.setBackgroundResource(R.drawable.btn_invite_friend);
                    break;
                // Any other userType leaves the button with whatever label, style and visibility
                // the recycled row already had.
                default:
                    break;
            }
        }
        return convertView;
    }

    /**
     * Calls to this method are serialized with one another. ArrayList.remove(Object) matches by
     * equals, and a contact absent from a list leaves that list unchanged.
     */
    synchronized void removeContact(Contact contact) {
        contacts.remove(contact);
        pendingContacts.remove(contact);

        // 当现有列表小于3并且备用列表不为空时添加列表
        if (pendingContacts.size() > 0 && contacts.size() < 3) {
            contacts.add(pendingContacts.get(0));
            pendingContacts.remove(0);
        }

        // An empty visible list after the top-up means the pending list was already empty too, so
        // the callback fires only when no contacts remain at all.
        if (listener != null && contacts.size() == 0) {
            listener.onListEmpty();
        }

        // Refreshes the list view after every call, even when nothing was removed.
        notifyDataSetChanged();
    }

    final class ViewHolder {
        public TextView nameView;
        public ImageView avatar;
        public Button actionButton;
    }
}
