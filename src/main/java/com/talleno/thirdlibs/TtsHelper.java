/*
 * Process-wide helper that turns text into WAV files with the iFlytek cloud speech SDK.
 * getInstance creates the single instance lazily; creating it registers the SDK utility, creates a
 * SpeechSynthesizer and applies fixed voice settings. speak writes each non-empty text to a file
 * named after that text, and it recreates and reconfigures the synthesizer after stop has
 * destroyed it. The listeners only forward progress and errors to logMessage.
 */
package com.talleno.thirdlibs;

import android.Manifest;
import android.content.Context;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;

import com.iflytek.cloud.InitListener;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SpeechSynthesizer;
import com.iflytek.cloud.SpeechUtility;
import com.iflytek.cloud.SynthesizerListener;
import com.torsano.util.CommonUtils;

/**
 * TTS录音合成单例辅助类
 */
public class TtsHelper {

	/**
	 * Holds the first instance created; the context passed on later calls is ignored.
	 */
	private static TtsHelper instance;
	private static final String tag = TtsHelper.class.getSimpleName();
	private Context context;
	
	// 语音合成对象
	private SpeechSynthesizer synthesizer;
	
	//默认发音人
	private String voicer = "xiaoyan";
	
	private String text = "";
	
    // 初始化监听。
    private InitListener initListener = new InitListener() {

        @Override
        public void onInit(int code) {
            // Zero means success; any other code is only logged.
            if (code != 0) {
            	logMessage("初始化失败,错误码："+code);
            }
        }
    };
	
	private SynthesizerListener synthListener = new SynthesizerListener() {
		
		@Override
		public void onSpeakResumed() {
			logMessage("继续播放");
		}
		
		@Override
		public void onSpeakPaused() {
			logMessage("暂停播放");
		}
		
		@Override
		public void onSpeakBegin() {
			logMessage("开始播放");
			
		}

		@Override
		public void onBufferProgress(int percent, int beginPos, int endPos,
				String info) {
			logMessage("合成进度："+percent);
		}

		@Override
		public void onSpeakProgress(int percent, int beginPos, int endPos) {
			logMessage("播放进度："+percent);
		}

		@Override
		public void onCompleted(SpeechError error) {
			// A null error means synthesis finished normally; otherwise the SDK's plain
			// description is logged.
			if(error == null) 
				logMessage("播放完成");
			else
				logMessage(error.getPlainDescription(true));
		}

		@Override
		public void onEvent(int eventType, int arg1, int arg2, Bundle obj) {
			
		}
	};
	
	/**
	 * Double-checked creation: the lock on tag is taken only while no instance exists, so later
	 * calls return without locking.
	 */
	public static TtsHelper getInstance(Context context) {
		if(instance == null) {
			synchronized (tag) {
				if(instance == null) 
					instance = new TtsHelper(context);
			}
		}
		return instance;
	}

	private TtsHelper(Context context){
		this.context = context;
		SpeechUtility.createUtility(context, "appid=YOUR_IFLYTEK_APPID");
		synthesizer = SpeechSynthesizer.createSynthesizer(context, initListener);
		applyParameters();
	}

	/**
	 * 将输入合成为语音并保存为wav文件
	 */
	public void speak(String str) {
		// Nothing happens for null or empty text, or when WRITE_EXTERNAL_STORAGE is not granted.
		if(!TextUtils.isEmpty(str) && CommonUtils.hasPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
			// The text itself is the file name, e.g. "hello" becomes <external
			// storage>/torsano/msc/hello.wav, so repeating the same text targets the same path.
			String recURI = Environment.getExternalStorageDirectory() + "/torsano/msc/" + str + ".wav";
			// stop destroys the synthesizer and sets it to null, so it is created again here and
			// its parameters applied again.
			if(synthesizer == null) {
				synthesizer = SpeechSynthesizer.createSynthesizer(context, initListener);
				applyParameters();
			}
			if(synthesizer != null)
				synthesizer.synthesizeToUri(str, recURI, synthListener);
		}
	}
	
	public void stop() {
		if(synthesizer != null) {
			synthesizer.stopSpeaking();
			// After stop the synthesizer is null; speak creates it again when next needed.
			synthesizer.destroy();
			synthesizer = null;
		}
	}
	
	/**
	 * Releases the synthesizer if the instance is ever collected.
	 */
	@Override
	protected void finalize() throws Throwable {
		stop();
		super.finalize();
	}
	
	
	/**
	 * 调试日志，当前不做输出
	 */
	private void logMessage(String msg) {
	}
	
	/**
	 * 参数设置
	 */
	private void applyParameters() {
		// Runs after each creation of the synthesizer; clearing "params" first leaves only the
		// values set below.
		if( synthesizer != null) {
			// 清空参数
			synthesizer.setParameter("params", null);
			
			// 根据合成引擎设置相应参数
			synthesizer.setParameter("engine_type", "cloud");
			// 设置在线合成发音人
			synthesizer.setParameter("voice_name", voicer);
			
			// 设置合成语速
			synthesizer.setParameter("speed", "43");
			// 设置合成音调
			synthesizer.setParameter("pitch", "50");
			// 设置合成音量
			synthesizer.setParameter("volume", "99");
			
			// 设置播放器音频流类型
			synthesizer.setParameter("stream_type", "3");
			// 设置播放合成音频打断音乐播放
			synthesizer.setParameter("request_audio_focus", "true");
			
			// 设置音频保存格式
			synthesizer.setParameter("audio_format","wav");
		}
	}
	

}
