/*
 * Shows a checkbox list of extra service demands fetched from Order/demandList, and on confirm
 * sends the ids of the checked items to Order/demandDetail. processLogic binds the views, starts
 * the fetch and builds the adapter over listBeans. Each row's checkbox writes its state into the
 * item's select flag, which is the only record of the user's choice. confirm collects the flagged
 * items into selectedBeans, and addService joins their ids with commas. The success callback puts
 * the DemandBean into the result intent under "data" with result code 200 and closes the screen.
 */
package com.jaltenia.ycc.ui.order;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galrito.base.BaseActivity;
import com.galrito.recyclerView.RecycleViewDivider;
import com.galrito.recyclerView.RecyclerAdapter;
import com.galrito.recyclerView.RecyclerViewHolder;
import com.jaltenia.user.R;
import com.jaltenia.ycc.bean.DemandBean;
import com.jaltenia.ycc.bean.OtherServiceBean;
import com.jaltenia.ycc.net.HttpDialogCallBack;
import com.jaltenia.ycc.net.HttpViewCallBack;
import com.zhouyou.http.EasyHttp;

import java.util.ArrayList;
import java.util.List;

public class OtherServiceActivity extends BaseActivity {


    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    /**
     * Cleared and rebuilt on every confirm, so repeated taps do not pile up duplicates.
     */
    ArrayList<OtherServiceBean.DemandListBean> selectedBeans = new ArrayList<>();
    private List<OtherServiceBean.DemandListBean> listBeans;
    private RecyclerAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_other_service;
    }

    @Override
    protected void processLogic() {
        ButterKnife.bind(this);
        setTopTitle("添加额外服务需求");

        // The success callback uses listBeans and adapter, so both must be set before it runs;
        // they are assigned just below.
        getData();
        listBeans = new ArrayList<>();

        adapter = new RecyclerAdapter<OtherServiceBean.DemandListBean>(listBeans) {


            @Override
            protected void bindData(RecyclerViewHolder holder, OtherServiceBean.DemandListBean item, int position) {
                holder.setText(R.id.tv_name, item.getDemand());
                CheckBox checkBox = (CheckBox) holder.findViewById(R.id.cb);
                // A recycled row's checkbox gets a new listener on each bind, so changes go only
                // to the item now shown, and then shows that item's own choice.
                checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        item.setSelect(isChecked);
                    }
                });
                // Runs after the new listener is attached, so it may fire that listener, which
                // only writes the item's own value back to it.
                checkBox.setChecked(item.isSelect());
            }

            @Override
            protected int getLayoutIdType(int viewType) {
                return R.layout.item_other_service;
            }

        };

        recyclerview.setLayoutManager(new LinearLayoutManager(this));
        recyclerview.addItemDecoration(new RecycleViewDivider(getIviewContext(), LinearLayoutManager.VERTICAL, 1, R.color.spiteColor));
        recyclerview.setAdapter(adapter);

    }

    public void getData() {
        EasyHttp.post("Order/demandList").execute(new HttpViewCallBack<OtherServiceBean>(this) {
            @Override
            public void onSuccess(OtherServiceBean baseBean) {
                // Refills listBeans in place and then has the adapter redraw every row.
                listBeans.clear();
                listBeans.addAll(baseBean.getDemandList());
                adapter.notifyDataSetChanged();
            }
        });
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @OnClick(R.id.tv_confirm)
    public void onViewClicked(View view) {
        if (view.getId() == R.id.tv_confirm) {
            confirm();
        }
    }

    public void confirm() {
        selectedBeans.clear();
        for (int i = 0; i < listBeans.size(); i++) {
            if (listBeans.get(i).isSelect()) {
                selectedBeans.add(listBeans.get(i));
            }
        }

        addService();

    }

    public void addService() {
        // Each id is followed by a comma and the last character is then cut off; for example, ids
        // 3 and 7 give "3,7," and are trimmed to "3,7". With nothing checked, ids stays empty and
        // the request still goes out with an empty demand.
        String ids = "";
        for (int i = 0; i < selectedBeans.size(); i++) {
            ids += selectedBeans.get(i).getId() + ",";
        }

        if (!TextUtils.isEmpty(ids)) {
            ids = ids.substring(0, ids.length() - 1);
        }
        EasyHttp.post("Order/demandDetail").params("demand", ids).execute(new HttpDialogCallBack<DemandBean>(this) {
            @Override
            public void onSuccess(DemandBean bean) {
                Intent intent = new Intent();
                intent.putExtra("data", bean);
                // The caller reads result code 200 and the DemandBean under "data".
                setResult(200, intent);
                finish();
            }
        });
    }
}
