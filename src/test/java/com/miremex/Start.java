package com.miremex;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.time.Duration;

/**
 * The program's start (see README): the shop server stand-in, then the launcher activity as Android
 * starts it. Prints the screen that shows and saves it as target/start.png.
 * -Dreturning=true starts as a returning user (past the guide).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

    @Test
    public void start() throws Exception {
        System.out.println("shop server stand-in at " + AppTestSupport.server().getBaseUrl());
        Activity shown = AppTestSupport.launch(Boolean.getBoolean("returning"));
        for (int i = 0; i < 40; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(50);
        }
        View decor = shown.getWindow().getDecorView();
        System.out.println("screen: " + shown.getClass().getName());
        for (String text : AppTestSupport.visibleTexts(decor)) {
            System.out.println("  " + text);
        }
        // The bitmap takes the decor's laid-out size. Drawing real pixels rests on the class's
        // native graphics mode.
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        File png = new File("target/start.png");
        try (OutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("saved " + png.getPath());
    }
}
