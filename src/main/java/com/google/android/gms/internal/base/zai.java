package com.google.android.gms.internal.base;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;

/**
 * Drawable made from a zah state; it shares that state, draws nothing and hands the state out for copies.
 */
final class zai extends Drawable {
    private final zah zaa;

    /**
     * The state is kept as given, and getConstantState returns it.
     */
    zai(zah state) {
        this.zaa = state;
    }

    @Override
    public ConstantState getConstantState() {
        return zaa;
    }

    @Override
    public void draw(Canvas canvas) {
    }

    @Override
    public void setAlpha(int alpha) {
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
    }

    @Override
    public int getOpacity() {
        // draw paints nothing, so the drawable reports itself as fully transparent.
        return PixelFormat.TRANSPARENT;
    }
}
