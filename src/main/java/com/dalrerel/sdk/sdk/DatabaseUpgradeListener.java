/*
 * Database upgrade hook that logs the old and new versions and then drops tables based only on the
 * target version. Version 2 drops gps_info. Version 4 drops six tables: gps, weight, connect
 * setting, product, animation vibrate and friends. Versions 5 and 6 drop the same six, store 0
 * under update_setting_time and start a notify-settings sync with true. Any other target version
 * drops nothing, and so does any branch where the SDK database is null.
 */
package com.dalrerel.sdk.sdk;

import android.database.sqlite.SQLiteDatabase;

final class DatabaseUpgradeListener implements com.litesuits.b.a.c.f.a_2 {
    DatabaseUpgradeListener(BongSdk sdk) {
        this.sdk = sdk;
    }

    // drops outdated tables depending on the new database version
    @Override
    public final void a(SQLiteDatabase db, int oldVersion, int newVersion) {
        com.litesuits.android.b.a_2.c(BongSdk.TAG, "数据库 old ver: " + oldVersion + "  new ver: " + newVersion);
        com.litesuits.b.a.c.a_2 dropGps;
        // The branch is picked from newVersion alone, so an upgrade from 1 to 4 runs only the
        // version 4 drops and never the version 2 branch on its own.
        if (newVersion == 2) {
            dropGps = new com.litesuits.b.a.c.a_2();
            dropGps.b = "DROP TABLE gps_info";
            // Without the SDK database object the statement cannot be run, so the drop and its log
            // line are both skipped.
            if (sdk.database != null) {
                sdk.database.a(db, dropGps);
                com.litesuits.android.b.a_2.c(BongSdk.TAG, "数据库 删除表：: gps_info");
            }
        } else if(newVersion==4){
            com.litesuits.b.a.c.a_2 dropTableSql;
            // A single statement object is reused; its SQL text is replaced before each execution,
            // so each call runs the text set just above it.
            dropTableSql = new com.litesuits.b.a.c.a_2();
            dropTableSql.b = "DROP TABLE gps_info";
            if (sdk.database != null) {
                sdk.database.a(db, dropTableSql);
                com.litesuits.android.b.a_2.c(BongSdk.TAG, "数据库 删除表：: gps_info");

                dropTableSql.b = "DROP TABLE weight_info";
                sdk.database.a(db, dropTableSql);
                com.litesuits.android.b.a_2.c(BongSdk.TAG, "数据库 删除表：: weight_info");

                dropTableSql.b = "DROP TABLE bong_connect_setting_info";
                sdk.database.a(db, dropTableSql);
                com.litesuits.android.b.a_2.c(BongSdk.TAG, "数据库 删除表：: bong_connect_setting_info");

                dropTableSql.b = "DROP TABLE bong_product_info";
                sdk.database.a(db, dropTableSql);
                com.litesuits.android.b.a_2.c(BongSdk.TAG, "数据库 删除表：: bong_product_info");

                dropTableSql.b = "DROP TABLE bong_animation_vibrate_info";
                sdk.database.a(db, dropTableSql);
                com.litesuits.android.b.a_2.c(BongSdk.TAG, "数据库 删除表：: bong_animation_vibrate_info");

                dropTableSql.b = "DROP TABLE friends_info";
                sdk.database.a(db, dropTableSql);
                com.litesuits.android.b.a_2.c(BongSdk.TAG, "数据库 删除表：: friends_info");
            }
        } else if (newVersion == 5 || newVersion == 6) {
             com.litesuits.b.a.c.a_2 dropTableSql;
            dropTableSql = new com.litesuits.b.a.c.a_2();
            dropTableSql.b = "DROP TABLE gps_info";
            if (sdk.database != null) {
                sdk.database.a(db, dropTableSql);
                com.litesuits.android.b.a_2.c(BongSdk.TAG, "数据库 删除表：: gps_info");

                dropTableSql.b = "DROP TABLE weight_info";
                sdk.database.a(db, dropTableSql);
                com.litesuits.android.b.a_2.c(BongSdk.TAG, "数据库 删除表：: weight_info");

                dropTableSql.b = "DROP TABLE bong_connect_setting_info";
                sdk.database.a(db, dropTableSql);
                com.litesuits.android.b.a_2.c(BongSdk.TAG, "数据库 删除表：: bong_connect_setting_info");

                dropTableSql.b = "DROP TABLE bong_product_info";
                sdk.database.a(db, dropTableSql);
                com.litesuits.android.b.a_2.c(BongSdk.TAG, "数据库 删除表：: bong_product_info");

                dropTableSql.b = "DROP TABLE bong_animation_vibrate_info";
                sdk.database.a(db, dropTableSql);
                com.litesuits.android.b.a_2.c(BongSdk.TAG, "数据库 删除表：: bong_animation_vibrate_info");


                dropTableSql.b = "DROP TABLE friends_info";
                sdk.database.a(db, dropTableSql);
                com.litesuits.android.b.a_2.c(BongSdk.TAG, "数据库 删除表：: friends_info");

                // Preferences are optional here; when they are null the reset is skipped, but the
                // sync below still runs.
                if(sdk.preferences != null){
                    sdk.preferences.b("update_setting_time",0L);
                }

                // Passes true, whereas NotifySettingLoadTask passes false after saving settings it
                // has downloaded.
                sdk.syncNotifySettings(true);
            }
        }
    }

    final BongSdk sdk;
}
