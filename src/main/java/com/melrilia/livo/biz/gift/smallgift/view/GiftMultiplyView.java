/*
 * Text view that shows a combo count such as x12. It lays a drawable over each character of the
 * text so the number renders with the gift digit artwork, and it shrinks the leading x with a
 * RelativeSizeSpan. updateCombo ignores a count lower than the one shown and blanks the view for
 * counts below 2. updateSize writes any count unconditionally.
 */
package com.melrilia.livo.biz.gift.smallgift.view;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.RelativeSizeSpan;
import android.util.AttributeSet;

import androidx.annotation.DrawableRes;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;

import com.melrilia.livo.biz.baseui.views.MagicTextView;
import com.melrilia.livo.biz.baseui.widget.VerticalImageSpan;
import com.melrilia.livo.biz.gift.R;
import com.melrilia.livo.lib.utils.HLog;

public class GiftMultiplyView extends MagicTextView {

    /**
     * Last count written by updateCombo or updateSize; every constructor starts it at 1.
     */
    public int size;
    public SpannableStringBuilder text = new SpannableStringBuilder();
    /**
     * Scales the first character, the x, to 60% unless it is replaced through setSizeSpan.
     */
    public RelativeSizeSpan sizeSpan = new RelativeSizeSpan(0.6f);

    public GiftMultiplyView(Context context) {
        super(context);
        size = 1;
        loadFont(context);
    }

    public GiftMultiplyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        size = 1;
        loadFont(context);
    }

    public GiftMultiplyView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        size = 1;
        loadFont(context);
    }

    public int getSize() {
        return size;
    }

    public void setSizeSpan(RelativeSizeSpan sizeSpan) {
        this.sizeSpan = sizeSpan;
    }

    public void clearText(){
        setText("");
    }

    public void setSize(int size) {
        updateCombo(size, 2);
    }

    /**
     * Unlike updateCombo, this writes any value, including smaller counts and 0 or 1, which show
     * as x0 or x1.
     */
    public void updateSize(int size) {
        this.size = size;
        String sizeStr = "x" + size;
        text.clear();
        text.append(sizeStr);
        appendDigitSpans(text, sizeStr);
        text.setSpan(sizeSpan, 0, 1,
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        setText(text);
    }

    public final void loadFont(Context context) {
        // Only the resource font is applied; a null result keeps the view's current typeface.
        Typeface font = ResourcesCompat.getFont(getContext(), R.font.gift_combo_number);

        Typeface typeface = Typeface.createFromAsset(context.getAssets(), "fonts/LianFaNumber.ttf");
        if (font != null) {
            setTypeface(font);
        }
    }

    public final void updateCombo(int newSize, int step) {
        // A count smaller than the current one is ignored unless the new count is 0 or 1; e.g.
        // while showing x5, a 3 is dropped but a 1 clears the text.
        if (newSize > 1 && this.size > newSize) {
            HLog.logInfo("GiftMultiplyView", "combo size, return:" + this.size + ", size:" + newSize);
            return;
        }
        size = newSize;
        // Counts below 2 show nothing; e.g. 7 builds x7 with the shrunken x.
        if (size < 2) {
            this.setText("");
        } else {
            String sizeStr = "x" + size;
            text.clear();
            text.append(sizeStr);
            appendDigitSpans(text, sizeStr);
            text.setSpan(sizeSpan, 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            this.setText(text);
        }
    }

    /**
     * Places one image span per character over text already in the builder, so value must match
     * its contents index for index; e.g. x12 gets spans 0-1, 1-2 and 2-3.
     */
    public final void appendDigitSpans(SpannableStringBuilder sb, String value) {
        int length = value.length();
        for (int i = 0; i < length; i++) {
            char ch = value.charAt(i);
            @DrawableRes int resId;
            switch (ch) {
                case '0':
                    resId = R.drawable.biz_gift_combo_0;
                    break;
                case '1':
                    resId = R.drawable.biz_gift_combo_1;
                    break;
                case '2':
                    resId = R.drawable.biz_gift_combo_2;
                    break;
                case '3':
                    resId = R.drawable.biz_gift_combo_3;
                    break;
                case '4':
                    resId = R.drawable.biz_gift_combo_4;
                    break;
                case '5':
                    resId = R.drawable.biz_gift_combo_5;
                    break;
                case '6':
                    resId = R.drawable.biz_gift_combo_6;
                    break;
                case '7':
                    resId = R.drawable.biz_gift_combo_7;
                    break;
                case '8':
                    resId = R.drawable.biz_gift_combo_8;
                    break;
                case '9':
                    resId = R.drawable.biz_gift_combo_9;
                    break;
                case 'x':
                    resId = R.drawable.biz_gift_combo_x;
                    break;
                // Characters without artwork, such as a minus sign from a negative count, keep
                // their plain glyph.
                default:
                    resId = 0;
            }
            if (resId != 0) {
                Drawable drawable = ContextCompat.getDrawable(getContext(), resId);
                if (drawable != null) {
                    // A drawable has zero size until its bounds are set; the intrinsic size keeps
                    // each digit at its artwork's size.
                    drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                    sb.setSpan(new VerticalImageSpan(drawable, 0, 0), i, i + 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                }
            }
        }
    }

}
