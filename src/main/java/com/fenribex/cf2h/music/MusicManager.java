/*
 * Singleton holding one MediaPlayer for background music and one SoundPool for short effects.
 * Tracks are loaded with addMediaPlayer and effects with addSound before they are played, and each
 * play call checks the Rms music or sound switch at that moment.
 */
package com.fenribex.cf2h.music;

import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;

import com.fenribex.cf2h.CF2Activity;
import com.fenribex.cf2h.tool.Rms;

import java.io.IOException;
import java.util.HashMap;

public class MusicManager {
	private static MusicManager music = null; 
	
private MediaPlayer mediaPlayer = null;
private SoundPool soundPool;
private HashMap<Integer, Integer> soundPoolMap;

private MusicManager(){
	music = this;
	soundPool = new SoundPool(40,  AudioManager.STREAM_MUSIC, 1 );
	soundPoolMap = new HashMap<Integer, Integer>();
}
	
public static MusicManager getInstance(){
	if(music == null)
		music = new MusicManager();
	return music;
}

/**
 * Releases the track and the SoundPool and drops the static reference; the next getInstance()
 * builds a new SoundPool and an empty map, so effects must be added again.
 */
public void clean(){
	if (mediaPlayer != null) {
		mediaPlayer.release();
		mediaPlayer = null;
	}
	soundPool.release();
	music = null;
}

public void addMediaPlayer(int _rid, boolean _isLoop) {
	if (mediaPlayer != null) {
		mediaPlayer.stop();
		mediaPlayer.release();
		mediaPlayer = null;
	}
	// create returns null if the resource cannot be prepared; the null checks then make playback
	// do nothing.
	mediaPlayer = MediaPlayer.create(CF2Activity.cfactivity, _rid);
	if(mediaPlayer != null)
		mediaPlayer.setLooping(_isLoop);
}

public void playMediaPlayer() {
	if (Rms.blnIsMusic)// 背景音乐开关
		if (mediaPlayer != null) {
			try {
				mediaPlayer.start();
			} catch (IllegalStateException e) {
				e.printStackTrace();
			}
		}
}

public void stopMediaPlayer(){
	if(mediaPlayer != null) 
		if(mediaPlayer.isPlaying()) {
			mediaPlayer.stop();
			try {
				// A stopped MediaPlayer must be prepared again before start() can replay the
				// track.
				mediaPlayer.prepare();
			} catch (IllegalStateException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
}

public void addSound(int _id) {
	int id = soundPool.load(CF2Activity.cfactivity, _id, 1);
	// Maps resource IDs to the SoundPool IDs that play() needs.
	soundPoolMap.put(_id,id);
}

public void playSound(int _id) {
	if(Rms.blnIsSound)
		try {
			// An effect that was never added yields null here, whose unboxing throws and is
			// caught, so nothing plays.
			soundPool.play(soundPoolMap.get(_id), 1, 1, 0, 0, 1);
		} catch (Exception e) {
			e.printStackTrace();
		}
}
}
