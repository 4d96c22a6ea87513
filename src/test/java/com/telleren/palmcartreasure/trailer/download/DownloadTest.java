/*
 * Checks the downloads screen, which lists documents and exports from the public Downloads folder.
 * save writes files there with set sizes and modification times before the activity starts. The
 * test then reads the row texts, the view and share intents built for each file, and what deletion
 * does to the file and the list.
 */
package com.telleren.palmcartreasure.trailer.download;

import android.content.Intent;
import android.os.Environment;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.telleren.palmcartreasure.AppTestSupport;
import com.telleren.palmcartreasure.R;

import org.junit.Test;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/** 我的下载: the documents and exports the app saved in Downloads, opened, shared and deleted. */
public class DownloadTest extends AppTestSupport {

    @Test
    public void theSavedFilesAreListedWithTheirSizesAndCanBeOpenedSharedAndDeleted() throws IOException {
        // The times put the PDF (2000) before the spreadsheet (1000), so rows show newest first.
        // 2560 bytes shows as 2.50KB (2560 / 1024), and 300 stays in bytes as 300B. The .txt file
        // is left out of the two rows.
        File exported = save("任务清单.xlsx", 2560, 1000);
        save("WT2024050001拖车委托函.pdf", 300, 2000);
        save("readme.txt", 10, 3000);
        RecyclerView rows = launch(DownloadActivity.class).findViewById(R.id.recyclerView);
        // Running posted tasks lets the adapter fill from disk before rows are read.
        advance(0);
        assertEquals(2, rows.getAdapter().getItemCount());
        View pdf = rows.getChildAt(0);
        assertEquals(Arrays.asList("WT2024050001拖车委托函.pdf", "300B"), texts(pdf).subList(0, 2));
        assertEquals(Arrays.asList("任务清单.xlsx", "2.50KB"), texts(rows.getChildAt(1)).subList(0, 2));

        pdf.performClick();
        Intent open = nextStartedIntent();
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        assertEquals("application/pdf", open.getType());
        // The file is opened through the app's FileProvider authority, not a plain file path.
        assertEquals(Arrays.asList("com.telleren.palmcartreasure.fileprovider", "WT2024050001拖车委托函.pdf"),
                Arrays.asList(open.getData().getAuthority(), open.getData().getLastPathSegment()));

        String xlsx = "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet";
        rows.getChildAt(1).performClick();
        assertEquals(xlsx, nextStartedIntent().getType());
        rows.getChildAt(1).findViewById(R.id.tv_share).performClick();
        // Share starts a chooser. The ACTION_SEND it wraps is taken from EXTRA_INTENT, and it
        // keeps the spreadsheet MIME type.
        Intent share = nextStartedIntent().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals(xlsx, share.getType());

        rows.getChildAt(1).findViewById(R.id.tv_delete).performClick();
        // Deleting removes both the file on disk and its row.
        advance(0);
        assertFalse(exported.exists());
        assertEquals(1, rows.getAdapter().getItemCount());
    }

    /** A file in the public Downloads folder, where the app's document and export downloads go. */
    private static File save(String name, int size, long time) throws IOException {
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
        dir.mkdirs();
        File file = new File(dir, name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // The content is size zero bytes. Only the length matters for the size label.
            out.write(new byte[size]);
        }
        // The modification time decides the row order checked above.
        file.setLastModified(time);
        return file;
    }
}
