// Stand-in for the Aliyun player SDK's com.aliyun.player.IPlayer: the player's states, controls
// and listener interfaces.
package com.aliyun.player;

import com.aliyun.player.bean.ErrorInfo;

/**
 * A media player. Listeners are called synchronously on the thread that caused the event.
 */
public interface IPlayer {

    int STATE_IDLE = 0;
    int STATE_INITIALIZED = 1;
    int STATE_PREPARED = 2;
    int STATE_STARTED = 3;
    int STATE_PAUSED = 4;
    int STATE_STOPPED = 5;
    int STATE_COMPLETION = 6;
    int STATE_ERROR = 7;

    void prepare();

    void start();

    void pause();

    void stop();

    void release();

    void setVolume(float volume);

    /**
     * One of the STATE_ constants.
     */
    int getState();

    void setOnPreparedListener(OnPreparedListener listener);

    void setOnErrorListener(OnErrorListener listener);

    void setOnStateChangedListener(OnStateChangedListener listener);

    void setOnCompletionListener(OnCompletionListener listener);

    void setOnLoadingStatusListener(OnLoadingStatusListener listener);

    interface OnPreparedListener {
        void onPrepared();
    }

    interface OnErrorListener {
        void onError(ErrorInfo errorInfo);
    }

    /**
     * Called on every state change with the new state (a STATE_ constant).
     */
    interface OnStateChangedListener {
        void onStateChanged(int newState);
    }

    interface OnCompletionListener {
        void onCompletion();
    }

    interface OnLoadingStatusListener {
        void onLoadingBegin();

        void onLoadingProgress(int percent, float netSpeed);

        void onLoadingEnd();
    }
}
