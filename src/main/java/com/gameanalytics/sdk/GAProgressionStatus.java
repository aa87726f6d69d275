package com.gameanalytics.sdk;

public enum GAProgressionStatus {
  Start(1),
  Complete(2),
  Fail(3);

  /**
   * Native side receives 1 to 3, so renumbering changes meaning; reordering does not.
   */
  private final int swigValue;

  GAProgressionStatus(int swigValue) {
    this.swigValue = swigValue;
  }

  /** The number that crosses to the native library for this value. */
  public final int swigValue() {
    return swigValue;
  }
}
