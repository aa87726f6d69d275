/*
 * Checks that CppWrapper's static calls reach the JNI entry points in call order with their
 * arguments, reading them back from what GameAnalyticsSDKJNI logs under its TAG through
 * Robolectric's ShadowLog. The event test expects each Java overload to pick its own numbered
 * __SWIG_ entry point and each enum to cross as its swigValue. Other tests cover setup lists,
 * settings, lifecycle calls, a null enum and a double delete.
 */
package com.gameanalytics.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import java.util.List;
import java.util.stream.Collectors;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class CppWrapperTest {
  /** The calls that reached the native side, as its stand-in logged them. */
  private static List<String> nativeCalls() {
    // Filtering on the CppWrapper_ prefix leaves out the new_StringVector, StringVector_add and
    // delete lines, which come from handle bookkeeping rather than analytics calls.
    return ShadowLog.getLogsForTag(GameAnalyticsSDKJNI.TAG).stream()
        .map(log -> log.msg).filter(msg -> msg.startsWith("CppWrapper_")).collect(Collectors.toList());
  }

  @Test
  public void setUpPassesListsAndValuesThenInitializes() {
    StringVector currencies = new StringVector();
    currencies.add("gems");
    currencies.add("gold");
    CppWrapper.configureAvailableResourceCurrencies(currencies);
    CppWrapper.configureBuild("1.0.2");
    CppWrapper.configureIsHacked(false);
    CppWrapper.initializeWithGameKey("key", "secret");

    // The vector is logged by its contents in add() order, so adding gems then gold shows as
    // [gems, gold].
    assertEquals(List.of("CppWrapper_configureAvailableResourceCurrencies([gems, gold])",
        "CppWrapper_configureBuild(1.0.2)", "CppWrapper_configureIsHacked(false)",
        "CppWrapper_initializeWithGameKey(key, secret)"), nativeCalls());
  }

  @Test
  public void eachEventOverloadReachesItsOwnEntryPointWithEnumsAsNumbers() {
    CppWrapper.addBusinessEventWithCurrency("USD", 99, "boost", "b1", "shop");
    // The eight-argument form with a signature is expected at __SWIG_1 and the seven-argument form
    // at __SWIG_2, so entry-point numbers do not follow argument count.
    CppWrapper.addBusinessEventWithCurrency("USD", 99, "boost", "b1", "shop", "r", "google_play", "sig");
    CppWrapper.addBusinessEventWithCurrency("USD", 99, "boost", "b1", "shop", "r", "google_play");
    CppWrapper.addResourceEventWithFlowType(GAResourceFlowType.Sink, "gold", 2.5f, "shop", "hat");
    CppWrapper.addProgressionEventWithProgressionStatus(GAProgressionStatus.Fail, "w1", "l2", "");
    CppWrapper.addProgressionEventWithProgressionStatus(GAProgressionStatus.Complete, "w1", "l2", "", 300);
    CppWrapper.addDesignEventWithEventId("tap");
    CppWrapper.addDesignEventWithEventId("tap", 1.5);
    CppWrapper.addErrorEventWithSeverity(GAErrorSeverity.Critical, "boom");

    // Enums appear as numbers: Sink is 2, Fail 3, Complete 2 and Critical 5; the empty third
    // progression string leaves nothing between the last commas.
    assertEquals(List.of("CppWrapper_addBusinessEventWithCurrency__SWIG_0(USD, 99, boost, b1, shop)",
        "CppWrapper_addBusinessEventWithCurrency__SWIG_1(USD, 99, boost, b1, shop, r, google_play, sig)",
        "CppWrapper_addBusinessEventWithCurrency__SWIG_2(USD, 99, boost, b1, shop, r, google_play)",
        "CppWrapper_addResourceEventWithFlowType(2, gold, 2.5, shop, hat)",
        "CppWrapper_addProgressionEventWithProgressionStatus__SWIG_0(3, w1, l2, )",
        "CppWrapper_addProgressionEventWithProgressionStatus__SWIG_1(2, w1, l2, , 300)",
        "CppWrapper_addDesignEventWithEventId__SWIG_0(tap)",
        "CppWrapper_addDesignEventWithEventId__SWIG_1(tap, 1.5)",
        "CppWrapper_addErrorEventWithSeverity(5, boom)"), nativeCalls());
  }

  @Test
  public void userAndSessionSettingsReachTheNativeSide() {
    CppWrapper.setEnabledInfoLog(true);
    CppWrapper.setCustomDimension02("ninja");
    CppWrapper.setBirthYear(1990);
    CppWrapper.setConnectionType("wifi");

    assertEquals(List.of("CppWrapper_setEnabledInfoLog(true)", "CppWrapper_setCustomDimension02(ninja)",
        "CppWrapper_setBirthYear(1990)", "CppWrapper_setConnectionType(wifi)"), nativeCalls());
  }

  @Test
  public void lifecycleCallsReachTheNativeSide() {
    CppWrapper.onPause();
    CppWrapper.onResume();
    CppWrapper.onStop();

    assertEquals(List.of("CppWrapper_onPause()", "CppWrapper_onResume()", "CppWrapper_onStop()"), nativeCalls());
  }

  @Test
  public void aNullFlowTypeThrowsBeforeAnyNativeCall() {
    // The empty log shows the expected NullPointerException is thrown before any JNI entry point
    // is reached.
    assertThrows(NullPointerException.class, () -> CppWrapper.addResourceEventWithFlowType(null, "gold", 1f, "shop", "hat"));
    assertEquals(List.of(), nativeCalls());
  }

  @Test
  public void deletingTwiceFreesTheNativeObjectOnce() {
    CppWrapper wrapper = new CppWrapper();
    // The handle is read before deleting because getCPtr is expected to return 0 afterwards;
    // counting delete_CppWrapper lines for that handle proves the second delete() frees nothing.
    long handle = CppWrapper.getCPtr(wrapper);
    wrapper.delete();
    wrapper.delete();

    assertEquals(0, CppWrapper.getCPtr(wrapper));
    assertEquals(1, ShadowLog.getLogsForTag(GameAnalyticsSDKJNI.TAG).stream()
        .filter(log -> log.msg.equals("delete_CppWrapper(" + handle + ")")).count());
  }
}
