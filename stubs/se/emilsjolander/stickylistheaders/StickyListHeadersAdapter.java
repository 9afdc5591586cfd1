// Stand-in for the StickyListHeaders library (se.emilsjolander.stickylistheaders, not served as a jar):
// the adapter a StickyListHeadersListView shows. Consecutive rows with the same header id form one
// section, shown under one header view.
package se.emilsjolander.stickylistheaders;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;

public interface StickyListHeadersAdapter extends ListAdapter {

    View getHeaderView(int position, View convertView, ViewGroup parent);

    long getHeaderId(int position);
}
