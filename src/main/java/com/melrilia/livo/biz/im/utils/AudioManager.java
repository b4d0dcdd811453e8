/*
 * Records voice clips into the app cache and plays audio files through one shared instance,
 * reporting progress and results to Callback objects. Recording and playback both post progress
 * tasks to a main-looper Handler every CHECK_INTERVAL_MS. Each task reposts itself while the
 * recorder exists or while the player is playing. Recording also schedules stopRecordTask to end
 * the clip at the maximum duration. stopRecord and stopPlay remove the pending tasks, release the
 * media object, deliver onResult and then drop the callback.
 */
package com.melrilia.livo.biz.im.utils;

import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.melrilia.livo.biz.base.app.BaseApplication;

import java.io.File;

public class AudioManager {
	public static AudioManager INSTANCE = new AudioManager();

	public static long CHECK_INTERVAL_MS = 100L;

	public static AudioManager getInstance() {
		return INSTANCE;
	}

	/**
	 * Reports progress, then reschedules itself while a recorder exists. The loop ends once
	 * stopRecord clears mediaRecorder or recordCallback.
	 */
	public final void updateRecordProgress() {
		if (recordCallback != null) {
			recordCallback.onProgress();
			if (mediaRecorder != null) {
				handler.postDelayed(recordProgressTask, CHECK_INTERVAL_MS);
			}
		}
	}

	/**
	 * The loop ends on its own when playback pauses or finishes, because it reposts only while the
	 * player is playing.
	 */
	public final void updatePlayProgress() {
		if (playCallback != null) {
			playCallback.onProgress();
			// 检测播放到哪
			if (mediaPlayer != null && mediaPlayer.isPlaying()) {
				handler.postDelayed(playProgressTask, CHECK_INTERVAL_MS);
			}
		}
	}

	public interface Callback {
		void onProgress();

		void onResult(Boolean isFinish);
	}

	public MediaRecorder mediaRecorder;
	public String recordPath;
	public long startTime = 0;
	/**
	 * Posted for the maximum duration, so a recording that reaches its limit ends as a normal
	 * finish with result true.
	 */
	public Runnable stopRecordTask = this::cancelRecord;
	public Runnable recordProgressTask = this::updateRecordProgress;
	public Callback recordCallback;

	public MediaPlayer mediaPlayer;
	public String playPath;
	public Callback playCallback;
	public Runnable playProgressTask = this::updatePlayProgress;
	public Handler handler;


	public static int DURATION_PADDING_MS = 500;
	public static int MIN_DURATION_MS = 1000;

	public AudioManager() {
		// Binding to the main looper makes every posted task run on the UI thread.
		handler = new Handler(Looper.getMainLooper());
	}

	/**
	 * 是否在播放语音
	 *
	 * @return
	 */
	public boolean isPlaying() {
		return mediaPlayer != null && mediaPlayer.isPlaying();
	}

	/**
	 * 暂停播放
	 */
	public void pausePlay() {
		handler.removeCallbacks(playProgressTask);
		if (mediaPlayer != null && mediaPlayer.isPlaying()) {
			mediaPlayer.pause();
		}
	}

	public void setPlayCallback(Callback playCallback) {
		this.playCallback = playCallback;
	}

	/**
	 * 开始播放
	 *
	 * @param path 文件路径
	 */
	public boolean startPlay(String path) {
		try {
			// Asking again for the same path with a live player toggles it: a pause returns false
			// and a resume returns true.
			if (playPath != null && TextUtils.equals(playPath, path) &&
					mediaPlayer != null) {
				if (mediaPlayer.isPlaying()) {
					pausePlay();
					return false;
				} else {
					handler.postDelayed(playProgressTask, CHECK_INTERVAL_MS);
					mediaPlayer.start();
				}
				return true;
			}

			// Ends any earlier playback first. This reports true to the current playCallback and
			// clears it, so a callback needed for the new clip must be set after this method
			// returns.
			cancelPlay();
			playPath = path;

			mediaPlayer = new MediaPlayer();
			mediaPlayer.setDataSource(path);
			mediaPlayer.setOnCompletionListener(this::onPlayCompletion);
			mediaPlayer.setOnErrorListener(this::onPlayError);
			// prepare is synchronous, so a slow source blocks the caller and an unreadable one
			// throws into the catch below.
			mediaPlayer.prepare();
			mediaPlayer.start();
			handler.postDelayed(playProgressTask, CHECK_INTERVAL_MS);
			return true;
		} catch (Exception e) {
			// Any failure releases the player and reports false.
			stopPlay(false);
			return false;
		}
	}

	public final void onPlayCompletion(MediaPlayer mp) {
		stopPlay(true);
	}

	public final boolean onPlayError(MediaPlayer mp, int what, int extra) {
		stopPlay(false);
		// stopPlay has already reported false and cleared playCallback, so this call reports
		// nothing more. Returning true marks the error as handled, so MediaPlayer does not also
		// fire the completion listener.
		onPlayFinished(false);
		return true;
	}

	/**
	 * 开始录制
	 *
	 * @param maxDurationSeconds 最大录制时间
	 * @param callback           录制回调
	 */
	public void startRecord(int maxDurationSeconds, Callback callback) {
		recordCallback = callback;
		try {
			// Clips go in an Audio folder under the app cache and are named by the current time in
			// milliseconds with an .m4a suffix.
			File recordDir = new File(BaseApplication.getInstance().getCacheDir(), "Audio");
			if (!recordDir.exists()) {
				recordDir.mkdirs();
			}
			File recordFile = new File(recordDir, System.currentTimeMillis() + ".m4a");
			recordPath = recordFile.getAbsolutePath();
			mediaRecorder = new MediaRecorder();
			mediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
			mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
			mediaRecorder.setOutputFile(recordPath);
			mediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
			// setMaxDuration takes milliseconds, so 60 seconds becomes 60000. stopRecordTask is
			// posted below for the same span and ends the clip with result true.
			mediaRecorder.setMaxDuration(maxDurationSeconds * 1000);
			// The listener ignores the callback argument it receives and always ends the recording
			// through stopRecord(false).
			mediaRecorder.setOnErrorListener((mr, what, extra) -> onRecordError(callback, mr, what, extra));
			mediaRecorder.prepare();
			mediaRecorder.start();
			startTime = System.currentTimeMillis();
			// Clears a timer left over from an earlier recording so that it cannot stop this one
			// early.
			handler.removeCallbacks(stopRecordTask);
			handler.postDelayed(stopRecordTask, maxDurationSeconds * 1000L);
			handler.postDelayed(recordProgressTask, CHECK_INTERVAL_MS);
		} catch (Exception e) {
			// A failure during setup releases the recorder and reports false to the callback.
			stopRecord(false);
		}
	}

	public final void onRecordError(Callback callback, MediaRecorder mr, int what, int extra) {
		stopRecord(false);
	}

	public final void stopPlay(boolean result) {
		handler.removeCallbacks(playProgressTask);

		if (mediaPlayer != null) {
			mediaPlayer.release();
			mediaPlayer = null;
		}
		// The result is delivered before playCallback is cleared, so the callback still receives
		// it.
		onPlayFinished(result);
		playCallback = null;
	}

	public final void onPlayFinished(boolean result) {
		if (playCallback != null) {
			playCallback.onResult(result);
		}
		mediaPlayer = null;
	}

	public final void stopRecord(boolean result) {
		// Both tasks are removed first, so no pending timer or progress tick runs after the
		// release.
		handler.removeCallbacks(stopRecordTask);
		handler.removeCallbacks(recordProgressTask);
		if (mediaRecorder != null) {
			mediaRecorder.release();
			mediaRecorder = null;
		}

		onRecordFinished(result);
		// Resetting startTime makes getRecordSeconds return 0 until the next recording starts.
		startTime = 0;
		recordCallback = null;
	}

	public final void onRecordFinished(boolean result) {
		if (recordCallback != null) {
			recordCallback.onResult(result);
		}
		mediaRecorder = null;
	}

	/**
	 * 录制进度，单位秒
	 *
	 * @return
	 */
	public int getRecordSeconds() {
		// 0 means no recording is running. Otherwise whole seconds are truncated, so 2999 ms gives
		// 2.
		if (startTime == 0) {
			return 0;
		}
		long durationMs = System.currentTimeMillis() - startTime;
		return (int) (durationMs / 1000);
	}

	/**
	 * 录制声音大小
	 *
	 * @return
	 */
	public int getRecordAmplitude() {
		try {
			// getMaxAmplitude returns the peak since its previous call. A recorder in the wrong
			// state throws, and that case yields 0.
			return mediaRecorder != null ? mediaRecorder.getMaxAmplitude() : 0;
		} catch (Exception e) {

		}

		return 0;
	}

	//主动录制结束
	public void cancelRecord() {
		// A stop by the user counts as a successful finish, unlike errors, which report false.
		stopRecord(true);
	}


	/**
	 * 主动停止播放
	 */
	public void cancelPlay() {
		// A stop by the user reports true to playCallback before the callback is cleared.
		stopPlay(true);
	}

	public String getRecordPath() {
		return recordPath;
	}

	public String getPlayPath() {
		return playPath;
	}


	/**
	 * 播放进度，单位毫秒
	 *
	 * @return
	 */
	public int getPlayPosition() {
		if (mediaPlayer == null) {
			return 0;
		}

		return mediaPlayer.getCurrentPosition();
	}

	/**
	 * Measures recordPath, the last recording rather than the file being played, with a throwaway
	 * player. A clip shorter than MIN_DURATION_MS counts as 0; a longer one gets
	 * DURATION_PADDING_MS added before truncating to seconds. For example, 1600 ms becomes 2100
	 * and returns 2, while 900 ms returns 0.
	 */
	public int getPlayDuration() {
		if (TextUtils.isEmpty(recordPath)) {
			return 0;
		}
		int durationMs = 0;
		MediaPlayer playerForDuration = new MediaPlayer();
		try {
			playerForDuration.setDataSource(recordPath);
			playerForDuration.prepare();
			durationMs = playerForDuration.getDuration();
			if (durationMs < MIN_DURATION_MS) {
				durationMs = 0;
			} else {
				durationMs += DURATION_PADDING_MS;
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			playerForDuration.release();
		}
		if (durationMs < 0) {
			durationMs = 0;
		}
		return durationMs / 1000;
	}
}
