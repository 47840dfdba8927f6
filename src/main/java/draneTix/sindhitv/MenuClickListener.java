package draneTix.sindhitv;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import com.google.firebase.database.DatabaseReference;

/**
 * Maps menu positions 0 to 9 to actions. Positions 0 to 3 and 5 to 7 go to listenPrimary, 4 goes
 * to listenSecondary, 8 shares the app and 9 opens a feedback email.
 */
class MenuClickListener implements MainActivity.OnItemClickListener {

    final MainActivity activity;
    final DatabaseReference firstRef;
    final DatabaseReference secondRef;
    final DatabaseReference thirdRef;
    final DatabaseReference fourthRef;
    final DatabaseReference fifthRef;
    final DatabaseReference sixthRef;
    final DatabaseReference seventhRef;
    final DatabaseReference eighthRef;

    /**
     * The references are stored in position order: first to fourth serve 0 to 3, fifth serves 4,
     * and sixth to eighth serve 5 to 7.
     */
    MenuClickListener(MainActivity mainActivity, DatabaseReference first, DatabaseReference second, DatabaseReference third, DatabaseReference fourth, DatabaseReference fifth, DatabaseReference sixth, DatabaseReference seventh, DatabaseReference eighth) {
        activity = mainActivity;
        firstRef = first;
        secondRef = second;
        thirdRef = third;
        fourthRef = fourth;
        fifthRef = fifth;
        sixthRef = sixth;
        seventhRef = seventh;
        eighthRef = eighth;
    }

    @Override
    public void onItemClick(View view, int position) {
        DatabaseReference ref;
        MainActivity mainActivity;
        // Only the listenPrimary cases break out of the switch. Every other case returns early,
        // and positions outside 0 to 9 do nothing.
        switch (position) {
            case 0:
                mainActivity = this.activity;
                ref = this.firstRef;
                break;
            case 1:
                mainActivity = this.activity;
                ref = this.secondRef;
                break;
            case 2:
                mainActivity = this.activity;
                ref = this.thirdRef;
                break;
            case 3:
                mainActivity = this.activity;
                ref = this.fourthRef;
                break;
            case 4:
                // This entry opens its stream through the secondary listener
                this.activity.listenSecondary(this.fifthRef);
                return;
            case 5:
                mainActivity = this.activity;
                ref = this.sixthRef;
                break;
            case 6:
                mainActivity = this.activity;
                ref = this.seventhRef;
                break;
            case 7:
                mainActivity = this.activity;
                ref = this.eighthRef;
                break;
            case 8:
                // Any app that accepts plain text can receive the share message, and the chooser
                // asks the user to pick one each time.
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("text/plain");
                String append = "Enjoy Sindhi Channels on the go! \n https://play.google.com/store/apps/details?id=";
                String Shearing = append + "draneTix.sindhitv";
                intent.putExtra(Intent.EXTRA_TEXT, Shearing);
                this.activity.startActivity(Intent.createChooser(intent, "Shearing Option"));
                return;
            case 9:
                String[] reci = {"support@mail.example"};
                Intent i = new Intent(Intent.ACTION_SENDTO);
                i.setData(Uri.parse("mailto:"));
                i.putExtra(Intent.EXTRA_EMAIL, reci);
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
        // Reached only from the cases that set both locals.
        mainActivity.listenPrimary(ref);
    }
}
