/*
 * Handles a long press on a GPS list row by flipping that record's isValid flag in the database.
 * The in-memory item and the list display change only after the database reports updated rows.
 */
package com.dalrerel.bong.gps;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.dalrerel.sdk.model.NativeGpsInfo;

final class OriginDataItemLongClickListener implements AdapterView.OnItemLongClickListener {
    final OriginDataActivity activity;

    OriginDataItemLongClickListener(OriginDataActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        NativeGpsInfo item = activity.gpsInfos.get(position);
        // The flag toggles: any positive isValid becomes "0", and zero or a negative value becomes
        // "1".
        String isValidStr = item.isValid > 0 ? "0" : "1";
        com.litesuits.b.a.d.a_2 updates = new com.litesuits.b.a.d.a_2(new String[]{"isValid"}, new String[]{isValidStr});
        int updateRes = activity.dbHelper.a(activity.gpsInfos.get(position), updates, com.litesuits.b.a.d.b_2.None);
        // If the update touches no rows, the item stays unchanged, so the shown list never gets
        // ahead of the stored data.
        if (updateRes > 0) {
            item.isValid = item.isValid > 0 ? 0 : 1;
            activity.adapter.notifyDataSetChanged();
            Toast.makeText(activity, "update the gps:isValid = " + isValidStr + ", update row = " + updateRes, Toast.LENGTH_LONG).show();
        }
        return true;
    }
}
