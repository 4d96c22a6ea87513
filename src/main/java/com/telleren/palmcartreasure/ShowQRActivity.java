/*
 * Shows a QR code built from a QRCodeBean passed in the starting intent. onCreate sets up a
 * toolbar drawn under a transparent status bar, then serializes the bean to JSON with Gson and
 * runs it through QrBytesFunc on an RxJava io thread, handing the result to ShowImageAction on the
 * main thread. string2Bytes encodes text into PNG bytes of a square QR image. It sets UTF-8 as the
 * character set only when some char is above 255, and returns an empty array when encoding fails.
 */
package com.telleren.palmcartreasure;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;

import com.telleren.palmcartreasure.base.BaseActivity;
import com.telleren.palmcartreasure.model.QRCodeBean;
import com.telleren.palmcartreasure.util.DensityUtil;
import com.telleren.palmcartreasure.util.ScreenUtils;

import com.google.zxing.WriterException;

import java.io.ByteArrayOutputStream;
import java.util.EnumMap;
import java.util.Map;

/**
 * 该类用于在界面展示二维码图片。
 * 可根据传入的二维码内容构建成字节流，然后直接拿去展示。
 */

public class ShowQRActivity extends BaseActivity {

    Toolbar toolbar;

    ImageView qrImage;
    //申明全局的设置
    com.bumptech.glide.request.RequestOptions imageOptions;
    private QRCodeBean qrCodeBean;


    /**
     * 该方法的作用是识别字符串中的字符集。
     * 透过对字符的编码值进行大小判对，从而识别是否有中文字符。如果有中文字符，自然返回UTF-8
     * @param content 字符
     * @return 指定字符集
     */
    private static String detectEncoding(CharSequence content) {
        // Example: "abc" has no char above 255 and returns null, leaving ZXing on its default
        // ISO-8859-1; a Chinese character exceeds 255 and returns UTF-8.
        for (int i = 0; i < content.length(); ++i) {
            if (content.charAt(i) > 255) {
                return "UTF-8";
            }
        }
        return null;
    }

    /**
     * 该方法封装生成二维码操作。
     * 有一个小注意点，需要判断是否有中文，有中文时设置字符集。
     * @param data 传入的二维码内容
     * @return 返回二维码字节流
     */
    byte[] string2Bytes(String data) {
        // Stays empty unless a bitmap is produced, so callers get a zero-length array rather than
        // null on failure.
        byte[] bytes = {};
        //处理中文乱码，如果含有中文字符，就设置utf8
        String encoding = detectEncoding(data);

        // Null hints are accepted by encode and mean no character set is forced.
        Map<com.google.zxing.EncodeHintType, String> hints = null;
        if (encoding != null) {
            hints = new EnumMap<>(com.google.zxing.EncodeHintType.class);
            hints.put(com.google.zxing.EncodeHintType.CHARACTER_SET, encoding);
        }

        com.google.zxing.MultiFormatWriter writer = new com.google.zxing.MultiFormatWriter();
        Bitmap bmp = null;
        try {
            // Width and height are both 300 dp converted to pixels, so the image is square and
            // scales with screen density.
            com.google.zxing.common.BitMatrix bitQr = writer.encode(data,
                    com.google.zxing.BarcodeFormat.QR_CODE,
                    DensityUtil.dp2px(this, 300.0F),
                    DensityUtil.dp2px(this, 300.0F),
                    hints);
            bmp = new com.journeyapps.barcodescanner.BarcodeEncoder().createBitmap(bitQr);
        } catch (WriterException e) {
            e.printStackTrace();
        } catch (IllegalArgumentException e) {
            //ignore
        }
        // bmp is still null if encode threw, for example IllegalArgumentException on empty
        // contents, and the empty array is returned.
        if (bmp != null) {
            ByteArrayOutputStream stream = new ByteArrayOutputStream();
            // PNG is lossless, so the quality argument of 100 is ignored by compress.
            bmp.compress(Bitmap.CompressFormat.PNG, 100, stream);
            bytes = stream.toByteArray();
        }
        return bytes;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_showqr);

        // Both caches are skipped, so each load through these options decodes the image again
        // instead of reusing a cached copy.
        imageOptions = new com.bumptech.glide.request.RequestOptions()
                 // 设置图片在下载期间显示的图片
                 //.placeholder确保里面的id一定是Drawable
                .skipMemoryCache(true)
                .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.NONE)
                .placeholder(R.drawable.img_default)
                // 设置图片加载/解码过程中错误时候显示的图片
                .error(R.drawable.img_load_failed);
        toolbar = findViewById(R.id.toolbar);
        qrImage = findViewById(R.id.iv_qr);
        // From API 21 the content is laid out under the status bar, which is made transparent; the
        // toolbar is enlarged below to make room.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            View decorView = getWindow().getDecorView();
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        }
        setSupportActionBar(toolbar);
        // setSupportActionBar has just installed the toolbar, so getSupportActionBar returns it
        // here.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        //给左上角图标的左边加上一个返回的图标
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.selector_back);
        getSupportActionBar().setDisplayShowTitleEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(false);

        int statusBarHeight = ScreenUtils.getStatusBarHeight(this);
        int actionBarHeight = ScreenUtils.getActionBarHeight(this);

        // Example: a status bar of 24 px and an action bar of 56 px give an 80 px toolbar with 24
        // px top padding, keeping its icons below the status bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    actionBarHeight + statusBarHeight);
            toolbar.setLayoutParams(layoutParams);
            toolbar.setPadding(0, statusBarHeight, 0, 0);
        }
        toolbar.setNavigationOnClickListener(new BackClickListener(this));
        //接收传过来的二维码信息。
        qrCodeBean = getIntent().getParcelableExtra("QRCodeBean");
        // A missing extra leaves qrCodeBean null, which Gson writes as the text null. The try only
        // sees exceptions thrown while building and subscribing the chain, not ones raised later
        // in the background map.
        try {
            //转成json后生成二维码
            rx.Observable.just(new com.google.gson.Gson().toJson(qrCodeBean))
                    .map(new QrBytesFunc(this))
                    .subscribeOn(rx.schedulers.Schedulers.io())
                    .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(new ShowImageAction(this));
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
