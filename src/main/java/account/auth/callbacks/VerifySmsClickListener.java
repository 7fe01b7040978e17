/*
 * Dialog button handler that carries the values from a send-SMS reply (mobile number, token, SMS
 * number and message content). A press on any button forwards them unchanged to the fragment's
 * openSendSmsFragment.
 */
package account.auth.callbacks;

import android.content.DialogInterface;

import com.pelvitix.account.auth.fragment.VerifySmsFragment;

public class VerifySmsClickListener implements DialogInterface.OnClickListener {
    public final VerifySmsFragment fragment;
    public final String mobileNumber;
    public final String token;
    public final String smsNumber;
    public final String msgContent;

    public VerifySmsClickListener(VerifySmsFragment fragment, String mobileNumber, String token, String smsNumber, String msgContent) {
        this.fragment = fragment;
        this.mobileNumber = mobileNumber;
        this.token = token;
        this.smsNumber = smsNumber;
        this.msgContent = msgContent;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Both dialog and which are ignored, so every button of the dialog leads to the same
        // screen.
        fragment.openSendSmsFragment(mobileNumber, token, smsNumber, msgContent);
    }
}
