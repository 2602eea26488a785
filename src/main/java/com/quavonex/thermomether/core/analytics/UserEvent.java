/*
 * Click-style hit named "userEvent", built through UserEventBuilder, whose params carry category
 * and target and, when present, a label.
 */
package com.quavonex.thermomether.core.analytics;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

public class UserEvent extends AnalyticsHit {
  public static String ACTION_CLICK = "click";

  public static UserEventBuilder  builder() {
    return new UserEventBuilder();
  }

  @Override
  public Map buildParams() {
    return buildEventParams();
  }

  UserEvent(String category, String target, String label){
    super("userEvent");
    this.category = category;
    this.target = target;
    this.label = label;
  }

  private String category;
  private String target;
  private String label;

  public HashMap<String, Object> buildEventParams(){
    HashMap<String, Object> params = new HashMap<>();
    params.put("eventCategory", category);
    params.put("eventTarget", target);

    // TextUtils.isEmpty treats null and "" alike, so either omits the "label" key, while category
    // and target are always put, even when null.
    if (!TextUtils.isEmpty(label)) {
      params.put("label", label);
    }

    return params;
  }
}
