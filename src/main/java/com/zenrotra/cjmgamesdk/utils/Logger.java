/*
 * Writes info and error messages to the Android log under a fixed tag, prefixed with the caller's
 * thread, file, line and method. getInstance lazily creates one shared Logger tagged "hsg", and
 * both methods go through getCallerInfo. Setting the public static enabled flag to false silences
 * both.
 */
package com.zenrotra.cjmgamesdk.utils;

import android.util.Log;

import java.util.Hashtable;

public class Logger {
	
	public static boolean enabled = true;
	
	private static Logger instance;
	
	private String tag;
	
	private Logger(String tag) {
		this.tag = tag;
	}
	
	private static Hashtable<String, Logger> instances = new Hashtable<String, Logger>();
    
	/**
	 * 单例模式获取
	 */
	public static Logger getInstance() {
		if (instance == null) {
			instance = new Logger("hsg");
		}
		return instance;
	}
	
	private String getCallerInfo() {
		StackTraceElement[] stackTrace = Thread.currentThread().getStackTrace();
		if (stackTrace == null)
			return null;

		// Skips native frames, Thread frames and Logger's own frames, so the first remaining frame
		// is the code that called info or error; if none remains, the method returns null.
		for (StackTraceElement ste : stackTrace) {
			if (ste.isNativeMethod())
				continue;
			if (ste.getClassName().equals(Thread.class.getName()))
				continue;
			if (ste.getClassName().equals(this.getClass().getName()))
				continue;
			// For example: "hsg-[ main; Foo.java; 42-line; bar ]".
			return tag + "-[ " + Thread.currentThread().getName() + "; " + ste.getFileName()
					+ "; " + ste.getLineNumber() + "-line; "
					+ ste.getMethodName() + " ]";
		}

		return null;
	}

	public void info(Object message) {
		if (!enabled)
			return;
		String callerInfo = getCallerInfo();
		if (callerInfo != null) {
			Log.i("示例SDK", callerInfo + " - " + message);
		} else {
			// With no caller info only the message is logged, and a null message throws here,
			// whereas the branch above would print "null".
			Log.i("示例SDK", message.toString());
		}
	}
	
	public void error(Object message) {
		if (!enabled)
			return;
		String callerInfo = getCallerInfo();
		if (callerInfo != null) {
			Log.e("示例SDK", callerInfo + " - " + message);
		} else {
			// Mirrors info, but logs at error level.
			Log.e("示例SDK", message.toString());
		}
	}
}
