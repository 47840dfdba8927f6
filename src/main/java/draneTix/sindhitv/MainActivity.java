/*
 * Lists channels and extra entries in a RecyclerView and turns row taps into Firebase Realtime
 * Database reads. onCreate initializes the Audience Network SDK, creates one DatabaseReference per
 * channel, loads a banner ad, and wires the list with GridAdapter. A RecyclerItemClickListener
 * forwards each tap, as a row position, to MenuClickListener. listenForStream and listenForWebPage
 * show the loading overlay and attach a one-shot value listener, LiveChannelListener or
 * LiveWebViewListener, that receives the node's current value once.
 */
package draneTix.sindhitv;

import android.content.Context;
import android.os.Bundle;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.AudienceNetworkAds;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends AppCompatActivity {

    private AdView adView;
    /**
     * Made visible before each database read; MainActivity itself never hides it again.
     */
    ConstraintLayout loadingLayout;

    /**
     * A single-value listener fires once with the current data and then detaches, so each call
     * starts a new read.
     */
    void listenForStream(DatabaseReference reference) {
        loadingLayout.setVisibility(View.VISIBLE);
        reference.addListenerForSingleValueEvent(new LiveChannelListener(this));
    }

    void listenForWebPage(DatabaseReference reference) {
        loadingLayout.setVisibility(View.VISIBLE);
        reference.addListenerForSingleValueEvent(new LiveWebViewListener(this));
    }

    /**
     * Returns ten rows in a fixed order: positions 0 to 7 are channels, for example position 0 is
     * Awaz TV, which pairs with awazTvRef. Positions 8 and 9 are the share and feedback entries,
     * which have no database reference.
     */
    public List<ChannelItem> buildChannelList(){
        List<ChannelItem> channelList = new ArrayList<>();

        channelList.add(new ChannelItem("Awaz TV",R.drawable.awaztv));
        channelList.add(new ChannelItem("Sindh TV News",R.drawable.sindhtvnews));
        channelList.add(new ChannelItem("KTN News",R.drawable.ktnnews));
        channelList.add(new ChannelItem("Sindh TV",R.drawable.sindhtv));
        channelList.add(new ChannelItem("Kashish",R.drawable.kashish));
        channelList.add(new ChannelItem("KTN",R.drawable.ktn));
        channelList.add(new ChannelItem("Mehran TV",R.drawable.mehrantv));
        channelList.add(new ChannelItem("Dharti TV",R.drawable.darti));
        channelList.add(new ChannelItem("Share ME",R.drawable.share));
        channelList.add(new ChannelItem("Report or Feedback",R.drawable.feedback));

        return channelList;
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // The SDK is initialized before the banner AdView is created and loaded below.
        AudienceNetworkAds.initialize(this);
        loadingLayout = findViewById(R.id.constrain_Arabic);

        FirebaseDatabase firebaseDatabase = FirebaseDatabase.getInstance();
        // Each key names a node in the database, and a reference to it is created here without
        // reading anything yet.
        DatabaseReference ktnRef = firebaseDatabase.getReference("KTN");
        DatabaseReference ktnNewsRef = firebaseDatabase.getReference("KtnNews");
        DatabaseReference sindhTvRef = firebaseDatabase.getReference("SindhTV");
        DatabaseReference sindhTvNewsRef = firebaseDatabase.getReference("SindhTVNews");
        DatabaseReference dhartiTvRef = firebaseDatabase.getReference("DhartiTV");
        DatabaseReference awazTvRef = firebaseDatabase.getReference("AwazTV");
        DatabaseReference mehranTvRef = firebaseDatabase.getReference("MehranTV");
        DatabaseReference kashishRef = firebaseDatabase.getReference("Kashish");

        adView = new AdView(this, "YOUR_BANNER_PLACEMENT_ID",
                AdSize.BANNER_HEIGHT_50);
    LinearLayout adContainer = findViewById(R.id.banner_container);
        adContainer.addView(adView);
        adView.loadAd();

        //SetUp RecyclerView
        List<ChannelItem> channelList = buildChannelList();
        RecyclerView recyclerView = findViewById(R.id.recyclerview9);
        // The adapter gets the application context rather than this activity.
        GridAdapter adapter = new GridAdapter(channelList, getApplication());
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Fixed size tells RecyclerView that adapter changes do not alter its own dimensions, so
        // it can skip re-measuring itself.
        recyclerView.setHasFixedSize(true);
        // References go in row order, matching rows 0 to 7.
        recyclerView.addOnItemTouchListener(new RecyclerItemClickListener(this, recyclerView, new MenuClickListener(this,awazTvRef, sindhTvNewsRef,ktnNewsRef,sindhTvRef, kashishRef, ktnRef, mehranTvRef,dhartiTvRef)));
    }
    /**
     * Receives the tapped row view and its adapter position.
     */
    public interface OnItemClickListener{
        public void onItemClick(View view, int position);
    }
    /**
     * Watches touches on the list without consuming them and lets the GestureDetector decide which
     * event sequences count as taps.
     */
    class RecyclerItemClickListener implements RecyclerView.OnItemTouchListener{
        private GestureDetector gestureDetector;

        private MainActivity.OnItemClickListener listener;

        public RecyclerItemClickListener(Context context, RecyclerView recyclerView, MainActivity.OnItemClickListener onItemClickListener){
            listener = onItemClickListener;

            // gestureDetector.onTouchEvent returns true only when the wrapped gesture listener
            // reports that it handled the event, and only then is a click forwarded.
            gestureDetector = new GestureDetector(context, new RecyclerLongPressListener(this, MainActivity.this, recyclerView));
        }

        @Override
        public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {

        }

        @Override
        public boolean onInterceptTouchEvent(RecyclerView recyclerView, MotionEvent e) {
            View childView = recyclerView.findChildViewUnder(e.getX(), e.getY());

            if(childView != null && listener != null && gestureDetector.onTouchEvent(e)) {
                listener.onItemClick(childView, recyclerView.getChildAdapterPosition(childView));
            }
            return false;
        }

        /**
         * Left empty because onInterceptTouchEvent never returns true, so this listener never
         * claims a gesture that would be delivered here.
         */
        @Override
        public void onTouchEvent(RecyclerView recyclerView, MotionEvent e) {
        }
    }
}
