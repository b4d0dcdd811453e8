/*
 * Declares an empty class with no fields or methods.
 */
package com.melrilia.livo.lib.permission.utils;

public class PermissionUtils {
}
