/*
 * Lets a Unity game pick an image from the device, copy it into the app's external Pictures
 * directory under a name the caller gives, and report the saved path to a Unity object.
 * selectImage stores the target object, callback and filename, attaches this retained fragment to
 * the current activity, and opens a chooser for image content. onActivityResult then reads the
 * chosen content fully, writes it out, and sends either the path or an empty string when the pick
 * was cancelled, had no data, the directory could not be made, or I/O failed.
 */
package com.sellenix.gallery;

import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;

import com.unity3d.player.UnityPlayer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class GalleryFragment extends Fragment {
    public static final String TAG = "gallery_fragment";

    String _gameObject;
    String _callback;
    String _filename;

    /**
     * Matched in onActivityResult so that results for other request codes are ignored.
     */
    static final int REQUEST_IMAGE_GALLERY = 1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Keeping the instance across activity recreation, such as rotation, preserves the three
        // callback fields until the result arrives.
        setRetainInstance(true);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if(requestCode == REQUEST_IMAGE_GALLERY){
            // The empty string is the failure value that reaches Unity on every path that does not
            // set it.
            String imagePath = "";

            if (resultCode == Activity.RESULT_OK) {
                if (data != null && data.getData() != null) {
                    try (InputStream is = UnityPlayer.currentActivity.getContentResolver().openInputStream(data.getData())) {
                        // Reads to the end of the stream: available() and a single read may give
                        // less than the whole image.
                        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                        byte[] chunk = new byte[8192];
                        // For example, a 20000-byte image arrives as reads of 8192, 8192 and 3616
                        // bytes, then -1 ends the loop.
                        for (int n; (n = is.read(chunk)) != -1; ) {
                            bytes.write(chunk, 0, n);
                        }
                        byte[] buffer = bytes.toByteArray();

                        File directory = new File(UnityPlayer.currentActivity.getExternalFilesDir(Environment.DIRECTORY_PICTURES) + "/");
                        if(!directory.exists()) {
                            Log.d(TAG, "NEW dir: " + directory.getAbsolutePath());
                            directory.mkdirs();
                        } else {
                            Log.d(TAG, "EXISTS dir: " + directory.getAbsolutePath());
                        }
                        // Checked again because mkdirs can fail. The file is written only when the
                        // directory really exists.
                        if(directory.exists()){
                            // Built from the filename passed to selectImage. FileOutputStream
                            // overwrites any existing file with that name.
                            File targetFile = new File(directory.getAbsolutePath()+"/"+_filename);
                            try (OutputStream outStream = new FileOutputStream(targetFile)) {
                                outStream.write(buffer);
                            }
                            imagePath = targetFile.getAbsolutePath();
                        } else {
                            Log.d(TAG, "FAILED dir: " + directory.getAbsolutePath());
                        }
                    } catch (FileNotFoundException e) {
                        Log.e(TAG, e.getMessage());
                    } catch (IOException e) {
                        Log.e(TAG, e.getMessage());
                    }
                }
            }

            // Sent for every result with this request code, including a cancel, so Unity hears
            // back once the picker returns.
            UnityPlayer.UnitySendMessage(_gameObject, _callback, imagePath);
        }
    }

    /**
     * The fragment must be attached before startActivityForResult, so it is added with commitNow;
     * if no app handles the intent, no callback is ever sent.
     */
    public void selectImage(String gameObject, String callback, String filename) {
        _gameObject = gameObject;
        _callback = callback;
        _filename = filename;

        UnityPlayer.currentActivity.getFragmentManager().beginTransaction().add(this, TAG).commitNow();

        Intent galleryIntent = new Intent();
        galleryIntent.setType("image/*");
        galleryIntent.setAction(Intent.ACTION_GET_CONTENT);

        if (galleryIntent.resolveActivity(UnityPlayer.currentActivity.getPackageManager()) != null) {
            startActivityForResult(Intent.createChooser(galleryIntent, "Select File"), REQUEST_IMAGE_GALLERY);
        }
    }
}
