/*
 * Collects free-text feedback and posts it to the server. A text watcher keeps a live character
 * count next to a fixed limit of 500 and turns the count red above it. The submit menu item checks
 * the text, in order: not empty, not over the limit, and free of characters outside the allowed
 * ranges, and only then posts it. A progress overlay stays up until onFinish. Every server response
 * shows its message; only a success closes the screen.
 */
package com.lorrevel.enote.activity;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.squareup.okhttp.Request;
import com.lorrevel.base.http.model.ApiResult;
import com.lorrevel.base.ui.activity.AppBarActivity;
import com.lorrevel.enote.R;
import com.lorrevel.enote.api.FeedbackApi;
import com.lorrevel.enote.globals.Globals;
import com.lorrevel.enote.utils.StringUtils;
import com.lorrevel.enote.utils.ToastUtils;
import com.lorrevel.enote.view.SVProgressHUD;

/**
 * 用户反馈
 *
 */
public class FeedbackActivity extends AppBarActivity implements TextWatcher {

	@InjectView(R.id.feedback_layout_textview)
	TextView mTextView;
	@InjectView(R.id.feedback_layout_label)
	TextView mLabel;
	@InjectView(R.id.feedback_layout_edittext)
	EditText mEditText;
	private SVProgressHUD mSVProgressHUD;

	/**
	 * Limit used by both the red counter and the submit check; the label shows it as "/500".
	 */
	private int mMaxLength = 500; //意见内容最多字数设置

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_feedback);
		setTitle(R.string.feedback_activity_title);
		ButterKnife.inject(this);
		mSVProgressHUD = new SVProgressHUD(this);
		init();
	}

	private void init() {
		mEditText.addTextChangedListener(this);
		// Setting the text after the watcher is attached runs afterTextChanged once, so the
		// counter starts at 0 in grey.
		mEditText.setText("");
		mEditText.setSelection(0);
		mLabel.setText("/"+mMaxLength);
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,	int after) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		int feedbackLength = s.length();
		mTextView.setText(String.valueOf(feedbackLength));
		if(feedbackLength > mMaxLength){
			mTextView.setTextColor(ContextCompat.getColor(getBaseContext(), R.color.standard_red_thin));
		}else{
			mTextView.setTextColor(ContextCompat.getColor(getBaseContext(), R.color.app_text_grey));
		}
	}

	/**
	 * 检测是否有emoji表情
	 */
	public static boolean containsEmoji(String source) {
		// Returns true at the first character that isAllowedCharacter rejects. Surrogate halves
		// (0xD800–0xDFFF), which any character above 0xFFFF is split into, and control characters
		// such as 0x1 all count as a match.
		int len = source.length();
		for (int i = 0; i < len; i++) {
			char codePoint = source.charAt(i);
			if (!isAllowedCharacter(codePoint)) { // 如果不能匹配，则该字符是Emoji表情
				return true;
			}
		}
		return false;
	}

	/**
	 * 判断是否是Emoji
	 *
	 * @param codePoint 比较的单个字符
	 */
	private static boolean isAllowedCharacter(char codePoint) {
		// Accepts tab, line feed, carriage return, 0x0, and the ranges 0x20–0xD7FF and
		// 0xE000–0xFFFD; every other char value is rejected.
		return (codePoint == 0x0) || (codePoint == 0x9) || (codePoint == 0xA) ||
				(codePoint == 0xD) || ((codePoint >= 0x20) && (codePoint <= 0xD7FF)) ||
				((codePoint >= 0xE000) && (codePoint <= 0xFFFD)) || ((codePoint >= 0x10000)
				&& (codePoint <= 0x10FFFF));
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.feed_back_menu, menu);
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
			case R.id.action_feedback_submit:
				if(StringUtils.isEmpty(mEditText.getText().toString())){
					ToastUtils.showShort(R.string.feedback_text_empty);
				}else if(mEditText.getText().length() > mMaxLength){
					ToastUtils.showShort(R.string.feedback_text_length_error);
				}else if(containsEmoji(mEditText.getText().toString())){
					ToastUtils.showShort(R.string.input_text_pattern_error);
				}
				else{
					doFeedbackTask();
				}
				break;
			default:
				break;
		}
		// Returning true marks every menu item, including unknown ones, as handled here.
		return true;
	}

	private void doFeedbackTask(){
		mSVProgressHUD.show();
		// The text is trimmed only when it is sent, so the length checks above include leading and
		// trailing spaces.
		doPost(Globals.getUrl(), FeedbackApi.getParams(mEditText.getText().toString().trim()), 0);
	}

	@Override
	public void onResponse(ApiResult result, int tag) {
		// Every response shows the server's message; only a success closes the screen, so a
		// failed post keeps the typed text for another try.
		ToastUtils.showShort(result.getMessage());
		if (result.getCode() == 0) {
			finish();
		}
		super.onResponse(result, tag);
	}

	@Override
	public void onFailure(Request request, Exception e, int tag) {
		ToastUtils.showShort(R.string.network_error_label);
		super.onFailure(request, e, tag);
	}

	@Override
	public void onFinish(int tag) {
		// The overlay is dismissed here rather than in onResponse or onFailure, so it closes on
		// both paths.
		mSVProgressHUD.dismiss();
		super.onFinish(tag);
	}

	@Override
	public int onCreateNavigationIcon() {
		return R.drawable.ic_action_back;
	}

	@Override
	public int onCreateNavigationLabel() {
		return R.string.action_label_back;
	}

}
