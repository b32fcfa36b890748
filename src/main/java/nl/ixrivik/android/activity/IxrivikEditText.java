/*
 * An edit text whose text always starts out black, and which hides the soft keyboard when Back is
 * pressed while the input method is active.
 */
package nl.ixrivik.android.activity;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.AppCompatEditText;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.inputmethod.InputMethodManager;

public class IxrivikEditText extends AppCompatEditText {

	/**
	 * Each constructor sets black text after super, so it overrides any text colour given by
	 * attributes or style.
	 */
	public IxrivikEditText(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		setTextColor(Color.BLACK);
	}

	public IxrivikEditText(Context context, AttributeSet attrs) {
		super(context, attrs);
		setTextColor(Color.BLACK);
	}

	public IxrivikEditText(Context context) {
		super(context);
		setTextColor(Color.BLACK);
	}

	// Hide the soft keyboard when the back key is pressed.
	@Override
	public boolean onKeyPreIme(int keyCode, KeyEvent event) {
		// Back only hides the keyboard. Returning false leaves the event unconsumed, so normal
		// Back handling still runs.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			InputMethodManager mgr = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
			mgr.hideSoftInputFromWindow(getWindowToken(), 0);
		}
		return false;
	}
}
