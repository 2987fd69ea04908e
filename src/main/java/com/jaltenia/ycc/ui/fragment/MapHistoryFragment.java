/*
 * Lists saved addresses of type 1 from the local DBFlow table, newest id first, in a lazily loaded
 * tab. Tapping a row posts that AdressModel on the default EventBus. The tv_xuanzhi button posts a
 * SHOW_MAP MapEvent, leaving other screens to react to both events.
 */
package com.jaltenia.ycc.ui.fragment;

import android.view.View;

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
import com.jaltenia.ycc.bean.MapEvent;
import com.jaltenia.ycc.db.AdressModel;
import com.jaltenia.ycc.db.AdressModel_Table;
import com.raizlabs.android.dbflow.sql.language.SQLite;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class MapHistoryFragment extends BaseFmt {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_map_history;
    }

    @Override
    protected boolean isLazy() {
        // Reports lazy loading to BaseFmt, so when processLogic runs is decided by that base
        // class.
        return true;
    }

    @Override
    protected void processLogic() {
        ButterKnife.bind(this, rootView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getIviewContext()));
        recyclerView.addItemDecoration(new RecycleViewDivider(getIviewContext(), LinearLayoutManager.VERTICAL, 1, R.color.spiteColor));
        // The query runs synchronously, once per processLogic call, and its result is never
        // reloaded. Rows saved later appear only when processLogic runs again. orderBy with false
        // sorts ids descending, so the most recently inserted address is first.
        final List<AdressModel> list = SQLite.select().from(AdressModel.class)
                .where(AdressModel_Table.type.eq(1))
                .orderBy(AdressModel_Table.id, false)
                .queryList();
        RecyclerAdapter<AdressModel> recyclerAdapter = new RecyclerAdapter<AdressModel>(list) {
            @Override
            protected int getLayoutIdType(int viewType) {
                return com.galrito.base.R.layout.item_map_list;
            }

            @Override
            protected void bindData(RecyclerViewHolder holder, AdressModel data, int position) {
                holder.setText(com.galrito.base.R.id.tv_title, data.getAdTitle());
                holder.setText(com.galrito.base.R.id.tv_desc, data.getAdDesc());
                // Stored addresses carry no reference point, so the shared row layout's distance
                // field is hidden.
                holder.findViewById(com.galrito.base.R.id.tv_distance).setVisibility(View.GONE);
            }
        };
        recyclerView.setAdapter(recyclerAdapter);
        recyclerAdapter.setOnItemClickListener(new RecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The captured list is the same one given to the adapter, so the clicked position
                // indexes the row the user saw.
                EventBus.getDefault().post(list.get(position));
            }
        });
    }

    @OnClick(R.id.tv_xuanzhi)
    public void onViewClicked(View view) {
        // Only tv_xuanzhi is wired to this handler, so the switch has a single case.
        switch (view.getId()) {
            case R.id.tv_xuanzhi:
                EventBus.getDefault().post(new MapEvent(MapEvent.SHOW_MAP));
                break;
        }
    }
}
