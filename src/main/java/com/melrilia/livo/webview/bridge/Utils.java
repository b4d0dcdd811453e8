/*
 * An empty class with no fields or methods.
 */
package com.melrilia.livo.webview.bridge;

public class Utils {

}
