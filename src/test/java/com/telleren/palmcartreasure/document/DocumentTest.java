/*
 * These tests cover three screens. FCEditActivity and EditActivity take a task bean extra and post
 * a comment to trailer/agencysave, closing only when the server accepts it. submit types a
 * comment, clicks the given button and runs queued work, so validation toasts can be checked
 * straight away. DocActivity loads a URL into a WebView, and since Robolectric runs no page
 * engine, the test fires the progress and page-finished callbacks itself.
 */
package com.telleren.palmcartreasure.document;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageButton;

import com.google.gson.Gson;
import com.telleren.palmcartreasure.AppTestSupport;
import com.telleren.palmcartreasure.R;
import com.telleren.palmcartreasure.model.OutVisitModel;
import com.telleren.palmcartreasure.model.TypeTaskData;

import org.junit.Test;
import org.robolectric.shadows.ShadowWebView;

import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** FC edit (a comment on a task saved through agencysave), its out-visit twin EditActivity and the document viewer. */
public class DocumentTest extends AppTestSupport {

    /**
     * The task bean is built from JSON through Gson, so its numeric fields are parsed as numbers.
     */
    private FCEditActivity openFcEdit(int agencyID) {
        loginAs("201", 1010);
        TypeTaskData.DataBean.TaskListBean bean = new Gson().fromJson("{agencyID:" + agencyID
                + ",applyID:'A5001',applyCD:'WT2024050001',caseID:9001,datasource:1}", TypeTaskData.DataBean.TaskListBean.class);
        return launch(FCEditActivity.class, new Intent(app, FCEditActivity.class).putExtra("bean", bean));
    }

    private static void submit(android.app.Activity activity, int field, int button, String comment) {
        ((EditText) activity.findViewById(field)).setText(comment);
        activity.findViewById(button).performClick();
        // advance(0) runs work already queued on the main looper, such as a toast shown from the
        // click.
        advance(0);
    }

    @Test
    public void aCommentIsSavedOnTheServerAndTheScreenCloses() {
        FCEditActivity activity = openFcEdit(5001);
        submit(activity, R.id.et_fc_comment, R.id.tv_fc_submit, " 车辆已找到 ");
        // The screen finishes only after the save succeeds, so this also waits for the request.
        idleUntil(activity::isFinishing);

        Map<String, Object> body = server.lastRequest("trailer/agencysave").body;
        assertEquals("201", body.get("userid"));
        // The body is parsed from JSON, so numbers come back as Double and 5001 compares as
        // 5001.0.
        assertEquals(5001.0, body.get("agencyID"));
        assertEquals("WT2024050001", body.get("applyCD"));
        assertEquals(9001.0, body.get("caseID"));
        // The comment is sent with its surrounding spaces trimmed.
        assertEquals("车辆已找到", body.get("comment"));
    }

    @Test
    public void anEmptyCommentSendsNothingAndARefusalShowsTheServersMessage() {
        // The server refuses agencyID 1 with the message 任务不存在.
        FCEditActivity activity = openFcEdit(1);
        submit(activity, R.id.et_fc_comment, R.id.tv_fc_submit, "   ");
        assertEquals(app.getString(R.string.toast_message_fc_submit), lastToast());
        // A comment of only spaces counts as empty: the screen shows a toast and sends no request.
        assertTrue(server.requests().isEmpty());

        submit(activity, R.id.et_fc_comment, R.id.tv_fc_submit, "备注");
        idleUntil(() -> "任务不存在".equals(lastToast()));
        // After a refusal the screen stays open and its loading view is hidden again.
        assertFalse(activity.isFinishing());
        assertEquals(View.GONE, activity.findViewById(R.id.fc_edit_loadView).getVisibility());
    }

    @Test
    public void anOutVisitCommentIsSavedThroughEditActivity() {
        loginAs("301", 1020);
        // This bean's fields are JSON strings, so agencyID reaches the body as the string "7001",
        // not as a Double.
        OutVisitModel.OutVisitListBeanX.OutVisitListBean bean = new Gson().fromJson("{agencyID:'7001',applyID:'67001',"
                + "applyCD:'WF2024050001',caseID:'9101',datasource:'1'}", OutVisitModel.OutVisitListBeanX.OutVisitListBean.class);
        EditActivity activity = launch(EditActivity.class, new Intent(app, EditActivity.class).putExtra("bean", bean));
        // EditActivity rejects an empty comment with the same toast string as FCEditActivity.
        submit(activity, R.id.et_edit_comment, R.id.tv_edit_submit, "");
        assertEquals(app.getString(R.string.toast_message_fc_submit), lastToast());

        submit(activity, R.id.et_edit_comment, R.id.tv_edit_submit, "客户已联系");
        idleUntil(activity::isFinishing);
        Map<String, Object> body = server.lastRequest("trailer/agencysave").body;
        assertEquals("7001", body.get("agencyID"));
        assertEquals("301", body.get("userid"));
        assertEquals("客户已联系", body.get("comment"));
    }

    @Test
    public void aDocumentLoadsFromTheServerAndTheBackArrowClosesIt() {
        DocActivity activity = launch(DocActivity.class, new Intent(app, DocActivity.class)
                .putExtra("url", "http://gps.api.example:83/tcapi/InnerWeb/views/taskDetail.html?agencyID=5001"));
        WebView webView = activity.findViewById(R.id.wv_doc);
        ShadowWebView web = shadowOf(webView);
        // The loaded URL keeps the path and query from the extra but is based on the test server's
        // base URL instead of the host in the extra.
        assertEquals(server.baseUrl() + "/tcapi/InnerWeb/views/taskDetail.html?agencyID=5001", web.getLastLoadedUrl());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.doc_loadView).getVisibility());

        // the page engine reports progress and the finished page
        web.getWebChromeClient().onProgressChanged(webView, 100);
        // The page-finished callback receives the last loaded URL, just as a real page engine
        // would report it.
        web.getWebViewClient().onPageFinished(webView, web.getLastLoadedUrl());
        assertEquals(View.GONE, activity.findViewById(R.id.pb_doc).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.doc_loadView).getVisibility());
        // Network images are not blocked once the page has finished loading.
        assertFalse(webView.getSettings().getBlockNetworkImage());

        androidx.appcompat.widget.Toolbar toolbar = activity.findViewById(R.id.toolbar_doc);
        // The toolbar's navigation arrow is its ImageButton child, so clicking every ImageButton
        // clicks the arrow.
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) {
                toolbar.getChildAt(i).performClick();
            }
        }
        assertTrue(activity.isFinishing());
    }
}
