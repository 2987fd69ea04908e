/*
 * Publishes the running Application through a static getter for code that has no Context of its
 * own, and routes every custom push message to recieveMessage with type 0, which does nothing
 * unless a subclass overrides it.
 */
package com.galrito.base;

import android.app.Application;
import android.content.Context;

import com.umeng.message.PushAgent;
import com.umeng.message.UmengMessageHandler;
import com.umeng.message.entity.UMessage;

/**
 * Keeps the application context for the static utils and hands push messages to recieveMessage.
 */
public abstract class BaseApplication extends Application {
    private static BaseApplication instance;

    public static Context getContext() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set before the push handler is registered; getContext returns null until onCreate
        // reaches this line.
        instance = this;
        PushAgent.getInstance(this).setMessageHandler(new UmengMessageHandler() {
            @Override
            public void dealWithCustomMessage(Context context, UMessage msg) {
                recieveMessage(0, msg);
            }
        });
    }

    //推送消息
    public void recieveMessage(int msgType, UMessage msg) {
    }

    //应用文件目录名
    public abstract String getAppFileName();
}
