/*
 * Lets the user edit one profile field and send it to the server; only field type 1, the nickname,
 * gets its own setup. start() passes the field type and current value as extras, and onCreate
 * reads them, sets title, hint and request path, and prefills the field after stripping spaces and
 * capping it at 30 characters. The save button, the keyboard Done action and the back flow all
 * read the text through getInputText. submit validates it, calls modifyUserInfo and maps the
 * response bizCode to an inline error, a toast or a dialog. On success it sets RESULT_OK, syncs
 * the nickname to AccountHelper and finishes.
 */
package com.pelvitix.radio.user;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.InputType;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.pelvitix.account.network.ApiService;
import com.pelvitix.account.widget.ClearEditText;
import com.pelvitix.account.widget.ProgressButton;
import com.pelvitix.common.base.BaseActivity;
import com.pelvitix.common.data.BaseResponse;
import com.transsnet.more.radio.R;

import app.city.AppUtils;
import app.account.login.AccountHelper;
import app.country.CountryManager;
import lib.app.common.base.App2;
import app.core.common.network.ServiceFactory;
import app.common.NetworkMonitor;
import app.common.NetworkUtils;
import app.toast.CustomToast;
import app.util.KeyboardUtil;

import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ChangeUserInfoActivity extends BaseActivity implements View.OnClickListener, TextView.OnEditorActionListener, ClearEditText.TextChangeListener {
    public String hintText;
    public ClearEditText editText;
    /**
     * Value the field started with; onBackPressed compares the current text against it to decide
     * whether to warn about discarding changes.
     */
    public String keyName;
    public TextView leftNumberView;
    public String titleText;
    /**
     * Field type from the title_property extra: 1 is the nickname and -1 means the extra was
     * missing. It selects the setup in onCreate, the validation in submit and the AccountHelper
     * sync on success.
     */
    public int titleProperty;
    public ProgressButton saveButton;

    /**
     * Request path segment for modifyUserInfo, set from a string resource for the nickname; submit
     * also compares it with "phone" to decide whether to send an area code.
     */
    public String pathName;


    /**
     * Opens the editor for one field; titleProperty and keyName travel as the title_property and
     * key_name extras that onCreate reads back.
     */
    public static void start(Activity context, int titleProperty, String keyName) {
        Intent intent = new Intent(context, ChangeUserInfoActivity.class);
        intent.putExtra("title_property", titleProperty);
        intent.putExtra("key_name", keyName);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reset_info);
        titleProperty = getIntent().getIntExtra("title_property", -1);
        keyName = getIntent().getStringExtra("key_name");
        boolean flag = true;
        // Only 1 has its own setup, and only -1, the default when title_property is absent, closes
        // the screen; any other value goes on with no title, hint or path set.
        switch (titleProperty) {
            case 1:
                titleText = getString(R.string.nick_name);
                hintText = getString(R.string.set_nick_hint_new);
                pathName = getString(R.string.path_nick_name);
                if (!TextUtils.isEmpty(keyName)) {
                    //去除所有空格 昵称不能有空格
                    keyName = keyName.replaceAll("\\ ", "");
                    // Cap the prefill at 30 to match the LengthFilter. For example "Ann Marie Lee"
                    // becomes "AnnMarieLee" (11 chars) and stays whole, while a 40-character name
                    // keeps its first 30; only plain spaces are removed by the regex above.
                    if (keyName.length() > 30) {
                        keyName = keyName.substring(0, 30);
                    }
                }
                break;
            case -1:
                flag = false;
                break;
        }
        if (!flag) {
            //参数错误，退出当前页面
            finish();
            return;
        }
        saveButton = findViewById(R.id.save_btn);
        leftNumberView = findViewById(R.id.left_number);
        editText = findViewById(R.id.edit_text);
        saveButton.setEnabled(true);
        saveButton.setText(R.string.save);
        // The button shows this text while submit has a request in flight, through setLoading.
        saveButton.setLoadingText(getString(R.string.saving));
        saveButton.setOnClickListener(this);
        editText.setErrorView(findViewById(R.id.error));
        editText.requestFocus();
        editText.setTextChangedListener(this);
        KeyboardUtil.showKeyboard(editText);
        if (titleProperty == 1) {
            // Counter of current length against the 30 cap, e.g. 0/30 for an empty field.
            leftNumberView.setText(String.format(Locale.US, "%d/30", editText.getText() != null ? editText.getText().length() : 0));
            // The filters are installed before the prefill, so the setText below also passes
            // through them: whitespace is dropped and the text is cut to 30.
            editText.setFilters(inputFilters);
            editText.setInputType(InputType.TYPE_TEXT_VARIATION_PERSON_NAME);
            editText.setMaxLines(1);
        }
        editText.setHint(hintText);
        // Put the caret after the prefilled text. The try guards setSelection against an index
        // past the end, which can happen if the filters shortened keyName, for example by dropping
        // a tab.
        if (!TextUtils.isEmpty(keyName)) {
            editText.setText(keyName);
            try {
                editText.setSelection(keyName.length());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        editText.setOnEditorActionListener(this);
        TextView backTitleView = findViewById(R.id.back_title);
        backTitleView.setText(titleText);
        ImageView backIcon = findViewById(R.id.back_icon);
        backIcon.setOnClickListener(this);
        // A tap anywhere on the root hides the keyboard (see onClick).
        findViewById(R.id.activity_root).setOnClickListener(this);
    }


    /**
     * Assigned as a side effect of the inputFilters initializer, so it is the same instance as
     * element 0 of that array.
     */
    public InputFilter inputFilter;

    /**
     * Filters run in array order: whitespace removal first, then the 30-character LengthFilter, so
     * spaces never count toward the limit.
     */
    public InputFilter[] inputFilters = new InputFilter[]{inputFilter = new InputFilter() {
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            StringBuilder buffer = new StringBuilder();
            // Every whitespace character in the inserted text is dropped, tabs included.
            // Returning null keeps the insertion unchanged.
            if (source != null) {
                for (int i = start; i < end; i++) {
                    char c = source.charAt(i);
                    if (!Character.isWhitespace(c)) {
                        buffer.append(c);
                    }
                }
                // Rebuild only when something was dropped. For example, pasting "a b" (3 chars)
                // leaves "ab", and since 2 != 3, "ab" is inserted instead.
                if (buffer.length() != end - start) {
                    return buffer.toString();
                }
            }
            return null;
        }
    }, new InputFilter.LengthFilter(30)};


    @Override
    public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        // Done hides the keyboard and submits, the same as the save button; returning true
        // consumes the action, and other actions are left to default handling.
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            KeyboardUtil.hideKeyboard(editText);
            submit(getInputText());
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Hide the keyboard that onCreate opened so it does not stay up after the screen closes.
        KeyboardUtil.hideKeyboard(editText);
    }

    @Override
    public void onBackPressed() {
        // The text counts as changed when it differs from keyName, except that a null keyName with
        // an empty field counts as unchanged, since getInputText gives "" rather than null. E.g.
        // keyName "Ann" with field "Anna" shows the dialog; keyName null with an empty field goes
        // straight back.
        boolean b = !TextUtils.equals(keyName, getInputText()) && !(TextUtils.isEmpty(keyName) && TextUtils.isEmpty(getInputText()));
        if (b) {
            MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(this, R.style.dialog);
            builder.setTitle(R.string.discard_title)
                    .setMessage(R.string.discard_content)
                    .setPositiveButton(R.string.discard, (dialog, which) -> {
                        finish();
                    })
                    .setNegativeButton(R.string.cancel, null);
            builder.show();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_icon:
                // This may show the discard dialog instead of closing; the keyboard is hidden
                // either way.
                this.onBackPressed();
                KeyboardUtil.hideKeyboard(editText);
                break;
            case R.id.save_btn:
                KeyboardUtil.hideKeyboard(editText);
                submit(getInputText());
                break;
            case R.id.activity_root:
                KeyboardUtil.hideKeyboard(editText);
                break;
        }
    }

    public final void showErrorDialog(String msg) {
        // An empty message picks a default based on the connection at this moment: the
        // no-connectivity text when offline, the generic error otherwise.
        if (TextUtils.isEmpty(msg)) {
            msg = getString(NetworkUtils.isNetworkConnected(App2.instance) ? R.string.wrong : R.string.no_connectivity);
        }
        // Skip the dialog while the activity is finishing, e.g. when a network callback lands
        // after the user has already left.
        if (!isFinishing()) {
            new MaterialAlertDialogBuilder(this, R.style.dialog)
                    .setMessage(msg)
                    .setCancelable(false)
                    .setPositiveButton(R.string.ok, null)
                    .show();
        }
    }

    public final String getInputText() {
        // Never returns null: a null Editable and an empty one both give "".
        return (editText.getText() != null && !TextUtils.isEmpty(editText.getText())) ? editText.getText().toString() : "";
    }


    public final void submit(final String input) {
        // Nickname rules: it must be non-empty (toast) and at least 3 characters (inline error),
        // so "ab" is rejected and "abc" passes. The 30-character upper bound comes from the input
        // filter, not from here, and other field types skip validation.
        switch (titleProperty) {
            case 1:
                if (TextUtils.isEmpty(input)) {
                    CustomToast.makeText(this, getString(R.string.pls_enter_nickname), Toast.LENGTH_SHORT).show();
                    return;
                } else if (input.length() < 3) {
                    editText.setError(getString(R.string.nickname_too_short));
                    return;
                }
                break;
        }

        // When offline, pass no message so showErrorDialog picks the connectivity text; the button
        // is not put into loading.
        if (!NetworkMonitor.getInstance().connected) {
            showErrorDialog(null);
            return;
        }
        // Both callbacks below clear this loading state before anything else.
        saveButton.setLoading(true);
        //区号
        String areaCode = null;
        // An area code is sent only for the phone path; it stays null otherwise. The country from
        // CountryManager is mapped to the dialing prefix, and a country not in the list gives an
        // empty string.
        if (TextUtils.equals(pathName, "phone")) {
            areaCode = "";
            final String s = CountryManager.getCountry();
            switch (s) {
                case "ke":
                    areaCode = "254";
                    break;
                case "ng":
                    areaCode = "234";
                    break;
                case "gh":
                    areaCode = "233";
                    break;
                case "eg":
                    areaCode = "20";
                    break;
                case "sa":
                    areaCode = "966";
                    break;
                case "ci":
                    areaCode = "225";
                    break;
                case "cm":
                    areaCode = "237";
                    break;
                case "dz":
                    areaCode = "213";
                    break;
                case "tz":
                    areaCode = "255";
                    break;
                case "sn":
                    areaCode = "221";
                    break;
                case "zm":
                    areaCode = "260";
                    break;
                case "ma":
                    areaCode = "212";
                    break;
                case "za":
                    areaCode = "27";
                    break;
                case "cd":
                    areaCode = "243";
                    break;
                case "ug":
                    areaCode = "256";
                    break;
                case "bf":
                    areaCode = "226";
                    break;
                case "bj":
                    areaCode = "229";
                    break;
                case "zw":
                    areaCode = "263";
                    break;
                case "et":
                    areaCode = "251";
                    break;
                case "ly":
                    areaCode = "218";
                    break;
                case "tn":
                    areaCode = "216";
                    break;
                case "ml":
                    areaCode = "223";
                    break;
                case "lr":
                    areaCode = "231";
                    break;
                case "sl":
                    areaCode = "232";
                    break;
                case "mw":
                    areaCode = "265";
                    break;
                case "ae":
                    areaCode = "971";
                    break;
                case "rw":
                    areaCode = "250";
                    break;
                case "gm":
                    areaCode = "220";
                    break;
                case "ss":
                    areaCode = "211";
                    break;
                case "sd":
                    areaCode = "249";
                    break;
                case "so":
                    areaCode = "252";
                    break;
                case "mr":
                    areaCode = "222";
                    break;
                case "dj":
                    areaCode = "253";
                    break;
                case "ga":
                    areaCode = "241";
                    break;
            }
        }
        ApiService apiService = ServiceFactory.create(ApiService.class);
        // The call is asynchronous, so the button stays loading until one of the callbacks runs
        // after submit has returned.
        apiService.modifyUserInfo(pathName, input, null, null, areaCode).enqueue(new Callback<BaseResponse<String>>() {
            @Override
            public void onResponse(Call<BaseResponse<String>> call, Response<BaseResponse<String>> response) {
                saveButton.setLoading(false);
                BaseResponse<String> resp = response.body();
                if (response.isSuccessful() && resp != null) {
                    // bizCode 10000 is the success case. Each listed code shows an inline error
                    // and keeps the screen open for another try, and any other code shows the
                    // server message as a toast when there is one.
                    if (resp.bizCode == 10000) {
                        ChangeUserInfoActivity.this.setResult(RESULT_OK, new Intent());
                        CustomToast.makeText(ChangeUserInfoActivity.this, getString(R.string.saved),
                                Toast.LENGTH_SHORT).show();
                        // The global nickname is read from the field again rather than taken from
                        // input; the two match unless the field was edited while the request ran.
                        if (titleProperty == 1) {
                            //同步到全局
                            AccountHelper.getInstance().updateNickName(getInputText());
                        }
                        ChangeUserInfoActivity.this.finish();
                        return;
                    } else if (resp.bizCode == 12301) {
                        editText.setError(getString(R.string.under_review));
                        return;
                    } else if (resp.bizCode == 11011) {
                        // 昵称被占用
                        editText.setError(getString(R.string.nickname_taken));
                        return;
                    } else if (resp.bizCode == 11012) {
                        // 昵称不允许
                        editText.setError(getString(R.string.nike_name_not_allowed));
                        return;
                    } else if (resp.bizCode == 11014) {
                        // 昵称审核中
                        editText.setError(getString(R.string.under_review));
                        return;
                    } else if (resp.bizCode == 11015) {
                        // 昵称修改过于频繁
                        editText.setError(getString(R.string.nike_name_edit_frequency_tip));
                        return;
                    } else if (resp.bizCode == 12000) {
                        editText.setError(getString(R.string.registered_cannot_change));
                        return;
                    } else if (resp.bizCode == 12001) {
                        editText.setError(getString(R.string.use_another_email));
                        return;
                    } else {
                        if (!TextUtils.isEmpty(resp.message)) {
                            AppUtils.showToastText(resp.message);
                            return;
                        }
                    }
                }
                // Reached when the HTTP call failed, the body was null, or an unlisted bizCode
                // came with no message.
                showErrorDialog(getString(R.string.withdraw_error3));
            }

            @Override
            public void onFailure(Call<BaseResponse<String>> call, Throwable throwable) {
                // On a network or conversion failure, the same generic dialog is shown after the
                // button's loading is stopped.
                saveButton.setLoading(false);
                showErrorDialog(getString(R.string.withdraw_error3));
            }
        });
    }
}
