/*
 * Wraps a SoundPool on the music stream: setSoundFile loads a resource under a string key, and
 * playSound plays it by that key. Each Sound has its own pool and map.
 */
package melverel.animationmenu;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;

import java.util.HashMap;

public class Sound {

	SoundPool soundPool;
	HashMap<String, Integer> soundList;

	public Sound() {
		soundPool = new SoundPool(5, AudioManager.STREAM_MUSIC, 0);
		soundList = new HashMap<String, Integer>();
	}

	public Sound(int maxChannel) {
		soundPool = new SoundPool(maxChannel, AudioManager.STREAM_MUSIC, 0);
		soundList = new HashMap<String, Integer>();
	}

	public void setSoundFile(Context context, int resId, String name) {
		soundList.put(name, soundPool.load(context, resId, 0));
	}

	/**
	 * A name never registered gives null from the map, and unboxing it to int throws
	 * NullPointerException.
	 */
	public void playSound(String name) {
		soundPool.play(soundList.get(name), 1, 1, 0, 0, 1);
	}

	public void playSound(String name, float volume) {

		// The one volume value is applied to both the left and right channels.
		soundPool.play(soundList.get(name), volume, volume, 0, 0, 1);
	}
}
