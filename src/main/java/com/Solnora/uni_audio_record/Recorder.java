/*
 * Encodes audio to an Ogg Vorbis file through one static VorbisRecorder, with a shared static
 * Handler that turns encoder status codes into log lines. Start hands the recorder whatever
 * handler Init created, which is null if Init has not run or Dispose cleared it. Each Start
 * replaces both the recorder and the output file, and Stop acts on whichever pair the last Start
 * set.
 */
package com.Solnora.uni_audio_record;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import java.io.File;

import org.xiph.vorbis.recorder.VorbisRecorder;

public class Recorder {

    private static final String TAG = "Recorder";
    public static File mOutputFile;

    private static VorbisRecorder recorder;
    private static Handler recordingHandler;

    public static void Dispose(){
        recordingHandler = null;
    }

    public static void Init(){
        if(recordingHandler == null){
            // Built only once. The no-argument Handler binds to the Looper of the thread that
            // calls Init, so status messages are handled on that thread. It throws if that thread
            // has no Looper.
            recordingHandler = new Handler() {
                @Override
                public void handleMessage(Message msg) {
                    String message;
                    // Status codes reported by the Vorbis encoder
                    switch (msg.what) {
                        case -2:
                            message = "The encoder failed for an unknown reason!";
                            break;
                        case -1:
                            message = "There was an error initializing.  Try changing the recording configuration";
                            break;
                        case -3:
                            message = "You're device does not support this configuration";
                            break;
                        case 0:
                            message = "The encoder has finished successfully";
                            break;
                        case 1:
                            message = "Starting to encode";
                            break;
                        case 2:
                            message = "Stopping the encoder";
                            break;
                        // Codes other than the six listed return without logging anything.
                        default:
                            return;

                    }
                    logMessage(message);
                }
            };
        }
    }

    public static void Start(String path) {
        try {
            logMessage("Vorbis try start recorder with file:"+path);
            mOutputFile = new File(path);
            // A new recorder replaces the previous reference on every call, and the earlier
            // recorder is not stopped here.
            recorder = new VorbisRecorder(mOutputFile, recordingHandler);
            recorder.start(44100L, 1L, 1.0F);
            logMessage("Recorder started with file "+path);
        } catch (Exception e) {
            logMessage("RECORDER EXCEPTION IO IN PREPARE:"+ e.getMessage());
        }
    }

    public static void Stop() {
        try {
            recorder.stop();
            Log.v("TAG", "Stoped successfully");
        } catch (Exception stopException) {
            Log.d(TAG, "RuntimeException: " + stopException.getMessage());
            // Deletes the file of the last Start.
            mOutputFile.delete();
        }
    }


    /**
     * Logs at verbose level under the literal tag "TAG", not the TAG constant that Stop's error
     * path uses.
     */
    private static void logMessage(String msg){
        Log.v("TAG", msg);
    }
}
