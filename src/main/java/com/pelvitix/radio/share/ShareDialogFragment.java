/*
 * Bottom sheet that offers every activity able to receive a text/plain SEND intent, split into a
 * top list and an "other" list. newInstance stores the arguments. onCreate reads them and fills
 * both lists from the package manager. onCreateView builds the binding, and onActivityCreated then
 * attaches one ShareAdapter per list. Tapping an entry goes through ShareItemClickListener to
 * shareTo, which reports the action, launches the chosen activity with text tailored to it, and
 * sends a local result broadcast. Dismissing finishes a ShareActivity host.
 */
package com.pelvitix.radio.share;

import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;

import download.util.RadioUtils;
import com.pelvitix.radio.App;
import app.report.ReportItem;
import app.resolve.ResolveEntry;
import app.util.DialogHelper;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.pelvitix.radio.databinding.FragmentShareDialogBinding;
import com.transsnet.more.radio.R;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.text.Regex;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class ShareDialogFragment extends BottomSheetDialogFragment {

    public static final Companion companion = new Companion(null);
    /**
     * shareText, referrer, contentId and sourceType are null until onCreate reads them from the
     * arguments.
     */
    public String shareText;
    public String referrer;
    public String contentId;
    public String sourceType;
    public FragmentShareDialogBinding binding;
    /**
     * Both lists are filled in onCreate and handed to the adapters by reference, so they must be
     * complete before onActivityCreated runs.
     */
    public final List<ResolveEntry> topShares = new ArrayList();
    public final List<ResolveEntry> otherShares = new ArrayList();

    public static final ShareDialogFragment newInstance(String contentId,String sourceType,String shareText,String refer) {
        return companion.newInstance(contentId, sourceType, shareText, refer);
    }

    /**
     * The report event is built and sent before the intent, so a share is counted even if the
     * target activity fails to start.
     */
    public final void shareTo(ResolveEntry shareBean) {
        Intrinsics.checkNotNullParameter(shareBean, "shareBean");
        ReportItem.Builder builder = new ReportItem.Builder();
        builder.itemId = contentId;
        builder.sourceType = sourceType;
        builder.action = "share";
        builder.refer = referrer;
        RadioUtils.reportNewsEvent(builder.build());
        Intent intent = new Intent("android.intent.action.SEND");
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Naming the exact package and activity makes the intent explicit, so no system chooser
        // appears.
        intent.setClassName(shareBean.resolveInfo.activityInfo.packageName, shareBean.resolveInfo.activityInfo.name);
        intent.setType("text/plain");
        intent.putExtra("android.intent.extra.SUBJECT", (String) null);
        String packageName = shareBean.resolveInfo.activityInfo.packageName;
        String shareContent = null;
        if (packageName != null) {
            // The hash comparison is a cheap first test; equals confirms the name. A package whose
            // hash matches but whose name differs gets the plain shareText.
            int hashCode = packageName.hashCode();
            if (hashCode != -1547699361) {
                if (hashCode != 10619783) {
                    if (hashCode == 714499313 && packageName.equals("com.facebook.katana")) {
                        String text = shareText;
                        Intrinsics.checkNotNull(text);
                        // For a package with its own tag, one trailing newline is removed, each
                        // "_share_" becomes a per-app tag, and the result goes to
                        // DialogHelper.concat with a "&shareTo=" suffix. Example: "x?s=_share_\n"
                        // becomes "x?s=share_<tag>", then is joined with "&shareTo=<tag>\n".
                        // checkNotNull throws here if shareText is null.
                        shareContent = DialogHelper.concat(StringsKt.replace(new Regex("\\n$").replace(text, ""), "_share_", "share_facebook", false), "&shareTo=facebook\n");
                    } else {
                        shareContent = shareText;
                    }
                } else if (packageName.equals("com.twitter.android")) {
                    String text = shareText;
                    Intrinsics.checkNotNull(text);
                    shareContent = DialogHelper.concat(StringsKt.replace(new Regex("\\n$").replace(text, ""), "_share_", "share_twitter", false), "&shareTo=twitter\n");
                } else {
                    shareContent = shareText;
                }
            } else if (packageName.equals("com.whatsapp")) {
                if (TextUtils.isEmpty(null)) {
                    String text = shareText;
                    Intrinsics.checkNotNull(text);
                    shareContent = DialogHelper.concat(StringsKt.replace(new Regex("\\n$").replace(text, ""), "_share_", "share_whatsapp", false), "&shareTo=whatsapp\n");
                }
            } else {
                shareContent = shareText;
            }
        } else {
            shareContent = shareText;
        }
        // For untagged packages the extra is shareText unchanged, null included.
        intent.putExtra("android.intent.extra.TEXT", shareContent);
        startActivity(intent);
        // Answers a web page's share.share call (ShareJsPlugin waits for this broadcast).
        Intent result = new Intent("com.pelvitix.radio.ACTION_SHARE");
        result.putExtra("result", "success");
        result.putExtra("packagename", packageName);
        LocalBroadcastManager.getInstance(App.instance).sendBroadcast(result);
    }

    @Override
    public void onActivityCreated(Bundle bundle) {
        super.onActivityCreated(bundle);
        // The binding is set in onCreateView. Reaching this point without it throws instead of
        // attaching adapters.
        FragmentShareDialogBinding binding = this.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        RecyclerView topList = binding.topList;
        Intrinsics.checkNotNullExpressionValue(topList, "binding.topList");
        // listType 0 marks the top list and 1 the other list. ShareItemClickListener handles both
        // the same way.
        topList.setAdapter(new ShareAdapter(new ShareItemClickListener(0, this), this.topShares));
        FragmentShareDialogBinding binding2 = this.binding;
        if (binding2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        RecyclerView otherList = binding2.otherList;
        Intrinsics.checkNotNullExpressionValue(otherList, "binding.otherList");
        otherList.setAdapter(new ShareAdapter(new ShareItemClickListener(1, this), this.otherShares));
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Each key is read on its own; missing arguments leave the matching field null.
        Bundle arguments = getArguments();
        this.shareText = arguments != null ? arguments.getString("share_text") : null;
        Bundle arguments2 = getArguments();
        this.referrer = arguments2 != null ? arguments2.getString("key_refer") : null;
        Bundle arguments3 = getArguments();
        this.contentId = arguments3 != null ? arguments3.getString("KEY_id") : null;
        Bundle arguments4 = getArguments();
        this.sourceType = arguments4 != null ? arguments4.getString("KEY_sourceType") : null;
        // Without a context both lists stay empty, and the sheet shows no targets.
        if (getContext() != null) {
            // Clearing first keeps entries from doubling if onCreate runs again on the same
            // instance.
            this.topShares.clear();
            this.otherShares.clear();
            Context context = getContext();
            Intrinsics.checkNotNull(context);
            Intrinsics.checkNotNullExpressionValue(context, "context!!");
            Intent intent = new Intent("android.intent.action.SEND");
            PackageManager packageManager = context.getPackageManager();
            intent.setType("text/plain");
            // MATCH_DEFAULT_ONLY keeps only activities that accept the DEFAULT category, which
            // startActivity needs for implicit intents.
            List<ResolveInfo> queryIntentActivities = packageManager.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
            if (queryIntentActivities != null) {
                // Skip share targets that are not useful for sharing text
                List<ResolveInfo> resolveInfos = new ArrayList<>();
                for (ResolveInfo resolveInfo : queryIntentActivities) {
                    // Two activity class names and one whole package are dropped by exact string
                    // match. Every other result is kept in the package manager's order.
                    boolean shareable = !Intrinsics.areEqual("com.twitter.app.dm.DMActivity", resolveInfo.activityInfo.name) && !Intrinsics.areEqual("com.tencent.mm.ui.tools.AddFavoriteUI", resolveInfo.activityInfo.name) && !Intrinsics.areEqual("com.google.android.apps.maps", resolveInfo.activityInfo.packageName);
                    if (shareable) {
                        resolveInfos.add(resolveInfo);
                    }

                }
                // Three package names go to topShares, each resolved through the same
                // hash-then-equals test used in shareTo. A null package name, or a hash match with
                // a different name, falls through to otherShares.
                for (ResolveInfo info : resolveInfos) {
                    ResolveEntry entry;
                    String packageName = info.activityInfo.packageName;
                    if (packageName != null) {
                        int hashCode = packageName.hashCode();
                        if (hashCode != -1547699361) {
                            if (hashCode != 10619783) {
                                if (hashCode == 714499313 && packageName.equals("com.facebook.katana")) {
                                    entry = new ResolveEntry(info);
                                    ActivityInfo activityInfo = info.activityInfo;
                                    Application app = App.instance;
                                    Intrinsics.checkNotNullExpressionValue(app, "App.instance");
                                    entry.label = activityInfo.loadLabel(app.getPackageManager()).toString();
                                    ActivityInfo activityInfo2 = info.activityInfo;
                                    Application app2 = App.instance;
                                    Intrinsics.checkNotNullExpressionValue(app2, "App.instance");
                                    entry.icon = activityInfo2.loadIcon(app2.getPackageManager());
                                    topShares.add(entry);
                                    continue;
                                }
                            } else if (packageName.equals("com.twitter.android")) {
                                entry = new ResolveEntry(info);
                                // This entry's label comes from the app's own string resource; all
                                // other entries use the activity's loaded label.
                                entry.label = App.instance.getString(R.string.twitter);
                                ActivityInfo activityInfo3 = info.activityInfo;
                                Application app3 = App.instance;
                                Intrinsics.checkNotNullExpressionValue(app3, "App.instance");
                                entry.icon = activityInfo3.loadIcon(app3.getPackageManager());
                                topShares.add(entry);
                                continue;
                            }
                        } else if (packageName.equals("com.whatsapp")) {
                            entry = new ResolveEntry(info);
                            ActivityInfo activityInfo4 = info.activityInfo;
                            Application app4 = App.instance;
                            Intrinsics.checkNotNullExpressionValue(app4, "App.instance");
                            entry.label = activityInfo4.loadLabel(app4.getPackageManager()).toString();
                            ActivityInfo activityInfo5 = info.activityInfo;
                            Application app5 = App.instance;
                            Intrinsics.checkNotNullExpressionValue(app5, "App.instance");
                            entry.icon = activityInfo5.loadIcon(app5.getPackageManager());
                            topShares.add(entry);
                            continue;
                        }
                    }
                    // The shared fallback for every package not claimed above; labels and icons
                    // are loaded from the application's package manager.
                    entry = new ResolveEntry(info);
                    ActivityInfo activityInfo = info.activityInfo;
                    Application app = App.instance;
                    Intrinsics.checkNotNullExpressionValue(app, "App.instance");
                    entry.label = activityInfo.loadLabel(app.getPackageManager()).toString();
                    ActivityInfo activityInfo2 = info.activityInfo;
                    Application app2 = App.instance;
                    Intrinsics.checkNotNullExpressionValue(app2, "App.instance");
                    entry.icon = activityInfo2.loadIcon(app2.getPackageManager());
                    otherShares.add(entry);
                }
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        // attachToRoot is false because the dialog fragment attaches the returned view itself.
        View inflate = layoutInflater.inflate(R.layout.fragment_share_dialog, viewGroup, false);
        // viewId tracks the lookup in progress so the exception names the missing view.
        int viewId = R.id.other_list;
        RecyclerView otherList = inflate.findViewById(R.id.other_list);
        if (otherList != null) {
            viewId = R.id.top_list;
            RecyclerView topList = inflate.findViewById(R.id.top_list);
            if (topList != null) {
                // The layout root must be a ConstraintLayout, or this cast throws
                // ClassCastException.
                FragmentShareDialogBinding binding = new FragmentShareDialogBinding((ConstraintLayout) inflate, otherList, topList);
                Intrinsics.checkNotNullExpressionValue(binding, "FragmentShareDialogBindi…flater, container, false)");
                // Stored for onActivityCreated, which reads the two RecyclerViews from it.
                this.binding = binding;
                return binding.getRoot();
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(viewId)));
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        Intrinsics.checkNotNullParameter(dialogInterface, "dialog");
        super.onDismiss(dialogInterface);
        try {
            // Only a ShareActivity host is finished, since that activity exists just to show this
            // sheet. Other hosts stay open, and any exception while finishing is swallowed.
            if (getActivity() instanceof ShareActivity) {
                FragmentActivity activity = getActivity();
                if (activity != null) {
                    ((ShareActivity) activity).finish();
                }
            }
        } catch (Exception exception) {
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
        }

        /**
         * shareText and refer must be non-null or checkNotNullParameter throws. contentId and
         * sourceType may be null and are stored as given.
         */
        public final ShareDialogFragment newInstance(String contentId,String sourceType,String shareText,String refer) {
            Intrinsics.checkNotNullParameter(shareText, "shareText");
            Intrinsics.checkNotNullParameter(refer, "refer");
            ShareDialogFragment shareDialogFragment = new ShareDialogFragment();
            // These keys must match the ones onCreate reads back.
            Bundle bundle = DialogHelper.bundleOf("share_text", shareText, "key_refer", refer);
            bundle.putString("KEY_id",contentId);
            bundle.putString("KEY_sourceType",sourceType);
            shareDialogFragment.setArguments(bundle);
            return shareDialogFragment;
        }
    }
}
