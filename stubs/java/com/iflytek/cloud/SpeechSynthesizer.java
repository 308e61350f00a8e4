package com.iflytek.cloud;

import android.content.Context;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.speech.tts.UtteranceProgressListener;

import java.io.File;
import java.util.HashMap;

/**
 * Stand-in for iFlytek MSC's SpeechSynthesizer (README, "stubs/"): hands the text to Android's
 * TextToSpeech, with the speed, pitch and volume set (0..100, 50 normal), and reports through the
 * SynthesizerListener as the synthesis begins, ends or fails.
 */
public class SpeechSynthesizer {

    private final TextToSpeech tts;
    private final HashMap<String, String> params = new HashMap<String, String>();
    private SynthesizerListener listener;

    private SpeechSynthesizer(Context context, final InitListener initListener) {
        tts = new TextToSpeech(context, new TextToSpeech.OnInitListener() {
            @Override
            public void onInit(int status) {
                if (initListener != null) {
                    // A failed init reports Android's own status (TextToSpeech.ERROR is -1)
                    // instead of one of MSC's error codes.
                    initListener.onInit(status == TextToSpeech.SUCCESS ? 0 : status);
                }
            }
        });
        // Each utterance's id is its text.
        tts.setOnUtteranceProgressListener(new UtteranceProgressListener() {
            @Override
            public void onStart(String text) {
                listener.onSpeakBegin();
            }

            @Override
            public void onDone(String text) {
                // Buffer progress is reported only once, as 100 percent when the file is done,
                // whereas MSC reports it step by step while it synthesizes.
                listener.onBufferProgress(100, 0, text.length(), null);
                listener.onCompleted(null);
            }

            @Override
            public void onError(String text) {
                onError(text, TextToSpeech.ERROR);
            }

            @Override
            public void onError(String text, int errorCode) {
                listener.onCompleted(new SpeechError(errorCode));
            }
        });
    }

    public static SpeechSynthesizer createSynthesizer(Context context, InitListener initListener) {
        return new SpeechSynthesizer(context, initListener);
    }

    /** "params" with null clears every parameter. */
    public boolean setParameter(String key, String value) {
        if ("params".equals(key) && value == null) {
            params.clear();
        } else {
            params.put(key, value);
        }
        return true;
    }

    /** Synthesizes the text into the audio file at uri; 0 when it has started. */
    public int synthesizeToUri(String text, String uri, SynthesizerListener listener) {
        this.listener = listener;
        File file = new File(uri);
        file.getParentFile().mkdirs();
        tts.setSpeechRate(level("speed") / 50f);
        tts.setPitch(level("pitch") / 50f);
        Bundle settings = new Bundle();
        settings.putFloat(TextToSpeech.Engine.KEY_PARAM_VOLUME, level("volume") / 100f);
        int code = tts.synthesizeToFile(text, settings, file, text);
        return code == TextToSpeech.SUCCESS ? 0 : code;
    }

    private int level(String key) {
        String value = params.get(key);
        return value == null ? 50 : Integer.parseInt(value);
    }

    public void stopSpeaking() {
        tts.stop();
    }

    public boolean destroy() {
        tts.shutdown();
        return true;
    }
}
