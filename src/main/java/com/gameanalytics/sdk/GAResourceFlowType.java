package com.gameanalytics.sdk;

public enum GAResourceFlowType {
  Source(1),
  Sink(2);

  /**
   * Source crosses as 1 and Sink as 2, not as ordinal() values.
   */
  private final int swigValue;

  GAResourceFlowType(int swigValue) {
    this.swigValue = swigValue;
  }

  /** The number that crosses to the native library for this value. */
  public final int swigValue() {
    return swigValue;
  }
}
