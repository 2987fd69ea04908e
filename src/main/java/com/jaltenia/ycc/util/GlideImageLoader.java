/*
 * Adapts the banner library's image-loading hook to the app's shared image loader, which takes the
 * image view before the path.
 */
package com.jaltenia.ycc.util;

import android.content.Context;
import android.widget.ImageView;

import com.youth.banner.loader.ImageLoader;

public class GlideImageLoader extends ImageLoader {
    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        com.galrito.imageloader.ImageLoader.getInstance().displayImage(context, imageView, path);
    }
}
