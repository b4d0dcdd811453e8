package com.zenredex.lib.net.sample;

/**
 * The sample request's parsed answer. Gson fills it from the response; no caller reads a field
 * of it.
 */
public class ZenredexHomeInfo {
}
