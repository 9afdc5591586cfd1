/*
 * Keeps one int per day key, 1 to 7, all preset to 0 so keyAt walks every day, beside its profile.
 */
package com.dalrerel.social.model.res;

import android.util.SparseIntArray;

final class WeeklyStepArray
        extends SparseIntArray {
    final SecUserProfileData profile;

    WeeklyStepArray(SecUserProfileData userProfile) {
        this.profile = userProfile;
        for (int day = 1; day <= 7; day++) {
            this.put(day, 0);
        }
    }
}
