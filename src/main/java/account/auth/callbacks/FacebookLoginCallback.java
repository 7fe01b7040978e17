/*
 * Reacts to the result of a Facebook login. On success it passes the access token to
 * LoginDialogFragment.checkThirdParty under the "facebook" type. It then starts an async Graph
 * "me" request whose result FacebookProfileCallback stores in the third-party cache. A cancel does
 * nothing, and an error shows a login-failed toast.
 */
package account.auth.callbacks;

import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.GraphRequest;
import com.facebook.login.LoginResult;
import com.pelvitix.account.auth.fragment.LoginDialogFragment;

import app.resources.StringIds;
import app.util.KeyboardUtil;

/**
 * Facebook login request callback.
 */
public class FacebookLoginCallback implements FacebookCallback<LoginResult> {
  public final LoginDialogFragment loginFragment;

  public FacebookLoginCallback(LoginDialogFragment loginFragment) {
    this.loginFragment = loginFragment;
  }

  @Override
  public void onSuccess(LoginResult result) {
    LoginDialogFragment.checkThirdParty(loginFragment, "facebook",
        result.getAccessToken().getToken(), null);

    // The profile request runs on its own after the check is started, so its cache writes may land
    // before or after the check result.
    GraphRequest request = GraphRequest.newMeRequest(result.getAccessToken(),
        new FacebookProfileCallback(this));
    request.executeAsync();
  }

  @Override
  public void onCancel() {
  }

  @Override
  public void onError(FacebookException error) {
    KeyboardUtil.showToastRes(StringIds.login_failed);
  }

}
