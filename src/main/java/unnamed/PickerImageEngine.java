/*
 * Implements Matisse's ImageEngine by loading each picked item's Uri, as a string, through
 * GlideApp into the given view. The resize and placeholder arguments are ignored, so Glide sizes
 * the image to its target view.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.widget.ImageView;

import com.xiaofu.lib_base_xiaofu.img.GlideApp;
import com.zhihu.matisse.engine.ImageEngine;

/** The picker's image loader, on Glide. */
public class PickerImageEngine implements ImageEngine {
    @Override
    public void loadThumbnail(Context context, int resize, Drawable placeholder, ImageView imageView, Uri uri) {
        GlideApp.with(context).load(uri.toString()).into(imageView);
    }

    @Override
    public void loadGifThumbnail(Context context, int resize, Drawable placeholder, ImageView imageView, Uri uri) {
        // GIF thumbnails take the same static path as ordinary thumbnails, consistent with
        // supportAnimatedGif returning false.
        loadThumbnail(context, resize, placeholder, imageView, uri);
    }

    @Override
    public void loadImage(Context context, int resizeX, int resizeY, ImageView imageView, Uri uri) {
        GlideApp.with(context).load(uri.toString()).into(imageView);
    }

    @Override
    public void loadGifImage(Context context, int resizeX, int resizeY, ImageView imageView, Uri uri) {
        // Full GIF images are likewise loaded as still images through loadImage.
        loadImage(context, resizeX, resizeY, imageView, uri);
    }

    @Override
    public boolean supportAnimatedGif() {
        return false;
    }
}
