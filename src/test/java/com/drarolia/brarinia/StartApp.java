/*
 * Walks through the app's start-up for a person to look at, not to check anything. It runs
 * StubServer's main, builds the splash screen, and prints and saves what it shows. It then
 * advances three seconds and, if another screen was started, builds that one from its intent and
 * shows it too. NATIVE graphics mode lets draw produce real pixels, and the qualifiers fix the
 * screen at 360 by 640 dp so every screenshot has the same size.
 */
package com.drarolia.brarinia;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import stubserver.StubServer;

/**
 * The README's start: starts the stand-in backend, launches the launcher activity under Robolectric (the app's host here),
 * follows it to the screen it opens, prints what each screen shows and saves them as
 * target/start-1.png, target/start-2.png. Not part of the test run; started by name.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp")
public class StartApp {

    @Test
    public void start() throws Exception {
        StubServer.main(new String[0]);
        Activity screen = Robolectric.buildActivity(SplashActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        show(screen, 1);
        // Three seconds matches the splash delay. If no screen was started by then, only the first
        // screenshot is taken.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        Intent next = shadowOf(screen).getNextStartedActivity();
        if (next != null) {
            // The class comes from the started intent's component name and must be an Activity
            // subclass; otherwise forName or asSubclass throws.
            Class<? extends Activity> nextClass = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
            screen = Robolectric.buildActivity(nextClass, next).setup().get();
            shadowOf(Looper.getMainLooper()).idle();
            show(screen, 2);
        }
    }

    private static void show(Activity screen, int step) throws Exception {
        System.out.println("Screen " + step + ": " + screen.getClass().getName());
        View root = screen.getWindow().getDecorView();
        print(root, "  ");
        // The bitmap takes the decor view's laid-out size, so the view must already be laid out,
        // with a width and height above zero, as setup and idle leave it.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File png = new File("target/start-" + step + ".png");
        // Try-with-resources closes the file even when compress fails. The target directory must
        // exist, and PNG ignores the quality value of 100.
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("  Screenshot: " + png.getAbsolutePath());
    }

    private static void print(View view, String indent) {
        // Views that are gone or invisible are skipped together with everything inside them.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Only positive ids are named, since View.NO_ID is -1. The name comes from the resource
        // entry, such as etPin.
        String id = view.getId() > 0 ? " #" + view.getResources().getResourceEntryName(view.getId()) : "";
        String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
        // Only views with an id or text are printed, but the walk still goes into every child, two
        // spaces deeper per level, so a nameless layout's contents still appear.
        if (!id.isEmpty() || !text.isEmpty()) {
            System.out.println(indent + view.getClass().getSimpleName() + id + text);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent + "  ");
            }
        }
    }
}
