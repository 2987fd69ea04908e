package com.galrito.base;

/**
 * Holds the view of a presenter between attachView and detachView.
 */
public class BasePresenter<V extends Iview> {
    protected V mView;

    public void attachView(V view) {
        mView = view;
    }

    public void detachView() {
        mView = null;
    }
}
