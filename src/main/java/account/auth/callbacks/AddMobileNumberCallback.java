/*
 * Handles the server's reply to a mobile-number check on the add-number screen: it restores the
 * next button, then branches on the business code. On 10000 or 11601 it chains a second request
 * for an SMS code with purpose "THIRD_PARTY_BIND" and the fragment's token, and hands that reply
 * to AddMobileNumberLoginCallback with the same fragment and number. Both onResponse and onFailure
 * first return early unless the fragment still has a live activity and is attached, because the
 * reply can arrive after the screen is gone.
 */
package account.auth.callbacks;

import android.app.Activity;
import android.text.TextUtils;

import com.google.gson.JsonObject;
import com.pelvitix.account.auth.fragment.AddMobileNumberFragment;
import com.pelvitix.account.network.ApiService;
import com.pelvitix.common.data.BaseResponse;

import app.common.NetworkMonitor;
import app.core.common.network.ServiceFactory;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import app.util.KeyboardUtil;

public class AddMobileNumberCallback implements Callback<BaseResponse<JsonObject>> {

    /**
     * The fragment's views and dialogs receive every outcome; mobileNumber is kept only to forward
     * to the chained SMS request.
     */
    public final AddMobileNumberFragment fragment;
    public final String mobileNumber;

    public AddMobileNumberCallback(AddMobileNumberFragment fragment, String mobileNumber) {
        this.fragment = fragment;
        this.mobileNumber = mobileNumber;
    }

    @Override
    public void onResponse(Call<BaseResponse<JsonObject>> call, Response<BaseResponse<JsonObject>> response) {
        Activity activity = fragment.getActivity();
        if (activity == null || activity.isFinishing() || fragment.isDetached()) {
            return;
        }
        fragment.nextButton.setLoading(false);
        // The button is re-enabled only when the input still holds text, so an emptied field stays
        // blocked after loading ends.
        fragment.nextButton.setEnabled(!TextUtils.isEmpty(fragment.mobileInput.getText()));

        BaseResponse<JsonObject> body = response.body();
        // An HTTP error or a missing body shows the generic error dialog before bizCode is read,
        // so the switch never sees a null body.
        if (!response.isSuccessful() || body == null) {
            fragment.showErrorDialog(null);
            return;
        }

        switch (body.bizCode) {
            case 10000:
            case 11601:
                // The number can be bound: request the SMS code for the third-party bind
                if (!NetworkMonitor.getInstance().connected) {
                    fragment.showErrorDialog(null);
                } else {
                    ServiceFactory.create(ApiService.class).requestSmsCode(mobileNumber, "THIRD_PARTY_BIND", fragment.token)
                            .enqueue(new AddMobileNumberLoginCallback(fragment, mobileNumber));
                }
                break;
            case 11001: {
                // Code 11001 is shown inline on the input field with the fragment's error string
                // rather than as a dialog.
                fragment.mobileInput.setError(fragment.getString(fragment.mobileErrorResId));
                break;
            }
            // Code 11703 causes no further UI change here; the button was already reset above.
            case 11703: {
                break;
            }
            case 11602: {
                AddMobileNumberFragment.showAccountFrozenDialog(fragment, body.message);
                break;
            }
            default:
                // Any unlisted code shows the server's message as a toast.
                KeyboardUtil.showToast(body.message);
                break;
        }
    }

    @Override
    public void onFailure(Call<BaseResponse<JsonObject>> call, Throwable t) {
        Activity activity = fragment.getActivity();
        if (activity == null || activity.isFinishing() || fragment.isDetached()) {
            return;
        }
        fragment.nextButton.setLoading(false);
        fragment.nextButton.setEnabled(!TextUtils.isEmpty(fragment.mobileInput.getText()));
        // The failure path resets the button the same way, then always shows the error dialog.
        fragment.showErrorDialog(null);
    }
}
