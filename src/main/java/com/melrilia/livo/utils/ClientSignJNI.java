/*
 * Loads the native clientsign library when the class initialises, and exposes makeSign, which
 * turns a filled Parameter into a signature string.
 */
package com.melrilia.livo.utils;

public class ClientSignJNI {
	static {
		System.loadLibrary("clientsign");
	}

	public static class Parameter {
		public String deviceid;
		public String rand;
		public String time;
		public String version;
		public String platform;
		public String network;
		public String netspeed;
		public String package_name;
		public String userid;
	}

	public static native String makeSign(Parameter para);
}
