// Replacement for GSYVideoPlayer (not served): a player view over GSYVideoManager's shared MediaPlayer. It shows a
// cover (thumb), a start/pause button, a back button, a seek bar with times and a fullscreen button, either built
// in code or, when a subclass returns getLayoutId(), from that layout by the library's ids (start, back,
// fullscreen, progress, current, total, surface_container, thumb, lock_screen). Fullscreen puts a copy of the
// player over the activity's content, showing the same playback. The ids are looked up by name in the app's
// resources, so a layout and the app's code name them alike.
package com.shuyu.gsyvideoplayer.video.base;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.Configuration;
import android.graphics.SurfaceTexture;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.listener.GSYMediaPlayerListener;
import com.shuyu.gsyvideoplayer.listener.GSYVideoProgressListener;
import com.shuyu.gsyvideoplayer.listener.LockClickListener;
import com.shuyu.gsyvideoplayer.listener.VideoAllCallBack;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public abstract class GSYVideoPlayer extends FrameLayout implements GSYMediaPlayerListener {
    public static final int CURRENT_STATE_NORMAL = 0;
    public static final int CURRENT_STATE_PREPAREING = 1;
    /**
     * No buffering state exists here. A view stays PLAYING while the media buffers, whereas the
     * library moves to a separate buffering-start state and back.
     */
    public static final int CURRENT_STATE_PLAYING = 2;
    public static final int CURRENT_STATE_PAUSE = 5;
    public static final int CURRENT_STATE_AUTO_COMPLETE = 6;
    public static final int CURRENT_STATE_ERROR = 7;

    protected String mUrl;
    /**
     * The title only goes to the callbacks and is never shown. The library's standard player puts
     * it in a title text view.
     */
    protected String mTitle;
    protected int mCurrentState = CURRENT_STATE_NORMAL;
    protected long mSeekOnStart;
    protected float mSpeed = 1f;
    protected boolean mNeedLockFull;
    protected boolean mLocked;
    protected int mDismissControlTime = 2500;
    protected VideoAllCallBack mVideoAllCallBack;
    protected GSYVideoProgressListener mProgressListener;
    protected LockClickListener mLockClickListener;

    protected View mStartButton;
    protected ImageView mBackButton;
    protected ImageView mFullscreenButton;
    protected ImageView mLockScreen;
    protected SeekBar mProgressBar;
    protected TextView mCurrentTimeTextView;
    protected TextView mTotalTimeTextView;
    protected ViewGroup mTextureViewContainer;
    protected ViewGroup mThumbImageViewLayout;
    protected View mThumbImageView;

    private final Map<String, Integer> ids = new HashMap<>();
    private Surface surface;
    private boolean isFull;
    private GSYVideoPlayer origin;
    private GSYVideoPlayer fullPlayer;
    private boolean seeking;
    private final Runnable progressTask = new Runnable() {
        @Override
        public void run() {
            updateProgress();
            postDelayed(this, 300);
        }
    };
    private final Runnable hideControlsTask = () -> {
        if (mCurrentState == CURRENT_STATE_PLAYING) {
            setControlsVisible(false);
        }
    };

    public GSYVideoPlayer(Context context) {
        super(context);
        init(context);
    }

    public GSYVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    /** A subclass's own player layout, or 0 for the built-in one. */
    public int getLayoutId() {
        return 0;
    }

    /** The id of the library view name: the app's resource id of that name, else (built-in layout) a new id. */
    private int id(String name) {
        Integer id = ids.get(name);
        if (id == null) {
            id = getResources().getIdentifier(name, "id", getContext().getPackageName());
            ids.put(name, id != 0 ? id : View.generateViewId());
            id = ids.get(name);
        }
        return id;
    }

    protected void init(Context context) {
        int layout = getLayoutId();
        if (layout != 0) {
            inflate(context, layout, this);
        } else {
            buildDefaultLayout(context);
        }
        mTextureViewContainer = findViewById(id("surface_container"));
        mThumbImageViewLayout = findViewById(id("thumb"));
        mStartButton = findViewById(id("start"));
        mBackButton = findViewById(id("back"));
        mFullscreenButton = findViewById(id("fullscreen"));
        mLockScreen = findViewById(id("lock_screen"));
        mProgressBar = findViewById(id("progress"));
        mCurrentTimeTextView = findViewById(id("current"));
        mTotalTimeTextView = findViewById(id("total"));

        if (mTextureViewContainer != null) {
            TextureView textureView = new TextureView(context);
            textureView.setSurfaceTextureListener(new TextureView.SurfaceTextureListener() {
                @Override
                public void onSurfaceTextureAvailable(SurfaceTexture texture, int width, int height) {
                    surface = new Surface(texture);
                    if (isOwner()) GSYVideoManager.instance().setDisplay(surface);
                }

                @Override
                public void onSurfaceTextureSizeChanged(SurfaceTexture texture, int width, int height) {
                }

                @Override
                public boolean onSurfaceTextureDestroyed(SurfaceTexture texture) {
                    if (isOwner()) GSYVideoManager.instance().setDisplay(null);
                    surface.release();
                    surface = null;
                    return true;
                }

                @Override
                public void onSurfaceTextureUpdated(SurfaceTexture texture) {
                }
            });
            mTextureViewContainer.addView(textureView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        if (mStartButton != null) mStartButton.setOnClickListener(v -> clickStartIcon());
        if (mFullscreenButton != null) mFullscreenButton.setOnClickListener(v -> {
            if (isFull) exitWindowFullscreen();
            else startWindowFullscreen(getContext(), true, true);
        });
        if (mBackButton != null) mBackButton.setOnClickListener(v -> {
            if (isFull) exitWindowFullscreen();
        });
        if (mLockScreen != null) mLockScreen.setOnClickListener(v -> toggleLock());
        if (mProgressBar != null) {
            mProgressBar.setMax(100);
            mProgressBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
                }

                @Override
                public void onStartTrackingTouch(SeekBar bar) {
                    seeking = true;
                }

                @Override
                public void onStopTrackingTouch(SeekBar bar) {
                    seeking = false;
                    seekTo(GSYVideoManager.instance().getDuration() * bar.getProgress() / 100);
                    if (mVideoAllCallBack != null) {
                        if (isFull) mVideoAllCallBack.onClickSeekbarFullscreen(mUrl, mTitle, GSYVideoPlayer.this);
                        else mVideoAllCallBack.onClickSeekbar(mUrl, mTitle, GSYVideoPlayer.this);
                    }
                }
            });
        }
        // A tap always shows the controls and restarts the hide timer. The library's standard
        // player toggles them, hiding them on a tap while they are shown. A double tap there
        // pauses or resumes, but nothing here detects a double tap, so touchDoubleUp() only runs
        // when called directly.
        setOnClickListener(v -> {
            if (!mLocked) {
                setControlsVisible(true);
                startDismissControlViewTimer();
            }
        });
        updateUi();
    }

    private void buildDefaultLayout(Context context) {
        int dp = Math.round(context.getResources().getDisplayMetrics().density);
        addView(idView(new FrameLayout(context), id("surface_container")), new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(idView(new FrameLayout(context), id("thumb")), new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(icon(context, id("start"), android.R.drawable.ic_media_play), new LayoutParams(48 * dp, 48 * dp, Gravity.CENTER));
        addView(icon(context, id("back"), android.R.drawable.ic_menu_revert), new LayoutParams(40 * dp, 40 * dp, Gravity.TOP | Gravity.START));
        addView(icon(context, id("lock_screen"), android.R.drawable.ic_lock_idle_lock), new LayoutParams(40 * dp, 40 * dp, Gravity.CENTER_VERTICAL | Gravity.START));
        LinearLayout bottom = new LinearLayout(context);
        bottom.setGravity(Gravity.CENTER_VERTICAL);
        bottom.setBackgroundColor(0x66000000);
        bottom.addView(idView(new TextView(context), id("current")));
        bottom.addView(idView(new SeekBar(context), id("progress")), new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        bottom.addView(idView(new TextView(context), id("total")));
        bottom.addView(icon(context, id("fullscreen"), android.R.drawable.ic_menu_zoom), new LinearLayout.LayoutParams(40 * dp, 40 * dp));
        addView(bottom, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
    }

    private static <T extends View> T idView(T view, int id) {
        view.setId(id);
        return view;
    }

    private static ImageView icon(Context context, int id, int drawable) {
        ImageView view = idView(new ImageView(context), id);
        view.setImageResource(drawable);
        return view;
    }

    /**
     * The library's setUp returns a boolean and leaves a player alone when given the URL it is
     * already playing. This one returns nothing and always puts the view back in the normal state.
     */
    public void setUp(String url, boolean cacheWithPlay, String title) {
        mUrl = url;
        mTitle = title;
        setState(CURRENT_STATE_NORMAL);
    }

    public void setThumbImageView(View view) {
        mThumbImageView = view;
        if (mThumbImageViewLayout != null && view != null) {
            mThumbImageViewLayout.removeAllViews();
            if (view.getParent() instanceof ViewGroup) ((ViewGroup) view.getParent()).removeView(view);
            mThumbImageViewLayout.addView(view);
        }
    }

    public void setVideoAllCallBack(VideoAllCallBack callBack) {
        mVideoAllCallBack = callBack;
    }

    public void setGSYVideoProgressListener(GSYVideoProgressListener listener) {
        mProgressListener = listener;
    }

    public void setLockClickListener(LockClickListener listener) {
        mLockClickListener = listener;
    }

    public void setNeedLockFull(boolean needLockFull) {
        mNeedLockFull = needLockFull;
    }

    public void setDismissControlTime(int ms) {
        mDismissControlTime = ms;
    }

    public void setSeekOnStart(long ms) {
        mSeekOnStart = ms;
    }

    /** Callers pass millisecond positions as Int as well as Long. */
    public void setSeekOnStart(int ms) {
        setSeekOnStart((long) ms);
    }

    public void setSpeed(float speed) {
        mSpeed = speed;
        if (isOwner()) GSYVideoManager.instance().setSpeed(speed);
    }

    public int getCurrentState() {
        return mCurrentState;
    }

    public View getStartButton() {
        return mStartButton;
    }

    public ImageView getBackButton() {
        return mBackButton;
    }

    public ImageView getFullscreenButton() {
        return mFullscreenButton;
    }

    public GSYVideoManager getGSYVideoManager() {
        return GSYVideoManager.instance();
    }

    /** The fullscreen copy while one is shown, else null. */
    public GSYVideoPlayer getFullWindowPlayer() {
        return fullPlayer;
    }

    /**
     * No audio focus is requested here, whereas the library requests audio focus before it
     * prepares a video.
     */
    public void startPlayLogic() {
        if (mVideoAllCallBack != null) mVideoAllCallBack.onStartPrepared(mUrl, mTitle, this);
        GSYVideoManager manager = GSYVideoManager.instance();
        manager.releaseMediaPlayer();
        setState(CURRENT_STATE_PREPAREING);
        manager.prepare(mUrl, mSpeed, this);
        if (surface != null) manager.setDisplay(surface);
    }

    protected void clickStartIcon() {
        switch (mCurrentState) {
            // Starting never asks about mobile data. The library's standard player first shows a
            // Wi-Fi prompt for a non-file URL when not on Wi-Fi, and it returns without playing
            // when the URL is empty; here an empty URL goes on to prepare and fails there with
            // onError.
            case CURRENT_STATE_NORMAL:
            case CURRENT_STATE_AUTO_COMPLETE:
                if (mVideoAllCallBack != null) mVideoAllCallBack.onClickStartIcon(mUrl, mTitle, this);
                startPlayLogic();
                break;
            case CURRENT_STATE_ERROR:
                if (mVideoAllCallBack != null) mVideoAllCallBack.onClickStartError(mUrl, mTitle, this);
                startPlayLogic();
                break;
            case CURRENT_STATE_PLAYING:
                onVideoPause();
                if (mVideoAllCallBack != null) {
                    if (isFull) mVideoAllCallBack.onClickStopFullscreen(mUrl, mTitle, this);
                    else mVideoAllCallBack.onClickStop(mUrl, mTitle, this);
                }
                break;
            case CURRENT_STATE_PAUSE:
                onVideoResume();
                if (mVideoAllCallBack != null) {
                    if (isFull) mVideoAllCallBack.onClickResumeFullscreen(mUrl, mTitle, this);
                    else mVideoAllCallBack.onClickResume(mUrl, mTitle, this);
                }
                break;
            default:
                break;
        }
    }

    /** Double tap: pauses a playing video, resumes a paused one, starts one not yet played. */
    public void touchDoubleUp() {
        clickStartIcon();
    }

    public void onVideoPause() {
        if (mCurrentState == CURRENT_STATE_PLAYING && isOwner()) {
            GSYVideoManager.instance().pause();
            setState(CURRENT_STATE_PAUSE);
        }
    }

    public void onVideoResume() {
        if (mCurrentState == CURRENT_STATE_PAUSE && isOwner()) {
            GSYVideoManager.instance().start();
            setState(CURRENT_STATE_PLAYING);
        }
    }

    public void seekTo(long position) {
        if (isOwner()) GSYVideoManager.instance().seekTo(position);
    }

    public void seekTo(int position) {
        seekTo((long) position);
    }

    public long getCurrentPositionWhenPlaying() {
        boolean started = mCurrentState == CURRENT_STATE_PLAYING || mCurrentState == CURRENT_STATE_PAUSE;
        return started && isOwner() ? GSYVideoManager.instance().getCurrentPosition() : 0;
    }

    public void release() {
        if (isOwner()) GSYVideoManager.instance().releaseMediaPlayer();
        setState(CURRENT_STATE_NORMAL);
    }

    /** Hides the controls after the dismiss time while playing; a tap shows them again. */
    public void startDismissControlViewTimer() {
        removeCallbacks(hideControlsTask);
        postDelayed(hideControlsTask, mDismissControlTime);
    }

    public GSYVideoPlayer startWindowFullscreen(Context context, boolean actionBar, boolean statusBar) {
        Activity activity = activityOf(context);
        if (activity == null || isFull || fullPlayer != null) return fullPlayer;
        GSYVideoPlayer full;
        try {
            full = getClass().getConstructor(Context.class).newInstance(activity);
        } catch (Exception e) {
            throw new IllegalStateException(getClass().getName() + " needs a (Context) constructor for fullscreen", e);
        }
        full.copyFrom(this);
        full.isFull = true;
        full.origin = this;
        fullPlayer = full;
        ((ViewGroup) activity.findViewById(android.R.id.content)).addView(full,
                new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // Only the status bar is hidden and actionBar is ignored. The library also hides the
        // support action bar when that flag is true.
        if (statusBar) activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        handOver(this, full);
        GSYVideoManager.instance().setFullPlayer(full);
        if (mVideoAllCallBack != null) mVideoAllCallBack.onEnterFullscreen(mUrl, mTitle, full);
        return full;
    }

    /** Leaves fullscreen, on the fullscreen copy or on the player it was made from. */
    public void exitWindowFullscreen() {
        if (!isFull) {
            if (fullPlayer != null) fullPlayer.exitWindowFullscreen();
            return;
        }
        Activity activity = activityOf(getContext());
        if (getParent() instanceof ViewGroup) ((ViewGroup) getParent()).removeView(this);
        if (activity != null) activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        origin.fullPlayer = null;
        origin.copyFrom(this);
        handOver(this, origin);
        GSYVideoManager.instance().setFullPlayer(null);
        if (mVideoAllCallBack != null) mVideoAllCallBack.onQuitFullscreen(mUrl, mTitle, origin);
    }

    /** Enters fullscreen on landscape and leaves it on portrait. */
    public void onConfigurationChanged(Activity activity, Configuration newConfig, OrientationUtils orientationUtils,
                                       boolean actionBar, boolean statusBar) {
        // orientationUtils is never used here. The library re-enables it when the activity returns
        // to portrait.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            if (!isFull && fullPlayer == null) startWindowFullscreen(activity, actionBar, statusBar);
        } else if (fullPlayer != null) {
            fullPlayer.exitWindowFullscreen();
        }
    }

    private void copyFrom(GSYVideoPlayer from) {
        mUrl = from.mUrl;
        mTitle = from.mTitle;
        mSpeed = from.mSpeed;
        mSeekOnStart = from.mSeekOnStart;
        mNeedLockFull = from.mNeedLockFull;
        mDismissControlTime = from.mDismissControlTime;
        mVideoAllCallBack = from.mVideoAllCallBack;
        mProgressListener = from.mProgressListener;
        mLockClickListener = from.mLockClickListener;
        setState(from.mCurrentState);
    }

    private static void handOver(GSYVideoPlayer from, GSYVideoPlayer to) {
        from.removeCallbacks(from.progressTask);
        GSYVideoManager manager = GSYVideoManager.instance();
        if (manager.listener() == from) {
            manager.setListener(to);
            manager.setDisplay(to.surface);
        }
        to.setState(to.mCurrentState);
    }

    private static Activity activityOf(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) return (Activity) context;
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    private boolean isOwner() {
        return GSYVideoManager.instance().listener() == this;
    }

    private void toggleLock() {
        mLocked = !mLocked;
        mLockScreen.setImageResource(mLocked ? android.R.drawable.ic_lock_lock : android.R.drawable.ic_lock_idle_lock);
        setControlsVisible(!mLocked);
        if (mLockClickListener != null) mLockClickListener.onClick(mLockScreen, mLocked);
    }

    protected void setState(int state) {
        mCurrentState = state;
        removeCallbacks(progressTask);
        if (state == CURRENT_STATE_PLAYING) post(progressTask);
        updateUi();
    }

    private void updateUi() {
        if (mStartButton instanceof ImageView) {
            ((ImageView) mStartButton).setImageResource(mCurrentState == CURRENT_STATE_PLAYING
                    ? android.R.drawable.ic_media_pause : android.R.drawable.ic_media_play);
        }
        if (mThumbImageViewLayout != null) {
            boolean started = mCurrentState == CURRENT_STATE_PLAYING || mCurrentState == CURRENT_STATE_PAUSE;
            mThumbImageViewLayout.setVisibility(started ? GONE : VISIBLE);
        }
        if (mLockScreen != null) mLockScreen.setVisibility(isFull && mNeedLockFull ? VISIBLE : GONE);
        if (mCurrentState != CURRENT_STATE_PLAYING) setControlsVisible(!mLocked);
    }

    /**
     * Only the start button and the seek bar's parent row are hidden or shown; the back button
     * stays visible. The library's standard player also hides its top bar and shows a thin bottom
     * progress line while the controls are hidden.
     */
    protected void setControlsVisible(boolean visible) {
        int v = visible ? VISIBLE : GONE;
        if (mStartButton != null) mStartButton.setVisibility(v);
        if (mProgressBar != null && mProgressBar.getParent() instanceof View && mProgressBar.getParent() != this) {
            ((View) mProgressBar.getParent()).setVisibility(v);
        }
    }

    private void updateProgress() {
        GSYVideoManager manager = GSYVideoManager.instance();
        if (!isOwner()) return;
        long position = manager.getCurrentPosition();
        long duration = manager.getDuration();
        int progress = duration > 0 ? (int) (position * 100 / duration) : 0;
        int secProgress = manager.getBufferedPercentage();
        if (mProgressBar != null && !seeking) {
            mProgressBar.setProgress(progress);
            mProgressBar.setSecondaryProgress(secProgress);
        }
        if (mCurrentTimeTextView != null) mCurrentTimeTextView.setText(time(position));
        if (mTotalTimeTextView != null) mTotalTimeTextView.setText(time(duration));
        if (mProgressListener != null) mProgressListener.onProgress(progress, secProgress, (int) position, (int) duration);
    }

    private static String time(long ms) {
        long s = ms / 1000;
        return s >= 3600 ? String.format(Locale.ROOT, "%d:%02d:%02d", s / 3600, s / 60 % 60, s % 60)
                : String.format(Locale.ROOT, "%02d:%02d", s / 60, s % 60);
    }

    @Override
    public void onPrepared() {
        if (mCurrentState != CURRENT_STATE_PREPAREING) return;
        GSYVideoManager manager = GSYVideoManager.instance();
        if (mSeekOnStart > 0) {
            manager.seekTo(mSeekOnStart);
            mSeekOnStart = 0;
        }
        manager.start();
        setState(CURRENT_STATE_PLAYING);
        if (mVideoAllCallBack != null) mVideoAllCallBack.onPrepared(mUrl, mTitle, this);
        startDismissControlViewTimer();
    }

    @Override
    public void onAutoCompletion() {
        setState(CURRENT_STATE_AUTO_COMPLETE);
        if (mVideoAllCallBack != null) mVideoAllCallBack.onAutoComplete(mUrl, mTitle, this);
    }

    @Override
    public void onError(int what, int extra) {
        setState(CURRENT_STATE_ERROR);
        if (mVideoAllCallBack != null) mVideoAllCallBack.onPlayError(mUrl, mTitle, this);
    }

    @Override
    public void onBufferingUpdate(int percent) {
        if (mProgressBar != null) mProgressBar.setSecondaryProgress(percent);
    }

    @Override
    public void onReleased() {
        setState(CURRENT_STATE_NORMAL);
    }
}
