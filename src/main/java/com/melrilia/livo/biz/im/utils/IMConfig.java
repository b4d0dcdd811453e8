/*
 * Shared IM settings: log and key tags, a name limit of 15, minute spans in milliseconds, a retry
 * count of 3, and numeric conversation type codes.
 */
package com.melrilia.livo.biz.im.utils;

public class IMConfig {

	public static final String LOG_TEST_TAG = "IM_LOG_TEST";

	public static final String TAG_KEY = "IM_TAG";

	public static final String STREAM_KEY = "IM_STREAM";

	public static final int MAX_NAME_LENGTH = 15;
	public static final long THREE_MINUTES_MS = 3 * 60 * 1000;
	public static final long ONE_MINUTE_MS = 60 * 1000;
	public static final int RETRY_COUNT = 3;

	public static final long NO_LIMIT_MS = 999999999999999999L;

	public interface ConversationType {
		int PRIVATE = 1;
		int OFFICIAL = 14;
		int SECRETARY = 15;
		int PRAISE = 20;

	}
}
