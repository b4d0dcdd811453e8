/*
 * Shows a gift combo count as "x" followed by digits, with each character drawn as a 48x60 dp
 * picture through image spans. setSize goes through updateSize, which refuses to lower a count
 * above 1 and blanks the view below 2; showSize writes any count with no check. Both rebuild one
 * reused SpannableStringBuilder: clear spans and text, append "x"+n, let appendDigitImages place a
 * picture over each character, then mark the leading "x" with sizeSpan before setText. Every
 * constructor applies the bundled font.
 */
package com.melrilia.livo.room.manager.gift;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.RelativeSizeSpan;
import android.util.AttributeSet;

import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;

import com.melrilia.livo.R;
import com.melrilia.livo.biz.base.utils.ExtKt;
import com.melrilia.livo.biz.baseui.views.MagicTextView;
import com.melrilia.livo.biz.baseui.widget.VerticalImageSpan;
import com.melrilia.livo.lib.utils.HLog;
import com.scwang.smartrefresh.layout.util.DensityUtil;

public class RoomGiftMultiplyView extends MagicTextView  {


    /**
     * Last count accepted. updateSize compares new values against it, and starting at 1 means no
     * first count is rejected.
     */
    public int size = 1;
    /**
     * Reused for every update, so spans and text are cleared before each rebuild; otherwise
     * pictures from an earlier count would stay attached.
     */
    public SpannableStringBuilder spannableText = new SpannableStringBuilder();
    public RelativeSizeSpan sizeSpan = new RelativeSizeSpan(0.6f);
    /**
     * Keeps the inherited typeface when the font resource comes back null.
     */
    private void setupFont(Context context) {
        Typeface magicFont = ResourcesCompat.getFont(getContext(), R.font.g);

        // 数字字体也加载
        Typeface.createFromAsset(context.getAssets(), "fonts/LianFaNumber.ttf");

        if (magicFont!=null){
            setTypeface(magicFont);
        }
    }

    public RoomGiftMultiplyView(Context context) {
        super(context);
        setupFont(context);
    }

    public RoomGiftMultiplyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setupFont(context);
    }

    public RoomGiftMultiplyView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setupFont(context);
    }

    public int getSize() {
        return size;
    }

    /**
     * Unlike setSize, this skips both the no-decrease check and the below-2 blanking. For example,
     * showSize(1) displays "x1", and showSize(3) after 7 displays "x3".
     */
    public void showSize(int newSize) {
        size = newSize;
        String text  = "x" + newSize;
        spannableText.clearSpans();
        spannableText.clear();
        spannableText.append(text);
        appendDigitImages(spannableText, text);
        spannableText.setSpan(sizeSpan, 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        // 设置到 TextView
        setText(spannableText);
    }



    public void setSize(int newSize) {
        updateSize(newSize, 2);

    }

    /**
     * Example with mStartSize 2: from size 5, a call with 3 logs and keeps "x5". A call with 1
     * passes the guard because it is not above 1, stores 1 and blanks the text. A later call with
     * 8 shows "x8" as two pictures.
     */
    private void updateSize(int newSize, int mStartSize) {
        if (newSize > 1 && size > newSize) {
            HLog.error("GiftMultiplyView", "combo size, return:" + size +", size:" + newSize);
            return;
        }
        size = newSize;
        if (newSize < mStartSize) {
            setText("");
        } else {

            String text  = "x" + size;
            spannableText.clearSpans();
            spannableText.clear();
            spannableText.append(text);

            // x 后面紧跟数字图片
            appendDigitImages(spannableText, text);

            // Covers index 0 only, the leading "x". With the default span this sets it to 0.6 of
            // the text size.
            spannableText.setSpan(sizeSpan, 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

            // 设置到 TextView
            setText(spannableText);
        }
    }


    /**
     * 把字符串中的数字转成 ImageSpan
     */
    private void appendDigitImages(SpannableStringBuilder spannableString, String display) {
        // Puts spans over characters already in the builder and adds no text. Index i in display
        // matches index i in the builder because both hold the same string. Characters outside 0-9
        // and 'x', such as the '-' of a negative count, get no span and render as plain text.
        for (int i = 0; i < display.length(); i++) {
            char c = display.charAt(i);
            int resId = 0;
            switch (c) {
                case '1':
                    resId = R.drawable.biz_gift_combo_big_1;
                    break;
                case '2':
                    resId = R.drawable.biz_gift_combo_big_2;
                    break;
                case '3':
                    resId = R.drawable.biz_gift_combo_big_3;
                    break;
                case '4':
                    resId = R.drawable.biz_gift_combo_big_4;
                    break;
                case '5':
                    resId = R.drawable.biz_gift_combo_big_5;
                    break;
                case '6':
                    resId = R.drawable.biz_gift_combo_big_6;
                    break;
                case '7':
                    resId = R.drawable.biz_gift_combo_big_7;
                    break;
                case '8':
                    resId = R.drawable.biz_gift_combo_big_8;
                    break;
                case '9':
                    resId = R.drawable.biz_gift_combo_big_9;
                    break;
                case '0':
                    resId = R.drawable.biz_gift_combo_big_0;
                    break;
                case 'x':
                    resId = R.drawable.biz_gift_combo_big_x;
                    break;
            }
            // resId stays 0 for unmapped characters, and a null drawable is skipped too, so those
            // characters fall back to text.
            if (resId != 0) {
                Drawable d = ContextCompat.getDrawable(getContext(), resId);
                if (d != null) {
                    d.setBounds(0, 0, ExtKt.dpToPxInt(48),ExtKt.dpToPxInt( 60));

                    VerticalImageSpan span = new VerticalImageSpan(d , DensityUtil.dp2px(-2.0f),DensityUtil.dp2px(-2.0f));
                    spannableString.setSpan(span,
                            i,
                            i + 1,
                            Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                }
            }
        }
    }









    /**
     * Blanks the view without touching size, so later setSize calls still reject counts lower than
     * the last one above 1.
     */
    public void clearText() {
        setText("");
    }


    /**
     * Takes effect at the next showSize or setSize rebuild; text already shown keeps the old span.
     */
    public void setSizeSpan(RelativeSizeSpan sizeSpan) {
        this.sizeSpan = sizeSpan;
    }
}
