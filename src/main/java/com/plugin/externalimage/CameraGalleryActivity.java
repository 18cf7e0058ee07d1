/*
 * Lets Unity get an image path either from a new camera photo or from a gallery pick, then reports
 * the result back to the Unity object "ExternalImageManager". onCreate reads the static
 * GalleryLauncher.useCamera flag, which must be set before this activity starts, and launches the
 * camera or the picker for a result. capturePath is filled by createImageFile before the camera
 * starts and read back in onActivityResult. Every outcome sends either OnImagePick with the path
 * or OnImageCancel with an empty string, then finishes the activity.
 */
package com.plugin.externalimage;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;

import com.unity3d.player.UnityPlayer;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class CameraGalleryActivity extends Activity {
	/**
	 * The two request codes tell onActivityResult whether a result came from the picker or the
	 * camera.
	 */
	int pickRequestCode = 1;
	int captureRequestCode = 22;
	/**
	 * The camera writes into the file given through EXTRA_OUTPUT and does not return a path, so
	 * the path is kept here until the result arrives.
	 */
	String capturePath;
	String resultPath;

	private File createImageFile() throws IOException {
		// Create an image file name
		String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
		String imageFileName = "JPEG_" + timeStamp + "_";
		File storageDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
		// createTempFile inserts a random part between the prefix and ".jpg", so two captures in
		// the same second still get different files.
		File image = File.createTempFile(
				imageFileName,  /* prefix */
				".jpg",         /* suffix */
				storageDir      /* directory */
		);

		capturePath = image.getAbsolutePath();
		return image;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Any result code other than RESULT_OK, including a user cancel, is reported as
		// OnImageCancel.
		if (resultCode == Activity.RESULT_OK) {
			if (requestCode == captureRequestCode) {
				resultPath = capturePath;
			} else if (requestCode == pickRequestCode){
				// The picker returns a content URI, which is resolved to a file path through the
				// DATA column of the media store.
				Uri selectedImage = data.getData();
				String[] filePathColumn = { MediaStore.Images.Media.DATA };

				Cursor cursor = getContentResolver().query(selectedImage,
						filePathColumn, null, null, null);
				cursor.moveToFirst();

				int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
				resultPath = cursor.getString(columnIndex);
				cursor.close();
			}
			// resultPath keeps its earlier value if the request code matches neither branch.
			UnityPlayer.UnitySendMessage("ExternalImageManager", "OnImagePick", resultPath);
		} else {
			UnityPlayer.UnitySendMessage("ExternalImageManager", "OnImageCancel", "");
		}
		finish();
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

        Intent intent;
        int requestCode;
		if (GalleryLauncher.useCamera) {
			intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

			// resolveActivity returns null when no app handles image capture, which is reported as
			// a cancel without starting anything.
			if (intent.resolveActivity(getPackageManager())!=null){
				File photoFile = null;
				try {
					photoFile = createImageFile();
				} catch (IOException ex) {
					Log.d("Unity", "CameraGalleryActivity -> onCreate() -> IOException" + ex.getMessage());
				}

				if (photoFile != null) {
					// A file URI handed to the camera app would throw FileUriExposedException.
					intent.putExtra(MediaStore.EXTRA_OUTPUT, CaptureFileProvider.getUri(this, photoFile));
					requestCode = captureRequestCode;
				} else {
					Log.d("Unity", "photoFile == null!!!!!!!!!!!!!");
					// Reported to Unity as a cancel, like a result that brings no image.
					UnityPlayer.UnitySendMessage("ExternalImageManager", "OnImageCancel", "");
					finish();
					return;
				}
			} else {
				UnityPlayer.UnitySendMessage("ExternalImageManager", "OnImageCancel", "");
				finish();
				return;
			}

		} else {
			intent = new Intent(Intent.ACTION_PICK,  MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
			requestCode = pickRequestCode;
		}

		startActivityForResult(intent, requestCode);
	}
}
