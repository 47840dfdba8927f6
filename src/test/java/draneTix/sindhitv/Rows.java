/*
 * Helpers shared by the tests and Start. launch builds MainActivity from a launcher intent and
 * idles 100 ms of looper time so start-up posts run. row scrolls a position into the RecyclerView
 * and returns its laid-out view. tap sends one down and up touch at that row's centre through the
 * list, so the list's own click handling decides what happens.
 */
package draneTix.sindhitv;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.robolectric.Robolectric;

import java.time.Duration;

/** Launches the list as the launcher icon does and taps its rows as a person does. */
final class Rows {
    private Rows() {
    }

    static MainActivity launch() {
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClassName("draneTix.sindhitv", MainActivity.class.getName());
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, launcher).setup().get();
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
        return activity;
    }

    /** The row's view, after scrolling it into sight; a second passes, so taps are never a double tap. */
    static View row(MainActivity activity, int position) {
        RecyclerView list = activity.findViewById(R.id.recyclerview9);
        list.scrollToPosition(position);
        // The idle also lays out the list after the scroll; findViewByPosition gives null for a
        // row that is not laid out.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        return list.getLayoutManager().findViewByPosition(position);
    }

    /** A touch down and up in the middle of the row; the main looper is left for the caller to run. */
    static void tap(MainActivity activity, int position) {
        View row = row(activity, position);
        RecyclerView list = activity.findViewById(R.id.recyclerview9);
        // getLeft and getTop are relative to the RecyclerView, matching the coordinates the list
        // expects; a row at top 200 with height 100 is tapped at y 250.
        float x = row.getLeft() + row.getWidth() / 2f;
        float y = row.getTop() + row.getHeight() / 2f;
        long time = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0));
        // The up comes 50 ms after the down, a short press well within the long-press timeout, so
        // it counts as a click.
        list.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_UP, x, y, 0));
    }
}
