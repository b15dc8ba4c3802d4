package cn.zenvatix.esport.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.SurfaceView;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.aliyun.player.AliPlayer;
import com.aliyun.player.AliPlayerFactory;
import com.aliyun.player.IPlayer;
import com.aliyun.player.source.UrlSource;

/**
 * Video view around an Aliyun player: it holds the render surface (set with setSurfaceType) and
 * hands the playback calls and listeners to the player it owns.
 */
public class AliyunRenderView extends FrameLayout {

    /**
     * Kind of view the video is drawn on.
     */
    public enum SurfaceType {
        SURFACE_VIEW
    }

    private final AliPlayer player;

    public AliyunRenderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        player = AliPlayerFactory.createAliPlayer(context.getApplicationContext());
    }

    /**
     * Adds a SurfaceView filling this view to draw the video on.
     */
    public void setSurfaceType(SurfaceType type) {
        addView(new SurfaceView(getContext()), 0, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void setOnPreparedListener(IPlayer.OnPreparedListener listener) {
        player.setOnPreparedListener(listener);
    }

    public void setOnErrorListener(IPlayer.OnErrorListener listener) {
        player.setOnErrorListener(listener);
    }

    public void setOnStateChangedListener(IPlayer.OnStateChangedListener listener) {
        player.setOnStateChangedListener(listener);
    }

    public void setOnCompletionListener(IPlayer.OnCompletionListener listener) {
        player.setOnCompletionListener(listener);
    }

    public void setOnLoadingStatusListener(IPlayer.OnLoadingStatusListener listener) {
        player.setOnLoadingStatusListener(listener);
    }

    /**
     * Takes the source's URL as it is at this call.
     */
    public void setDataSource(UrlSource source) {
        player.setDataSource(source);
    }

    public void prepare() {
        player.prepare();
    }

    public void start() {
        player.start();
    }

    public void pause() {
        player.pause();
    }

    public void stop() {
        player.stop();
    }

    /**
     * Releases the player; later calls on this view do nothing.
     */
    public void release() {
        player.release();
    }

    public void setVolume(float volume) {
        player.setVolume(volume);
    }

    /**
     * The player this view drives, for the host and the tests (state, source, complete()).
     */
    public AliPlayer getPlayer() {
        return player;
    }
}
