/*
 * Builds one page view per picture in the shared list and hands them to a ViewPager, filling a
 * page only when it becomes current. Bytes already held go straight to Glide; otherwise they are
 * fetched and decoded off the main thread. A long press opens a bottom popup whose save action
 * writes the current picture into the public pictures folder on a worker thread and reports 0 or 1
 * through a handler. Every network request goes into one CompositeSubscription, which onDestroy
 * cancels.
 */
package com.telleren.palmcartreasure;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.media.MediaScannerConnection;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.github.chrisbanes.photoview.PhotoView;
import com.telleren.palmcartreasure.api.TaskPicturesService;
import com.telleren.palmcartreasure.base.BaseActivity;
import com.telleren.palmcartreasure.model.TackPictureInfo;
import com.telleren.palmcartreasure.net.NetManager;
import com.telleren.palmcartreasure.trailer.main.TrailerPagerAdapter;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * 任务图片预览：左右滑动查看 MtApplication.fileItems 中的图片，长按可保存到相册。
 * The page to open first comes in the int extra "position".
 */
public class PreviewActivity extends BaseActivity {

    /**
     * The same list object as MtApplication.fileItems when that is set, so pages index straight
     * into it; never null after onCreate.
     */
    List<TackPictureInfo.FileItemInfo> fileItemInfos;
    /**
     * Index into fileItemInfos of the picture that isPictureSaved checks.
     */
    int currentPosition;
    /**
     * One inflated page per picture, at the same index as fileItemInfos; updateCurrentPage finds a
     * position's PhotoView here.
     */
    List<View> pageViews = new ArrayList<>();
    PopupWindow popupWindow;
    View maskView;
    /**
     * Placeholder and error images shared by every Glide load of a page.
     */
    com.bumptech.glide.request.RequestOptions requestOptions;
    Handler handler;

    private TaskPicturesService service;
    /**
     * Holds every picture request, so onDestroy can cancel the ones still running.
     */
    private final CompositeSubscription subscriptions = new CompositeSubscription();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_preview);

        handler = new SaveImageHandler(this);
        service = NetManager.getInstance().create(TaskPicturesService.class);
        requestOptions = new com.bumptech.glide.request.RequestOptions()
                .placeholder(R.drawable.img_default)
                .error(R.drawable.img_load_failed);

        fileItemInfos = MtApplication.fileItems != null ? MtApplication.fileItems
                : new ArrayList<TackPictureInfo.FileItemInfo>();
        currentPosition = getIntent().getIntExtra("position", 0);
        // Example: position 5 with three pictures, or -1, opens the first picture instead.
        if (currentPosition < 0 || currentPosition >= fileItemInfos.size()) {
            currentPosition = 0;
        }

        maskView = findViewById(R.id.view_preview_mask);
        findViewById(R.id.tv_preview_close).setOnClickListener(new FinishClickListener(this));
        popupWindow = createPopup();

        LayoutInflater inflater = LayoutInflater.from(this);
        // All pages are created up front but left empty; a picture is loaded only once its page is
        // shown.
        for (int i = 0; i < fileItemInfos.size(); i++) {
            View page = inflater.inflate(R.layout.item_preview, null);
            page.findViewById(R.id.preview_giv).setOnLongClickListener(new PreviewLongClickListener(this));
            pageViews.add(page);
        }
        TrailerPagerAdapter adapter = new TrailerPagerAdapter();
        adapter.setViews(pageViews);
        ViewPager viewPager = findViewById(R.id.vp_preview);
        viewPager.setAdapter(adapter);
        viewPager.addOnPageChangeListener(new PagePageChangeListener(this));
        viewPager.setCurrentItem(currentPosition);
        if (!fileItemInfos.isEmpty() && currentPosition == 0) {
            // setCurrentItem reports another page as selected, but not the first.
            updateCurrentPage(currentPosition);
        }
    }

    private PopupWindow createPopup() {
        View contentView = LayoutInflater.from(this).inflate(R.layout.pop_preview, null);
        contentView.findViewById(R.id.tv_preview_download).setOnClickListener(new DownloadClickListener(this));
        contentView.findViewById(R.id.tv_preview_cancel).setOnClickListener(new DismissClickListener(this));
        PopupWindow window = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // The transparent background together with focus and outside touch lets a tap outside the
        // popup or the back key close it, after which PopupDismissListener runs.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setFocusable(true);
        window.setOutsideTouchable(true);
        window.setOnDismissListener(new PopupDismissListener(this));
        return window;
    }

    /**
     * Shows the picture of the page: from the bytes already loaded, else loads them from the server.
     */
    void updateCurrentPage(int position) {
        // The position must be a valid index into both fileItemInfos and pageViews.
        TackPictureInfo.FileItemInfo item = fileItemInfos.get(position);
        if (item.getBytes() != null && item.getBytes().length > 0) {
            RequestBuilder<Drawable> builder = Glide.with(this).load(item.getBytes());
            builder.apply(requestOptions);
            builder.into((PhotoView) pageViews.get(position).findViewById(R.id.preview_giv));
        } else {
            // The request runs on the io scheduler and its result comes back on the main thread,
            // where views may be touched; the position travels with ImageLoadSubscriber, so the
            // result reaches the page it was asked for.
            subscriptions.add(service.getPicInfo(item.getImageQuery())
                    .map(new Base64DecodeFunc(this))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new ImageLoadSubscriber(this, position)));
        }
    }

    /**
     * The gallery file of a picture: its file name in the public pictures folder.
     */
    private File pictureFile(String fileName) {
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        return new File(dir, fileName);
    }

    boolean isPictureSaved() {
        // A null file name counts as not saved; a saved picture is recognised by its name alone,
        // not by its content.
        String fileName = fileItemInfos.get(currentPosition).getFileName();
        return fileName != null && pictureFile(fileName).exists();
    }

    void savePicture() {
        // Runs off the main thread, since decoding, compressing and writing the file can take a
        // while.
        new Thread(new SavePictureRunnable(this)).start();
    }

    Bitmap getBitmap(byte[] bytes) {
        // Returns null for bytes that do not decode, which saveImageToGallery reports as failure
        // 1.
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
    }

    /**
     * Writes the picture as JPEG into the public pictures folder and lets the media scanner add it
     * to the gallery. Reports 0 (saved) or 1 (failed) to the handler.
     */
    void saveImageToGallery(Context context, Bitmap bmp, String fileName) {
        if (bmp == null) {
            handler.obtainMessage(1).sendToTarget();
            return;
        }
        if (fileName == null) {
            // A picture with no name is named after the current millisecond count, so each such
            // save makes a new file.
            fileName = System.currentTimeMillis() + ".jpg";
        }
        File file = pictureFile(fileName);
        FileOutputStream fos = null;
        try {
            // Creates the pictures folder when it is missing; FileOutputStream would fail without
            // it.
            file.getParentFile().mkdirs();
            fos = new FileOutputStream(file);
            bmp.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
            // Without this scan the file exists but the gallery does not list it until a later
            // media scan.
            MediaScannerConnection.scanFile(context, new String[]{file.getAbsolutePath()}, null, null);
            handler.obtainMessage(0).sendToTarget();
        } catch (IOException e) {
            e.printStackTrace();
            // A half-written file would count as saved.
            file.delete();
            handler.obtainMessage(1).sendToTarget();
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    // ignore
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels requests still in flight, so their subscribers no longer reach this activity's
        // views.
        subscriptions.unsubscribe();
        if (popupWindow != null && popupWindow.isShowing()) {
            // A popup still showing when the activity goes would leak its window.
            popupWindow.dismiss();
        }
    }
}
