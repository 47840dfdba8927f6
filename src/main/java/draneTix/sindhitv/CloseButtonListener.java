/*
 * Holds the LiveChannel it was built with and, on any click, calls that activity's onBackPressed;
 * the clicked view itself is ignored.
 */
package draneTix.sindhitv;

import android.view.View;

/**
 * The close button closes the player screen the same way a back press does.
 */
class CloseButtonListener implements View.OnClickListener {
    final LiveChannel activity;

    CloseButtonListener(LiveChannel activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onBackPressed();
    }
}
