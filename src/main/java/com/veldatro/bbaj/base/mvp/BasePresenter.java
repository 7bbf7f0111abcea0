package com.veldatro.bbaj.base.mvp;

/**
 * Holds the view and the model of one screen. The screen attaches itself, the model comes from
 * getModel(), and both are dropped when the screen goes.
 */
public abstract class BasePresenter<M, V> {
    protected M model;
    protected V view;

    public abstract M getModel();

    public void attach(V view) {
        this.view = view;
        this.model = getModel();
    }

    public void detach() {
        this.view = null;
        this.model = null;
    }
}
