/*
 * Runs the episode player page: a collapsing header with cover, titles, transport controls and a
 * time bar, a related-shows list, a comment preview and an optional ad. The static launchers start
 * it with an Intent holding either a parcelled episode (with an optional queue) or only an episode
 * id, and add a reorder flag so a running instance gets onNewIntent instead. onCreate binds every
 * view by id, stores the binding, subscribes to event-bus events and calls handleIntent, which
 * onNewIntent calls again. handleIntent ties LiveData from the shared PlayingStateViewModel and
 * the activity's EpisodePlayingViewModel to the views, starts playback or loading, and puts a new
 * CommentGroupFragment in place. Any code that reads binding before onCreate has set it throws
 * UninitializedPropertyAccessException.
 */
package com.pelvitix.radio.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.media.session.PlaybackStateCompat;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.math.MathUtils;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelKt;
import androidx.lifecycle.ViewModelLazy;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;
import androidx.recyclerview.widget.RecyclerView;

import com.example.android.uamp.media.weight.DefaultTimeBar;
import com.google.android.material.appbar.AppBarLayout;
import com.pelvitix.common.base.BaseActivity;
import com.pelvitix.radio.comment.CommentGroupFragment;
import com.pelvitix.radio.comment.adapter.CommentAdapter;
import com.pelvitix.radio.data.Ads;
import com.pelvitix.radio.data.Audio;
import com.pelvitix.radio.data.AudioCommon;
import com.pelvitix.radio.data.Comment;
import com.pelvitix.radio.data.EpisodesBean;
import com.pelvitix.radio.data.ShowInfoBean;
import com.pelvitix.radio.databinding.ActivityEpisodePlayingBinding;
import com.pelvitix.radio.databinding.ContentShowDetailBinding;
import com.pelvitix.radio.databinding.LayoutHeaderBinding;
import com.pelvitix.radio.databinding.OperateAdBinding;
import com.pelvitix.radio.databinding.ShowDetailHeaderBinding;
import com.pelvitix.radio.share.ShareDialogFragment;
import com.pelvitix.radio.viewmodels.EpisodePlayingViewModel;
import com.pelvitix.radio.viewmodels.PlayingStateViewModel;
import com.pelvitix.radio.widget.CircleImageView;
import com.pelvitix.radio.widget.ColorBackgroundView;
import com.transsnet.more.radio.R;

import app.account.login.AccountHelper;
import app.core.common.event.MessageEvent;
import app.report.ReportItem;
import app.common.CommonUtilsKt;
import app.common.EventBus;
import app.ids.ResourceIds;
import ad.AdManager;
import app.common.ClickGuard;
import app.favorites.EpisodeInfoCoroutine;
import app.favorites.FavoritesRepository;
import app.player.ui.AdLinkClickListener;
import app.player.ui.AudioMappers;
import app.player.ui.EpisodeChangedObserver;
import app.player.ui.NowPlayingMetadata;
import app.player.ui.OperateAdCloseListener;
import comment.event.CommentDeletedEvent;
import app.city.AppUtils;
import download.util.RadioUtils;
import com.google.android.exoplayer2.ui.TimeBar;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.Lazy;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import io.reactivex.functions.Consumer;

import unnamed.EpisodeCommentClickListener;

/**
 * Each instance owns its view binding and comment fragment; its listeners and observers reach them
 * through the static accessors below.
 */
public final class EpisodePlayingActivity extends BaseActivity {
   /**
    * Singleton holder for startEpisodePlaying, which behaves the same as the static launch method.
    */
   public static final Companion Companion = new Companion(null);
   /**
    * Set once in onCreate, after all required views are found and before setContentView; until
    * then every accessor that reads it throws.
    */
   public ActivityEpisodePlayingBinding binding;
   /**
    * Replaced with a new fragment on each handleIntent call; the comments observer pushes the
    * trimmed list into whichever instance is current.
    */
   public CommentGroupFragment commentGroupFragment;
   /**
    * Page identifier passed to FavoritesRepository.saveFavorite and to the share dialog, so both
    * report this screen as their origin.
    */
   public final String pageTag = "ep_play";
   /**
    * Obtained through CommonUtilsKt.activityPlayingStateViewModel and resolved on the first
    * getPlayingViewModel call; holds queue, playback state and the media connection.
    */
   public final Lazy playingViewModelLazy = CommonUtilsKt.activityPlayingStateViewModel(this);
   /**
    * Holds episode data, subscription flag, recommendations, comment count and comments, scoped to
    * this activity's ViewModelStore.
    */
   public final Lazy episodeViewModelLazy;
   /**
    * Related-shows adapter tagged "show_related"; tapping an entry opens ShowDetailsActivity with
    * that entry's id.
    */
   public final AudioAdapter relatedAdapter;

   /**
    * Builds both lazies without touching the store; the two functions run only on the first value
    * read, so the store and factory are taken from the activity after it is attached rather than
    * during construction.
    */
   public EpisodePlayingActivity() {
      this.episodeViewModelLazy = new ViewModelLazy<EpisodePlayingViewModel>(Reflection.getOrCreateKotlinClass(EpisodePlayingViewModel.class), new Function0<ViewModelStore>() {
         @Override
         public ViewModelStore invoke() {
            return EpisodePlayingActivity.this.getViewModelStore();
         }
      }, new Function0<ViewModelProvider.Factory>() {
         @Override
         public ViewModelProvider.Factory invoke() {
            return EpisodePlayingActivity.this.getDefaultViewModelProviderFactory();
         }
      });
      this.relatedAdapter = new AudioAdapter("show_related", new Function1<Audio, Unit>() {
         @Override
         public Unit invoke(Audio audio) {
            // The tapped Audio's id is passed as the id ShowDetailsActivity is launched with.
            ShowDetailsActivity.Companion.launch(EpisodePlayingActivity.this, audio.id);
            return Unit.INSTANCE;
         }
      });
   }

   /**
    * Static accessor used by the anonymous listeners; it returns the binding or throws
    * UninitializedPropertyAccessException naming "binding", and the throw null after it is never
    * reached.
    */
   public static final ActivityEpisodePlayingBinding getBinding(EpisodePlayingActivity activity) {
      ActivityEpisodePlayingBinding current = activity.binding;
      if (current != null) {
         return current;
      } else {
         Intrinsics.throwUninitializedPropertyAccessException("binding");
         throw null;
      }
   }

   /**
    * Static bridges so inner classes can read the lazily created view models; each call resolves
    * the lazy on first use.
    */
   public static final PlayingStateViewModel playingViewModelOf(EpisodePlayingActivity activity) {
      return activity.getPlayingViewModel();
   }

   public static final EpisodePlayingViewModel episodeViewModelOf(EpisodePlayingActivity activity) {
      return activity.getEpisodeViewModel();
   }

   /**
    * Sends a seek in the player's position units through the media controller held by the playing
    * view model; the time bar's scrub-stop handler is the caller.
    */
   public static final void seekTo(EpisodePlayingActivity activity, long position) {
      activity.getPlayingViewModel().connection.getTransportControls().seekTo(position);
   }

   /**
    * Fills the header from one episode. A null episode passes null for the cover URL, title and
    * background URL and hides the show subtitle; the subtitle is shown only when the episode has
    * show info. Throws if binding is not set.
    */
   public static final void bindEpisode(EpisodePlayingActivity activity, EpisodesBean episode) {
      ActivityEpisodePlayingBinding current = activity.binding;
      if (current != null) {
         ShowDetailHeaderBinding header = current.header;
         AppCompatImageView cover = header.cover;
         String coverUrl;
         if (episode != null) {
            coverUrl = episode.getCover();
         } else {
            coverUrl = null;
         }

         CommonUtilsKt.loadImageOrPlaceholder(cover, coverUrl);
         TextView title = header.title;
         String name;
         if (episode != null) {
            name = episode.getName();
         } else {
            name = null;
         }

         title.setText(name);
         // setVisibility(0) is View.VISIBLE and 8 is View.GONE, the values used for visibility
         // throughout this file.
         if ((episode != null ? episode.getShowInfo() : null) != null) {
            TextView subTitle = header.subTitle;
            ShowInfoBean showInfo = episode.getShowInfo();
            String showName;
            if (showInfo != null) {
               showName = showInfo.getName();
            } else {
               showName = null;
            }

            subTitle.setText(showName);
            subTitle.setVisibility(0);
         } else {
            TextView subTitle = header.subTitle;
            subTitle.setVisibility(8);
         }

         // The blurred-style background view is loaded from the same cover URL as the cover image.
         ColorBackgroundView background = header.background;
         String backgroundUrl;
         if (episode != null) {
            backgroundUrl = episode.getCover();
         } else {
            backgroundUrl = null;
         }

         background.loadImage(backgroundUrl);
         // The comment icon and the empty-comment area get the same listener class, built with 0
         // and 1 respectively plus this activity and the episode, so both see the episode bound
         // here.
         header.comment.setOnClickListener(new EpisodeCommentClickListener(0, activity, episode));
         header.viewEmpty.setOnClickListener(new EpisodeCommentClickListener(1, activity, episode));
      } else {
         Intrinsics.throwUninitializedPropertyAccessException("binding");
         throw null;
      }
   }

   /**
    * Does nothing when context or episode is null. A report event is sent only when source is
    * non-null, with the episode id as item and source as refer. The list is copied into an
    * ArrayList because putParcelableArrayListExtra needs one; for example launch(ctx, ep, null,
    * null) starts the page with only the "episode" extra and sends no report.
    */
   public static final void launch(Context context, EpisodesBean episode, List<? extends EpisodesBean> episodeList, String source) {
      if (context != null && episode != null) {
         if (source != null) {
            ReportItem.Builder builder = new ReportItem.Builder();
            builder.itemId = episode.getId();
            builder.sourceType = "5";
            builder.action = "10";
            builder.refer = source;
            RadioUtils.reportNewsEvent(builder.build());
         }

         Intent intent = new Intent(context, EpisodePlayingActivity.class);
         intent.putExtra("episode", episode);
         if (episodeList != null) {
            intent.putParcelableArrayListExtra("episode_list", new ArrayList<>(episodeList));
         }

         // 131072 is Intent.FLAG_ACTIVITY_REORDER_TO_FRONT: an instance already in the task is
         // brought forward and receives onNewIntent instead of a second page being stacked.
         intent.addFlags(131072);
         context.startActivity(intent);
      }
   }

   /**
    * Starts the page with only an id extra, leaving handleIntent to load the episode through the
    * view model. Null context or id makes it a no-op; otherwise a report is always sent.
    */
   public static final void launchById(Context context, String episodeId, Bundle extras) {
      if (context != null && episodeId != null) {
         String source = null;
         // Refer is "share" only when extras exist and from_share is true; with null extras the
         // comparison is null against TRUE, so refer falls back to "push_ep".
         if (Intrinsics.areEqual(extras != null ? Boolean.valueOf(extras.getBoolean("from_share")) : null, Boolean.TRUE)) {
            source = "share";
         }

         ReportItem.Builder builder = new ReportItem.Builder();
         builder.itemId = episodeId;
         builder.sourceType = "5";
         builder.action = "10";
         builder.refer = source == null ? "push_ep" : source;
         RadioUtils.reportNewsEvent(builder.build());
         Intent intent = new Intent(context, EpisodePlayingActivity.class);
         intent.putExtra("id", episodeId);
         // 268435456 is Intent.FLAG_ACTIVITY_NEW_TASK, which Android requires when an activity is
         // started from a non-Activity context such as a service or the application.
         if (!(context instanceof Activity)) {
            intent.addFlags(268435456);
         }

         intent.addFlags(131072);
         context.startActivity(intent);
      }
   }

   /**
    * Starts the page from Audio items with no report event. The clicked item and the filtered list
    * are each turned into AudioCommon with argument 2 and then into EpisodesBean, so handleIntent
    * sees the same parcel types as launch provides.
    */
   public static final void launchFromAudio(Context context, Audio audio, List<? extends Audio> audioList) {
      Intent intent = new Intent(context, EpisodePlayingActivity.class);
      intent.putExtra("episode", AudioMappers.toEpisodesBean(AudioMappers.toAudioCommon(audio, 2)));
      if (audioList != null) {
         // only entries of type 2 are played as episodes
         ArrayList episodeAudios = new ArrayList<>();
         for (Audio item : audioList) {
            if (item.type == 2) {
               episodeAudios.add(item);
            }
         }

         // collectionSizeOrDefault gives the filtered list's size as the initial capacity, so the
         // mapped list holds exactly one EpisodesBean per kept Audio.
         ArrayList episodes = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(episodeAudios, 10));
         for (Audio item : (ArrayList<Audio>) episodeAudios) {
            episodes.add(AudioMappers.toEpisodesBean(AudioMappers.toAudioCommon(item, 2)));
         }

         intent.putParcelableArrayListExtra("episode_list", new ArrayList(episodes));
      }

      intent.addFlags(131072);
      context.startActivity(intent);
   }

   /**
    * Casts the lazy's value; the first call creates or fetches the view model.
    */
   public final PlayingStateViewModel getPlayingViewModel() {
      return (PlayingStateViewModel) this.playingViewModelLazy.getValue();
   }

   /**
    * Same for the episode view model, created on first access in this activity's store.
    */
   public final EpisodePlayingViewModel getEpisodeViewModel() {
      return (EpisodePlayingViewModel) this.episodeViewModelLazy.getValue();
   }

   @Override
   public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      View root = this.getLayoutInflater().inflate(R.layout.activity_episode_playing, null, false);
      int missingId = R.id.app_bar;
      AppBarLayout appBar = (AppBarLayout) root.findViewById(missingId);
      if (appBar != null) {
         missingId = R.id.comment_container;
         View commentContainerView = root.findViewById(missingId);
         if (commentContainerView != null) {
            FrameLayout commentFrame = (FrameLayout) commentContainerView;
            // The same FrameLayout serves as both the root and the content of this binding, so the
            // comment fragment is placed directly into comment_container.
            ContentShowDetailBinding commentContainer = new ContentShowDetailBinding(commentFrame, commentFrame);
            missingId = R.id.header;
            View headerView = root.findViewById(missingId);
            if (headerView != null) {
               int missingHeaderId = R.id.add_comment;
               TextView addComment = (TextView) headerView.findViewById(missingHeaderId);
               if (addComment != null) {
                  missingHeaderId = R.id.avatar_img;
                  CircleImageView avatarImg = (CircleImageView) headerView.findViewById(missingHeaderId);
                  if (avatarImg != null) {
                     missingHeaderId = R.id.background;
                     ColorBackgroundView background = (ColorBackgroundView) headerView.findViewById(missingHeaderId);
                     if (background != null) {
                        missingHeaderId = R.id.comment;
                        AppCompatImageView comment = (AppCompatImageView) headerView.findViewById(missingHeaderId);
                        if (comment != null) {
                           missingHeaderId = R.id.comment_title;
                           TextView commentTitle = (TextView) headerView.findViewById(missingHeaderId);
                           if (commentTitle != null) {
                              missingHeaderId = R.id.cover;
                              AppCompatImageView cover = (AppCompatImageView) headerView.findViewById(missingHeaderId);
                              if (cover != null) {
                                 missingHeaderId = R.id.duration;
                                 TextView duration = (TextView) headerView.findViewById(missingHeaderId);
                                 if (duration != null) {
                                    missingHeaderId = R.id.fastForward;
                                    ImageView fastForward = (ImageView) headerView.findViewById(missingHeaderId);
                                    if (fastForward != null) {
                                       missingHeaderId = R.id.operate_ad;
                                       View operateAdView = headerView.findViewById(missingHeaderId);
                                       if (operateAdView != null) {
                                          // The ad block and, below, the title bar are sub-layouts
                                          // bound with their own bind methods, which perform their
                                          // own view lookups.
                                          OperateAdBinding operateAd = OperateAdBinding.bind(operateAdView);
                                          missingHeaderId = R.id.palyList;
                                          AppCompatImageView palyList = (AppCompatImageView) headerView.findViewById(missingHeaderId);
                                          if (palyList != null) {
                                             missingHeaderId = R.id.play;
                                             ImageView play = (ImageView) headerView.findViewById(missingHeaderId);
                                             if (play != null) {
                                                missingHeaderId = R.id.position;
                                                TextView position = (TextView) headerView.findViewById(missingHeaderId);
                                                if (position != null) {
                                                   missingHeaderId = R.id.progress;
                                                   ProgressBar progress = (ProgressBar) headerView.findViewById(missingHeaderId);
                                                   if (progress != null) {
                                                      missingHeaderId = R.id.recommend;
                                                      TextView recommend = (TextView) headerView.findViewById(missingHeaderId);
                                                      if (recommend != null) {
                                                         missingHeaderId = R.id.recommendRecyclerView;
                                                         RecyclerView recommendRecyclerView = (RecyclerView) headerView.findViewById(missingHeaderId);
                                                         if (recommendRecyclerView != null) {
                                                            missingHeaderId = R.id.rewind;
                                                            ImageView rewind = (ImageView) headerView.findViewById(missingHeaderId);
                                                            if (rewind != null) {
                                                               missingHeaderId = R.id.subTitle;
                                                               AppCompatTextView subTitle = (AppCompatTextView) headerView.findViewById(missingHeaderId);
                                                               if (subTitle != null) {
                                                                  missingHeaderId = R.id.timeBar;
                                                                  DefaultTimeBar timeBar = (DefaultTimeBar) headerView.findViewById(missingHeaderId);
                                                                  if (timeBar != null) {
                                                                     missingHeaderId = R.id.title;
                                                                     TextView title = (TextView) headerView.findViewById(missingHeaderId);
                                                                     if (title != null) {
                                                                        missingHeaderId = R.id.view_empty;
                                                                        RelativeLayout viewEmpty = (RelativeLayout) headerView.findViewById(missingHeaderId);
                                                                        if (viewEmpty != null) {
                                                                           // The header binding is built only once all twenty
                                                                           // header views have been found.
                                                                           ShowDetailHeaderBinding header = new ShowDetailHeaderBinding((LinearLayout) headerView, addComment, avatarImg, background, comment, commentTitle, cover, duration, fastForward, operateAd, palyList, play, position, progress, recommend, recommendRecyclerView, rewind, subTitle, timeBar, title, viewEmpty);
                                                                           missingId = R.id.status_bar_holder;
                                                                           View statusBarHolder = root.findViewById(missingId);
                                                                           if (statusBarHolder != null) {
                                                                              missingId = R.id.titleBar;
                                                                              View titleBarView = root.findViewById(missingId);
                                                                              if (titleBarView != null) {
                                                                                 LayoutHeaderBinding titleBar = LayoutHeaderBinding.bind(titleBarView);
                                                                                 missingId = R.id.title_bar_container;
                                                                                 LinearLayout titleBarContainer = (LinearLayout) root.findViewById(missingId);
                                                                                 if (titleBarContainer != null) {
                                                                                    // The binding is stored before setContentView and
                                                                                    // before any listener or observer that reads it is
                                                                                    // registered.
                                                                                    ActivityEpisodePlayingBinding inflated = new ActivityEpisodePlayingBinding((CoordinatorLayout) root, appBar, commentContainer, header, statusBarHolder, titleBar, titleBarContainer);
                                                                                    this.binding = inflated;
                                                                                    this.setContentView(inflated.rootView);
                                                                                    // 3 is AudioManager.STREAM_MUSIC, so the hardware
                                                                                    // volume keys change media volume on this page.
                                                                                    this.setVolumeControlStream(3);
                                                                                    ActivityEpisodePlayingBinding current = this.binding;
                                                                                    if (current == null) {
                                                                                       Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                                                       throw null;
                                                                                    }

                                                                                    // The status bar holder view is passed in so the
                                                                                    // translucent status bar has a spacer under it.
                                                                                    AppUtils.setStatusBarTranslucent(this, 75, current.statusBarHolder);
                                                                                    // any other player page event closes this screen
                                                                                    io.reactivex.disposables.Disposable pageEventDisposable = EventBus.InstanceHolder.instance.observe(MessageEvent.class).subscribe(new Consumer() {
                                                                                       @Override
                                                                                       public void accept(Object event) {
                                                                                          if (((MessageEvent) event).type != 2) {
                                                                                             EpisodePlayingActivity.this.finish();
                                                                                          }
                                                                                       }
                                                                                    });
                                                                                    // Kept in the base activity's disposables alongside
                                                                                    // the comment-deletion subscription registered
                                                                                    // below.
                                                                                    this.disposables.add(pageEventDisposable);
                                                                                    EventBus eventBus = EventBus.InstanceHolder.instance;
                                                                                    // Posted after the subscription above exists; that
                                                                                    // subscriber ignores type 2, so this post does not
                                                                                    // finish the page that sent it.
                                                                                    MessageEvent pageEvent = new MessageEvent(2);
                                                                                    eventBus.bus.onNext(pageEvent);
                                                                                    // Runs only after binding is set, because
                                                                                    // handleIntent reads it throughout.
                                                                                    this.handleIntent(this.getIntent());
                                                                                    // When any comment is deleted, comments for the
                                                                                    // current episode's topic are reloaded with the flag
                                                                                    // true, while the first load in handleIntent passes
                                                                                    // false; a null episode passes a null topic id.
                                                                                    io.reactivex.disposables.Disposable commentDeletedDisposable = EventBus.InstanceHolder.instance.observe(CommentDeletedEvent.class).subscribe(new Consumer() {
                                                                                       @Override
                                                                                       public void accept(Object event) {
                                                                                          EpisodePlayingViewModel model = EpisodePlayingActivity.episodeViewModelOf(EpisodePlayingActivity.this);
                                                                                          EpisodesBean value = EpisodePlayingActivity.this.getEpisodeViewModel().episodeData.getValue();
                                                                                          model.loadComments(value != null ? value.getTopicId() : null, true);
                                                                                       }
                                                                                    });
                                                                                    this.disposables.add(commentDeletedDisposable);
                                                                                    // Returns here on success so control never reaches
                                                                                    // the exceptions for missing views below.
                                                                                    return;
                                                                                 }
                                                                              }
                                                                           }

                                                                           // Reached when status_bar_holder, titleBar or
                                                                           // title_bar_container is missing; missingId still
                                                                           // holds the id of that lookup.
                                                                           throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(missingId)));
                                                                        }
                                                                     }
                                                                  }
                                                               }
                                                            }
                                                         }
                                                      }
                                                   }
                                                }
                                             }
                                          }
                                       }
                                    }
                                 }
                              }
                           }
                        }
                     }
                  }
               }

               // Reached when one of the header's child views is missing; its name is taken from
               // the header view's resources.
               String resourceName = headerView.getResources().getResourceName(missingHeaderId);
               throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
            }
         }
      }

      // Reached when app_bar, comment_container or the header itself is missing.
      String resourceName = root.getResources().getResourceName(missingId);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
   }

   /**
    * A reordered launch lands here with the new episode. It becomes the activity's intent, so a
    * recreated page shows it too. The app bar is expanded so the header for the new episode is
    * visible, and then the whole intent is handled again.
    */
   @Override
   public void onNewIntent(Intent intent) {
      super.onNewIntent(intent);
      setIntent(intent);
      ActivityEpisodePlayingBinding current = this.binding;
      if (current != null) {
         current.appBar.setExpanded(true);
         this.handleIntent(intent);
      } else {
         Intrinsics.throwUninitializedPropertyAccessException("binding");
         throw null;
      }
   }

   /**
    * Reads three extras: a parcelled episode, an optional episode list and an id. A parcelled
    * episode takes precedence over the id when both are present. Current playback is kept only
    * when it passes both checks below. The method then wires observers and listeners, loads the
    * avatar and ad, starts playback or loading, and installs a fresh comment fragment.
    */
   public final void handleIntent(Intent intent) {
      System.currentTimeMillis();
      EpisodesBean episode;
      if (intent != null) {
         episode = (EpisodesBean) intent.getParcelableExtra("episode");
      } else {
         episode = null;
      }

      ArrayList episodeList = intent != null ? intent.getParcelableArrayListExtra("episode_list") : null;
      String episodeId;
      if (intent != null) {
         episodeId = intent.getStringExtra("id");
      } else {
         episodeId = null;
      }

      // Playback is cleared when the player's source type is neither 2 nor -1, before the queue is
      // even searched.
      if (this.getPlayingViewModel().sourceType != 2 && this.getPlayingViewModel().sourceType != -1) {
         this.getPlayingViewModel().clearPlayback();
      }

      // look for the requested episode in the current play queue
      Iterator<AudioCommon> iterator = this.getPlayingViewModel().queue.iterator();
      Object queued;
      do {
         if (!iterator.hasNext()) {
            queued = null;
            break;
         }

         queued = iterator.next();
      } while (!Intrinsics.areEqual(((AudioCommon) queued).getId(),
              episodeId != null ? episodeId : episode != null ? episode.getId() : null));

      if (queued == null) {
         this.getPlayingViewModel().clearPlayback();
      }

      PlayingStateViewModel playingModel = this.getPlayingViewModel();
      // On each metadata change: the spinner shows while buffering. The duration text is real only
      // when the playback state is 6, 3 or 2 (buffering, playing or paused in PlaybackStateCompat)
      // and "--:--" otherwise. Seeking controls follow isSeekable, and rewind and fast-forward are
      // dimmed to half alpha when seeking is off.
      playingModel.nowPlayingInfo.observe(this, new Observer() {
         @Override
         public void onChanged(Object value) {
            NowPlayingMetadata mediaItem = (NowPlayingMetadata) value;
            EpisodePlayingActivity activity = EpisodePlayingActivity.this;
            ActivityEpisodePlayingBinding current = activity.binding;
            if (current == null) {
               Intrinsics.throwUninitializedPropertyAccessException("binding");
               throw null;
            }

            ShowDetailHeaderBinding header = current.header;
            if (mediaItem.isBuffering) {
               ProgressBar progress = header.progress;
               progress.setVisibility(0);
            } else {
               ProgressBar progress = header.progress;
               progress.setVisibility(8);
            }

            // The state comes from the view model's current playbackState field, not from the
            // emitted metadata, so it reflects the latest known state when this value arrives.
            PlaybackStateCompat playbackState = activity.getPlayingViewModel().playbackState;
            boolean active = playbackState.getState() == 6 || playbackState.getState() == 3 || playbackState.getState() == 2;
            if (active) {
               TextView duration = header.duration;
               duration.setText(CommonUtilsKt.formatDuration(Long.valueOf(mediaItem.duration)));
            } else {
               TextView duration = header.duration;
               duration.setText("--:--");
            }

            DefaultTimeBar timeBar = header.timeBar;
            timeBar.setEnabled(mediaItem.isSeekable);
            CommonUtilsKt.formatDuration(mediaItem.duration);
            // The time bar always gets the duration, even when the text shows "--:--", so its
            // scale is ready once playback starts.
            header.timeBar.setDuration(mediaItem.duration);
            ImageView rewind = header.rewind;
            rewind.setEnabled(mediaItem.isSeekable);
            rewind.setAlpha(mediaItem.isSeekable ? 1.0F : 0.5F);
            ImageView fastForward = header.fastForward;
            fastForward.setEnabled(mediaItem.isSeekable);
            fastForward.setAlpha(mediaItem.isSeekable ? 1.0F : 0.5F);
         }
      });
      // Shows the pause icon while playing and the play icon otherwise.
      playingModel.playingFlag.observe(this, new Observer() {
         @Override
         public void onChanged(Object value) {
            Boolean isPlaying = (Boolean) value;
            ImageView play = EpisodePlayingActivity.getBinding(EpisodePlayingActivity.this).header.play;
            play.setImageResource(isPlaying.booleanValue() ? R.drawable.ic_pause_white_56dp : R.drawable.ic_play_white_56dp);
         }
      });
      // The pair holds the position first and the buffered position second. The update is skipped
      // while the user drags the time bar, so incoming progress does not move the thumb or the
      // text away from the drag.
      playingModel.progressPair.observe(this, new Observer() {
         @Override
         public void onChanged(Object value) {
            kotlin.Pair progress = (kotlin.Pair) value;
            DefaultTimeBar timeBar = EpisodePlayingActivity.getBinding(EpisodePlayingActivity.this).header.timeBar;
            if (!timeBar.scrubbing) {
               TextView position = EpisodePlayingActivity.getBinding(EpisodePlayingActivity.this).header.position;
               position.setText(CommonUtilsKt.formatDuration((Number) progress.getFirst()));
               EpisodePlayingActivity.getBinding(EpisodePlayingActivity.this).header.timeBar.setPosition(((Number) progress.getFirst()).longValue());
               EpisodePlayingActivity.getBinding(EpisodePlayingActivity.this).header.timeBar.setBufferedPosition(((Number) progress.getSecond()).longValue());
            }
         }
      });
      ActivityEpisodePlayingBinding current = this.binding;
      if (current == null) {
         Intrinsics.throwUninitializedPropertyAccessException("binding");
         throw null;
      }

      // Both times start at formatDuration(0) until the observers above deliver real values.
      TextView duration = current.header.duration;
      duration.setText(CommonUtilsKt.formatDuration(Integer.valueOf(0)));
      TextView position = current.header.position;
      position.setText(CommonUtilsKt.formatDuration(Integer.valueOf(0)));
      DefaultTimeBar timeBar = current.header.timeBar;
      // Dragging only updates the position text. The seek is sent once, on release, and only when
      // the drag was not canceled; a canceled drag leaves playback where it was and lets the next
      // progress value reset the text.
      TimeBar.OnScrubListener scrubListener = new TimeBar.OnScrubListener() {
         @Override
         public void onScrubMove(TimeBar bar, long scrubPosition) {
            TextView positionText = EpisodePlayingActivity.getBinding(EpisodePlayingActivity.this).header.position;
            positionText.setText(CommonUtilsKt.formatDuration(Long.valueOf(scrubPosition)));
         }

         @Override
         public void onScrubStop(TimeBar bar, long scrubPosition, boolean canceled) {
            if (!canceled) {
               EpisodePlayingActivity.seekTo(EpisodePlayingActivity.this, scrubPosition);
            }
         }

         @Override
         public void onScrubStart(TimeBar bar, long scrubPosition) {
         }
      };
      // The listener is added straight to the time bar's listener collection.
      timeBar.listeners.add(scrubListener);
      LayoutHeaderBinding titleBar = current.titleBar;
      titleBar.back.setOnClickListener(new View.OnClickListener() {
         @Override
         public void onClick(View view) {
            EpisodePlayingActivity.this.onBackPressed();
         }
      });
      // Toggles the favorite: when subscribed is TRUE the episode is unsaved, and when it is false
      // or not yet set it is saved as type "Episode" with pageTag. The icon itself changes only
      // through the subscribed observer further down.
      titleBar.save.setOnClickListener(new View.OnClickListener() {
         @Override
         public void onClick(View view) {
            if (Intrinsics.areEqual((Boolean) EpisodePlayingActivity.episodeViewModelOf(EpisodePlayingActivity.this).subscribed.getValue(), Boolean.TRUE)) {
               FavoritesRepository repository = FavoritesRepository.Companion.getInstance();
               EpisodesBean value = EpisodePlayingActivity.this.getEpisodeViewModel().episodeData.getValue();
               repository.unsaveFavorite(value != null ? value.getId() : null, "Episode");
            } else {
               FavoritesRepository repository = FavoritesRepository.Companion.getInstance();
               EpisodesBean value = EpisodePlayingActivity.this.getEpisodeViewModel().episodeData.getValue();
               repository.saveFavorite(value != null ? value.getId() : null, "Episode", EpisodePlayingActivity.this.pageTag, null);
            }
         }
      });
      // Repeated taps that ClickGuard treats as too fast are ignored. A dialog opens only for a
      // loaded episode with a non-null id. The deep link, share text and dialog are all built from
      // that episode, with "" as the fallback for a missing id in the link and text.
      titleBar.share.setOnClickListener(new View.OnClickListener() {
         @Override
         public void onClick(View view) {
            if (!ClickGuard.isFastClick()) {
               EpisodesBean playing = EpisodePlayingActivity.episodeViewModelOf(EpisodePlayingActivity.this).episodeData.getValue();
               if (playing != null && playing.getId() != null) {
                  EpisodesBean linkEpisode = EpisodePlayingActivity.this.getEpisodeViewModel().episodeData.getValue();
                  String shareId = "";
                  String linkId;
                  if (linkEpisode == null || (linkEpisode.getId()) == null) {
                     linkId = "";
                  } else {
                     linkId = linkEpisode.getId();
                  }

                  String link = "exampleapp://episode_playing?id=" + linkId;
                  EpisodesBean nameEpisode = EpisodePlayingActivity.this.getEpisodeViewModel().episodeData.getValue();
                  String name = nameEpisode != null ? nameEpisode.getName() : null;
                  EpisodesBean idEpisode = EpisodePlayingActivity.this.getEpisodeViewModel().episodeData.getValue();
                  if (idEpisode != null) {
                     String id = idEpisode.getId();
                     if (id != null) {
                        shareId = id;
                     }
                  }

                  String shareText = AppUtils.buildShareText(name, shareId, link);
                  ShareDialogFragment.Companion companion = ShareDialogFragment.companion;
                  EpisodesBean dialogEpisode = EpisodePlayingActivity.this.getEpisodeViewModel().episodeData.getValue();
                  String dialogId = dialogEpisode != null ? dialogEpisode.getId() : null;
                  // The dialog is created with the episode id, content type "5", the prepared text
                  // and this page's tag, and shown under the tag "dialog".
                  companion.newInstance(dialogId, "5", shareText, EpisodePlayingActivity.this.pageTag)
                          .show(EpisodePlayingActivity.this.getSupportFragmentManager(), "dialog");
               }
            }
         }
      });
      // verticalOffset is 0 when the bar is fully expanded and negative as it collapses. Alpha is
      // clamp(-offset / headerHeight * 1.5 * 255, 0, 255). For example, with a 600 px header, an
      // offset of -200 gives 0.5 and alpha 127, and -400 gives 1.0 and fully opaque black. So the
      // title bar is solid once two thirds of the header has scrolled away.
      current.appBar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
         @Override
         public final void onOffsetChanged(AppBarLayout layout, int verticalOffset) {
            ShowDetailHeaderBinding header = EpisodePlayingActivity.getBinding(EpisodePlayingActivity.this).header;
            LinearLayout headerRoot = header.rootView;
            // darken the title bar as the header scrolls away
            float fraction = (float) -verticalOffset / headerRoot.getHeight() * 1.5F;
            // With a zero-height header, float division gives NaN at offset 0, which casts to 0,
            // and Infinity otherwise, which casts to Integer.MAX_VALUE; clamp keeps alpha at 0 or
            // 255 in those cases.
            EpisodePlayingActivity.getBinding(EpisodePlayingActivity.this).titleBarContainer
                    .setBackgroundColor(Color.argb(MathUtils.clamp((int) (fraction * 255), 0, 255), 0, 0, 0));
         }
      });
      ShowDetailHeaderBinding header = current.header;
      // Opens the play queue dialog under the fragment tag "dialog".
      header.palyList.setOnClickListener(new View.OnClickListener() {
         @Override
         public void onClick(View view) {
            (new PlayListDialogFragment()).show(EpisodePlayingActivity.this.getSupportFragmentManager(), "dialog");
         }
      });
      // Passes the current media id to playMediaId; before any metadata has arrived the tap does
      // nothing.
      header.play.setOnClickListener(new View.OnClickListener() {
         @Override
         public void onClick(View view) {
            NowPlayingMetadata value = EpisodePlayingActivity.playingViewModelOf(EpisodePlayingActivity.this).nowPlayingInfo.getValue();
            if (value != null) {
               EpisodePlayingActivity.this.getPlayingViewModel().playMediaId(value.mediaId);
            }
         }
      });
      // Reports a "rewind" event with the current audio id and the player type as refer before
      // sending the rewind command; a null current audio reports a null item id.
      header.rewind.setOnClickListener(new View.OnClickListener() {
         @Override
         public void onClick(View view) {
            PlayingStateViewModel model = EpisodePlayingActivity.playingViewModelOf(EpisodePlayingActivity.this);
            ReportItem.Builder builder = new ReportItem.Builder();
            AudioCommon value = model.currentAudio.getValue();
            builder.itemId = value != null ? value.getId() : null;
            builder.action = "rewind";
            builder.refer = model.playerType;
            RadioUtils.reportNewsEvent(builder.build());
            model.connection.getTransportControls().rewind();
         }
      });
      // Same as rewind, reporting "fastforward" and then sending the fast-forward command.
      header.fastForward.setOnClickListener(new View.OnClickListener() {
         @Override
         public void onClick(View view) {
            PlayingStateViewModel model = EpisodePlayingActivity.playingViewModelOf(EpisodePlayingActivity.this);
            ReportItem.Builder builder = new ReportItem.Builder();
            AudioCommon value = model.currentAudio.getValue();
            builder.itemId = value != null ? value.getId() : null;
            builder.action = "fastforward";
            builder.refer = model.playerType;
            RadioUtils.reportNewsEvent(builder.build());
            model.connection.getTransportControls().fastForward();
         }
      });
      // Opens the show page for the loaded episode's show, passing null when the episode or its
      // show info is missing.
      header.subTitle.setOnClickListener(new View.OnClickListener() {
         @Override
         public void onClick(View view) {
            EpisodePlayingActivity activity = EpisodePlayingActivity.this;
            EpisodesBean value = EpisodePlayingActivity.episodeViewModelOf(activity).episodeData.getValue();
            ShowInfoBean showInfo;
            String showId;
            if (value != null && (showInfo = value.getShowInfo()) != null) {
               showId = showInfo.getId();
            } else {
               showId = null;
            }

            ShowDetailsActivity.Companion.launch(activity, showId);
         }
      });
      // The signed-in avatar is loaded into the avatar_img inside the empty-comment area, looked
      // up through ResourceIds rather than the header binding, with the default avatar used both
      // as placeholder and on error.
      AccountHelper accountHelper = AccountHelper.getInstance();
      String avatarUrl = accountHelper.getAvatarUrl();
      View viewEmpty = current.header.viewEmpty;
      CommonUtilsKt.loadImageWithPlaceholder(this, avatarUrl, (CircleImageView) viewEmpty.findViewById(ResourceIds.avatar_img), R.drawable.ic_avatar_default, R.drawable.ic_avatar_default);
      // The ad frame is shown and wired only when AdManager returns an ad that reports itself
      // available; otherwise the frame keeps its layout visibility. A tap opens the ad link, the
      // close button goes to OperateAdCloseListener, and the image loads with 0 as its error
      // resource.
      Ads ads = AdManager.getEpisodePlayAd();
      if (ads != null && ads.isAvailable()) {
         FrameLayout operateFrameLayout = getBinding(this).header.operateAd.operateFrameLayout;
         operateFrameLayout.setVisibility(0);
         getBinding(this).header.operateAd.operateFrameLayout.setOnClickListener(new AdLinkClickListener(this, ads));
         getBinding(this).header.operateAd.operateClose.setOnClickListener(new OperateAdCloseListener(this, ads));
         ImageView operateImage = getBinding(this).header.operateAd.operateImage;
         Context context = operateImage.getContext();
         String imgUrl = ads.imgUrl;
         CommonUtilsKt.loadImageWithError(context, imgUrl, getBinding(this).header.operateAd.operateImage, 0);
      }

      // With a parcelled episode, the queue is set and playback starts only once the media service
      // reports it is connected. This runs again on every true value; an earlier intent's observer
      // is removed first, so a reconnect plays no episode that was opened before. Without a list,
      // the call is given an array holding only this episode.
      this.getPlayingViewModel().isConnected.removeObservers(this);
      if (episode != null) {
         this.getPlayingViewModel().isConnected.observe(this, new Observer() {
            @Override
            public void onChanged(Object value) {
               Boolean isConnection = (Boolean) value;
               if (isConnection) {
                  PlayingStateViewModel model = EpisodePlayingActivity.playingViewModelOf(EpisodePlayingActivity.this);
                  String id = episode.getId();
                  List queue = episodeList == null ? kotlin.collections.CollectionsKt.mutableListOf(new EpisodesBean[]{episode}) : episodeList;
                  // The list is handed to the player with the requested episode id and mode 2, and
                  // playback starts at once.
                  PlayingStateViewModel.setQueueAndPlay(model, id, null, queue, true, 2);
                  // The episode data is followed through EpisodeChangedObserver only after a
                  // connected callback, so this path updates the page from that observer rather
                  // than the one used for the id path.
                  EpisodePlayingActivity.this.getEpisodeViewModel().episodeData.observe(EpisodePlayingActivity.this, new EpisodeChangedObserver<>(EpisodePlayingActivity.this));
               }
            }
         });
      } else if (episodeId != null) {
         EpisodePlayingViewModel episodeModel = this.getEpisodeViewModel();
         if (!Intrinsics.areEqual(episodeModel.currentEpisodeId, episodeId)) {
            episodeModel.currentEpisodeId = episodeId;
            // EpisodeInfoCoroutine runs on the IO dispatcher in the view model's scope, so it is
            // cancelled when that view model is cleared.
            BuildersKt.launch(ViewModelKt.getViewModelScope(episodeModel), kotlinx.coroutines.Dispatchers.getIO(), CoroutineStart.DEFAULT,
                    new EpisodeInfoCoroutine(null, episodeModel, episodeId));
         }

         // Each loaded episode triggers the detail load, recommendations and comments (flag false)
         // and then fills the header; a null value passes null ids to all three loads and clears
         // the header.
         this.getEpisodeViewModel().episodeData.observe(this, new Observer() {
            @Override
            public void onChanged(Object value) {
               EpisodesBean loaded = (EpisodesBean) value;
               String message = "EpisodePlayingActivity+handleIntent " + loaded;
               EpisodePlayingActivity.episodeViewModelOf(EpisodePlayingActivity.this).loadEpisode(loaded != null ? loaded.getId() : null);
               EpisodePlayingActivity.this.getEpisodeViewModel().loadRecommendations(loaded != null ? loaded.getId() : null);
               EpisodePlayingActivity.this.getEpisodeViewModel().loadComments(loaded != null ? loaded.getTopicId() : null, false);
               EpisodePlayingActivity.bindEpisode(EpisodePlayingActivity.this, loaded);
            }
         });
      }

      // Keeps the save icon in step with the subscribed flag, including after the save or unsave
      // calls above complete.
      this.getEpisodeViewModel().subscribed.observe(this, new Observer() {
         @Override
         public void onChanged(Object value) {
            Boolean saved = (Boolean) value;
            AppCompatImageView save = EpisodePlayingActivity.getBinding(EpisodePlayingActivity.this).titleBar.save;
            CommonUtilsKt.setSavedState(save, saved);
         }
      });
      ActivityEpisodePlayingBinding adapterBinding = this.binding;
      if (adapterBinding == null) {
         Intrinsics.throwUninitializedPropertyAccessException("binding");
         throw null;
      }

      // The related adapter is attached here, and its list arrives through the audioList observer
      // below.
      RecyclerView recommendRecyclerView = adapterBinding.header.recommendRecyclerView;
      recommendRecyclerView.setAdapter(this.relatedAdapter);
      this.getEpisodeViewModel().audioList.observe(this, new Observer() {
         @Override
         public void onChanged(Object value) {
            List audios = (List) value;
            // A null or empty list hides both the heading and the list. The list is still
            // submitted either way, so a null value clears the adapter.
            if (audios == null || audios.isEmpty()) {
               TextView recommend = EpisodePlayingActivity.getBinding(EpisodePlayingActivity.this).header.recommend;
               recommend.setVisibility(8);
               RecyclerView recyclerView = EpisodePlayingActivity.getBinding(EpisodePlayingActivity.this).header.recommendRecyclerView;
               recyclerView.setVisibility(8);
            } else {
               TextView recommend = EpisodePlayingActivity.getBinding(EpisodePlayingActivity.this).header.recommend;
               recommend.setVisibility(0);
               RecyclerView recyclerView = EpisodePlayingActivity.getBinding(EpisodePlayingActivity.this).header.recommendRecyclerView;
               recyclerView.setVisibility(0);
            }

            EpisodePlayingActivity.this.relatedAdapter.submitList(audios);
         }
      });
      // The title uses the counted string only when the count is non-empty, all digits and above
      // zero; for example "12" gives the counted form, while "0", null or "1.2k" give the plain
      // comments title.
      this.getEpisodeViewModel().commentCount.observe(this, new Observer() {
         @Override
         public void onChanged(Object value) {
            String count = (String) value;
            EpisodePlayingActivity.getBinding(EpisodePlayingActivity.this);
            String comments = EpisodePlayingActivity.this.getString(R.string.comments);
            String titleText = count != null && count.length() > 0 && TextUtils.isDigitsOnly(count)
                    && Integer.parseInt(count) > 0
                    ? EpisodePlayingActivity.this.getString(R.string.comments_count_prefix, count) : comments;
            TextView commentTitle = EpisodePlayingActivity.getBinding(EpisodePlayingActivity.this).header.commentTitle;
            commentTitle.setText(titleText);
         }
      });
      // The topic id comes only from a parcelled episode, so the id-only path creates the fragment
      // with a null post id, which the comments observer later fills from currentAudioId.
      String topicId = episode != null ? episode.getTopicId() : null;
      CommentGroupFragment fragment = new CommentGroupFragment();
      Bundle arguments = new Bundle();
      arguments.putString("key_post_id", topicId);
      arguments.putString("key_tag", "episode_playing");
      fragment.setArguments(arguments);
      this.commentGroupFragment = fragment;
      FragmentTransaction transaction = this.getSupportFragmentManager().beginTransaction();
      ActivityEpisodePlayingBinding containerBinding = this.binding;
      if (containerBinding == null) {
         Intrinsics.throwUninitializedPropertyAccessException("binding");
         throw null;
      }

      FrameLayout content = containerBinding.commentContainer.content;
      int containerId = content.getId();
      CommentGroupFragment groupFragment = this.commentGroupFragment;
      if (groupFragment == null) {
         Intrinsics.throwUninitializedPropertyAccessException("commentGroupFragment");
         throw null;
      }

      // commitAllowingStateLoss lets the replace go through even after the activity state was
      // saved, for example when onNewIntent arrives then; such a transaction can be lost if the
      // activity is restored.
      transaction.replace(containerId, groupFragment).commitAllowingStateLoss();
      // Shows the empty-comment area when the list has entries and hides it when the list is null
      // or empty. The fragment is touched only while it is attached, added and has its root view,
      // so a value arriving before the fragment's view exists leaves the fragment unchanged.
      this.getEpisodeViewModel().comments.observe(this, new Observer() {
         @Override
         public void onChanged(Object value) {
            List commentList = (List) value;
            ShowDetailHeaderBinding header = EpisodePlayingActivity.getBinding(EpisodePlayingActivity.this).header;
            if (commentList != null && !commentList.isEmpty()) {
               RelativeLayout viewEmpty = EpisodePlayingActivity.getBinding(EpisodePlayingActivity.this).header.viewEmpty;
               viewEmpty.setVisibility(0);
            } else {
               RelativeLayout viewEmpty = EpisodePlayingActivity.getBinding(EpisodePlayingActivity.this).header.viewEmpty;
               viewEmpty.setVisibility(8);
            }

            EpisodePlayingActivity activity = EpisodePlayingActivity.this;
            CommentGroupFragment groupFragment = activity.commentGroupFragment;
            if (groupFragment == null) {
               Intrinsics.throwUninitializedPropertyAccessException("commentGroupFragment");
               throw null;
            }

            String currentAudioId = activity.getEpisodeViewModel().currentAudioId;
            if (groupFragment.getActivity() != null && groupFragment.isAdded() && groupFragment.rootView != null) {
               // A fragment created with no post id takes the view model's currentAudioId before
               // the adapter is built from it.
               if (groupFragment.postId == null) {
                  groupFragment.postId = currentAudioId;
               }

               if (groupFragment.getActivity() != null && groupFragment.isAdded()) {
                  if (commentList != null && commentList.size() != 0) {
                     View emptyView = groupFragment.emptyView;
                     if (emptyView != null) {
                        emptyView.setVisibility(8);
                     }

                     View recyclerView = groupFragment.recyclerView;
                     if (recyclerView != null) {
                        recyclerView.setVisibility(0);
                     }

                     // The adapter is created the first time a non-empty list arrives, using the
                     // fragment's activity, post id and tag.
                     if (groupFragment.commentAdapter == null) {
                        CommentAdapter adapter = groupFragment.commentAdapter = new CommentAdapter(groupFragment.getActivity(), groupFragment.postId, groupFragment.tag);
                        groupFragment.recyclerView.setAdapter(adapter);
                     }

                     // at most 8 comments, followed by a "more" entry
                     ArrayList items = new ArrayList<>();
                     // For example, 12 comments give 8 comment items plus one entry of type 984, 9
                     // items in all; exactly 8 comments give 8 items and no extra entry.
                     for (Comment comment : (List<Comment>) commentList.subList(0, Math.min(commentList.size(), 8))) {
                        items.add(new Pair(Integer.valueOf(982), comment));
                     }

                     if (commentList.size() > 8) {
                        items.add(new Pair(Integer.valueOf(984), null));
                     }

                     CommentAdapter adapter = groupFragment.commentAdapter;
                     String postId = groupFragment.postId;
                     // The adapter's items and match id are replaced and the whole list is
                     // redrawn; the fragment's own items list is then refilled with the same
                     // entries.
                     adapter.items = items;
                     adapter.matchId = postId;
                     adapter.notifyDataSetChanged();
                     groupFragment.items.clear();
                     groupFragment.items.addAll(items);
                  } else {
                     // A null or empty list shows the fragment's empty view and hides its list;
                     // the adapter keeps its old items.
                     View emptyView = groupFragment.emptyView;
                     if (emptyView != null) {
                        emptyView.setVisibility(0);
                     }

                     View recyclerView = groupFragment.recyclerView;
                     if (recyclerView != null) {
                        recyclerView.setVisibility(8);
                     }
                  }
               }
            }
         }
      });
   }

   /**
    * The constructor's marker argument is not used; the field above is the only instance created
    * here.
    */
   public static final class Companion {
      public Companion(DefaultConstructorMarker marker) {
      }

      /**
       * Same behavior as launch: it returns silently on a null context or episode and reports only
       * when a source is given.
       */
      public final void startEpisodePlaying(Context context, EpisodesBean episode, List<? extends EpisodesBean> episodeList, String source) {
         if (context != null && episode != null) {
            if (source != null) {
               ReportItem.Builder builder = new ReportItem.Builder();
               builder.itemId = episode.getId();
               builder.sourceType = "5";
               builder.action = "10";
               builder.refer = source;
               RadioUtils.reportNewsEvent(builder.build());
            }

            Intent intent = new Intent(context, EpisodePlayingActivity.class);
            intent.putExtra("episode", episode);
            if (episodeList != null) {
               intent.putParcelableArrayListExtra("episode_list", new ArrayList<>(episodeList));
            }

            intent.addFlags(131072);
            context.startActivity(intent);
         }
      }
   }
}
