// Stand-in for the Vorbis recorder: the microphone and the Ogg Vorbis encoder are not rebuilt. It
// reads 16-bit PCM from android.media.AudioRecord into the file while recording and posts the
// status codes the encoder would: 1 starting, 2 stopping, 0 finished, -1 when recording can't start.
package org.xiph.vorbis.recorder;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.os.Handler;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class VorbisRecorder {
    private final File file;
    private final Handler handler;
    private volatile boolean recording;
    private Thread thread;

    public VorbisRecorder(File file, Handler handler) {
        this.file = file;
        this.handler = handler;
    }

    /**
     * The quality argument is ignored in this stub, unlike the library, where it sets the quality
     * the Vorbis encoder uses.
     */
    public synchronized void start(long sampleRate, long channels, float quality) {
        if (recording) {
            return;
        }
        int channelConfig = channels == 1 ? AudioFormat.CHANNEL_IN_MONO : AudioFormat.CHANNEL_IN_STEREO;
        int bufferSize = AudioRecord.getMinBufferSize((int) sampleRate, channelConfig, AudioFormat.ENCODING_PCM_16BIT);
        AudioRecord audioRecord = new AudioRecord(MediaRecorder.AudioSource.MIC, (int) sampleRate,
                channelConfig, AudioFormat.ENCODING_PCM_16BIT, bufferSize);
        if (audioRecord.getState() != AudioRecord.STATE_INITIALIZED) {
            audioRecord.release();
            send(-1);
            return;
        }
        recording = true;
        thread = new Thread(() -> record(audioRecord, bufferSize));
        thread.start();
    }

    private void record(AudioRecord audioRecord, int bufferSize) {
        send(1);
        try (OutputStream out = new FileOutputStream(file)) {
            audioRecord.startRecording();
            byte[] buffer = new byte[bufferSize];
            while (recording) {
                int read = audioRecord.read(buffer, 0, buffer.length);
                if (read > 0) {
                    out.write(buffer, 0, read);
                }
            }
            send(2);
            audioRecord.stop();
        } catch (IOException | IllegalStateException e) {
            recording = false;
            send(-1);
            return;
        } finally {
            audioRecord.release();
        }
        send(0);
    }

    public synchronized void stop() {
        recording = false;
        if (thread != null) {
            try {
                thread.join();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
    }

    private void send(int status) {
        if (handler != null) {
            handler.sendEmptyMessage(status);
        }
    }
}
