package app.player.ui;

import android.content.Context;
import android.content.Intent;

import com.pelvitix.radio.databinding.ActivityInternetRadioBinding;
import com.pelvitix.radio.fragments.ExploreAllRadioActivity;
import com.pelvitix.radio.fragments.InternetRadioActivity;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;

/**
 * Here, pulling up past the last station opens the full radio list instead of reloading this screen.
 */
public final class InternetRadioRefreshListener implements OnLoadMoreListener {
    public final ActivityInternetRadioBinding binding;
    public final InternetRadioActivity activity;

    @Override
    public final void onLoadMore(RefreshLayout it) {
        Context context = activity;
        // A null activity means nothing is started, but the load-more still finishes.
        if (context != null) {
           Intent intent = new Intent(context, ExploreAllRadioActivity.class);
           context.startActivity(intent);
        }

        SmartRefreshLayout refreshLayout = binding.refreshLayout;
        // Called every time, so the load-more footer never stays in its loading state.
        refreshLayout.finishLoadMore();
    }

    public InternetRadioRefreshListener(ActivityInternetRadioBinding binding, InternetRadioActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }
}
