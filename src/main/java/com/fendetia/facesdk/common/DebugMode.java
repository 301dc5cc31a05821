/*
 * Wraps Android logging under one tag and emits each message only when the public isshow flag is
 * true, so nothing is logged by default.
 */
package com.fendetia.facesdk.common;

import android.util.Log;

public class DebugMode {
	/**
	 * Global switch read on every call; any caller can change it at runtime.
	 */
	public static boolean isshow = false;
	private static final String TAG = "SuperID";

	public static void debug(String message){
		if(isshow){
			Log.d(TAG, message);
		}
		
	}
	
	public static void error(String message){
		if(isshow){
			Log.e(TAG, message);
		}
		
	}
	
	public static void info(String message){
		if(isshow){
			Log.i(TAG, message);
		}
		
	}
	
	
	public static void warn(String message){
		if(isshow){
			Log.w(TAG, message);
		}
		
	}
}
