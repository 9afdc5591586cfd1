/*
 * Lists the blacklisted user names from EMContactManager, sorted, and lets a context menu remove
 * one. A removal is first sent to the contact manager. The row leaves the adapter only if that
 * call does not throw; on failure the row stays and a toast runnable is posted to the UI thread.
 */
package com.dalrerel.social.im;

import android.app.Activity;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.easemob.chat.EMContactManager;
import com.easemob.exceptions.EaseMobException;
import com.dalrerel.sdk.ResourceIds.IdRes;
import com.dalrerel.curve.ResourceIds.LayoutIds;
import com.dalrerel.bong.R;

import java.util.Collections;
import java.util.List;

public class BlacklistActivity extends Activity
{
    private ListView listView;
    private BlacklistAdapter blacklistAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.activity_black_list);
        listView = (ListView) findViewById(IdRes.list);

        // When this is null no adapter is set, so the list has no rows to open a menu on.
        List<String> blacklist = EMContactManager.getInstance().getBlackListUsernames();
        // 显示黑名单列表
        if (blacklist != null)
        {
            // Sorts the returned list in place in natural String order, which is case-sensitive:
            // "Zed" sorts before "amy".
            Collections.sort(blacklist);
            blacklistAdapter = new BlacklistAdapter(this, blacklist);
            listView.setAdapter(blacklistAdapter);
        }

        registerForContextMenu(listView);
    }

    @Override
    public void onCreateContextMenu(android.view.ContextMenu menu, View v, android.view.ContextMenu.ContextMenuInfo menuInfo)
    {
        super.onCreateContextMenu(menu, v, menuInfo);
        getMenuInflater().inflate(R.menu.remove_from_blacklist, menu);
    }

    @Override
    public boolean onContextItemSelected(MenuItem item)
    {
        if (item.getItemId() == IdRes.remove)
        {
            AdapterView.AdapterContextMenuInfo contextMenuInfo = (AdapterView.AdapterContextMenuInfo) item.getMenuInfo();
            // The long-pressed row's position indexes the adapter directly, which matches the
            // sorted list order.
            String tobeRemoveUser = blacklistAdapter.getItem(contextMenuInfo.position);
            // 把选中的用户移出黑名单
            removeFromBlacklist(tobeRemoveUser);
            return true;
        }
        return super.onContextItemSelected(item);
    }

    void removeFromBlacklist(final String username)
    {
        try
        {
            EMContactManager.getInstance().deleteUserFromBlackList(username);
            // Runs only after the server call succeeds, so a failure leaves the row in place.
            blacklistAdapter.remove(username);
        } catch (EaseMobException e)
        {
            e.printStackTrace();
            // Called from the context menu handler on the UI thread, where runOnUiThread runs the
            // runnable at once.
            runOnUiThread(new RemoveFailedToast(this));
        }
    }

    public void back(View view)
    {
        finish();
    }
}
