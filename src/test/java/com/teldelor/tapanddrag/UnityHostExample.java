/*
 * Runs one scripted pass through both plugins inside a Robolectric activity and prints what
 * happens rather than asserting. It shares with a caption and a JSON subject, clicks the positive
 * button of a rate dialog, shows and hides the spinner, then drives a full analytics session from
 * configuration through events and lifecycle calls to creating and deleting a wrapper.
 */
package com.teldelor.tapanddrag;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;

import com.gameanalytics.sdk.CppWrapper;
import com.gameanalytics.sdk.GAErrorSeverity;
import com.gameanalytics.sdk.GAProgressionStatus;
import com.gameanalytics.sdk.GAResourceFlowType;
import com.gameanalytics.sdk.StringVector;
import com.teldelor.nativeplugin.NativePlugin;
import com.unity3d.player.UnityPlayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

/**
 * Does Unity's part, as a game's scripts would, with Robolectric as the Android host: run it with
 * mvn -B -q test -Dtest=UnityHostExample. Lines from UnityPlayer show what Unity receives, lines
 * from GameAnalyticsSDKJNI what reaches the native analytics library.
 */
@RunWith(RobolectricTestRunner.class)
public class UnityHostExample {
	@Test
	public void run() {
		// Set first so every log line from the calls below prints as it happens, interleaved with
		// the println output.
		ShadowLog.stream = System.out;
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		UnityPlayer.currentActivity = activity;

		NativePlugin.ShowShareDialog("Share your score", "Tap and Drag", "I scored 300!", null, "{\"android.intent.extra.SUBJECT\":\"New record\"}");
		Intent chooser = shadowOf(activity).getNextStartedActivity();
		// The caption makes the started intent a chooser, so the send and its extras sit inside
		// EXTRA_INTENT.
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent.class);
		System.out.println("Started " + chooser.getAction() + " (" + chooser.getStringExtra(Intent.EXTRA_TITLE) + ") around " + send.getAction() + " " + send.getType());
		Bundle extras = send.getExtras();
		// Expected keys are EXTRA_TITLE, EXTRA_TEXT and the SUBJECT key taken from the JSON.
		for (String key : extras.keySet())
			System.out.println("  " + key + " = " + extras.get(key));

		// The null neutral label leaves that button hidden, so only Rate and Later are printed.
		NativePlugin.instance().ShowDialog("rate", "Enjoying the game?", "Rate it in the store.", "Rate", null, "Later", true, null);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		System.out.println("Dialog: " + shadowOf(dialog).getTitle() + " / " + shadowOf(dialog).getMessage() + " [" + dialog.getButton(AlertDialog.BUTTON_POSITIVE).getText() + "] [" + dialog.getButton(AlertDialog.BUTTON_NEGATIVE).getText() + "]; clicking Rate");
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// Idling lets the click callback log its UnitySendMessage line before the spinner part
		// starts.
		shadowOf(Looper.getMainLooper()).idle();

		NativePlugin.instance().ShowActivityView();
		Dialog spinner = ShadowDialog.getLatestDialog();
		System.out.println("Spinner showing: " + spinner.isShowing());
		NativePlugin.instance().HideActivityView();
		System.out.println("Spinner showing after hide: " + spinner.isShowing());

		// Each list goes into a fresh StringVector from strings(), and the JNI log prints its
		// contents in add order.
		CppWrapper.configureAvailableCustomDimensions01(strings("ninja", "samurai"));
		CppWrapper.configureAvailableResourceCurrencies(strings("gems", "gold"));
		CppWrapper.configureAvailableResourceItemTypes(strings("boost", "lives"));
		CppWrapper.configureBuild("1.0.2");
		CppWrapper.configureUserId("player-42");
		CppWrapper.initializeWithGameKey("game-key", "secret-key");
		// The five- and seven-argument business forms reach different numbered entry points,
		// __SWIG_0 and __SWIG_2.
		CppWrapper.addBusinessEventWithCurrency("USD", 99, "boost", "megaBoost", "shop");
		CppWrapper.addBusinessEventWithCurrency("USD", 99, "boost", "megaBoost", "shop", "receipt", "google_play");
		CppWrapper.addResourceEventWithFlowType(GAResourceFlowType.Source, "gems", 10f, "reward", "dailyLogin");
		CppWrapper.addResourceEventWithFlowType(GAResourceFlowType.Sink, "gold", 25f, "boost", "megaBoost");
		CppWrapper.addProgressionEventWithProgressionStatus(GAProgressionStatus.Start, "world1", "level1", "");
		CppWrapper.addProgressionEventWithProgressionStatus(GAProgressionStatus.Complete, "world1", "level1", "", 300);
		CppWrapper.addDesignEventWithEventId("tutorial:skipped");
		CppWrapper.addDesignEventWithEventId("drag:distance", 12.5);
		CppWrapper.addErrorEventWithSeverity(GAErrorSeverity.Warning, "texture missing");
		CppWrapper.setCustomDimension01("ninja");
		CppWrapper.setEnabledInfoLog(true);
		CppWrapper.onPause();
		CppWrapper.onResume();
		CppWrapper.onStop();
		// The instance only produces the new_CppWrapper and delete_CppWrapper log pair; every
		// event above is a static call.
		CppWrapper wrapper = new CppWrapper();
		wrapper.delete();
	}

	private static StringVector strings(String... values) {
		// Values are added in argument order, which is the order the JNI log prints them.
		StringVector vector = new StringVector();
		for (String value : values)
			vector.add(value);
		return vector;
	}
}
