/*
 * Chained builder: setScreenName stores the name and returns itself, build passes the current name
 * into a new ScreenView.
 */
package com.quavonex.thermomether.core.analytics;

public class ScreenViewBuilder {
  private String screenName;
  ScreenViewBuilder() {
  }

  public ScreenView build() {
    return new ScreenView(this.screenName);
  }

  public ScreenViewBuilder setScreenName(String screenName) {
    this.screenName = screenName;
    return this;
  }

  @Override
  public String toString() {
    return "ScreenView.ScreenViewBuilder(screen=" + this.screenName + ")";
  }
}
