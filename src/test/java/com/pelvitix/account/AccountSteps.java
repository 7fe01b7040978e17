package com.pelvitix.account;


import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.pelvitix.account.auth.AuthActivity;
import com.pelvitix.account.auth.LoginActivity;
import com.pelvitix.account.auth.fragment.EnterPasswordFragment;
import com.pelvitix.account.auth.fragment.LoginDialogFragment;
import com.pelvitix.radio.Host;
import com.pelvitix.radio.MainActivity;
import com.pelvitix.radio.Waits;
import com.transsnet.more.radio.R;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;


import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.lang.reflect.Constructor;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.List;

import app.account.login.AccountHelper;
import app.common.NetworkMonitor;
import app.common.PasswordEncoder;
import app.country.CountryManager;
import stubs.server.RadioTestRunner;

/**
 * Steps the account tests share: a new process's account state, the Me tab, the login sheet and a
 * password login through the screens.
 */
public final class AccountSteps {
    private AccountSteps() {
    }

    /**
     * Robolectric keeps one class loader, so statics outlive the Application of the test before:
     * the account singleton is made anew against this test's Application, as a new process would.
     */
    public static void freshProcess() throws Exception {
        // Static finals may be folded into compiled code, so the singletons stay and their state is
        // made anew: the account helper's fields are those of one built against this Application.
        Constructor<AccountHelper> c = AccountHelper.class.getDeclaredConstructor();
        c.setAccessible(true);
        AccountHelper fresh = c.newInstance();
        for (Field f : AccountHelper.class.getDeclaredFields()) {
            if (!Modifier.isStatic(f.getModifiers())) {
                f.setAccessible(true);
                f.set(AccountHelper.getInstance(), f.get(fresh));
            }
        }
        // no country chosen yet
        CountryManager.prefs.edit().clear().commit();
        CountryManager.selectedCountry = null;
        CountryManager.defaultCountry = "none";
        CountryManager.countries.clear();
        // the network watcher registers with this Application's connectivity
        NetworkMonitor.INSTANCE = null;
    }

    static void setStatic(Field field, Object value) throws Exception {
        Field f = sun.misc.Unsafe.class.getDeclaredField("theUnsafe");
        f.setAccessible(true);
        sun.misc.Unsafe unsafe = (sun.misc.Unsafe) f.get(null);
        unsafe.putObject(unsafe.staticFieldBase(field), unsafe.staticFieldOffset(field), value);
    }

    public static View meTab(MainActivity main) {
        main.findViewById(R.id.action_me).performClick();
        Waits.until("the Me tab", () -> main.meFragment.isVisible() && main.meFragment.userNameView != null);
        return main.meFragment.getView();
    }

    /** From the Me tab's "Log in" row to the login sheet. */
    public static LoginDialogFragment openLoginSheet(MainActivity main) {
        TextView name = meTab(main).findViewById(R.id.tv_user_name);
        name.performClick();
        LoginActivity login = Host.next(LoginActivity.class);
        return loginSheet(login);
    }

    public static LoginDialogFragment loginSheet(LoginActivity login) {
        Waits.until("the login sheet", () -> {
            Fragment f = login.getSupportFragmentManager().findFragmentByTag("LoginDialogFragment");
            return f != null && ((DialogFragment) f).getDialog() != null && ((DialogFragment) f).getDialog().isShowing();
        });
        return (LoginDialogFragment) login.getSupportFragmentManager().findFragmentByTag("LoginDialogFragment");
    }

    public static void tap(Dialog dialog, int id) {
        dialog.findViewById(id).performClick();
    }

    /** The fragment showing last in an activity (the auth screens are added one over another). */
    @SuppressWarnings("unchecked")
    public static <T extends Fragment> T top(FragmentActivity activity, Class<T> type) {
        try {
            Waits.until(type.getSimpleName(), () -> {
                List<Fragment> fs = activity.getSupportFragmentManager().getFragments();
                return !fs.isEmpty() && type.isInstance(fs.get(fs.size() - 1)) && fs.get(fs.size() - 1).getView() != null;
            });
        } catch (AssertionError e) {
            throw new AssertionError(e.getMessage() + "; showing " + activity.getSupportFragmentManager().getFragments()
                    + ", last toast " + ShadowToast.getTextOfLatestToast() + ", last dialog " + dialogText(), e);
        }
        List<Fragment> fs = activity.getSupportFragmentManager().getFragments();
        return (T) fs.get(fs.size() - 1);
    }

    /** Types into a text field, or into the field inside a compound one (PasswordEditText). */
    /** The texts of the last dialog shown, for a failure's message. */
    public static String dialogText() {
        Dialog d = ShadowDialog.getLatestDialog();
        if (d == null || d.getWindow() == null) {
            return null;
        }
        StringBuilder out = new StringBuilder(d.isShowing() ? "(showing)" : "(closed)");
        collect(d.getWindow().getDecorView(), out);
        return out.toString();
    }

    static void collect(View v, StringBuilder out) {
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            out.append(" | ").append(((TextView) v).getText());
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), out);
            }
        }
    }

    public static void type(View root, int id, String text) {
        field(root.findViewById(id)).setText(text);
    }

    static TextView field(View v) {
        if (v instanceof TextView) {
            return (TextView) v;
        }
        ViewGroup group = (ViewGroup) v;
        for (int i = 0; i < group.getChildCount(); i++) {
            TextView found = group.getChildAt(i) instanceof android.widget.EditText || group.getChildAt(i) instanceof ViewGroup
                    ? field(group.getChildAt(i)) : null;
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Logs in from the Me tab with the password screen (account typed as an email or number). */
    public static AuthActivity logIn(MainActivity main, String account, String password) {
        return logIn(openLoginSheet(main), account, password);
    }

    /** Logs in from an open login sheet with the password screen. */
    public static AuthActivity logIn(LoginDialogFragment sheet, String account, String password) {
        tap(sheet.getDialog(), R.id.login_in_btn);
        AuthActivity auth = Host.next(AuthActivity.class);
        // a number: Nigeria's switch to the mobile form
        View root = account.contains("@") ? top(auth, EnterPasswordFragment.class).getView() : mobileForm(auth);
        type(root, account.contains("@") ? R.id.email : R.id.mobile, account);
        type(root, R.id.password_edit_text, password);
        root.findViewById(R.id.log_in).performClick();
        return auth;
    }

    /** Switches the password screen to Nigeria's mobile form and returns that form. */
    public static View mobileForm(AuthActivity auth) {
        EnterPasswordFragment email = top(auth, EnterPasswordFragment.class);
        email.getView().findViewById(R.id.switch_phone).performClick();
        Waits.until("the mobile form", () -> top(auth, EnterPasswordFragment.class) != email);
        return top(auth, EnterPasswordFragment.class).getView();
    }

    public static void waitLoggedIn() {
        Waits.until("the login", () -> AccountHelper.getInstance().getAccount() != null
                && AccountHelper.getInstance().accountInfo != null);
    }

    public static boolean finished(Activity a) {
        return a.isFinishing();
    }

    /** Asks the replacement server directly (not through the app); returns the reply's JSON. */
    public static JsonObject server(String method, String path, String token, String form) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(RadioTestRunner.server().baseUrl() + "api/" + path).openConnection();
        c.setRequestMethod(method);
        if (token != null) {
            c.setRequestProperty("Authorization", token);
        }
        if (form != null) {
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            c.getOutputStream().write(form.getBytes(StandardCharsets.UTF_8));
        }
        try (InputStream in = c.getResponseCode() < 400 ? c.getInputStream() : c.getErrorStream()) {
            return JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
        }
    }

    /** The server's bizCode for a login with this account and password (10000 when it logs in). */
    public static int serverLogin(String account, String password) throws Exception {
        return server("POST", "patron/radio/accessToken", null, "username=" + URLEncoder.encode(account, "UTF-8")
                + "&password=" + URLEncoder.encode(PasswordEncoder.encode(password), "UTF-8")).get("bizCode").getAsInt();
    }

    /** An e-mail account made on the server, as a sign-up on another phone would. */
    public static void serverAccount(String email, String password) throws Exception {
        server("POST", "patron/radio/account", null, "phone=" + URLEncoder.encode(email, "UTF-8")
                + "&password=" + URLEncoder.encode(PasswordEncoder.encode(password), "UTF-8"));
    }

    /** The profile the server holds for the logged-in user. */
    public static JsonObject serverProfile() throws Exception {
        return server("GET", "patron/radio/account/info", AccountHelper.getInstance().getAccessToken(), null)
                .getAsJsonObject("data");
    }
}
