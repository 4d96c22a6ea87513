/*
 * Keeps the RegisterView given by RegisterActivity; start and stop are empty, so all screen
 * behaviour lives in RegisterFragment.
 */
package com.telleren.palmcartreasure.register;

/**
 * @file RegisterPresenterImpl
 * @brief 接口的实现类。
 */

public class RegisterPresenterImpl implements RegisterPresenter {

    private RegisterView view;

    public RegisterPresenterImpl(RegisterView view) {
        this.view = view;
    }

    @Override
    public void start() {
    }

    @Override
    public void stop() {
    }
}
