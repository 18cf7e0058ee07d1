/*
 * Exposes the app name string resource id as a constant. Neither class can be instantiated.
 */
package com.sellenix.gallery;

public final class GalleryResources {
    private GalleryResources(){}
    public static final class StringResources {
        public static final int app_name = 2131361792;

        private StringResources(){}
    }
}
