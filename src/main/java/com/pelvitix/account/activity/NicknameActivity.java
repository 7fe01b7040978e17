/*
 * Runs a nickname dialog on top of the account-authenticator activity: the field is prefilled from
 * the stored nickname, the email's local part or a third-party display name, then filtered and
 * validated before an update call is sent. Saving and closing both post a NicknameChangedEvent on
 * the shared event bus, a saved name on success and null on close, and then finish. pendingCall
 * holds the one update request in flight; a new submit cancels it, and the failure callback
 * ignores cancelled calls so only the newest request clears the button's loading state. The back
 * key does nothing, so close or a successful save are the only exits.
 */
package com.pelvitix.account.activity;

import android.accounts.Account;
import android.annotation.SuppressLint;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import app.resources.DrawableIds;
import app.resources.LayoutRes;
import app.resources.StringIds;
import app.resources.StyleRes;
import app.resources.ViewId;
import app.account.login.AccountHelper;
import app.core.common.event.NicknameChangedEvent;
import app.core.common.network.ServiceFactory;
import app.common.CommonUtilsKt;
import app.common.EventBus;
import app.toast.CustomToast;

import com.pelvitix.account.network.ApiService;
import com.pelvitix.account.widget.KeyBackClearEditText;
import com.pelvitix.account.widget.ProgressButton;
import com.pelvitix.common.data.BaseResponse;

import app.util.KeyboardUtil;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

    /**
     * Acts as its own click, editor-action and text-change listener, so the save button, the close
     * view, the Done key and every edit all come back into this one object.
     */
    public class NicknameActivity extends BaseAccountAuthenticatorActivity implements View.OnClickListener, TextView.OnEditorActionListener, TextWatcher {

        public KeyBackClearEditText nicknameEdit;
        /**
         * Replaced on each submit; the previous call is cancelled first, so at most one update is
         * pending at a time.
         */
        public Call<BaseResponse<String>> pendingCall; // to cancel update operation
        public ProgressButton saveButton;
        public ApiService apiService = ServiceFactory.create(ApiService.class);
        /**
         * Both filter fields are set by the instance initializer further down, which runs while
         * the object is constructed and so before onCreate passes inputFilters to the field.
         */
        public InputFilter whitespaceFilter;
        public InputFilter[] inputFilters;


        @SuppressLint("SourceLockedOrientationActivity")
        @Override
        public void onCreate(Bundle savedInstanceState) {
            // A window feature must be requested before any content is set, so this comes ahead of
            // super.onCreate and setContentView.
            this.requestWindowFeature(Window.FEATURE_NO_TITLE);
            super.onCreate(savedInstanceState);
			try {
				setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
			} catch (Exception e) {
                // the orientation request may be rejected; the activity then keeps its current orientation
            }

            this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

            setContentView(LayoutRes.nickname_dialog);
            saveButton = this.findViewById(ViewId.save);
            saveButton.setText(StringIds.nick_save);
            saveButton.setTextColor(Color.WHITE);
            saveButton.setLoadingText(getString(StringIds.saving));
            saveButton.setBackgroundDrawableResource(DrawableIds.bg_join_button);
            this.findViewById(ViewId.close).setOnClickListener(this);
            saveButton.setOnClickListener(this);

            nicknameEdit = this.findViewById(ViewId.set_nick_edit);
            nicknameEdit.setOnClickListener(this);
            nicknameEdit.setOnEditorActionListener(this);
            nicknameEdit.setFilters(inputFilters);
            nicknameEdit.setInputType(InputType.TYPE_TEXT_FLAG_AUTO_COMPLETE | InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PERSON_NAME);
            // The field is cleared before the text watcher is attached, so this reset does not
            // fire onTextChanged; the prefill below, made after attaching, does.
            nicknameEdit.setText("");
            nicknameEdit.addTextChangedListener(this);
            TextView hintTextView = this.findViewById(ViewId.hint_tv);
            nicknameEdit.setErrorView(hintTextView);


            nicknameEdit.requestFocus();
            // show the soft keyboard
            KeyboardUtil.showKeyboard(nicknameEdit);

            String nickName = AccountHelper.getInstance().nickName;
            if(!TextUtils.isEmpty(nickName)) {
                nicknameEdit.setText(nickName);

            } else {
                Account account = AccountHelper.getInstance().getAccount();
                if(account != null) {
                    if (CommonUtilsKt.isValidEmail(account.name)) {
                        String name = account.name;
                        int index = name.indexOf("@");
                        if(index != -1 && index != 0 && index < name.length()) {
                            nicknameEdit.setText(account.name.substring(0,index));
                        }
                    } else {
                        if(!TextUtils.isEmpty(AccountHelper.getInstance().thirdPartyCache.args)){
                            nicknameEdit.setText(AccountHelper.getInstance().getDisplayName());
                        }
                    }

                }
            }

            // Puts the cursor after any prefilled text, or at 0 when the text is null, so typing
            // continues at the end.
            nicknameEdit.setSelection(nicknameEdit.getText() != null ? nicknameEdit.getText().length() : 0);
        }

        /**
         * Left empty on purpose so the back key cannot dismiss the dialog.
         */
        @Override
        public void onBackPressed() {
            //not allow
        }


        @Override
        public void onClick(View v) {
            int id = v.getId();
            if (id == ViewId.close) {
                // hide the soft keyboard
                KeyboardUtil.hideKeyboard(nicknameEdit);
                // A null nickname marks a close without saving; LoginActivity finishes on any
                // NicknameChangedEvent, whatever its nickname.
                NicknameChangedEvent nicknameChangedEvent = new NicknameChangedEvent();
                nicknameChangedEvent.nickname = null;
                EventBus.InstanceHolder.instance.bus.onNext(nicknameChangedEvent);
                finish();
            } else if (id == ViewId.save) {
                submitNickname();
            }
        }

        /**
         * Checks run in order: empty text shows a toast, fewer than 3 characters shows a field
         * error ("ab" is rejected, "abc" passes), and only then is the request sent. The input
         * filters have already removed whitespace and capped the text at 30 characters, so the
         * sent nickname has neither.
         */
        public final void submitNickname() {
            final CharSequence nickName = nicknameEdit.getText();
            if(TextUtils.isEmpty(nickName)) {
                CustomToast.makeText(NicknameActivity.this, getString(StringIds.pls_enter_nickname), Toast.LENGTH_SHORT).show();
                return;
            }

            KeyboardUtil.hideKeyboard(nicknameEdit);
            if (nickName.length() < 3) {
                nicknameEdit.setError(getString(StringIds.nickname_too_short));
                return;
            }
            final String nick = nickName.toString();

            if (!TextUtils.isEmpty(nick)) {
                // Loading starts before the request is queued and is cleared by whichever callback
                // reports the outcome of this call.
                saveButton.setLoading(true);

                if(pendingCall != null) {
                    pendingCall.cancel();
                }

                pendingCall = apiService.updateNickName(nick);
                pendingCall.enqueue(new Callback<BaseResponse<String>>() {
                    @Override
                    public void onResponse(Call<BaseResponse<String>> call, Response<BaseResponse<String>> response) {
                        // Loading ends on every response; an HTTP failure or an empty body returns
                        // with no message, leaving the dialog open for another try.
                        saveButton.setLoading(false);

                        if(!response.isSuccessful() || (response.body() == null)) {
                            return;
                        }

                        // The business code in the body picks the outcome: 10000 stores the
                        // nickname locally, shows a toast, broadcasts it and closes; 11011 marks
                        // the name as taken; any other code shows the server's message, or a
                        // generic save error when that message is empty.
                        switch (response.body().bizCode) {
                            case 10000:
                                AccountHelper.getInstance().updateNickName(nick);
                                CustomToast.makeText(NicknameActivity.this, getString(StringIds.nickname_saved), Toast.LENGTH_SHORT).show();
                                NicknameChangedEvent nicknameChangedEvent = new NicknameChangedEvent();
                                nicknameChangedEvent.nickname = nick;
                                EventBus.InstanceHolder.instance.bus.onNext(nicknameChangedEvent);
                                finish();
                                break;
                            case 11011:
                                nicknameEdit.setError(getString(StringIds.nickname_was_taken));
                                break;
                            default:
                                String errorMessage = response.body().message;
                                if(TextUtils.isEmpty(errorMessage)) {
                                    errorMessage = getString(StringIds.save_error);
                                }
                                nicknameEdit.setError(errorMessage);
                                break;
                        }
                    }

                    @Override
                    public void onFailure(Call<BaseResponse<String>> call, Throwable t) {
                        // A cancelled call was replaced by a newer one that still owns the loading state.
                        if (call.isCanceled()) {
                            return;
                        }
                        saveButton.setLoading(false);
                        // No dialog is built once the activity is finishing, since it would have
                        // no live window to attach to.
                        if (!NicknameActivity.this.isFinishing()) {
                            String errorMessage = TextUtils.isEmpty(null) ? NicknameActivity.this.getString(StringIds.no_connectivity) : null;
                            new AlertDialog.Builder(NicknameActivity.this, StyleRes.customAlertDialogStyle).setMessage(errorMessage).setCancelable(false).setPositiveButton(StringIds.ok, null).show();
                        }
                    }
                });


            }  else {
                CustomToast.makeText(NicknameActivity.this, getString(StringIds.pls_enter_nickname), Toast.LENGTH_SHORT).show();
            }
        }

        @Override
        public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
            // Done on the soft keyboard submits just like the save button; other actions return
            // false so the default handling still runs.
            if(actionId == EditorInfo.IME_ACTION_DONE) {
                submitNickname();
                KeyboardUtil.hideKeyboard(nicknameEdit);
                return true;
            }
            return false;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        {
            // Filters run in array order: whitespace is stripped first, then the 30-character cap
            // is applied to what is left.
            inputFilters = new InputFilter [] {
                    whitespaceFilter = new InputFilter() {
                        @Override
                        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {

                            StringBuilder builder = new StringBuilder();
                            // remove whitespace
                            if(source != null) {
                                for (int i = start; i < end; i++) {
                                    char currentChar = source.charAt(i);
                                    if (!Character.isWhitespace(currentChar)) {
                                        builder.append(currentChar);
                                    }
                                }
                                // Returns the stripped text only when something was removed
                                // (pasting "a b" inserts "ab"); returning null tells the framework
                                // to keep the input unchanged.
                                if (builder.length() != end - start) {
                                    return builder.toString();
                                }
                            }

                            return null;
                        }
                    },
                    new InputFilter.LengthFilter(30)
            };
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Any edit clears the error shown by a previous validation or save attempt.
            nicknameEdit.setError("");
        }



        @Override
        public void afterTextChanged(Editable s) {

        }
    }
