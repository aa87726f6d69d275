/*
 * Exposes a native analytics library to Java as static methods. Each method forwards its arguments
 * unchanged to a matching native entry point in GameAnalyticsSDKJNI and returns nothing. The
 * configure methods set build, device, identifier and allowed-value settings,
 * initializeWithGameKey starts the library, and the add methods record business, resource,
 * progression, design and error events. Instances only wrap a native object address: the
 * constructor allocates one, delete releases it once, and finalize calls delete as a fallback.
 * Enum arguments cross the boundary as their swigValue integers, and string vectors cross as a
 * native address plus the Java object.
 */
package com.gameanalytics.sdk;

public class CppWrapper {
  /**
   * Address of the native object; 0 means none or already released, and delete tests it before
   * acting.
   */
  private transient long swigCPtr;
  /**
   * True when this wrapper must free the native object; cleared inside delete so the native delete
   * runs at most once.
   */
  protected transient boolean swigCMemOwn;

  /**
   * Stores the address and ownership as given; with cMemoryOwn false, delete only forgets the
   * address and leaves freeing to whoever owns it.
   */
  protected CppWrapper(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(CppWrapper obj) {
    // A null wrapper maps to address 0, so callers can pass null through to native code without a
    // separate check.
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @SuppressWarnings("deprecation")
  protected void finalize() {
    // Runs delete when the collector reclaims the wrapper; because delete is idempotent, an
    // earlier explicit delete makes this a no-op.
    delete();
  }

  /**
   * Synchronized so that an explicit call and the finalizer cannot both see a nonzero address and
   * free the object twice.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        // Ownership is dropped before the native call, so even if that call throws, a repeat call
        // only zeroes the address and does not free again.
        swigCMemOwn = false;
        GameAnalyticsSDKJNI.delete_CppWrapper(swigCPtr);
      }
      // Zeroed whether or not this wrapper owned the memory, so getCPtr returns 0 afterwards.
      swigCPtr = 0;
    }
  }

  public static void configureAvailableCustomDimensions01(StringVector customDimensions) {
    // Both the native vector address and the Java wrapper are passed; holding the wrapper as an
    // argument keeps it reachable, so its finalizer cannot free the vector while the native call
    // runs. A null vector sends address 0.
    GameAnalyticsSDKJNI.CppWrapper_configureAvailableCustomDimensions01(StringVector.getCPtr(customDimensions), customDimensions);
  }

  public static void configureAvailableCustomDimensions02(StringVector customDimensions) {
    GameAnalyticsSDKJNI.CppWrapper_configureAvailableCustomDimensions02(StringVector.getCPtr(customDimensions), customDimensions);
  }

  public static void configureAvailableCustomDimensions03(StringVector customDimensions) {
    GameAnalyticsSDKJNI.CppWrapper_configureAvailableCustomDimensions03(StringVector.getCPtr(customDimensions), customDimensions);
  }

  public static void configureAvailableResourceCurrencies(StringVector resourceCurrencies) {
    GameAnalyticsSDKJNI.CppWrapper_configureAvailableResourceCurrencies(StringVector.getCPtr(resourceCurrencies), resourceCurrencies);
  }

  public static void configureAvailableResourceItemTypes(StringVector resourceItemTypes) {
    GameAnalyticsSDKJNI.CppWrapper_configureAvailableResourceItemTypes(StringVector.getCPtr(resourceItemTypes), resourceItemTypes);
  }

  public static void configureBuild(String build) {
    // No check is made here for null or empty strings; every string setter forwards its value
    // as-is.
    GameAnalyticsSDKJNI.CppWrapper_configureBuild(build);
  }

  public static void setBaseUrl(String url) {
    GameAnalyticsSDKJNI.CppWrapper_setBaseUrl(url);
  }

  public static void configureSdkWrapperVersion(String sdkWrapperVersion) {
    GameAnalyticsSDKJNI.CppWrapper_configureSdkWrapperVersion(sdkWrapperVersion);
  }

  public static void configureSdkGameEngineVersion(String sdkGameEngineVersion) {
    GameAnalyticsSDKJNI.CppWrapper_configureSdkGameEngineVersion(sdkGameEngineVersion);
  }

  public static void configureGameEngineVersion(String engineVersion) {
    GameAnalyticsSDKJNI.CppWrapper_configureGameEngineVersion(engineVersion);
  }

  public static void configureUserId(String uId) {
    GameAnalyticsSDKJNI.CppWrapper_configureUserId(uId);
  }

  public static void configureBuildPlatform(String platform) {
    GameAnalyticsSDKJNI.CppWrapper_configureBuildPlatform(platform);
  }

  public static void configureOSVersion(String version) {
    GameAnalyticsSDKJNI.CppWrapper_configureOSVersion(version);
  }

  public static void configureDeviceModel(String model) {
    GameAnalyticsSDKJNI.CppWrapper_configureDeviceModel(model);
  }

  public static void configureDeviceManufacturer(String manufacturer) {
    GameAnalyticsSDKJNI.CppWrapper_configureDeviceManufacturer(manufacturer);
  }

  public static void configureIsHacked(boolean hacked) {
    GameAnalyticsSDKJNI.CppWrapper_configureIsHacked(hacked);
  }

  public static void configureIdfa(String identifierForAdvertisers) {
    GameAnalyticsSDKJNI.CppWrapper_configureIdfa(identifierForAdvertisers);
  }

  public static void configureIdfv(String identifierForVendors) {
    GameAnalyticsSDKJNI.CppWrapper_configureIdfv(identifierForVendors);
  }

  public static void configureGoogleAdId(String advertisingIdentifer) {
    GameAnalyticsSDKJNI.CppWrapper_configureGoogleAdId(advertisingIdentifer);
  }

  public static void configureAndroidId(String androidIdentifier) {
    GameAnalyticsSDKJNI.CppWrapper_configureAndroidId(androidIdentifier);
  }

  public static void configureWritableFilePath(String path) {
    GameAnalyticsSDKJNI.CppWrapper_configureWritableFilePath(path);
  }

  public static void configureIsLimitedAddTracking(boolean limitedAddTracking) {
    GameAnalyticsSDKJNI.CppWrapper_configureIsLimitedAddTracking(limitedAddTracking);
  }

  public static void initializeWithGameKey(String gameKey, String gameSecret) {
    // This class stores none of the configured values, so every earlier setting lives only behind
    // the native calls.
    GameAnalyticsSDKJNI.CppWrapper_initializeWithGameKey(gameKey, gameSecret);
  }

  public static void addBusinessEventWithCurrency(String currency, int amount, String itemType, String itemId, String cartType) {
    // Each overload calls its own native entry point, told apart by suffix: _0 takes five values,
    // _1 adds receipt, store and signature, and _2 adds only receipt and store, so the suffix does
    // not follow argument count.
    GameAnalyticsSDKJNI.CppWrapper_addBusinessEventWithCurrency__SWIG_0(currency, amount, itemType, itemId, cartType);
  }

  public static void addBusinessEventWithCurrency(String currency, int amount, String itemType, String itemId, String cartType, String receipt, String store, String signature) {
    GameAnalyticsSDKJNI.CppWrapper_addBusinessEventWithCurrency__SWIG_1(currency, amount, itemType, itemId, cartType, receipt, store, signature);
  }

  public static void addBusinessEventWithCurrency(String currency, int amount, String itemType, String itemId, String cartType, String receipt, String store) {
    GameAnalyticsSDKJNI.CppWrapper_addBusinessEventWithCurrency__SWIG_2(currency, amount, itemType, itemId, cartType, receipt, store);
  }

  public static void addResourceEventWithFlowType(GAResourceFlowType flowType, String currency, float amount, String itemType, String itemId) {
    // The enum is passed as its swigValue integer; a null flowType throws NullPointerException
    // here, before anything reaches native code.
    GameAnalyticsSDKJNI.CppWrapper_addResourceEventWithFlowType(flowType.swigValue(), currency, amount, itemType, itemId);
  }

  public static void addProgressionEventWithProgressionStatus(GAProgressionStatus progressionStatus, String progression01, String progression02, String progression03) {
    // Without a score this calls the _0 entry point; the overload with score calls _1.
    GameAnalyticsSDKJNI.CppWrapper_addProgressionEventWithProgressionStatus__SWIG_0(progressionStatus.swigValue(), progression01, progression02, progression03);
  }

  public static void addProgressionEventWithProgressionStatus(GAProgressionStatus progressionStatus, String progression01, String progression02, String progression03, int score) {
    GameAnalyticsSDKJNI.CppWrapper_addProgressionEventWithProgressionStatus__SWIG_1(progressionStatus.swigValue(), progression01, progression02, progression03, score);
  }

  public static void addDesignEventWithEventId(String eventId) {
    // Design events without a value go to _0; the overload taking a double goes to _1.
    GameAnalyticsSDKJNI.CppWrapper_addDesignEventWithEventId__SWIG_0(eventId);
  }

  public static void addDesignEventWithEventId(String eventId, double value) {
    GameAnalyticsSDKJNI.CppWrapper_addDesignEventWithEventId__SWIG_1(eventId, value);
  }

  public static void addErrorEventWithSeverity(GAErrorSeverity severity, String message) {
    // Severity also travels as its swigValue integer, with the same null behaviour as flowType.
    GameAnalyticsSDKJNI.CppWrapper_addErrorEventWithSeverity(severity.swigValue(), message);
  }

  public static void setEnabledInfoLog(boolean flag) {
    GameAnalyticsSDKJNI.CppWrapper_setEnabledInfoLog(flag);
  }

  public static void setEnabledVerboseLog(boolean flag) {
    GameAnalyticsSDKJNI.CppWrapper_setEnabledVerboseLog(flag);
  }

  public static void setCustomDimension01(String dimension01) {
    GameAnalyticsSDKJNI.CppWrapper_setCustomDimension01(dimension01);
  }

  public static void setCustomDimension02(String dimension02) {
    GameAnalyticsSDKJNI.CppWrapper_setCustomDimension02(dimension02);
  }

  public static void setCustomDimension03(String dimension03) {
    GameAnalyticsSDKJNI.CppWrapper_setCustomDimension03(dimension03);
  }

  public static void setFacebookId(String facebookId) {
    GameAnalyticsSDKJNI.CppWrapper_setFacebookId(facebookId);
  }

  public static void setGender(String gender) {
    GameAnalyticsSDKJNI.CppWrapper_setGender(gender);
  }

  public static void setBirthYear(int birthYear) {
    GameAnalyticsSDKJNI.CppWrapper_setBirthYear(birthYear);
  }

  public static void setGooglePlayId(String gpId) {
    GameAnalyticsSDKJNI.CppWrapper_setGooglePlayId(gpId);
  }

  public static void setHasLogonGooglePlay(boolean logonGooglePlay) {
    GameAnalyticsSDKJNI.CppWrapper_setHasLogonGooglePlay(logonGooglePlay);
  }

  public static void setHasLogonGameCenter(boolean logonGameCenter) {
    GameAnalyticsSDKJNI.CppWrapper_setHasLogonGameCenter(logonGameCenter);
  }

  public static void setConnectionType(String networkConnectionType) {
    GameAnalyticsSDKJNI.CppWrapper_setConnectionType(networkConnectionType);
  }

  public static void onPause() {
    // Nothing in this class calls the lifecycle methods; they pass the host's lifecycle events
    // straight to native code with no arguments.
    GameAnalyticsSDKJNI.CppWrapper_onPause();
  }

  public static void onResume() {
    GameAnalyticsSDKJNI.CppWrapper_onResume();
  }

  public static void onStop() {
    GameAnalyticsSDKJNI.CppWrapper_onStop();
  }

  public CppWrapper() {
    // Allocates a new native object and marks this wrapper as its owner, so delete or finalize
    // will free it.
    this(GameAnalyticsSDKJNI.new_CppWrapper(), true);
  }

}
