/*
 * One shared instance holds the default options, and init replaces them. Each displayImage call
 * turns its options into a Glide request bound to either the given Context or the target
 * ImageView.
 */
package com.galrito.imageloader;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

/**
 * Loads images into ImageViews with Glide, using the options given to init unless a call brings
 * its own.
 */
public class ImageLoader {
    private static final ImageLoader instance = new ImageLoader();
    /**
     * Empty options (no images, no transformations) until init is called.
     */
    private ImageLoaderOptions defaultOptions = new ImageLoaderOptions.Builder().build();

    public static ImageLoader getInstance() {
        return instance;
    }

    public void init(ImageLoaderOptions options) {
        defaultOptions = options;
    }

    /**
     * The source goes straight to Glide, so any model Glide can load works here, such as a URL
     * string, a File, a Uri or a resource id.
     */
    public void displayImage(Context context, ImageView imageView, Object source) {
        Glide.with(context).load(source).apply(defaultOptions.getRequestOptions()).into(imageView);
    }

    public void displayImage(ImageView imageView, String url) {
        displayImage(imageView, url, defaultOptions);
    }

    public void displayImage(ImageView imageView, String url, ImageLoaderOptions options) {
        // Binding to the view ties the request to the lifecycle of the view's host.
        Glide.with(imageView).load(url).apply(options.getRequestOptions()).into(imageView);
    }
}
