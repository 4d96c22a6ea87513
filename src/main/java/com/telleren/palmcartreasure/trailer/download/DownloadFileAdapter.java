/*
 * Recycler adapter that shows one row per file from item_download_file, with the file's name and
 * its formatted size. Each row's share and delete buttons are wired to listeners bound to that
 * row's file and to this adapter.
 */
package com.telleren.palmcartreasure.trailer.download;

import android.content.Context;
import android.widget.TextView;

import com.telleren.palmcartreasure.R;
import com.telleren.palmcartreasure.adapter.BaseRecyclerAdapter;
import com.telleren.palmcartreasure.adapter.ViewHolder;
import com.telleren.palmcartreasure.util.FileUtils;

import java.io.File;
import java.util.List;

public class DownloadFileAdapter extends BaseRecyclerAdapter<File> {
    public DownloadFileAdapter(Context mContext, List<File> mData, boolean mOpenLoadAnimation) {
        super(mContext, mData, mOpenLoadAnimation);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_download_file;
    }

    @Override
    protected void convert(ViewHolder helper, final File item) {
        TextView tvDownloadName = helper.getView(R.id.tv_download_name);
        TextView tvDownloadFileSize = helper.getView(R.id.tv_download_file_size);

        TextView tvShare = helper.getView(R.id.tv_share);
        TextView tvDelete = helper.getView(R.id.tv_delete);

        tvDownloadName.setText(item.getName());
        tvDownloadFileSize.setText(FileUtils.formatFileSize(item));

        //删除
        tvDelete.setOnClickListener(new DeleteClickListener(this, item));
        //分享
        tvShare.setOnClickListener(new ShareClickListener(this, item));
    }
}
