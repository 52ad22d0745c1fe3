// Stand-in for the Unity engine's main activity: a plain, blank activity.
package com.unity3d.player;

import android.app.Activity;

/**
 * Real Unity's activity creates the player and shows it. This one adds nothing to Activity.
 */
public class UnityPlayerActivity extends Activity {
}
