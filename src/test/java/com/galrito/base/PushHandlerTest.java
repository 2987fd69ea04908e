package com.galrito.base;

import android.content.Context;

import com.jaltenia.ycc.bean.OrderPushBean;
import com.umeng.message.PushAgent;
import com.umeng.message.entity.UMessage;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;

/**
 * A push handed to the push service's handler reaches App.recieveMessage, which posts it.
 */
@RunWith(RobolectricTestRunner.class)
public class PushHandlerTest {
    private final List<OrderPushBean> received = new ArrayList<>();

    @Subscribe
    public void onPush(OrderPushBean bean) {
        received.add(bean);
    }

    @Test
    public void pushIsPostedAsOrderPushBean() {
        UMessage msg = new UMessage();
        msg.extra.put("order_id", "12");
        msg.extra.put("push_type", "9");
        Context app = RuntimeEnvironment.getApplication();
        EventBus.getDefault().register(this);
        try {
            PushAgent.getInstance(app).getMessageHandler().dealWithCustomMessage(app, msg);
        } finally {
            EventBus.getDefault().unregister(this);
        }
        assertEquals(1, received.size());
        assertEquals("12", received.get(0).getOrder_id());
        assertEquals("9", received.get(0).getPush_type());
    }
}
