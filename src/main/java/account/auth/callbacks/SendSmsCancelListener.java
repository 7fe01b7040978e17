package account.auth.callbacks;

import android.content.DialogInterface;

import com.pelvitix.account.auth.fragment.VerifySmsFragment;

/**
 * Negative button of the send-SMS dialog: the dialog closes and the user stays on the code screen
 * (to enter a code or ask for another one). Built with the same values as the positive button.
 */
public class SendSmsCancelListener implements DialogInterface.OnClickListener {
    public final VerifySmsFragment fragment;
    public final String mobileNumber;
    public final String token;
    public final String smsNumber;
    public final String msgContent;

    public SendSmsCancelListener(VerifySmsFragment fragment, String mobileNumber, String token, String smsNumber, String msgContent) {
        this.fragment = fragment;
        this.mobileNumber = mobileNumber;
        this.token = token;
        this.smsNumber = smsNumber;
        this.msgContent = msgContent;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
