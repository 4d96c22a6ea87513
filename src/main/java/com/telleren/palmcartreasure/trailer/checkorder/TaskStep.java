package com.telleren.palmcartreasure.trailer.checkorder;

import android.content.Context;
import android.content.Intent;
import android.os.Environment;

import com.telleren.palmcartreasure.base.BaseActivity;
import com.telleren.palmcartreasure.model.OutVisitModel;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * Opens a step of a task's check point or report (CheckOrderActivity, TrailerCompleteActivity) with the
 * extras both read: type, img_path, lat, lon, province and tasklistbean. The answers already given on
 * the way (the check order's) go along as "answers" and are sent with the report.
 */
public final class TaskStep {

    private TaskStep() {
    }

    /**
     * The folder for the step's photos: the app's external Pictures folder, null when there is none.
     */
    public static String picturesPath(Context context) {
        File pictures = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        return pictures == null ? null : pictures.getAbsolutePath();
    }

    public static void open(BaseActivity from, Class<?> target, String type, String imgPath, double lat, double lon,
                            String province, OutVisitModel.OutVisitListBeanX.OutVisitListBean task, String... answers) {
        Intent intent = new Intent(from, target);
        intent.putExtra("type", type);
        intent.putExtra("img_path", imgPath);
        intent.putExtra("lat", lat);
        intent.putExtra("lon", lon);
        intent.putExtra("province", province);
        intent.putExtra("tasklistbean", task);
        intent.putStringArrayListExtra("answers", new ArrayList<>(Arrays.asList(answers)));
        from.swipeBackLayout.forward(intent);
    }
}
