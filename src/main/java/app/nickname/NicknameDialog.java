/*
 * Shows a non-cancelable dialog where the user enters a nickname, sends it to the server and then
 * finishes registration. The constructor inflates the layout, registers this object as click,
 * editor-action and text listener, and builds the AlertDialog, but nothing here calls show on it.
 * Save clicks and the keyboard Done action both lead to submitNickname, which keeps one update
 * request in flight and handles the reply in its callback. A successful save and a confirmed close
 * both end in finishRegistration, which reads and then clears preference flags keyed by the
 * account name.
 */
package app.nickname;

import android.app.Activity;
import android.content.DialogInterface;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.pelvitix.account.network.ApiService;
import com.pelvitix.account.widget.KeyBackClearEditText;
import com.pelvitix.account.widget.ProgressButton;
import com.pelvitix.common.data.BaseResponse;

import app.resources.DrawableIds;
import app.resources.LayoutRes;
import app.resources.StringIds;
import app.resources.StyleRes;
import app.resources.ViewId;
import app.account.login.AccountHelper;
import lib.app.common.base.App2;
import app.core.common.network.ServiceFactory;
import app.toast.CustomToast;
import app.common.CommonUtilsKt;
import app.support.text.util.StringHelper;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import app.util.KeyboardUtil;

public class NicknameDialog implements View.OnClickListener, TextView.OnEditorActionListener, TextWatcher {
    /**
     * One service instance per dialog, used for every nickname update request.
     */
    public ApiService apiService = ServiceFactory.create(ApiService.class);
    public AlertDialog dialog;
    public View dialogView;
    public final Activity activity;
    // Strips all whitespace from typed or pasted text
    public InputFilter whitespaceFilter = new InputFilter() {
        // Returning null keeps the input as typed. Text with any whitespace char is rewritten
        // without it, e.g. "a b\tc" becomes "abc". The rewrite returns a plain String, so any
        // spans in the pasted text are lost.
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            StringBuilder builder = new StringBuilder();
            if (source != null) {
                for (int i = start; i < end; i++) {
                    char tempChar = source.charAt(i);
                    if (!Character.isWhitespace(tempChar)) {
                        builder.append(tempChar);
                    }
                }
                if (builder.length() != end - start) {
                    return builder.toString();
                }
            }
            return null;
        }
    };
    /**
     * Filters run in array order, so whitespace is removed before the 30-character limit applies:
     * pasting 32 characters that include 3 spaces into the empty field keeps all 29 other
     * characters.
     */
    public InputFilter[] inputFilters = new InputFilter[]{this.whitespaceFilter, new InputFilter.LengthFilter(30)};
    public KeyBackClearEditText nickEdit;
    /**
     * Holds the latest update request so that a new submit can cancel it.
     */
    public Call<BaseResponse<String>> pendingCall;
    public ProgressButton saveButton;
    /**
     * Optional; called on dismiss through DismissForwarder, or directly from the close
     * confirmation when the dialog was not showing.
     */
    public OnNicknameDismissListener dismissListener;

    public interface OnNicknameDismissListener {
        void onDismiss();
    }

    public NicknameDialog(Activity activity) {
        this.activity = activity;

        dialogView = LayoutInflater.from(activity).inflate(LayoutRes.nickname_dialog, null);

        AlertDialog.Builder builder = new AlertDialog.Builder(this.activity, StyleRes.customAlertDialogStyle);

        saveButton = dialogView.findViewById(ViewId.save);
        saveButton.setText(this.activity.getString(StringIds.nick_save));
        saveButton.setLoadingText("");

        dialogView.findViewById(ViewId.close).setOnClickListener(this);

        dialogView.findViewById(ViewId.save).setOnClickListener(this);
        nickEdit = dialogView.findViewById(ViewId.set_nick_edit);
        nickEdit.setOnClickListener(this);
        nickEdit.setOnEditorActionListener(this);

        // setFilters replaces any filters set by the layout, so only the whitespace and length
        // rules apply to this field.
        nickEdit.setFilters(inputFilters);
        nickEdit.setInputType(96);
        nickEdit.setText("");
        nickEdit.addTextChangedListener(this);
        TextView hintTV = dialogView.findViewById(ViewId.hint_tv);
        nickEdit.setErrorView(hintTV);

        dialog = builder.create();
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(this.activity.getResources().getDrawable(DrawableIds.shape_nick_dialog__bg));
        }

        // With both disabled, neither an outside touch nor the back key closes the dialog, so
        // closing goes through the close button or a successful save.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.setOnDismissListener(new DismissForwarder(this));
    }

    /**
     * Hides the keyboard, then either asks for a nickname when the field is empty or starts the
     * update request with the button in its loading state.
     */
    public final void submitNickname() {
        KeyboardUtil.hideKeyboard(nickEdit);
        String nickname = nickEdit.getText().toString();
        if (!TextUtils.isEmpty(nickname)) {

            saveButton.setLoading(true);

            // A cancelled call still reaches onFailure, where the isCanceled check returns early
            // so it cannot reset the button while the new request runs.
            if (pendingCall != null) {
                pendingCall.cancel();
            }

            pendingCall = apiService.updateNickName(nickname);
            pendingCall.enqueue(new Callback<BaseResponse<String>>() {
                public void onFailure(Call<BaseResponse<String>> call, Throwable t) {
                    if (call.isCanceled()) {
                        return;
                    }
                    saveButton.setLoading(false);

                    // TextUtils.isEmpty(null) is true, so every failure that was not cancelled
                    // shows the no-connectivity string.
                    String message = TextUtils.isEmpty(null) ? activity.getString(StringIds.no_connectivity) : null;
                    // No alert is shown once the activity is finishing, but the button has already
                    // been reset either way.
                    if (!activity.isFinishing()) {
                        new AlertDialog.Builder(activity, StyleRes.customAlertDialogStyle).setMessage(message).setCancelable(false).setPositiveButton(StringIds.ok, null).show();
                    }
                }

                public void onResponse(Call<BaseResponse<String>> call, Response<BaseResponse<String>> response) {
                    saveButton.setLoading(false);
                    // An unsuccessful HTTP status or an empty body only resets the button, with no
                    // message shown.
                    if (response.isSuccessful() && response.body() != null) {
                        // bizCode 10000 saves the nickname in the account, clears the field,
                        // dismisses and finishes registration; 11011 puts the taken-name error on
                        // the edit text; any other code shows a generic save-error toast.
                        switch (response.body().bizCode) {
                            case 10000:
                                AccountHelper.getInstance().updateNickName(nickname);
                                Toast.makeText(activity, activity.getString(StringIds.nickname_saved), Toast.LENGTH_SHORT).show();
                                nickEdit.setText("");
                                dialog.dismiss();
                                finishRegistration(NicknameDialog.this);
                                return;
                            case 11011:
                                nickEdit.setError(activity.getString(StringIds.nickname_was_taken));
                                return;
                            default:
                                Toast.makeText(activity, activity.getString(StringIds.save_error), Toast.LENGTH_SHORT).show();
                        }
                    }
                }
            });
        } else {
            Toast.makeText(activity, activity.getString(StringIds.pls_enter_nickname), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Only close and save are handled, so clicks on the edit text itself do nothing here.
     */
    public void onClick(View v) {
        int id = v.getId();
        if (id == ViewId.close) {
            if (!activity.isFinishing()) {
                KeyboardUtil.hideKeyboard(nickEdit);
                // NickName_ plus the account name defaults to true, so close asks for confirmation
                // until finishRegistration has run for this account, and after that it just
                // dismisses.
                if (CommonUtilsKt.getRadioPrefs().getBoolean(StringHelper.builderOf("NickName_").append(AccountHelper.getInstance().getAccount().name).toString(), true)) {
                    if (!activity.isFinishing()) {
                        new AlertDialog.Builder(this.activity, StyleRes.customAlertDialogStyle).setMessage(StringIds.change_nick_name_tips).setCancelable(false).setPositiveButton(StringIds.ok, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                // A dialog that is not showing fires no dismiss listener, so
                                // wasShowing decides whether the listener has to be called by
                                // hand.
                                boolean wasShowing = NicknameDialog.this.dialog.isShowing();
                                NicknameDialog.this.dialog.dismiss();
                                if (!wasShowing && dismissListener != null) {
                                    dismissListener.onDismiss();
                                }
                                // Confirming the close ends registration the same way a successful
                                // save does.
                                finishRegistration(NicknameDialog.this);
                            }
                        }).show();
                    }
                } else {
                    dialog.dismiss();
                }
            }
        } else if (id == ViewId.save) {
            submitNickname();
        }
    }

    /**
     * Only Done submits; returning false for other actions keeps their default handling, while
     * true marks Done as consumed.
     */
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId != EditorInfo.IME_ACTION_DONE) {
            return false;
        }
        submitNickname();
        KeyboardUtil.hideKeyboard(nickEdit);
        return true;
    }

    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    /**
     * Any edit clears an earlier error, such as the taken-name message, as soon as the user
     * changes the text.
     */
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        nickEdit.setError("");
    }

    public void afterTextChanged(Editable s) {
    }

    public static void finishRegistration(NicknameDialog nicknameDialog) {
        // ShowNameTip_ plus the account name defaults to true, so the first call for an account
        // shows the success toast and finishes the activity, and later calls skip both.
        if (CommonUtilsKt.getRadioPrefs().getBoolean(StringHelper.builderOf("ShowNameTip_").append(AccountHelper.getInstance().getAccount().name).toString(), true)) {
            CustomToast.makeTextFromRes(App2.instance, StringIds.registration_successful, 0).show();
            if (!(nicknameDialog.activity == null || nicknameDialog.activity.isFinishing())) {
                nicknameDialog.activity.finish();
            }
        }
        // Both flags are set to false after the check above, so the success tip and the close
        // confirmation each appear at most once per account name.
        CommonUtilsKt.getRadioPrefs().edit().putBoolean(StringHelper.builderOf("NickName_").append(AccountHelper.getInstance().getAccount().name).toString(), false).putBoolean(StringHelper.builderOf("ShowNameTip_").append(AccountHelper.getInstance().getAccount().name).toString(), false).apply();
    }
}
