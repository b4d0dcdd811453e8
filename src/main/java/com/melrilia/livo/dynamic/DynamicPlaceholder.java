/*
 * Empty final class that declares no fields or methods.
 */
package com.melrilia.livo.dynamic;

public final class DynamicPlaceholder {
}
