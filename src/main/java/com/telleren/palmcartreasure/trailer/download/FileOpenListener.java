/*
 * Opens a tapped file in another app. It builds an ACTION_VIEW intent with the file's URI and a
 * MIME type chosen from the extension, then starts it from the fragment.
 */
package com.telleren.palmcartreasure.trailer.download;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import androidx.core.content.FileProvider;

import com.telleren.palmcartreasure.adapter.OnItemClickListener;
import com.telleren.palmcartreasure.adapter.ViewHolder;

import java.io.File;

class FileOpenListener implements OnItemClickListener<File> {
    final DownloadFragment fragment;

    FileOpenListener(DownloadFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(ViewHolder holder, final File item, int position) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        Uri uri;
        // From API 23 (M) the file is exposed as a content URI through the app's FileProvider
        // authority. Older versions use a plain file URI.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            uri = FileProvider.getUriForFile(fragment.mActivity, "com.telleren.palmcartreasure.fileprovider", item);
        } else {
            uri = Uri.fromFile(item);
        }

        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

        // The type comes from the lowercased name: "report.PDF" gives application/pdf, and
        // "a.xlsx" gives the OpenXML sheet type. Anything else, such as "a.txt", is labelled as
        // legacy Excel.
        String type = item.getName().toLowerCase().endsWith(".pdf") ? "application/pdf" : item.getName().toLowerCase()
                .endsWith(".xlsx") ? "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet" : "application/vnd.ms-excel";
        intent.setDataAndType(uri, type);

        // If no app handles the type, startActivity throws ActivityNotFoundException. It is caught
        // and printed, so the tap does nothing visible.
        try {
            fragment.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
