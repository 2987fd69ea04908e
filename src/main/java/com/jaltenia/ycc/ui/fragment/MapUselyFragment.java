/*
 * Lists the saved addresses whose type column equals 2 in a RecyclerView, with a header action
 * that opens AddUselyActivity to add one. processLogic binds the views, registers on the default
 * EventBus and loads the rows from SQLite into list, which backs the adapter. Tapping a row posts
 * that AdressModel object on EventBus for whichever screen listens. Posting the REFRESH string
 * reloads the same rows into list. Registration happens in processLogic and is undone in
 * onDestroy.
 */
package com.jaltenia.ycc.ui.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galrito.base.BaseFmt;
import com.galrito.recyclerView.RecycleViewDivider;
import com.galrito.recyclerView.RecyclerAdapter;
import com.galrito.recyclerView.RecyclerViewHolder;
import com.jaltenia.user.R;
import com.jaltenia.ycc.db.AdressModel;
import com.jaltenia.ycc.db.AdressModel_Table;
import com.jaltenia.ycc.ui.activity.AddUselyActivity;
import com.raizlabs.android.dbflow.sql.language.SQLite;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MapUselyFragment extends BaseFmt {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tv_xuanzhi)
    TextView tvXuanzhi;


    /**
     * Backs the adapter and is read by the click listener by position, so it is refilled in place
     * rather than reassigned.
     */
    private List<AdressModel> list;
    private RecyclerAdapter<AdressModel> adapter;
    /**
     * EventBus payload that onEvent matches with equals to trigger a reload; any other String
     * event is ignored.
     */
    public static final String REFRESH="MapUselyFragment";

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_map_history;
    }

    @Override
    protected boolean isLazy() {
        return true;
    }

    @Override
    protected void processLogic() {
        ButterKnife.bind(this, rootView);
        // EventBus throws if the same subscriber registers twice, so this check lets processLogic
        // run again without failing.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        tvXuanzhi.setText("添加常用地址");
        recyclerView.setLayoutManager(new LinearLayoutManager(getIviewContext()));
        recyclerView.addItemDecoration(new RecycleViewDivider(getIviewContext(), LinearLayoutManager.VERTICAL, 1, R.color.spiteColor));
        list = new ArrayList<>();
        list.addAll(SQLite.select()
                .from(AdressModel.class)
                .where(AdressModel_Table.type.eq(2))
                .queryList());
        adapter = new RecyclerAdapter<AdressModel>(list) {

            @Override
            protected void bindData(RecyclerViewHolder holder, AdressModel o, int position) {
                holder.setText(com.galrito.base.R.id.tv_title, o.getAdTitle());
                holder.setText(com.galrito.base.R.id.tv_desc, o.getAdDesc());
                // The shared row layout has a distance field, and it is hidden for every row here.
                holder.findViewById(com.galrito.base.R.id.tv_distance).setVisibility(View.GONE);

            }

            @Override
            protected int getLayoutIdType(int viewType) {
                return com.galrito.base.R.layout.item_map_list;
            }
        };


        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new RecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Sends the tapped model itself as the event, so subscribers receive an
                // AdressModel instance rather than an id.
                EventBus.getDefault().post(list.get(position));
            }
        });
    }



    @OnClick(R.id.tv_xuanzhi)
    public void onViewClicked(View view) {
        switch (view.getId()) {

            case R.id.tv_xuanzhi:
                startActivity(new Intent(getIviewContext(), AddUselyActivity.class));
                break;
        }
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(String msg){
        if(msg.equals(REFRESH)){
            // Clears the list and reloads it with the same type 2 query as processLogic.
            // notifyDataSetChanged then redraws every row, since no per-item changes are tracked.
            list.clear();
            list.addAll(SQLite.select()
                    .from(AdressModel.class)
                    .where(AdressModel_Table.type.eq(2))
                    .queryList());
            adapter.notifyDataSetChanged();

        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }

    }
}
