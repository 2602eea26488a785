/*
 * Text view in the thin Bebas face. Its constructors only forward their arguments, and
 * CustomFontTextView loads the named asset during construction.
 */
package com.quavonex.thermomether.view;

import android.content.Context;
import android.util.AttributeSet;

public class BebasThinTextView extends CustomFontTextView {

	public BebasThinTextView(Context context) {
		super(context);
	}

	public BebasThinTextView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	public BebasThinTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected String getFontName() {
		return "BebasNeue_Thin.otf";
	}
	

}
