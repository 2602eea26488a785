/*
 * Counts app launches and stores whether the user has rated the app, both in a private preferences
 * file. initPreferences must run before any other method.
 */
package com.quavonex.thermomether.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class RatingTracker {

	protected SharedPreferences preferences;
	
	protected void initPreferences(Context c) {
		preferences = c.getSharedPreferences("myprefs", Context.MODE_PRIVATE);
	}
	
	public void markRated() {
		preferences.edit().putBoolean("RATED", true).apply();
	}
	
	public boolean isRated() {
		return preferences.getBoolean("RATED", false);
	}
	
	/**
	 * Read-then-write of the stored count.
	 */
	public void incrementLaunches() {
		preferences.edit().putInt("LAUNCHES", getLaunches() + 1).apply();
	}
	
	public int getLaunches() {
		return preferences.getInt("LAUNCHES", 0); 
	}
	
	/**
	 * True on launches 3, 6, 9 and so on, until markRated has been called.
	 */
	public boolean shouldPromptRating() {
		return getLaunches() > 0 && getLaunches() % 3 == 0 && !isRated();
	}
	
}
