/*
 * Base fragment that gives subclasses a Handler, a tag equal to the runtime class's simple name,
 * and a shortcut to views of the host activity. It passes the same tag to com.umeng.a.f in
 * onResume and in onPause.
 */
package com.dalrerel.sdk;

import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.View;

public abstract class BaseFragment extends Fragment implements SdkHolder {
    /**
     * Bound to the looper of the thread that creates the fragment; postDelayed runs work on it.
     */
    protected Handler handler = new Handler();
    protected String tag;

    {
        tag = getClass().getSimpleName();
    }

    public void onUpdate() {
    }

    @Override
    public void onResume() {
        super.onResume();
        if (com.litesuits.android.b.a_2.a)com.litesuits.android.b.a_2.c(tag, "umeng tag： "+tag);
        com.umeng.a.f.a(tag);
    }

    @Override
    public void onPause() {
        super.onPause();
        com.umeng.a.f.b(tag);
    }

    public final void postDelayed(Runnable runnable, long mills) {
        handler.postDelayed(runnable, mills);
    }
    public  final View findView(int id){
       // The fragment must be attached, because getActivity() returns null otherwise.
       return getActivity().findViewById(id);
    }
}
