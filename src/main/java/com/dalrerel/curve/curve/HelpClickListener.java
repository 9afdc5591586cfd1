/*
 * Dialog button handler that opens a fixed help article through a browser chooser. It ignores
 * which button was pressed.
 */
package com.dalrerel.curve.curve;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

final class HelpClickListener implements DialogInterface.OnClickListener {
    final BongDayFragment fragment;

    HelpClickListener(BongDayFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        String problem_solve = "https://helpdesk.example/kb/articles/683";
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(problem_solve));
        fragment.startActivity(Intent.createChooser(intent, "选择浏览器"));
    }
}
