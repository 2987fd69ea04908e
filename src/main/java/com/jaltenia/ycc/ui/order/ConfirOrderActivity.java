/*
 * Shows a freight-order confirmation screen and places the order. On start it reads a ToOrderBean
 * from the intent extra "data", posts it as step 1 of Order/placeOrder, and fills the prices,
 * phone and use time from the reply. The user's extra choices (following people, preferred driver,
 * other services, remark) are written into one OtherSevice object that the BottomApplyView popup
 * also holds. Tapping next shows that popup, and its callback either starts a WeChat payment or
 * goes straight to onPaySuccess. A WeChat result comes back later as an EventFilterBean of type
 * "WEIXIN_PAY". orderinfoBean stays null until the first server reply, and the methods that read
 * it assume it is set.
 */
package com.jaltenia.ycc.ui.order;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lxj.xpopup.XPopup;
import com.galrito.base.BaseActivity;
import com.galrito.event.EventFilterBean;
import com.galrito.utils.BigDecimalUtils;
import com.galrito.utils.DateUtils;
import com.galrito.utils.ToastUtils;
import com.jaltenia.user.R;
import com.jaltenia.ycc.bean.DemandBean;
import com.jaltenia.ycc.bean.OrderBean;
import com.jaltenia.ycc.bean.OrderItem;
import com.jaltenia.ycc.bean.OrderOneBean;
import com.jaltenia.ycc.bean.OtherSevice;
import com.jaltenia.ycc.bean.ToOrderBean;
import com.jaltenia.ycc.net.HttpDialogCallBack;
import com.jaltenia.ycc.net.HttpViewCallBack;
import com.jaltenia.ycc.ui.activity.PriceDatailsActivity;
import com.jaltenia.ycc.ui.view.BottomApplyView;
import com.jaltenia.ycc.ui.view.flowlayout.FlowLayout;
import com.jaltenia.ycc.ui.view.flowlayout.TagAdapter;
import com.jaltenia.ycc.ui.view.flowlayout.TagFlowLayout;
import com.jaltenia.ycc.ui.view.flowlayout.TagView;
import com.raizlabs.android.dbflow.sql.language.Delete;
import com.tencent.mm.opensdk.constants.Build;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.zhouyou.http.EasyHttp;
import com.zhouyou.http.exception.ApiException;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ConfirOrderActivity extends BaseActivity {


    @BindView(R.id.tv_jijia)
    TextView tvJijia;
    @BindView(R.id.tv_discount_price)
    TextView tvDiscountPrice;
    @BindView(R.id.tv_total_price)
    TextView tvTotalPrice;
    @BindView(R.id.tv_dikou)
    TextView tvDikou;
    @BindView(R.id.layout_youhui)
    LinearLayout layoutYouhui;
    @BindView(R.id.tag_flow_layout)
    TagFlowLayout flowLayout;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.price_layout)
    RelativeLayout priceLayout;
    @BindView(R.id.tv_orther_service)
    TextView tvOrtherService;
    @BindView(R.id.tv_remark)
    TextView tvRemark;
    @BindView(R.id.sc_youxuan)
    SwitchCompat scYouxuan;

    /**
     * Popup that places the order; it receives the order info and coupon list from getData and
     * reports back through OnPlaceOrderCallback.
     */
    private BottomApplyView bottomApplyView;
    /**
     * Collects the user's choices (push_driver, car_following, demand, ids, remark); the same
     * instance is handed to bottomApplyView, so every change made here is seen by the popup.
     */
    private OtherSevice otherSevice;
    /**
     * Last order info from the server, null until getData succeeds; onActivityResult changes its
     * prices in place before redrawing.
     */
    private OrderOneBean.OrderinfoBean orderinfoBean;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_confir_order;
    }

    @Override
    protected void processLogic() {
        ButterKnife.bind(this);
        setTopTitle("确认订单");
        // Registration lets onEvnet and onEvent receive posts; it is undone in onDestroy.
        EventBus.getDefault().register(this);
        ToOrderBean toOrderBean = (ToOrderBean) getIntent().getSerializableExtra("data");
        bottomApplyView = new BottomApplyView(this,this);
        // The OtherSevice must exist before setOterService, because the popup keeps this reference
        // rather than a later one.
        otherSevice=new OtherSevice();
        bottomApplyView.setOterService(otherSevice);


        getData(toOrderBean);

        initTag();
        // Turning the switch on first asks the server through getSwitchInfo before push_driver
        // becomes "1"; turning it off sets "0" at once.
        scYouxuan.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    getSwitchInfo();
                } else {
                    otherSevice.setPush_driver("0");
                }
            }
        });
        bottomApplyView.setOnPlaceOrderCallback(new BottomApplyView.OnPlaceOrderCallback() {
            @Override
            public void onSuccess(int type, OrderBean bean) {
              // Type 0 means the returned OrderBean carries WeChat payment fields; any other type
              // goes straight to onPaySuccess.
              if(type==0){
                  payWechat(bean);
              }else {
                  onPaySuccess();
              }
            }
        });
    }

    /**
     * Posts Order/verifyCollect with a dialog callback; only a successful reply sets push_driver
     * to "1". On error the switch is unchecked, which fires the listener again with false, and
     * push_driver is also set to "0" here directly.
     */
    public void getSwitchInfo() {
        EasyHttp.post("Order/verifyCollect")
                .execute(new HttpDialogCallBack<String>(this) {
                    @Override
                    public void onSuccess(String o) {
                        otherSevice.setPush_driver("1");
                    }

                    @Override
                    public void onError(ApiException e) {
                        super.onError(e);
                        scYouxuan.setChecked(false);
                        otherSevice.setPush_driver("0");
                    }
                });

    }

    /**
     * Builds two single-choice tags whose position maps to the number of people following the
     * vehicle.
     */
    private void initTag() {

        // At most one tag can be selected, so the set passed to onSelected holds zero or one
        // position.
        flowLayout.setMaxSelectCount(1);
        List<String> followingOptions=new ArrayList<>();
        followingOptions.add("1人跟车");
        followingOptions.add("2人跟车");

        TagAdapter tagAdapter = new TagAdapter<String>(followingOptions) {

            @Override
            public View getView(FlowLayout parent, TagView view,int position, String s) {
                TextView tv = (TextView) LayoutInflater.from(getIviewContext()).inflate(R.layout.tab_item_spiec, flowLayout, false);
                tv.setBackgroundResource(R.drawable.goods_attrs_tv_bk);
                tv.setTextColor(getResources().getColorStateList(R.color.goods_arrts_tv_color));
                tv.setText(s);
                return tv;
            }
        };
        flowLayout.setAdapter(tagAdapter);
        // Cancelling is enabled, so tapping the selected tag again leaves an empty selection.
        flowLayout.setEnableCancleSelect(true);
        flowLayout.setOnSelectListener(new TagFlowLayout.OnSelectListener() {
            @Override
            public void onSelected(Set<Integer> selectPosSet) {
                // An empty set stores "0"; otherwise position plus one is stored, e.g. position 1
                // ("2人跟车") gives "2". The loop runs at most once because of the one-selection
                // limit.
                if(selectPosSet.size()==0){
                    otherSevice.setCar_following("0");
                }else {
                    for (Integer value : selectPosSet) {
                        otherSevice.setCar_following(""+(value+1));
                    }
                }

            }
        });

    }

    /**
     * Sends step 1 of placeOrder with the addresses, use time, p_id, coordinates and region from
     * toOrderBean, which must be non-null. On success the reply's order info feeds both setData
     * and the popup, and its coupon list goes to the popup.
     */
    public void getData(ToOrderBean toOrderBean) {
        EasyHttp.post("Order/placeOrder")
                .params("step", "1")
                .params("start_address", toOrderBean.getStat_address())
                .params("end_address", toOrderBean.getEnd_address())
                .params("use_time", toOrderBean.getUse_time())
                .params("p_id", toOrderBean.getP_id())
                .params("start_longlat", toOrderBean.getStart_longlat())
                .params("end_longlat", toOrderBean.getEnd_longlat())
                .params("region", toOrderBean.getRegion())
                .execute(new HttpViewCallBack<OrderOneBean>(this) {
                    @Override
                    public void onSuccess(OrderOneBean orderOneBean) {
                        setData(orderOneBean.getOrderinfo());
                        bottomApplyView.setOrdeBean(orderOneBean.getOrderinfo());
                        bottomApplyView.setConponList(orderOneBean.getCouponList());

                    }
                });

    }

    /**
     * Stores the bean and swaps the placeholder tvJijia for the price layout, showing the discount
     * price plainly and the total price struck through.
     */
    public void setData(OrderOneBean.OrderinfoBean bean) {
        orderinfoBean=bean;
        tvJijia.setVisibility(View.GONE);
        priceLayout.setVisibility(View.VISIBLE);
        tvDiscountPrice.setText("" + bean.getDiscount_price());
        tvTotalPrice.setText(bean.getTotal_price() + "元");
        // OR-ing the strike flag into the existing paint flags keeps the flags already set.
        tvTotalPrice.getPaint().setFlags(tvTotalPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG); //加删除线

        // The saving is the total minus the discount price. If it is zero or less, the struck
        // total and the saving row are hidden. Otherwise the saving is shown; e.g. a total of 120
        // and a discount price of 100 leave 20, shown as "20.0元" because the double is
        // concatenated.
        if (BigDecimalUtils.sub(bean.getTotal_price(), bean.getDiscount_price()).doubleValue() <= 0) {
            tvTotalPrice.setVisibility(View.GONE);
            layoutYouhui.setVisibility(View.GONE);
        } else {
            tvTotalPrice.setVisibility(View.VISIBLE);
            layoutYouhui.setVisibility(View.VISIBLE);

            tvDikou.setText(BigDecimalUtils.sub(bean.getTotal_price(), bean.getDiscount_price()).doubleValue() + "元");
        }
        tvPhone.setText(bean.getLinktel());
        // use_time is in seconds; multiplying by 1000L gives the milliseconds Date expects, and
        // the long literal keeps the product from being computed as int.
        tvTime.setText(DateUtils.format(new Date(bean.getUse_time() * 1000L), "MM月dd日 HH:mm"));


    }
    /**
     * Any posted Class event redraws the prices from orderinfoBean, so it relies on getData having
     * already succeeded.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvnet(Class o) {
       setData(orderinfoBean);
    }


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    /**
     * Other services use request code 200. Price details and remark both use 100, so
     * onActivityResult reads the "data" string of a result from either screen as a remark.
     */
    @OnClick({R.id.tv_next, R.id.tv_orther_service, R.id.tv_remark, R.id.tv_price_datails})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_next:
                creatOrder();
                break;
            case R.id.tv_orther_service:
                startActivityForResult(new Intent(this, OtherServiceActivity.class), 200);

                break;
            case R.id.tv_price_datails:
                Intent intent=new Intent(this, PriceDatailsActivity.class);
                // The order id is sent as a string, and orderinfoBean must already be set.
                intent.putExtra("id",""+orderinfoBean.getId());
                startActivityForResult(intent, 100);
                break;
            case R.id.tv_remark:
                startActivityForResult(new Intent(this, RemarkActivity.class), 100);
                break;
        }
    }

    /**
     * A "WEIXIN_PAY" value of 0 counts as paid and any other number as cancelled; the value is
     * parsed from its toString(), so a non-numeric value throws NumberFormatException.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventFilterBean event) {
        if ("WEIXIN_PAY".equals(event.type)) {
            if (Integer.parseInt(event.value.toString()) == 0) {
                onPaySuccess();
            } else {
                showToast("取消支付");
            }
        }
    }

    /**
     * Opens NotifaceNearActivity with the order id, clears the stored OrderItem rows, and closes
     * this screen so back does not return to a finished order.
     */
    private void onPaySuccess() {
        Intent intent = new Intent(getIviewContext(), NotifaceNearActivity.class);
        intent.putExtra("id",orderinfoBean.getId()+"");
        startActivity(intent);
         //清空下单数据
        Delete.table(OrderItem.class);

        finish();
    }

    /**
     * Shows the BottomApplyView as a custom XPopup; the order is placed from inside that popup.
     */
    public void creatOrder() {

        new XPopup.Builder(this)
                .asCustom(bottomApplyView)
                .show();


    }

    /**
     * Starts a payment only when WeChat is installed and its supported API level reaches the SDK's
     * minimum for payment; each failed check shows its own toast.
     */
    public void payWechat(OrderBean orderBean) {
        IWXAPI api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        boolean isPaySupported = api.getWXAppSupportAPI() >= Build.PAY_SUPPORTED_SDK_INT;
        if (api.isWXAppInstalled()) {//需要判断微信是否存在
            if (isPaySupported) {
                setPayWayWX(orderBean);
            } else {
                ToastUtils.showShort("微信版本过低,请升级");
            }
        } else {
            ToastUtils.showShort("微信未安装，请下载安装");
        }
    }

    /**
     * Registers with the app id from the server's OrderBean and sends a PayReq built from the
     * server-signed fields on a new thread. The result reaches this screen later through onEvent.
     */
    private void setPayWayWX(OrderBean orderBean) {
        final IWXAPI iwxapi = WXAPIFactory.createWXAPI(this, null);
        iwxapi.registerApp(orderBean.getAppid());
        Runnable payRunnable = new  Runnable() {
            @Override
            public void run() {
                PayReq request = new PayReq();
                request.appId = orderBean.getAppid();
                request.partnerId = orderBean.getPartnerid();
                request.prepayId = orderBean.getPrepayid();
                // "Sign=WXPay" is the fixed package value the WeChat app-pay request uses.
                request.packageValue = "Sign=WXPay";
                request.nonceStr = orderBean.getNoncestr();
                request.timeStamp = orderBean.getTimestamp();
                request.sign = orderBean.getSign();
                iwxapi.sendReq(request);
            }
        };
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 200) {
            if (data != null) {
                DemandBean demandBean = (DemandBean) data.getSerializableExtra("data");
                if (demandBean != null) {
                    // A chosen service updates the text, the demand sent with the order, and the
                    // cached prices, then redraws them through setData.
                    tvOrtherService.setText(demandBean.getDemandList());
                    otherSevice.setDemand(demandBean.getDemandList());
                    orderinfoBean.setTotal_price(demandBean.getTotal_price());
                    orderinfoBean.setDiscount_price(demandBean.getDiscount_price());
                    setData(orderinfoBean);
                } else {
                    // A null DemandBean clears the demand and the selected ids and restores the
                    // prompt text.
                    tvOrtherService.setText("是否需要搬运返程等服务");
                    otherSevice.setDemand("");
                    otherSevice.setIds(new ArrayList<>());

                }
            }
        }
        if (requestCode == 100) {
            if (data != null) {
                String  remark = data.getStringExtra("data");
                // An empty remark restores the hint text, but the raw value, which may be empty or
                // null, is still stored in otherSevice.
                if(TextUtils.isEmpty(remark)){
                    tvRemark.setText("如货物类别等");
                }else {
                    tvRemark.setText(remark);
                }
                otherSevice.setRemark(remark);
            }
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters from EventBus so posts stop reaching a destroyed activity.
        EventBus.getDefault().unregister(this);
    }
}
