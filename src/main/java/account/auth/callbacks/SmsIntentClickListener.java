/*
 * Dialog button listener that moves the fragment to its send-SMS screen and then opens a messaging
 * app prefilled with the target number and message.
 */
package account.auth.callbacks;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.pelvitix.account.auth.fragment.VerifySmsFragment;

public class SmsIntentClickListener implements DialogInterface.OnClickListener {

    public final VerifySmsFragment fragment;
    public final String mobile;
    public final String token;
    public final String number;
    public final String message;

    public SmsIntentClickListener(VerifySmsFragment fragment,
                                  String mobile, String token, String number, String message) {
        this.fragment = fragment;
        this.mobile = mobile;
        this.token = token;
        this.number = number;
        this.message = message;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

        fragment.openSendSmsFragment(mobile, token, number, message);

        Uri uri = Uri.parse("smsto:" + number);
        Intent it = new Intent(Intent.ACTION_SENDTO, uri);
        it.putExtra("sms_body", message);
        // The app is started only if some activity handles the smsto intent; otherwise only the
        // fragment change happens, and no exception is thrown.
        if (it.resolveActivity(fragment.getActivity().getPackageManager()) != null) {
            fragment.startActivity(it);
        }
    }

}
