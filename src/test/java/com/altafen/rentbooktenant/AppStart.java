/*
 * Walks the app from its welcome screen as a user would without touching anything, then reports
 * where it ended up. Each started screen is built from its intent and given time for its own
 * delays. The final screen's shown texts are printed, and its view tree is drawn into a PNG.
 */
package com.altafen.rentbooktenant;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.altafen.rentbooktenant.ui.activity.WelcomeActivity;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start command (README): starts the server stand-in, launches the launcher activity, lets the
 * welcome delay pass, follows the screens it opens, prints the screen reached with its texts and
 * writes its picture under target/screens/.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart extends AppTestBase {

    @Test
    public void start() throws Exception {
        Activity screen = launch(WelcomeActivity.class);
        // At most five hops. Each waits 2500 ms so a delayed start can fire, and the walk stops
        // early once a screen starts nothing.
        for (int i = 0; i < 5; i++) {
            pass(2500);
            Intent started = shadowOf(screen).getNextStartedActivity();
            if (started == null) break;
            // The next screen is built from the started intent's class name and gets that intent,
            // extras included.
            screen = org.robolectric.Robolectric.buildActivity(
                    Class.forName(started.getComponent().getClassName()).asSubclass(Activity.class), started).setup().get();
        }
        pass(500);
        System.out.println("Screen reached: " + screen.getClass().getSimpleName());
        View root = screen.getWindow().getDecorView();
        System.out.println("Texts: " + texts(root));
        File dir = new File("target/screens");
        dir.mkdirs();
        // Width and height are held at 1 or more, since createBitmap refuses a zero size, which a
        // view that was never laid out reports.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File png = new File(dir, screen.getClass().getSimpleName() + ".png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Picture: " + png.getAbsolutePath());
    }
}
