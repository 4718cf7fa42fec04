/*
 * Key string for the Google login API client, kept in one place so every use matches.
 */
package com.teldelix.consumerapp.core.constants;

public class DaggerConstants {
	public static final String GOOGLE_LOGIN_API_CLIENT = "GOOGLE_LOGIN_API_CLIENT";
}
