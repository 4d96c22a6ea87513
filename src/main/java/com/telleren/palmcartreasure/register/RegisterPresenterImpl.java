package com.telleren.palmcartreasure.register;

/**
 * @file RegisterPresenterImpl
 * @brief 接口的实现类。
 */

public class RegisterPresenterImpl implements RegisterView {

    /**
     * The fragment this presenter drives, as handed in by RegisterActivity.
     */
    private RegisterPresenter view;

    public RegisterPresenterImpl(RegisterPresenter view) {
        this.view = view;
    }

    @Override
    public void start() {
    }

    @Override
    public void stop() {
    }
}
