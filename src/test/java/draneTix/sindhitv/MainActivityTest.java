/*
 * Robolectric tests of MainActivity's ten-row list and what a tap on each row does. Rows.launch
 * starts the activity as the launcher does and Rows.tap sends real touch events; each test then
 * idles the main looper so posted work such as database answers runs before started intents are
 * checked. Stream and web rows read a top-level node from a JSON file that the database helper
 * writes and names in the "firebase.database" system property, which the database stub reads on
 * every single-value request. The overlay constrain_Arabic is shown while a lookup is pending and
 * hidden when its answer arrives.
 */
package draneTix.sindhitv;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.ads.AdView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * The file lives in the rule's temporary folder and is removed after the test; the property
     * must be set before a row is tapped, because the stub reads the file at each request.
     */
    private void database(String json) throws Exception {
        File file = folder.newFile();
        Files.write(file.toPath(), json.getBytes("UTF-8"));
        System.setProperty("firebase.database", file.getPath());
    }

    @Test
    public void showsTheTenRowsInOrderAndTheBanner() {
        // Positions 0 to 9 are checked in order, each against a name and the drawable resource its
        // icon was created from.
        MainActivity activity = Rows.launch();
        String[] names = {"Awaz TV", "Sindh TV News", "KTN News", "Sindh TV", "Kashish", "KTN", "Mehran TV",
                "Dharti TV", "Share ME", "Report or Feedback"};
        int[] icons = {R.drawable.awaztv, R.drawable.sindhtvnews, R.drawable.ktnnews, R.drawable.sindhtv,
                R.drawable.kashish, R.drawable.ktn, R.drawable.mehrantv, R.drawable.darti, R.drawable.share,
                R.drawable.feedback};
        for (int i = 0; i < names.length; i++) {
            View row = Rows.row(activity, i);
            assertEquals(names[i], ((TextView) row.findViewById(R.id.main_text)).getText().toString());
            ImageView icon = row.findViewById(R.id.main_img);
            assertEquals(icons[i], shadowOf(icon.getDrawable()).getCreatedFromResId());
        }
        LinearLayout banner = activity.findViewById(R.id.banner_container);
        assertTrue(banner.getChildAt(0) instanceof AdView);
        // A positive height relies on the AdView stub measuring itself 50 dp tall, since no ad
        // ever fills the banner.
        assertTrue(banner.getHeight() > 0);
    }

    @Test
    public void streamRowsOpenThePlayerWithTheirOwnNodesAddress() throws Exception {
        // Row 0 reads node AwazTV and row 7 reads DhartiTV, as the pairs below check.
        database("{\"AwazTV\": \"http://stream.test/awaz.m3u8\", \"DhartiTV\": \"http://stream.test/dharti.m3u8\"}");
        MainActivity activity = Rows.launch();
        View overlay = activity.findViewById(R.id.constrain_Arabic);
        String[][] rows = {{"0", "http://stream.test/awaz.m3u8"}, {"7", "http://stream.test/dharti.m3u8"}};
        for (String[] row : rows) {
            Rows.tap(activity, Integer.parseInt(row[0]));
            // Shown immediately after the tap, before the looper runs, because the database answer
            // is posted and not yet delivered.
            assertEquals(View.VISIBLE, overlay.getVisibility());
            shadowOf(getMainLooper()).idle();
            ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
            assertEquals(LiveChannel.class.getName(), started.intent.getComponent().getClassName());
            assertEquals(1, started.requestCode);
            // Each row passes the string of its own node, not a shared address.
            assertEquals(row[1], started.intent.getStringExtra("URL2"));
            assertEquals(View.GONE, overlay.getVisibility());
        }
        // Row 5 has no node in this file, so the snapshot value is null: nothing starts, the
        // overlay hides and a toast is shown instead.
        Rows.tap(activity, 5);
        shadowOf(getMainLooper()).idle();
        assertNull(shadowOf(activity).getNextStartedActivityForResult());
        assertEquals(View.GONE, overlay.getVisibility());
        assertEquals("Channel not available", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void webRowOpensThePageOfItsNode() throws Exception {
        // Row 4 reads node Kashish, whose address opens LiveWebView under "URL4" with the same
        // request code 1 as the player.
        database("{\"Kashish\": \"http://page.test/kashish\", \"AwazTV\": \"http://stream.test/awaz.m3u8\"}");
        MainActivity activity = Rows.launch();
        Rows.tap(activity, 4);
        shadowOf(getMainLooper()).idle();
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(LiveWebView.class.getName(), started.intent.getComponent().getClassName());
        assertEquals(1, started.requestCode);
        assertEquals("http://page.test/kashish", started.intent.getStringExtra("URL4"));
        assertEquals(View.GONE, activity.findViewById(R.id.constrain_Arabic).getVisibility());
    }

    @Test
    public void shareRowOffersTheShareText() {
        MainActivity activity = Rows.launch();
        // Row 8 needs no database; it starts a chooser wrapping an ACTION_SEND of plain text.
        Rows.tap(activity, 8);
        shadowOf(getMainLooper()).idle();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("Shearing Option", chooser.getStringExtra(Intent.EXTRA_TITLE));
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        assertEquals("Enjoy Sindhi Channels on the go! \n https://play.google.com/store/apps/details?id=draneTix.sindhitv",
                send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void feedbackRowOffersAMailChooserWhenNoAppResolvesMailto() {
        // Robolectric's package manager has no mail app here, so the mailto intent resolves to
        // nothing and is wrapped in a chooser.
        MainActivity activity = Rows.launch();
        Rows.tap(activity, 9);
        shadowOf(getMainLooper()).idle();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals("Send mail...", chooser.getStringExtra(Intent.EXTRA_TITLE));
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto:", mail.getDataString());
        assertEquals("support@mail.example", mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
        assertEquals("Report or Feedback for Sindhi TV", mail.getStringExtra(Intent.EXTRA_SUBJECT));
    }

    @Test
    public void feedbackRowStartsAMailAppDirectlyOrToastsWhenNoneCanStart() throws Exception {
        MainActivity activity = Rows.launch();
        // With checkActivities on, an intent that resolves to no activity throws
        // ActivityNotFoundException instead of being recorded, so the first tap ends in the toast
        // with nothing started.
        shadowOf(activity.getApplication()).checkActivities(true);
        Rows.tap(activity, 9);
        shadowOf(getMainLooper()).idle();
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals("There is no email client installed.", ShadowToast.getTextOfLatestToast());

        // A made-up activity with an ACTION_SENDTO, DEFAULT and mailto filter makes the mail
        // intent resolve, so the second tap starts it directly without a chooser.
        ComponentName mailApp = new ComponentName("mail.test", "mail.test.Compose");
        shadowOf(activity.getPackageManager()).addActivityIfNotPresent(mailApp);
        IntentFilter filter = new IntentFilter(Intent.ACTION_SENDTO);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme("mailto");
        shadowOf(activity.getPackageManager()).addIntentFilterForActivity(mailApp, filter);
        // Rows.row idles a full second before this tap, so it is not taken as a double tap of the
        // first one.
        Rows.tap(activity, 9);
        shadowOf(getMainLooper()).idle();
        assertEquals(Intent.ACTION_SENDTO, shadowOf(activity).getNextStartedActivity().getAction());
    }
}
