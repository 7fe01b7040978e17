// Stand-in for the unserved NewbieGuide library: one page on screen. It darkens everything with
// the page's background colour except the highlighted views, shows the page's layout, and is
// dismissed by a click on the background or on one of the page's dismiss views.
package com.app.hubert.guide.core;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.app.hubert.guide.model.GuidePage;
import com.app.hubert.guide.model.HighLight;

class GuideLayout extends FrameLayout {

    private final GuidePage page;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private boolean dismissed;

    GuideLayout(Context context, GuidePage page, final Runnable onDismiss) {
        super(context);
        this.page = page;
        setWillNotDraw(false);
        paint.setColor(page.getBackgroundColor());
        setClickable(true);
        View.OnClickListener dismiss = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!dismissed) {
                    dismissed = true;
                    onDismiss.run();
                }
            }
        };
        setOnClickListener(dismiss);
        if (page.getLayoutResId() != 0) {
            View content = LayoutInflater.from(context).inflate(page.getLayoutResId(), this, false);
            addView(content);
            for (int id : page.getClickToDismissIds()) {
                View view = content.findViewById(id);
                if (view != null) {
                    view.setOnClickListener(dismiss);
                }
            }
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        path.reset();
        path.setFillType(Path.FillType.EVEN_ODD);
        path.addRect(0, 0, getWidth(), getHeight(), Path.Direction.CW);
        int[] own = new int[2];
        getLocationInWindow(own);
        for (HighLight highLight : page.getHighLights()) {
            View view = highLight.getView();
            if (view == null) {
                continue;
            }
            int[] location = new int[2];
            view.getLocationInWindow(location);
            float left = location[0] - own[0] - highLight.getPadding();
            float top = location[1] - own[1] - highLight.getPadding();
            RectF rect = new RectF(left, top,
                    left + view.getWidth() + 2 * highLight.getPadding(),
                    top + view.getHeight() + 2 * highLight.getPadding());
            path.addRoundRect(rect, highLight.getRound(), highLight.getRound(), Path.Direction.CW);
        }
        canvas.drawPath(path, paint);
    }
}
