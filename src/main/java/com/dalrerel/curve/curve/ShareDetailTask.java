/*
 * Fetches a share link for one timeline block and opens it. a() shows a loading dialog unless one
 * already exists, and c() returns the snapshot URL for the block's id. a(Object, Exception) calls
 * dismissProgressDialog and then acts on that string: an empty string gives a failure toast,
 * "5731" asks the fragment to reload, and anything else becomes the link of a share message sent
 * to BongTogetherWebViewActivity.
 */
package com.dalrerel.curve.curve;

import android.app.ProgressDialog;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.Toast;

import com.dalrerel.bong.R;
import com.dalrerel.sdk.BongTogetherWebViewActivity;
import com.dalrerel.sdk.algorithm.TimeLineBlock;
import com.dalrerel.sdk.model.BongTogetherChatMsg;

final class ShareDetailTask extends com.litesuits.android.a.p {
    final BongDayFragment fragment;
    final TimeLineBlock block;

    ShareDetailTask(BongDayFragment fragment, TimeLineBlock block)
    {
        this.fragment = fragment;
        this.block = block;
    }

    @Override
    protected final void a(Object obj, Exception exception)
            throws Exception
    {
        // The Exception argument is not read; a null result counts as empty under
        // TextUtils.isEmpty and ends in the failure toast.
        String s = (String)obj;
        BongDayFragment.dismissProgressDialog(fragment);
        if(!TextUtils.isEmpty(s)){
            if("5731".equals(s)){
                // Duration 1 is Toast.LENGTH_LONG; for this reply no page is opened, only
                // refreshData(false) is asked for.
                Toast.makeText(fragment.getActivity(), "需要重新加载数据...", 1).show();
                fragment.refreshData(false);
            } else{
                BongTogetherChatMsg bongtogetherchatmsg = new BongTogetherChatMsg();
                bongtogetherchatmsg.link = s;
                bongtogetherchatmsg.shareIcon = block.getShareIcon();
                bongtogetherchatmsg.shareTitle = block.getShareTitle(fragment.getActivity(), fragment.sdk2.user.getName());
                bongtogetherchatmsg.shareDes = block.getShareDesc(fragment.getActivity());
                Intent intent = new Intent(fragment.getActivity(), BongTogetherWebViewActivity.class);
                intent.putExtra("url", s).putExtra("is_feedback", true).putExtra("key_for_model", block).putExtra("key_bong_msg", bongtogetherchatmsg);
                fragment.startActivity(intent);
            }
        } else{
            Toast.makeText(fragment.getActivity(), "加载详情失败...", 1).show();
        }
    }

    @Override
    protected final Object c()
            throws Exception
    {
        return fragment.sdk2.getBlockSnapshotUrl(block.blockId);
    }

    @Override
    protected final void a()
            throws Exception
    {
        // Only this null check keeps a second dialog from stacking on one that is already showing.
        if(fragment.progressDialog == null){
            fragment.progressDialog = ProgressDialog.show(fragment.getActivity(), null, fragment.getString(R.string.load_ing));
            fragment.progressDialog.setCanceledOnTouchOutside(true);
            fragment.progressDialog.show();
        }
    }
}
