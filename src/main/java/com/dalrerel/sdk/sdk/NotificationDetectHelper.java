/*
 * Static helpers that switch notification detection on and off through NotificationDetectService.
 * Enabling calls b only when c returns false. If b throws ActivityNotFoundException, the
 * notification_no_supprot resource is passed to dataStore and false is returned; otherwise a
 * NotificationForwarder is registered and true is returned.
 */
package com.dalrerel.sdk.sdk;

import android.content.ActivityNotFoundException;
import android.content.Context;

import com.dalrerel.sdk.ResourceIds;
import com.dalrerel.sdk.SdkHolder;
import com.litesuits.common.service.NotificationDetectService;

public class NotificationDetectHelper implements SdkHolder{

    public static final String TAG = NotificationDetectHelper.class.getSimpleName();

    public static boolean enableNotificationDetect(Context ctx){
        if(!NotificationDetectService.c(ctx)){
            try{
                NotificationDetectService.b(ctx);
            }
            catch(ActivityNotFoundException e){
                e.printStackTrace();
                dataStore.a(ResourceIds.StringRes.notification_no_supprot);
                return false;
            }
        }
        // Reached when c returned true or b succeeded; a new forwarder for this context is passed
        // in on every call.
        NotificationDetectService.a(new NotificationForwarder(ctx));
        return true;
    }

    public static void disableNotificationDetect(Context ctx){
        NotificationDetectService.a(ctx);
    }
}
