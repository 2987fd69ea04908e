/*
 * Shows the details of a finished or cancelled order. processLogic reads the tab and order id from
 * the launching intent, binds the views and calls getData, which posts the id to the order-info
 * endpoint. Its success callback fills the header and route list through setData, then either
 * hides the driver section or requests the driver through getDriverInfo. That callback shows the
 * section with a round avatar and a masked phone. The order id is kept in a field so a retry and
 * the price-details link reuse it.
 */
package com.jaltenia.ycc.ui.order;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.galrito.base.BaseActivity;
import com.galrito.imageloader.ImageLoader;
import com.galrito.imageloader.ImageLoaderOptions;
import com.galrito.recyclerView.RecyclerAdapter;
import com.galrito.recyclerView.RecyclerViewHolder;
import com.galrito.utils.DateUtils;
import com.jaltenia.user.R;
import com.jaltenia.ycc.bean.DriverBean;
import com.jaltenia.ycc.bean.OrderDatialBean;
import com.jaltenia.ycc.bean.OrderItem;
import com.jaltenia.ycc.net.HttpDialogCallBack;
import com.jaltenia.ycc.net.HttpViewCallBack;
import com.jaltenia.ycc.ui.activity.PriceDatailsActivity;
import com.zhouyou.http.EasyHttp;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class CancelOrderActivity extends BaseActivity {

    @BindView(R.id.tv_user_time)
    TextView tvUserTime;
    @BindView(R.id.tv_order_num)
    TextView tvOrderNum;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.tv_car_type)
    TextView tvCarType;
    @BindView(R.id.tv_person)
    TextView tvPerson;
    @BindView(R.id.iv_driver)
    ImageView ivDriver;
    @BindView(R.id.tv_driver_name)
    TextView tvDriverName;
    @BindView(R.id.tv_driver_phone)
    TextView tvDriverPhone;
    @BindView(R.id.layout_driver)
    LinearLayout layoutDriver;
    @BindView(R.id.tv_state)
    TextView tvState;
    @BindView(R.id.tv_price)
    TextView tvPrice;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_cancel_order;
    }

    /**
     * Set from the "id" extra in processLogic and read again by onRetryLoad and the price-details
     * click, so it must stay the id of the order on screen.
     */
    private String orderId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void processLogic() {
        // A missing "tab" extra defaults to 2, which picks the first title; any other value picks
        // the second.
        int tab = getIntent().getIntExtra("tab", 2);
        if (tab == 2) {
            setTopTitle("已取消");
        } else {
            setTopTitle("已完成");
        }
        // Binding must happen before getData, because its response callback writes into the bound
        // views.
        ButterKnife.bind(this);
        orderId = getIntent().getStringExtra("id");
        getData(orderId);
    }

    public void getData(String id) {
        EasyHttp.post("Order/orderInfo")
                .params("id", id)
                .execute(new HttpViewCallBack<OrderDatialBean>(this) {
                    @Override
                    public void onSuccess(OrderDatialBean response) {
                        // setData runs before the driver check. The driver section is hidden only
                        // when the order has no driver id; otherwise it stays as laid out until
                        // getDriverInfo succeeds.
                        setData(response.getOrderInfo());
                        String driverId = response.getOrderInfo().getDriver_id();
                        if (TextUtils.isEmpty(driverId)) {
                            layoutDriver.setVisibility(View.GONE);
                        } else
                            getDriverInfo(driverId);
                    }
                });
    }

    public void setData(OrderDatialBean.OrderInfoBean data) {
        tvCarType.setText(data.getCarname());
        // use_time is in seconds, and multiplying by the long 1000L gives the milliseconds Date
        // expects without int overflow, e.g. 1,000 becomes 1,000,000.
        tvUserTime.setText(DateUtils.format(new Date(data.getUse_time() * 1000L), "MM月dd日 HH:mm"));
        tvOrderNum.setText("订单号" + data.getOrder_number());
        tvPerson.setText(data.getLinktel());
        // && binds tighter than ||, so the order counts as paid when paytype is "0", or when
        // zhuangtai is 7 or more but not 9. For example, paytype "1" with zhuangtai 9 shows
        // unpaid, while zhuangtai 8 shows paid.
        if ("0".equals(data.getPaytype()) || data.getZhuangtai() >= 7 && data.getZhuangtai() != 9) {
            tvState.setText("已支付");
        } else {
            tvState.setText("未支付");
        }
        tvPrice.setText("¥" + data.getDiscount_price());

        List<OrderItem> adList = new ArrayList<>();

        // Only the first start entry is used. In each inner list, index 0 holds the title or
        // longitude, index 1 the description or latitude, and the optional index 2 the contact
        // person.
        OrderItem item = new OrderItem();
        item.setAdTitle(data.getStart_address().get(0).get(0));
        item.setAdDesc(data.getStart_address().get(0).get(1));
        item.setLon(data.getStart_longlat().get(0).get(0));
        item.setLat(data.getStart_longlat().get(0).get(1));
        if (data.getStart_address().get(0).size() > 2) {
            item.setAdPersion(data.getStart_address().get(0).get(2));
        }
        adList.add(item);
        // end_longlat is read at the same index as end_address, so it needs at least as many
        // entries; each stop becomes one row after the start row.
        for (int i = 0; i < data.getEnd_address().size(); i++) {
            OrderItem item2 = new OrderItem();
            item2.setAdTitle(data.getEnd_address().get(i).get(0));
            item2.setAdDesc(data.getEnd_address().get(i).get(1));
            item2.setLon(data.getEnd_longlat().get(i).get(0));
            item2.setLat(data.getEnd_longlat().get(i).get(1));
            if (data.getEnd_address().get(i).size() > 2) {
                item2.setAdPersion(data.getEnd_address().get(i).get(2));
            }
            adList.add(item2);
        }

        // Rows map to three layouts: the start layout at position 0, the end layout at the last
        // position, and the center layout for every stop between.
        RecyclerAdapter addressAdapter = new RecyclerAdapter<OrderItem>(adList) {
            @Override
            protected int getLayoutIdType(int type) {
                // Any type other than normal or first, including last, falls through to the end
                // layout.
                if (type == normal)
                    return R.layout.include_center_ad;
                else if (type == first)
                    return R.layout.include_start_ad;
                else {
                    return R.layout.include_end_ad;
                }
            }

            int normal = 1;
            int last = 2;
            int first = 3;

            @Override
            protected int getDefItemViewType(int position) {
                // The last-position check comes first, so when there are no end addresses the
                // single start row gets the end layout, not the start layout.
                if (position == adList.size() - 1) {
                    return last;
                } else if (position == 0) {
                    return first;
                } else
                    return normal;
            }

            @Override
            protected void bindData(RecyclerViewHolder holder, OrderItem obj, int postion) {
                // A null item swaps the address block for the select-address prompt; a filled item
                // shows the block and hides the prompt.
                if (obj == null) {
                    holder.findViewById(R.id.ad_layout).setVisibility(View.GONE);
                    holder.findViewById(R.id.tv_select_dizhi).setVisibility(View.VISIBLE);
                } else {
                    holder.findViewById(R.id.ad_layout).setVisibility(View.VISIBLE);
                    holder.findViewById(R.id.tv_select_dizhi).setVisibility(View.GONE);
                    holder.setText(com.galrito.base.R.id.tv_title, obj.getAdTitle());
                    holder.setText(com.galrito.base.R.id.tv_desc, obj.getAdDesc());
                    holder.setText(R.id.tv_person, obj.getAdPersion());
                    TextView tvPerson = (TextView) holder.findViewById(R.id.tv_person);
                    // The person line is hidden only when both the person and the phone are empty.
                    if (TextUtils.isEmpty(obj.getAdPersion()) && TextUtils.isEmpty(obj.getAdPhone())) {
                        tvPerson.setVisibility(View.GONE);
                    } else {
                        tvPerson.setVisibility(View.VISIBLE);
                    }
                }

            }
        };

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerview.setLayoutManager(layoutManager);
        recyclerview.setHasFixedSize(true);
        // Nested scrolling is turned off so the list moves with the page instead of scrolling on
        // its own.
        recyclerview.setNestedScrollingEnabled(false);
        recyclerview.setAdapter(addressAdapter);
    }

    public void getDriverInfo(String driverId) {
        EasyHttp.post("Order/getDriverInfo")
                .params("driver_id", driverId)
                .execute(new HttpDialogCallBack<DriverBean>(this) {
                    @Override
                    public void onSuccess(DriverBean response) {
                        layoutDriver.setVisibility(View.VISIBLE);
                        ImageLoaderOptions options = new ImageLoaderOptions.Builder()
                                .transformation(new CircleCrop())
                                .placeholder(com.galrito.base.R.drawable.default_image_circle)
                                .error(com.galrito.base.R.drawable.default_image_circle)
                                .fallback(com.galrito.base.R.drawable.default_image_circle)
                                .build();
                        // The avatar is cropped to a circle, and the same default circle drawable
                        // shows while loading, on error and when the URL is missing.
                        ImageLoader.getInstance().displayImage(ivDriver, response.getDriverInfo().getHeadimg(), options);
                        tvDriverName.setText(response.getDriverInfo().getUsername());
                        String phone = response.getDriverInfo().getMphone();
                        // Only phones longer than six characters are masked, with indices 3 to 6
                        // replaced, e.g. 13812345678 becomes 138****5678. An empty or shorter
                        // number leaves the phone view unchanged.
                        if (!TextUtils.isEmpty(phone) && phone.length() > 6) {
                            // Mask the 4th to 7th characters of the phone number
                            StringBuilder builder = new StringBuilder();
                            for (int i = 0; i < phone.length(); i++) {
                                char temp = phone.charAt(i);
                                if (i >= 3 && i <= 6) {
                                    builder.append('*');
                                } else {
                                    builder.append(temp);
                                }
                            }
                            tvDriverPhone.setText(builder.toString());
                        }
                    }
                });
    }

    @OnClick(R.id.tv_price_datails)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_price_datails:
                // Opens the price breakdown for the same order by passing orderId under the "id"
                // extra.
                Intent intent = new Intent(this, PriceDatailsActivity.class);
                intent.putExtra("id", orderId);
                startActivity(intent);
                break;
        }
    }

    @Override
    public void onRetryLoad() {
        super.onRetryLoad();
        // A retry repeats the whole load, so setData builds a new adapter and the driver request
        // may run again.
        getData(orderId);
    }
}
