package com.veldatro.bbaj.base.mvp;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.blankj.utilcode.util.ToastUtils;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Base of the MVP fragments. The presenter is created with the fragment and handed this fragment;
 * each time the view is made, the layout is inflated and bound, then initView() and loadData()
 * run. The presenter and the views are released when the fragment is destroyed, so an answer that
 * arrives while a pager has dropped the view still finds its presenter attached.
 */
public abstract class BaseMvpFragment<M extends IBaseModel, P extends BasePresenter> extends Fragment implements IBaseView {

    /**
     * The fragment's presenter, or null when initPresenter() gives none.
     */
    protected P presenter;
    private Unbinder unbinder;

    @SuppressWarnings("unchecked")
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = (P) initPresenter();
        if (presenter != null) {
            presenter.attach(this);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(bindLayout(), container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
        loadData();
    }

    protected abstract int bindLayout();

    protected abstract void initView();

    protected abstract void loadData();

    public abstract BasePresenter initPresenter();

    protected void showToast(String msg) {
        ToastUtils.showShort(msg);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.detach();
        }
        // A fragment can go before its view was ever made.
        if (unbinder != null) {
            unbinder.unbind();
        }
    }
}
