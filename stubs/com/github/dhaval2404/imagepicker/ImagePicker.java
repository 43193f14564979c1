/*
 * Stand-in for the ImagePicker library, which no registry serves here: starts the system's image
 * picker from the fragment, whose onActivityResult gets the picked image's uri; the crop ratio and
 * size limit go to the picker as extras ("aspectX"/"aspectY", MediaStore.EXTRA_SIZE_LIMIT).
 */
package com.github.dhaval2404.imagepicker;

import android.content.Intent;
import android.provider.MediaStore;

import androidx.fragment.app.Fragment;

public final class ImagePicker {

    private ImagePicker() {
    }

    public static Builder with(Fragment fragment) {
        return new Builder(fragment);
    }

    public static final class Builder {
        private final Fragment fragment;
        private float cropX;
        private float cropY;
        private int maxSizeKb;

        Builder(Fragment fragment) {
            this.fragment = fragment;
        }

        public Builder crop(float x, float y) {
            cropX = x;
            cropY = y;
            return this;
        }

        /** Largest size of the image, in KB. */
        public Builder compress(int maxSize) {
            maxSizeKb = maxSize;
            return this;
        }

        @SuppressWarnings("deprecation")
        public void start(int requestCode) {
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT)
                    .setType("image/*")
                    .addCategory(Intent.CATEGORY_OPENABLE);
            if (cropX > 0 && cropY > 0) {
                intent.putExtra("aspectX", cropX).putExtra("aspectY", cropY);
            }
            if (maxSizeKb > 0) {
                intent.putExtra(MediaStore.EXTRA_SIZE_LIMIT, maxSizeKb * 1024L);
            }
            fragment.startActivityForResult(intent, requestCode);
        }
    }
}
