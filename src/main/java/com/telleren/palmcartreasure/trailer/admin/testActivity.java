/*
 * Sample screen showing 50 groups of short strings in a two-column staggered grid, each cell
 * holding its own nested two-column grid of that group's strings. fillSampleData builds the data
 * before the adapter is created, SpaceItemDecoration spaces the outer grid, and GroupAdapter binds
 * each group by giving its inner RecyclerView a new TextAdapter.
 */
package com.telleren.palmcartreasure.trailer.admin;

import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.ButterKnife;

import com.telleren.palmcartreasure.R;
import com.telleren.palmcartreasure.adapter.BaseRecyclerAdapter;
import com.telleren.palmcartreasure.adapter.ViewHolder;
import com.telleren.palmcartreasure.base.BaseActivity;
import com.telleren.palmcartreasure.util.DensityUtil;

import java.util.ArrayList;
import java.util.List;

public class testActivity extends BaseActivity {

    RecyclerView mRV;
    private List<List<String>> items = new ArrayList();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test);
        ButterKnife.bind(this);
        fillSampleData();
        StaggeredGridLayoutManager manager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        GroupAdapter adapter = new GroupAdapter(this, this.items, false);
        this.mRV.setLayoutManager(manager);
        // 12dp is converted to pixels once; SpaceItemDecoration uses it as the top gap and splits
        // it across the column sides.
        this.mRV.addItemDecoration(new SpaceItemDecoration(DensityUtil.dp2px(this, 12.0f)));
        this.mRV.setAdapter(adapter);
    }

    /**
     * Each group starts with its index as a string, then five rounds draw k from 0 to 4 and append
     * k when it equals the group index or the round number. For example, in group 0, round 2 with
     * k = 2 appends "2". Every group ends up with 1 to 6 entries.
     */
    private void fillSampleData() {
        for (int i = 0; i < 50; i++) {
            List<String> group = new ArrayList<>();
            group.add(i + "");
            for (int j = 0; j < 5; j++) {
                // Math.random() lies in [0, 1), so the cast yields 0 to 4.
                int k = (int) (Math.random() * 5.0d);
                if (i == k || j == k) {
                    group.add(k + "");
                }
            }
            this.items.add(group);
        }
    }

    class SpaceItemDecoration extends RecyclerView.ItemDecoration {
        private int spacing;

        public SpaceItemDecoration(int spacing) {
            this.spacing = spacing;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            StaggeredGridLayoutManager.LayoutParams params = (StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams();
            outRect.top = this.spacing;
            // With spacing 36 px, the even span gets left 36 and right 18 and the odd span gets
            // left 18 and right 36, so the middle gap (18 + 18) matches each outer edge.
            if (params.getSpanIndex() % 2 == 0) {
                outRect.left = this.spacing;
                outRect.right = outRect.left / 2;
                return;
            }
            outRect.left = this.spacing / 2;
            outRect.right = this.spacing;
        }
    }

    class TextAdapter extends BaseRecyclerAdapter<String> {
        public TextAdapter(Context context, List<String> mDatas, boolean useHeadOrFoot) {
            super(context, mDatas, useHeadOrFoot);
        }

        @Override
        protected int getLayoutId() {
            return R.layout.item_test_first;
        }

        @Override
        protected void convert(ViewHolder holder, String data) {
            ((TextView) holder.getView(R.id.tv_grouptasktypevalue)).setText(data);
        }
    }

    class GroupAdapter extends BaseRecyclerAdapter<List<String>> {
        public GroupAdapter(Context context, List<List<String>> mDatas, boolean useHeadOrFoot) {
            super(context, mDatas, useHeadOrFoot);
        }

        @Override
        protected int getLayoutId() {
            return R.layout.item_test_group;
        }

        @Override
        protected void convert(ViewHolder holder, List<String> data) {
            RecyclerView rv = holder.getView(R.id.rv_test_second);
            // GridLayoutManager extends LinearLayoutManager, so it fits this variable and lays the
            // inner strings out in two columns.
            LinearLayoutManager manager = new GridLayoutManager(this.mContext, 2);
            manager.setOrientation(RecyclerView.VERTICAL);
            // A new layout manager and TextAdapter are created on each bind, so a recycled cell
            // shows only its current group.
            TextAdapter adapter = new TextAdapter(this.mContext, data, false);
            rv.setLayoutManager(manager);
            rv.setAdapter(adapter);
        }
    }
}
