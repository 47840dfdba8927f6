package draneTix.sindhitv;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;

/**
 * Opens LiveChannel with the snapshot's string under the extra "URL2", then hides loadingLayout.
 */
class LiveChannelListener implements ValueEventListener {

    final MainActivity activity;

    LiveChannelListener(MainActivity mainActivity) {
        activity = mainActivity;
    }

    @Override
    public void onDataChange(DataSnapshot dataSnapshot) {
        // A missing value yields null: nothing opens, as when the read fails.
        String url = dataSnapshot.getValue(String.class);
        if (url == null) {
            onCancelled(null);
            return;
        }
        Intent i = new Intent(this.activity.getApplicationContext(), LiveChannel.class);
        i.putExtra("URL2", url);
        this.activity.startActivityForResult(i, 1);
        this.activity.loadingLayout.setVisibility(View.GONE);
    }

    @Override
    public void onCancelled(DatabaseError databaseError) {
        this.activity.loadingLayout.setVisibility(View.GONE);
        Toast.makeText(this.activity, "Channel not available", Toast.LENGTH_LONG).show();
    }
}
