package draneTix.sindhitv;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;

/**
 * Opens LiveWebView with the snapshot's string under the extra "URL4", then hides arabicLayout.
 */
class LiveWebViewListener implements ValueEventListener {

    final MainActivity activity;

    LiveWebViewListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public void onDataChange(DataSnapshot dataSnapshot) {
        // A missing value yields null, which is passed on as is.
        String URL = dataSnapshot.getValue(String.class);
        Intent i = new Intent(activity.getApplicationContext(), LiveWebView.class);
        i.putExtra("URL4", URL);
        activity.startActivityForResult(i, 1);
        activity.arabicLayout.setVisibility(View.GONE);
    }

    @Override
    public void onCancelled(DatabaseError databaseError) {
        activity.arabicLayout.setVisibility(View.GONE);
        Toast.makeText(activity, "Channel not available", Toast.LENGTH_LONG).show();
    }
}
