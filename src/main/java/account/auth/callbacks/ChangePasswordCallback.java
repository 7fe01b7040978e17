/*
 * Handles the result of a password-change request for ChangePasswordFragment. It first stops the
 * reset button's loading state. Code 10000 then toasts success and finishes the activity, 11609
 * marks the password input with the same-password error, and any other code toasts the server
 * message. Both callbacks return early when the call was canceled or the fragment no longer has a
 * live, attached activity.
 */
package account.auth.callbacks;

import app.resources.StringIds;

import com.pelvitix.account.auth.fragment.ChangePasswordFragment;
import com.pelvitix.common.data.BaseResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import app.util.KeyboardUtil;

public class ChangePasswordCallback implements Callback<BaseResponse<String>> {

    public final ChangePasswordFragment fragment;

    public ChangePasswordCallback(ChangePasswordFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(Call<BaseResponse<String>> call, Response<BaseResponse<String>> response) {
        // A canceled call is ignored here as well, so cancelling the request on teardown leaves
        // the views untouched.
        if (fragment.getActivity() == null || fragment.getActivity().isFinishing() || call.isCanceled() || fragment.isDetached()) {
            return;
        }

        fragment.resetButton.setLoading(false);

        BaseResponse<String> body = response.body();
        if (!response.isSuccessful() || body == null) {
            // A non-2xx status or an empty body shows the literal text "error" rather than a
            // localized string.
            KeyboardUtil.showToast("error");
            fragment.resetButton.setLoading(false);
            return;
        }
        switch (body.bizCode) {
            case 10000: {
                fragment.resetButton.setLoading(false);
                KeyboardUtil.showToast(fragment.getActivity().getString(StringIds.succeeded));
                // Finishing the activity closes the whole screen right after the success toast.
                fragment.getActivity().finish();
                break;
            }
            case 11609: {
                fragment.resetButton.setLoading(false);
                // The 11609 error is attached to the input, so the user can correct the password
                // without leaving the screen.
                fragment.passwordInput.setError(fragment.getActivity().getString(StringIds.same_passwd_error));
                break;
            }
            default:
                fragment.resetButton.setLoading(false);
                KeyboardUtil.showToast(body.message);
                break;
        }

    }

    @Override
    public void onFailure(Call<BaseResponse<String>> call, Throwable t) {
        if (fragment.getActivity() == null || fragment.getActivity().isFinishing() || call.isCanceled() || fragment.isDetached()) {
            return;
        }
        fragment.resetButton.setLoading(false);
        // A transport failure also shows only the literal "error" toast.
        KeyboardUtil.showToast("error");
    }
}
