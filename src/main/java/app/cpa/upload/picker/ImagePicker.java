package app.cpa.upload.picker;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.FileProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Lets the user pick an image from the gallery (or take a photo when showCamera) and hands the
 * picked image over as a file in the app's cache, scaled down to at most 1280px and saved as JPEG
 * when compress is set. It starts the picker from a small fragment added to the activity, which
 * receives the result.
 */
public class ImagePicker {
    public static final int REQUEST_PICK = 0x3a1;
    public static final String FRAGMENT_TAG = "cpa_image_picker";
    public static final int MAX_SIZE = 1280;
    public static ImagePicker current;

    public Activity activity;
    public boolean crop;
    public boolean showCamera;
    public boolean compress;
    public PickListener pickListener;
    public File cameraFile;

    public interface PickListener {
        void onError(int code, String msg);

        void onOutFile(File file);
    }

    public static ImagePicker create() {
        current = new ImagePicker();
        return current;
    }

    /**
     * The picker last created.
     */
    public static ImagePicker getInstance() {
        if (current == null) {
            current = new ImagePicker();
        }
        return current;
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    public void setCrop(boolean crop) {
        this.crop = crop;
    }

    public void setShowCamera(boolean showCamera) {
        this.showCamera = showCamera;
    }

    public void setCompress(boolean compress) {
        this.compress = compress;
    }

    public void setPickListener(PickListener pickListener) {
        this.pickListener = pickListener;
    }

    public void pick() {
        if (!(activity instanceof FragmentActivity) || activity.isFinishing()) {
            error(-1, "无法打开相册");
            return;
        }
        FragmentManager manager = ((FragmentActivity) activity).getSupportFragmentManager();
        PickFragment fragment = (PickFragment) manager.findFragmentByTag(FRAGMENT_TAG);
        if (fragment == null) {
            fragment = new PickFragment();
            manager.beginTransaction().add(fragment, FRAGMENT_TAG).commitNowAllowingStateLoss();
        }
        Intent pick = new Intent(Intent.ACTION_PICK);
        pick.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        Intent chooser = Intent.createChooser(pick, "选择图片");
        if (showCamera) {
            cameraFile = new File(activity.getCacheDir(), "cpa_camera_" + System.currentTimeMillis() + ".jpg");
            Intent camera = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            camera.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(activity,
                    activity.getPackageName() + ".pickprovider", cameraFile));
            camera.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            chooser.putExtra(Intent.EXTRA_INITIAL_INTENTS, new Intent[]{camera});
        }
        try {
            fragment.startActivityForResult(chooser, REQUEST_PICK);
        } catch (ActivityNotFoundException e) {
            error(-1, "在您的设备上找不到相册应用！");
        }
    }

    /**
     * The picker's answer: the picked image (data's uri) or, without one, the photo taken.
     */
    public void onResult(int resultCode, Intent data) {
        if (resultCode != Activity.RESULT_OK) {
            error(0, "未选择图片");
            return;
        }
        Uri uri = data != null ? data.getData() : null;
        if (uri == null && cameraFile != null && cameraFile.isFile()) {
            uri = Uri.fromFile(cameraFile);
        }
        if (uri == null || activity == null) {
            error(-1, "读取图片失败");
            return;
        }
        try {
            File out = new File(activity.getCacheDir(), "cpa_pick_" + System.currentTimeMillis() + ".jpg");
            if (compress) {
                compressInto(uri, out);
            } else {
                copyInto(uri, out);
            }
            if (pickListener != null) {
                pickListener.onOutFile(out);
            }
        } catch (IOException e) {
            error(-1, "读取图片失败");
        }
    }

    public InputStream open(Uri uri) throws IOException {
        if ("file".equals(uri.getScheme())) {
            return new java.io.FileInputStream(new File(uri.getPath()));
        }
        InputStream in = activity.getContentResolver().openInputStream(uri);
        if (in == null) {
            throw new IOException("no stream for " + uri);
        }
        return in;
    }

    public void copyInto(Uri uri, File out) throws IOException {
        try (InputStream in = open(uri); OutputStream os = new FileOutputStream(out)) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                os.write(buffer, 0, n);
            }
        }
    }

    public void compressInto(Uri uri, File out) throws IOException {
        Bitmap bitmap;
        try (InputStream in = open(uri)) {
            bitmap = BitmapFactory.decodeStream(in);
        }
        if (bitmap == null) {
            copyInto(uri, out);
            return;
        }
        int longest = Math.max(bitmap.getWidth(), bitmap.getHeight());
        if (longest > MAX_SIZE) {
            float scale = (float) MAX_SIZE / longest;
            bitmap = Bitmap.createScaledBitmap(bitmap, Math.max(1, (int) (bitmap.getWidth() * scale)),
                    Math.max(1, (int) (bitmap.getHeight() * scale)), true);
        }
        try (OutputStream os = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, os);
        }
    }

    public void error(int code, String msg) {
        if (pickListener != null) {
            pickListener.onError(code, msg);
        }
    }

    public void release() {
        activity = null;
        pickListener = null;
        if (current == this) {
            current = null;
        }
    }

    /**
     * Starts the picker and hands its result to the current ImagePicker.
     */
    public static class PickFragment extends Fragment {
        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            setRetainInstance(true);
        }

        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
            super.onActivityResult(requestCode, resultCode, data);
            if (requestCode == REQUEST_PICK && current != null) {
                current.onResult(resultCode, data);
            }
        }
    }
}
