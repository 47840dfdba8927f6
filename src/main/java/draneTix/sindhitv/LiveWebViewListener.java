/*
 * Reacts to a Firebase Realtime Database read and shares MainActivity's loadingLayout with it.
 * Both callbacks hide that layout, so it ends up hidden whether the read succeeds or fails.
 */
package draneTix.sindhitv;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;

/**
 * Opens LiveWebView with the snapshot's string under the extra "URL4", then hides loadingLayout.
 */
class LiveWebViewListener implements ValueEventListener {

    final MainActivity activity;

    LiveWebViewListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public void onDataChange(DataSnapshot dataSnapshot) {
        // getValue returns null when nothing is stored at the reference, and that null goes into
        // the extra unchanged.
        String url = dataSnapshot.getValue(String.class);
        Intent i = new Intent(activity.getApplicationContext(), LiveWebView.class);
        i.putExtra("URL4", url);
        activity.startActivityForResult(i, 1);
        activity.loadingLayout.setVisibility(View.GONE);
    }

    @Override
    public void onCancelled(DatabaseError databaseError) {
        activity.loadingLayout.setVisibility(View.GONE);
        Toast.makeText(activity, "Channel not available", Toast.LENGTH_LONG).show();
    }
}
