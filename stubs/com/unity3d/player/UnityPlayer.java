package com.unity3d.player;

import android.app.Activity;
import android.util.Log;

/**
 * Stand-in for Unity's UnityPlayer, which the engine brings at run time. It holds only what the
 * plugins use: the current activity, and UnitySendMessage, which logs what Unity would receive.
 */
public class UnityPlayer {
	public static Activity currentActivity;

	/**
	 * Only logs here, whereas Unity calls methodName on the named GameObject.
	 */
	public static void UnitySendMessage(String gameObject, String methodName, String parameter) {
		Log.i("UnityPlayer", gameObject + "." + methodName + "(" + parameter + ")");
	}
}
