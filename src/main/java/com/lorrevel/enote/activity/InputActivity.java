/*
 * Edits one text value under a length limit and returns it to the caller. The starting text and
 * the limit come from intent extras, and the screen closes at once if either is absent. As the
 * user types, afterTextChanged shows how many characters remain and turns the count red once it
 * goes negative. The add menu action and the navigation button both run checkEditText. That method
 * rejects text over the limit or containing disallowed characters with a toast, and otherwise sets
 * RESULT_OK with the text and finishes.
 */
package com.lorrevel.enote.activity;

import android.content.Intent;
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

import com.lorrevel.base.ui.activity.AppBarActivity;
import com.lorrevel.enote.R;
import com.lorrevel.enote.globals.Globals;
import com.lorrevel.enote.utils.ToastUtils;

public class InputActivity extends AppBarActivity implements TextWatcher {

    @InjectView(R.id.input_layout_edittext)
    EditText mEditText;

    @InjectView(R.id.input_layout_textview)
    TextView mTextView;

    private int mMaxLength;

    private String mText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_input);
        setTitle(R.string.input_activity_title);
        ButterKnife.inject(this);
        init();
    }

    private void init() {
        Intent intent = getIntent();
        if (!intent.hasExtra(Globals.EXTRA_INPUT_TEXT)
                || !intent.hasExtra(Globals.EXTRA_INPUT_COUNT)) {
            // No result is set on this path, so the caller gets the default cancelled result.
            finish();
        } else {
            mText = intent.getStringExtra(Globals.EXTRA_INPUT_TEXT);
            mMaxLength = intent.getIntExtra(Globals.EXTRA_INPUT_COUNT, -1);
            // The watcher is attached before setText, so the counter is filled in for the initial
            // text.
            mEditText.addTextChangedListener(this);
            mEditText.setText(mText);
            // Places the cursor after the prefilled text.
            mEditText.setSelection(mText.length());
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Worked case: a limit of 10 and 12 typed characters gives -2, shown in red; exactly 10
        // characters gives 0, shown in grey.
        int remaining = mMaxLength - s.length();
        mTextView.setText(String.valueOf(remaining));
        if (remaining < 0) {
            mTextView.setTextColor(
                    ContextCompat.getColor(this.getBaseContext(), R.color.standard_red_thin));
        } else {
            mTextView.setTextColor(
                    ContextCompat.getColor(this.getBaseContext(), R.color.app_text_grey));
        }
    }

    /**
     * check emoji
     */

    public static boolean containsEmoji(String source) {
        // The check runs over UTF-16 char units. A character beyond U+FFFF, such as most emoji, is
        // stored as two surrogates in 0xD800 to 0xDFFF, which none of the allowed ranges cover, so
        // such text returns true.
        int len = source.length();

        for (int i = 0; i < len; i++) {
            char codePoint = source.charAt(i);
            if (!isAllowedCharacter(codePoint)) {
                return true;
            }
        }

        return false;
    }

    private static boolean isAllowedCharacter(char codePoint) {
        // Allows NUL, tab, line feed, carriage return, 0x20 to 0xD7FF and 0xE000 to 0xFFFD. Other
        // control characters, surrogates, 0xFFFE and 0xFFFF are rejected.
        return (codePoint == 0x0) || (codePoint == 0x9) || (codePoint == 0xA) ||
                (codePoint == 0xD) || ((codePoint >= 0x20) && (codePoint <= 0xD7FF)) ||
                ((codePoint >= 0xE000) && (codePoint <= 0xFFFD)) ||
                ((codePoint >= 0x10000) && (codePoint <= 0x10FFFF));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_add:
                hideSoftKeyboard();
                checkEditText();
                break;
            default:
                break;
        }

        // Returns true for every item, including ones this switch does not handle.
        return true;
    }

    private void checkEditText() {
        String text = mEditText.getText().toString();
        // The limit is checked first, against the same char count the counter shows; the character
        // check runs only on text within the limit.
        if (text.length() > mMaxLength) {
            ToastUtils.showShort(R.string.input_text_count_error);
        } else if (containsEmoji(text)) {
            ToastUtils.showShort(R.string.input_text_pattern_error);
        } else {
            sendResult();
        }
    }

    private void sendResult() {

        Intent intent = new Intent();
        // The edited text goes back under the same extra key that supplied the starting text.
        intent.putExtra(Globals.EXTRA_INPUT_TEXT, mEditText.getText().toString());
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void onClickNavMenu() {
        // Unlike a plain back action, the navigation button validates the text and returns it; it
        // does not discard the edit.
        hideSoftKeyboard();
        checkEditText();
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
