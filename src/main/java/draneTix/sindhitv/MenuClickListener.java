package draneTix.sindhitv;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import com.google.firebase.database.DatabaseReference;

/**
 * Maps menu positions 0 to 9 to actions. Positions 0 to 3 and 5 to 7 go to listenForStream, 4 goes
 * to listenForWebPage, 8 shares the app and 9 opens a feedback email.
 */
class MenuClickListener implements MainActivity.OnItemClickListener {

    final MainActivity activity;
    final DatabaseReference awazTvRef;
    final DatabaseReference sindhTvNewsRef;
    final DatabaseReference ktnNewsRef;
    final DatabaseReference sindhTvRef;
    final DatabaseReference kashishRef;
    final DatabaseReference ktnRef;
    final DatabaseReference mehranTvRef;
    final DatabaseReference dhartiTvRef;

    /**
     * The references are stored in position order: awazTvRef to sindhTvRef serve 0 to 3,
     * kashishRef serves 4, and ktnRef to dhartiTvRef serve 5 to 7.
     */
    MenuClickListener(MainActivity mainActivity, DatabaseReference awazTv, DatabaseReference sindhTvNews, DatabaseReference ktnNews, DatabaseReference sindhTv, DatabaseReference kashish, DatabaseReference ktn, DatabaseReference mehranTv, DatabaseReference dhartiTv) {
        activity = mainActivity;
        awazTvRef = awazTv;
        sindhTvNewsRef = sindhTvNews;
        ktnNewsRef = ktnNews;
        sindhTvRef = sindhTv;
        kashishRef = kashish;
        ktnRef = ktn;
        mehranTvRef = mehranTv;
        dhartiTvRef = dhartiTv;
    }

    @Override
    public void onItemClick(View view, int position) {
        DatabaseReference ref;
        // Only the listenForStream cases break out of the switch. Every other case returns early,
        // and positions outside 0 to 9 do nothing.
        switch (position) {
            case 0:
                ref = this.awazTvRef;
                break;
            case 1:
                ref = this.sindhTvNewsRef;
                break;
            case 2:
                ref = this.ktnNewsRef;
                break;
            case 3:
                ref = this.sindhTvRef;
                break;
            case 4:
                // This entry opens its web page through listenForWebPage
                this.activity.listenForWebPage(this.kashishRef);
                return;
            case 5:
                ref = this.ktnRef;
                break;
            case 6:
                ref = this.mehranTvRef;
                break;
            case 7:
                ref = this.dhartiTvRef;
                break;
            case 8:
                // Any app that accepts plain text can receive the share message, and the chooser
                // asks the user to pick one each time.
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("text/plain");
                String append = "Enjoy Sindhi Channels on the go! \n https://play.google.com/store/apps/details?id=";
                String shareText = append + "draneTix.sindhitv";
                intent.putExtra(Intent.EXTRA_TEXT, shareText);
                this.activity.startActivity(Intent.createChooser(intent, "Shearing Option"));
                return;
            case 9:
                String[] recipients = {"support@mail.example"};
                Intent i = new Intent(Intent.ACTION_SENDTO);
                i.setData(Uri.parse("mailto:"));
                i.putExtra(Intent.EXTRA_EMAIL, recipients);
                i.putExtra(Intent.EXTRA_SUBJECT, "Report or Feedback for Sindhi TV");
                // Starts the mail app directly only when some activity resolves the mailto intent.
                // Otherwise it tries a chooser, and shows a short toast if that throws.
                if (i.resolveActivity(this.activity.getPackageManager()) != null) {
                    this.activity.startActivity(i);
                    return;
                }
                try {
                    this.activity.startActivity(Intent.createChooser(i, "Send mail..."));
                    return;
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(this.activity, "There is no email client installed.", Toast.LENGTH_SHORT).show();
                    return;
                }
            default:
                return;
        }
        // Reached only from the cases that set ref.
        this.activity.listenForStream(ref);
    }
}
