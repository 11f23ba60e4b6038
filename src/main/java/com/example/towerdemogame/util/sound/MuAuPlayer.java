/*
 * Plays looping background music through a MediaPlayer and short effects through a SoundPool, each
 * gated by the static switches isStartMusic and isStartSound. loadMusicData builds the music
 * player for a menu index and mupStart plays it. loadAudioData loads the effects once and moves
 * auStatus from DIS to LOAD, and disAudioData releases them. onStop tears both down, and onResume
 * rebuilds them from the switches and the recorded curMenu. The constructor stores each new
 * instance in the shared static muaup.
 */
package com.example.towerdemogame.util.sound;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.util.SparseIntArray;

import com.example.towerdemogame.MainActivity;

import java.io.IOException;

/**
 * 背景音乐与音效播放器
 * */
public class MuAuPlayer {
	MediaPlayer musicPlayer;
	SoundPool soundPool;
	SparseIntArray soundIds;
	SparseIntArray streamIds;
	private int auStatus = MUAU.DIS;
	public static MuAuPlayer muaup = new MuAuPlayer();
	public static boolean isStartMusic;
	public static boolean isStartSound;
	public int curMenu = -1; 
	public MuAuPlayer() {
		muaup = this;
		
	}
	public void mupStart(int menuIndex){
		if(isStartMusic){
			loadMusicData(menuIndex);
			if(musicPlayer != null  && !musicPlayer.isPlaying()){
				musicPlayer.start();
			}
		}
		// The menu is recorded even when music is off, so startMusic and onResume can later play
		// it.
		curMenu = menuIndex;
	}
	
	public void mupStop(){
		if(musicPlayer != null && musicPlayer.isPlaying()){
			musicPlayer.stop();
		}
	}
	
	
	public void aupStart(int auid){
		if(isStartSound){
			if(auStatus == MUAU.LOAD){
				if(soundPool == null) return ;
				AudioManager mgr = (AudioManager)MainActivity.instance.getSystemService(Context.AUDIO_SERVICE);
				float streamVolumeCurrent = mgr.getStreamVolume(AudioManager.STREAM_MUSIC);
				float streamVolumeMax = mgr.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
				// The volume follows the media stream. For example, 5 out of a maximum of 15 gives
				// 0.333 on both channels.
				float volume = streamVolumeCurrent/streamVolumeMax;
				// Effect a6 gets a loop count of 3, which means four plays in total. Every other
				// effect plays once.
				if(auid == (MUAU.a6)){
					// Only the latest stream per sound id is kept, so aupStop pauses just the most
					// recent play of that sound.
					streamIds.put(auid, soundPool.play(soundIds.get(auid), volume,  volume, 1, 3, 1f)); ;
				} else{
					streamIds.put(auid, soundPool.play(soundIds.get(auid), volume,  volume, 1, 0, 1f)); ;	
				}
			}
		}
	}
	
	public void aupStop(int auid){
		if(auStatus == MUAU.LOAD){
			if(soundPool == null) return ;
			soundPool.pause(streamIds.get(auid));
		}
	}
	
	public void aupStopAll(){
		if(auStatus == MUAU.LOAD){
			int j = streamIds.size();
			for(int i = 0; i<j;i++){
				soundPool.stop(streamIds.valueAt(i));
			}
		}else{
			return;
		}
		
	}

public void loadMusicData(int menuIndex){
		// The player is rebuilt only when the menu changes or none exists. A repeat call for the
		// same menu keeps the current player.
		if(curMenu != menuIndex ||  musicPlayer == null){
			mupStop();
			musicPlayer = MediaPlayer.create(MainActivity.getInstance(), MUAU.menus[menuIndex]);
			musicPlayer.setLooping(true);
			curMenu = menuIndex;
		}
	}
	
	public void loadAudioData(){
		
		if(auStatus == MUAU.DIS){
			// At most 6 effect streams play at once.
			soundPool  = new SoundPool(6, AudioManager.STREAM_MUSIC, 10);
			soundIds = new SparseIntArray();
			streamIds = new SparseIntArray();
			for (int i = MUAU.a0; i <= MUAU.a5; i++) {
				// soundIds maps each sound number to the sample id that SoundPool.load returns.
				soundIds.put(i, soundPool.load(getAssistSound("sound/a" + i + ".wav"), 1));
			}
			// With LOAD set, further calls do nothing until disAudioData sets DIS again.
			auStatus = MUAU.LOAD;
		}
	}
	
	public void disMusicData(){
		mupStop();
		if(musicPlayer != null) musicPlayer.release();
	    // Setting the field to null forces the next loadMusicData to create a new player.
	    musicPlayer = null;
	}
	
	public void disAudioData(){
		if(auStatus == MUAU.LOAD){
			aupStopAll();
			soundPool.release();
			soundPool =null;
			soundIds.clear();
			soundIds = null;
			auStatus = MUAU.DIS;
		}
	}
	
	public AssetFileDescriptor getAssistSound(String fileName){
		AssetFileDescriptor ad = null;
		AssetManager am = MainActivity.getInstance().getResources().getAssets();
		try {
			ad = am.openFd(fileName);
		} catch (IOException e) {
			e.printStackTrace();
		}
		// Returns null when the asset can't be opened. The exception is only printed.
		return ad;
	}
	public void onStop(){
		// Both players are released here. onResume later rebuilds them according to isStartMusic
		// and isStartSound.
		muaup.mupStop();
		muaup.aupStopAll();
		muaup.disMusicData();
		muaup.disAudioData();
	}

public void onResume(){
		System.out.println(isStartMusic);
		// The music player was set to null by onStop, so loadMusicData creates a new one for
		// curMenu.
		if(isStartMusic)muaup.mupStart(muaup.curMenu);
		if(isStartSound)muaup.loadAudioData();
	}
public void stopMusic(){
    isStartMusic = false;
    muaup.mupStop();
    muaup.disMusicData();
}
/**
 * Turns music back on after stopMusic and replays the recorded menu.
 */
public void startMusic(){
    isStartMusic = true;
    muaup.mupStart(curMenu);
}

    public void startSound() {
        isStartSound = true;
        muaup.loadAudioData();
    }

    public void stopSound() {
        isStartSound = false;
        muaup.aupStopAll();
        muaup.disAudioData();
    }

}
