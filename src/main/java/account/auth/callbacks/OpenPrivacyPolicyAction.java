/*
 * Tip action that opens the privacy-policy page through UIBusService.openUri; the fragment passed
 * to the constructor is not kept.
 */
package account.auth.callbacks;

import com.pelvitix.account.auth.fragment.LoginDialogFragment;
import com.netease.tech.uibus.UIBusService;

import app.common.CommonUtilsKt;
import app.format.ErrorTipBuilder;

/**
 * Opens the privacy policy page.
 */
public class OpenPrivacyPolicyAction implements ErrorTipBuilder.TipActionListener {

  public OpenPrivacyPolicyAction(LoginDialogFragment loginFragment) {
  }

  @Override
  public void onAction() {
    // The service is looked up each time the tip is tapped.
    UIBusService uiBusService = CommonUtilsKt.getService(UIBusService.class);
    uiBusService.openUri("https://www.audio-app.example/maker/policy/app-privacy-policy" +
        ".html", null);
  }
}
