/*
 * Orders CalAndSleep entries by sleepNum, highest first, and breaks ties by a pinyin sort key of
 * the name, cached on each entry after first use.
 */
package com.dalrerel.social.social.friends;

import com.dalrerel.sdk.helper.PinyinHelper;
import com.dalrerel.social.model.res.CalAndSleep;

import java.util.Comparator;

final class SleepNumComparator
        implements Comparator
{


    @Override
    public final int compare(Object a, Object b)
    {
        return compareSleepNum((CalAndSleep)a, (CalAndSleep)b);
    }

    private static int compareSleepNum(CalAndSleep cas, CalAndSleep cas2)
    {
        // E.g. sleepNum 300 against 420 gives 120, placing the 420 entry first.
        int compare = cas2.sleepNum - cas.sleepNum;
        if (compare != 0) return compare;
        try {
            if (cas.sortKey == null)
                cas.sortKey = PinyinHelper.getSortKey(cas.name);
            if (cas2.sortKey == null)
                cas2.sortKey = PinyinHelper.getSortKey(cas2.name);
            // Any exception here, including one from a null key, is caught and leaves compare at
            // 0, so the pair ties.
            compare = cas.sortKey.compareTo(cas2.sortKey);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return compare;
    }


    final LoadPkListTask task;

    SleepNumComparator(LoadPkListTask loadpklisttask)
    {
        task = loadpklisttask;
    }
}
