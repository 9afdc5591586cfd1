/*
 * Every lookup shifts by one for the count row: getCount adds it, getUser subtracts it and
 * getPositionForSection adds it back. Sections are the distinct index letters in the order they
 * first occur, with "#" for an empty header, rebuilt from the users list on each call. Row headers
 * and section lookups both take the first matching contact, so they line up only when users is
 * sorted by header.
 */
package com.dalrerel.social.im.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.dalrerel.bong.R;
import com.dalrerel.social.im.domain.ImUser;

import java.util.ArrayList;
import java.util.List;

/**
 * IM contacts in rows of the given layout (index letter, name), under a first row that counts
 * them: position 0 is that count row and the contact at position p is users[p - 1]. The index
 * letters are its sections, for the sidebar.
 */
public class ContactBaseAdapter extends BaseAdapter implements SectionIndexer {
    public final Context context;
    private final int layout;
    private final List<ImUser> users;

    public ContactBaseAdapter(Context context, int layout, List<ImUser> users) {
        this.context = context;
        this.layout = layout;
        this.users = users;
    }

    /** The contact at an adapter position (1 and up). */
    public ImUser getUser(int position) {
        // Position 0 would read index -1 and throw; getItem checks for it first.
        return users.get(position - 1);
    }

    @Override
    public int getCount() {
        return users.size() + 1;
    }

    @Override
    public Object getItem(int position) {
        return position == 0 ? null : getUser(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        // Two types keep the count row's TextView and the inflated contact rows in separate
        // recycling pools.
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        return position == 0 ? 0 : 1;
    }

    private static String letterOf(ImUser user) {
        return TextUtils.isEmpty(user.header) ? "#" : user.header;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (position == 0) {
            TextView count = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
            // 10 dp converted to pixels: at density 2.0 the padding is 20 px.
            int padding = (int) (10 * context.getResources().getDisplayMetrics().density);
            count.setPadding(padding, padding, padding, padding);
            count.setText(users.size() + "位联系人");
            return count;
        }
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(layout, parent, false);
        }
        ImUser user = getUser(position);
        TextView header = (TextView) convertView.findViewById(R.id.header);
        if (header != null) {
            String letter = letterOf(user);
            // A letter shows only on the first contact of its group: with headers A, A, B,
            // positions 1 and 3 show A and B and position 2 hides its header.
            if (position == 1 || !letter.equals(letterOf(getUser(position - 1)))) {
                header.setText(letter);
                header.setVisibility(View.VISIBLE);
            } else {
                header.setVisibility(View.GONE);
            }
        }
        ((TextView) convertView.findViewById(R.id.name)).setText(user.toString());
        return convertView;
    }

    @Override
    public Object[] getSections() {
        List<String> sections = new ArrayList<String>();
        for (ImUser user : users) {
            if (!sections.contains(letterOf(user))) {
                sections.add(letterOf(user));
            }
        }
        return sections.toArray();
    }

    @Override
    public int getPositionForSection(int section) {
        Object[] sections = getSections();
        if (section >= 0 && section < sections.length) {
            // Gives the adapter position of the first contact with that letter: with headers A, A,
            // B, section 1 (B) is found at index 2, so position 3. An out-of-range section gives
            // 0, the count row.
            for (int i = 0; i < users.size(); i++) {
                if (letterOf(users.get(i)).equals(sections[section])) {
                    return i + 1;
                }
            }
        }
        return 0;
    }

    @Override
    public int getSectionForPosition(int position) {
        // The count row counts as part of the first section.
        if (position == 0) {
            return 0;
        }
        Object[] sections = getSections();
        String letter = letterOf(getUser(position));
        for (int i = 0; i < sections.length; i++) {
            if (sections[i].equals(letter)) {
                return i;
            }
        }
        return 0;
    }
}
