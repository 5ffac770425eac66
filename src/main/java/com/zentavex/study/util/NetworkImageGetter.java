/*
 * Supplies drawables for img tags while Html parses text, choosing how to load by the form of the
 * src string and then sizing the bounds to the screen width. getDrawable picks a resource, a
 * relative name on the image host, an animated GIF or any other URL, then hands the result to
 * fitToDisplay, which uses scaledHeight for wide images. Image and GIF loads run synchronously, so
 * parsing with this getter blocks the calling thread.
 */
package com.zentavex.study.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.Html;

import com.zentavex.study.BaseApplication;
import com.zentavex.study.PrefKeys;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.tools.util.LogUtil;
import com.tools.util.UIUtil;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.net.URL;
import java.util.Locale;

import pl.droidsonroids.gif.GifDrawable;

/**
 * Loads images for Html and keeps the drawable bounds within the screen size
 */
public class NetworkImageGetter implements Html.ImageGetter {

    private Context context;

    private static final float DISPLAY_RATIO = 0.8f;

    /**
     * Memory and disk caching avoid reloading repeated images; ARGB_4444 uses half the memory per
     * pixel of ARGB_8888.
     */
    private DisplayImageOptions displayOptions
            = new DisplayImageOptions.Builder()
            .cacheInMemory(true)
            .cacheOnDisk(true)
            .considerExifParams(true)
            .bitmapConfig(Bitmap.Config.ARGB_4444)
            .build();

    private ImageLoader imageLoader;

    public NetworkImageGetter(Context context, ImageLoader imageLoader) {
        this.context = context;
        this.imageLoader = imageLoader;
    }

    @Override
    public Drawable getDrawable(String source) {
        Drawable drawable = null;
        LogUtil.d("NetworkImageGetter source="+source);
        if (source.startsWith("drawable")) {
            // A source such as drawable:<id> yields the resource id after the colon; a drawable
            // source without a colon throws here.
            int resId = Integer.parseInt(source.split(":")[1]);
            drawable = context.getResources().getDrawable(resId);
        } else if (!source.startsWith("http")) {
            BaseApplication application = BaseApplication.getApplication();
            // Relative names are resolved under the image host path built from the grade and
            // subject values stored in preferences.
            String url = "http://img.study.example/img/" + application.getShareIntValues(PrefKeys.GRADE_KEY)+"/"+application.getShareIntValues(PrefKeys.SUBJECT_KEY)+"/"+ source;
            drawable = new BitmapDrawable(context.getResources(),
                    imageLoader.loadImageSync(url, displayOptions));
        } else if (source.toLowerCase(Locale.ENGLISH).endsWith("gif")
                && Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN_MR2) {
            // GIF URLs become an animated GifDrawable only above API 18; on older versions they
            // fall to the static bitmap branch. On IOException drawable stays null, fitToDisplay
            // skips it and null is returned.
            try {
                URL url = new URL(source);
                LogUtil.d("NetworkImageGetter url="+url);
                BufferedInputStream bis = new BufferedInputStream(
                        url.openStream());
                drawable = new GifDrawable(bis);
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else {
            drawable = new BitmapDrawable(context.getResources(),
                    imageLoader.loadImageSync(source, displayOptions));
        }
        fitToDisplay(drawable);
        return drawable;
    }

    private int scaledHeight(int originalWidth, int originalHeight,
                             int newWidth) {
        int newHeight = (int) (originalHeight * newWidth * DISPLAY_RATIO / originalWidth);
        return newHeight;
    }

    private void fitToDisplay(Drawable drawable) {
        if (drawable != null) {
            int newWidth;
            int newHeight;
            // Example with UIUtil.getScale returning 2 on a 1080-pixel-wide display: a 200x100
            // image becomes 400x200; a 1000x500 image would be 2000 wide, so it gets 864 wide and
            // 500*1080*0.8/1000 = 432 high, keeping its aspect ratio.
            if (drawable.getIntrinsicWidth() * UIUtil.getScale(context) < UIUtil.getDisplaySize(context)[0]) {
                newWidth = (int) (drawable.getIntrinsicWidth() * UIUtil.getScale(context));
                newHeight = (int) (drawable.getIntrinsicHeight() * UIUtil.getScale(context));
            } else {
                newWidth = (int) (UIUtil.getDisplaySize(context)[0] * DISPLAY_RATIO);
                newHeight = scaledHeight(drawable.getIntrinsicWidth(),
                        drawable.getIntrinsicHeight(), UIUtil.getDisplaySize(context)[0]);
            }
            LogUtil.d(newWidth + "," + newHeight);
            drawable.setBounds(0, 0, newWidth, newHeight);
        }
    }
}
