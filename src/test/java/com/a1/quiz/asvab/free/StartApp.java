package com.a1.quiz.asvab.free;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * The app's start under Robolectric (the README's start command): the manifest's launcher
 * activity, started as Android starts it, and a picture of its screen, the scrolled part included,
 * saved to target/home.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        View screen = TestSupport.launch().getWindow().getDecorView();
        // Laid out again with no height limit, so that what the screen scrolls shows whole in one picture.
        screen.measure(View.MeasureSpec.makeMeasureSpec(screen.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        screen.layout(0, 0, screen.getMeasuredWidth(), screen.getMeasuredHeight());
        // Sized from the layout above, so the bitmap holds the full scroll height.
        Bitmap picture = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        // Real pixels come only from the native graphics mode the class asks for.
        screen.draw(new Canvas(picture));
        // The target directory must already exist; FileOutputStream creates no directories.
        try (FileOutputStream out = new FileOutputStream("target/home.png")) {
            // PNG is lossless, so the quality argument has no effect.
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
