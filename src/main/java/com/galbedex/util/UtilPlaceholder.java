/*
 * Declares an empty final class with no fields or methods.
 */
package com.galbedex.util;

public final class UtilPlaceholder {

}
