/*
 * Shows one tab of the user's order list in a pull-to-refresh RecyclerView and opens a detail
 * screen when an order is tapped. The tab number comes from the "type" argument set by newInstance
 * and is sent as the "tab" parameter to Order/myOrderList. Each successful response replaces the
 * list completely. onCreateView registers the fragment on the default EventBus and builds the
 * views; onDestroyView unbinds the views and unregisters. An OrderPushBean event arriving in
 * between starts a new refresh.
 */
package com.jaltenia.ycc.ui.order;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.galrito.base.BaseFmt;
import com.galrito.library.nestfulllistview.NestFullListView;
import com.galrito.library.nestfulllistview.NestFullViewAdapter;
import com.galrito.library.nestfulllistview.NestFullViewHolder;
import com.galrito.recyclerView.RecyclerAdapter;
import com.galrito.recyclerView.RecyclerViewHolder;
import com.galrito.utils.DateUtils;
import com.jaltenia.user.R;
import com.jaltenia.ycc.bean.MyOrderListItemBean;
import com.jaltenia.ycc.bean.OrderItem;
import com.jaltenia.ycc.bean.OrderPushBean;
import com.jaltenia.ycc.net.HttpViewCallBack;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zhouyou.http.EasyHttp;
import com.zhouyou.http.exception.ApiException;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 订单记录
 * <p>
 * Lists orders for one tab, chosen by the "type" argument; build instances with newInstance().
 */
public class RecordFragment extends BaseFmt {
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;


    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    private RecyclerAdapter adapter;
    /**
     * Tab index from the arguments: 0 opens NotifaceNearActivity, 1 and 2 open
     * CancelOrderActivity, and any other value leaves rows without a tap action.
     */
    private int tab;
    private Unbinder unbinder;
    /**
     * The adapter and the click handler share this list; the position of a click indexes into it.
     */
    private List<MyOrderListItemBean> list;


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_record;
    }


    @Override
    protected void processLogic() {

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // Registered here and unregistered in onDestroyView, so events reach the fragment only
        // while its views are bound.
        EventBus.getDefault().register(this);
        init();
        return rootView;
    }

    private void init() {
        unbinder = ButterKnife.bind(this, rootView);
        // Throws if the fragment was made without arguments; newInstance() always sets them.
        tab = getArguments().getInt("type");
        list = new ArrayList<>();
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                getData();

            }
        });
        // autoRefresh shows the refresh header and calls the listener above, which requests data.
        refreshLayout.autoRefresh();
        adapter = new RecyclerAdapter<MyOrderListItemBean>(list) {
            @Override
            protected void bindData(RecyclerViewHolder holder, MyOrderListItemBean item, int position) {
                // creat_time is treated as seconds and scaled to milliseconds; the long literal
                // makes the multiplication run in long arithmetic, so large values do not overflow
                // int.
                holder.setText(R.id.time, DateUtils.getDateTime(item.getCreat_time() * 1000l));
                holder.setText(R.id.price, "¥" + item.getDiscount_price());
                View startView = holder.findViewById(R.id.start);
                View endView = holder.findViewById(R.id.end);

                OrderItem startItem = new OrderItem();
                // Only the first start address is shown, and each address entry is read as a pair
                // of title and description; an empty start_address, or a pair with fewer than two
                // entries, throws here.
                startItem.setAdTitle(item.getStart_address().get(0).get(0));
                startItem.setAdDesc(item.getStart_address().get(0).get(1));
                OrderItem endItem = new OrderItem();

                NestFullListView mNestFullListView =  (NestFullListView) holder.findViewById(R.id.nest_full_list);
                //设置显示数据
                List<OrderItem> adItemList = new ArrayList<>();

                // With end addresses A, B and C, the loop puts A and B into the nested stop list
                // and C into the end row; with one address the stop list is empty, and with none
                // endItem stays blank.
                for (int i = 0; i < item.getEnd_address().size(); i++) {
                    if (i == item.getEnd_address().size() - 1) {
                        endItem.setAdTitle(item.getEnd_address().get(i).get(0));
                        endItem.setAdDesc(item.getEnd_address().get(i).get(1));
                    } else {
                        OrderItem orderItem = new OrderItem();
                        orderItem.setAdTitle(item.getEnd_address().get(i).get(0));
                        orderItem.setAdDesc(item.getEnd_address().get(i).get(1));
                        adItemList.add(orderItem);
                    }
                }
                // A new nested adapter is set on every bind, so a recycled row never keeps the
                // previous order's stops.
                mNestFullListView.setAdapter(new NestFullViewAdapter<OrderItem>(R.layout.include_center_ad, adItemList) {
                    @Override
                    public void onBind(int pos, OrderItem adItem, NestFullViewHolder holder) {
                        //这里重新抽出一个方法来对数据进行赋值
                        setViewData(holder.getConvertView(), adItem);
                    }
                });

                setViewData(startView, startItem);
                setViewData(endView, endItem);
            }

            @Override
            protected int getLayoutIdType(int viewType) {
                return R.layout.item_order;
            }
        };
        adapter.setOnItemClickListener(new RecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int pos) {
                if (tab == 0) {
                    Intent intent = new Intent(getIviewContext(), NotifaceNearActivity.class);
                    // The id goes in as a String extra, built by string concatenation.
                    intent.putExtra("id", "" + list.get(pos).getId());
                    startActivity(intent);
                } else if (tab == 2 || tab == 1 ) {
                    Intent intent = new Intent(getIviewContext(), CancelOrderActivity.class);
                    intent.putExtra("id", "" + list.get(pos).getId());
                    intent.putExtra("tab", tab);
                    startActivity(intent);
                }

            }
        });


        recyclerview.setLayoutManager(new LinearLayoutManager(getIviewContext()));
        recyclerview.setAdapter(adapter);
        refreshLayout.setEnableLoadMore(false);
        getData();

    }

    /**
     * Fills any row laid out with the base library's tv_title and tv_desc ids; the start row, the
     * end row and every nested stop use it, so all three layouts must contain both ids.
     */
    public void setViewData(View view, OrderItem orderItem) {
        TextView tv_title = view.findViewById(com.galrito.base.R.id.tv_title);
        TextView tv_desc = view.findViewById(com.galrito.base.R.id.tv_desc);
        tv_title.setText(orderItem.getAdTitle());
        tv_desc.setText(orderItem.getAdDesc());
    }

    public static RecordFragment newInstance(int type) {
        RecordFragment recordFragment = new RecordFragment();
        Bundle args = new Bundle();
        args.putInt("type", type);
        recordFragment.setArguments(args);
        return recordFragment;
    }

    /**
     * On success the list is replaced in full, and the adapter is marked empty when nothing came
     * back; both success and error stop the refresh spinner through refreshCom.
     */
    public void getData() {
        EasyHttp.post("Order/myOrderList")
                .params("tab", tab + "")
                .execute(new HttpViewCallBack<List<MyOrderListItemBean>>(this) {
                    @Override
                    public void onSuccess(List<MyOrderListItemBean> baseBean) {
                        list.clear();
                        list.addAll(baseBean);
                        if (list.isEmpty()) {
                            adapter.setLoadEmpty();
                        }
                        adapter.notifyDataSetChanged();
                        refreshCom();
                    }

                    @Override
                    public void onError(ApiException e) {
                        super.onError(e);
                        refreshCom();
                    }
                });
    }

    @Override
    public void onRetryLoad() {
        super.onRetryLoad();
        getData();
    }

    public void refreshCom() {
        refreshLayout.finishRefresh();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Views are nulled here, which is why onEvent checks refreshLayout for null.
        unbinder.unbind();
        EventBus.getDefault().unregister(this);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(OrderPushBean orderPushBean) {
        // Each pushed order event reloads this tab through the refresh header.
        if (refreshLayout != null)
            refreshLayout.autoRefresh();
    }
}
