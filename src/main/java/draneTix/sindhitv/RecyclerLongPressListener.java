/*
 * Gesture callbacks for a RecyclerView that keep the item-click listener, the activity and the
 * view together. A long press looks up the child view under the touch point, and every single tap
 * is reported as consumed.
 */
package draneTix.sindhitv;

import android.view.GestureDetector;
import android.view.MotionEvent;

import androidx.recyclerview.widget.RecyclerView;

class RecyclerLongPressListener extends GestureDetector.SimpleOnGestureListener {

    final MainActivity.RecyclerItemClickListener itemClickListener;
    final MainActivity activity;
    final RecyclerView recyclerView;

    RecyclerLongPressListener(MainActivity.RecyclerItemClickListener recyclerItemClickListener, MainActivity mainActivity, RecyclerView recyclerView) {
        itemClickListener = recyclerItemClickListener;
        activity = mainActivity;
        this.recyclerView = recyclerView;
    }

    @Override
    public void onLongPress(MotionEvent motionEvent) {
        this.recyclerView.findChildViewUnder(motionEvent.getX(), motionEvent.getY());
    }

    // Report every single tap as handled
    @Override
    public boolean onSingleTapUp(MotionEvent motionEvent) {
        // Returning true makes GestureDetector.onTouchEvent return true when the finger lifts
        // after a tap.
        return true;
    }
}
