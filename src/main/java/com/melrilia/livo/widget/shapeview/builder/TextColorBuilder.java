/*
 * Reads a TextView's plain text color, and optionally a start and end color pair, from one
 * TypedArray. applyTextColor sets the plain color, while buildStyledText wraps text in a span that
 * shades it with a horizontal gradient. isTextStyled tells callers which path applies, and
 * clearTextStyle turns the gradient off so the plain color is used again.
 */
package com.melrilia.livo.widget.shapeview.builder;

import android.content.res.TypedArray;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.CharacterStyle;
import android.text.style.UpdateAppearance;
import android.widget.TextView;

import com.melrilia.livo.widget.shapeview.styleable.ITextColorStyleable;

/**
 * The text color of a view: a plain color, or a left-to-right gradient over the text when a start
 * and an end color are set (the text is then styled).
 */
public final class TextColorBuilder {
    public final TextView textView;
    public int textColor;
    public int[] textGradientColors;

    public TextColorBuilder(TextView textView, TypedArray a, ITextColorStyleable styleable) {
        this.textView = textView;
        // Falls back to the view's current color, so a missing attribute keeps whatever color the
        // view already had.
        textColor = a.getColor(styleable.getTextColorStyleable(), textView.getCurrentTextColor());
        // Both ends must have values; with only one, no gradient is built and the text stays
        // plain.
        if (a.hasValue(styleable.getTextStartColorStyleable()) && a.hasValue(styleable.getTextEndColorStyleable())) {
            textGradientColors = new int[]{a.getColor(styleable.getTextStartColorStyleable(), textColor),
                    a.getColor(styleable.getTextEndColorStyleable(), textColor)};
        }
    }

    public boolean isTextStyled() {
        return textGradientColors != null;
    }

    public void setTextColor(int color) {
        textColor = color;
    }

    public void clearTextStyle() {
        textGradientColors = null;
    }

    public void applyTextColor() {
        textView.setTextColor(textColor);
    }

    public SpannableString buildStyledText(CharSequence text) {
        SpannableString styled = new SpannableString(text == null ? "" : text);
        // The gradient spans the measured width of the whole string: text measuring 120 px gets a
        // gradient running from 0 to 120 px, start color to end color.
        float width = textView.getPaint().measureText(styled, 0, styled.length());
        // The span covers the whole text, and EXCLUSIVE_EXCLUSIVE leaves text later inserted at
        // either edge outside it.
        styled.setSpan(new GradientSpan(textGradientColors, width), 0, styled.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return styled;
    }

    /**
     * Paints the text with a gradient as wide as the text.
     */
    static final class GradientSpan extends CharacterStyle implements UpdateAppearance {
        private final int[] colors;
        private final float width;

        GradientSpan(int[] colors, float width) {
            this.colors = colors;
            // Clamped to 1 so that empty text, measured at width 0, still gets a gradient with
            // nonzero length.
            this.width = Math.max(1f, width);
        }

        @Override
        public void updateDrawState(TextPaint paint) {
            // MIRROR reflects the colors past width, so any glyph drawn beyond the measured span
            // gets reflected colors rather than an edge color.
            paint.setShader(new LinearGradient(0, 0, width, 0, colors, null, Shader.TileMode.MIRROR));
        }
    }
}
