/*
 * Receives the post link lookup for a RepliesFragment and shows or hides its detailLink view. The
 * view is shown only for a response with bizCode 10000, non-null data and a non-empty link.
 * Clicking it reports a btn_clk event with refer reply_details and opens the link through the
 * UIBusService router. Every other response, and any error, hides the view.
 */
package app.comment;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;

import com.pelvitix.common.data.BaseResponse;
import com.pelvitix.radio.comment.RepliesFragment;
import com.pelvitix.radio.data.PostLinkInfo;
import com.netease.tech.uibus.UIBusService;
import com.netease.tech.uibus.UIRouter;

import app.common.CommonUtilsKt;
import app.report.ReportItem;
import download.util.RadioUtils;

import io.reactivex.disposables.Disposable;
import io.reactivex.Observer;

public class RepliesLinkObserver implements Observer {

    public final RepliesFragment fragment;

    public RepliesLinkObserver(RepliesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSubscribe(Disposable disposable) {

    }

    @Override
    public void onNext(Object object) {
        BaseResponse<PostLinkInfo> response = (BaseResponse<PostLinkInfo>) object;
        Activity activity = fragment.getActivity();
        // Replies that arrive after the activity is gone or finishing are ignored, and detailLink
        // stays as it was.
        if (activity == null || activity.isFinishing()) return;
        if (response == null
                || response.bizCode != 10000
                || response.data == null
                || TextUtils.isEmpty(response.data.link)) {
            fragment.detailLink.setVisibility(View.GONE);
            return;
        }
        fragment.detailLink.setVisibility(View.VISIBLE);
        fragment.detailLink.setOnClickListener(view -> openLink(response, view));
    }

    public void openLink(BaseResponse<PostLinkInfo> response, View v) {
        ReportItem.Builder builder = new ReportItem.Builder();
        builder.action = "btn_clk";
        builder.itemId = fragment.postId;
        builder.actionParam = response.data.link;
        builder.refer = "reply_details";
        RadioUtils.reportNewsEvent(builder.build());

        UIRouter router = CommonUtilsKt.getService(UIBusService.class);
        // If getService returns null, the event has still been reported but no page opens.
        if (router != null) {
            router.openUri(response.data.link, null);
        }
    }

    @Override
    public void onError(Throwable e) {
        fragment.detailLink.setVisibility(View.GONE);
    }

    @Override
    public void onComplete() {

    }
}
