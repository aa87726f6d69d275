/*
 * Drives NativePlugin's share sheet, alert dialog and progress spinner inside a Robolectric
 * activity set as UnityPlayer.currentActivity, and reads results from the shadows: the next
 * started intent, the latest dialog, and UnitySendMessage calls logged under the UnityPlayer tag.
 * Button and cancel results are read after idling the main looper, and each test ends by hiding
 * the spinner so no dialog carries into the next.
 */
package com.teldelor.nativeplugin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.ContextThemeWrapper;
import android.view.View;

import com.unity3d.player.UnityPlayer;

import java.util.List;
import java.util.stream.Collectors;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class NativePluginTest {
	private Activity activity;

	@Before
	public void setUp() {
		activity = Robolectric.buildActivity(Activity.class).setup().get();
		// The plugin is expected to start intents and show dialogs on this activity, which is why
		// shadowOf(activity) sees them.
		UnityPlayer.currentActivity = activity;
	}

	@After
	public void tearDown() {
		// This runs even after tests that never showed a spinner, so HideActivityView is expected
		// to cope with there being none.
		NativePlugin.instance().HideActivityView();
	}

	private Intent share(String caption, String title, String text, String imagePath, String json) {
		NativePlugin.ShowShareDialog(caption, title, text, imagePath, json);
		return shadowOf(activity).getNextStartedActivity();
	}

	private static List<String> unityMessages() {
		// Idling first runs anything posted to the main thread, such as the dialog's button
		// callbacks, so their UnitySendMessage lines exist when read.
		shadowOf(Looper.getMainLooper()).idle();
		return ShadowLog.getLogsForTag("UnityPlayer").stream().map(log -> log.msg).collect(Collectors.toList());
	}

	private AlertDialog dialog(String tag, String positive, String neutral, String negative) {
		NativePlugin.instance().ShowDialog(tag, "Title", "Message", positive, neutral, negative, true, null);
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	@Test
	public void shareWithACaptionStartsAChooserAroundTheSend() {
		// A non-empty caption wraps the ACTION_SEND intent in a chooser whose EXTRA_TITLE is the
		// caption; the JSON subject key becomes a string extra on the inner send.
		Intent started = share("Share via", "Title", "Hello", null, "{\"subject\":\"Score\"}");

		assertEquals(Intent.ACTION_CHOOSER, started.getAction());
		assertEquals("Share via", started.getStringExtra(Intent.EXTRA_TITLE));
		Intent send = started.getParcelableExtra(Intent.EXTRA_INTENT, Intent.class);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals("Title", send.getStringExtra(Intent.EXTRA_TITLE));
		assertEquals("Hello", send.getStringExtra(Intent.EXTRA_TEXT));
		assertEquals("Score", send.getStringExtra("subject"));
		assertEquals("text/plain", send.getType());
	}

	@Test
	public void shareWithoutACaptionStartsTheSendItselfAndAnImageMakesItPng() {
		// With all text null, the image path alone is expected to set image/png and an
		// EXTRA_STREAM Uri, and the send starts directly with no chooser.
		Intent started = share(null, null, null, "file:///sdcard/shot.png", null);

		assertEquals(Intent.ACTION_SEND, started.getAction());
		assertEquals("image/png", started.getType());
		assertEquals(Uri.parse("file:///sdcard/shot.png"), started.getParcelableExtra(Intent.EXTRA_STREAM, Uri.class));
	}

	@Test
	public void emptyArgumentsAddNoExtras() {
		// Empty strings count as absent: no chooser, no extras at all, and the type stays
		// text/plain.
		Intent started = share("", "", "", "", "");

		assertEquals(Intent.ACTION_SEND, started.getAction());
		assertNull(started.getExtras());
		assertEquals("text/plain", started.getType());
	}

	@Test
	public void jsonKeysBecomeStringExtrasAndOverrideStandardOnes() {
		// The JSON is applied after EXTRA_TEXT, so Bye replaces Hello, and the number 3 is stored
		// as the string "3".
		Intent started = share(null, null, "Hello", null, "{\"android.intent.extra.TEXT\":\"Bye\",\"count\":3}");

		assertEquals("Bye", started.getStringExtra(Intent.EXTRA_TEXT));
		assertEquals("3", started.getStringExtra("count"));
	}

	@Test
	public void invalidJsonAddsNoExtraAndTheShareStillStarts() {
		Intent started = share(null, null, "Hello", null, "{not json");

		assertEquals(Intent.ACTION_SEND, started.getAction());
		// The one extra is EXTRA_TEXT from Hello; the unparsable JSON adds nothing and throws
		// nothing out of ShowShareDialog.
		assertEquals(1, started.getExtras().size());
	}

	@Test
	public void dialogShowsItsTextAndReportsAPositiveClickWithItsTag() {
		AlertDialog dialog = dialog("quit", "Yes", null, "No");

		assertTrue(dialog.isShowing());
		assertEquals("Title", shadowOf(dialog).getTitle().toString());
		assertEquals("Message", shadowOf(dialog).getMessage().toString());
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		assertEquals(List.of("NativePluginManager.OnPositiveButtonClick(quit)"), unityMessages());
	}

	@Test
	public void aButtonAppearsOnlyForANonEmptyLabel() {
		// Empty and null labels both hide their button, leaving only OK visible.
		AlertDialog dialog = dialog("tag", "OK", "", null);

		assertEquals(View.VISIBLE, dialog.getButton(AlertDialog.BUTTON_POSITIVE).getVisibility());
		assertEquals(View.GONE, dialog.getButton(AlertDialog.BUTTON_NEUTRAL).getVisibility());
		assertEquals(View.GONE, dialog.getButton(AlertDialog.BUTTON_NEGATIVE).getVisibility());
	}

	@Test
	public void neutralNegativeAndCancelReportTheirOwnMethodWithTheTag() {
		dialog("a", "Yes", "Later", "No").getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
		dialog("b", "Yes", "Later", "No").getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		// Each dialog keeps its own tag, and once the looper is idled the messages arrive in the
		// order the actions were taken.
		dialog("c", "Yes", "Later", "No").cancel();

		assertEquals(List.of("NativePluginManager.OnNeutralButtonClick(a)", "NativePluginManager.OnNegativeButtonClick(b)",
				"NativePluginManager.OnDialogCancel(c)"), unityMessages());
	}

	@Test
	public void spinnerShowsNotCancelableInItsStyleUntilHidden() {
		NativePlugin.instance().ShowActivityView();
		ProgressDialog spinner = (ProgressDialog) ShadowDialog.getLatestDialog();

		assertTrue(spinner.isShowing());
		assertFalse(shadowOf(spinner).isCancelable());
		// A zero identifier would mean the style is not packaged, and the theme check below would
		// then compare against 0.
		int style = activity.getResources().getIdentifier("SMGTransparentProgressDialog", "style", activity.getPackageName());
		assertNotEquals(0, style);
		assertEquals(style, ((ContextThemeWrapper) spinner.getContext()).getThemeResId());
		NativePlugin.instance().HideActivityView();
		assertFalse(spinner.isShowing());
	}

	@Test
	public void aShowAfterAHideMakesAFreshSpinner() {
		NativePlugin.instance().ShowActivityView();
		Dialog first = ShadowDialog.getLatestDialog();
		NativePlugin.instance().HideActivityView();
		NativePlugin.instance().ShowActivityView();

		// Hiding must release the old spinner, since a later show is expected to build a new
		// dialog rather than reshow the first.
		assertNotSame(first, ShadowDialog.getLatestDialog());
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
	}

	@Test
	public void callsFromUnitysThreadBeforeTheSpinnerAppearsMakeOneAndHideIt() throws InterruptedException {
		// Calls from a thread other than the main one are expected to be posted to it; after
		// idling, the two shows yield one spinner, and the hide, run in order after them,
		// dismisses it.
		Thread unity = new Thread(() -> {
			NativePlugin.instance().ShowActivityView();
			NativePlugin.instance().ShowActivityView();
			NativePlugin.instance().HideActivityView();
		});
		unity.start();
		unity.join();
		shadowOf(Looper.getMainLooper()).idle();

		assertEquals(1, ShadowDialog.getShownDialogs().size());
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
	}
}
