/*
 * Shows a price breakdown as a list of name and price rows under a total and a distance header.
 * processLogic fills the shared list from a HomePriceBean passed under the intent extra "data".
 * When that extra is absent, it posts the "id" extra to Order/getPriceDetail instead. The success
 * callback in getData then replaces the list contents and refreshes the adapter that processLogic
 * installs. ButterKnife.bind runs before any view is touched.
 */
package com.jaltenia.ycc.ui.activity;

import android.os.Bundle;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galrito.base.BaseActivity;
import com.galrito.recyclerView.RecyclerAdapter;
import com.galrito.recyclerView.RecyclerViewHolder;
import com.jaltenia.user.R;
import com.jaltenia.ycc.bean.HomePriceBean;
import com.jaltenia.ycc.bean.PriceDatailsBean;
import com.jaltenia.ycc.net.HttpViewCallBack;
import com.zhouyou.http.EasyHttp;

import java.util.ArrayList;
import java.util.List;

public class PriceDatailsActivity extends BaseActivity {

    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.tv_total_price)
    TextView tvTotalPrice;
    @BindView(com.galrito.base.R.id.tv_distance)
    TextView tvDistance;
    @BindView(com.galrito.base.R.id.tv_desc)
    TextView tvDesc;

    /**
     * The backing list for the adapter; each inner list is one row, with the name at index 0 and
     * the price at index 1.
     */
    private List<List<String>> list = new ArrayList<>();

    private RecyclerAdapter adapter;

    private HomePriceBean bean;

    @Override
    protected void processLogic() {
        setTopTitle("价格明细");
        // Binding has to happen here, before the bean's values are written into the views below,
        // or the view fields are still null.
        ButterKnife.bind(this);

        bean = (HomePriceBean) getIntent().getSerializableExtra("data");
        String orderId = getIntent().getStringExtra("id");

        if (bean != null) {
            tvTotalPrice.setText(bean.getPrice_detail().getTotal_price());
            // For a distance of 12.5 this shows (总里程12.5公里).
            tvDistance.setText("(总里程" + bean.getPrice_detail().getDistance() + "公里)");
            tvDesc.setText(bean.getPrice_detail().getText());
            list.addAll(bean.getPrice_detail().getDetail());
        } else {
            // No price data passed in: load it from the server by id
            getData(orderId);
        }

        recyclerview.setLayoutManager(new LinearLayoutManager(this));
        // The adapter wraps this same list instance, so the clear and addAll calls in getData
        // appear on screen after notifyDataSetChanged.
        adapter = new RecyclerAdapter<List<String>>(list) {
            @Override
            protected void bindData(RecyclerViewHolder holder, List<String> data, int position) {
                // A row with fewer than two strings throws IndexOutOfBoundsException here.
                holder.setText(R.id.tv_name, data.get(0));
                holder.setText(R.id.tv_price, data.get(1));
            }

            @Override
            protected int getLayoutIdType(int viewType) {
                return R.layout.item_price;
            }
        };
        recyclerview.setAdapter(adapter);
    }

    public void getData(String orderId) {
        EasyHttp.post("Order/getPriceDetail")
                .params("id", orderId)
                .execute(new HttpViewCallBack<PriceDatailsBean>(this) {
                    @Override
                    public void onSuccess(PriceDatailsBean priceBean) {
                        // Clearing first makes a response replace the existing rows rather than
                        // append to them.
                        list.clear();
                        list.addAll(priceBean.getPrice_detail());
                        adapter.notifyDataSetChanged();
                        tvTotalPrice.setText(priceBean.getTotal_price());
                        tvDistance.setText("(总里程" + priceBean.getDistance() + "公里)");
                    }
                });
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_price_datails;
    }
}
