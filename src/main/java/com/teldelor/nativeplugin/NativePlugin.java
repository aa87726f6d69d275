/*
 * Bridges a Unity game to Android UI: a share sheet, alert dialogs and a blocking spinner, with
 * dialog results sent back to Unity as messages. The lazily created singleton looks up
 * UnityPlayer's currentActivity field and UnitySendMessage method by reflection. ShowDialog's
 * button and cancel handlers call UnitySendMessage on that singleton, which targets the game
 * object named by MANAGER_NAME and passes the dialog tag as the argument. When the reflective
 * lookup failed, messages are shown as a toast and logged instead. Dialog and spinner work is
 * posted to the activity's UI thread, and activityViewDialog is the one piece of mutable UI state.
 */
package com.teldelor.nativeplugin;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.util.Log;
import android.widget.Toast;

import com.unity3d.player.UnityPlayer;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class NativePlugin {
	/**
	 * Name of the Unity game object that receives every message sent by UnitySendMessage.
	 */
	protected static final String MANAGER_NAME = "NativePluginManager";
	
	/**
	 * Created on the first call to instance; ShowDialog callbacks send through this field, not
	 * through the object that showed the dialog.
	 */
	private static NativePlugin _instance;
	/**
	 * Public fallback returned by getActivity when the reflected currentActivity field cannot be
	 * used; nothing in this class assigns it.
	 */
	public static Activity _activity;
	private Class _unityPlayerClass;
	private Field _unityPlayerActivityField;
	/**
	 * Null when the lookup in the constructor failed; UnitySendMessage then falls back to a toast.
	 */
	private Method _unitySendMessageMethod;
	private ProgressDialog activityViewDialog;
	
	private static final String TAG = "com.teldelor.nativeplugin";
	
	public static NativePlugin instance(){
		// The first call creates the instance, so the constructor's reflective lookup runs once
		// for every caller that goes through instance().
		if (_instance == null){
			_instance = new NativePlugin();
		}
		return _instance;
	}
	
	public NativePlugin() {
		try {
			// Lookups stop at the first failure: if the class is missing, all three fields stay
			// null; if only the field is missing, the method is never looked up and also stays
			// null.
			_unityPlayerClass = Class.forName("com.unity3d.player.UnityPlayer");
			_unityPlayerActivityField = _unityPlayerClass.getField("currentActivity");
			_unitySendMessageMethod = _unityPlayerClass.getMethod("UnitySendMessage", String.class, String.class, String.class);
		}catch( ClassNotFoundException e ) {
			Log.i( TAG, "could not find UnityPlayer class: " + e.getMessage() );
		}catch( NoSuchFieldException e ) {
			Log.i( TAG, "could not find currentActivity field: " + e.getMessage() );
		}catch( Exception e ) {
			Log.i( TAG, "unkown exception occurred locating getActivity(): " + e.getMessage() );
		}
	}
	
	/**
	 * Static, so it uses UnityPlayer.currentActivity directly rather than the reflected field;
	 * every argument is optional, and null or empty strings are skipped.
	 */
	public static void ShowShareDialog(String dialogCaption, String title, String text, String imagePath, String jsonParams)
	{
		Intent sendIntent = new Intent();
		sendIntent.setAction(Intent.ACTION_SEND);
		
		if (title != null && !title.isEmpty())
			sendIntent.putExtra(Intent.EXTRA_TITLE, title);
		if (text != null && !text.isEmpty())
			sendIntent.putExtra(Intent.EXTRA_TEXT, text);
		if (imagePath != null && !imagePath.isEmpty())
			sendIntent.putExtra(Intent.EXTRA_STREAM, Uri.parse(imagePath));
		if (jsonParams != null && !jsonParams.isEmpty())
			PopulateAdditionalParams(sendIntent, jsonParams);
		
		// The MIME type depends only on whether an image path was given: image/png with one and
		// text/plain without, even when text is also set.
		if (imagePath != null && !imagePath.isEmpty())
			sendIntent.setType("image/png");
		else {
			sendIntent.setType("text/plain");
		}
		
		// With a caption the user picks from a chooser titled by it; without one the intent is
		// started directly.
		if (dialogCaption != null && !dialogCaption.isEmpty())
			UnityPlayer.currentActivity.startActivity(Intent.createChooser(sendIntent, dialogCaption));
		else {
			UnityPlayer.currentActivity.startActivity(sendIntent);
		}
	}
	
	/**
	 * Copies each top-level JSON key into the intent as a string extra; for example,
	 * {"a":"x","b":"y"} adds extras a=x and b=y.
	 */
	private static void PopulateAdditionalParams(Intent intent, String json){
		if (json != null && !json.isEmpty()){
		    
		    JSONObject jObject;
		    try {
		        jObject = new JSONObject(json);
		    } catch (JSONException e) {
		        // Malformed JSON adds no extras at all and leaves the intent otherwise unchanged.
		        Log.i( TAG, "failed to parse jsonParams: " + e.getMessage());
		        return;
		    }
			
			Iterator<String> iter = jObject.keys();
			while(iter.hasNext()){
	            String key = iter.next();
	            try {
	                // A key whose value cannot be read as a string is logged and skipped, and the
	                // loop goes on with the remaining keys.
	                String value = jObject.getString(key);
	                intent.putExtra(key, value);
	            } catch (JSONException e) {
			        Log.i( TAG, "failed to extract jsonParams paramter for key: " + key + ", error: " + e.getMessage());
	            }
			}
		}
	}
	
    /**
     * Builds the dialog on the UI thread, so callers on other threads can use it; dialogTag is
     * echoed back in every callback so the game can tell dialogs apart.
     */
    public void ShowDialog(final String dialogTag, final String title, final String message, final String positiveButton, final String neutralButton, final String negativeButton, final boolean cancelable, final String icon)
    {
        Log.i( TAG, "Show Dialog" );
        final Activity activity = UnityPlayer.currentActivity;
        activity.runOnUiThread(new Runnable() {  
            @Override  
            public void run() { 
        		AlertDialog.Builder builder = new AlertDialog.Builder(activity, AlertDialog.THEME_DEVICE_DEFAULT_LIGHT);
        		builder.setTitle(title);
        		builder.setMessage(message);
        		builder.setCancelable(cancelable);
        				
        		if (icon != null && !icon.isEmpty()){
        			Resources res = activity.getResources();
        			// getIdentifier returns 0 when no drawable has that name.
        			builder.setIcon(res.getIdentifier(icon, "drawable", activity.getPackageName()));
        		}
        			        		
        		// Only buttons with a non-empty label are added, so a dialog has between zero and
        		// three buttons.
        		if (positiveButton != null && !positiveButton.isEmpty())
        		{
            		builder.setPositiveButton(positiveButton, new DialogInterface.OnClickListener() 
            		{
            			public void onClick(DialogInterface dialog, int which) {
            			NativePlugin.this.onPositiveButtonClick(dialogTag);
            			}
            		});
        		}
        		
        		if (neutralButton != null && !neutralButton.isEmpty())
        		{
        			builder.setNeutralButton(neutralButton, new DialogInterface.OnClickListener() {
        				public void onClick(DialogInterface dialog, int which) {
            			NativePlugin.this.onNeutralButtonClick(dialogTag);
        				}
        			});
        		}
        		
        		if (negativeButton != null && !negativeButton.isEmpty())
        		{
        			builder.setNegativeButton(negativeButton, new DialogInterface.OnClickListener() {
        				public void onClick(DialogInterface dialog, int which) {
            			NativePlugin.this.onNegativeButtonClick(dialogTag);
        				}
        			});
        		}
        		
        		// Tapping a button dismisses the dialog without cancelling it, so OnDialogCancel
        		// is sent only when the dialog is cancelled some other way, which
        		// setCancelable(false) blocks for the back key.
        		builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
        			public void onCancel(DialogInterface dialog) {
            			NativePlugin.this.onDialogCancel(dialogTag);
        			}
        		});
        		
        		AlertDialog alertDialog = builder.create();
        		alertDialog.show();
            }    
        }); 
    } 
    
    private void onPositiveButtonClick(String dialogTag)
    {
        // Each handler sends through _instance with the dialog tag; a null tag reaches Unity as an
        // empty string.
        _instance.UnitySendMessage("OnPositiveButtonClick", dialogTag);
    }
    
    private void onNeutralButtonClick(String dialogTag)
    {
    	_instance.UnitySendMessage("OnNeutralButtonClick", dialogTag);
    }
    
    private void onNegativeButtonClick(String dialogTag)
    {
    	_instance.UnitySendMessage("OnNegativeButtonClick", dialogTag);
    }
    
    private void onDialogCancel(String dialogTag)
    {
    	_instance.UnitySendMessage("OnDialogCancel", dialogTag);
    }
    
	/**
	 * Reads the static currentActivity field, so the class passed as target is ignored. A null
	 * activity is logged but still returned; only a reflection error or a failed constructor
	 * lookup falls back to _activity.
	 */
	protected Activity getActivity() {
		if (_unityPlayerActivityField != null) {
			try {
				Activity activity = (Activity) _unityPlayerActivityField.get( _unityPlayerClass );
        if( activity == null ) {
          Log.e( TAG, "Something has gone terribly wrong. The Unity Activity does not exist. This could be due to a low memory situation" );
        }
				return activity;
			} catch( Exception e ) {
				Log.i( TAG, "error getting currentActivity: " + e.getMessage() );
			}
			
		}
		return _activity;
	}
	
	protected void UnitySendMessage( String methodName, String parameter ) {
		// Null becomes an empty string, so neither the reflected call nor the log ever receives
		// null.
		if ( parameter == null )
			parameter = "";

		if ( _unitySendMessageMethod != null )
		{
			try {
				// The receiver is null because UnitySendMessage is static; for example,
				// OnDialogCancel with tag "quit" calls OnDialogCancel("quit") on the game object
				// named MANAGER_NAME.
				_unitySendMessageMethod.invoke( null, MANAGER_NAME, methodName, parameter );
			} catch( IllegalArgumentException e ) {
				// Reflection failures are only logged; the message is dropped, not retried.
				Log.i( TAG, "could not find UnitySendMessage method: " + e.getMessage() );
			} catch( IllegalAccessException e ) {
				Log.i( TAG, "could not find UnitySendMessage method: " + e.getMessage() );
			} catch( InvocationTargetException e ) {
				Log.i( TAG, "could not find UnitySendMessage method: " + e.getMessage() );
			}
		}
		else
		{
			// Unity is not available: show the message on screen and in the log instead
			Toast.makeText( getActivity(), "UnitySendMessage:\n" + methodName + "\n" + parameter, Toast.LENGTH_LONG ).show();
			
			Log.i( TAG, "UnitySendMessage: " + MANAGER_NAME + ", " + methodName + ", " + parameter );
		}
	}
	
    /**
     * The dialog field is set and cleared only on the UI thread, where Show and Hide run in the
     * order they were called, so a Hide or a second Show before the spinner appears is not lost.
     */
    public void ShowActivityView()
    {
    	// Quick check on the calling thread; the real guard is the recheck inside the runnable,
    	// because two calls can both pass this test before either runnable runs.
    	if (activityViewDialog == null)
    	{
    		final Activity activity = UnityPlayer.currentActivity;
    		final Resources res = activity.getResources();
    		
            activity.runOnUiThread(new Runnable() {  
                @Override  
                public void run() {
            		if (activityViewDialog != null)
            			return;
            		// The style is found by name in the app's resources, and getIdentifier gives 0
            		// if it does not exist.
            		activityViewDialog = new ProgressDialog(activity, res.getIdentifier("SMGTransparentProgressDialog", "style", activity.getPackageName()));
            		activityViewDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            		// Not cancelable, so the back key cannot dismiss it and only HideActivityView
            		// removes it.
            		activityViewDialog.setCancelable(false);
            		activityViewDialog.show();
                }    
            });
    	}
    }
    
    public void HideActivityView()
    {
        // Always posts without checking the field first, since it may still be null here while a
        // Show runnable is queued.
        UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
            	if (activityViewDialog != null)
            	{
            		activityViewDialog.dismiss();
            		// Clearing the field lets the next ShowActivityView create a new spinner.
            		activityViewDialog = null;
            	}
            }
        });
    }
	
}
