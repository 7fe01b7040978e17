package app.account.login;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Callback for push-token calls whose answer nobody reads: success and failure are both ignored.
 */
public class NoopResponseCallback implements Callback<ResponseBody> {
    public final AccountHelper accountHelper;

    public NoopResponseCallback(AccountHelper accountHelper) {
        this.accountHelper = accountHelper;
    }

    @Override
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
    }

    @Override
    public void onFailure(Call<ResponseBody> call, Throwable t) {
    }
}
