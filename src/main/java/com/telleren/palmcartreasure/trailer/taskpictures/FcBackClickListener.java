/*
 * Back handling for the FC pictures fragment: a click on the attached view goes to the hosting
 * activity's back press.
 */
package com.telleren.palmcartreasure.trailer.taskpictures;

import android.view.View;

class FcBackClickListener implements View.OnClickListener {

    final FCTaskPicturesFragment fragment;

    FcBackClickListener(FCTaskPicturesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        this.fragment.activity.onBackPressed();// 返回
    }

}
