/*
 * Float SparseArray with keys 1 through 7 pre-set to 0.0, so getUserCalorieList reports every day,
 * with zero where no entry exists.
 */
package com.dalrerel.social.model.res;

import android.util.SparseArray;

final class WeeklyCalorieArray
        extends SparseArray<Float> {
    final SecUserProfileData profile;

    WeeklyCalorieArray(SecUserProfileData userProfile) {
        this.profile = userProfile;
        this.put(1, 0.0f);
        this.put(2, 0.0f);
        this.put(3, 0.0f);
        this.put(4, 0.0f);
        this.put(5, 0.0f);
        this.put(6, 0.0f);
        this.put(7, 0.0f);
    }
}
