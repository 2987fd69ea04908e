/*
 * Checks for an app update and, when one is reported, opens UpdateActivity. The three check
 * methods differ in endpoint and in how failures are shown, and each passes its result to setData.
 * setData builds an ApkUpdate and starts the update screen only when the bean's update flag is
 * set. The iview given to the constructor is the host for the callbacks and the Context for
 * launching the screen.
 */
package com.jaltenia.ycc.ui.update;

import android.content.Intent;

import com.galrito.base.Iview;
import com.galrito.utils.LogUtils;
import com.galrito.utils.ToastUtils;
import com.jaltenia.ycc.bean.UpBean;
import com.jaltenia.ycc.net.BaseHttpCallBack;
import com.jaltenia.ycc.net.CustomApiResult;
import com.jaltenia.ycc.net.HttpDialogCallBack;
import com.zhouyou.http.EasyHttp;
import com.zhouyou.http.callback.CallBackProxy;
import com.zhouyou.http.exception.ApiException;

public class UpdateUtils {

    private Iview iview;

    public UpdateUtils(Iview iview) {
        this.iview = iview;
    }

    public void checkForDialog() {
        // The version code and name are literals, not read from the installed package.
        EasyHttp.post("Init/init")
                .params("versionCode", "7")
                .params("versionName", "6.0.7")
                .execute(new HttpDialogCallBack<UpdateBean>(iview){
                    @Override
                    public void onSuccess(UpdateBean updateBean) {
                        setData(updateBean);
                    }

                    // Any ApiException, including a failed request, is shown as "no update
                    // needed". This override replaces the inherited onError, so it closes the
                    // progress display itself.
                    @Override
                    public void onError(ApiException e) {
                        ToastUtils.showShort("无需更新");
                        dismissProgress();
                    }
                });

    }

    public void checkNoView() {
        checkService();
    }

    private void checkService() {
        // Sends the same request as checkForDialog but uses a callback without progress display.
        // The empty onError makes failures silent.
        EasyHttp.post("Init/init")
                .params("versionCode", "7")
                .params("versionName", "6.0.7")
                .execute(new BaseHttpCallBack<UpdateBean>(iview){
                    @Override
                    public void onSuccess(UpdateBean updateBean) {
                        setData(updateBean);
                    }

                    @Override
                    public void onError(ApiException e) {
                    }
                });
    }

    public void checkFromPgyer() {
        EasyHttp.post("check")
                .baseUrl("https://www.pgyer.com/apiv2/app/")
                .params("buildVersion", "6.0.7")
                .params("_api_key", "YOUR_PGYER_API_KEY")
                .params("appKey", "YOUR_PGYER_APP_KEY")
                .execute(new CallBackProxy<CustomApiResult<UpBean>,UpBean>(new BaseHttpCallBack<UpBean>(iview) {
                    @Override
                    public void onSuccess(UpBean updateBean) {
                        LogUtils.e(updateBean.getDownloadURL());
                        // Only a report of a newer build is converted, with isUpdate set true, so
                        // setData always launches for it. The force-update flag is never set on
                        // this path.
                        if(updateBean.isBuildHaveNewVersion()) {
                            UpdateBean bean = new UpdateBean();
                            bean.setApkUrl(updateBean.getDownloadURL());
                            bean.setVersionName(updateBean.getBuildVersion());
                            bean.setIsUpdate(updateBean.isBuildHaveNewVersion());
                            bean.setUpdateDesc(updateBean.getBuildUpdateDescription());
                            setData(bean);
                        }
                    }

                    @Override
                    public void onError(ApiException e) {
                    }
                }) {
                });
    }


    /**
     * A bean whose update flag is false causes nothing to happen. ApkUpdate travels as an Intent
     * extra under "apkUpdate", so it must be Serializable or Parcelable.
     */
    public void setData(UpdateBean bean){
        if (bean.isIsUpdate()) {
            ApkUpdate apkUpdate = new ApkUpdate();
            apkUpdate.setApk(bean.getApkUrl());
            apkUpdate.setForceUpdate(bean.isForceUpdate());
            apkUpdate.setRemark(bean.getUpdateDesc());
            apkUpdate.setVersionNo(bean.getVersionName());
            Intent intent = new Intent(iview.getIviewContext(), UpdateActivity.class);
            intent.putExtra("apkUpdate", apkUpdate);
            iview.getIviewContext().startActivity(intent);
        }
    }

}
