/*
 * Indoor or outdoor choice carrying a string resource for its label; toggle flips between the two
 * values.
 */
package com.quavonex.thermomether.core;

import com.quavonex.thermometer.R;

import lombok.Getter;

@Getter
public enum Location2 {
    INSIDE(R.string.indoor), OUTSIDE(R.string.outdoor);

    private final int labelRes;

    Location2(int labelRes) {
        this.labelRes = labelRes;
    }

    public Location2 toggle() {
        return this.isInside() ? OUTSIDE : INSIDE;
    }

    public boolean isInside() {
        return this.equals(INSIDE);
    }
}
