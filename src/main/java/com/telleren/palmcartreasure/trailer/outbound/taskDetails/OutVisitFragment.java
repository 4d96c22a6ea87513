/*
 * Hosts a task-detail HTML page in a WebView and acts as its native side. The page calls
 * WebAppInterface, exposed as "android", to read user, location and version data, keep its own
 * state, and start downloads and screens. Camera, picked-file, multi-photo and barcode results all
 * arrive in onActivityResult. It records the last request and result codes, then hands URIs to the
 * pending file-chooser callback or results to page functions. After a rebuild from saved state,
 * the page strings and photo path come back from the bundle. checkPendingRecycler then replays the
 * last camera or picked image into the page as Base64 JPEG text.
 */
package com.telleren.palmcartreasure.trailer.outbound.taskDetails;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ClipData;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Base64;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebSettings;
import android.webkit.WebView;

import androidx.core.content.FileProvider;

import butterknife.BindView;

import com.telleren.palmcartreasure.MtApplication;
import com.telleren.palmcartreasure.R;
import com.telleren.palmcartreasure.api.OutVisitService;
import com.telleren.palmcartreasure.base.BaseFragment;
import com.telleren.palmcartreasure.util.AppUtils;
import com.telleren.palmcartreasure.util.NullChecks;
import com.telleren.palmcartreasure.util.ToastUtils;
import com.telleren.palmcartreasure.model.TrailerEvent;
import com.telleren.palmcartreasure.net.NetManager;
import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;
import com.orhanobut.logger.Logger;
import com.umeng.message.PushAgent;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * H5页面  任务详情
 */

public class OutVisitFragment extends BaseFragment {

    /**
     * Assigned by OutVisitFragment_ViewBinding and set to null on unbind. handleRecyclerResult
     * checks it for null before calling into the page.
     */
    @BindView(R.id.webView)
    WebView mWebView;

    /**
     * Set in initData from getActivity(). Used for storage directories, the package manager,
     * dialogs and location values.
     */
    TaskDetailsActivity activity;

    /**
     * Pending file-chooser answer for the page. Every result branch passes it exactly one value (a
     * URI array or null) and then clears it, so it is answered at most once.
     */
    ValueCallback<Uri[]> filePathCallback;

    String acceptImage;

    String acceptGallery;

    private boolean h5Recycler; // 页面是否经历过回收重建，H5页面可读写
    private String h5ActionType; // H5页面保存的操作类型

    /**
     * Consumed by checkPendingRecycler and reported to the page by isRecycler.
     */
    boolean recyclerPending; // 页面被回收重建后，等待H5页面取回照片结果

    private String webUrl;
    /**
     * Absolute path of the latest camera file. createImageFile sets it, and it is saved across
     * recreation so a camera result can still be read, encoded or deleted.
     */
    private String photoPath;
    private String h5FileList;
    /**
     * The URI handed to the camera as EXTRA_OUTPUT. On a successful capture the chooser callback
     * receives this same URI.
     */
    private Uri photoUri = null;

    /**
     * The taskListBean argument from newInstance, returned to the page unchanged by
     * getWebHeadInfo.
     */
    private String webHeadInfo;

    private String oneCode;
    private String h5VisitEditData;
    private String h5CallAccountEditData;

    /**
     * Holds the last result seen by onActivityResult. The defaults -1001 and -1000 match no
     * request code and neither RESULT_OK nor RESULT_CANCELED, so handleRecyclerResult does nothing
     * before a real result arrives.
     */
    private int requestCode = -1001;
    private int resultCode = -1000;
    private Intent resultIntent;

    private OutVisitService visitService;

    /**
     * progressDialog is shown once in initWebView. downloadDialog is created lazily by
     * showDownloadDialog and reused for every download.
     */
    ProgressDialog progressDialog;
    ProgressDialog downloadDialog;

    /**
     * Path of the public Downloads directory, passed to the download callback as the target
     * folder.
     */
    private String getDownloadDirectory() {
        File downloadDirectory = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
        return downloadDirectory.getAbsolutePath();
    }

    /**
     * Creates an empty file in the app's external Pictures directory, named
     * JPEG_<yyyyMMdd_HHmmss>_ plus digits that createTempFile adds to keep names unique, and
     * stores its path in photoPath. If getExternalFilesDir returns null, createTempFile uses the
     * default temporary directory. Throws IOException when the file cannot be created.
     */
    private File createImageFile() throws IOException {
        //图片名字
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        String imageFileName = "JPEG_" + timeStamp + "_";
        //存放的目录
        File storageDir = activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        File image = File.createTempFile(imageFileName, ".jpg", storageDir);
        photoPath = image.getAbsolutePath();
        return image;
    }

    /**
     * Returns true only when photoPath names an existing file and that file was deleted. Returns
     * false when no photo was started or the file is already gone.
     */
    final boolean deletePhotoFile() {
        if (photoPath != null) {
            File photoFile = new File(photoPath);
            if (photoFile.exists()) {
                return photoFile.delete();
            }
        }
        return false;
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void initWebView() {
        // The time parameter, in seconds, makes each load a distinct URL. Together with
        // LOAD_NO_CACHE below, this means the page is fetched fresh each time.
        webUrl = NetManager.resolve("http://gps.taskportal.example:83/tcapi/InnerWeb/views/taskDetail.html?time="
                + System.currentTimeMillis() / 1000L);
        Logger.d(webUrl);
        WebSettings webSettings = mWebView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        // 不支持缩放
        webSettings.setSupportZoom(false);
        // 隐藏缩放按钮
        webSettings.setBuiltInZoomControls(false);
        webSettings.setDisplayZoomControls(false);
        // 设置WebView允许访问文件数据
        webSettings.setAllowFileAccess(true);
        // 不使用缓存：
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        // 支持通过JS打开新窗口
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        // 支持自动加载图片
        webSettings.setLoadsImagesAutomatically(true);
        // 设置编码格式
        webSettings.setDefaultTextEncodingName("utf-8");
        // 进度条
        progressDialog = new ProgressDialog(activity);
        // The dialog is cancelable, so the user can close it. Nothing else in this class dismisses
        // it.
        progressDialog.setCancelable(true);
        progressDialog.setMessage("正在加载...");
        progressDialog.setIcon(R.drawable.loading);
        progressDialog.onStart();
        progressDialog.show();

        mWebView.setWebViewClient(new OutVisitWebViewClient(this));
        mWebView.setWebChromeClient(new OutVisitChromeClient(this));
        // Page scripts reach the @JavascriptInterface methods through a global object named
        // "android", for example android.getUserId().
        mWebView.addJavascriptInterface(new WebAppInterface(), "android");
        mWebView.loadUrl(webUrl);
    }

    /**
     * Does nothing in three cases: the device has no camera, no app handles ACTION_IMAGE_CAPTURE,
     * or the file cannot be created. Otherwise the camera writes into photoFile, and the result
     * comes back under request code 10089.
     */
    final void openCamera() {
        if (activity.getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA)) {
            // 启动相机拍照
            Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            if (takePictureIntent.resolveActivity(activity.getPackageManager()) != null) {
                // 创建拍照照片的文件
                File photoFile = null;
                try {
                    photoFile = createImageFile();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                // 文件创建成功才继续
                if (photoFile != null) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        photoUri = FileProvider.getUriForFile(
                                activity,
                                "com.telleren.palmcartreasure.fileprovider",
                                photoFile
                        );
                    } else {
                        photoUri = Uri.fromFile(photoFile);
                    }
                    takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
                    startActivityForResult(takePictureIntent, 10089);
                }
            }
        }
    }

    /**
     * Replays a stored result at most once after a rebuild. It must be called after
     * onActivityResult has stored the codes and intent, because onCreate restores none of them.
     */
    final void checkPendingRecycler() {
        if (recyclerPending) {
            recyclerPending = false;
            handleRecyclerResult();
        }
    }

    /**
     * Replays a camera or picked-image result into a rebuilt page. The file is decoded, shrunk and
     * Base64-encoded on an io thread, then passed to the page function recyclerPhoto on the main
     * thread. Any other stored request code, including the -1001 default, does nothing.
     */
    @SuppressLint("CheckResult")
    private void handleRecyclerResult() {
        Observable<String> stringObservable;
        recyclerPending = false;
        // Picked image: only a RESULT_OK with an intent whose data URI resolves to a file is
        // encoded.
        if (requestCode == 10088) {
            if (resultCode != Activity.RESULT_OK) return;
            if (resultIntent == null) return;
            Uri uri = resultIntent.getData();
            if (uri == null) return;
            String filePath = resolveFilePath(activity, uri);
            if (mWebView == null) return;
            // A content URI without a data column gives no path; it is logged as "null" and then
            // reported by the error handler below.
            Logger.d(String.valueOf(filePath));
            stringObservable = Observable.just(filePath)
                    .map(OutVisitFragment::encodeImageBase64)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread());
            stringObservable.subscribe(encodeImage -> {
                String jsMethodName = "javascript:recyclerPhoto" + "(\"" + encodeImage + "\")";
                mWebView.loadUrl(jsMethodName);
            }, error -> ToastUtils.showLong(R.string.image_data_error));
        } else if (requestCode == 10089) {
            if (resultCode == Activity.RESULT_OK) {
                if (mWebView == null) return;
                Logger.d(photoPath);
                stringObservable = Observable.just(photoPath)
                        .map(OutVisitFragment::encodeImageBase64)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread());
                stringObservable.subscribe(encodeImage -> {
                    String jsMethodName = "javascript:recyclerPhoto" + "(\"" + encodeImage + "\")";
                    mWebView.loadUrl(jsMethodName);
                }, error -> ToastUtils.showLong(R.string.image_data_error));
            } else if (resultCode == Activity.RESULT_CANCELED) {
                deletePhotoFile();
            }
        }
    }

    /**
     * Picks a downscale factor from the bounds in options. It returns 1 when the image already
     * fits reqWidth by reqHeight, and otherwise the smaller of the rounded height and width
     * ratios. Example: a 3000 x 4000 image against 480 x 800 gives round(4000/800)=5 and
     * round(3000/480)=6, so 5. BitmapFactory rounds a non-power-of-two factor down, so 5 acts as 4
     * and gives 750 x 1000.
     */
    public static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        // 源图片的高度和宽度
        final int height = options.outHeight;
        final int width = options.outWidth;
        int inSampleSize = 1;
        if (height > reqHeight || width > reqWidth) {
            // 计算出实际宽高和目标宽高的比率
            final int heightRatio = Math.round((float) height / (float) reqHeight);
            final int widthRatio = Math.round((float) width / (float) reqWidth);
            // 选择宽和高中最小的比率作为inSampleSize的值
            inSampleSize = heightRatio < widthRatio ? heightRatio : widthRatio;
        }
        return inSampleSize;
    }

    public static Uri getImageContentUri(Context context, File imageFile) {
        String filePath = imageFile.getAbsolutePath();
        Cursor cursor = context.getContentResolver().query(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media._ID},
                MediaStore.Images.Media.DATA + "=? ",
                new String[]{filePath},
                null);
        if (cursor != null && cursor.moveToFirst()) {
            int id = cursor.getInt(cursor.getColumnIndex(MediaStore.MediaColumns._ID));
            cursor.close();
            Uri baseUri = Uri.parse("content://media/external/images/media");
            return Uri.withAppendedPath(baseUri, "" + id);
        } else {
            if (cursor != null) {
                cursor.close();
            }
            if (imageFile.exists()) {
                ContentValues values = new ContentValues();
                values.put(MediaStore.Images.Media.DATA, filePath);
                return context.getContentResolver().insert(
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            } else {
                return null;
            }
        }
    }

    /**
     * Starts an asynchronous download through docDownLoad, using the stored user id as text (e.g.
     * 42 becomes "42"). onDownloadSuccess and onDownloadFailed dismiss the dialog shown here.
     */
    private void downloadDocument(String fileDownPath,String fileNewName,String fileSuffix,String id) {

        //下载路劲
        String downloadFileFullPath = getDownloadDirectory();
        showDownloadDialog();
        visitService.docDownLoad(""+MtApplication.prefs.getInt("USERID"),fileDownPath,fileNewName,fileSuffix,id)
                .enqueue(new ReceiptFileCallback(this,downloadFileFullPath));
    }

    /**
     * Three outcomes: a file URI, or one with no scheme, returns its path directly; a content URI
     * returns the MediaStore DATA column; any other scheme, an empty cursor or a missing column
     * gives null.
     */
    private String getFilePathFromUri(Context context, Uri uri) {
        if (uri == null) return null;
        String filePath = null;
        String uriScheme = uri.getScheme();
        if (uriScheme == null || "file".equals(uriScheme)) {
            filePath = uri.getPath();
        } else if ("content".equals(uriScheme)) {
            String[] filePathColumn = {MediaStore.Images.Media.DATA};
            Cursor cursor = context.getContentResolver().query(uri, filePathColumn, null, null, null);
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
                    if (columnIndex > -1) {
                        filePath = cursor.getString(columnIndex);
                    }
                }
                cursor.close();
            }
        }
        return filePath;
    }

    /**
     * Wraps the lookup so that an exception from a content provider shows a toast and returns null
     * instead of propagating.
     */
    public String resolveFilePath(Context context, Uri uri) {
        try {
            return getFilePathFromUri(context, uri);
        } catch (Exception e) {
            ToastUtils.showLong(R.string.resolve_image_path_error);
        }
        return null;
    }

    /**
     * Decodes the image at reduced size, compresses it as JPEG at quality 40 and returns the bytes
     * as Base64 text. If the file cannot be decoded, compress fails on a null bitmap, and the Rx
     * callers report this through their error toast.
     */
    public static String encodeImageBase64(String localImagePath) {
        Bitmap bitmap = decodeSampledBitmap(localImagePath);
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 40, baos);
        byte[] imageBytes = baos.toByteArray();
        return Base64.encodeToString(imageBytes, Base64.DEFAULT);
    }

    /**
     * Targets roughly 480 x 800 pixels. Returns null when the file is missing or is not a
     * decodable image.
     */
    public static Bitmap decodeSampledBitmap(String localImagePath) {
        // 首先不加载图片,仅获取图片尺寸
        final BitmapFactory.Options options = new BitmapFactory.Options();
        // 当inJustDecodeBounds设为true时,不会加载图片仅获取图片尺寸信息
        options.inJustDecodeBounds = true;
        // 此时仅会将图片信息会保存至options对象内,decode方法不会返回bitmap对象
        BitmapFactory.decodeFile(localImagePath, options);
        // 计算压缩比例
        options.inSampleSize = calculateInSampleSize(options, 480, 800);
        // 当inJustDecodeBounds设为false时,BitmapFactory.decode...就会返回图片对象了
        options.inJustDecodeBounds = false;
        // 加载一个按比例缩小的图片
        return BitmapFactory.decodeFile(localImagePath, options);
    }

    // new instance

    public static OutVisitFragment newInstance(String taskListBean) {
        // The taskListBean string travels in the fragment arguments so it survives recreation.
        // initView reads it back into webHeadInfo.
        Bundle bundle = new Bundle();
        bundle.putString("taskListBean", taskListBean);
        OutVisitFragment outVisitFragment = new OutVisitFragment();
        outVisitFragment.setArguments(bundle);
        return outVisitFragment;
    }

    /**
     * Stores the codes and intent for a later replay, then routes by request code: 10088 carries a
     * picked URI in the intent, 10089 a camera capture, and 233 a list of photo paths. Last, any
     * barcode scan result is handled. Each chooser branch answers filePathCallback once and then
     * clears it.
     */
    @Override
    @SuppressLint("CheckResult")
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Logger.d("onActivityResult");
        // Kept even when no callback is pending, so handleRecyclerResult can use them after a
        // rebuild.
        this.requestCode = requestCode;
        this.resultCode = resultCode;
        this.resultIntent = data;

        if (resultCode == Activity.RESULT_CANCELED && requestCode == 10088) {
            if (filePathCallback != null) {
                filePathCallback.onReceiveValue(null);
                filePathCallback = null;
            }
        }

        // A single pick arrives as getData() and multiple picks as ClipData. A non-null data
        // string replaces the clip list. An intent with neither gives null results.
        if (resultCode == Activity.RESULT_OK && requestCode == 10088) {
            if (!NullChecks.isNull(data)) {
                if (!NullChecks.isNull(filePathCallback)) {
                    Uri[] results = null;
                    if (data.getData() != null) {
                        results = new Uri[]{data.getData()};
                    } else {
                        String dataString = data.getDataString();
                        ClipData clipData = data.getClipData();
                        if (clipData != null) {
                            results = new Uri[clipData.getItemCount()];
                            for (int i = 0; i < clipData.getItemCount(); i++) {
                                ClipData.Item item = clipData.getItemAt(i);
                                results[i] = item.getUri();
                            }

                        }
                        if (dataString != null) {
                            results = new Uri[]{Uri.parse(dataString)};
                        }
                    }
                    filePathCallback.onReceiveValue(results);
                    filePathCallback = null;
                }
            } else {
                if (!NullChecks.isNull(filePathCallback)) {
                    filePathCallback.onReceiveValue(null);
                    filePathCallback = null;
                }
            }
        }

        // On OK, the chooser gets the URI the camera wrote to. On cancel, the empty file is
        // deleted and the chooser gets null.
        if (requestCode == 10089) {
            if (resultCode == Activity.RESULT_CANCELED) {
                deletePhotoFile();
                if (!NullChecks.isNull(filePathCallback)) {
                    filePathCallback.onReceiveValue(null);
                    filePathCallback = null;
                }
            } else if (resultCode == Activity.RESULT_OK) {
                if (filePathCallback != null) {
                    filePathCallback.onReceiveValue(new Uri[]{photoUri});
                    filePathCallback = null;
                }
            }
        }

        // After the page was rebuilt there is no file chooser waiting for the picked photos.
        if (requestCode == 233 && filePathCallback != null) {
            // Each path becomes a MediaStore URI on an io thread, which may insert a row, and the
            // callback is answered on the main thread. An entry is null when its file no longer
            // exists.
            if (resultCode == Activity.RESULT_OK) {
                if (data != null) {
                    final ArrayList<String> photos = data.getStringArrayListExtra("SELECTED_PHOTOS");
                    Logger.d(photos.size());
                    List<File> fileList = new ArrayList<>();
                    for (String localPath : photos) {
                        fileList.add(new File(localPath));
                    }
                    Observable.from(fileList)
                            .map(flatFile -> getImageContentUri(activity, flatFile))
                            .toList()
                            .map(uriList -> uriList.toArray(new Uri[0]))
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(uris -> {
                                if (!NullChecks.isNull(uris)) {
                                    filePathCallback.onReceiveValue(uris);
                                } else {
                                    filePathCallback.onReceiveValue(null);
                                }
                                filePathCallback = null;
                            });
                } else {
                    ToastUtils.showLong(R.string.image_data_error);
                    filePathCallback.onReceiveValue(null);
                    filePathCallback = null;
                }
            } else {
                filePathCallback.onReceiveValue(null);
                filePathCallback = null;
            }
        }

        // parseActivityResult returns null for any request code other than the scanner's own, so
        // other results pass through this step untouched.
        IntentResult scanResult = IntentIntegrator.parseActivityResult(requestCode, resultCode, data);
        if (scanResult != null) {
            if (scanResult.getContents() != null) {
                oneCode = scanResult.getContents();
                // The code goes in as a quoted JSON string, so its quotes and backslashes stay text.
                String jsMethodName = "getShapeCodeResult" + "(" + JSONObject.quote(scanResult.getContents()) + ")";
                mWebView.evaluateJavascript(jsMethodName, null);
                Logger.d(scanResult.getContents());
            }
        }
    }

    /**
     * Saved state means this is a rebuild. recyclerPending and h5Recycler are set so the page can
     * ask for a replay, and the page data and photo file are restored under the keys written in
     * onSaveInstanceState. requestCode, resultCode and resultIntent are not restored here; they
     * come from the next onActivityResult.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            recyclerPending = true;
            h5Recycler = true;
            h5ActionType = savedInstanceState.getString("H5ActionType");
            photoPath = savedInstanceState.getString("photo_path");
            photoUri = savedInstanceState.getParcelable("uri");
            h5FileList = savedInstanceState.getString("h5_file_list");
            h5VisitEditData = savedInstanceState.getString("H5VisitEditData");
            h5CallAccountEditData = savedInstanceState.getString("H5CallAccountEditData");
            oneCode = savedInstanceState.getString("mOneCode");
        }
    }

    /**
     * Every key written here must match the one read in onCreate. The photo path and URI let a
     * camera result that arrives after a rebuild still find its file.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("photo_path", photoPath);
        outState.putParcelable("uri", photoUri);
        outState.putString("h5_file_list", h5FileList);
        outState.putString("H5VisitEditData", h5VisitEditData);
        outState.putString("H5CallAccountEditData", h5CallAccountEditData);
        outState.putString("mOneCode", oneCode);
        outState.putString("H5ActionType", h5ActionType);
    }

    @Override
    protected void initData() {
        // The host must be TaskDetailsActivity; any other host makes this cast throw
        // ClassCastException.
        activity = (TaskDetailsActivity) getActivity();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.trailer_web_fragment_layout;
    }

    @Override
    protected void initView() {
        // Expects arguments from newInstance. A fragment created without them has a null bundle
        // here.
        Bundle bundle = getArguments();
        webHeadInfo = bundle.getString("taskListBean");
        // initWebView uses activity, so initData must already have run.
        initWebView();
        acceptImage = "image/*";
        acceptGallery = "gallery/*";
        // Created only after the page starts loading. downloadDocument depends on it.
        visitService = NetManager.getInstance().create(OutVisitService.class);
    }


    /***********************************************
     * 文件下载
     *****************************************/


    public void onDownloadSuccess() {
        // Both download handlers assume showDownloadDialog has already created downloadDialog.
        downloadDialog.dismiss();
        ToastUtils.showLong("下载完成");
    }

    public void onDownloadFailed() {
        downloadDialog.dismiss();
        ToastUtils.showLong("下载失败！");
    }

    /**
     * Creates the dialog on first use and reuses it for later downloads, so only one download
     * dialog exists.
     */
    public void showDownloadDialog() {
        if (downloadDialog == null) {
            downloadDialog = new ProgressDialog(activity);
            downloadDialog.setCancelable(true);
            downloadDialog.setMessage("正在下载...");
            downloadDialog.setIcon(R.drawable.loading);
        }
        downloadDialog.onStart();
        downloadDialog.show();
    }


    class WebAppInterface {

        @JavascriptInterface
        public void back() {
            activity.onBackPressed();
        }

        @JavascriptInterface
        public void downloadFile(String fileDownId,String fileNewName,String fileLevel,String fileType){
            // Arguments are forwarded by position, so fileDownId becomes fileDownPath, fileLevel
            // becomes fileSuffix and fileType becomes id.
            downloadDocument(fileDownId,fileNewName,fileLevel,fileType);
        }

        @JavascriptInterface
        public String getNativeLocation() {
            // Returned as "latitude,longitude" text from the host activity, e.g. "31.2,121.5".
            return activity.getLatitude() + "," + activity.getLongitude();
        }

        @JavascriptInterface
        public String getWebHeadInfo() {
            return webHeadInfo;
        }

        @JavascriptInterface
        public String getAppVersion() {
            // Appends "@2" to the version name, e.g. "1.0.0" becomes "1.0.0@2".
            return AppUtils.getVersionName(activity)+"@2";
        }

        @JavascriptInterface
        public String getUserId() {
            // Converts the stored int to text, e.g. 42 becomes "42".
            return "" + MtApplication.prefs.getInt("USERID");
        }

        @JavascriptInterface
        public String getAuthorization() {
            return MtApplication.prefs.getString("TOKEN");
        }

        @JavascriptInterface
        public String getDeviceToken() {
            // Returns an empty string rather than null when no push agent is available.
            PushAgent pushAgent = PushAgent.getInstance(MtApplication.getAppContext());
            if (pushAgent != null) {
                return pushAgent.getRegistrationId();
            }
            return "";
        }

        @JavascriptInterface
        public void startLocationUI(String imei) {
            // A null or empty IMEI shows a toast instead of opening LocationActivity.
            if (TextUtils.isEmpty(imei)) {
                ToastUtils.showLong(R.string.car_device_is_null);
            } else {
                Intent intent = new Intent(activity, LocationActivity.class);
                intent.putExtra("IMEI", imei);
                startActivity(intent);
            }
        }

        @JavascriptInterface
        public String getH5ActionType() {
            return h5ActionType;
        }

        @JavascriptInterface
        public void setH5ActionType(String h5ActionType) {
            OutVisitFragment.this.h5ActionType = h5ActionType;
        }

        @JavascriptInterface
        public boolean isRecycler() {
            // True only between a rebuild and the checkPendingRecycler call that consumes it.
            return recyclerPending;
        }

        @JavascriptInterface
        public boolean getH5Recycler() {
            return h5Recycler;
        }

        @JavascriptInterface
        public void setH5Recycler(boolean h5Recycler) {
            OutVisitFragment.this.h5Recycler = h5Recycler;
        }

        @JavascriptInterface
        public String getRecyclerType() {
            // The last request code as text, e.g. "10089" after a camera result, or "-1001" before
            // any result.
            return "" + requestCode;
        }

        @JavascriptInterface
        public String getH5VisitEditData() {
            return h5VisitEditData;
        }

        @JavascriptInterface
        public void setH5VisitEditData(String h5VisitEditData) {
            OutVisitFragment.this.h5VisitEditData = h5VisitEditData;
        }

        @JavascriptInterface
        public String getH5CallAccountEditData() {
            return h5CallAccountEditData;
        }

        @JavascriptInterface
        public void setH5CallAccountEditData(String h5CallAccountEditData) {
            OutVisitFragment.this.h5CallAccountEditData = h5CallAccountEditData;
        }

        @JavascriptInterface
        public void onRefreshMain() {
            // Notifies EventBus subscribers that the report was submitted, then leaves the screen.
            EventBus.getDefault().post(new TrailerEvent("H5提交外访报告"));
            activity.onBackPressed();
        }

        @JavascriptInterface
        public String getH5FileList() {
            return h5FileList;
        }

        @JavascriptInterface
        public void setH5FileList(String h5FileList) {
            OutVisitFragment.this.h5FileList = h5FileList;
        }
    }
}
