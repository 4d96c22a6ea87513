/*
 * Drives a visit task's details screen against the test server. openDetails logs in worker 301,
 * fixes a position and launches the activity with a list bean, then waits until the web fragment
 * has a latitude and the call-record request has been sent. The web-tab test follows the page URL,
 * the loading dialog, the JavaScript bridge's values, four downloads, the car-location screen and
 * a scanned code passed to the page. The native-tab test follows the letter download and the
 * feedback form through two camera photos to the submitted answers. The last test keeps a photo
 * taken while the form was rebuilt.
 */
package com.telleren.palmcartreasure.trailer.outbound.taskDetails;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.telleren.palmcartreasure.R;
import com.telleren.palmcartreasure.model.OutVisitModel.OutVisitListBeanX.OutVisitListBean;
import com.telleren.palmcartreasure.trailer.outbound.OutboundTestSupport;
import com.telleren.palmcartreasure.trailer.taskdetail.FeedbackActivity;
import com.google.zxing.integration.android.IntentIntegrator;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.ResponseBody;
import okio.Okio;
import retrofit2.Response;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A visit task's details: the H5 tab and its bridge, the native tab, the feedback form, the car's location. */
public class TaskDetailsActivityTest extends OutboundTestSupport {

    /** Visit 8001 of the worker 301 as the home list hands it over. */
    private TaskDetailsActivity openDetails() {
        // The fixed position is what the bridge later reports as "31.23,121.47", and the wait
        // below needs the web fragment's latitude to be nonzero.
        loginAs("301", 1020);
        locatedAt(31.23, 121.47);
        OutVisitListBean bean = new OutVisitListBean();
        bean.avID = "8001";
        bean.agencyID = "7001";
        bean.caseID = "9101";
        bean.datasource = 1;
        bean.applyCD = "WF2024050001";
        bean.customerNAME = "郑华";
        bean.isStart = "T";
        // avID 8001 and agencyID 7001 are what the bridge's head info, the call-record query and
        // the feedback body are checked against later; from_type 0 marks the home list as the
        // opener.
        Intent intent = new Intent(app, TaskDetailsActivity.class).putExtra("taskListBean", bean).putExtra("from_type", 0);
        TaskDetailsActivity details = launch(TaskDetailsActivity.class, intent);
        // Both conditions are needed because the location fix and the call-record request arrive
        // asynchronously, and a test asserting before either has landed would fail.
        idleUntil(() -> details.webFragment.getLatitude() != 0 && server.lastRequest("trailer/callrecord") != null);
        return details;
    }

    /** A camera app is on the device, for the feedback form's photos. */
    private void cameraInstalled() {
        // Robolectric's package manager starts with no apps, so the camera feature and a resolver
        // for ACTION_IMAGE_CAPTURE are registered to make the form's capture intent resolve to an
        // activity.
        PackageManager packages = app.getPackageManager();
        shadowOf(packages).setSystemFeature(PackageManager.FEATURE_CAMERA, true);
        ResolveInfo camera = new ResolveInfo();
        camera.activityInfo = new ActivityInfo();
        camera.activityInfo.packageName = "com.android.camera";
        camera.activityInfo.name = "Camera";
        shadowOf(packages).addResolveInfoForIntent(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), camera);
    }

    /** The camera writes a photo into the empty file the form made for it. */
    private static void takePhoto(Activity form) throws IOException {
        // Only a zero-length file counts as the one waiting for a shot, because photos already
        // taken have bytes. On the second pass of the photo loop the first file is skipped this
        // way. get() fails the test if no such file exists.
        File shot = Arrays.stream(form.getExternalFilesDir(Environment.DIRECTORY_PICTURES).listFiles())
                .filter(file -> file.length() == 0).findFirst().get();
        try (FileOutputStream out = new FileOutputStream(shot)) {
            // Compressing a 64x48 bitmap as JPEG at quality 90 gives the file a nonzero length,
            // and that length is what marks the photo as taken.
            Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
    }

    @Test
    public void theWebTabLoadsThePageAndItsBridgeServesTheTaskDownloadsAndTheCarsLocation() throws Exception {
        TaskDetailsActivity details = openDetails();
        WebView web = details.findViewById(R.id.webView);
        String url = shadowOf(web).getLastLoadedUrl();
        // The URL ends in a time parameter that changes on every load, so only the prefix up to
        // "time=" is compared.
        assertTrue(url, url.startsWith(server.baseUrl() + "/tcapi/InnerWeb/views/taskDetail.html?time="));
        // The fragment is looked up by type because the activity holds other fragments too; get()
        // fails the test when none matches.
        OutVisitFragment page = (OutVisitFragment) details.getSupportFragmentManager().getFragments().stream()
                .filter(fragment -> fragment instanceof OutVisitFragment).findFirst().get();
        assertTrue(page.progressDialog.isShowing());
        // Robolectric's WebView never loads a page, so the captured WebViewClient is told the page
        // finished, and that call closes the dialog.
        shadowOf(web).getWebViewClient().onPageFinished(web, url);
        assertTrue("the page's loading dialog closes", !page.progressDialog.isShowing());
        // The bridge is the object registered under the name "android", the name the page's
        // scripts call it by.
        OutVisitFragment.WebAppInterface bridge = (OutVisitFragment.WebAppInterface) shadowOf(web).getJavascriptInterface("android");
        // getWebHeadInfo returns JSON text, so substrings are matched to avoid depending on key
        // order.
        assertTrue(bridge.getWebHeadInfo().contains("\"avID\":\"8001\""));
        assertTrue(bridge.getWebHeadInfo().contains("\"roleType\":\"normal\""));
        assertEquals(Arrays.asList("301", "token-301", "31.23,121.47"),
                Arrays.asList(bridge.getUserId(), bridge.getAuthorization(), bridge.getNativeLocation()));

        // a download whose connection breaks halfway leaves no file behind, so it can be fetched again
        File downloads = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
        File saved = new File(downloads, "委托函_WF2024050001.pdf");
        // The stream yields 3000 bytes and then throws, while the body declares 6000, so the
        // callback fails partway through writing the file.
        InputStream broken = new InputStream() {
            int sent;

            @Override
            public int read() throws IOException {
                if (sent++ < 3000) {
                    return '%';
                }
                throw new IOException("connection reset");
            }
        };
        page.showDownloadDialog();
        // The file name in Content-Disposition is Uri-encoded, so the callback has to decode it to
        // reach the name checked below. The failure toast together with the missing file shows
        // that the partial file was deleted.
        new ReceiptFileCallback(page, downloads.getAbsolutePath()).onResponse(null, Response.success(
                ResponseBody.create(MediaType.parse("application/pdf"), 6000, Okio.buffer(Okio.source(broken))),
                Headers.of("Content-Disposition", "attachment; filename=\"" + Uri.encode(saved.getName()) + "\"")));
        assertEquals("下载失败！", lastToast());
        assertFalse(saved.exists());

        // This request's userid is 301 and its avID is "1"; the saved file's nonzero length shows
        // the body was written.
        bridge.downloadFile("1", "委托函", "pdf", "1");
        idleUntil(() -> "下载完成".equals(lastToast()));
        Map<String, String> query = server.lastRequest("outvisit/docdownload").query;
        assertEquals("301 1", query.get("userid") + " " + query.get("avID"));
        assertTrue(saved.length() > 0);
        // The same file requested again is refused with the already-downloaded toast now that the
        // file exists.
        bridge.downloadFile("1", "委托函", "pdf", "1");
        idleUntil(() -> "你已经下载过此文件了".equals(lastToast()));
        // Id "99" makes the server fail the download, which ends in the same failure toast as the
        // broken stream.
        bridge.downloadFile("99", "none", "pdf", "1");
        idleUntil(() -> "下载失败！".equals(lastToast()));

        // An empty IMEI only shows the car_device_is_null toast, while a nonempty one starts
        // LocationActivity.
        bridge.startLocationUI("");
        assertEquals(details.getString(R.string.car_device_is_null), lastToast());
        bridge.startLocationUI("860000000000011");
        Intent location = nextStartedIntent();
        assertEquals(LocationActivity.class.getName(), location.getComponent().getClassName());
        // The started intent is only recorded, so it is launched here. The screen queries
        // outvisit/imeiquery with the IMEI and fills in the plate and the address.
        LocationActivity car = launch(LocationActivity.class, location);
        TextView name = car.findViewById(R.id.tv_name);
        idleUntil(() -> name.getText().length() > 0);
        assertEquals("860000000000011", server.lastRequest("outvisit/imeiquery").query.get("imei"));
        assertEquals("沪H11111", name.getText().toString());
        assertTrue(((TextView) car.findViewById(R.id.tv_address)).getText().length() > 0);

        // a scanned code reaches the page as a string, quotes and backslashes included
        page.onActivityResult(IntentIntegrator.REQUEST_CODE, Activity.RESULT_OK,
                new Intent().putExtra("SCAN_RESULT", "A\"12\\3"));
        assertEquals("getShapeCodeResult(\"A\\\"12\\\\3\")", shadowOf(web).getLastEvaluatedJavascript());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void afterThePageWasRebuiltAGalleryImageWithoutAPathIsReportedAndACancelledPickDropped() {
        TaskDetailsActivity details = openDetails();
        WebView web = details.findViewById(R.id.webView);
        OutVisitFragment page = (OutVisitFragment) details.getSupportFragmentManager().getFragments().stream()
                .filter(fragment -> fragment instanceof OutVisitFragment).findFirst().get();
        // The gallery result is delivered before onPageFinished, and the image_data_error toast is
        // awaited only after it, which is how the rebuilt page is exercised.
        page.recyclerPending = true;
        // A media content URI with no file behind it in Robolectric, which is the image without a
        // path.
        page.onActivityResult(10088, Activity.RESULT_OK,
                new Intent().setData(Uri.parse("content://media/external/images/media/42")));
        shadowOf(web).getWebViewClient().onPageFinished(web, shadowOf(web).getLastLoadedUrl());
        idleUntil(() -> app.getString(R.string.image_data_error).equals(lastToast()));
        // a photo pick cancelled then finds no file chooser waiting, and is dropped
        page.onActivityResult(233, Activity.RESULT_CANCELED, null);
    }

    @Test
    public void anImeiWithoutPositionShowsTheServersMessage() {
        loginAs("301", 1020);
        // The IMEI has no position on the server, so the screen shows the server's message and
        // leaves the plate field empty.
        LocationActivity car = launch(LocationActivity.class,
                new Intent(app, LocationActivity.class).putExtra("IMEI", "860000000000099"));
        idleUntil(() -> lastToast() != null);
        assertEquals("未找到设备 860000000000099 的定位", lastToast());
        assertEquals("", ((TextView) car.findViewById(R.id.tv_name)).getText().toString());
    }

    @Test
    public void theNativeTabShowsTheTaskDownloadsItsLetterAndItsFeedbackFormSubmitsAnswersAndPhoto() throws Exception {
        TaskDetailsActivity details = openDetails();
        TrailerWebFragment task = details.webFragment;
        // The native tab's header shows the customer name and the application number from the
        // bean.
        assertEquals("郑华 WF2024050001", task.tvApplyNo.getText() + " " + task.tvId.getText());
        assertEquals("7001", server.lastRequest("trailer/callrecord").query.get("agencyID"));
        assertTrue(task.hasActionMenu);
        task.tvDownload.performClick();
        // tv_entrust chooses the letter. The request's type is "1", and the file is named after
        // the application number.
        popup().findViewById(R.id.tv_entrust).performClick();
        idleUntil(() -> String.valueOf(lastToast()).startsWith("下载成功！"));
        assertEquals("1", server.lastRequest("trailer/docdownload").query.get("type"));
        assertTrue(new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS),
                "WF2024050001拖车委托函.pdf").length() > 0);

        task.tvFeedback.performClick();
        Intent intent = nextStartedIntent();
        assertEquals(FeedbackActivity.class.getName(), intent.getComponent().getClassName());
        // The recorded intent is launched by hand, as it is for LocationActivity above.
        FeedbackActivity form = launch(FeedbackActivity.class, intent);
        ((Spinner) form.findViewById(R.id.sp_car)).setSelection(1);
        ((EditText) form.findViewById(R.id.et_note)).setText("车辆在小区地库");

        cameraInstalled();
        RecyclerView photos = form.findViewById(R.id.rv);
        // Each pass taps row 0, the add cell, takes the capture intent, writes the photo and
        // returns RESULT_OK. The adapter counts the photos plus that cell, so it reaches 2 after
        // the first photo and 3 after the second.
        for (int taken = 1; taken <= 2; taken++) {
            row(photos, 0).performClick();
            Intent capture = shadowOf(form).getNextStartedActivityForResult().intent;
            takePhoto(form);
            shadowOf(form).receiveResult(capture, Activity.RESULT_OK, null);
            // An effectively final copy is needed because the lambda cannot capture the loop
            // variable.
            int shown = taken + 1;
            idleUntil(() -> photos.getAdapter().getItemCount() == shown);
        }

        form.findViewById(R.id.tv_orderSubmit).performClick();
        // The form finishes itself once the submit succeeds, so isFinishing marks the answer as
        // arrived.
        idleUntil(form::isFinishing);
        assertEquals("提交成功", lastToast());
        Map<String, Object> body = server.lastRequest("trailer/agencyfeedback").body;
        assertEquals("7001", body.get("agencyID"));
        List<?> answers = (List<?>) body.get("answerList");
        // Each answer has the form "question,option;value". Spinner selection 1 sends option 2 as
        // 1 and the other options as 0, and the note becomes option 5's text.
        assertEquals(Arrays.asList("QN02,1;0", "QN02,2;1", "QN02,3;0", "QN02,4;0", "QN02,5;车辆在小区地库"), answers.subList(0, 5));
        // The photo answer lists the two uploaded server paths, separated by a comma and prefixed
        // 1_ and 2_ in the order they were taken.
        assertTrue(String.valueOf(answers.get(5)), String.valueOf(answers.get(5)).matches("QN02,6;/upload/tmp/1_[^,]+,/upload/tmp/2_[^,]+"));
    }

    @Test
    public void aPhotoTakenWhileTheFeedbackFormWasRebuiltIsKept() throws Exception {
        loginAs("301", 1020);
        cameraInstalled();
        OutVisitListBean bean = new OutVisitListBean();
        bean.agencyID = "7001";
        // setup() takes the activity through create, start and resume. The bean carries only
        // agencyID, which is all the form needs here.
        ActivityController<FeedbackActivity> controller = Robolectric.buildActivity(FeedbackActivity.class,
                new Intent(app, FeedbackActivity.class).putExtra("taskListBean", bean)).setup();
        // The capture is started before recreate(), so the empty file must survive the rebuild for
        // takePhoto to find it.
        row(controller.get().findViewById(R.id.rv), 0).performClick();
        FeedbackActivity rebuilt = controller.recreate().get();
        takePhoto(rebuilt);
        // The result goes straight to the rebuilt activity with request code 1111 and no data. A
        // count of 2 shows that the photo from before the rebuild was kept.
        rebuilt.onActivityResult(1111, Activity.RESULT_OK, null);
        RecyclerView photos = rebuilt.findViewById(R.id.rv);
        idleUntil(() -> photos.getAdapter().getItemCount() == 2);
    }
}
