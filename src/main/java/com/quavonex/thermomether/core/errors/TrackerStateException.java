/*
 * Checked exception extending Exception directly, not TrackerException; no message.
 */
package com.quavonex.thermomether.core.errors;

public class TrackerStateException extends Exception {
  public TrackerStateException(){
    super();
  }
}
