/*
 * Base screen for the app's presenter-driven pages: onCreate inflates the subclass layout, wraps
 * it in a StatusViewManager, attaches the presenter returned by getPresenter, then calls
 * beforeProcessLogic and processLogic. Presenters report back through the Iview callbacks, which
 * switch between a SpotsDialog, the status view's loading/error/success states and toasts. The
 * class also keeps one visible fragment per container through changeFragment and runs runtime
 * permission requests through EasyPermissions, so subclasses only supply a layout id, a presenter
 * and their own logic. Analytics hooks in onResume/onPause and teardown in onDestroy are paired
 * with the setup in onCreate.
 */
package com.galrito.base;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.galrito.library.loading.SpotsDialog;
import com.galrito.utils.ActivityManagerUtils;
import com.galrito.utils.PermissionsNameHelp;
import com.galrito.utils.SizeUtils;
import com.galrito.utils.StatusBarUtil;
import com.galrito.utils.ToastUtils;
import com.galrito.view.StatusViewManager;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.trello.rxlifecycle3.LifecycleTransformer;
import com.trello.rxlifecycle3.android.ActivityEvent;
import com.trello.rxlifecycle3.android.FragmentEvent;
import com.trello.rxlifecycle3.components.support.RxAppCompatActivity;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;

import java.util.ArrayList;
import java.util.List;

import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;
import pub.devrel.easypermissions.PermissionRequest;

/**
 * T is the presenter type a subclass returns from getPresenter; mPresenter stays null when the
 * subclass does not override it.
 */
public abstract class BaseActivity<T extends BasePresenter> extends RxAppCompatActivity implements Iview, StatusViewManager.onRetryClick, EasyPermissions.PermissionCallbacks {
    protected T mPresenter;
    protected Context appcontext;
    protected StatusViewManager statusViewManager;
    protected SpotsDialog spotsDialog;
    protected TextView top_right;
    protected ImageView top_left;
    protected TextView top_title;
    protected ImageView top_right_iv;
    protected FrameLayout top_view;
    /**
     * Fragment last shown by changeFragment, used to hide it when another one is shown in its
     * place.
     */
    private BaseFmt mCurrentFragment;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        //无标题
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // requestWindowFeature must run before the content view is set, so it comes ahead of
        // super.onCreate and setContentView.
        super.onCreate(savedInstanceState);
        //友盟
        PushAgent.getInstance(this).onAppStart();
        addActivity();
        appcontext = getApplication();
        View view = getLayoutInflater().inflate(getLayoutId(), null);
        setContentView(view);

        //屏幕常亮
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // The status view is built around the inflated root view, so loading and error pages cover
        // the subclass layout; -1 from getLoadingShow/getErrorShow is passed through unchanged and
        // leaves the choice of those pages to StatusViewManager.
        statusViewManager = StatusViewManager.createView(this, view, getLoadingShow(), getErrorShow(), getStatusViewMarginTop());
        // The presenter is attached before beforeProcessLogic and processLogic so both hooks can
        // already call mPresenter.
        mPresenter = getPresenter();
        //与 Activity 绑定
        if (mPresenter != null) {
            mPresenter.attachView(this);
        }
        beforeProcessLogic(savedInstanceState);
        //沉浸式
        if (QMUIStatusBarHelper.setStatusBarLightMode(this)) {

            StatusBarUtil.setColorNoTranslucent(this, getResources().getColor(R.color.white));
        } else {

            StatusBarUtil.setColor(this, getResources().getColor(R.color.white));
        }

        processLogic();
    }

    protected void addActivity() {
        ActivityManagerUtils.getActivityManager().addActivity(this);
    }


    @Override
    protected void onResume() {
        super.onResume();

        MobclickAgent.onResume(this);
        MobclickAgent.onPageStart(this.getClass().getName());
    }

    //替换Fragment
    public void changeFragment(int containerViewId, @NonNull BaseFmt to) {
        // Showing the fragment that is already current does nothing and commits no transaction.
        if (to.equals(mCurrentFragment)) {
            return;
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // A fragment is added only once, tagged with its class name; later calls reuse it with
        // show/hide instead of replacing it, so its state survives switching.
        if (!to.isAdded()) {
            transaction.add(containerViewId, to, to.getClass().getName());
        }
        if (to.isHidden()) {
            transaction.show(to);
        }
        if (mCurrentFragment != null && mCurrentFragment.isVisible()) {
            transaction.hide(mCurrentFragment);
        }
        // The new fragment becomes current before commit, so a second call made before the
        // transaction executes already sees it.
        mCurrentFragment = to;
        transaction.commit();
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
        MobclickAgent.onPageEnd(this.getClass().getName());
    }

    @Override
    protected void onDestroy() {
        //关闭加载框
        dimissLoadingDialog();
        //状态管理
        statusViewManager.onDestory();
        //关闭页面
        ActivityManagerUtils.getActivityManager().finishActivity(this);
        super.onDestroy();
        //与 Activity 解绑
        if (mPresenter != null) {
            mPresenter.detachView();
        }
    }

    //显示默认spotDialog加载框
    @Override
    public void onLoadByDialog() {
        // Any dialog that is still showing is dismissed first, so at most one loading dialog is
        // referenced by spotsDialog.
        dimissLoadingDialog();
        spotsDialog = new SpotsDialog(this, "正在加载...");
        spotsDialog.show();
    }

    //显示默认View加载框
    @Override
    public void onLoadByView() {
        statusViewManager.onLoad();
    }

    //加载完成成功时关闭加载页面
    @Override
    public void onSuccess() {
        dimissLoadingDialog();
        statusViewManager.onSuccess();
    }

    //错误时显示加载页面 可返回或者重试
    @Override
    public void onReLoadErrorShow(ErrorMsgBean errorMsgBean) {
        dimissLoadingDialog();
        // Passing this as the retry listener is what routes a retry tap to onRetryLoad; passing
        // null shows the same error page with no retry action.
        if (errorMsgBean.isCanRetry()) {
            statusViewManager.onNoNet(errorMsgBean.getErrorMsg(), errorMsgBean.getImageRes(), this);

        } else {
            statusViewManager.onNoNet(errorMsgBean.getErrorMsg(), errorMsgBean.getImageRes(), null);

        }
    }

    //显示吐司
    @Override
    public void showToast(String toast) {
        ToastUtils.showShort(toast);
    }

    /**
     * The return type comes from the assignment target, so a wrong target type fails with
     * ClassCastException at the caller rather than here.
     */
    protected final <T> T $(int viewId) {
        return (T) findViewById(viewId);
    }

    protected final <T> T $(View view, int viewId) {
        return (T) view.findViewById(viewId);
    }

    //设置标题栏（标准）
    protected void setTopTitle(String top) {
        // The layout must contain top_view, top_left and top_news_title; a missing id leaves the
        // field null and the next call on it throws.
        top_view = findViewById(R.id.top_view);
        top_left = findViewById(R.id.top_left);
        top_title = findViewById(R.id.top_news_title);
        top_title.setText(top);
        top_title.setVisibility(View.VISIBLE);
        top_left.setVisibility(View.VISIBLE);
        top_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
    }

    //设置标题栏（右侧文字）
    protected void setTopTitle(String top, String right, View.OnClickListener listener) {
        setTopTitle(top);
        // Text and icon on the right side are exclusive: this overload shows the text and hides
        // the icon, and the image overload does the opposite.
        top_right = findViewById(R.id.top_right);
        top_right.setVisibility(View.VISIBLE);
        top_right.setText(right);
        top_right.setOnClickListener(listener);
        top_right_iv = findViewById(R.id.top_iv_right);
        top_right_iv.setVisibility(View.GONE);
    }

    //设置标题栏（右侧图片）
    protected void setTopTitle(String top, int imageId, View.OnClickListener listener) {
        setTopTitle(top);
        top_right = findViewById(R.id.top_right);
        top_right.setVisibility(View.GONE);
        top_right_iv = findViewById(R.id.top_iv_right);
        top_right_iv.setVisibility(View.VISIBLE);
        top_right_iv.setImageResource(imageId);
        top_right_iv.setOnClickListener(listener);
    }

    public int getErrorShow() {
        return -1;
    }

    public int getLoadingShow() {
        return -1;
    }

    protected int getStatusViewMarginTop() {
        // 45 dp converted to pixels for the current screen density.
        return SizeUtils.dp2px(45.0F);
    }

    @Override
    public <T> LifecycleTransformer<T> bindLifecycle() {
        return this.bindToLifecycle();
    }

    //按指定的Activity事件解绑Rx请求
    @Override
    @NonNull
    public <T> LifecycleTransformer<T> bindLifecycle(@NonNull ActivityEvent event) {
        return this.bindUntilEvent(event);
    }

    @Override
    @NonNull
    public <T> LifecycleTransformer<T> bindLifecycle(@NonNull FragmentEvent event) {
        // Activities have no fragment lifecycle, so binding to a FragmentEvent is refused
        // outright.
        throw new IllegalStateException("Could not user FragmentEvent in Activity");
    }

    @Override
    @NonNull
    public <T> LifecycleTransformer<T> bindLifecycle(@NonNull ActivityEvent preEvent, @NonNull FragmentEvent event) {
        // The fragment event is ignored here and the stream is bound only to preEvent.
        return bindLifecycle(preEvent);
    }

    protected abstract int getLayoutId();

    @Override
    public void onLowMemory() {
        //内存不足 执行GC
        Runtime.getRuntime().gc();
        super.onLowMemory();
    }

    protected T getPresenter() {
        return null;
    }

    protected abstract void processLogic();

    @Override
    public void onRetryLoad() {

    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public Activity getIviewAcitvity() {
        return this;
    }

    @Override
    public Context getIviewContext() {
        return this;
    }

    public void beforeProcessLogic(@Nullable Bundle savedInstanceState) {

    }

    //置顶
    public void setViewClickToTop(View view, final LinearLayoutManager layoutManager) {
        if (view == null) {
            return;
        }
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                layoutManager.scrollToPositionWithOffset(0, 0);
                layoutManager.setStackFromEnd(false);
            }
        });
    }

    private void dimissLoadingDialog() {
        // The reference is cleared only after a dismiss; a dialog that exists but is not showing
        // keeps its reference until the next call that finds it showing.
        if (spotsDialog != null && spotsDialog.isShowing()) {
            spotsDialog.dismiss();
            spotsDialog = null;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarding to EasyPermissions is what turns system results into the
        // onPermissionsGranted/onPermissionsDenied callbacks of this class.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // Only permanently denied permissions lead to the app-settings dialog; an ordinary denial
        // ends silently here.
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            String permissionsMulti = PermissionsNameHelp.getPermissionsMulti(perms);
            new AppSettingsDialog.Builder(this).
                    setTitle("权限申请")
                    .setRationale(permissionsMulti).setNegativeButton("暂不").setPositiveButton("设置")
                    .setThemeResId(R.style.AlertDialogTheme).build().show();
        }


    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {

    }

    public void requsetPerMission(int request, String... perms) {
        // Only permissions not yet granted are requested, but the rationale lists all of them;
        // e.g. CAMERA granted and RECORD_AUDIO missing requests RECORD_AUDIO alone while naming
        // both.
        String[] deniedPerms = getDeniedPermissions(this, perms);
        // null means nothing is missing, so the request completes at once through the granted path
        // without any system dialog.
        if (deniedPerms == null) {
            //已经有权限了
            PerMissionSuccess(request);
        } else {
            EasyPermissions.requestPermissions(new PermissionRequest
                    .Builder(this, request, deniedPerms).setRationale(PermissionsNameHelp.getPermissionsMulti(perms))
                    .setPositiveButtonText("设置").setNegativeButtonText("暂不")
                    .setTheme(R.style.AlertDialogTheme).build());
        }

    }

    private void PerMissionSuccess(int request) {
        // Feeding a granted result into EasyPermissions makes it call onPermissionsGranted with
        // the same request code; the granted list then holds the single string "SUCCESS" rather
        // than the permission names.
        EasyPermissions.onRequestPermissionsResult(request, new String[]{"SUCCESS"}, new int[]{PackageManager.PERMISSION_GRANTED}, this);

    }

    /**
     * Returns null when nothing is denied, including on devices below API 23, so callers test for
     * null instead of an empty array.
     */
    public static String[] getDeniedPermissions(Context context, @NonNull String... perms) {
        // Below API 23 there are no runtime permissions to check
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return null;
        }

        if (context == null) {
            throw new IllegalArgumentException("Can't check permissions for null context");
        }
        List<String> failedPermissionList = null;
        for (String perm : perms) {
            if (ContextCompat.checkSelfPermission(context, perm)
                    != PackageManager.PERMISSION_GRANTED) {
                if (failedPermissionList == null) {
                    failedPermissionList = new ArrayList<>();
                }
                failedPermissionList.add(perm);
            }
        }

        // The list is created lazily on the first denied permission, so an empty perms array also
        // ends up returning null.
        if (failedPermissionList == null || failedPermissionList.isEmpty()) {
            return null;
        }
        return failedPermissionList.toArray(new String[failedPermissionList.size()]);


    }


    /**
     * 启动指定Activity
     *
     * @param cls fragment的类
     */
    public void jumpToContainerActivity(Class<?> cls, Bundle bundle) {
        // getCanonicalName returns null for anonymous and local classes, so cls should be a named
        // top-level or member class.
        ContainerActivity.startContainerActivity(this, cls.getCanonicalName(), bundle);
    }

    /**
     * 启动指定Activity
     *
     * @param cls fragment的类
     */
    public void jumpToContainerActivity(Class<?> cls) {
        ContainerActivity.startContainerActivity(this, cls.getCanonicalName());
    }
}
