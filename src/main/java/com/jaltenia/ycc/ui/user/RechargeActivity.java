/*
 * Loads recharge options from Account/rechargeList, shows them as a selectable grid, and opens a
 * payment bottom sheet for the selected option or the recharge agreement page. getData's success
 * callback passes the result to setData, which builds the grid and sends every selection through
 * setPrice, so the item field and the two labels always describe the same option. Payment results
 * arrive as EventBus events of type WEIXIN_PAY on the main thread: a value of 0 shows a confirm
 * dialog that closes the screen, and any other number shows a cancel toast. The EventBus
 * registration made in processLogic is removed in onDestroy.
 */
package com.jaltenia.ycc.ui.user;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.OnConfirmListener;
import com.galrito.base.BaseActivity;
import com.galrito.event.EventFilterBean;
import com.galrito.recyclerView.RecyclerAdapter;
import com.galrito.recyclerView.RecyclerViewHolder;
import com.jaltenia.user.R;
import com.jaltenia.ycc.bean.RechargeBean;
import com.jaltenia.ycc.bean.RechargeItemBean;
import com.jaltenia.ycc.net.HttpDialogCallBack;
import com.jaltenia.ycc.net.HttpViewCallBack;
import com.jaltenia.ycc.ui.view.RechargeBottomView;
import com.jaltenia.ycc.ui.webview.WebviewActivity;
import com.zhouyou.http.EasyHttp;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 充值活动界面
 */
public class RechargeActivity extends BaseActivity {
    /**
     * The option to pay for, handed to the bottom sheet on tv_go_pay. Only setPrice assigns it, so
     * it stays null until a loaded list has an entry or an entry is tapped.
     */
    private RechargeItemBean item;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_info)
    TextView tvInfo;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_recharge;
    }

    @Override
    protected void processLogic() {
        setTopTitle("充值活动");
        // Must be paired with the unregister in onDestroy, or the bus keeps a reference to the
        // finished activity and keeps delivering events to it.
        EventBus.getDefault().register(this);
        // Runs before getData so that setData, reached from the network callback, finds
        // recyclerView, tvPrice and tvInfo already assigned.
        ButterKnife.bind(this);
        getData();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        // Unregistered before super.onDestroy so no payment event is delivered while the activity
        // is being torn down.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * One handler serves both buttons, and the clicked view's id picks the branch.
     */
    @OnClick({R.id.tv_go_pay, R.id.tv_xieyi})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_go_pay:
                // The sheet captures whichever option is selected at the moment of the tap, and a
                // later change of selection does not update an open sheet.
                RechargeBottomView bottomView = new RechargeBottomView(this, item);
                new XPopup.Builder(this)
                        .asCustom(bottomView)
                        .show();
                break;
            case R.id.tv_xieyi:
                // The response string is passed straight to WebviewActivity as its content, under
                // the title for the recharge agreement.
                EasyHttp.post("Account/czxieyi").execute(new HttpDialogCallBack<String>(this) {
                    @Override
                    public void onSuccess(String s) {
                        WebviewActivity.show(RechargeActivity.this.getIviewContext(), "充值协议", s, 0);
                    }
                });
                break;
        }
    }

    @Override
    public void onRetryLoad() {
        super.onRetryLoad();
        // Sends the same list request as processLogic, and setData then rebuilds the grid from the
        // new result.
        getData();
    }

    public void getData() {
        EasyHttp.post("Account/rechargeList")
                .execute(new HttpViewCallBack<RechargeBean>(this) {
                    @Override
                    public void onSuccess(RechargeBean bean) {
                        setData(bean);
                    }
                });
    }

    /**
     * The first entry, if any, is preselected and its amount and info are shown before any tap. A
     * layout manager and adapter are installed on every call, so a reload replaces the old grid.
     */
    public void setData(RechargeBean bean) {
        // Three columns, so seven options fill rows of 3, 3 and 1.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        List<RechargeItemBean> list = bean.getRechargeList();
        if (!list.isEmpty()) {
            // The flag is set on the list object that the adapter renders, so bindData draws this
            // cell highlighted on the first pass.
            list.get(0).setSelect(true);
            setPrice(list.get(0));
        }
        RecyclerAdapter<RechargeItemBean> adapter = new RecyclerAdapter<RechargeItemBean>(list) {
            @Override
            protected int getLayoutIdType(int position) {
                return R.layout.item_recharge;
            }

            @Override
            protected void bindData(RecyclerViewHolder holder, RechargeItemBean bean, int position) {
                holder.setText(R.id.tv_recharge, bean.getAmount());
                holder.setText(R.id.tv_give, bean.getReward());
                // Both branches set a background because RecyclerView reuses cells, and a reused
                // cell would otherwise keep the highlight of the option it showed before.
                if (bean.isSelect()) {
                    holder.findViewById(R.id.layout_bg).setBackground(getResources().getDrawable(com.galrito.base.R.drawable.primary_10_line));
                } else {
                    holder.findViewById(R.id.layout_bg).setBackground(getResources().getDrawable(com.galrito.base.R.drawable.spite_10_line));
                }
            }
        };
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new RecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v, int pos) {
                // Clearing every flag before setting the tapped one keeps exactly one option
                // selected. For example, a tap on position 2 after position 0 leaves the flags
                // false, false, true, and notifyDataSetChanged redraws every cell, which removes
                // the old highlight.
                for (int i = 0; i < list.size(); i++) {
                    list.get(i).setSelect(false);
                }
                list.get(pos).setSelect(true);
                adapter.notifyDataSetChanged();
                setPrice(list.get(pos));
            }
        });
    }

    /**
     * Keeps the pay target and the two labels in step, because both the initial preselection and
     * every tap come through here.
     */
    public void setPrice(RechargeItemBean item) {
        this.item = item;
        tvInfo.setText(item.getInfo());
        tvPrice.setText(item.getAmount());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventFilterBean messageEvent) {
        // Calling equals on the constant means a null type simply fails the check instead of
        // throwing.
        if (("WEIXIN_PAY").equals(messageEvent.type)) {
            // The value is parsed from its string form, so a non-numeric value throws
            // NumberFormatException here.
            if (Integer.parseInt(messageEvent.value.toString()) == 0) {
                onPaySuccess();
            } else {
                showToast("取消支付");
            }
        }
    }

    private void onPaySuccess() {
        // The confirm dialog has no cancel button, so its only exit is confirm, which closes the
        // recharge screen.
        new XPopup.Builder(this)
                .asConfirm("充值结果", "充值成功", new OnConfirmListener() {
                    @Override
                    public void onConfirm() {
                        finish();
                    }
                })
                .hideCancelBtn()
                .show();
    }
}
