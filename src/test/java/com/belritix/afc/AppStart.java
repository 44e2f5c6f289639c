package com.belritix.afc;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.belritix.afc.UI.Login.LoginActivity;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * The README's start command (mvn test -Dtest=AppStart): launches MainActivity against the backend
 * stand-in, prints the texts of the screen it reaches and saves a screenshot as target/start.png.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart extends AppTestBase {

    @Test
    public void start() throws Exception {
        MainActivity main = startApp();
        Activity shown = shadowNext(main);
        View screen = shown.getWindow().getDecorView();
        System.out.println("== " + shown.getClass().getSimpleName() + " ==\n" + texts(screen));
        screen.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        screen.layout(0, 0, 720, 1280);
        Bitmap bitmap = Bitmap.createBitmap(720, 1280, Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/start.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    /** The login screen when no user is logged in, else the main screen itself. */
    private static Activity shadowNext(MainActivity main) {
        return org.robolectric.Shadows.shadowOf(main).peekNextStartedActivity() != null
                ? next(main, LoginActivity.class) : main;
    }
}
