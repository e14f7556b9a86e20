/*
 * Supplies the recorder's settings and file paths: a microphone source at 16000 Hz, plus raw PCM
 * and WAV paths inside the external cache directory of SdkManager.context. That context has to be
 * set before either path is asked for.
 */
package com.zenderex.thirds.cocosbase;

import android.media.MediaRecorder;

import java.io.File;

/**
 * 录音文件：原始PCM与由它生成的WAV，都在应用的外部缓存目录
 */
public class AudioFileFunc {
    public final static int AUDIO_INPUT = MediaRecorder.AudioSource.MIC;
    public final static int AUDIO_SAMPLE_RATE = 16000;
    private final static String AUDIO_RAW_FILENAME = "RawAudio.raw";
    private final static String AUDIO_WAV_FILENAME = "FinalAudio.wav";

    public static String getRawFilePath() {
        return new File(SdkManager.context.getExternalCacheDir(), AUDIO_RAW_FILENAME).getAbsolutePath();
    }

    public static String getWavFilePath() {
        return new File(SdkManager.context.getExternalCacheDir(), AUDIO_WAV_FILENAME).getAbsolutePath();
    }
}
