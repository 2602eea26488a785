/*
 * Shows a Celsius reading as digits in the chosen unit. The whole part, the decimal digit, the
 * unit label and the location label go into separate text views, and the sign goes into its own
 * view.
 */
package com.quavonex.thermomether.utils;

import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.quavonex.thermometer.R;
import com.quavonex.thermomether.core.Location2;
import com.quavonex.thermomether.core.TemperatureUnit;

public class DigitalViewHolder {

	@Bind(R.id.tv_tempposition)
	TextView tempPosition;
	
	@Bind(R.id.tv_tempfloor)
	TextView tempFloor;
	
	@Bind(R.id.tv_tempdecimal)
	TextView tempDecimal;
	
	@Bind(R.id.tv_tempunit)
	TextView tempUnit;
	
	@Bind(R.id.tv_minussign)
	TextView tvMinusSign;


	public void bindViews(View v) {
		ButterKnife.bind(this, v);
	}
	
	/**
	 * Example: -3.7 in Celsius shows "3" and ",7" with the minus sign visible. -0.5 truncates to 0
	 * but still shows the minus sign.
	 */
	public void updateDisplay(float temperature, TemperatureUnit unit, Location2 location) {
		final boolean isCelsius = TemperatureUnit.CELSIUS.equals(unit);
		final int displayFloor = Math.abs(TemperatureConverter.toDisplayTemp(temperature, isCelsius));
		final int displayDecimal = TemperatureConverter.getDecimalPart(temperature, isCelsius);
		tempFloor.setText(Integer.toString(displayFloor));
		tempDecimal.setText(String.format(",%d", displayDecimal));
		tempUnit.setText(unit.getLabelRes());
		tempPosition.setText(location.getLabelRes());
		
		// INVISIBLE keeps the sign's space in the layout, so the digits do not shift when the sign
		// changes.
		if ((isCelsius ? temperature : TemperatureConverter.celsiusToFahrenheit(temperature)) < 0) {
			tvMinusSign.setVisibility(View.VISIBLE);
		} else {
			tvMinusSign.setVisibility(View.INVISIBLE);
		}
	}
	
	public void unbindViews() {
		ButterKnife.unbind(this);
	}
	
}
