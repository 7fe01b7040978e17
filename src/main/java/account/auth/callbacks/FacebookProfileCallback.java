/*
 * Copies the name and picture URL from a Facebook Graph "me" response into AccountHelper's
 * third-party cache; a null object leaves the cache untouched.
 */
package account.auth.callbacks;

import com.facebook.GraphRequest;
import com.facebook.GraphResponse;

import org.json.JSONObject;

import app.account.login.AccountHelper;

public class FacebookProfileCallback implements GraphRequest.GraphJSONObjectCallback {
  public FacebookProfileCallback(FacebookLoginCallback facebookLoginCallback) {
  }

  @Override
  public void onCompleted(JSONObject object, GraphResponse response) {
    if (object != null) {
      // optString gives an empty string when "name" is absent.
      AccountHelper.getInstance().thirdPartyCache.name = object.optString("name");
      JSONObject picture = object.optJSONObject("picture");
      if (picture != null) {
        JSONObject data = picture.optJSONObject("data");
        if (data != null) {
          AccountHelper.getInstance().thirdPartyCache.avatarUrl = data.optString("url");
        }
        // save() runs only when a "picture" object is present, even if "data" inside it is
        // missing.
        AccountHelper.getInstance().thirdPartyCache.save();
      }
    }
  }
}
