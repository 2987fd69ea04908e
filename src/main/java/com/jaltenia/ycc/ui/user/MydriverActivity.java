/*
 * Lists the drivers the user has collected, and lets the user add one through a popup or cancel
 * any entry. listBeans is the list the adapter shows; getData refills it from
 * Index/collectDriverList. A successful add (through the popup's refresh callback) and a
 * successful cancel both call getData again, so rows are reloaded from the server rather than
 * edited locally. When the returned list is empty, an inflated placeholder with its own add button
 * becomes the adapter's empty view.
 */
package com.jaltenia.ycc.ui.user;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lxj.xpopup.XPopup;
import com.galrito.base.BaseActivity;
import com.galrito.recyclerView.RecycleViewDivider;
import com.galrito.recyclerView.RecyclerAdapter;
import com.galrito.recyclerView.RecyclerViewHolder;
import com.jaltenia.user.R;
import com.jaltenia.ycc.bean.MydriverBean;
import com.jaltenia.ycc.net.HttpViewCallBack;
import com.jaltenia.ycc.ui.view.CollectDriverView;
import com.zhouyou.http.EasyHttp;

import java.util.ArrayList;
import java.util.List;

public class MydriverActivity extends BaseActivity {
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    private RecyclerAdapter adapter;
    private List<MydriverBean.CollectDriverListBean> listBeans;

    @Override
    protected void processLogic() {
        // Binding has to come first because recyclerview is used right below.
        ButterKnife.bind(this);
        setTopTitle("我的司机", "添加收藏", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addDriver();
            }
        });

        recyclerview.setLayoutManager(new LinearLayoutManager(this));
        listBeans = new ArrayList<>();
        // listBeans is handed to the adapter here and is later cleared and refilled in place by
        // getData, never reassigned.
        adapter = new RecyclerAdapter<MydriverBean.CollectDriverListBean>(listBeans) {

            @Override
            protected void bindData(RecyclerViewHolder holder, MydriverBean.CollectDriverListBean item, int position) {
                // Each row reads as name(phone), e.g. username A and mphone 123 show A(123).
                holder.setText(R.id.tv_name, item.getUsername() + "(" + item.getMphone() + ")");
                holder.setText(R.id.tv_type, item.getCartype());
                holder.setClickListener(R.id.tv_shoucang, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The row's bind-time position selects which entry of listBeans is
                        // cancelled.
                        cancle(position);
                    }
                });
            }

            @Override
            protected int getLayoutIdType(int viewType) {
                return R.layout.item_my_driver;
            }

        };
        recyclerview.setAdapter(adapter);
        recyclerview.addItemDecoration(new RecycleViewDivider(getIviewContext(), LinearLayoutManager.VERTICAL, 1, R.color.spiteColor));


        getData();
    }

    public void getData() {
        EasyHttp.post("Index/collectDriverList").execute(new HttpViewCallBack<MydriverBean>(this) {
            @Override
            public void onSuccess(MydriverBean mydriverBean) {
                listBeans.clear();
                listBeans.addAll(mydriverBean.getCollectDriverList());
                adapter.notifyDataSetChanged();

                // The placeholder is attached only when the server returns no drivers, and its
                // button opens the same add popup as the title action.
                if (mydriverBean.getCollectDriverList().size() < 1) {
                    View view = View.inflate(getIviewContext(), R.layout.driver_empty, null);
                    view.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                    view.findViewById(R.id.tv_addshoucang).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            addDriver();
                        }
                    });
                    adapter.setEmptyView(view);
                    adapter.setLoadEmpty();
                }
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mydriver;
    }

    public void addDriver() {
        CollectDriverView collectDriverView = new CollectDriverView(this);
        // When the popup asks for a refresh, the list is fetched again so the new driver appears.
        collectDriverView.setRefreshCall(new CollectDriverView.RefreshCall() {
            @Override
            public void shouldRefresh() {
                getData();
            }
        });
        new XPopup.Builder(this).asCustom(collectDriverView).show();
    }

    public void cancle(final int position) {
        // collect_id is sent as a string; on success the list is reloaded and the server's message
        // is shown.
        EasyHttp.post("Index/cancelCollect").params("collect_id", listBeans.get(position).getCollect_id() + "").execute(new HttpViewCallBack<String>(this) {
            @Override
            public void onSuccess(String s) {
                getData();
                showToast(s);
            }
        });
    }
}
