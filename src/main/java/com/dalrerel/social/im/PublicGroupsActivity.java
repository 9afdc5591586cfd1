package com.dalrerel.social.im;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dalrerel.bong.R;
import com.easemob.chat.EMGroupInfo;

import java.util.List;

/**
 * 公开群聊列表: the public groups of the IM service, fetched off the UI thread by
 * LoadPublicGroupsTask, with a search box over their names. A group opens its short detail page.
 */
public class PublicGroupsActivity extends ImBaseActivity {
    ListView listView;
    ProgressBar progressBar;
    GroupAdapter groupAdapter;
    EditText queryEditText;
    ImageButton clearSearchButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_public_groups);
        listView = (ListView) findViewById(R.id.list);
        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        progressBar.setVisibility(View.VISIBLE);
        new Thread(new LoadPublicGroupsTask(this)).start();
    }

    /** Rows of row_group with the public group's name; the filter matches names by word start. */
    final class GroupAdapter extends ArrayAdapter<EMGroupInfo> {

        GroupAdapter(Context context, List<EMGroupInfo> groups) {
            super(context, R.layout.row_group, groups);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = LayoutInflater.from(getContext()).inflate(R.layout.row_group, parent, false);
            }
            ((TextView) convertView.findViewById(R.id.name)).setText(getItem(position).getGroupName());
            return convertView;
        }
    }
}
