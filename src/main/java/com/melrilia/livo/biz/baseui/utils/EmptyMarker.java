/*
 * Declares no members, and being final it cannot be extended.
 */
package com.melrilia.livo.biz.baseui.utils;

public final class EmptyMarker {
}
