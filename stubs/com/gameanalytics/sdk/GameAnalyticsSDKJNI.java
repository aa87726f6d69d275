/*
 * Replaces the SWIG bridge: where the real class declares native methods that reach the C++
 * library, every entry point here logs its own name, taken from the stack frame above log(), and
 * what it received under TAG, and nothing reaches an analytics service. Beyond that, it only keeps
 * the handle bookkeeping shown here.
 */
package com.gameanalytics.sdk;

import android.util.Log;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;
import java.util.stream.Collectors;

/**
 * Stand-in for the native GameAnalytics library (the analytics SDK and the service behind it),
 * which the game's Unity build brings. Each entry point logs its name and the arguments it
 * received under TAG; a StringVector handle maps to the strings added to it.
 */
public class GameAnalyticsSDKJNI {
  public static final String TAG = "GameAnalyticsSDKJNI";

  private static final AtomicLong lastHandle = new AtomicLong();
  /**
   * Handles come from a counter starting at 1, and each maps to a Java list rather than native
   * memory, so configure calls log list contents instead of a pointer.
   */
  private static final Map<Long, List<String>> handles = new ConcurrentHashMap<>();

  /** Logs the calling entry point's name with the arguments it received. */
  private static void log(Object... args) {
    String entryPoint = new Throwable().getStackTrace()[1].getMethodName();
    Log.i(TAG, Arrays.stream(args).map(String::valueOf).collect(Collectors.joining(", ", entryPoint + "(", ")")));
  }

  private static long newHandle() {
    long handle = lastHandle.incrementAndGet();
    handles.put(handle, new ArrayList<>());
    return handle;
  }

  public static long new_CppWrapper() {
    long handle = newHandle();
    log();
    return handle;
  }

  public static void delete_CppWrapper(long cPtr) {
    handles.remove(cPtr);
    log(cPtr);
  }

  public static long new_StringVector() {
    long handle = newHandle();
    log();
    return handle;
  }

  public static void delete_StringVector(long cPtr) {
    handles.remove(cPtr);
    log(cPtr);
  }

  public static void StringVector_add(long cPtr, StringVector self, String value) {
    handles.get(cPtr).add(value);
    log(cPtr, value);
  }

  public static void CppWrapper_configureAvailableCustomDimensions01(long customDimensions, StringVector customDimensions_) {
    // The vector is logged by the contents its handle maps to, and the StringVector argument is
    // ignored.
    log(handles.get(customDimensions));
  }

  public static void CppWrapper_configureAvailableCustomDimensions02(long customDimensions, StringVector customDimensions_) {
    log(handles.get(customDimensions));
  }

  public static void CppWrapper_configureAvailableCustomDimensions03(long customDimensions, StringVector customDimensions_) {
    log(handles.get(customDimensions));
  }

  public static void CppWrapper_configureAvailableResourceCurrencies(long resourceCurrencies, StringVector resourceCurrencies_) {
    log(handles.get(resourceCurrencies));
  }

  public static void CppWrapper_configureAvailableResourceItemTypes(long resourceItemTypes, StringVector resourceItemTypes_) {
    log(handles.get(resourceItemTypes));
  }

  public static void CppWrapper_configureBuild(String build) {
    log(build);
  }

  public static void CppWrapper_setBaseUrl(String url) {
    log(url);
  }

  public static void CppWrapper_configureSdkWrapperVersion(String sdkWrapperVersion) {
    log(sdkWrapperVersion);
  }

  public static void CppWrapper_configureSdkGameEngineVersion(String sdkGameEngineVersion) {
    log(sdkGameEngineVersion);
  }

  public static void CppWrapper_configureGameEngineVersion(String engineVersion) {
    log(engineVersion);
  }

  public static void CppWrapper_configureUserId(String uId) {
    log(uId);
  }

  public static void CppWrapper_configureBuildPlatform(String platform) {
    log(platform);
  }

  public static void CppWrapper_configureOSVersion(String version) {
    log(version);
  }

  public static void CppWrapper_configureDeviceModel(String model) {
    log(model);
  }

  public static void CppWrapper_configureDeviceManufacturer(String manufacturer) {
    log(manufacturer);
  }

  public static void CppWrapper_configureIsHacked(boolean hacked) {
    log(hacked);
  }

  public static void CppWrapper_configureIdfa(String identifierForAdvertisers) {
    log(identifierForAdvertisers);
  }

  public static void CppWrapper_configureIdfv(String identifierForVendors) {
    log(identifierForVendors);
  }

  public static void CppWrapper_configureGoogleAdId(String advertisingIdentifer) {
    log(advertisingIdentifer);
  }

  public static void CppWrapper_configureAndroidId(String androidIdentifier) {
    log(androidIdentifier);
  }

  public static void CppWrapper_configureWritableFilePath(String path) {
    log(path);
  }

  public static void CppWrapper_configureIsLimitedAddTracking(boolean limitedAddTracking) {
    log(limitedAddTracking);
  }

  public static void CppWrapper_initializeWithGameKey(String gameKey, String gameSecret) {
    log(gameKey, gameSecret);
  }

  public static void CppWrapper_addBusinessEventWithCurrency__SWIG_0(String currency, int amount, String itemType, String itemId, String cartType) {
    log(currency, amount, itemType, itemId, cartType);
  }

  public static void CppWrapper_addBusinessEventWithCurrency__SWIG_1(String currency, int amount, String itemType, String itemId, String cartType, String receipt, String store, String signature) {
    log(currency, amount, itemType, itemId, cartType, receipt, store, signature);
  }

  public static void CppWrapper_addBusinessEventWithCurrency__SWIG_2(String currency, int amount, String itemType, String itemId, String cartType, String receipt, String store) {
    log(currency, amount, itemType, itemId, cartType, receipt, store);
  }

  public static void CppWrapper_addResourceEventWithFlowType(int flowType, String currency, float amount, String itemType, String itemId) {
    log(flowType, currency, amount, itemType, itemId);
  }

  public static void CppWrapper_addProgressionEventWithProgressionStatus__SWIG_0(int progressionStatus, String progression01, String progression02, String progression03) {
    log(progressionStatus, progression01, progression02, progression03);
  }

  public static void CppWrapper_addProgressionEventWithProgressionStatus__SWIG_1(int progressionStatus, String progression01, String progression02, String progression03, int score) {
    log(progressionStatus, progression01, progression02, progression03, score);
  }

  public static void CppWrapper_addDesignEventWithEventId__SWIG_0(String eventId) {
    log(eventId);
  }

  public static void CppWrapper_addDesignEventWithEventId__SWIG_1(String eventId, double value) {
    log(eventId, value);
  }

  public static void CppWrapper_addErrorEventWithSeverity(int severity, String message) {
    log(severity, message);
  }

  public static void CppWrapper_setEnabledInfoLog(boolean flag) {
    log(flag);
  }

  public static void CppWrapper_setEnabledVerboseLog(boolean flag) {
    log(flag);
  }

  public static void CppWrapper_setCustomDimension01(String dimension01) {
    log(dimension01);
  }

  public static void CppWrapper_setCustomDimension02(String dimension02) {
    log(dimension02);
  }

  public static void CppWrapper_setCustomDimension03(String dimension03) {
    log(dimension03);
  }

  public static void CppWrapper_setFacebookId(String facebookId) {
    log(facebookId);
  }

  public static void CppWrapper_setGender(String gender) {
    log(gender);
  }

  public static void CppWrapper_setBirthYear(int birthYear) {
    log(birthYear);
  }

  public static void CppWrapper_setGooglePlayId(String gpId) {
    log(gpId);
  }

  public static void CppWrapper_setHasLogonGooglePlay(boolean logonGooglePlay) {
    log(logonGooglePlay);
  }

  public static void CppWrapper_setHasLogonGameCenter(boolean logonGameCenter) {
    log(logonGameCenter);
  }

  public static void CppWrapper_setConnectionType(String networkConnectionType) {
    log(networkConnectionType);
  }

  public static void CppWrapper_onPause() {
    log();
  }

  public static void CppWrapper_onResume() {
    log();
  }

  public static void CppWrapper_onStop() {
    log();
  }
}
