/*
 * The Builder collects resource ids and transformations, and build turns them into one Glide
 * RequestOptions that ImageLoader applies to each request.
 */
package com.galrito.imageloader;

import android.graphics.Bitmap;

import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.request.RequestOptions;

/**
 * Placeholder, error and fallback images (0 = none) and bitmap transformations for ImageLoader.
 */
public class ImageLoaderOptions {
    private final RequestOptions requestOptions;

    private ImageLoaderOptions(RequestOptions requestOptions) {
        this.requestOptions = requestOptions;
    }

    /**
     * Package-private, so only code in this package reaches the Glide object.
     */
    RequestOptions getRequestOptions() {
        return requestOptions;
    }

    public static class Builder {
        /**
         * 0 means unset, so resource id 0 can never be chosen for placeholder, error or fallback.
         */
        private int placeholder;
        private int error;
        private int fallback;
        private Transformation<Bitmap>[] transformations;

        public Builder placeholder(int resId) {
            placeholder = resId;
            return this;
        }

        public Builder error(int resId) {
            error = resId;
            return this;
        }

        public Builder fallback(int resId) {
            fallback = resId;
            return this;
        }

        @SafeVarargs
        public final Builder transformation(Transformation<Bitmap>... transformations) {
            // The varargs array is kept as passed; calling this again replaces the earlier
            // transformations instead of adding to them.
            this.transformations = transformations;
            return this;
        }

        public ImageLoaderOptions build() {
            // Each Glide option call returns the options to go on with, so the result is
            // reassigned every time.
            RequestOptions options = new RequestOptions();
            if (placeholder != 0) {
                options = options.placeholder(placeholder);
            }
            if (error != 0) {
                options = options.error(error);
            }
            if (fallback != 0) {
                options = options.fallback(fallback);
            }
            // Several transformations are applied together, in order; null or an empty array keeps
            // Glide's default.
            if (transformations != null && transformations.length > 0) {
                options = options.transform(transformations);
            }
            return new ImageLoaderOptions(options);
        }
    }
}
