package app.util;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;

/**
 * Loads images (an address, a file or a drawable id) into image views through Glide. The
 * placeholder shows while loading and the error drawable when the load fails; 0 means none.
 */
public class ImageLoader {

    private static volatile ImageLoader instance;

    public static ImageLoader getInstance() {
        if (instance == null) {
            synchronized (ImageLoader.class) {
                if (instance == null) {
                    instance = new ImageLoader();
                }
            }
        }
        return instance;
    }

    private void into(RequestManager manager, ImageView view, Object model, int placeholder, int error, RequestOptions extra) {
        if (view == null) {
            return;
        }
        RequestOptions options = extra == null ? new RequestOptions() : extra;
        if (placeholder != 0) {
            options = options.placeholder(placeholder);
        }
        if (error != 0) {
            options = options.error(error);
        }
        manager.load(model).apply(options).into(view);
    }

    private void into(ImageView view, Object model, int placeholder, int error, RequestOptions extra) {
        if (view != null) {
            into(Glide.with(view), view, model, placeholder, error, extra);
        }
    }

    private void into(Context context, ImageView view, Object model, int placeholder, int error, RequestOptions extra) {
        if (context == null) {
            into(view, model, placeholder, error, extra);
        } else {
            into(Glide.with(context), view, model, placeholder, error, extra);
        }
    }

    public void display(ImageView view, Object model) {
        into(view, model, 0, 0, null);
    }

    public void displayImage(ImageView view, String url) {
        into(view, url, 0, 0, null);
    }

    public void displayImage(ImageView view, String url, int placeholder) {
        into(view, url, placeholder, placeholder, null);
    }

    public void showImage(ImageView view, String url) {
        into(view, url, 0, 0, null);
    }

    /** Cropped to the view and drawn with corners of the given radius in pixels. */
    public void displayRoundImage(ImageView view, String url, int radius) {
        into(view, url, 0, 0, new RequestOptions().transforms(new CenterCrop(), new RoundedCorners(Math.max(radius, 1))));
    }

    public void load(ImageView view, String url) {
        into(view, url, 0, 0, null);
    }

    public void load(Context context, ImageView view, Object model, int placeholder, int error) {
        into(context, view, model, placeholder, error, null);
    }

    public void loadAdImage(ImageView view, String url) {
        into(view, url, 0, 0, null);
    }

    /** Avatars are cropped to a circle. */
    public void loadAvatar(ImageView view, String url) {
        into(view, url, 0, 0, RequestOptions.circleCropTransform());
    }

    public void loadAvatar(ImageView view, String url, int placeholder) {
        into(view, url, placeholder, placeholder, RequestOptions.circleCropTransform());
    }

    public void loadAvatar(Context context, ImageView view, String url, int placeholder) {
        into(context, view, url, placeholder, placeholder, RequestOptions.circleCropTransform());
    }

    public void loadCover(Context context, ImageView view, String url, int placeholder) {
        into(context, view, url, placeholder, placeholder, RequestOptions.centerCropTransform());
    }

    public void loadIcon(ImageView view, String url) {
        into(view, url, 0, 0, null);
    }

    public void loadIcon(ImageView view, String url, int placeholder) {
        into(view, url, placeholder, placeholder, null);
    }

    public void loadIcon(Context context, ImageView view, String url, int placeholder) {
        into(context, view, url, placeholder, placeholder, null);
    }

    public void loadImage(ImageView view, String url) {
        into(view, url, 0, 0, null);
    }

    public void loadImage(ImageView view, String url, int placeholder) {
        into(view, url, placeholder, placeholder, null);
    }

    public void loadImage(Context context, ImageView view, Object model) {
        into(context, view, model, 0, 0, null);
    }

    public void loadImage(Context context, ImageView view, Object model, int placeholder) {
        into(context, view, model, placeholder, placeholder, null);
    }

    public void loadImage(Context context, ImageView view, Object model, int placeholder, int error) {
        into(context, view, model, placeholder, error, null);
    }

    public void loadImageWithError(Context context, ImageView view, String url, int placeholder, int error) {
        into(context, view, url, placeholder, error, null);
    }

    public void loadWithDefault(ImageView view, String url, int placeholder) {
        into(view, url, placeholder, placeholder, null);
    }

    public void loadWithPlaceholder(Context context, ImageView view, String url, int placeholder, int error) {
        into(context, view, url, placeholder, error, null);
    }
}
