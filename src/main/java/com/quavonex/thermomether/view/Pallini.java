/*
 * Draws the vertical strip of dots on the analog thermometer. There are big dots at eight evenly
 * spaced marks, with four small dots between neighbours, and they are inset top and bottom by
 * ScalaTemp's margin so they line up with its labels. Each dot is three stacked circles for a
 * raised look.
 */
package com.quavonex.thermomether.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Paint.Style;
import android.util.AttributeSet;
import android.view.View;

import com.quavonex.thermometer.R;

public class Pallini extends View {
	/**
	 * Radii in pixels, read from dimension resources.
	 */
	int smallDotRadius;
	int bigDotRadius;
	private final Paint primaryPaint = new Paint();
	private final Paint darkPaint;
	private final Paint lightPaint;
	
	public Pallini(Context context) {
        this(context, null);
    }

    public Pallini(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public Pallini(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
		primaryPaint.setStyle(Style.FILL);
		primaryPaint.setAntiAlias(true);
		primaryPaint.setColor(getResources().getColor(R.color.colorPrimary));
		
		 darkPaint = new Paint();
		 darkPaint.setStyle(Style.FILL);
		 darkPaint.setAntiAlias(true);
		 darkPaint.setColor(getResources().getColor(R.color.darkPallino));
		 
		 lightPaint = new Paint();
		 lightPaint.setStyle(Style.FILL);
		 lightPaint.setAntiAlias(true);
		 lightPaint.setColor(getResources().getColor(R.color.lightPallino));
		 
		 bigDotRadius = getResources().getDimensionPixelSize(R.dimen.dotbig);
		 smallDotRadius = getResources().getDimensionPixelSize(R.dimen.dotsmall);
    }
    
    @Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		
		// Width is fixed at one big dot's diameter; the height is the one the parent measured.
		setMeasuredDimension(bigDotRadius * 2, getMeasuredHeight());
	}
    
    /**
     * The light copy is 1 px lower and the dark copy 1 px higher, so the primary circle on top
     * shows a thin edge of each. Every dot is centered horizontally at bigDotRadius.
     */
    private void drawDot(Canvas canvas, float radius, float fromTop) {
    	canvas.drawCircle(bigDotRadius, fromTop + 1, radius, lightPaint);
    	canvas.drawCircle(bigDotRadius, fromTop - 1, radius, darkPaint);
		canvas.drawCircle(bigDotRadius, fromTop, radius, primaryPaint);
		
    }
    
    @Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		
		final float marginSpare = ScalaTemp.getScaleMargin(getContext());
		int margin = (int) marginSpare;
		
		//TODO gestire modo scala di celsius e fahrenheit, hardcoded per il momento
		final float differenzaGradi = 7;
		//DIFF da raddoppiare perchè spare uguale su e sotto
		final float spareHeight = marginSpare * 2;
		// Example: height 432 and margin 16 give 400 px of dots. Marks are about 57.1 px apart and
		// small dots about 11.4 px apart.
		final float heightArea = getMeasuredHeight() - spareHeight;
		final float oneDegreeHeight = heightArea / differenzaGradi;
		final float dotDistance = oneDegreeHeight / 5;
		
		// Runs for i from 0 to 7: eight big dots in all, with the first and last on the margins.
		for (float i = 0  ; i < differenzaGradi + 1 ; i++) {
			//metto quello grande
			drawDot(canvas, bigDotRadius, margin + i * oneDegreeHeight);
			
			// No small dots follow the last big dot, so there are 28 small dots.
			if (i < differenzaGradi) {
				for (int j = 0 ; j < 4; j++) {
					drawDot(canvas, smallDotRadius, margin + i * oneDegreeHeight + dotDistance * (j+1));
				}
			}
		}
		
	}
	
}
