/*
 * Holds string key names and numeric log levels shared across the library; the private constructor
 * keeps the class from being instantiated.
 */
package com.soltania.lib.constants;

public final class AppConstants {

	private AppConstants() { // private constructor so that this class will not have any instance
	}
	
	/**
	 * Each key's value is the same as its constant's own name.
	 */
	public static final String FULL_SCREEN_MODE_BOOL = "FULL_SCREEN_MODE_BOOL";
	public static final String SHOW_APP_BAR_BOOL = "SHOW_APP_BAR_BOOL";
	public static final String KEY_URL = "KEY_URL";
	
	/**
	 * Constants for Header extra
	 */
	public static final String APP_HEADER_STRING = "APP_HEADER_STRING";
	public static final String SHOW_HEADER_BACK_BUTTON_BOOL = "SHOW_HEADER_BACK_BUTTON_BOOL";
	public static final String HEADER_BACKGROUND_COLOR_HEX_CODE = "HEADER_BACKGROUND_COLOR_HEX_CODE";
	public static final String HIDE_NAVIGATION_CONTROL_BOOL = "HIDE_NAVIGATION_CONTROL_BOOL";
	
	/**
	 * AppLog compares these levels as numbers: a message is written when the configured level is
	 * at or above its threshold, and NONE (0) turns all output off.
	 */
	public static class LogLevel {
		public final static int NONE = 0;
		public final static int WARN = 1;
		public final static int INFO = 2;
		public final static int DEBUG = 3;
		public final static int VERB = 4;
	}

}
