/*
 * Extends the SDK login button so that a click first runs the externally set click listener, then
 * starts login, then logs an analytics event. The event records whether an access token existed
 * before the login began.
 */
package com.pelvitix.account.widget;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;

import com.facebook.AccessToken;
import com.facebook.appevents.AppEventsLogger;
import com.facebook.login.widget.LoginButton;

public class FaceBookLoginButton extends LoginButton {
    public String analyticsEventName = "fb_login_view_usage";
    public FaceBookLoginButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setInternalOnClickListener(new AnalyticsLoginClickListener());
    }
    public class AnalyticsLoginClickListener extends LoginClickListener {

        @Override
        public void onClick(View view) {
            FaceBookLoginButton.dispatchExternalClick(FaceBookLoginButton.this, view);
            // The token is read before performLogin, so it reflects the state from before the
            // click.
            AccessToken accessToken = AccessToken.getCurrentAccessToken();
            super.performLogin();

            AppEventsLogger logger = AppEventsLogger.newLogger(getContext());
            Bundle parameters = new Bundle();
            // logging_in is 0 when a token already existed and 1 otherwise.
            parameters.putInt("logging_in", (accessToken != null) ? 0 : 1);
            logger.logSdkEvent(
                    FaceBookLoginButton.this.analyticsEventName,
                    null,
                    parameters
            );

        }
    }

    public static void dispatchExternalClick(FaceBookLoginButton button, View view) {
        button.callExternalOnClickListener(view);
    }
}
