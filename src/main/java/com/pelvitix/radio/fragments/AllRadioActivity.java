package com.pelvitix.radio.fragments;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.transsnet.more.radio.R;

import java.util.List;

import s.m.c;
import s.m.e_2;
import s.q.b.i;

/**
 * Shows one page holding a single AllRadioFragment.
 */
public final class AllRadioActivity extends BaseTitleActivity {

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }

    @Override
    public String getTitleText() {
        // The activity title is taken from R.string.radio_play.
        String title = this.getString(R.string.radio_play);
        i.d(title, "getString(R.string.radio_play)");
        return title;
    }

    @Override
    public List<Fragment> createFragments() {
        return c.a(new AllRadioFragment[]{new AllRadioFragment()});
    }

    @Override
    public List<String> getTabTitles() {
        return e_2.d_4;
    }
}
