/*
 * Background task that loads the NativeBongDay rows selected by a query built on the date column
 * and the days value. It clears each day's per-user preference entry, then deletes those rows and
 * returns the delete result.
 */
package com.dalrerel.sdk.sdk;

import com.dalrerel.sdk.algorithm.NativeBongDay;

import java.util.List;

final class DeleteDayDataTask extends com.litesuits.android.a.p{
    DeleteDayDataTask(BongSdk sdk, long userId) {
        this.sdk = sdk;
        // days is fixed at 30 for every task; the constructor does not take a count.
        this.days = 30;
        this.userId = userId;
    }

    final BongSdk sdk;

    final int days;

    final long userId;

    @Override
    protected final Object c() throws Exception{
        com.litesuits.b.a.a_2 database = this.sdk.database;
        com.litesuits.b.a.b.c_2 queryBuilder = (new com.litesuits.b.a.b.c_2(NativeBongDay.class)).a("date");
        queryBuilder.d = this.days + "";
        List<NativeBongDay> dbList = database.b(queryBuilder);
        // clear the stored value of each day before deleting the rows
        for(NativeBongDay bongDay : dbList){
            // Keys are the date, an underscore and the user id, e.g. date d and user 42 give d_42.
            this.sdk.preferences.b(bongDay.date + "_" + this.userId, null);
        }
        return this.sdk.database.delete(dbList);
    }
}
