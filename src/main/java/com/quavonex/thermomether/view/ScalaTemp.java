/*
 * Draws the temperature labels of the analog scale. There are eight numbers from the unit's
 * maximum at the top to lower values below, spaced evenly between a margin at each end. setUnit
 * changes the labels and redraws. getScaleMargin is the shared margin that AnalogicViewHolder and
 * Pallini also use, so all three agree.
 */
package com.quavonex.thermomether.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.Style;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;

import com.quavonex.thermometer.R;
import com.quavonex.thermomether.core.TemperatureUnit;

import timber.log.Timber;

public class ScalaTemp extends View {

	private Rect textBounds = new Rect();
	private TemperatureUnit unit = TemperatureUnit.CELSIUS;	
	
	private int stepCount = 8;
	
	private final Paint textPaint = new Paint();
	private Paint highlightPaint;
	
	public ScalaTemp(Context context) {
        this(context, null);
    }

    public ScalaTemp(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ScalaTemp(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        
    	this.textPaint.setTypeface(Typeface.createFromAsset(context.getAssets(), "BebasNeue_Light.otf"));
        this.textPaint.setDither(true);
        this.textPaint.setAntiAlias(true);
        this.textPaint.setColor(context.getResources().getColor(R.color.colorPrimary));
        this.textPaint.setTextSize(context.getResources().getDimensionPixelSize(R.dimen.textSizeScala));
        
        this.highlightPaint = new Paint();
        this.highlightPaint.setColor(Color.YELLOW);
        this.highlightPaint.setStyle(Style.FILL);
    }
    
    /**
     * The margin grows with screen density: 320 dpi gives 16 px.
     */
    public static float getScaleMargin(Context context) {
    	return context.getResources().getDisplayMetrics().densityDpi * .05f;
    }
    
    /**
     * Redraws only when the unit actually changes.
     */
    public void setUnit(TemperatureUnit unit) {
    	if (!this.unit.equals(unit)) {
    		this.unit = unit;
    		invalidate();
    	}
    }
    
    @Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		// Width is fixed to the text "1000" in the label font, so labels up to four characters
		// fit.
		int width = (int) textPaint.measureText("1000");
		
		setMeasuredDimension(width, getMeasuredHeight());
	}
	
	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		int spare = (int) (getScaleMargin(getContext()) * 2);
		Timber.d("BAUBAU spare %d density: %d", spare, getContext().getResources().getDisplayMetrics().densityDpi);
		// The first label sits on the top margin and the last on the bottom margin.
		float stepSize = ( getMeasuredHeight() - spare ) / (float) (stepCount-1);
		// Integer division: with a maximum of 40 and a minimum of -30, the step is 10 and the
		// labels run 40, 30 … -30. A span not divisible by 7 loses its remainder.
		int diffTemp = (unit.getMaxTemp() - unit.getMinTemp()) / (stepCount-1);
		
		Timber.d("boh stepSize: %.1f - measuredheight: %d - canvasheight: %d", stepSize, getMeasuredHeight(), canvas.getHeight());
		
		for (int i = 0 ; i < stepCount ; i++) {
			String temp = Integer.toString(unit.getMaxTemp() - diffTemp*i);
			textPaint.getTextBounds(temp, 0, temp.length(), textBounds);
			int top = spare/2;
			// Adding half the text height puts the baseline lower, so the label is vertically
			// centered on its mark.
			canvas.drawText(temp, 0, ((textBounds.height()/2) + (i*stepSize) + top) , textPaint);
		}
		
	}
}
