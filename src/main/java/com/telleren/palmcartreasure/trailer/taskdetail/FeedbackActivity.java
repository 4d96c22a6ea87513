/*
 * Screen for filing a feedback questionnaire on one out-visit task: four spinners, a free-text
 * note and a grid of photos. onCreate reads the task from the "taskListBean" extra and sets up the
 * toolbar under a transparent status bar, the spinners and the photo grid. The grid's first tile
 * is a "-1" placeholder that opens the camera. The camera writes into a temp file whose path
 * survives recreation through saved state, and the photo is then handed to Luban with a
 * PhotoCompressListener. Submit encodes the answers as "QN02,n;value" strings, adds the photos'
 * temp paths, and posts them through FcDetailService.
 */
package com.telleren.palmcartreasure.trailer.taskdetail;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.telleren.palmcartreasure.MtApplication;
import com.telleren.palmcartreasure.R;
import com.telleren.palmcartreasure.adapter.BaseRecyclerAdapter;
import com.telleren.palmcartreasure.adapter.ViewHolder;
import com.telleren.palmcartreasure.api.FcDetailService;
import com.telleren.palmcartreasure.base.BaseActivity;
import com.telleren.palmcartreasure.model.OutVisitModel;
import com.telleren.palmcartreasure.model.VideoUploadResult;
import com.telleren.palmcartreasure.net.NetManager;
import com.telleren.palmcartreasure.util.ScreenUtils;
import com.telleren.palmcartreasure.util.ToastUtils;
import com.google.android.material.appbar.AppBarLayout;
import com.wang.avi.AVLoadingIndicatorView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public class FeedbackActivity extends BaseActivity {
    /**
     * These view fields are filled by ButterKnife.bind in onCreate through
     * FeedbackActivity_ViewBinding, so they can be used only after that call.
     */
    Toolbar mToolbar;
    TextView tvApplyNo;
    TextView tvId;
    AVLoadingIndicatorView mLoadView;
    Spinner spLocation;
    Spinner spCar;
    Spinner spPeople;
    Spinner spMortgage;
    EditText etNote;
    RecyclerView rv;
    TextView tvOrderSubmit;

    /**
     * Absolute path of the file the camera writes into. openCamera sets it, onSaveInstanceState
     * stores it as "image_path", and onCreate restores it so onActivityResult can still find the
     * file after recreation.
     */
    private String imagePath;

    /**
     * Task being answered, read from the "taskListBean" extra; its agencyID, applyCD, caseID and
     * datasource go into the submit request.
     */
    private OutVisitModel.OutVisitListBeanX.OutVisitListBean taskBean;
    FeedbackAdapter adapter;

    /**
     * Grid data given to the adapter; onCreate puts the "-1" placeholder at index 0, and submit
     * reads temp paths only from index 1 onward.
     */
    ArrayList<VideoUploadResult.DataBean> imageList;

    /**
     * Set when a submit request is sent; while it is true, further submit taps return at once.
     */
    boolean isSubmitting;
    FcDetailService service;

    /**
     * Does nothing unless the device reports a camera and some app can handle
     * ACTION_IMAGE_CAPTURE. If creating the temp file throws, the trace is printed and no camera
     * is started.
     */
    private void openCamera() {
        if (this.getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA)) {
            Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            if (takePictureIntent.resolveActivity(this.getPackageManager()) != null) {
                File photoFile = null;
                try {
                    imagePath = createImageFile();
                    photoFile = new File(imagePath);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                if (photoFile != null) {
                    Uri uri;
                    //判断系统版本是否大于等于7.0
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        //是否表示只有当前应用才能访问通过fileprovider
                        //传人的file解析后在本地的path路径
                        uri = FileProvider.getUriForFile(this, "com.telleren.palmcartreasure.fileprovider", photoFile);
                    } else {
                        uri = Uri.fromFile(photoFile);
                    }
                    //传递imageUri能表示到哪里生成图片及以什么图片名存储
                    takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
                    // Request code 1111 must match the case handled in onActivityResult.
                    this.startActivityForResult(takePictureIntent, 1111);
                }
            }
        }
    }

    /**
     * Position 0 of every spinner is the prompt entry. A selected position of 0 therefore means
     * unanswered, and submit sends the raw position (0, 1 or 2) as the answer.
     */
    private void initSpinners() {
        ArrayList<String> list = new ArrayList<>();
        list.add("请选择");
        list.add("有效");
        list.add("无效");
        ArrayAdapter<String> adapter = new ArrayAdapter<>(this, R.layout.spinner_item, list);
        adapter.setDropDownViewResource(R.layout.spinner_dropdown_item);
        spLocation.setAdapter(adapter);

        ArrayList<String> list1 = new ArrayList<>();
        list1.add("请选择");
        list1.add("是");
        list1.add("否");
        ArrayAdapter<String> adapter1 = new ArrayAdapter<>(this, R.layout.spinner_item, list1);
        adapter1.setDropDownViewResource(R.layout.spinner_dropdown_item);
        spCar.setAdapter(adapter1);

        ArrayList<String> list2 = new ArrayList<>();
        list2.add("请选择");
        list2.add("是");
        list2.add("否");
        ArrayAdapter<String> adapter2 = new ArrayAdapter<>(this, R.layout.spinner_item, list2);
        adapter2.setDropDownViewResource(R.layout.spinner_dropdown_item);
        spPeople.setAdapter(adapter2);

        ArrayList<String> list3 = new ArrayList<>();
        list3.add("请选择");
        list3.add("是");
        list3.add("否");
        ArrayAdapter<String> adapter3 = new ArrayAdapter<>(this, R.layout.spinner_item, list3);
        adapter3.setDropDownViewResource(R.layout.spinner_dropdown_item);
        spMortgage.setAdapter(adapter3);
    }

    /**
     * Creates an empty, uniquely named file "JPEG_<timestamp>_<random>.jpg" in the app's external
     * pictures directory for the camera to fill. If that directory is null, createTempFile falls
     * back to the system temp directory.
     */
    private String createImageFile() throws IOException {
        final String JPEG_POSTFIX = ".jpg";
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd_HHmmss");
        String timeStamp = sdf.format(new Date());
        String imageFileName = "JPEG_" + timeStamp + "_";
        File storageDir = this.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        File imageFile = File.createTempFile(imageFileName, JPEG_POSTFIX, storageDir);
        return imageFile.getAbsolutePath();
    }

    /**
     * Returns true only when imagePath is set, the file exists and the delete succeeds; it returns
     * false in every other case.
     */
    private boolean deleteImageFile() {
        if (imagePath != null) {
            File imageFile = new File(imagePath);
            if (imageFile.exists()) {
                return imageFile.delete();
            }
        }

        return false;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1111, the camera, is handled; other codes fall through to default and
        // are ignored.
        switch (requestCode) {
            case 1111:
                // Cancelled: the empty file created before launch is removed so it does not stay
                // behind.
                if (resultCode == RESULT_CANCELED) {
                    deleteImageFile();
                    break;
                }
                // Any result other than cancelled is treated as a taken photo. The file at
                // imagePath is loaded into Luban with gear 3, and PhotoCompressListener receives
                // the outcome.
                File myFile = new File(imagePath);
                top.zibin.luban.Luban compressor = top.zibin.luban.Luban.get(this);
                compressor.load(myFile);
                compressor.putGear(3);
                compressor.setCompressListener(new PhotoCompressListener(this));
                compressor.launch();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fc_activity_fc_feedback);
        ButterKnife.bind(this);
        // The camera may outlive this activity; the file it writes into is kept across recreation.
        if (savedInstanceState != null) {
            imagePath = savedInstanceState.getString("image_path");
        }
        // The loading indicator starts hidden and is shown only once a submit starts.
        mLoadView.smoothToHide();
        // The launching screen must supply "taskListBean", because the next lines read its fields
        // directly.
        taskBean = getIntent().getParcelableExtra("taskListBean");
        service = NetManager.getInstance().create(FcDetailService.class);
        tvApplyNo.setText(taskBean.customerNAME);
        tvId.setText(taskBean.applyCD);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            View decorView = this.getWindow().getDecorView();
            //	内容延伸到状态栏下方
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            //	设置状态栏颜色
            this.getWindow().setStatusBarColor(Color.TRANSPARENT);
        }
        // Because the layout now extends under the status bar, the toolbar grows by the status bar
        // height and is padded down by it. For example, a 24 status bar and a 56 action bar give
        // an 80-tall toolbar with 24 of top padding.
        int statusBarHeight = ScreenUtils.getStatusBarHeight(this);
        int actionBarHeight = ScreenUtils.getActionBarHeight(this);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            AppBarLayout.LayoutParams layoutParams = new AppBarLayout.LayoutParams(AppBarLayout.LayoutParams.MATCH_PARENT, actionBarHeight + statusBarHeight);
            mToolbar.setLayoutParams(layoutParams);
            mToolbar.setPadding(0, statusBarHeight, 0, 0);
        }
        this.setSupportActionBar(mToolbar);

        //更新标题栏
        mToolbar.setNavigationOnClickListener(v -> FeedbackActivity.this.onBackPressed());
        // requireNonNull fails at once if no action bar was set; the calls after it rely on the
        // same action bar.
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        this.getSupportActionBar().setHomeAsUpIndicator(R.drawable.back);
        getSupportActionBar().setDisplayShowTitleEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(false);

        this.initSpinners();
        this.imageList = new ArrayList<>();
        // The "-1" imageUrl marks the add-photo tile. The adapter draws the camera icon for it,
        // and the item click opens the camera only for that tile.
        VideoUploadResult.DataBean bean = new VideoUploadResult.DataBean();
        bean.setImageUrl("-1");
        imageList.add(bean);
        adapter = new FeedbackAdapter(this, imageList, false);
        adapter.setOnItemClickListener((holder, item, position) -> {
            if ("-1".equals(item.getImageUrl()))
                openCamera();
        });
        // Three photo tiles per row.
        rv.setLayoutManager(new GridLayoutManager(this, 3));
        rv.setAdapter(adapter);
        tvOrderSubmit.setOnClickListener(v -> {
            if (isSubmitting)
                return;
            int location = spLocation.getSelectedItemPosition();
            int car = spCar.getSelectedItemPosition();
            int people = spPeople.getSelectedItemPosition();
            int mortgage = spMortgage.getSelectedItemPosition();
            // At least one of the four spinners must have a non-zero position; a note or photos
            // alone are not enough to submit.
            if (location <= 0 && car <= 0 && people <= 0 && mortgage <= 0) {
                ToastUtils.showLong("前四题至少完成一题");
                return;
            }
            //构造请求参数
            List<String> list = new ArrayList<>();
            // Each answer has the form "QN02,<question>;<value>". Picking position 1 on spCar
            // gives "QN02,2;1", and an untouched spinner sends 0.
            list.add("QN02,1;" + location);
            list.add("QN02,2;" + car);
            list.add("QN02,3;" + people);
            list.add("QN02,4;" + mortgage);
            list.add("QN02,5;" + etNote.getText().toString().trim());
            StringBuilder sb = new StringBuilder();
            // Starts at 1 to skip the placeholder. The temp paths are joined with commas, and the
            // last comma is cut off below.
            for (int k = 1; k < imageList.size(); k++) {
                sb.append(imageList.get(k).getImageTmpPath()).append(",");
            }
            // With two photos whose temp paths are a and b, sb is "a,b," and tailIndex is 3, so
            // "a,b" is sent. With only the placeholder, sb is empty and tailIndex is -1, and the
            // ternary sends "" without calling substring.
            int tailIndex = sb.toString().length() - 1;
            list.add("QN02,6;" + (imageList.size() > 1 ? sb.toString().substring(0, tailIndex) : ""));
            // The indicator and the flag are set before the request goes out, so a second tap
            // cannot start another submit.
            mLoadView.smoothToShow();
            isSubmitting = true;
            Map<String, Object> params = new HashMap<>();
            // The user id is read from the app's stored preferences under "USERID".
            params.put("userid", MtApplication.prefs.getString("USERID"));
            params.put("agencyID", taskBean.agencyID);
            params.put("applyCD", taskBean.applyCD);
            params.put("answerList", list);
            params.put("caseID", taskBean.caseID);
            params.put("datasource", taskBean.datasource);

            // The request runs on the io scheduler, and its result arrives on the main thread at
            // AbandonSubscriber. Inside this lambda, this refers to the activity.
            service
                    .agencyFeedback(params)
                    .subscribeOn(rx.schedulers.Schedulers.io())
                    .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(new AbandonSubscriber(this));
        });

    }

    /**
     * Keeps imagePath so that a photo taken while the activity was destroyed can still be found in
     * onActivityResult.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("image_path", imagePath);
    }

    /**
     * Grid adapter over the photo list. Each cell shows either the camera tile for the "-1"
     * placeholder or the photo loaded from its imageUrl by Glide, plus a remove button.
     */
    public class FeedbackAdapter extends BaseRecyclerAdapter<VideoUploadResult.DataBean> {

        /**
         * The image_error drawable is shown both while a photo loads and when loading fails.
         */
        RequestOptions requestOptions = new RequestOptions()
                .placeholder(R.drawable.image_error)
                .error(R.drawable.image_error);

        public FeedbackAdapter(Context context, List<VideoUploadResult.DataBean> data, boolean mUseHeader) {
            super(context, data, mUseHeader);
        }

        @Override
        protected int getLayoutId() {
            return R.layout.fc_item_image;
        }

        @Override
        protected void convert(ViewHolder holder, VideoUploadResult.DataBean item) {
            ImageView img = holder.getView(R.id.imageView10);
            Button btn = holder.getView(R.id.btn_remove);
            int visibility;
            if ("-1".equals(item.getImageUrl())) {
                img.setImageResource(R.drawable.photo);
                // INVISIBLE keeps the button's space in the cell.
                visibility = View.INVISIBLE;
            } else {
                Glide.with(mContext)
                        .load(item.getImageUrl())
                        .apply(requestOptions)
                        .into(img);
                visibility = View.VISIBLE;
            }
            btn.setVisibility(visibility);
            // getAdapterPosition is read at click time rather than bind time, so the right item is
            // removed even after earlier removals have shifted positions.
            btn.setOnClickListener(v -> {
                // Remove deletes this photo from the adapter's data, then calls notifyDataSetChanged().
                this.mData.remove(holder.getAdapterPosition());
                notifyDataSetChanged();
            });
        }
    }

}
