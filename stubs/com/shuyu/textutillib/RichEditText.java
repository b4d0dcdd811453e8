// Stand-in for GSYRickText textutillib (not served here): the rich edit field, used here as a plain EditText.
package com.shuyu.textutillib;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

public class RichEditText extends AppCompatEditText {
    public RichEditText(Context context) {
        this(context, null);
    }

    public RichEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
