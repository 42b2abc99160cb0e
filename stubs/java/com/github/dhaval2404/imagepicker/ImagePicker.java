/*
 * Stand-in for the ImagePicker library (not served by any registry): starts the system's camera
 * or image picker for a result that the calling fragment receives.
 */
package com.github.dhaval2404.imagepicker;

import android.content.Intent;
import android.provider.MediaStore;

import androidx.fragment.app.Fragment;

import java.io.File;

public class ImagePicker {

    public static Builder with(Fragment fragment) {
        return new Builder(fragment);
    }

    public static class Builder {
        private final Fragment fragment;
        private boolean camera;

        Builder(Fragment fragment) {
            this.fragment = fragment;
        }

        /** The picked image comes back as the result's Uri; no copy is kept. */
        public Builder saveDir(File dir) {
            return this;
        }

        public Builder cameraOnly() {
            camera = true;
            return this;
        }

        public Builder galleryOnly() {
            camera = false;
            return this;
        }

        public void start(int requestCode) {
            Intent intent = camera ? new Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                    : new Intent(Intent.ACTION_GET_CONTENT).setType("image/*");
            fragment.startActivityForResult(intent, requestCode);
        }
    }
}
