/*
 * Screen-view hit named "screenView": its builder supplies the screen name, and buildParams
 * returns a one-entry map under "screenName".
 */
package com.quavonex.thermomether.core.analytics;

import java.util.HashMap;
import java.util.Map;

public class ScreenView extends AnalyticsHit {

  public static ScreenViewBuilder  builder() {
    return new ScreenViewBuilder();
  }

  @Override
  public Map buildParams() {
    return buildScreenParams();
  }

  ScreenView(String screenName){
    super("screenView");
    this.screenName = screenName;
  }

  private String screenName;

  /**
   * A new map per call; a null screenName is still put, since HashMap accepts null values.
   */
  public HashMap<String, Object> buildScreenParams(){
    HashMap<String, Object> params = new HashMap<>();
    params.put("screenName", screenName);
    return params;
  }

}
