// Stand-in for the YouTube Android Player API, which no registry serves: the base activity
// a screen hosting a YouTubePlayerView extends; a plain Activity.
package com.google.android.youtube.player;

import android.app.Activity;

public class YouTubeBaseActivity extends Activity {
}
