package com.lansaria.ttf2;

import android.content.res.AssetFileDescriptor;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.util.Log;
import android.util.SparseArray;

import java.io.IOException;

/**
 * Plays the native game's sounds from the assets, keyed by the handle the native code gives in
 * loadSound. Music streams through a MediaPlayer; effects are decoded into a SoundPool.
 */
class TapTheFrog2Sound {
	private static final String TAG = "TTF_snd";
	private static final int MAX_SFX_STREAMS = 8;

	private static class Sound {
		String fileName;
		boolean looped;
		float volume = 1f;
		int soundId;
		int streamId;
		MediaPlayer player;
	}

	private static SoundPool soundPool;
	private static SparseArray<Sound> sounds;

	static void init() {
		soundPool = new SoundPool(MAX_SFX_STREAMS, AudioManager.STREAM_MUSIC, 0);
		sounds = new SparseArray<Sound>();
	}

	private static AssetFileDescriptor openAsset(String aFileName) throws IOException {
		return TapTheFrog2Activity.getActivity().getAssets().openFd(aFileName);
	}

	/**
	 * aLooped is 0 or 1. With load set the file is decoded into the effects pool now; a music
	 * file is left to be streamed when it is played.
	 */
	static void loadSound(String aFileName, int aSound, int aLooped, boolean load) {
		Sound sound = new Sound();
		sound.fileName = aFileName;
		sound.looped = aLooped != 0;
		if (load) {
			try {
				AssetFileDescriptor afd = openAsset(aFileName);
				sound.soundId = soundPool.load(afd, 1);
				afd.close();
			} catch (IOException e) {
				Log.e(TAG, "loadSound failed: " + aFileName, e);
			}
		}
		sounds.put(aSound, sound);
	}

	static void releaseSound(int aSound) {
		Sound sound = sounds.get(aSound);
		stopMusic(aSound);
		soundPool.unload(sound.soundId);
		sounds.remove(aSound);
	}

	static void playMusic(int aSound) {
		Sound sound = sounds.get(aSound);
		if (sound.player == null) {
			try {
				AssetFileDescriptor afd = openAsset(sound.fileName);
				MediaPlayer player = new MediaPlayer();
				player.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
				afd.close();
				player.setLooping(sound.looped);
				player.setVolume(sound.volume, sound.volume);
				player.prepare();
				sound.player = player;
			} catch (Exception e) {
				Log.e(TAG, "playMusic failed: " + sound.fileName, e);
				return;
			}
		}
		sound.player.start();
	}

	static void playSfx(int aSound) {
		Sound sound = sounds.get(aSound);
		sound.streamId = soundPool.play(sound.soundId, sound.volume, sound.volume, 1, sound.looped ? -1 : 0, 1f);
	}

	static void setSfxVolume(int aSound, float aVolume) {
		Sound sound = sounds.get(aSound);
		sound.volume = aVolume;
		soundPool.setVolume(sound.streamId, aVolume, aVolume);
	}

	static void setMusicVolume(int aSound, float aVolume) {
		Sound sound = sounds.get(aSound);
		sound.volume = aVolume;
		if (sound.player != null) {
			sound.player.setVolume(aVolume, aVolume);
		}
	}

	/**
	 * The player is released, so the next playMusic starts the music from its beginning.
	 */
	static void stopMusic(int aSound) {
		Sound sound = sounds.get(aSound);
		if (sound.player != null) {
			sound.player.stop();
			sound.player.release();
			sound.player = null;
		}
	}

	static void stopSfx(int aSound) {
		soundPool.stop(sounds.get(aSound).streamId);
	}
}
