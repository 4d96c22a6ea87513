/*
 * Fragment base that calls initData in onCreate, then in onCreateView inflates getLayoutId, binds
 * ButterKnife views and calls initView, and unbinds them in onDestroyView.
 */
package com.telleren.palmcartreasure.base;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

public abstract class BaseFragment extends Fragment {

    protected View rootView;

    protected Unbinder unbinder;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initData runs before any view exists, so it must not touch bound fields.
        initData();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(getLayoutId(), container, false);
        // Bound fields are set here, so initView, called next, can use them.
        unbinder = ButterKnife.bind(this, rootView);
        initView();
        return rootView;
    }

    /**
    * 初始化数据
    * */
    protected abstract void initData();
    /**
     * 获取布局id
     */
    protected abstract  int getLayoutId();
    /**
    * 初始化View
    * */
    protected abstract void initView();

    @Override
    public void onDestroyView() {
        // Unbinding drops the bound view references before the view hierarchy is torn down.
        unbinder.unbind();
        super.onDestroyView();
    }
}
