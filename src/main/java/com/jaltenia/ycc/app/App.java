/*
 * Application subclass that sets up the app's shared libraries at start and turns push messages
 * into events and sounds. onCreate initialises the database, the Mob SDK, image loader defaults,
 * toasts, the HTTP client with a signing interceptor, and popup colours. A static block registers
 * the default pull-to-refresh header and footer when the class loads. Each incoming push is
 * wrapped in an OrderPushBean and posted on the default EventBus. Its push_type then selects a
 * sound, played through one shared Ringtone.
 */
package com.jaltenia.ycc.app;

import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;

import com.hjq.toast.ToastUtils;
import com.lxj.xpopup.XPopup;
import com.mob.MobSDK;
import com.galrito.base.BaseApplication;
import com.galrito.imageloader.ImageLoader;
import com.galrito.imageloader.ImageLoaderOptions;
import com.jaltenia.user.R;
import com.jaltenia.ycc.bean.OrderPushBean;
import com.jaltenia.ycc.net.CustomSignInterceptor;
import com.jaltenia.ycc.util.Utils;
import com.raizlabs.android.dbflow.config.FlowManager;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.umeng.message.entity.UMessage;
import com.zhouyou.http.EasyHttp;
import com.zhouyou.http.model.HttpHeaders;
import com.zhouyou.http.model.HttpParams;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class App extends BaseApplication {

    @Override
    public void onCreate() {
        super.onCreate();
        FlowManager.init(this);
        MobSDK.init(this);
        // Error, fallback and placeholder all use the same default drawable, so a loading, null or
        // failed image looks the same.
        ImageLoaderOptions imageLoaderOptions = new ImageLoaderOptions.Builder()
                .error(com.galrito.base.R.drawable.default_image_360_360)
                .fallback(com.galrito.base.R.drawable.default_image_360_360)
                .placeholder(com.galrito.base.R.drawable.default_image_360_360)
                .build();
        ImageLoader.getInstance().init(imageLoaderOptions);
        ToastUtils.init(this);
        //添加全局拦截器
        getEayHttp().addInterceptor(new CustomSignInterceptor());
        // Both the status bar shadow and the popup primary colour come from the same primaryColor
        // resource.
        XPopup.statusBarShadowColor = getResources().getColor(R.color.primaryColor);
        XPopup.setPrimaryColor(getResources().getColor(R.color.primaryColor));
    }

    @Override
    public void recieveMessage(int msgType, UMessage msg) {
        super.recieveMessage(msgType, msg);
        Map<String, String> extra = msg.extra;
        // Each extra is read by key, so a key the push did not send leaves that bean field null
        // instead of raising an error.
        OrderPushBean orderPushBean = new OrderPushBean(extra.get("order_id"),extra.get("push_time"),extra.get("push_type"));
        // The bean is posted before any sound is chosen, so subscribers get every push, including
        // types that play nothing.
        EventBus.getDefault().post(orderPushBean);

        //1:判断为抢到订单
        //2:订单取消
        //3:被留言
        if ("1".equals(orderPushBean.getPush_type())){
            // Only "1", "2" and "3" play a sound. Any other push_type, including null, matches no
            // branch, because equals is called on the literal.
            playSound(R.raw.sucess);
        }else if ("2".equals(orderPushBean.getPush_type())){
            playSound(R.raw.quxiao);
        }else if ("3".equals(orderPushBean.getPush_type())){
            playSound(R.raw.beizhu);
        }
    }

    /**
     * Kept between calls so a new sound can stop the one still playing; playSound is synchronized
     * around every access to it.
     */
    private Ringtone mRingtone;
    /**
     * Does nothing while Utils.getVoice() is false. Otherwise it builds an android.resource URI
     * from the package name and the raw resource id, stops any sound still playing, and plays a
     * new Ringtone. At most one sound from this method plays at a time.
     */
    public synchronized void playSound(int resId) {
        if(!Utils.getVoice()){
            return;
        }
        Uri setUri = Uri.parse("android.resource://" + getPackageName() + "/" + resId);//设置铃声
        if (mRingtone != null && mRingtone.isPlaying()) {
            mRingtone.stop();
        }
        mRingtone = RingtoneManager.getRingtone(this, setUri);//获取铃声
        if(!mRingtone.isPlaying()){
            mRingtone.play();
        }
    }


    static {
        //设置全局默认配置（优先级最低，会被其他设置覆盖）
        SmartRefreshLayout.setDefaultRefreshHeaderCreator((context, layout) -> {
            //全局设置（优先级最低）
            layout.setPrimaryColorsId(R.color.primaryColor, android.R.color.white);//全局设置主题颜色
            // Set in a static block so the creators are in place when the class loads. The header
            // uses the primary colour with white as the accent, and the footer is a classic footer
            // with drawable size 20.
            return new ClassicsHeader(context);//指定为经典Header
        });
        //设置全局的Footer构建器
        SmartRefreshLayout.setDefaultRefreshFooterCreator((context, layout) -> {
            //指定为经典Footer
            return new ClassicsFooter(context).setDrawableSize(20);
        });
    }



    /**
     * Each call runs EasyHttp.init and applies the settings to the shared EasyHttp instance, which
     * it returns so onCreate can add the interceptor. The base URL is taken from the system
     * property ycc.baseUrl when set. Timeouts are 60000 ms for reads and 6000 ms each for writes
     * and connects. Following the comments below, three retries wait about 500, 1000 and 1500 ms.
     * The cache limit is 100*1024*1024 = 104857600 bytes. The common headers and params are empty.
     */
    public EasyHttp getEayHttp() {
        EasyHttp.init(this);//默认初始化,使用前必须调用

        //全局公共头
        HttpHeaders headers = new HttpHeaders();
        //全局公共参数
        HttpParams params = new HttpParams();
        return EasyHttp.getInstance()
                .setBaseUrl(System.getProperty("ycc.baseUrl", "https://api.example//applet.php/apiuser/"))//设置全局URL
                .debug("HTTP", false)
                .setReadTimeOut(60 * 1000)
                .setWriteTimeOut(6000)
                .setConnectTimeout(6 * 1000)
                .setRetryCount(3)//默认网络不好自动重试3次
                .setRetryDelay(500)//每次延时500ms重试
                .setRetryIncreaseDelay(500)//每次延时叠加500ms
                .setCacheTime(-1)
                .setCacheMaxSize(100 * 1024 * 1024)//设置缓存大小
                .setCacheVersion(1)//缓存版本为1
                .addCommonHeaders(headers)//设置全局公共头
                .addCommonParams(params);//设置全局公共参数
    }



    /**
     * Returns the fixed name used for the base application's getAppFileName hook.
     */
    @Override
    public String getAppFileName() {
        return "qibenben";
    }
}
