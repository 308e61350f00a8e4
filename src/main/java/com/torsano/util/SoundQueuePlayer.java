/*
 * Plays sound resources one at a time in request order. playResource creates a player and enqueues
 * it, and enqueue calls playNext, which starts the oldest queued player only when nothing is
 * playing. The completion or error listener releases that player, clears busy and calls playNext
 * again, so the list drains in order. The list and the busy flag are shared state guarded by lock.
 */
package com.torsano.util;

import android.content.Context;
import android.media.MediaPlayer;

import java.util.LinkedList;
import java.util.List;

/**
 * 声音排队播放
 */
public class SoundQueuePlayer {
	/**
	 * Used as a FIFO: new players go on the tail and dequeue takes the head.
	 */
	private List<MediaPlayer> players = new LinkedList<MediaPlayer>();
	private Object lock = new Object();
	private boolean busy = false;
	private Context context;

	/**
	 * 创建对象
	 * 
	 * @param context
	 */
	public SoundQueuePlayer(Context context) {
		this.context = context;
	}

	private void playNext() {
		// While a sound plays, a new player just waits in the list until the current one's
		// callback calls playNext.
		if (!isBusy()) {
			setBusy(true);
			final MediaPlayer current = dequeue();
			if (null == current) {
				// Clearing busy on an empty queue lets the next enqueue start playback at once.
				setBusy(false);
			} else {
				if (current.isPlaying()) {
					current.reset();
				}
				current.start();
				current.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
					@Override
					public void onCompletion(MediaPlayer mp) {
						current.release();
						setBusy(false);
						playNext();
					}
				});
				current.setOnErrorListener(new MediaPlayer.OnErrorListener() {
					@Override
					public boolean onError(MediaPlayer mp, int what, int extra) {
						current.release();
						setBusy(false);
						playNext();
						// Returning true keeps MediaPlayer from also calling onCompletion, so this
						// player is released once.
						return true;
					}
				});
			}
		}
	}

	private boolean isBusy() {
		synchronized (lock) {
			return busy;
		}
	}

	private void setBusy(boolean busy) {
		synchronized (lock) {
			this.busy = busy;
		}
	}

	/**
	 * 队列播放声音
	 * 
	 * @param res
	 *            res id
	 */
	public void playResource(int res) {
		// create prepares the player, so playNext can start it directly; a null result drops the
		// sound.
		MediaPlayer player = MediaPlayer.create(context, res);
		if (null != player) {
			enqueue(player);
		}
	}

	private void enqueue(MediaPlayer player) {
		synchronized (lock) {
			players.add(player);
		}
		playNext();
	}

	private MediaPlayer dequeue() {
		MediaPlayer player = null;
		synchronized (lock) {
			if (players.size() > 0) {
				player = players.remove(0);
			}
		}
		return player;
	}
}
