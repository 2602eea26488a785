package com.quavonex.thermomether.activities;

import com.google.android.gms.ads.AdListener;

/**
 * Callback c() finishes the owning activity; every other override only delegates to AdListener.
 */
class InterstitialCloseListener extends AdListener {

  final MainActivity activity;

  InterstitialCloseListener(MainActivity activity) {
    this.activity = activity;
  }

  @Override
  public void c() {
    super.c();
    activity.finish();
  }

  @Override
  public void a(int i) {
    super.a(i);
  }

  @Override
  public void d() {
    super.d();
  }

  @Override
  public void a() {
    super.a();
  }

  @Override
  public void b() {
    super.b();
  }
}
