/*
 * Positions the analog thermometer: converts a Celsius reading into a fraction of the scale's
 * height, then sizes a cover image over the dot strip and moves an indicator to the reading.
 * bindViews must run first. updateIndicator reads measured sizes and on-screen rectangles, so it
 * only works after layout. It uses the same margin formula as ScalaTemp and Pallini, so the
 * indicator lines up with the labels and dots they draw.
 */
package com.quavonex.thermomether.utils;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.quavonex.thermometer.R;
import com.quavonex.thermomether.core.Location2;
import com.quavonex.thermomether.core.TemperatureUnit;
import com.quavonex.thermomether.view.Pallini;
import com.quavonex.thermomether.view.ScalaTemp;

public class AnalogicViewHolder {
	
	@Bind(R.id.iv_cappucciotermometro)
	ImageView ivCopriTermometro;
	
	@Bind(R.id.scalagradi)
	Pallini ivScalaGradi;
	
	@Bind(R.id.iv_indicatore)
	ImageView ivIndicatore;

	@Bind(R.id.analogictermcontainer)
	ViewGroup analogicTempContainer;
	
	@Bind(R.id.scalatemp)
	ScalaTemp scalaTemp;
	
	/**
	 * Scratch rectangle reused by both visible-rect queries in updateIndicator.
	 */
	private transient Rect visibleBounds = new Rect();
	
	public void bindViews(View v) {
		ButterKnife.bind(this, v);
	}
	
	/**
	 * Returns the clamped fraction of the scale, from 0 at the bottom edge to 1 at the top.
	 */
	public float updateIndicator(float temperature, TemperatureUnit unit, Location2 location) {
		final boolean isCelsius = TemperatureUnit.CELSIUS.equals(unit);
		
		scalaTemp.setUnit(unit);
		
		// Example: margin 16, measured height 432, span 70 degrees. Then realHeight is 400, the
		// full height covers 75.6 degrees, and each margin holds 2.8 degrees. At the minimum
		// temperature, temp is 2.8/75.6, which is 16/432, exactly the bottom margin.
		final float verticalSpare = ScalaTemp.getScaleMargin(scalaTemp.getContext());
		final float diffGradi = unit.getMaxTemp() - unit.getMinTemp();
		final float totalRegoloHeight = scalaTemp.getMeasuredHeight();
		final float realHeight = totalRegoloHeight - verticalSpare*2;
		//gradi coperti dall'intera altezza, margini compresi
		final float extraTotalHeight = ( (diffGradi/realHeight) * totalRegoloHeight );
		final float extraDiffGradi = ( (extraTotalHeight - diffGradi) / 2 );
		//posizione della temperatura sulla scala, partendo dal grado più basso
		final float temp = ( ( (isCelsius ? temperature : TemperatureConverter.celsiusToFahrenheit(temperature)) - unit.getMinTemp() + extraDiffGradi) / extraTotalHeight);
		//percentuale di offset sull'altezza max dal basso al top
		final float hiddenRegoloPercentage = Math.max(0, Math.min(1, temp));
		// The visible rectangle gives the strip's on-screen height and top. It is read before the
		// rectangle is reused below.
		ivScalaGradi.getGlobalVisibleRect(visibleBounds);
		final int scalagradiHeight = visibleBounds.height();
		final int scalaTop = visibleBounds.top;
		
		// Offset of the dot strip's top from the container's top.
		analogicTempContainer.getGlobalVisibleRect(visibleBounds);
		final int scalaOffsetTop = scalaTop - visibleBounds.top;
				
		// The cover hides the strip from its top down to the reading. At fraction 0.25 on a 432 px
		// strip, that is 324 px.
		final int coperturaHeight = (int) (scalagradiHeight * (1 - hiddenRegoloPercentage));
		ivCopriTermometro.setMinimumHeight(coperturaHeight);
		ivCopriTermometro.setMaxHeight(coperturaHeight);
		
		final int currentIndicatorHeight = ivIndicatore.getHeight();
		
		final int stripVisibleHeight = (int) (scalagradiHeight * (1 - hiddenRegoloPercentage ) + scalaOffsetTop);
		// Centers the indicator on the cover's bottom edge, clamped so the margin is never
		// negative.
		int indicatorMarginTop = Math.max(0, stripVisibleHeight - currentIndicatorHeight/2);
		
		RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) ivIndicatore.getLayoutParams();
		params.topMargin = indicatorMarginTop;
		
		return hiddenRegoloPercentage;
	}
	
	public void unbindViews() {
		ButterKnife.unbind(this);
	}
}
