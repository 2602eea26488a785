package com.quavonex.thermomether.utils;

public class TemperatureConverter {

	public static float celsiusToFahrenheit(float temp) {
		//T(°F) = T(°C) × 9/5 + 32
		return temp * 1.8f + 32;
	}
	
	public static int toDisplayTemp(float temperature, boolean isCelsius) {
		// The int cast truncates toward zero, so -3.7 gives -3.
		return isCelsius ? (int)(temperature) : (int) celsiusToFahrenheit(temperature);
	}
	
	public static int getDecimalPart(float temperature, boolean isCelsius) {
		float converted = isCelsius ? temperature : celsiusToFahrenheit(temperature);
		float displayTemp = toDisplayTemp(temperature, isCelsius);
		// One decimal digit, truncated and never negative. Example: 21.46 gives 4, and -3.7 gives
		// 7. The small margin keeps 27.9, stored as 27.899998, at 9; 9 caps it.
		return Math.min(9, (int)(10*Math.abs(converted - displayTemp) + 1e-3f));
	}
}
