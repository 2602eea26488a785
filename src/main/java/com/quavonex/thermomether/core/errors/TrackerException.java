/*
 * Checked exception with only a no-argument constructor, so no message.
 */
package com.quavonex.thermomether.core.errors;

public class TrackerException extends Exception {

  public TrackerException(){
    super();
  }
}
