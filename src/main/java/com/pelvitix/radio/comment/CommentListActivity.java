/*
 * Hosts a CommentListFragment for one post in the activity's content container, with a back button
 * that finishes the activity. start puts the post id and tag into the intent as "key_topic_id" and
 * "key_tag"; onCreate reads them back and passes them to the fragment under "post_id" and "TAG".
 */
package com.pelvitix.radio.comment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.pelvitix.common.base.BaseActivity;
import com.transsnet.more.radio.R;

public class CommentListActivity extends BaseActivity {

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_comment_list);
        findViewById(R.id.back).setOnClickListener(view -> finish());
        String postId = getIntent().getStringExtra("key_topic_id");
        String tag = getIntent().getStringExtra("key_tag");
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        Fragment fragment = new CommentListFragment();
        Bundle bundle = new Bundle();
        // The fragment reads different keys from the intent extras, so these names must match what
        // CommentListFragment expects.
        bundle.putString("post_id", postId);
        bundle.putString("TAG", tag);
        fragment.setArguments(bundle);
        transaction.add(R.id.content, fragment).commit();
    }

    /**
     * Takes an Activity and sets no NEW_TASK flag, so the intent starts within the caller's task.
     */
    public static void start(@NonNull Activity context, String postId, String tag) {
        Intent intent = new Intent(context, CommentListActivity.class);
        intent.putExtra("key_topic_id", postId);
        intent.putExtra("key_tag", tag);
        context.startActivity(intent);
    }
}
