package com.melrilia.livo.utils;

/**
 * Empty placeholder class.
 */
public final class UtilsMarkerOne {
}
