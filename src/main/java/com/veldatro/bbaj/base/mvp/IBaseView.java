package com.veldatro.bbaj.base.mvp;

/**
 * What every screen of the MVP contracts shows while a request runs or fails.
 */
public interface IBaseView {
    void showLoading();

    void hideLoading();

    void failure(String msg);
}
