/*
 * Checked exception carrying a message and an optional cause; package-private, so only this
 * package can name it.
 */
package com.melrilia.livo.keyboard.keybroadlayout;

class KeyBroadLayoutCheckChildenViewException extends Exception {
    public KeyBroadLayoutCheckChildenViewException(String message) {
        super(message);
    }

    public KeyBroadLayoutCheckChildenViewException(String message, Throwable cause) {
        super(message, cause);
    }
}
