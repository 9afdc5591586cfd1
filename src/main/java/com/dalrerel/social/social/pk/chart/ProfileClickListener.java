/*
 * Opens NewUserProfileActivity when a row's avatar is tapped, passing the contact's phone number
 * as loginName and its id as friendUserId. The Contact comes from the avatar's R.id.tag_bong tag,
 * which RecommendContactAdapter.getView sets. A view without that tag does nothing.
 */
package com.dalrerel.social.social.pk.chart;

import android.content.Intent;
import android.view.View;

import com.dalrerel.sdk.model.Contact;
import com.dalrerel.bong.R;
import com.dalrerel.social.social.NewUserProfileActivity;

final class ProfileClickListener implements View.OnClickListener {
    final RecommendContactAdapter adapter;

    ProfileClickListener(RecommendContactAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onClick(View v) {
        Contact contact = (Contact) v.getTag(R.id.tag_bong);
        if (contact != null) {
            Intent intent = new Intent(adapter.context, NewUserProfileActivity.class);
            intent.putExtra("loginName", contact.getPhoneNumber());
            intent.putExtra("friendUserId", contact.getId());
            adapter.context.startActivity(intent);
        }
    }
}
