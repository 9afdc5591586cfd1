/*
 * Keeps the caller's friends list by reference and derives shown from it: applyQuery rebuilds
 * shown from friends and the current query, and notifyDataSetChanged runs it first, so counts,
 * items and sections always follow the latest list and text. The filter only stores the text and
 * calls notifyDataSetChanged, which does the matching. Section letters come from the header of
 * each shown friend in list order, and a letter heads only the first row of each run, so the list
 * is expected to be grouped by header.
 */
package com.dalrerel.social.im.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.dalrerel.bong.R;
import com.dalrerel.sdk.SdkHolder;
import com.dalrerel.sdk.model.ImFriendAccount;
import com.dalrerel.sdk.sdk.common.UserCenter;

import java.util.ArrayList;
import java.util.List;

/**
 * The friends of a friend list, rows of the given layout (avatar, name, and the index letter over
 * the first friend of each letter). It shows the caller's list, which the caller refills in place
 * before notifyDataSetChanged; getFilter narrows it to the friends whose name or note contains the
 * typed text. The index letters are its sections, for the sidebar.
 */
public class FriendListAdapter extends BaseAdapter implements Filterable, SectionIndexer {
    private final Context context;
    private final int layout;
    private final List<ImFriendAccount> friends;
    private final List<ImFriendAccount> shown = new ArrayList<ImFriendAccount>();
    /**
     * Empty until the filter publishes; applyQuery trims it, so a query of only spaces shows every
     * friend.
     */
    private CharSequence query = "";
    private Filter filter;

    public FriendListAdapter(Context context, int layout, List<ImFriendAccount> friends) {
        this.context = context;
        this.layout = layout;
        this.friends = friends;
        applyQuery();
    }

    private void applyQuery() {
        shown.clear();
        String text = query.toString().trim();
        for (ImFriendAccount friend : friends) {
            // Case-insensitive substring match on name or note, e.g. text "an" keeps a friend
            // named "Dan" or one noted "Annie"; a null name or note never matches, and empty text
            // keeps all.
            if (text.isEmpty() || contains(friend.name, text) || contains(friend.note, text)) {
                shown.add(friend);
            }
        }
    }

    private static boolean contains(String value, String text) {
        // Both sides are lowercased with the default locale before the substring test.
        return value != null && value.toLowerCase().contains(text.toLowerCase());
    }

    @Override
    public void notifyDataSetChanged() {
        // shown is rebuilt before super notifies, so observers that read getCount in response
        // already see the new filtered size.
        applyQuery();
        super.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return shown.size();
    }

    @Override
    public ImFriendAccount getItem(int position) {
        return shown.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the position in shown, so it changes whenever filtering or the list changes.
        return position;
    }

    private static String letterOf(ImFriendAccount friend) {
        // A null or empty header groups the friend under "#".
        return TextUtils.isEmpty(friend.header) ? "#" : friend.header;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(layout, parent, false);
        }
        ImFriendAccount friend = getItem(position);
        TextView header = (TextView) convertView.findViewById(R.id.header);
        // Layouts without a header view skip the index letter entirely.
        if (header != null) {
            String letter = letterOf(friend);
            // The letter shows only where it differs from the row above, e.g. letters A, A, B show
            // it at positions 0 and 2.
            if (position == 0 || !letter.equals(letterOf(getItem(position - 1)))) {
                header.setText(letter);
                header.setVisibility(View.VISIBLE);
            } else {
                header.setVisibility(View.GONE);
            }
        }
        ((TextView) convertView.findViewById(R.id.name)).setText(friend.name);
        ImageView avatar = (ImageView) convertView.findViewById(R.id.avatar);
        UserCenter.loadAvatar(avatar, friend.userId, SdkHolder.sdk.getAvatarUrl(friend.userId), true);
        return convertView;
    }

    @Override
    public Filter getFilter() {
        if (filter == null) {
            filter = new QueryFilter();
        }
        return filter;
    }

    @Override
    public Object[] getSections() {
        // Rebuilt on every call, in order of first appearance, deduplicated by a linear contains.
        List<String> sections = new ArrayList<String>();
        for (ImFriendAccount friend : shown) {
            if (!sections.contains(letterOf(friend))) {
                sections.add(letterOf(friend));
            }
        }
        return sections.toArray();
    }

    @Override
    public int getPositionForSection(int section) {
        Object[] sections = getSections();
        // An out-of-range section falls back to the first row.
        if (section < 0 || section >= sections.length) {
            return 0;
        }
        for (int i = 0; i < shown.size(); i++) {
            if (letterOf(shown.get(i)).equals(sections[section])) {
                return i;
            }
        }
        return 0;
    }

    @Override
    public int getSectionForPosition(int position) {
        Object[] sections = getSections();
        // getItem throws for a position outside shown.
        String letter = letterOf(getItem(position));
        for (int i = 0; i < sections.length; i++) {
            if (sections[i].equals(letter)) {
                return i;
            }
        }
        return 0;
    }

    /** Keeps the text; the matching itself runs on the UI thread, as the caller's list lives there. */
    private final class QueryFilter extends Filter {
        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            FilterResults results = new FilterResults();
            // A null constraint becomes "" so applyQuery never reads a null query.
            results.values = constraint == null ? "" : constraint;
            return results;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            query = (CharSequence) results.values;
            // Runs applyQuery on the UI thread with the new text, then refreshes the list.
            notifyDataSetChanged();
        }
    }
}
