/*
 * Holds the settings for a rounded-rect drawing: corner radii, stroke width and color, fill color
 * and an overlay flag. The radii are kept as eight floats in the x/y pair layout that
 * Path.addRoundRect takes, going clockwise from the top-left corner.
 */
package com.melrilia.livo.biz.baseui.round;

import android.content.res.ColorStateList;

public class AttrSet {
    public boolean overlay;
    /**
     * Always length 8: pairs (0,1) top-left, (2,3) top-right, (4,5) bottom-right, (6,7)
     * bottom-left, each as x radius then y radius.
     */
    public float[] radii;
    public float strokeWidth;
    public ColorStateList fillColor;
    public ColorStateList strokeColor;

    public AttrSet() {
        this.radii = new float[8];
    }

    public ColorStateList getFillColor() {
        return this.fillColor;
    }

    public float[] getRadii() {
        return this.radii;
    }

    /**
     * Each corner getter returns only the x value of its pair; the corner setters write both
     * values, so x and y stay equal.
     */
    public float getBottomLeftRadius() {
        return this.radii[6];
    }

    public float getBottomRightRadius() {
        return this.radii[4];
    }

    public float getTopLeftRadius() {
        return this.radii[0];
    }

    public float getTopRightRadius() {
        return this.radii[2];
    }

    public ColorStateList getStrokeColor() {
        return this.strokeColor;
    }

    public float getStrokeWidth() {
        return this.strokeWidth;
    }

    public boolean isOverlay() {
        return this.overlay;
    }

    public void setOverlay(boolean overlay) {
        this.overlay = overlay;
    }

    public void setFillColor(ColorStateList fillColor) {
        this.fillColor = fillColor;
    }

    /**
     * Writes all eight slots, so setRadius(12) gives every corner a 12 x 12 radius.
     */
    public void setRadius(float radius) {
        for (int i = 0; i < this.radii.length; i++) {
            this.radii[i] = radius;
        }
    }

    public void setBottomLeftRadius(float radius) {
        this.radii[6] = radius;
        this.radii[7] = radius;
    }

    public void setBottomRightRadius(float radius) {
        this.radii[4] = radius;
        this.radii[5] = radius;
    }

    public void setTopLeftRadius(float radius) {
        this.radii[0] = radius;
        this.radii[1] = radius;
    }

    public void setTopRightRadius(float radius) {
        this.radii[2] = radius;
        this.radii[3] = radius;
    }

    public void setStrokeColor(ColorStateList strokeColor) {
        this.strokeColor = strokeColor;
    }

    public void setStrokeWidth(float strokeWidth) {
        this.strokeWidth = strokeWidth;
    }
}
