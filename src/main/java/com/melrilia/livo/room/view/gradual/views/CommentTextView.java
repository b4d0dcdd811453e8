/*
 * A TextView that always draws its text in synthetic bold, set up by initPaint from each of its
 * three constructors. On devices whose model string contains one specific prefix, it also clears
 * any shadow layer by giving it a zero radius and a transparent colour. Measuring is left to the
 * base class unchanged.
 */
package com.melrilia.livo.room.view.gradual.views;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.widget.TextView;

@SuppressLint("AppCompatCustomView")
public class CommentTextView extends TextView {
    public CommentTextView(Context context) {
        super(context);
        initPaint();
    }

    public CommentTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaint();
    }

    public CommentTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaint();
    }

    /**
     * Public and final, so subclasses cannot change what every constructor applies.
     */
    public final void initPaint() {
        TextPaint paint = getPaint();
        paint.setFakeBoldText(true);

        // Drop the text shadow on this specific device model
        if (Build.MODEL.contains("HUAWEI MLA-AL")) {
            setShadowLayer(0f, 0f, 0f, Color.TRANSPARENT);
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
