/*
 * Records the microphone and wraps the result as a WAV file. startRecordAndFile opens an
 * AudioRecord (16000 Hz, 16-bit mono) and starts a thread that copies PCM into the raw file while
 * isRecord is true. stopRecordAndFile clears the flag, joins that thread, and releases the
 * recorder. It then copies the raw file behind a 44-byte header into the WAV path. One shared
 * instance comes from getInstance; a stop does nothing until a start has run.
 */
package com.zenderex.thirds.cocosbase;

import android.media.AudioFormat;
import android.media.AudioRecord;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * 麦克风录音：录音线程写原始PCM，停止时生成WAV（16位单声道）
 */
public class AudioRecordFunc {
    private static AudioRecordFunc mInstance;
    private AudioRecord audioRecord;
    private Thread recordThread;
    private int bufferSize;
    /**
     * volatile so the recording thread sees a stop request made on the caller's thread.
     */
    private volatile boolean isRecord = false;

    public synchronized static AudioRecordFunc getInstance() {
        if (mInstance == null) {
            mInstance = new AudioRecordFunc();
        }
        return mInstance;
    }

    public void startRecordAndFile() {
        // The minimum buffer size for these settings also sets the size of each read and of the
        // copy buffer in copyWaveFile.
        bufferSize = AudioRecord.getMinBufferSize(AudioFileFunc.AUDIO_SAMPLE_RATE,
                AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT);
        audioRecord = new AudioRecord(AudioFileFunc.AUDIO_INPUT, AudioFileFunc.AUDIO_SAMPLE_RATE,
                AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT, bufferSize);
        audioRecord.startRecording();
        isRecord = true;
        // The path is resolved on the caller's thread, before the recording thread starts.
        final String rawPath = AudioFileFunc.getRawFilePath();
        recordThread = new Thread(new Runnable() {
            @Override
            public void run() {
                writeDataToFile(rawPath);
            }
        });
        recordThread.start();
    }

    public void stopRecordAndFile() {
        // With no active recorder, a stop before any start, or a second stop, returns here.
        if (audioRecord == null) {
            return;
        }
        isRecord = false;
        try {
            // Joining first means the writer has left its loop and closed the raw file before the
            // recorder stops and the file is read.
            recordThread.join();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        audioRecord.stop();
        audioRecord.release();
        audioRecord = null;
        // Each stop rewrites the WAV file from the whole raw file.
        copyWaveFile(AudioFileFunc.getRawFilePath(), AudioFileFunc.getWavFilePath());
    }

    private void writeDataToFile(String rawPath) {
        byte[] audioData = new byte[bufferSize];
        // Opening the stream truncates the raw file, so each recording starts it anew.
        try (FileOutputStream out = new FileOutputStream(rawPath)) {
            while (isRecord) {
                int readSize = audioRecord.read(audioData, 0, bufferSize);
                // Only positive counts are written; a zero count or an error code from read is
                // skipped, and the loop reads again.
                if (readSize > 0) {
                    out.write(audioData, 0, readSize);
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private void copyWaveFile(String inFilename, String outFilename) {
        byte[] data = new byte[bufferSize];
        try (FileInputStream in = new FileInputStream(inFilename);
             FileOutputStream out = new FileOutputStream(outFilename)) {
            // The raw file's byte size becomes the data length. For example, 2 s at 16000 Hz,
            // 16-bit mono, is 64000 bytes.
            long dataLength = in.getChannel().size();
            out.write(waveHeader(dataLength, AudioFileFunc.AUDIO_SAMPLE_RATE, 1, 16));
            int read;
            while ((read = in.read(data)) != -1) {
                out.write(data, 0, read);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * 44字节的RIFF/WAVE头
     */
    private byte[] waveHeader(long dataLength, int sampleRate, int channels, int bits) {
        ByteBuffer header = ByteBuffer.allocate(44).order(ByteOrder.LITTLE_ENDIAN);
        // The RIFF size is the data length plus 36, the header bytes after this field; 64000 bytes
        // of data give 64036.
        header.put("RIFF".getBytes()).putInt((int) (dataLength + 36)).put("WAVE".getBytes());
        header.put("fmt ".getBytes()).putInt(16).putShort((short) 1).putShort((short) channels);
        // Byte rate is rate × channels × bits / 8, so 16000 × 1 × 16 / 8 = 32000; block align
        // below is 1 × 16 / 8 = 2.
        header.putInt(sampleRate).putInt(sampleRate * channels * bits / 8);
        header.putShort((short) (channels * bits / 8)).putShort((short) bits);
        header.put("data".getBytes()).putInt((int) dataLength);
        return header.array();
    }
}
