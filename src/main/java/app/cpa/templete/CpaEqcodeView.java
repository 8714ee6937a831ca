/*
 * Shows a step's number, HTML title and a QR-code image 180dp wide, sized by the aspect ratio
 * parsed from the code's string. Unless mFunctionDisabled is set, the image gets an
 * ImageClickListener. The download button then asks for write-external-storage permission and,
 * once granted, saves the tagged string through DownloadManager into the configured save path. In
 * disabled mode, or with null data, the button's tag and listener are cleared. isAskSuccess always
 * returns true, so this step never blocks progress.
 */
package app.cpa.templete;

import android.Manifest;
import android.content.Context;
import android.os.Build;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.Wisganish.hualala.R;
import com.eltavex.duoduo.cpa.base.BaseCpaTempleteView;
import com.eltavex.duoduo.cpa.bean.ResolutionInfo;
import com.eltavex.duoduo.cpa.bean.TempleteItem;
import com.eltavex.duoduo.cpa.view.BoldMediumTextView;
import com.eltavex.duoduo.util.ScreenUtils;
import com.eltavex.duoduo.view.widget.ShapeTextView;

import app.util.ImageLoader;
import app.util.ToastUtil;
import app.kit.core.config.DownloadConfig;
import app.widget.divider.RoundOutlineProvider;
import app.permission.PermissionChecker;
import cpa.util.CpaUtils;
import download.apk.DownloadManager;
import rx.functions.Action1;

public class CpaEqcodeView extends BaseCpaTempleteView {

    public CpaEqcodeView(@NonNull Context context) {
        super(context);
        View.inflate(context, R.layout.view_cpa_templete_eqcode_layout, this);
    }

    @Override
    public boolean isAskSuccess(boolean hintIfFail) {
        return true;
    }

    @Override
    public void setData(final TempleteItem data) {
        TextView titleText = (BoldMediumTextView) findViewById(R.id.view_text_title);
        TextView numText = (BoldMediumTextView) findViewById(R.id.view_text_num);
        ImageView imgView = findViewById(R.id.view_image);
        // setOutlineProvider needs API 21 (Lollipop), so older devices skip it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            imgView.setOutlineProvider(new RoundOutlineProvider(ScreenUtils.dpToPx(4)));
        }
        final TextView downloadText = (ShapeTextView) findViewById(R.id.view_download);
        ResolutionInfo resolutionInfo = CpaUtils.getInstance().parseResolution(data.getQrcode(), false);
        int w = CpaUtils.getInstance().dpToPx(180);
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) imgView.getLayoutParams();
        lp.width = w;
        // At density 2, 180dp is 360 px; a 500×800 code gives 360*800/500 = 576 px of height. A
        // null resolution falls back to a square.
        if (resolutionInfo != null) {
            int h = w * resolutionInfo.getHeight() / resolutionInfo.getWidth();
            lp.height = h;
        } else {
            lp.height = w;
        }
        imgView.setLayoutParams(lp);
        ImageLoader.getInstance().display(imgView, data.getQrcode());
        // The image click listener is attached only when the view is enabled.
        if (!mFunctionDisabled) {
            imgView.setOnClickListener(new BaseCpaTempleteView.ImageClickListener(data.getQrcode()));
        }

        if (data != null) {
            numText.setText(data.getStep());
            titleText.setText(CpaUtils.getInstance().fromHtml(data.getTitle()));
            if (!mFunctionDisabled) {
                // The code's string rides on the tag for the click handler to read back; a null
                // tag makes a tap return early.
                downloadText.setTag(data.getQrcode());
                downloadText.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(final View v) {
                        if (v.getTag() == null) {
                            return;
                        }
                        // Permission is requested on every tap, and the subscribed result decides
                        // whether the download runs.
                        PermissionChecker.with(getContext())
                                .request(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE})
                                .check(PermissionChecker.with(getContext()).build())
                                .subscribe(new Action1<Integer>() {
                                    @Override
                                    public void call(Integer result) {
                                        // Only GRANTED starts the download and only DENIED_FOREVER
                                        // shows the settings hint. Any other result is ignored.
                                        if (PermissionChecker.GRANTED == result) {
                                            String url = (String) v.getTag();
                                            // The download is tied to the hosting activity, and
                                            // the destination is read from DownloadConfig when the
                                            // permission result arrives.
                                            DownloadManager.getInstance()
                                                    .with(CpaUtils.getInstance().toAppCompatActivity(getContext()))
                                                    .into(DownloadConfig.getInstance().getSavePath())
                                                    .save(url);
                                        } else if (PermissionChecker.DENIED_FOREVER == result) {
                                            ToastUtil.showLongToast("请前往手机设置-应用管理，打开【存储】权限并重启APP");
                                        }
                                    }
                                });
                    }
                });
            } else {
                // Disabled mode strips the handler so the button does nothing when tapped.
                downloadText.setTag(null);
                downloadText.setOnClickListener(null);
            }
        } else {
            downloadText.setTag(null);
            downloadText.setOnClickListener(null);
            titleText.setText("");
            numText.setText("0");
        }
    }
}
