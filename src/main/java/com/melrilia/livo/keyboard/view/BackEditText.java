/*
 * An EditText that hands two events to an OnBackPressedListener: the Back key on release, before
 * the input method sees it, and a delete key pressed while the text is empty. Its input connection
 * wraps the default one. A one-character backward deleteSurroundingText, which some keyboards send
 * instead of a key event, is turned into a DEL key down and up. Those events pass through
 * sendKeyEvent, where the empty-text check runs, so both kinds of delete reach the listener the
 * same way.
 */
package com.melrilia.livo.keyboard.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputConnectionWrapper;
import android.widget.EditText;

/**
 * 可以监听到back键的editText
 */
@SuppressLint("AppCompatCustomView")
public class BackEditText extends EditText {

    public OnBackPressedListener listener;

    public BackEditText(Context context) {
        super(context);
    }

    public BackEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public BackEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }

    @Override
    public InputConnection onCreateInputConnection(EditorInfo outAttrs) {
        return new ZanyInputConnection(super.onCreateInputConnection(outAttrs), true);
    }

    @Override
    public boolean onKeyPreIme(int keyCode, KeyEvent event) {
        // Only ACTION_UP is acted on, giving the listener one call per press; returning true stops
        // the key reaching the input method and the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
            if (listener != null && listener.onBackPressed()) {
                return true;
            }
        }
        return super.onKeyPreIme(keyCode, event);
    }

    public void setOnBackPressedListener(OnBackPressedListener listener) {
        this.listener = listener;
    }

    public class ZanyInputConnection extends InputConnectionWrapper {
        public ZanyInputConnection(InputConnection target, boolean mutable) {
            super(target, mutable);
        }

        @Override
        public boolean deleteSurroundingText(int beforeLength, int afterLength) {
            if (beforeLength == 1 && afterLength == 0) {
                // The up event is sent only if the down event succeeded, because && stops at the
                // first false.
                return sendKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL)) &&
                        sendKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DEL));
            }
            return super.deleteSurroundingText(beforeLength, afterLength);
        }

        @Override
        public boolean sendKeyEvent(KeyEvent event) {
            // getText is the outer EditText's text; only the down half of a DEL on empty text is
            // offered, and if the listener returns false the event still goes to the wrapped
            // connection.
            if (event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_DEL && TextUtils.isEmpty(getText())&& listener!=null) {
                    return listener.onEmptyDelete()||super.sendKeyEvent(event);
            }
            return super.sendKeyEvent(event);
        }
    }
}
