/*
 * Checks the library's view animations by moving their animators to chosen fractions and reading
 * the view's properties, and checks that ViewPathEvaluator starts a segment at the end point of
 * the quadratic before it.
 */
package com.ok.mvp.publishlibaray.anim;

import android.view.View;

import com.ok.mvp.publishlibaray.utils.ViewPathEvaluator;
import com.ok.mvp.publishlibaray.utils.ViewPoint;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The library's view animations and path evaluator. */
@RunWith(RobolectricTestRunner.class)
public class AnimationsTest {
    private final View view = new View(RuntimeEnvironment.getApplication());

    @Test
    public void alphaScaleFadesInAsAPercentageAndEndsWithoutAListener() {
        // The range is in percent: fraction 0.5 gives 50, which the view shows as scale and alpha
        // 0.5.
        AlphaScaleAnim fade = new AlphaScaleAnim(view, 0, 100);
        fade.animator.setCurrentFraction(0.5f);
        assertEquals(0.5f, view.getScaleX(), 0.001);
        assertEquals(0.5f, view.getAlpha(), 0.001);
        // Ending the started animator applies the final value, alpha 1 for 100.
        fade.start(1000);
        fade.animator.end();
        assertEquals(1f, view.getAlpha(), 0.001);
        TranslationXAnim slide = new TranslationXAnim(view, 0, 30);
        slide.start(1000);
        slide.animator.end();
        assertEquals(30f, view.getTranslationX(), 0.001);
    }

    @Test
    public void shakeMovesTheViewBothWays() {
        ShakeAnim shake = new ShakeAnim(view, 0, 10);
        float least = 0, most = 0;
        // Twenty samples across the run record the lowest and highest translation; a shake must
        // pass zero in both directions.
        for (int i = 1; i <= 20; i++) {
            shake.animator.setCurrentFraction(i / 20f);
            least = Math.min(least, view.getTranslationX());
            most = Math.max(most, view.getTranslationX());
        }
        assertTrue(least < 0 && most > 0);
    }

    @Test
    public void aSegmentStartsWhereTheQuadraticBeforeItEnds() {
        ViewPoint quad1 = new ViewPoint(5, 0);
        quad1.x1 = 10;
        quad1.y1 = 10;
        quad1.operation = 2;
        ViewPoint quad2 = new ViewPoint(15, 20);
        quad2.x1 = 20;
        quad2.y1 = 10;
        quad2.operation = 2;
        // At fraction 0 the point is quad1's end point (x1, y1) = (10, 10), not its x and y (5,
        // 0).
        ViewPoint start = new ViewPathEvaluator().evaluate(0, quad1, quad2);
        assertEquals(10f, start.x, 0.001);
        assertEquals(10f, start.y, 0.001);
    }
}
