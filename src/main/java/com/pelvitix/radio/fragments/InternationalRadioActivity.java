/*
 * Opens a single-page screen for one channel. start packs the list type, content type, channel id
 * and name into the Intent and logs an open event. getFragments later unpacks those extras into
 * the arguments of one InternationalRadioFragment. The title comes from the channel name, and no
 * tab titles are supplied. The extra keys must stay spelled as they are, because the fragment
 * reads the same keys back.
 */
package com.pelvitix.radio.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.pelvitix.radio.App;
import com.pelvitix.radio.audiolist.AudioListActivity;

import app.report.ReportItem;
import download.util.RadioUtils;

import java.util.List;

import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class InternationalRadioActivity extends BaseTitleActivity {

    public static final void start(@Nullable Context context, @Nullable AudioListActivity.ListType type, String channelId, String channelName, int contentType) {
        // With no context, the application context is used, which is not an Activity.
        Context newCtx = context;
        if (context == null) {
            newCtx = App.getAppContext();
        }
        Intent intent = new Intent(newCtx, InternationalRadioActivity.class);
        intent.putExtra("extra_type", type);
        intent.putExtra("extra_content_type", contentType);
        intent.putExtra("extra_chanel_id", channelId);
        intent.putExtra("extra_chanel_name", channelName);
        // 268435456 is Intent.FLAG_ACTIVITY_NEW_TASK, which Android requires when an activity is
        // started from a non-Activity context such as the application context.
        if (!(newCtx instanceof Activity)) {
            intent.addFlags(268435456);
        }
        newCtx.startActivity(intent);
        // The report is sent after the launch, tagged with the channel id and with the content
        // type as text; for example, contentType 3 gives actionParam "3".
        ReportItem.Builder builder = new ReportItem.Builder();
        builder.channelId = channelId;
        builder.action = "open_full_pg";
        builder.refer = "international_radio";
        builder.actionParam = String.valueOf(contentType);
        RadioUtils.reportNewsEvent(builder.build());
    }

    @NotNull
    public List<String> getTabTitles() {
        return CollectionsKt.emptyList();
    }

    @NotNull
    public List<Fragment> getFragments() {
        Fragment[] fragments = new InternationalRadioFragment[1];
        Object typeExtra = getIntent().getSerializableExtra("extra_type");
        // The list type is passed on as its toString text, or null when the extra is missing.
        String type = typeExtra == null ? null : typeExtra.toString();
        // Falls back to 3 when the caller gave no content type, which is the same default the
        // fragment applies when it reads the argument.
        int contentType = getIntent().getIntExtra("extra_content_type", 3);
        String channelId = getIntent().getStringExtra("extra_chanel_id");
        String channelName = getIntent().getStringExtra("extra_chanel_name");
        InternationalRadioFragment fragment = new InternationalRadioFragment();
        Bundle arguments = new Bundle();
        arguments.putString("extra_type", type);
        arguments.putInt("extra_content_type", contentType);
        arguments.putString("extra_chanel_id", channelId);
        arguments.putString("extra_chanel_name", channelName);
        fragment.setArguments(arguments);
        fragments[0] = fragment;
        return ArraysKt.asList(fragments);
    }

    @NotNull
    public String getTitleText() {
        String name = getIntent().getStringExtra("extra_chanel_name");
        // A missing channel name gives an empty title rather than null.
        return name == null ? "" : name;
    }
}
