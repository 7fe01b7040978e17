/*
 * LoadSir callback shown when a comment list is empty. It inflates layout_comment_empty, shows or
 * hides the title block according to showTitle, and loads avatarUrl into the circular avatar view,
 * passing ic_avatar_default for both drawable arguments.
 */
package app.comment;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import app.common.CommonUtilsKt;
import com.pelvitix.radio.widget.CircleImageView;
import com.transsnet.more.radio.R;

import com.kingja.loadsir.callback.Callback;

public class EmptyCommentItem extends Callback {

    /**
     * Held in a field so the avatar view can still be reached after onViewCreate returns.
     */
    public CircleImageView avatarView;

    public String avatarUrl;
    public boolean showTitle;

    public EmptyCommentItem(String avatarUrl, boolean showTitle) {
        this.avatarUrl = avatarUrl;
        this.showTitle = showTitle;
    }

    @Override
    public int onCreateView() {
        return R.layout.layout_comment_empty;
    }

    @Override
    public void onViewCreate(Context context, View rootView) {
        ImageView defaultImageView = rootView.findViewById(R.id.default_img);
        avatarView = rootView.findViewById(R.id.avatar_img);
        View titleView = rootView.findViewById(R.id.title_container);
        if (showTitle) {
            titleView.setVisibility(View.VISIBLE);
        } else {
            titleView.setVisibility(View.GONE);
        }
        // The avatar loads only for an Activity context that is neither finishing nor destroyed.
        // Any other case leaves the view as the layout drew it.
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            if (activity.isFinishing() || activity.isDestroyed()) {
                return;
            }
            CommonUtilsKt.loadImageWithPlaceholder(avatarView.getContext(), avatarUrl, avatarView, R.drawable.ic_avatar_default, R.drawable.ic_avatar_default);
        }
    }

    @Override
    public boolean onReloadEvent(Context context, View rootView) {
        return true;
    }
}
