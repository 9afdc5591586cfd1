/*
 * Binds the update dialog's three status views by id into the fragment's fields when
 * ButterKnife.bind runs, and sets those fields back to null on unbind. findRequiredView fails,
 * naming the quoted field, if the layout lacks one of the ids. The layout and the @Bind ids must
 * therefore stay in step.
 */
package com.dalrerel.bong.window;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dalrerel.bong.R;

public class BongXUpdateFragment$$ViewBinder<T extends BongXUpdateFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T t, Object obj) {
        t.mTextUploading = (TextView) finder.castView((View) finder.findRequiredView(obj, R.id.textviewUploading, "field 'mTextUploading'"), R.id.textviewUploading, "field 'mTextUploading'");
        t.mProgressBar = (ProgressBar) finder.castView((View) finder.findRequiredView(obj, R.id.progressbar_file, "field 'mProgressBar'"), R.id.progressbar_file, "field 'mProgressBar'");
        t.mTextPercentage = (TextView) finder.castView((View) finder.findRequiredView(obj, R.id.textviewProgress, "field 'mTextPercentage'"), R.id.textviewProgress, "field 'mTextPercentage'");
    }

    @Override
    public void unbind(T t) {
        t.mTextUploading = null;
        t.mProgressBar = null;
        t.mTextPercentage = null;
    }
}
