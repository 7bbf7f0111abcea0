package com.veldatro.bbaj.base.mvp;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.blankj.utilcode.util.ToastUtils;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Base of the MVP screens. It sets the layout, binds the views, creates the presenter and hands
 * it this screen, then runs initView() and init(); the presenter and the views are released when
 * the screen is destroyed.
 */
public abstract class BaseMvpActivity<M extends IBaseModel, P extends BasePresenter> extends AppCompatActivity implements IBaseView {

    /**
     * The screen's presenter, or null when initPresenter() gives none.
     */
    protected P presenter;
    private Unbinder unbinder;

    @SuppressWarnings("unchecked")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(bindLayoutId());
        unbinder = ButterKnife.bind(this);
        presenter = (P) initPresenter();
        if (presenter != null) {
            presenter.attach(this);
        }
        // init() may use what initView() sets up (adapters, listeners), so initView() runs first.
        initView();
        init();
    }

    protected abstract int bindLayoutId();

    protected abstract void initView();

    protected abstract void init();

    public abstract BasePresenter initPresenter();

    protected void showToast(String msg) {
        ToastUtils.showShort(msg);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.detach();
        }
        unbinder.unbind();
    }
}
