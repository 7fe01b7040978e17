/*
 * Dialog button handler that opens an SMS composer addressed to SendSmsFragment's "targetNumber"
 * argument, with its "message" argument as the body. It then sets pendingResend on the fragment.
 */
package account.auth.callbacks;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.pelvitix.account.auth.fragment.SendSmsFragment;

import app.util.DialogHelper;

/**
 * Open SMS app listener.
 */
public class OpenSmsAppClickListener implements DialogInterface.OnClickListener {
  public final SendSmsFragment smsFragment;

  public OpenSmsAppClickListener(SendSmsFragment smsFragment) {
    this.smsFragment = smsFragment;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    // For example, a target of "12345" gives the URI "smsto:12345".
    Uri smsUri = Uri.parse(DialogHelper.newStringBuilder("smsto:")
        .append(smsFragment.getArguments().getString("targetNumber"))
        .toString());
    Intent smsIntent = new Intent(Intent.ACTION_SENDTO, smsUri);
    smsIntent.putExtra("sms_body", smsFragment.getArguments().getString("message"));
    // The activity starts only if some app can handle the intent, but pendingResend is set either
    // way.
    if (smsIntent.resolveActivity(smsFragment.getActivity().getPackageManager()) != null) {
      smsFragment.startActivity(smsIntent);
    }
    smsFragment.pendingResend = true;
  }
}
