package com.pelvitix.radio.user;

import static com.pelvitix.account.AccountSteps.freshProcess;
import static com.pelvitix.account.AccountSteps.logIn;
import static com.pelvitix.account.AccountSteps.meTab;
import static com.pelvitix.account.AccountSteps.serverAccount;
import static com.pelvitix.account.AccountSteps.serverProfile;
import static com.pelvitix.account.AccountSteps.waitLoggedIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.pelvitix.radio.Host;
import com.pelvitix.radio.MainActivity;
import com.pelvitix.radio.Waits;
import com.transsnet.more.radio.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;

import app.account.login.AccountHelper;
import stubs.server.RadioTestRunner;

/** Jobs 30 and 31: the nickname and the avatar, from the Me tab's avatar. */
@RunWith(RadioTestRunner.class)
public class ProfileTest {

    @Before
    public void setUp() throws Exception {
        freshProcess();
    }

    private static UserInfoEditActivity openProfile(String email) throws Exception {
        serverAccount(email, "profile-pass1");
        MainActivity main = Host.startApp(null);
        logIn(main, email, "profile-pass1");
        waitLoggedIn();
        View me = meTab(main);
        Waits.until("the avatar", () -> me.findViewById(R.id.iv_user_logo).getVisibility() == View.VISIBLE);
        me.findViewById(R.id.iv_user_logo).performClick();
        return Host.next(UserInfoEditActivity.class);
    }

    @Test
    public void nicknameRulesThenTheServerHoldsIt() throws Exception {
        UserInfoEditActivity profile = openProfile("nick.user@example.com");
        profile.findViewById(R.id.nick_name).performClick();
        ChangeUserInfoActivity change = Host.next(ChangeUserInfoActivity.class);
        TextView edit = change.findViewById(R.id.edit_text);
        TextView error = change.findViewById(R.id.error);

        edit.setText("ab");
        change.findViewById(R.id.save_btn).performClick();
        assertEquals(change.getString(R.string.nickname_too_short), error.getText().toString());

        edit.setText("Ada"); // the seeded user's
        change.findViewById(R.id.save_btn).performClick();
        Waits.until("the taken-nickname error", () -> change.getString(R.string.nickname_taken).contentEquals(error.getText()));
        assertTrue(!change.isFinishing());

        edit.setText("NightOwl");
        change.findViewById(R.id.save_btn).performClick();
        Waits.until("the screen to close", change::isFinishing);
        assertEquals("NightOwl", serverProfile().get("nickname").getAsString());
        assertEquals("NightOwl", AccountHelper.getInstance().getDisplayName());
    }

    @Test
    public void avatarFromTheAlbumIsCroppedUploadedAndPreviewed() throws Exception {
        UserInfoEditActivity profile = openProfile("avatar.user@example.com");
        Application app = RuntimeEnvironment.getApplication();
        profile.findViewById(R.id.avatar_bar).performClick();
        Waits.until("the avatar sheet", () -> profile.getSupportFragmentManager().getFragments().stream()
                .anyMatch(f -> f instanceof ChangeAvatarDialogFragment && f.getView() != null));
        Fragment sheet = profile.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof ChangeAvatarDialogFragment).findFirst().get();
        for (int id : new int[]{R.id.tv_view_photo, R.id.tv_take_photo, R.id.tv_choose_album}) {
            assertEquals(View.VISIBLE, sheet.getView().findViewById(id).getVisibility());
        }
        // "choose from album" asks the gallery (AppUtils.pickImage: resolveActivity, which under this
        // Robolectric needs a newer Guava than the app's), so the test starts at the gallery's answer
        File photo = new File(app.getCacheDir(), "picked.png");
        Bitmap bitmap = Bitmap.createBitmap(800, 600, Bitmap.Config.ARGB_8888);
        try (FileOutputStream out = new FileOutputStream(photo)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        profile.onActivityResult(101, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        AvatarCropActivity crop = Host.next(AvatarCropActivity.class);
        assertNotNull(crop.bitmap);
        String before = serverProfile().get("avatar").getAsString();
        crop.confirmButton.performClick();
        Waits.until("the upload", crop::isFinishing);
        String avatar = serverProfile().get("avatar").getAsString();
        assertTrue(avatar, !avatar.equals(before) && avatar.contains("upload/"));
        assertEquals(avatar, AccountHelper.getInstance().getAvatarUrl());

        // view photo opens the preview of the new avatar
        profile.findViewById(R.id.avatar_bar).performClick();
        Waits.until("the avatar sheet again", () -> profile.getSupportFragmentManager().getFragments().stream()
                .anyMatch(f -> f instanceof ChangeAvatarDialogFragment && f.getView() != null));
        profile.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof ChangeAvatarDialogFragment).findFirst().get()
                .getView().findViewById(R.id.tv_view_photo).performClick();
        Intent preview = Host.nextIntent(UserAvatarPreviewActivity.class);
        assertEquals(avatar, preview.getStringExtra("KEY_IMG_URL"));
        UserAvatarPreviewActivity shown = org.robolectric.Robolectric.buildActivity(UserAvatarPreviewActivity.class, preview).setup().get();
        assertEquals(View.VISIBLE, shown.findViewById(R.id.change_photo).getVisibility());
    }
}
