/*
 * Text view drawn in the bold Bebas face. The asset name returned here is loaded by
 * CustomFontTextView's constructor. The constructors only forward their arguments.
 */
package com.quavonex.thermomether.view;

import android.content.Context;
import android.util.AttributeSet;

public class BebasBoldTextView extends CustomFontTextView {

	public BebasBoldTextView(Context context) {
		super(context);
	}

	public BebasBoldTextView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	public BebasBoldTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected String getFontName() {
		return "BebasNeue_Bold.otf";
	}
	

}
