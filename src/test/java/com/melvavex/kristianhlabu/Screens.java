/*
 * Helpers for the UI tests. start clears the singletons, reruns App.onCreate and takes
 * MainActivity through its lifecycle, then tests find views by the text they show, click them and
 * advance the main looper with idle, waitFor or frames. Every tree walk here skips any view that
 * is not VISIBLE, together with all of its children.
 */
package com.melvavex.kristianhlabu;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

/** Drives the app as a user does: starts it, finds what the screen shows and clicks it. */
final class Screens {

    private Screens() {
    }

    static MainActivity start() throws Exception {
        TestState.reset();
        ((App) RuntimeEnvironment.getApplication()).onCreate();
        // setup() takes the activity through create, start and resume until it is visible, and
        // idle then runs whatever that posted.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        return activity;
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Idles the main looper until the condition holds; background work (a page request) goes on meanwhile. */
    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Polls every 10 ms for up to 10 seconds of real time, checking after each idle, so a
        // condition that is already true returns after one pass.
        for (long end = System.currentTimeMillis() + 10000; System.currentTimeMillis() < end; Thread.sleep(10)) {
            idle();
            if (condition.getAsBoolean()) return;
        }
        throw new AssertionError("timed out");
    }

    /** Draws frames for half a second, so that views that move as they draw (a drawer) get there. */
    static void frames(MainActivity activity) {
        View decor = activity.getWindow().getDecorView();
        // The decor view must already have a size, because the bitmap takes its width and height.
        Canvas canvas = new Canvas(Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888));
        // 30 frames of 16 ms give about 480 ms of looper time.
        for (int i = 0; i < 30; i++) {
            ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS);
            decor.draw(canvas);
        }
    }

    /** The screen on top of the activity's stack. */
    static Fragment top(MainActivity activity) {
        return activity.getTopFragment();
    }

    static List<String> texts(View root) {
        List<String> texts = new ArrayList<>();
        collect(root, texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) return;
        // Empty texts are left out.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0)
            texts.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), texts);
    }

    static TextView find(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) return null;
        // Needs the whole text to match exactly; the first match in depth-first child order wins.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) return (TextView) view;
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        return null;
    }

    /** Clicks the row, or the button, that shows the text. */
    static void click(View root, String text) {
        View view = find(root, text);
        if (view == null) throw new AssertionError("not shown: " + text + " in " + texts(root));
        while (!view.hasOnClickListeners()) view = (View) view.getParent();
        view.performClick();
        idle();
    }

    static void clickNavigation(Toolbar toolbar) {
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            View child = toolbar.getChildAt(i);
            // Picks out the navigation button by comparing its drawable with the toolbar's
            // navigation icon by identity.
            if (child instanceof ImageButton && ((ImageButton) child).getDrawable() == toolbar.getNavigationIcon()) {
                child.performClick();
                idle();
                return;
            }
        }
        throw new AssertionError("no navigation button");
    }

    static void menu(Toolbar toolbar, int itemId) {
        // Runs the menu item's action as if the user had chosen it.
        toolbar.getMenu().performIdentifierAction(itemId, 0);
        idle();
    }
}
