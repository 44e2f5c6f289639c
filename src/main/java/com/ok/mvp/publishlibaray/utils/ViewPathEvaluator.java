/*
 * Computes points along a path for a property animator, returning a new ViewPoint from the start
 * value, the end value and the fraction. The end value's operation picks the curve: 1 is a line, 2
 * a quadratic Bézier, 3 a cubic Bézier, and 0 or any other value jumps to its (x, y).
 */
package com.ok.mvp.publishlibaray.utils;

import android.animation.TypeEvaluator;

public class ViewPathEvaluator implements TypeEvaluator<ViewPoint>{
    @Override
    public ViewPoint evaluate(float fraction, ViewPoint startValue, ViewPoint endValue) {
        float x;
        float y;
        int operation = endValue.operation;
        if (operation == 1) {
            // The start is where the start value's own curve ended: (x1, y1) for operation 2, (x2,
            // y2) for 3, otherwise (x, y).
            float startX = startValue.operation == 2 ? startValue.x1 : startValue.x;
            startX = startValue.operation == 3 ? startValue.x2 : startX;
            float startY = startValue.operation == 2 ? startValue.y1 : startValue.y;
            startY = startValue.operation == 3 ? startValue.y2 : startY;
            // At fraction 0.25 from x 0 to 100, x is 25.
            x = startX + (fraction * (endValue.x - startX));
            y = startY + (fraction * (endValue.y - startY));
        } else if (operation == 3){
            float startX = startValue.operation == 2 ? startValue.x1 : startValue.x;
            startX = startValue.operation == 3 ? startValue.x2 : startX;
            float startY = startValue.operation == 2 ? startValue.y1 : startValue.y;
            startY = startValue.operation == 3 ? startValue.y2 : startY;
            // Controls are (x, y) and (x1, y1), end is (x2, y2); the weights sum to 1, so fraction
            // 1 lands exactly on (x2, y2).
            float fractionLeft = (1 - fraction);
            x = (fractionLeft*fractionLeft*fractionLeft)*startX + (3 * fractionLeft*fractionLeft*fraction)*endValue.x + (3*fractionLeft *fraction*fraction) * endValue.x1 + (fraction*fraction*fraction)* endValue.x2;
            y = (fractionLeft*fractionLeft*fractionLeft)*startY + (3 * fractionLeft*fractionLeft*fraction)*endValue.y + (3*fractionLeft *fraction*fraction) * endValue.y1 + (fraction*fraction*fraction)* endValue.y2;
        } else if (operation == 0) {
            x = endValue.x;
            y = endValue.y;
        } else if (operation == 2) {
            float startX = startValue.operation == 2 ? startValue.x1 : startValue.x;
            startX = startValue.operation == 3 ? startValue.x2 : startX;
            float startY = startValue.operation == 2 ? startValue.y1 : startValue.y;
            startY = startValue.operation == 3 ? startValue.y2 : startY;
            // Control (x, y), end (x1, y1); at fraction 0.5 the weights are 0.25, 0.5, 0.25, so
            // start 0, control 100, end 0 gives x 50.
            float fractionLeft = (1 - fraction);
            x = (fractionLeft*fractionLeft)*startX + (2 * fractionLeft*fraction)*endValue.x + (fraction*fraction)*endValue.x1;
            y = (fractionLeft*fractionLeft)*startY + (2 * fractionLeft*fraction)*endValue.y + (fraction*fraction)*endValue.y1;
        } else {
            x = endValue.x;
            y = endValue.y;
        }
        return new ViewPoint(x, y);
    }
}
