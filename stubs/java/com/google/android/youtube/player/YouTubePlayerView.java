// Stand-in for the YouTube Android Player API, which no registry serves: a view that hands
// its listener a player at once; the player plays nothing, it shows the loaded video id as text.
package com.google.android.youtube.player;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

public class YouTubePlayerView extends FrameLayout implements YouTubePlayer.Provider {

    private final TextView texto;

    public YouTubePlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
        texto = new TextView(context);
        texto.setTextColor(Color.WHITE);
        texto.setGravity(Gravity.CENTER);
        addView(texto, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    @Override
    public void initialize(String developerKey, YouTubePlayer.OnInitializedListener listener) {
        listener.onInitializationSuccess(this, new Player(), false);
    }

    private class Player implements YouTubePlayer {

        @Override
        public void loadVideo(String id) {
            texto.setText("Vídeo: " + id);
        }

        @Override
        public void setFullscreen(boolean fullscreen) {
        }

        @Override
        public void setPlayerStyle(PlayerStyle style) {
        }

        @Override
        public void pause() {
        }

        @Override
        public void release() {
        }
    }
}
