package com.galrito.base;

import android.app.Activity;
import android.content.Context;

import com.trello.rxlifecycle3.LifecycleTransformer;
import com.trello.rxlifecycle3.android.ActivityEvent;
import com.trello.rxlifecycle3.android.FragmentEvent;

/**
 * What a screen (activity or fragment) offers to presenters and HTTP callbacks: loading states,
 * errors, toasts and Rx lifecycle binding.
 */
public interface Iview {
    void onLoadByDialog();

    void onLoadByView();

    void onSuccess();

    void onReLoadErrorShow(ErrorMsgBean errorMsgBean);

    void showToast(String toast);

    <T> LifecycleTransformer<T> bindLifecycle();

    <T> LifecycleTransformer<T> bindLifecycle(ActivityEvent event);

    <T> LifecycleTransformer<T> bindLifecycle(FragmentEvent event);

    <T> LifecycleTransformer<T> bindLifecycle(ActivityEvent preEvent, FragmentEvent event);

    Activity getIviewAcitvity();

    Context getIviewContext();
}
