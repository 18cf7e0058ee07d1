/*
 * Constant state shared by zai drawables. The constructor copies both ints from an earlier state
 * when one is given, getChangingConfigurations reports zaa, and newDrawable builds a zai around
 * this state.
 */
package com.google.android.gms.internal.base;

import android.graphics.drawable.Drawable;

import androidx.annotation.Nullable;

final class zah extends Drawable.ConstantState {
    int zaa;
    int zab;

    zah(@Nullable zah state) {
        if (state != null) {
            this.zaa = state.zaa;
            this.zab = state.zab;
        }
    }

    @Override
    public final int getChangingConfigurations() {
        return this.zaa;
    }

    @Override
    public final Drawable newDrawable() {
        return new zai(this);
    }
}
