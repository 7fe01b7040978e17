/*
 * Hosts the account's sync adapter: the system binds to this service and gets the adapter's
 * binder, and each sync run only notifies observers of StubProvider's content URI without moving
 * any data.
 */
package com.pelvitix.account.auth;

import android.accounts.Account;
import android.app.Service;
import android.content.AbstractThreadedSyncAdapter;
import android.content.ContentProviderClient;
import android.content.Context;
import android.content.Intent;
import android.content.SyncResult;
import android.os.Bundle;
import android.os.IBinder;

import com.pelvitix.account.account.StubProvider;

public class AccountSyncService extends Service {

	public AccountSyncAdapter syncAdapter;

	@Override
	public void onCreate() {
		super.onCreate();
		// Built once per service instance from the application context, so the adapter does not
		// hold the service itself.
		syncAdapter = new AccountSyncAdapter(getApplicationContext(), true);
	}

	@Override
	public IBinder onBind(final Intent intent) {
		return syncAdapter.getSyncAdapterBinder();
	}

	public static class AccountSyncAdapter extends AbstractThreadedSyncAdapter {

		public AccountSyncAdapter(final Context context, final boolean autoInitialize) {
			super(context, autoInitialize);
		}

		@Override
		public void onPerformSync(final Account account, final Bundle extras, final String authority,
								  final ContentProviderClient provider, final SyncResult syncResult) {
			// Passing false for syncToNetwork keeps this notification from asking for another
			// sync.
			getContext().getContentResolver().notifyChange(StubProvider.contentUri, null, false);
		}
	}
}
