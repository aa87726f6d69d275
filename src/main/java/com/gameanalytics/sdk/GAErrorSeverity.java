package com.gameanalytics.sdk;

public enum GAErrorSeverity {
  Debug(1),
  Info(2),
  Warning(3),
  Error(4),
  Critical(5);

  /**
   * Starts at 1, unlike ordinal(); the native side receives these exact numbers.
   */
  private final int swigValue;

  GAErrorSeverity(int swigValue) {
    this.swigValue = swigValue;
  }

  /** The number that crosses to the native library for this value. */
  public final int swigValue() {
    return swigValue;
  }
}
