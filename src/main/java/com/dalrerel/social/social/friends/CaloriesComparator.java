/*
 * Orders CalAndSleep entries by calories, highest first, and on equal calories by a pinyin sort
 * key of the name, computed lazily and cached on each entry.
 */
package com.dalrerel.social.social.friends;

import com.dalrerel.sdk.helper.PinyinHelper;
import com.dalrerel.social.model.res.CalAndSleep;

import java.util.Comparator;

final class CaloriesComparator
        implements Comparator {

    final LoadPkListTask task;

    CaloriesComparator(LoadPkListTask loadpklisttask) {
        task = loadpklisttask;
    }

    @Override
    public final int compare(Object a, Object b) {
        return compareCalories((CalAndSleep) a, (CalAndSleep) b);
    }

    private static int compareCalories(CalAndSleep cas, CalAndSleep cas2) {
        double compare = cas2.calories - cas.calories;
        // The double difference is reduced to its sign rather than cast to int, so a small gap is
        // not truncated to 0: 80.0 against 80.4 gives 0.4 and returns 1.
        if (compare != 0.0D) return compare > 0.0D ? 1 : -1;
        try {
            if (cas.sortKey == null)
                cas.sortKey = PinyinHelper.getSortKey(cas.name);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            if (cas2.sortKey == null)
                cas2.sortKey = PinyinHelper.getSortKey(cas2.name);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Each key is computed in its own try, so one failure leaves the other usable; entries
        // without a key sort after those with one, and two keyless entries are equal.
        if (cas.sortKey != null && cas2.sortKey != null)
            return cas.sortKey.compareTo(cas2.sortKey);
        if (cas.sortKey == null && cas2.sortKey == null) return 0;
        return cas.sortKey == null ? 1 : -1;
    }
}
