/*
 * Holds the handle of a native string vector: the public constructor creates one it owns, add()
 * appends through that handle, and delete(), also run on finalization, frees it.
 */
package com.gameanalytics.sdk;

/**
 * Java handle for a native vector of strings, filled with add() and passed to the
 * CppWrapper.configureAvailable... calls.
 */
public class StringVector {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  protected StringVector(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(StringVector obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @SuppressWarnings("deprecation")
  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    // Zeroing the handle turns later delete() calls into no-ops, and a handle this object does not
    // own is dropped without being freed.
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        GameAnalyticsSDKJNI.delete_StringVector(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public StringVector() {
    this(GameAnalyticsSDKJNI.new_StringVector(), true);
  }

  public void add(String value) {
    GameAnalyticsSDKJNI.StringVector_add(swigCPtr, this, value);
  }

}
