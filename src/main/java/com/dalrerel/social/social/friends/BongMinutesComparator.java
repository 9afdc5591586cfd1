/*
 * Orders BongMinutes entries by bongMins from highest to lowest and breaks ties by a pinyin sort
 * key of the name, ascending.
 */
package com.dalrerel.social.social.friends;

import com.dalrerel.sdk.helper.PinyinHelper;
import com.dalrerel.social.model.res.BongMinutes;

import java.util.Comparator;

final class BongMinutesComparator
        implements Comparator
{


    @Override
    public final int compare(Object a, Object b)
    {
        return compareBongMins((BongMinutes)a, (BongMinutes)b);
    }

    private static int compareBongMins(BongMinutes cb, BongMinutes cb2)
    {
        int compare;

        // Subtracting the first value from the second puts larger values first: bongMins 30
        // against 45 gives 15, so the 30 entry sorts after the 45 one.
        compare = cb2.bongMins - cb.bongMins;
        if (compare != 0) return compare;
        try {
            // Sort keys are computed once and cached on the entry itself; if that throws, compare
            // stays 0 and the pair counts as equal.
            if (cb.sortKey == null)
                cb.sortKey = PinyinHelper.getSortKey(cb.name);
            if (cb2.sortKey == null)
                cb2.sortKey = PinyinHelper.getSortKey(cb2.name);
            compare = cb.sortKey.compareTo(cb2.sortKey);
        } catch (Exception e){
            e.printStackTrace();
        }
        return compare;
    }

    final LoadPkListTask task;

    BongMinutesComparator(LoadPkListTask loadpklisttask)
    {
        task = loadpklisttask;
    }
}
