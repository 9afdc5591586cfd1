/*
 * Handles taps on ChatActivity's emoji grid. A normal item is looked up by name as a public static
 * field of SmileUtils, and that field's value, turned into smiley text, is appended to the input
 * box. The delete item removes the emoji or the single character just before the cursor. Nothing
 * happens while the press-to-speak view is visible, and any exception ends the click with no
 * change.
 */
package com.dalrerel.social.im;

import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.dalrerel.social.im.adapter.SmileAdapter;
import com.dalrerel.social.im.utils.SmileUtils;

import java.lang.reflect.Field;

final class SmileItemClickListener implements AdapterView.OnItemClickListener {
	final ChatActivity activity;
	final SmileAdapter adapter;

	SmileItemClickListener(ChatActivity activity, SmileAdapter adapter) {
		this.activity = activity;
		this.adapter = adapter;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		String item = adapter.getItem(position);
		try {
			// 文字输入框可见时，才可输入表情
			// 按住说话可见，不让输入表情
			if (activity.pressToSpeakView.getVisibility() != 0) {

				if (!item.equals("delete_expression")) { // 不是删除键，显示表情
					// 这里用的反射，所以混淆的时候不要混淆SmileUtils这个类
					Class clazz = Class.forName("com.dalrerel.social.im.utils.SmileUtils");
					Field field = clazz.getField(item);
					activity.messageEditText.append(SmileUtils.getSmiledText(activity, (String) field.get(null)));
				} else { // 删除文字或者表情
					if (!TextUtils.isEmpty(activity.messageEditText.getText())) {

						int selectionStart = activity.messageEditText.getSelectionStart();// 获取光标的位置
						if (selectionStart > 0) {
							String body = activity.messageEditText.getText().toString().substring(0, selectionStart);
							int lastIndexOf = body.lastIndexOf("[");// 获取最后一个表情的位置
							if (lastIndexOf != -1) {
								// Example: with "hi[a]" and the cursor at 5, lastIndexOf gives 2
								// and cs is "[a]". All three characters are deleted if "[a]" is a
								// key; otherwise only "]" is deleted.
								CharSequence cs = body.substring(lastIndexOf, selectionStart);
								if (SmileUtils.containsKey(cs.toString()))
									activity.messageEditText.getEditableText().delete(lastIndexOf, selectionStart);
								else
									activity.messageEditText.getEditableText().delete(selectionStart - 1, selectionStart);
							} else {
								activity.messageEditText.getEditableText().delete(selectionStart - 1, selectionStart);
							}
						}
					}

				}
			}
		} catch (Exception e) {

		}
	}
}
