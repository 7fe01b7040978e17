/*
 * Exposes the account authenticator to the system: one AccountAuthenticator is made in onCreate,
 * and its binder is returned for every bind request.
 */
package com.pelvitix.account.auth;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import androidx.annotation.Nullable;

import app.account.auth.AccountAuthenticator;

public class AuthService extends Service {

	public AccountAuthenticator binder;

	@Override
	public void onCreate() {
		super.onCreate();
		binder = new AccountAuthenticator(this);
	}

	@Nullable
	@Override
	public IBinder onBind(Intent intent) {
		return binder.getIBinder();
	}
}
