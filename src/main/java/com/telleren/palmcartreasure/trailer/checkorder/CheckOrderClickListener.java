package com.telleren.palmcartreasure.trailer.checkorder;

import android.view.View;

class CheckOrderClickListener extends butterknife.a.b_2 {

    final CheckOrderFragment_ViewBinding binding;
    final CheckOrderFragment fragment;

    CheckOrderClickListener(CheckOrderFragment_ViewBinding binding, CheckOrderFragment fragment) {
        this.binding = binding;
        this.fragment = fragment;
    }

    @Override
    public void a(View v) {
        fragment.onClick(v);
    }
}
