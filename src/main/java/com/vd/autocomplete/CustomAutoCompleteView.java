/*
 * Text view whose filtering never uses the typed text: each filter request is passed to the base
 * class with an empty string, with the original key code kept.
 */
package com.vd.autocomplete;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatAutoCompleteTextView;

public class CustomAutoCompleteView extends AppCompatAutoCompleteTextView {


	public CustomAutoCompleteView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public CustomAutoCompleteView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public CustomAutoCompleteView(Context context) {
		super(context);
	}

	@Override
	protected void replaceText(CharSequence text) {
		super.replaceText(text);
	}

	@Override
	protected void performFiltering(CharSequence text, int keyCode) {
		// The keyCode is forwarded unchanged, so only the filter text is replaced.
		super.performFiltering("", keyCode); // no autocomplete suggestions
	}

}
