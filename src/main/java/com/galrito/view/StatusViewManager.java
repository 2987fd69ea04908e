/*
 * Each overlay is inflated on first use and then reused. show adds it to the container when it is
 * detached and raises it above its siblings; hide removes it from whatever parent holds it.
 * onLoad, onSuccess, onNoNet and the retry click keep at most one of the two overlays attached,
 * and onNoNet fills the error overlay with the message, an optional image and a retry button wired
 * to the callback.
 */
package com.galrito.view;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.galrito.base.R;

/**
 * Loading and error (with optional retry) overlays over a screen's root view. The overlay is added
 * to the root's parent (an activity's content frame), or into the root itself when it has no
 * parent yet (a fragment's wrapper), marginTop below the top so a top bar stays usable.
 */
public class StatusViewManager {
    public interface onRetryClick {
        void onRetryLoad();
    }

    private final Activity activity;
    private final ViewGroup container;
    private final int loadingLayout;
    private final int errorLayout;
    private final int marginTop;
    private View loadingView;
    private View errorView;

    private StatusViewManager(Activity activity, ViewGroup container, int loadingLayout, int errorLayout, int marginTop) {
        this.activity = activity;
        this.container = container;
        // -1 selects the library's default layout; any other value is used as a layout id.
        this.loadingLayout = loadingLayout == -1 ? R.layout.status_loading : loadingLayout;
        this.errorLayout = errorLayout == -1 ? R.layout.status_error : errorLayout;
        this.marginTop = marginTop;
    }

    public static StatusViewManager createView(Activity activity, View root, int loadingLayout, int errorLayout, int marginTop) {
        // A root without a parent must itself be a ViewGroup.
        ViewGroup container = root.getParent() instanceof ViewGroup ? (ViewGroup) root.getParent() : (ViewGroup) root;
        return new StatusViewManager(activity, container, loadingLayout, errorLayout, marginTop);
    }

    private View show(View view, int layout) {
        if (view == null) {
            // Inflated against container so the layout's root attributes resolve, but not attached
            // here.
            view = LayoutInflater.from(activity).inflate(layout, container, false);
            // The overlay swallows touches so the content under it cannot be used.
            view.setClickable(true);
        }
        // Attached only when detached, so repeated show calls never add the same view twice; the
        // params make a full-size overlay pushed down by marginTop.
        if (view.getParent() == null) {
            ViewGroup.MarginLayoutParams lp = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            lp.topMargin = marginTop;
            container.addView(view, lp);
        }
        // Raises the overlay above siblings that were added after it.
        view.bringToFront();
        return view;
    }

    private void hide(View view) {
        if (view != null && view.getParent() != null) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }

    public void onLoad() {
        hide(errorView);
        loadingView = show(loadingView, loadingLayout);
    }

    public void onSuccess() {
        hide(loadingView);
        hide(errorView);
    }

    public void onNoNet(String msg, int imageRes, final onRetryClick retryClick) {
        hide(loadingView);
        // errorView is reused, so every field below is set again on each call instead of keeping
        // the last error's values.
        errorView = show(errorView, errorLayout);
        ((TextView) errorView.findViewById(R.id.status_error_msg)).setText(msg);
        ImageView image = errorView.findViewById(R.id.status_error_image);
        // An imageRes of 0 or below hides the image.
        image.setVisibility(imageRes > 0 ? View.VISIBLE : View.GONE);
        if (imageRes > 0) {
            image.setImageResource(imageRes);
        }
        View retry = errorView.findViewById(R.id.status_retry);
        retry.setVisibility(retryClick == null ? View.GONE : View.VISIBLE);
        retry.setOnClickListener(retryClick == null ? null : new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The overlay is removed before the callback runs, so the callback can show
                // loading or a new error right away.
                hide(errorView);
                retryClick.onRetryLoad();
            }
        });
    }

    /**
     * Removes both overlays but keeps the views cached, so the manager still works afterwards.
     */
    public void onDestory() {
        onSuccess();
    }
}
