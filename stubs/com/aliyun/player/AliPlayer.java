// Stand-in for the Aliyun player SDK's com.aliyun.player.AliPlayer: a player that decodes nothing.
// It keeps the state a real player would go through and calls the listeners: prepare() with a
// source whose URL parses and has a scheme gets it prepared, a missing or bad source gives an
// error, and the host signals the end of a stream with complete().
package com.aliyun.player;

import android.content.Context;

import com.aliyun.player.bean.ErrorInfo;
import com.aliyun.player.source.UrlSource;

import java.net.URI;
import java.net.URISyntaxException;

/**
 * Player of URL sources. Listeners are called synchronously.
 */
public class AliPlayer implements IPlayer {

    /**
     * Error code: prepare() was called without a data source (or with an empty URL).
     */
    public static final int ERROR_NO_SOURCE = 4001;
    /**
     * Error code: the data source URL does not parse or has no scheme.
     */
    public static final int ERROR_BAD_SOURCE = 4002;

    private int state = STATE_IDLE;
    private boolean released;
    private String dataSourceUri;

    private OnPreparedListener onPreparedListener;
    private OnErrorListener onErrorListener;
    private OnStateChangedListener onStateChangedListener;
    private OnCompletionListener onCompletionListener;
    private OnLoadingStatusListener onLoadingStatusListener;

    AliPlayer(Context context) {
    }

    /**
     * Takes the source's URL as it is now (later changes to the UrlSource object are not seen)
     * and goes to the initialized state. Any playback in progress ends.
     */
    public void setDataSource(UrlSource source) {
        if (released) {
            return;
        }
        dataSourceUri = source == null ? null : source.getUri();
        setState(STATE_INITIALIZED);
    }

    /**
     * Host/test hook: the URL given by the last setDataSource, or null.
     */
    public String getDataSourceUri() {
        return dataSourceUri;
    }

    @Override
    public void prepare() {
        if (released) {
            return;
        }
        if (dataSourceUri == null || dataSourceUri.trim().isEmpty()) {
            fail(ERROR_NO_SOURCE, "no data source");
            return;
        }
        try {
            URI uri = new URI(dataSourceUri.trim());
            if (uri.getScheme() == null) {
                fail(ERROR_BAD_SOURCE, "data source has no scheme: " + dataSourceUri);
                return;
            }
        } catch (URISyntaxException e) {
            fail(ERROR_BAD_SOURCE, "bad data source: " + e.getMessage());
            return;
        }
        // Nothing is fetched, so loading begins and ends at once.
        OnLoadingStatusListener loading = onLoadingStatusListener;
        if (loading != null) {
            loading.onLoadingBegin();
            loading.onLoadingProgress(100, 0f);
            loading.onLoadingEnd();
        }
        setState(STATE_PREPARED);
        // Last step: the listener may start the player right away.
        if (onPreparedListener != null) {
            onPreparedListener.onPrepared();
        }
    }

    /**
     * Starts playback when prepared, paused or completed; otherwise does nothing.
     */
    @Override
    public void start() {
        if (released) {
            return;
        }
        if (state == STATE_PREPARED || state == STATE_PAUSED || state == STATE_COMPLETION) {
            setState(STATE_STARTED);
        }
    }

    /**
     * Pauses playback when started; otherwise does nothing.
     */
    @Override
    public void pause() {
        if (released) {
            return;
        }
        if (state == STATE_STARTED) {
            setState(STATE_PAUSED);
        }
    }

    /**
     * Stops the player from any state but idle. prepare() can be called again afterwards.
     */
    @Override
    public void stop() {
        if (released) {
            return;
        }
        if (state != STATE_IDLE) {
            setState(STATE_STOPPED);
        }
    }

    /**
     * Ends the player for good: it goes back to idle, drops its listeners and ignores later calls.
     */
    @Override
    public void release() {
        if (released) {
            return;
        }
        setState(STATE_IDLE);
        released = true;
        dataSourceUri = null;
        onPreparedListener = null;
        onErrorListener = null;
        onStateChangedListener = null;
        onCompletionListener = null;
        onLoadingStatusListener = null;
    }

    /**
     * Host hook: the stream has ended. A started (or paused) player goes to completion and the
     * completion listener is called; otherwise nothing happens.
     */
    public void complete() {
        if (released) {
            return;
        }
        if (state == STATE_STARTED || state == STATE_PAUSED) {
            setState(STATE_COMPLETION);
            if (onCompletionListener != null) {
                onCompletionListener.onCompletion();
            }
        }
    }

    /**
     * Nothing is played, so there is no volume to set.
     */
    @Override
    public void setVolume(float volume) {
    }

    @Override
    public int getState() {
        return state;
    }

    @Override
    public void setOnPreparedListener(OnPreparedListener listener) {
        onPreparedListener = listener;
    }

    @Override
    public void setOnErrorListener(OnErrorListener listener) {
        onErrorListener = listener;
    }

    @Override
    public void setOnStateChangedListener(OnStateChangedListener listener) {
        onStateChangedListener = listener;
    }

    @Override
    public void setOnCompletionListener(OnCompletionListener listener) {
        onCompletionListener = listener;
    }

    @Override
    public void setOnLoadingStatusListener(OnLoadingStatusListener listener) {
        onLoadingStatusListener = listener;
    }

    private void fail(int code, String message) {
        setState(STATE_ERROR);
        if (onErrorListener != null) {
            onErrorListener.onError(new ErrorInfo(code, message));
        }
    }

    /**
     * Changes the state and tells the state listener, only when the state really changes.
     */
    private void setState(int newState) {
        if (state == newState) {
            return;
        }
        state = newState;
        if (onStateChangedListener != null) {
            onStateChangedListener.onStateChanged(newState);
        }
    }
}
