/*
 * Records audio into a file in the app's files directory through Recorder's static Init, Start,
 * Stop and Dispose. It waits until the file has data, then checks the output file field, the
 * file's size and the status messages logged under "TAG".
 */
package com.Solnora.uni_audio_record;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.io.File;
import java.util.stream.Collectors;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class RecorderTest {
    @Test
    public void recordsIntoTheFileAndLogsEachStatus() throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), "voice.ogg");

        Recorder.Init();
        Recorder.Start(file.getPath());
        // Polls every 10 ms, for at most 20 seconds, until the encoder has written something. The
        // assertion below catches a file that is still empty when the time runs out.
        long deadline = System.currentTimeMillis() + 20000;
        while (file.length() == 0 && System.currentTimeMillis() < deadline) {
            Thread.sleep(10);
        }
        Recorder.Stop();
        // Runs the main looper's pending tasks between Stop and Dispose, before the log is read.
        shadowOf(Looper.getMainLooper()).idle();
        Recorder.Dispose();

        assertEquals(file, Recorder.mOutputFile);
        assertTrue(file.length() > 0);
        String log = ShadowLog.getLogsForTag("TAG").stream().map(l -> l.msg).collect(Collectors.joining("\n"));
        // The three status lines must appear next to each other and in this order, because they
        // are joined with newlines before the search.
        assertTrue(log, log.contains("Starting to encode\nStopping the encoder\nThe encoder has finished successfully"));
    }
}
