/*
 * Has no state or behaviour, and final prevents any subclass.
 */
package com.melrilia.livo.biz.baseui.utils;

public final class EmptyStub {
}
