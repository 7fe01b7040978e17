/*
 * Builds the Me tab. Its header shows the signed-in user's avatar and name or a log-in prompt, and
 * it has shortcuts to settings, downloads, saved and history, a popup menu, and a two-page
 * ViewPager2 of subscriptions and recommendations. onCreate subscribes to auth, avatar and
 * user-info events, each of which calls refreshUserInfo. onViewCreated binds the views, fills the
 * header once and builds the pages and tabs. Most navigation clicks also send a btn_clk report
 * whose refer names the target, and onHiddenChanged passes visibility down to the reporting items
 * in the recommended page's list.
 */
package com.pelvitix.radio.user;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.PopupMenu;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.pelvitix.account.data.AccountInfo;
import com.pelvitix.common.base.BaseFragment;
import com.pelvitix.radio.download.DownloadedActivity;
import com.pelvitix.radio.fragments.HistoryActivity;
import com.pelvitix.radio.fragments.SavedActivity;
import com.transsnet.more.radio.R;

import app.user.MeFragmentAdapter;
import app.account.login.AccountHelper;
import app.core.common.event.AvatarChangedEvent;
import lib.app.common.event.UserInfoEvent;
import app.core.common.event.AuthResultEvent;
import base.app.core.report.view.exposure.ReportingView;
import app.report.ReportItem;
import app.common.CommonUtilsKt;
import app.common.EventBus;
import app.common.UriRouter;
import download.util.RadioUtils;


public class MeFragment extends BaseFragment implements View.OnClickListener {


    public AppCompatImageView settingIcon;
    public AppCompatImageView menuIcon;
    public AppCompatImageView avatarView;
    public TextView userNameView;
    public View downloadsView;
    public View savedView;
    public View historyView;

    public TabLayout tabLayout;
    public ViewPager2 viewPager;

    /**
     * Built in onViewCreated as [MySubscriptionFragment, RecommendFragment]; onHiddenChanged reads
     * index 1 as a RecommendFragment, and the tab titles follow the same order.
     */
    public Fragment[] pageFragments;

    /**
     * The same instance as pageFragments[0].
     */
    public MySubscriptionFragment mySubscriptionFragment;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Login results, avatar and profile changes refresh the header on the main thread. These can
        // fire before the view exists, which refreshUserInfo guards against.
        addDisposable(EventBus.InstanceHolder.instance.observe(AuthResultEvent.class).compose(CommonUtilsKt::observeOnMainFlowable)
                .subscribe(event -> refreshUserInfo()));
        addDisposable(EventBus.InstanceHolder.instance.observe(AvatarChangedEvent.class).compose(CommonUtilsKt::observeOnMainFlowable)
                .subscribe(event -> refreshUserInfo()));
        addDisposable(EventBus.InstanceHolder.instance.observe(UserInfoEvent.class).compose(CommonUtilsKt::observeOnMainFlowable)
                .subscribe(event -> refreshUserInfo()));

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_me, container, false);
    }


    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        settingIcon = view.findViewById(R.id.iv_setting);
        menuIcon = view.findViewById(R.id.iv_menu);
        avatarView = view.findViewById(R.id.iv_user_logo);
        userNameView = view.findViewById(R.id.tv_user_name);
        downloadsView = view.findViewById(R.id.view_downloads);
        savedView = view.findViewById(R.id.view_saved);
        historyView = view.findViewById(R.id.view_history);

        tabLayout = view.findViewById(R.id.tab_layout);
        viewPager = view.findViewById(R.id.view_pager2);

        settingIcon.setOnClickListener(this);
        menuIcon.setOnClickListener(this);
        avatarView.setOnClickListener(this);
        userNameView.setOnClickListener(this);
        downloadsView.setOnClickListener(this);
        savedView.setOnClickListener(this);
        historyView.setOnClickListener(this);


        // Fill the header now, because events that arrived before the views existed were ignored
        // by refreshUserInfo's null check.
        refreshUserInfo();

        // New page instances are created each time the view is created.
        pageFragments = new Fragment[]{mySubscriptionFragment = new MySubscriptionFragment(), new RecommendFragment()};

        MeFragmentAdapter adapter = new MeFragmentAdapter(this, this);
        viewPager.setAdapter(adapter);

        new TabLayoutMediator(tabLayout, viewPager, (tab, position) -> {
            // position indexes the title array, so 0 is my subscription and 1 is recommended,
            // matching pageFragments.
            tab.setText(new int[]{R.string.my_subscription, R.string.recommended}[position]);
        }).attach();

    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Only a resumed recommended page is notified. Hiding the Me tab, for example, sends false
        // to each ReportingView child currently in its list.
        RecommendFragment fragment = (RecommendFragment) pageFragments[1];
        if (fragment.isResumed()) {
            boolean visible = !hidden;
            // Tell each reporting child of the list whether it is now visible
            if (fragment.recyclerView != null) {
                for (int i = 0; i < fragment.recyclerView.getChildCount(); i++) {
                    View childAt = fragment.recyclerView.getChildAt(i);
                    if (childAt instanceof ReportingView) {
                        ((ReportingView) childAt).onVisibilityChanged(visible);
                    }
                }
            }
        }
    }

    public final void refreshUserInfo() {
        // Until both views are bound this does nothing; onViewCreated calls it again once they
        // are.
        if(avatarView == null || userNameView == null){
            return;
        }
        AccountInfo info = AccountHelper.getInstance().accountInfo;
        // A non-null accountInfo means logged in: the avatar loads with the default image as both
        // placeholder and error image, and the name comes from getDisplayName. When it is null,
        // the avatar is hidden and reset, and the name slot shows the log-in text, which onClick
        // turns into a login entry point.
        if(info != null) {
            avatarView.setVisibility(View.VISIBLE);
            CommonUtilsKt.loadImageWithPlaceholder(getContext(), info.avatar, avatarView,
                    R.drawable.ic_avatar_default, R.drawable.ic_avatar_default);
            userNameView.setText(AccountHelper.getInstance().getDisplayName());
        }else {
            avatarView.setVisibility(View.GONE);
            avatarView.setImageResource(R.drawable.ic_avatar_default);
            userNameView.setText(R.string.log_in);
        }
    }

    @Override
    public void onClick(View v) {
        // Each navigation case opens its screen and then sends a btn_clk report whose refer names
        // the target.
        switch (v.getId()) {
            case R.id.iv_setting: {
                SettingActivity.start(getContext());
                ReportItem.Builder item = new ReportItem.Builder();
                item.action = "btn_clk";
                item.refer = "setting";
                RadioUtils.reportNewsEvent(item.build());
                break;
            }
            case R.id.iv_menu: {
                Context context = getContext();
                // PopupMenu needs a Context, so a tap on a detached fragment is ignored.
                if (context == null){
                    return;
                }
                PopupMenu popupMenu = new PopupMenu(context, v);
                popupMenu.getMenuInflater().inflate(R.menu.menu_me, popupMenu.getMenu());
                popupMenu.setOnMenuItemClickListener(MeFragment::handleMenuItem);
                popupMenu.show();
                break;
            }
            case R.id.iv_user_logo:
                // The avatar opens profile editing only when logged in; it is hidden otherwise.
                if (AccountHelper.getInstance().accountInfo != null) {
                    UserInfoEditActivity.start(getContext());
                    ReportItem.Builder item = new ReportItem.Builder();
                    item.action = "btn_clk";
                    item.refer = "profile";
                    RadioUtils.reportNewsEvent(item.build());
                }
                break;
            case R.id.tv_user_name:
                // The name works as a log-in button only while logged out; when logged in, the tap
                // does nothing.
                if (AccountHelper.getInstance().accountInfo == null) {
                    AccountHelper.getInstance().startLogin(getActivity(), null, "me");
                }
                break;
            case R.id.view_downloads: {
                DownloadedActivity.start(getContext());
                ReportItem.Builder item = new ReportItem.Builder();
                item.action = "btn_clk";
                item.refer = "downloads";
                RadioUtils.reportNewsEvent(item.build());
                break;
            }
            case R.id.view_saved: {
                SavedActivity.start(getContext());
                ReportItem.Builder item = new ReportItem.Builder();
                item.action = "btn_clk";
                item.refer = "saved";
                RadioUtils.reportNewsEvent(item.build());
                break;
            }
            case R.id.view_history: {
                HistoryActivity.start(getContext());
                ReportItem.Builder item = new ReportItem.Builder();
                item.action = "btn_clk";
                item.refer = "history";
                RadioUtils.reportNewsEvent(item.build());
                break;
            }
            default:
                break;
        }
    }

    /**
     * Static, so it serves as a method reference without the fragment. It returns true for the two
     * handled items and false for any other, which leaves those to default handling.
     */
    public static boolean handleMenuItem(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_copy_right: {
                UriRouter.openUri("soundi://copy_right", null);
                ReportItem.Builder builder = new ReportItem.Builder();
                builder.action = "btn_clk";
                builder.refer = "copyright";
                RadioUtils.reportNewsEvent(builder.build());
                return true;
            }
            case R.id.action_feed_back: {
                UriRouter.openUri("soundi://feed_back", null);
                ReportItem.Builder builder = new ReportItem.Builder();
                builder.action = "btn_clk";
                builder.refer = "feedback";
                RadioUtils.reportNewsEvent(builder.build());
                return true;
            }
        }
        return false;
    }


}
