/*
 * Shares one downloaded file through the system chooser. It builds an ACTION_SEND intent that
 * carries the file's URI as EXTRA_STREAM, sets a MIME type from the file name, and starts a
 * chooser titled with that name.
 */
package com.telleren.palmcartreasure.trailer.download;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;
import android.view.View;

import androidx.core.content.FileProvider;

import java.io.File;
import java.util.List;

class ShareClickListener implements View.OnClickListener {
    final DownloadFileAdapter adapter;
    final File file;

    ShareClickListener(DownloadFileAdapter adapter, File file) {
        this.adapter = adapter;
        this.file = file;
    }

    @Override
    public void onClick(View v) {
        Intent share = new Intent();
        share.setAction(Intent.ACTION_SEND);
        share.addCategory(Intent.CATEGORY_DEFAULT);

        Uri uri;
        // From API 23 (M) the file goes out as a content URI from the app's FileProvider.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            uri = FileProvider.getUriForFile(adapter.mContext, "com.telleren.palmcartreasure.fileprovider", file);

            //授予目录临时共享权限
            List<ResolveInfo> resInfoList = adapter.mContext.getPackageManager().queryIntentActivities(share, PackageManager.MATCH_DEFAULT_ONLY);
            // The intent carries no grant flags of its own, so each package that can take
            // ACTION_SEND is granted read and write access to the URI directly.
            for (ResolveInfo resolveInfo : resInfoList) {
                String packageName = resolveInfo.activityInfo.packageName;
                adapter.mContext.grantUriPermission(packageName, uri, Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
            }
        } else {
            // Below API 23 a plain file URI is shared, and no permissions are granted.
            uri = Uri.fromFile(file);
        }
        share.putExtra(android.content.Intent.EXTRA_STREAM, uri);

        // Any name not ending in .pdf, checked without regard to case, is labelled as Excel (.xlsx
        // or the older .xls).
        String type = file.getName().toLowerCase().endsWith(".pdf") ? "application/pdf" : file.getName().toLowerCase()
                .endsWith(".xlsx") ? "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet" : "application/vnd.ms-excel";
        share.setType(type);

        // If the chooser cannot be started, the exception is caught and printed, and the screen
        // stays as it was.
        try {
            adapter.mContext.startActivity(Intent.createChooser(share, file.getName()));
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
