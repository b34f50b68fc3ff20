/*
 * Keeps one SoundPool in a singleton, with a map from raw resource id to sample id. The first
 * playEffect call for a resource only starts loading it; the load listener then plays the sample
 * when loading succeeds, so the first use still sounds once loaded. Later calls play the cached
 * sample directly.
 */
package com.evrabex.resource;

import android.media.AudioAttributes;
import android.media.SoundPool;
import com.evrabex.adapter.Debug;
import j2ab.android.appstar.J2ABMIDletActivity;
import java.util.HashMap;

/** Short effects through a SoundPool; a sound is loaded on its first use and played once loaded. */
public class SoundManager {

    private static SoundManager instance;

    private SoundPool pool;
    private HashMap<Integer, Integer> sounds = new HashMap<Integer, Integer>();

    public static SoundManager getInstance() {
        if (instance == null) {
            instance = new SoundManager();
        }
        return instance;
    }

    private SoundManager() {
        // Up to four streams play at once, with game audio usage.
        pool = new SoundPool.Builder().setMaxStreams(4).setAudioAttributes(new AudioAttributes.Builder()
                .setUsage(AudioAttributes.USAGE_GAME).build()).build();
        pool.setOnLoadCompleteListener(new SoundPool.OnLoadCompleteListener() {
            @Override
            public void onLoadComplete(SoundPool soundPool, int sampleId, int status) {
                // Status 0 means the load succeeded; otherwise nothing plays.
                if (status == 0) {
                    soundPool.play(sampleId, 1, 1, 1, 0, 1);
                }
            }
        });
    }

    public void playEffect(int rawId) {
        try {
            Integer sound = sounds.get(rawId);
            if (sound == null) {
                // The sample id is stored as soon as loading starts, before loading finishes.
                sounds.put(rawId, pool.load(J2ABMIDletActivity.DEFAULT_ACTIVITY, rawId, 1));
            } else {
                pool.play(sound, 1, 1, 1, 0, 1);
            }
        } catch (Exception e) {
            // Failures are only logged, never thrown to the caller.
            Debug.w("sound " + rawId + ": " + e);
        }
    }

}
