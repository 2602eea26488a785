/*
 * A mutable fluent builder that collects category, target and label, then passes them to the
 * UserEvent constructor when build() is called.
 */
package com.quavonex.thermomether.core.analytics;

public class UserEventBuilder {
  private String category;
  private String target;
  private String label;
  /**
   * Package-private, so instances come only from UserEvent.builder().
   */
  UserEventBuilder() {
  }

  /**
   * Any field never set is passed on as null. build() can be called again, and each call makes a
   * new UserEvent from the builder's current values.
   */
  public UserEvent build() {
    return new UserEvent(this.category, this.target, this.label);
  }

  public UserEventBuilder setCategory(String category) {
    this.category = category;
    return this;
  }

  public UserEventBuilder setTarget(String target) {
    this.target = target;
    return this;
  }

  public UserEventBuilder setLabel(String label) {
    this.label = label;
    return this;
  }
}
