/*
 * Picks a menu layout by comparing the "type" extra with EMMessage.Type ordinals, and remembers
 * the "position" extra. Each action handler returns its own result code, with that same position,
 * and finishes. A touch that no child view consumes closes the screen without a result. A type
 * matching none of the five checked kinds leaves no content view set.
 */
package com.dalrerel.bong.im;

import com.dalrerel.social.im.ImBaseActivity;
import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;

import com.easemob.chat.EMMessage;
import com.dalrerel.curve.ResourceIds.LayoutIds;
public class ContextMenu extends ImBaseActivity
{
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        EMMessage.Type.TXT.ordinal();
        // Ordinals start at 0, so the -1 default matches no branch.
        int type = getIntent().getIntExtra("type", -1);

        if (type == EMMessage.Type.TXT.ordinal())
        {
            // 文字
            setContentView(LayoutIds.context_menu_for_text);

        } else if (type == EMMessage.Type.LOCATION.ordinal())
        {
            // 位置
            setContentView(LayoutIds.context_menu_for_location);

        } else if (type == EMMessage.Type.IMAGE.ordinal())
        {
            // 图片
            setContentView(LayoutIds.context_menu_for_image);

        } else if (type == EMMessage.Type.VOICE.ordinal())
        {
            // 语音
            setContentView(LayoutIds.context_menu_for_voice);

        } else if (type == EMMessage.Type.VIDEO.ordinal())
        {
            // 视频
            setContentView(LayoutIds.context_menu_for_video);

        }

        // Defaults to -1 when the caller omits it. The value is returned unchanged in every
        // result.
        position = getIntent().getIntExtra("position", -1);
    }

    private int position;

    @Override
    public boolean onTouchEvent(MotionEvent event)
    {
        // No setResult is called here, so the caller receives RESULT_CANCELED.
        finish();
        return true;
    }

    /**
     * Result codes are 1 to 6 (copy, delete, forward, open, download, toCloud). They do not clash
     * with RESULT_OK (-1) or RESULT_CANCELED (0), and the caller must match them.
     */
    public void copy(View v)
    {
        setResult(1, new Intent().putExtra("position", position));
        finish();
    }

    public void delete(View v)
    {
        setResult(2, new Intent().putExtra("position", position));
        finish();
    }

    public void forward(View v)
    {
        setResult(3, new Intent().putExtra("position", position));
        finish();
    }

    public void open(View v)
    {
        setResult(4, new Intent().putExtra("position", position));
        finish();
    }

    public void download(View v)
    {
        setResult(5, new Intent().putExtra("position", position));
        finish();
    }

    public void toCloud(View v)
    {
        setResult(6, new Intent().putExtra("position", position));
        finish();
    }
}
