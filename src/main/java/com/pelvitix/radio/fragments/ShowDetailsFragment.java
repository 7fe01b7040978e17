/*
 * Shows a radio show's description and its social and contact links. createContentView looks up
 * each required view by hand and stores the resulting binding. onActivityCreated then observes the
 * show LiveData of a ShowDetailsViewModel. That model is created lazily through
 * ViewModelStoreProvider(0, this), using the host activity's default factory from
 * ViewModelFactoryProvider. Each emitted show fills the description and link rows, attaches click
 * listeners, hides rows whose text is empty, and posts a load state to the separate
 * ShowDetailsFragmentViewModel. The observer reads the binding, so createContentView must have run
 * before the first emission arrives.
 */
package com.pelvitix.radio.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.Observer;

import com.pelvitix.radio.data.ShowInfoBean;
import com.pelvitix.radio.databinding.FragmentShowDetailBinding;
import com.pelvitix.radio.viewmodels.BaseLoadStateViewModel;
import com.pelvitix.radio.viewmodels.ShowDetailsFragmentViewModel;
import com.pelvitix.radio.viewmodels.ShowDetailsViewModel;
import com.transsnet.more.radio.R;

import app.player.ui.FacebookClickListener;
import app.player.ui.TwitterClickListener;
import app.player.ui.WebsiteClickListener;
import app.player.ui.YoutubeClickListener;
import app.player.ui.InstagramClickListener;
import app.player.ui.MailShareClickListener;

import kotlin.Lazy;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

public final class ShowDetailsFragment extends BaseLoadStateFragment {
    /**
     * Lazily created ShowDetailsFragmentViewModel; the null factory producer leaves
     * createViewModelLazy to use the fragment's default factory. getViewModel hands it to the base
     * class, and the show observer posts load states to it.
     */
    public final Lazy fragmentViewModel;
    /**
     * Resolved only when getValue is first called in onActivityCreated; ViewModelFactoryProvider
     * calls requireActivity, so this must not be read before the fragment is attached.
     */
    public final Lazy showDetailsViewModel = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(ShowDetailsViewModel.class), new ViewModelStoreProvider(0, this), new ViewModelFactoryProvider(this));
    /**
     * Null until createContentView runs; the show observer throws an uninitialized-property
     * exception if it fires while this is still null.
     */
    public FragmentShowDetailBinding binding;

    public ShowDetailsFragment() {
        // Unlike the show model, which passes the fragment itself with a 0, the fragment-scoped
        // model passes this wrapper with a 1 to ViewModelStoreProvider.
        OwnerFragmentProvider ownerProducer = new OwnerFragmentProvider(this);
        this.fragmentViewModel = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(ShowDetailsFragmentViewModel.class), new ViewModelStoreProvider(1, ownerProducer), null);
    }

    @Override
    public View createContentView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        View inflate = layoutInflater.inflate(R.layout.fragment_show_detail, viewGroup, false);
        // missingId is moved to each view's id just before that view is looked up, so a null
        // result leaves it naming the absent view. For example, if desc, email and facebook are
        // found but ins is not, it holds R.id.ins.
        int missingId = R.id.desc;
        TextView desc = inflate.findViewById(R.id.desc);
        if (desc != null) {
            missingId = R.id.email;
            AppCompatTextView email = inflate.findViewById(R.id.email);
            if (email != null) {
                missingId = R.id.facebook;
                AppCompatTextView facebook = inflate.findViewById(R.id.facebook);
                if (facebook != null) {
                    missingId = R.id.ins;
                    AppCompatTextView ins = inflate.findViewById(R.id.ins);
                    if (ins != null) {
                        missingId = R.id.twitter;
                        AppCompatTextView twitter = inflate.findViewById(R.id.twitter);
                        if (twitter != null) {
                            missingId = R.id.website;
                            AppCompatTextView website = inflate.findViewById(R.id.website);
                            if (website != null) {
                                missingId = R.id.youtube;
                                AppCompatTextView youtube = inflate.findViewById(R.id.youtube);
                                if (youtube != null) {
                                    // The layout root must be a NestedScrollView, or this cast
                                    // throws ClassCastException.
                                    FragmentShowDetailBinding fragmentShowDetailBinding = new FragmentShowDetailBinding((NestedScrollView) inflate, desc, email, facebook, ins, twitter, website, youtube);
                                    Intrinsics.checkNotNullExpressionValue(fragmentShowDetailBinding, "FragmentShowDetailBindin…flater, container, false)");
                                    this.binding = fragmentShowDetailBinding;
                                    NestedScrollView nestedScrollView = fragmentShowDetailBinding.root;
                                    Intrinsics.checkNotNullExpressionValue(nestedScrollView, "binding.root");
                                    return nestedScrollView;
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when one of the lookups returned null; getResourceName turns the recorded
        // id into a readable name for the exception message.
        String resourceName = inflate.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Does nothing; content arrives only through the show observer registered in
     * onActivityCreated.
     */
    @Override
    public void loadData() {
    }

    @Override
    public BaseLoadStateViewModel getViewModel() {
        // The first call creates the fragment-scoped model through the lazy; later calls return
        // the same instance.
        return (ShowDetailsFragmentViewModel) this.fragmentViewModel.getValue();
    }

    @Override
    public void onDestroyView() {
        // binding is not cleared here, so it keeps pointing at the old views until
        // createContentView replaces it.
        super.onDestroyView();
    }

    @Override
    public void onViewDestroyed() {
    }

    @Override
    public void onActivityCreated(Bundle bundle) {
        // Because the observer is tied to the view lifecycle, LiveData drops it when the view is
        // destroyed. A later view registers a new observer on its next onActivityCreated.
        super.onActivityCreated(bundle);
        ((ShowDetailsViewModel) this.showDetailsViewModel.getValue()).show.observe(getViewLifecycleOwner(), new Observer() {
            @Override
            public void onChanged(Object value) {
                // The observer expects a non-null show. A null value skips the load-state block,
                // then fails the not-null check on showInfoBean with an exception.
                ShowInfoBean showInfoBean = (ShowInfoBean) value;
                ShowDetailsFragmentViewModel viewModel = (ShowDetailsFragmentViewModel) ShowDetailsFragment.this.fragmentViewModel.getValue();
                // Empty state when the show has no description and no facebook, twitter or website link
                if (showInfoBean != null) {
                    String description = showInfoBean.getDescription();
                    // empty stays true only while each checked field in turn is null or has zero
                    // length. For example, a description of "" with a facebook value of "fb" gives
                    // false, and the twitter and website checks are skipped. YouTube, Instagram
                    // and mail are never considered.
                    boolean empty = description == null || description.length() == 0;
                    if (empty) {
                        ShowInfoBean.SocialMediaBean media = showInfoBean.getSocialMedia();
                        CharSequence facebook = media != null ? media.getFacebook() : null;
                        empty = facebook == null || facebook.length() == 0;
                    }
                    if (empty) {
                        ShowInfoBean.SocialMediaBean media = showInfoBean.getSocialMedia();
                        CharSequence twitter = media != null ? media.getTwitter() : null;
                        empty = twitter == null || twitter.length() == 0;
                    }
                    if (empty) {
                        ShowInfoBean.SocialMediaBean media = showInfoBean.getSocialMedia();
                        CharSequence website = media != null ? media.getWebsite() : null;
                        empty = website == null || website.length() == 0;
                    }
                    // postValue hands the value to the main thread. These are the same 3 and 0
                    // codes that ShowsFragmentViewModel posts for an empty or a non-empty list.
                    viewModel.loadState.postValue(empty ? 3 : 0);
                }
                // The binding is read when the callback runs, not when the observer was
                // registered, so it is whichever binding createContentView stored last.
                final FragmentShowDetailBinding showBinding = ShowDetailsFragment.this.binding;
                if (showBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                TextView textView = showBinding.desc;
                Intrinsics.checkNotNullExpressionValue(textView, "desc");
                Intrinsics.checkNotNullExpressionValue(showInfoBean, "ShowinfoBean");
                textView.setText(showInfoBean.getDescription());
                ShowInfoBean.SocialMediaBean socialMedia = showInfoBean.getSocialMedia();
                // When socialMedia is null, none of the six rows gets new text or a new listener.
                // Each row keeps its earlier text, so the visibility pass below works on that old
                // text.
                if (socialMedia != null) {
                    TextView textView2 = showBinding.facebook;
                    Intrinsics.checkNotNullExpressionValue(textView2, "facebook");
                    textView2.setText(socialMedia.getFacebook());
                    // A listener is attached only for a non-null value, so an empty string still
                    // gets one, though that row is hidden below. A null value leaves any listener
                    // from an earlier show in place.
                    if (socialMedia.getFacebook() != null) {
                        showBinding.facebook.setOnClickListener(new FacebookClickListener(socialMedia, showBinding, ShowDetailsFragment.this, showInfoBean));
                    }
                    TextView textView3 = showBinding.twitter;
                    Intrinsics.checkNotNullExpressionValue(textView3, "twitter");
                    textView3.setText(socialMedia.getTwitter());
                    if (socialMedia.getTwitter() != null) {
                        showBinding.twitter.setOnClickListener(new TwitterClickListener(socialMedia, showBinding, ShowDetailsFragment.this, showInfoBean));
                    }
                    TextView textView4 = showBinding.website;
                    Intrinsics.checkNotNullExpressionValue(textView4, "website");
                    textView4.setText(socialMedia.getWebsite());
                    if (socialMedia.getWebsite() != null) {
                        showBinding.website.setOnClickListener(new WebsiteClickListener(socialMedia, showBinding, ShowDetailsFragment.this, showInfoBean));
                    }
                    TextView textView5 = showBinding.youtube;
                    Intrinsics.checkNotNullExpressionValue(textView5, "youtube");
                    textView5.setText(socialMedia.getYoutube());
                    if (socialMedia.getYoutube() != null) {
                        showBinding.youtube.setOnClickListener(new YoutubeClickListener(socialMedia, showBinding, ShowDetailsFragment.this, showInfoBean));
                    }
                    TextView textView6 = showBinding.ins;
                    Intrinsics.checkNotNullExpressionValue(textView6, "ins");
                    textView6.setText(socialMedia.getInstagram());
                    if (socialMedia.getInstagram() != null) {
                        showBinding.ins.setOnClickListener(new InstagramClickListener(socialMedia, showBinding, ShowDetailsFragment.this, showInfoBean));
                    }
                    TextView textView7 = showBinding.email;
                    Intrinsics.checkNotNullExpressionValue(textView7, "email");
                    textView7.setText(socialMedia.getMail());
                    if (socialMedia.getMail() != null) {
                        showBinding.email.setOnClickListener(new MailShareClickListener(socialMedia, showBinding, ShowDetailsFragment.this, showInfoBean));
                    }
                }
                // Each row's visibility comes from the text the view now shows, not from the bean:
                // null or empty gives GONE, anything else gives VISIBLE. For example, a facebook
                // value of "" hides the row and "x" shows it.
                TextView textView8 = showBinding.facebook;
                Intrinsics.checkNotNullExpressionValue(textView8, "facebook");
                AppCompatTextView appCompatTextView = showBinding.facebook;
                Intrinsics.checkNotNullExpressionValue(appCompatTextView, "facebook");
                CharSequence text = appCompatTextView.getText();
                String facebookText = text != null ? text.toString() : null;
                textView8.setVisibility((facebookText == null || facebookText.length() == 0) ? View.GONE : View.VISIBLE);
                TextView textView9 = showBinding.twitter;
                Intrinsics.checkNotNullExpressionValue(textView9, "twitter");
                AppCompatTextView appCompatTextView2 = showBinding.twitter;
                Intrinsics.checkNotNullExpressionValue(appCompatTextView2, "twitter");
                CharSequence text2 = appCompatTextView2.getText();
                String twitterText = text2 != null ? text2.toString() : null;
                textView9.setVisibility((twitterText == null || twitterText.length() == 0) ? View.GONE : View.VISIBLE);
                TextView textView10 = showBinding.website;
                Intrinsics.checkNotNullExpressionValue(textView10, "website");
                AppCompatTextView appCompatTextView3 = showBinding.website;
                Intrinsics.checkNotNullExpressionValue(appCompatTextView3, "website");
                CharSequence text3 = appCompatTextView3.getText();
                String websiteText = text3 != null ? text3.toString() : null;
                textView10.setVisibility((websiteText == null || websiteText.length() == 0) ? View.GONE : View.VISIBLE);
                TextView textView11 = showBinding.youtube;
                Intrinsics.checkNotNullExpressionValue(textView11, "youtube");
                AppCompatTextView appCompatTextView4 = showBinding.youtube;
                Intrinsics.checkNotNullExpressionValue(appCompatTextView4, "youtube");
                CharSequence text4 = appCompatTextView4.getText();
                String youtubeText = text4 != null ? text4.toString() : null;
                textView11.setVisibility((youtubeText == null || youtubeText.length() == 0) ? View.GONE : View.VISIBLE);
                TextView textView12 = showBinding.ins;
                Intrinsics.checkNotNullExpressionValue(textView12, "ins");
                AppCompatTextView appCompatTextView5 = showBinding.ins;
                Intrinsics.checkNotNullExpressionValue(appCompatTextView5, "ins");
                CharSequence text5 = appCompatTextView5.getText();
                String insText = text5 != null ? text5.toString() : null;
                textView12.setVisibility((insText == null || insText.length() == 0) ? View.GONE : View.VISIBLE);
                // The email row follows the same rule as the others, checked last.
                TextView textView13 = showBinding.email;
                Intrinsics.checkNotNullExpressionValue(textView13, "email");
                AppCompatTextView appCompatTextView6 = showBinding.email;
                Intrinsics.checkNotNullExpressionValue(appCompatTextView6, "email");
                CharSequence text6 = appCompatTextView6.getText();
                String emailText = text6 != null ? text6.toString() : null;
                textView13.setVisibility((emailText == null || emailText.length() == 0) ? View.GONE : View.VISIBLE);
            }
        });
    }
}
