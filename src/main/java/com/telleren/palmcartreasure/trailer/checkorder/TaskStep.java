/*
 * Keeps the extra names and the set of values in one place, so the step that sends them and the
 * step that reads them agree. arguments builds the bundle and open wraps it in an intent.
 */
package com.telleren.palmcartreasure.trailer.checkorder;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;

import com.telleren.palmcartreasure.base.BaseActivity;
import com.telleren.palmcartreasure.model.OutVisitModel;

import java.io.File;

/**
 * Opens a step of a task's check point or report (CheckOrderActivity, TrailerCompleteActivity) with the
 * extras both read: type, img_path, lat, lon, province and tasklistbean.
 */
public final class TaskStep {

    /**
     * These keys are read back by the steps' initData, so changing one here changes both the
     * writing and the reading side.
     */
    public static final String TYPE = "type";
    public static final String IMG_PATH = "img_path";
    public static final String LAT = "lat";
    public static final String LON = "lon";
    public static final String PROVINCE = "province";
    public static final String TASK = "tasklistbean";

    private TaskStep() {
    }

    /**
     * The folder for the step's photos: the app's external Pictures folder, null when there is none.
     */
    public static String picturesPath(Context context) {
        File pictures = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        return pictures == null ? null : pictures.getAbsolutePath();
    }

    /**
     * The six values under their extra names; the steps' fragments keep them as their arguments.
     */
    public static Bundle arguments(String type, String imgPath, double lat, double lon, String province,
                                   OutVisitModel.OutVisitListBeanX.OutVisitListBean task) {
        Bundle args = new Bundle();
        args.putString(TYPE, type);
        args.putString(IMG_PATH, imgPath);
        args.putDouble(LAT, lat);
        args.putDouble(LON, lon);
        args.putString(PROVINCE, province);
        // A null task is stored as null and reads back as null in initData.
        args.putParcelable(TASK, task);
        return args;
    }

    /**
     * The target gets exactly the bundle from arguments as its extras, and the move goes through
     * the activity's swipeBackLayout rather than startActivity.
     */
    public static void open(BaseActivity from, Class<?> target, String type, String imgPath, double lat, double lon,
                            String province, OutVisitModel.OutVisitListBeanX.OutVisitListBean task) {
        Intent intent = new Intent(from, target).putExtras(arguments(type, imgPath, lat, lon, province, task));
        from.swipeBackLayout.forward(intent);
    }
}
