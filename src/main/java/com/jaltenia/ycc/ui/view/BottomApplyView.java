/*
 * Bottom popup for the final step of placing an order. It shows the discount price and the
 * struck-through total, a horizontal list of coupons, and a choice between WeChat (payType 0) and
 * cash (payType 1). The caller must supply the order, the coupons and the extra-service data
 * through the setters before the popup is created. Choosing or clearing a coupon asks the server
 * for a new discount, writes it into the shared order object and refreshes the list and the
 * prices. The next button posts the order and passes the result and the pay type to the registered
 * callback.
 */
package com.jaltenia.ycc.ui.view;

import android.content.Context;
import android.graphics.Paint;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lxj.xpopup.core.BottomPopupView;
import com.galrito.base.Iview;
import com.galrito.recyclerView.RecyclerAdapter;
import com.galrito.recyclerView.RecyclerViewHolder;
import com.galrito.utils.ScreenUtils;
import com.jaltenia.user.R;
import com.jaltenia.ycc.bean.CouponListBean;
import com.jaltenia.ycc.bean.OrderBean;
import com.jaltenia.ycc.bean.OrderOneBean;
import com.jaltenia.ycc.bean.OtherSevice;
import com.jaltenia.ycc.bean.Youhui;
import com.jaltenia.ycc.net.HttpDialogCallBack;
import com.zhouyou.http.EasyHttp;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class BottomApplyView extends BottomPopupView {

    @BindView(R.id.tv_discount_price)
    TextView tvDiscountPrice;
    @BindView(R.id.tv_total_price)
    TextView tvTotalPrice;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.layout_quan)
    LinearLayout layoutQuan;
    @BindView(R.id.weixin_check)
    RadioButton weixinCheck;
    @BindView(R.id.xianjin_check)
    RadioButton xianjinCheck;
    @BindView(R.id.tv_next)
    TextView tvNext;
    /**
     * 0 means WeChat and 1 means cash; sent as paytype, and checked before a coupon may be
     * applied.
     */
    private int payType = 0;
    private Iview iview;
    /**
     * Shared with the caller and changed in place: getYouhui rewrites its coupon id and discount
     * price.
     */
    private OrderOneBean.OrderinfoBean orderBean;
    private List<CouponListBean.CouponItemBean> couponListBean;
    private OtherSevice oterService;
    /**
     * Set to the same list as couponListBean only when setView finds it non-empty; otherwise it
     * stays null.
     */
    private List<CouponListBean.CouponItemBean> quanList;
    private RecyclerAdapter adapter;


    public BottomApplyView(@NonNull Context context, Iview iview) {
        super(context);
        this.iview = iview;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        ButterKnife.bind(this);
        // setView must run before the adapter is built so that quanList is already assigned when
        // it is passed in.
        setView();
        adapter = new RecyclerAdapter<CouponListBean.CouponItemBean>(quanList) {

            @Override
            protected int getLayoutIdType(int viewType) {
                return R.layout.item_quan;
            }

            @Override
            protected void bindData(RecyclerViewHolder holder, CouponListBean.CouponItemBean item, int position) {
                // The coupon whose id equals the order's current coupon_id is highlighted, and
                // every other coupon gets the neutral color.
                if (item.getId().equals(orderBean.getCoupon_id())){
                    holder.findViewById(R.id.couponView).setBackgroundColor(getResources().getColor(R.color.primaryColor));
                }else {
                    holder.findViewById(R.id.couponView).setBackgroundColor(getResources().getColor(R.color.spiteColor));
                }
                holder.setText(R.id.tv_quan_name, "(" + item.getName() + ")");
                holder.setText(R.id.tv_time, item.getStart_time() + "-" + item.getEnd_time());
            }
        };
        recyclerview.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));

        recyclerview.setAdapter(adapter);
        adapter.setOnItemClickListener(new RecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Tapping the coupon already applied clears it (empty id, position -1); tapping
                // another coupon applies it unless cash is selected.
                if (quanList.get(position).getId().equals(orderBean.getCoupon_id())){
                    getYouhui("",-1);
                }else {
                    if (payType==1){
                        iview.showToast("现金支付不可用优惠券");
                    }else {
                        // couponListBean and quanList are the same list here, because the list is
                        // shown only after setView assigned it.
                        getYouhui(couponListBean.get(position).getId(),position);
                    }
                }
            }
        });

        initTV();
    }

    public void setView() {
        // With no coupons, the whole coupon section is hidden and quanList stays unset.
        if (couponListBean == null || couponListBean.isEmpty()) {
            layoutQuan.setVisibility(View.GONE);
        } else {
            quanList = couponListBean;
            layoutQuan.setVisibility(View.VISIBLE);
        }
    }

    public void initTV() {
        tvDiscountPrice.setText("" + orderBean.getDiscount_price());
        tvTotalPrice.setText(orderBean.getTotal_price() + "元");
        // OR-ing keeps the existing paint flags, so repeated calls from getYouhui leave the
        // strike-through in place.
        tvTotalPrice.getPaint().setFlags(tvTotalPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
    }

    /**
     * Must be called before the popup is shown, because onCreate, initTV and both requests
     * dereference the order.
     */
    public void setOrdeBean(OrderOneBean.OrderinfoBean orderBean) {
        this.orderBean = orderBean;
    }

    /**
     * Read once by setView during onCreate, so it must be set before the popup is created.
     */
    public void setConponList(List<CouponListBean.CouponItemBean> couponListBean) {
        this.couponListBean = couponListBean;
    }

    /**
     * Must be set before the next button is pressed, because getApplypay reads remark,
     * car_following and push_driver from it.
     */
    public void setOterService(OtherSevice oterService) {
        this.oterService = oterService;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.bottom_apply_layout;
    }

    @Override
    protected int getMaxHeight() {
        // Caps the popup at 90% of the screen height; for example, 2340 px gives 2340*9 = 21060,
        // and 21060/10 = 2106. Multiplying first keeps the integer division from losing the
        // fraction.
        return ScreenUtils.getScreenHeight() * 9 / 10;
    }

    @OnClick({R.id.weixin_apply, R.id.xianjin_apply,R.id.tv_next})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.weixin_apply:
                weixinCheck.setChecked(true);
                xianjinCheck.setChecked(false);
                payType = 0;
                tvNext.setText("去支付");
                break;
            case R.id.xianjin_apply:
                // Switching to cash first asks the server to clear any applied coupon, since
                // coupons are refused while payType is 1.
                getYouhui("",-1);
                weixinCheck.setChecked(false);
                xianjinCheck.setChecked(true);
                tvNext.setText("呼叫");
                payType = 1;
                break;
            case R.id.tv_next:
                getApplypay();
                break;
        }
    }

    public interface OnPlaceOrderCallback{
        void onSuccess(int payType,OrderBean orderBean);
    }

    private OnPlaceOrderCallback onPlaceOrderCallback;

    public void setOnPlaceOrderCallback(OnPlaceOrderCallback onPlaceOrderCallback){
        this.onPlaceOrderCallback = onPlaceOrderCallback;
    }

    public void getApplypay() {
        // Step 2 of the order sends the prices, the extra-service options, the contact details,
        // the pay type and the order id.
        EasyHttp.post("Order/placeOrder")
                .params("step", "2")
                .params("total_price", ""+orderBean.getTotal_price())
                .params("discount_price", orderBean.getDiscount_price())
                .params("remark",oterService.getRemark())
                .params("car_following", oterService.getCar_following())
                .params("push_driver", oterService.getPush_driver())
                .params("paytype",""+payType)
                .params("linktel", orderBean.getLinktel())
                .params("linkman", orderBean.getLinkman())
                .params("id", ""+orderBean.getId())
                .execute(new HttpDialogCallBack<OrderBean>(iview) {

                    @Override
                    public void onSuccess(OrderBean result) {
                       // The callback is optional; the popup closes after a successful order
                       // either way.
                       if (onPlaceOrderCallback!=null){
                           onPlaceOrderCallback.onSuccess(payType,result);
                       }
                        BottomApplyView.this.dismiss();
                    }
                });
    }

    /**
     * A pos of -1 means the coupon is cleared; any other pos is the index of the chosen coupon in
     * quanList, and id is then sent as coupon_id.
     */
    public void getYouhui(String id,int pos){
        String coupon = id;
        // A pos of -1 forces an empty coupon id even when id is not empty.
        if (pos==-1){
            coupon = "";
        }
        EasyHttp.post("Order/chooseCoupon")
                .params("coupon_id", coupon)
                .execute(new HttpDialogCallBack<Youhui>(iview) {
                    @Override
                    public void onSuccess(Youhui youhui) {
                        // The coupon id and the discount change only in this success handler, and
                        // they are stored before the list and the prices are redrawn.
                        if (pos!=-1){
                            orderBean.setCoupon_id(quanList.get(pos).getId());
                        }else {
                            orderBean.setCoupon_id("");
                        }
                        orderBean.setDiscount_price(youhui.getDiscount_price());
                        adapter.notifyDataSetChanged();
                        initTV();
                        // Posts the BottomPopupView class object itself as the event, so
                        // subscribers receive it by that Class type.
                        EventBus.getDefault().post(BottomPopupView.class);
                    }
                });
    }
}
