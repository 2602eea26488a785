/*
 * Text view using the light Bebas face. CustomFontTextView loads the asset named here when it is
 * built. The constructors pass their arguments straight through.
 */
package com.quavonex.thermomether.view;

import android.content.Context;
import android.util.AttributeSet;

public class BebasLightTextView extends CustomFontTextView {

	public BebasLightTextView(Context context) {
		super(context);
	}

	public BebasLightTextView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	public BebasLightTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected String getFontName() {
		return "BebasNeue_Light.otf";
	}
	

}
