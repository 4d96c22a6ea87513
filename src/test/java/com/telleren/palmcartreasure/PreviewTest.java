/*
 * These tests drive PreviewActivity through the static list MtApplication.fileItems, which open
 * fills from JSON before each launch. A page's bytes stay null until its picture request answers,
 * and loaded polls for that. The test server records every request, so a test can check which
 * fileId was fetched and how many requests were sent. download runs the long-press popup and its
 * download entry, checking that the mask appears and disappears with the popup, so every save
 * attempt passes through the same checks.
 */
package com.telleren.palmcartreasure;

import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.telleren.palmcartreasure.model.TackPictureInfo;

import org.junit.Test;

import java.io.File;
import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Picture preview: the pages of MtApplication.fileItems load their pictures; a long press saves one to the gallery. */
public class PreviewTest extends AppTestSupport {

    private PreviewActivity open(String files, int position) {
        // The TypeToken keeps the generic element type so Gson builds FileItemInfo objects instead
        // of maps. The list must be in place before launch because the activity reads it while
        // starting.
        MtApplication.fileItems = new Gson().fromJson(files, new TypeToken<ArrayList<TackPictureInfo.FileItemInfo>>() { }.getType());
        return launch(PreviewActivity.class, new Intent(app, PreviewActivity.class).putExtra("position", position));
    }

    /**
     * Any non-null array counts as finished, even an empty one. The second test relies on this,
     * because a picture that failed to load is left with zero bytes.
     */
    private static boolean loaded(int page) {
        return MtApplication.fileItems.get(page).getBytes() != null;
    }

    private static void download(PreviewActivity activity, int page) {
        // The long press goes to the picture view of the page asked for, not to the page in front.
        activity.pageViews.get(page).findViewById(R.id.preview_giv).performLongClick();
        assertTrue(activity.popupWindow.isShowing());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.view_preview_mask).getVisibility());
        activity.popupWindow.getContentView().findViewById(R.id.tv_preview_download).performClick();
        assertFalse(activity.popupWindow.isShowing());
        assertEquals(View.GONE, activity.findViewById(R.id.view_preview_mask).getVisibility());
    }

    @Test
    public void eachPageLoadsItsPictureAndALongPressSavesIt() {
        PreviewActivity activity = open("[{fileName:'车辆正面.png',imageQuery:'trailer/erpimage?fileId=1'},"
                + "{fileName:'车辆侧面.png',imageQuery:'trailer/erpimage?fileId=2'}]", 1);
        // The activity opens at position 1, so the first request asks for fileId 2.
        idleUntil(() -> loaded(1));
        assertEquals("2", server.lastRequest("trailer/erpimage").query.get("fileId"));
        assertEquals("the page opened is loaded once", 1, server.requests().size());
        // The other page is not preloaded, so its bytes stay null until the pager is moved to it.
        assertNull(MtApplication.fileItems.get(0).getBytes());
        ImageView photo = activity.pageViews.get(1).findViewById(R.id.preview_giv);
        // the server's 64x48 picture, where the placeholder is square
        idleUntil(() -> photo.getDrawable() != null
                && photo.getDrawable().getIntrinsicWidth() * 3 == photo.getDrawable().getIntrinsicHeight() * 4);

        ((ViewPager) activity.findViewById(R.id.vp_preview)).setCurrentItem(0);
        // Moving to page 0 starts that page's own request, so the last recorded request now
        // carries fileId 1.
        idleUntil(() -> loaded(0));
        assertEquals("1", server.lastRequest("trailer/erpimage").query.get("fileId"));

        download(activity, 0);
        idleUntil(() -> "图片保存成功,请到相册查找".equals(lastToast()));
        // The file is named by the item's fileName and written to the public Pictures directory.
        File saved = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "车辆正面.png");
        assertTrue(saved.length() > 0);

        // A second save of the same picture is refused with a toast instead of being written
        // again.
        download(activity, 0);
        assertEquals("你已经下载过此图片了", lastToast());
    }

    @Test
    public void aPictureThatDidNotLoadIsNotSaved() {
        // The server answers fileId 99 without a picture. loaded still turns true, but the item
        // holds a zero-length array.
        PreviewActivity activity = open("[{fileName:'缺失.png',imageQuery:'trailer/erpimage?fileId=99'}]", 0);
        idleUntil(() -> loaded(0));
        assertEquals(0, MtApplication.fileItems.get(0).getBytes().length);
        download(activity, 0);
        assertEquals("图片未加载完成，请稍后重试", lastToast());
        // The refused save leaves no file behind under the item's name.
        assertFalse(new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "缺失.png").exists());
    }
}
