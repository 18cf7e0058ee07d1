/*
 * Tests GalleryFragment.selectImage as the game calls it. The fragment must start a chooser that
 * wraps an image GET_CONTENT request. Picking an image copies its content into the app's external
 * Pictures directory under the given name and sends that copy's absolute path to the named object
 * and method. A cancel sends an empty path instead.
 */
package com.sellenix.gallery;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;

import app.billing.UnityHostActivity;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class GalleryFragmentTest {
    /**
     * Each test instance builds its own host activity, and the fragment is expected to start its
     * chooser from it.
     */
    private final Activity activity = Robolectric.buildActivity(UnityHostActivity.class).setup().get();

    /** Calls selectImage as the game does, checks the chooser and answers it; returns the Unity log. */
    private String pick(int resultCode, Intent data) throws Exception {
        ComponentName gallery = new ComponentName("com.example.gallery", "com.example.gallery.Pick");
        IntentFilter filter = new IntentFilter(Intent.ACTION_GET_CONTENT);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataType("image/*");
        shadowOf(activity.getPackageManager()).addActivityIfNotPresent(gallery);
        shadowOf(activity.getPackageManager()).addIntentFilterForActivity(gallery, filter);

        // "Gallery" and "OnPicked" are the object and method the result is sent to, and
        // "photo.png" is the name given to the copy. The main looper is then run so the chooser
        // actually gets started.
        new GalleryFragment().selectImage("Gallery", "OnPicked", "photo.png");
        shadowOf(Looper.getMainLooper()).idle();

        Intent chooser = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals(Intent.ACTION_GET_CONTENT, ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getAction());
        shadowOf(activity).receiveResult(chooser, resultCode, data);
        shadowOf(Looper.getMainLooper()).idle();
        // Only the first "Unity" log is read, so exactly one message is expected per pick.
        return ShadowLog.getLogsForTag("Unity").get(0).msg;
    }

    @Test
    public void pickedImageIsCopiedWholeAndItsPathSentToUnity() throws Exception {
        byte[] image = {1, 2, 3, 4, 5};
        Uri uri = Uri.parse("content://com.example.gallery/images/7");
        // like many providers' streams: reports less than it holds, and hands out a little a read
        shadowOf(activity.getContentResolver()).registerInputStream(uri, new ByteArrayInputStream(image) {
            // available() reports 1 even though 5 bytes are there. A copy that trusts available()
            // would stop after one byte.
            public synchronized int available() {
                return 1;
            }

            // Each read hands out at most 2 bytes, so the 5-byte image takes reads of 2, 2 and 1.
            // The copy must keep reading until the end of the stream.
            public synchronized int read(byte[] b, int off, int len) {
                return super.read(b, off, Math.min(len, 2));
            }
        });

        String sent = pick(Activity.RESULT_OK, new Intent().setData(uri));

        // The copy must be in the app's external Pictures directory and carry the name that was
        // passed to selectImage.
        File copy = new File(activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES), "photo.png");
        assertEquals("UnitySendMessage(Gallery, OnPicked, " + copy.getAbsolutePath() + ")", sent);
        assertArrayEquals(image, Files.readAllBytes(copy.toPath()));
    }

    @Test
    public void cancelSendsAnEmptyPath() throws Exception {
        assertEquals("UnitySendMessage(Gallery, OnPicked, )", pick(Activity.RESULT_CANCELED, null));
    }
}
