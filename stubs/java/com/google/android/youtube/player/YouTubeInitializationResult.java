// Stand-in for the YouTube Android Player API, which no registry serves: why a player
// could not be initialised (the stand-in's player always is, so it names no reason).
package com.google.android.youtube.player;

public enum YouTubeInitializationResult {
}
