// Part of the small working replacement of the third-party mini-game SDK, which can't be had:
// ImageLoader, written from the app's calls to it (see README, stand-ins).
package sdk.game.core.base.image;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

/**
 * Part of the small working replacement of the mini-game SDK (its own classes could not be had):
 * loads game icons and card images with Glide (bound to the application, so a closed page never
 * breaks a load). An empty url leaves the placeholder, if any.
 */
public final class ImageLoader {
    private ImageLoader() {
    }

    public static void load(Context context, String url, ImageView view) {
        load(context, url, view, 0);
    }

    public static void loadImage(Context context, String url, ImageView view) {
        load(context, url, view, 0);
    }

    public static void loadWithPlaceholder(Context context, String url, ImageView view, int placeholder) {
        load(context, url, view, placeholder);
    }

    public static void load(Context context, String url, ImageView view, int placeholder) {
        if (context == null || view == null) {
            return;
        }
        if (TextUtils.isEmpty(url)) {
            if (placeholder != 0) {
                view.setImageResource(placeholder);
            }
            return;
        }
        RequestOptions options = new RequestOptions();
        if (placeholder != 0) {
            options = options.placeholder(placeholder).error(placeholder);
        }
        Glide.with(context.getApplicationContext()).load(url).apply(options).into(view);
    }
}
