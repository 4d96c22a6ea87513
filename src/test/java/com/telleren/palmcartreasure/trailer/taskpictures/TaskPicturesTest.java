/*
 * Tests the pictures screens for a trailer task (FCTaskPicturesActivity) and for an outbound visit
 * (TaskPicturesActivity). Each test launches the screen with a task bean and waits first for the
 * tiles and then for each tile's fetched bitmap. A tap must open the preview at the tapped index,
 * with the same files in MtApplication.fileItems.
 */
package com.telleren.palmcartreasure.trailer.taskpictures;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.telleren.palmcartreasure.AppTestSupport;
import com.telleren.palmcartreasure.MtApplication;
import com.telleren.palmcartreasure.PreviewActivity;
import com.telleren.palmcartreasure.R;
import com.telleren.palmcartreasure.model.OutVisitModel;
import com.telleren.palmcartreasure.model.TypeTaskData;

import org.junit.Test;

import java.util.Arrays;

import stubserver.Request;

import static org.junit.Assert.assertEquals;

/** 影像资料: a task's pictures listed by the server, each fetched and shown, a tap previews it. */
public class TaskPicturesTest extends AppTestSupport {

    private FCTaskPicturesFragment openTask(String applyCD) {
        Intent intent = new Intent(app, FCTaskPicturesActivity.class);
        // Gson reads this lenient text with unquoted keys and single quotes. Only applyCD and
        // datasource are set, and every other field keeps its default.
        intent.putExtra("taskListBean", new Gson().fromJson("{applyCD:'" + applyCD + "',datasource:1}",
                TypeTaskData.DataBean.TaskListBean.class));
        return (FCTaskPicturesFragment) launch(FCTaskPicturesActivity.class, intent).getSupportFragmentManager()
                .findFragmentById(R.id.content_frame);
    }

    @Test
    public void aTasksPicturesAreFetchedAndShownAndATapOpensThePreview() {
        loginAs("201", 1010);
        FCTaskPicturesFragment pictures = openTask("WT2024050001");
        RecyclerView tiles = pictures.mRecyclerView;
        idleUntil(() -> tiles.getChildCount() == 3);
        Request list = server.lastRequest("trailer/erpimageinfo");
        // The list request takes userid from the login, plus datasource and applyCd from the bean.
        assertEquals(Arrays.asList("201", "1", "WT2024050001"),
                Arrays.asList(list.param("userid"), list.param("datasource"), list.param("applyCd")));
        // The tiles appear before their pictures load, so a second wait requires all three real
        // bitmaps.
        idleUntil(() -> isPicture(tiles.getChildAt(0)) && isPicture(tiles.getChildAt(1)) && isPicture(tiles.getChildAt(2)));
        assertEquals(Arrays.asList("车辆正面.png", "车辆侧面.png", "行驶证.png"), Arrays.asList(
                texts(tiles.getChildAt(0)).get(0), texts(tiles.getChildAt(1)).get(0), texts(tiles.getChildAt(2)).get(0)));

        // Tapping index 1 must give position 1. The static MtApplication.fileItems holds the same
        // files in the same order, which the preview indexes.
        tiles.getChildAt(1).performClick();
        Intent preview = nextStartedIntent();
        assertEquals(PreviewActivity.class.getName(), preview.getComponent().getClassName());
        assertEquals(1, preview.getIntExtra("position", -1));
        assertEquals("车辆侧面.png", MtApplication.fileItems.get(1).getFileName());
        launch(PreviewActivity.class, preview);
    }

    @Test
    public void anOutboundVisitsPicturesLoadAndATaskWithoutPicturesShowsTheEmptyState() {
        loginAs("301", 1020);
        // The visit bean's fields are set directly, so no JSON is needed for it.
        OutVisitModel.OutVisitListBeanX.OutVisitListBean visit = new OutVisitModel.OutVisitListBeanX.OutVisitListBean();
        visit.applyCD = "WF2024050001";
        visit.datasource = 1;
        Intent intent = new Intent(app, TaskPicturesActivity.class);
        intent.putExtra("taskListBean", visit);
        TaskPicturesFragment visitPictures = (TaskPicturesFragment) launch(TaskPicturesActivity.class, intent)
                .getSupportFragmentManager().findFragmentById(R.id.content_frame);
        idleUntil(() -> visitPictures.mRecyclerView.getChildCount() == 1 && isPicture(visitPictures.mRecyclerView.getChildAt(0)));

        // A task the server lists no pictures for shows the empty-state view and hides the list.
        FCTaskPicturesFragment none = openTask("WT2024050002");
        idleUntil(() -> none.llNoData.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, none.mRecyclerView.getVisibility());
    }

    /** The tile shows the fetched picture (the server's are 64 x 48), not the loading or error image. */
    private static boolean isPicture(View tile) {
        Drawable drawable = ((ImageView) tile.findViewById(R.id.iv_picture)).getDrawable();
        return drawable instanceof BitmapDrawable && ((BitmapDrawable) drawable).getBitmap().getWidth() == 64
                && ((BitmapDrawable) drawable).getBitmap().getHeight() == 48;
    }
}
