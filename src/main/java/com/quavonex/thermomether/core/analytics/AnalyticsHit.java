/*
 * Base for Tag Manager hits: a subclass fixes the event name, and send pushes that name with
 * buildParams() onto the DataLayer.
 */
package com.quavonex.thermomether.core.analytics;

import com.google.android.gms.tagmanager.DataLayer;

import java.util.Map;

public abstract class AnalyticsHit {

  private final String hitName;

  public AnalyticsHit(String hitName) {
    this.hitName = hitName;
  }

  public void send(DataLayer dl) {
    dl.pushEvent(this.hitName, buildParams());
  }

  protected abstract Map<String,Object> buildParams();
}
