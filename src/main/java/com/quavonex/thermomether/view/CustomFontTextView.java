/*
 * Base text view that sets its typeface from an asset file chosen by the subclass. Every
 * constructor ends in the three-argument one, which loads the font.
 */
package com.quavonex.thermomether.view;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

public abstract class CustomFontTextView extends TextView {
	
	public CustomFontTextView(Context context) {
		this(context, null);
	}

	public CustomFontTextView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public CustomFontTextView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		
		// getFontName is called from the constructor, before subclass fields are set, so it must
		// return a constant.
		setTypeface(Typeface.createFromAsset(context.getAssets(), getFontName()));
	}

	protected abstract String getFontName();
	

}
