/*
 * An empty final class with no fields or methods, which cannot be subclassed.
 */
package com.melrilia.livo.biz.baseui.utils;

public final class EmptyHolder {
}
