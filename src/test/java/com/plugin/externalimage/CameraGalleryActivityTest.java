/*
 * Tests the image bridge that GalleryLauncher.openCameraGallery starts from the game activity. The
 * bridge opens a picker or the camera, and once the answer comes back it finishes and reports
 * through UnitySendMessage to ExternalImageManager. Picking reports the file path read from the
 * content provider. The camera gets a new .jpg file through a content URI, and a cancel, or having
 * no camera app, reports OnImageCancel with an empty message. Results are fed back with
 * Robolectric shadows, and the UnityPlayer class in use logs each message at INFO under the tag
 * "Unity".
 */
package com.plugin.externalimage;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;

import app.billing.UnityHostActivity;

import java.io.File;
import java.io.OutputStream;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class CameraGalleryActivityTest {
    /** Answers a query with one row whose DATA column holds the image's path. */
    public static class Images extends ContentProvider {
        public boolean onCreate() { return true; }
        /**
         * MatrixCursor.addRow throws IllegalArgumentException when the row length differs from the
         * column count. This provider therefore only answers queries that ask for exactly one
         * column.
         */
        public Cursor query(Uri uri, String[] columns, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(columns);
            cursor.addRow(new Object[] {"/sdcard/DCIM/cat.jpg"});
            return cursor;
        }
        public String getType(Uri uri) { return null; }
        public Uri insert(Uri uri, ContentValues values) { return null; }
        public int delete(Uri uri, String selection, String[] args) { return 0; }
        public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }

    /**
     * JUnit builds a new test instance for each test, so each test gets its own host activity.
     */
    private final Activity game = Robolectric.buildActivity(UnityHostActivity.class).setup().get();

    /** openCameraGallery as the game calls it; returns the bridge activity, which has opened its picker. */
    private CameraGalleryActivity open(boolean camera) {
        GalleryLauncher.openCameraGallery(game, camera);
        // The launcher must start CameraGalleryActivity from the game activity. That started
        // intent then builds the bridge, so the bridge sees the same extras.
        Intent started = shadowOf(game).getNextStartedActivity();
        assertEquals(CameraGalleryActivity.class.getName(), started.getComponent().getClassName());
        return Robolectric.buildActivity(CameraGalleryActivity.class, started).setup().get();
    }

    /**
     * Returns the first INFO log under "Unity". get throws NoSuchElementException when nothing has
     * been sent yet.
     */
    private static String sentToUnity() {
        return ShadowLog.getLogsForTag("Unity").stream().filter(l -> l.type == android.util.Log.INFO)
                .findFirst().get().msg;
    }

    /**
     * Takes the bridge's next request for a result, checks its action, feeds back the result code
     * and data, and runs the main looper. It then requires the bridge to be finishing and returns
     * the message sent to Unity.
     */
    private String answer(CameraGalleryActivity bridge, String action, int resultCode, Intent data) {
        Intent request = shadowOf(bridge).getNextStartedActivityForResult().intent;
        assertEquals(action, request.getAction());
        shadowOf(bridge).receiveResult(request, resultCode, data);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(bridge.isFinishing());
        return sentToUnity();
    }

    @Test
    public void pickedImageSendsItsDataPath() {
        // Registers the Images provider under the authority "test.images", so the picked URI
        // resolves to it. The path in its single row is what must be sent.
        Robolectric.buildContentProvider(Images.class).create("test.images");
        Intent picked = new Intent().setData(Uri.parse("content://test.images/1"));

        assertEquals("UnitySendMessage(ExternalImageManager, OnImagePick, /sdcard/DCIM/cat.jpg)",
                answer(open(false), Intent.ACTION_PICK, Activity.RESULT_OK, picked));
    }

    @Test
    public void cameraGetsANewJpegAndCancelIsSent() throws Exception {
        // Adds a camera activity whose filter matches IMAGE_CAPTURE in the DEFAULT category, so
        // the capture intent resolves. The no-camera test leaves this out.
        ComponentName camera = new ComponentName("com.example.camera", "com.example.camera.Capture");
        shadowOf(game.getPackageManager()).addActivityIfNotPresent(camera);
        IntentFilter filter = new IntentFilter(MediaStore.ACTION_IMAGE_CAPTURE);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(game.getPackageManager()).addIntentFilterForActivity(camera, filter);
        CameraGalleryActivity bridge = open(true);

        // The capture file must already exist with a .jpg name before the camera answers.
        assertTrue(bridge.capturePath.endsWith(".jpg") && new File(bridge.capturePath).exists());
        // the camera app gets a content URI, not a file one, and writes the photo through it
        Uri output = shadowOf(bridge).peekNextStartedActivityForResult().intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        assertEquals("content", output.getScheme());
        // Writing three bytes through the resolver to EXTRA_OUTPUT must land in capturePath. This
        // shows the content URI points at that same file.
        try (OutputStream out = bridge.getContentResolver().openOutputStream(output)) {
            out.write(new byte[] {1, 2, 3});
        }
        assertArrayEquals(new byte[] {1, 2, 3}, Files.readAllBytes(new File(bridge.capturePath).toPath()));
        assertEquals("UnitySendMessage(ExternalImageManager, OnImageCancel, )",
                answer(bridge, MediaStore.ACTION_IMAGE_CAPTURE, Activity.RESULT_CANCELED, null));
    }

    @Test
    public void withNoCameraAppCancelIsSentAndTheBridgeFinishes() {
        // No camera activity is registered here, so the bridge must send the cancel and finish
        // during setup, without a result round trip.
        CameraGalleryActivity bridge = open(true);

        assertTrue(bridge.isFinishing());
        assertEquals("UnitySendMessage(ExternalImageManager, OnImageCancel, )", sentToUnity());
    }
}
