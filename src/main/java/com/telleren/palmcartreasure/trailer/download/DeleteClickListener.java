/*
 * On click, removes one file from the adapter's list, deletes it from storage and redraws the
 * whole list. A null file makes the click do nothing.
 */
package com.telleren.palmcartreasure.trailer.download;

import android.view.View;

import java.io.File;

class DeleteClickListener implements View.OnClickListener {
    final DownloadFileAdapter adapter;
    final File file;

    DeleteClickListener(DownloadFileAdapter adapter, File file) {
        this.adapter = adapter;
        this.file = file;
    }

    @Override
    public void onClick(View v) {
        if (file != null) {
            adapter.mData.remove(file);
            file.delete();

            adapter.notifyDataSetChanged();
        }
    }
}
