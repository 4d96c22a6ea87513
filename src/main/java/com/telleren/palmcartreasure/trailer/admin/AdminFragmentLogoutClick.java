/*
 * Logout button inside a popup window: it wipes stored preferences, closes the popup and moves to
 * the login screen through the swipe-back layout.
 */
package com.telleren.palmcartreasure.trailer.admin;

import android.content.Intent;
import android.view.View;
import android.widget.PopupWindow;

import com.telleren.palmcartreasure.MtApplication;
import com.telleren.palmcartreasure.login.LoginActivity;

class AdminFragmentLogoutClick implements View.OnClickListener {
    final PopupWindow window;
    final AdminFragment fragment;
    AdminFragmentLogoutClick(AdminFragment fragment, PopupWindow window) {
        this.fragment = fragment;
        this.window = window;
    }

    @Override
    public void onClick(View v) {
        MtApplication.prefs.clear();
        // Written after clear(), because clear() would otherwise erase this flag too.
        MtApplication.prefs.putBoolean("isShowStartOver", true);
        window.dismiss();
        Intent intent = new Intent(fragment.activity, LoginActivity.class);
        // The extra tells the login screen it was reached through a logout.
        intent.putExtra("isFromLogout", true);
        fragment.activity.swipeBackLayout.forward(intent);
    }
}
