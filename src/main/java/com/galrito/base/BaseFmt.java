/*
 * Lets presenters drive a fragment through Iview: a blocking SpotsDialog, the inline loading and
 * error overlays of StatusViewManager, toasts, and RxLifecycle transformers tied to fragment
 * events. onCreateView builds the view and the overlay manager. onViewCreated, onResume and
 * onHiddenChanged decide through the logicDone flag when processLogic runs, and onDestroyView
 * clears the dialog, the overlays and the flag. Subclasses supply getLayoutId and processLogic,
 * and may override isLazy and onRetryLoad; onRetryLoad is called by the retry button of a
 * retryable error.
 */
package com.galrito.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galrito.library.loading.SpotsDialog;
import com.galrito.utils.ToastUtils;
import com.galrito.view.StatusViewManager;
import com.trello.rxlifecycle3.LifecycleTransformer;
import com.trello.rxlifecycle3.android.ActivityEvent;
import com.trello.rxlifecycle3.android.FragmentEvent;
import com.trello.rxlifecycle3.components.support.RxFragment;

/**
 * Base fragment: rootView holds the getLayoutId() layout in a frame that also carries the status
 * overlay. processLogic runs once the view exists, or, when isLazy(), when the page is first
 * shown (resumed and not hidden); a rebuilt view runs it again.
 */
public abstract class BaseFmt extends RxFragment implements Iview, StatusViewManager.onRetryClick {
    protected View rootView;
    protected StatusViewManager statusViewManager;
    protected SpotsDialog spotsDialog;
    /**
     * Set just before processLogic runs, so each built view runs it at most once.
     */
    private boolean logicDone;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        FrameLayout frame = new FrameLayout(inflater.getContext());
        View content = inflater.inflate(getLayoutId(), container, false);
        // The inflated layout's own params, generated against container, move to the frame, so the
        // fragment takes the size its layout asked for; the content then fills the frame.
        if (content.getLayoutParams() != null) {
            frame.setLayoutParams(content.getLayoutParams());
        }
        frame.addView(content, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        rootView = frame;
        // rootView has no parent yet here, so StatusViewManager puts its overlays inside the
        // frame, above the content; -1 and -1 select its default layouts and 0 means no top
        // margin.
        statusViewManager = StatusViewManager.createView(getActivity(), rootView, -1, -1, 0);
        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (!isLazy()) {
            logicDone = true;
            processLogic();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        lazyLoad();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            lazyLoad();
        }
    }

    private void lazyLoad() {
        // A null rootView means no view is built yet. isResumed together with !isHidden means the
        // page is on screen. Example: a hidden tab resumes without running processLogic, and
        // showing it later through onHiddenChanged(false) runs it.
        if (!logicDone && rootView != null && isResumed() && !isHidden()) {
            logicDone = true;
            processLogic();
        }
    }

    @Override
    public void onDestroyView() {
        // The dialog was created on the activity, so it does not go away with this view and is
        // dismissed here.
        dimissLoadingDialog();
        statusViewManager.onDestory();
        logicDone = false;
        super.onDestroyView();
    }

    protected abstract int getLayoutId();

    protected abstract void processLogic();

    protected boolean isLazy() {
        return false;
    }

    @Override
    public void onLoadByDialog() {
        dimissLoadingDialog();
        // Any dialog still showing is dismissed first, so at most one is shown at a time.
        spotsDialog = new SpotsDialog(getActivity(), "正在加载...");
        spotsDialog.show();
    }

    @Override
    public void onLoadByView() {
        statusViewManager.onLoad();
    }

    @Override
    public void onSuccess() {
        dimissLoadingDialog();
        statusViewManager.onSuccess();
    }

    @Override
    public void onReLoadErrorShow(ErrorMsgBean errorMsgBean) {
        dimissLoadingDialog();
        // Passing this only when retry is allowed makes the overlay show a retry button that calls
        // onRetryLoad; null hides the button.
        statusViewManager.onNoNet(errorMsgBean.getErrorMsg(), errorMsgBean.getImageRes(), errorMsgBean.isCanRetry() ? this : null);
    }

    @Override
    public void onRetryLoad() {
    }

    @Override
    public void showToast(String toast) {
        ToastUtils.showShort(toast);
    }

    @Override
    public <T> LifecycleTransformer<T> bindLifecycle() {
        return bindToLifecycle();
    }

    @Override
    public <T> LifecycleTransformer<T> bindLifecycle(ActivityEvent event) {
        // Activity events do not exist in a Fragment's lifecycle.
        throw new IllegalStateException("Could not use ActivityEvent in Fragment");
    }

    @Override
    public <T> LifecycleTransformer<T> bindLifecycle(FragmentEvent event) {
        return bindUntilEvent(event);
    }

    @Override
    public <T> LifecycleTransformer<T> bindLifecycle(ActivityEvent preEvent, FragmentEvent event) {
        // The activity event is ignored; only the fragment event bounds the stream.
        return bindLifecycle(event);
    }

    @Override
    public Activity getIviewAcitvity() {
        return getActivity();
    }

    @Override
    public Context getIviewContext() {
        // Returns the activity, so it is null while the fragment is not attached.
        return getActivity();
    }

    private void dimissLoadingDialog() {
        if (spotsDialog != null && spotsDialog.isShowing()) {
            // Dropping the reference after dismissing makes later calls do nothing until
            // onLoadByDialog shows a new dialog.
            spotsDialog.dismiss();
            spotsDialog = null;
        }
    }
}
