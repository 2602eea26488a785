/*
 * Ends the app's exit path: MainActivity attaches it to an interstitial it shows on a back press,
 * so dismissing that ad ends the activity.
 */
package com.quavonex.thermomether.activities;

import com.google.android.gms.ads.AdListener;

/**
 * Callback onAdClosed() finishes the owning activity; every other override only delegates to AdListener.
 */
class InterstitialCloseListener extends AdListener {

  /**
   * Held so onAdClosed can finish this same activity instance.
   */
  final MainActivity activity;

  InterstitialCloseListener(MainActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onAdClosed() {
    super.onAdClosed();
    activity.finish();
  }

  @Override
  public void onAdFailedToLoad(int i) {
    super.onAdFailedToLoad(i);
  }

  @Override
  public void onAdOpened() {
    super.onAdOpened();
  }

  @Override
  public void onAdLoaded() {
    super.onAdLoaded();
  }

  @Override
  public void onAdLeftApplication() {
    super.onAdLeftApplication();
  }
}
