/*
 * Unity calls openCameraGallery with its activity; it stores the camera-or-gallery choice in a
 * static flag and starts CameraGalleryActivity, which reads that flag in onCreate.
 */
package com.plugin.externalimage;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

public class GalleryLauncher {
	public static boolean useCamera = false;

	public static void openCameraGallery(Activity unityActivity, boolean useAsCamera){
		Log.d("Unity","--------------- native openCameraGallery");
		useCamera = useAsCamera;

		Intent intent = new Intent(unityActivity, CameraGalleryActivity.class);
		unityActivity.startActivity(intent);
	}
}
