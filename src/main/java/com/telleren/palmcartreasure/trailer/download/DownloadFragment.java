/*
 * Builds the downloads screen. The toolbar goes back through BackClickListener. The list is filled
 * once, in initView, from a scan of the public Downloads folder. Rows open their file through
 * FileOpenListener. Files added or removed later appear only when the view is built again.
 */
package com.telleren.palmcartreasure.trailer.download;

import android.os.Environment;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.telleren.palmcartreasure.R;
import com.telleren.palmcartreasure.base.BaseActivity;
import com.telleren.palmcartreasure.base.BaseFragment;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * 我的下载: the exported task lists (.xls/.xlsx) and task documents (.pdf) saved in the public
 * Downloads folder, newest first. A row opens the file; its buttons share or delete it.
 */
public class DownloadFragment extends BaseFragment implements DownloadView {

    Toolbar mToolbar;
    RecyclerView mRecyclerView;

    BaseActivity mActivity;
    private DownloadPresenter presenter;

    public static DownloadFragment newInstance() {
        return new DownloadFragment();
    }

    @Override
    protected void initData() {
        // Stored here because initView sets the toolbar on it as the support action bar and uses
        // it as the context for the adapter.
        mActivity = (BaseActivity) getActivity();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_download;
    }

    @Override
    protected void initView() {
        mActivity.setSupportActionBar(mToolbar);
        mToolbar.setNavigationOnClickListener(new BackClickListener(this));
        mActivity.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        mActivity.getSupportActionBar().setHomeAsUpIndicator(R.drawable.mt_ic_arrow_back);
        mActivity.getSupportActionBar().setDisplayShowTitleEnabled(true);
        mActivity.getSupportActionBar().setDisplayShowHomeEnabled(false);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        mRecyclerView.addItemDecoration(new DividerItemDecoration(mActivity, DividerItemDecoration.VERTICAL));
        // The file list is read once, while the view is being built, on the calling thread.
        DownloadFileAdapter adapter = new DownloadFileAdapter(mActivity, listDownloads(), false);
        adapter.setOnItemClickListener(new FileOpenListener(this));
        mRecyclerView.setAdapter(adapter);
    }

    /**
     * The pdf and Excel files of the public Downloads folder, newest first; empty when the folder
     * cannot be read.
     */
    private List<File> listDownloads() {
        List<File> files = new ArrayList<>();
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
        // listFiles gives null when the path is not a readable directory. Both that case and a
        // null folder lead to an empty list.
        File[] all = dir == null ? null : dir.listFiles();
        if (all == null) {
            return files;
        }
        for (File file : Arrays.asList(all)) {
            // Lower-cased so the extension test ignores case: "Report.XLSX" is kept and
            // "notes.txt" is not.
            String name = file.getName().toLowerCase();
            // isFile leaves out subfolders, even one named "x.pdf".
            if (file.isFile() && (name.endsWith(".pdf") || name.endsWith(".xls") || name.endsWith(".xlsx"))) {
                files.add(file);
            }
        }
        Collections.sort(files, new Comparator<File>() {
            @Override
            public int compare(File a, File b) {
                // Arguments are compared in reverse for a newest-first order. Files modified at
                // 200 and 100 sort with 200 first. Equal times compare as 0, and the sort keeps
                // their listing order.
                return Long.compare(b.lastModified(), a.lastModified());
            }
        });
        return files;
    }

    @Override
    public void onResult(DownloadPresenter presenter) {
        this.presenter = presenter;
    }
}
