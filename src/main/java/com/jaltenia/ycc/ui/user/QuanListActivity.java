/*
 * Fetches the user's coupons from Account/couponList and shows them in a list whose rows adapt to
 * each coupon. Every successful fetch, whether from processLogic or a retry, goes through setData,
 * which builds a fresh adapter over the returned list and flags the empty state when the list is
 * null or empty. Rows lay out the amount as a currency value or a discount according to type, and
 * set the tv_use action according to status. Claiming an unclaimed coupon posts to
 * Account/receiveCoupon and switches that row to usable in place.
 */
package com.jaltenia.ycc.ui.user;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galrito.base.BaseActivity;
import com.galrito.recyclerView.RecyclerAdapter;
import com.galrito.recyclerView.RecyclerViewHolder;
import com.jaltenia.user.R;
import com.jaltenia.ycc.MainActivity;
import com.jaltenia.ycc.bean.QuanBean;
import com.jaltenia.ycc.net.HttpDialogCallBack;
import com.jaltenia.ycc.net.HttpViewCallBack;
import com.zhouyou.http.EasyHttp;

import java.util.List;

public class QuanListActivity extends BaseActivity {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    @Override
    protected void processLogic() {
        setTopTitle("我的优惠券");
        ButterKnife.bind(this);
        getData();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_quan_list;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    public void getData() {
        EasyHttp.post("Account/couponList").execute(new HttpViewCallBack<QuanBean>(this) {
            @Override
            public void onSuccess(QuanBean quanBean) {
                setData(quanBean);
            }
        });
    }

    @Override
    public void onRetryLoad() {
        super.onRetryLoad();
        getData();
    }

    public void setData(QuanBean bean) {

        List<QuanBean.QuanItem> data = bean.getCouponList();
        // setData installs a new layout manager and adapter on each call, so a retry replaces the
        // list instead of adding to it.
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        RecyclerAdapter<QuanBean.QuanItem> adapter = new RecyclerAdapter<QuanBean.QuanItem>(data) {

            @Override
            protected void bindData(RecyclerViewHolder holder, final QuanBean.QuanItem item, int position) {
                holder.setText(R.id.tv_type, item.getCartype());
                holder.setText(R.id.tv_name, item.getName());
                holder.setText(R.id.tv_time, item.getStart_time() + "～" + item.getEnd_time());
                final TextView tv_1 = (TextView) holder.findViewById(R.id.tv_1);
                final TextView tv_2 = (TextView) holder.findViewById(R.id.tv_2);
                // Type 0 shows a small currency sign before a large amount, e.g. ¥ 10. Any other
                // type puts the large amount first with the small 折 suffix after it, e.g. 8 折.
                // Both branches set both text sizes, so a reused row never keeps the other
                // branch's sizes.
                if (item.getType() == 0) {
                    holder.setText(R.id.tv_2, item.getAmount());
                    holder.setText(R.id.tv_1, "¥");
                    tv_1.setTextSize(15);
                    tv_2.setTextSize(30);
                } else {
                    holder.setText(R.id.tv_1, item.getAmount());
                    holder.setText(R.id.tv_2, "折");
                    tv_1.setTextSize(30);
                    tv_2.setTextSize(15);
                }

                // Statuses 0, 2 and 3 each set the button text and a listener. The no-op listener
                // for expired coupons replaces any earlier action on a reused row.
                if (item.getStatus() == 0) {//可使用
                    holder.setText(R.id.tv_use, "立即使用");
                    holder.setClickListener(R.id.tv_use, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Using a usable coupon simply opens MainActivity.
                            Intent intent = new Intent(getIviewContext(), MainActivity.class);
                            startActivity(intent);
                        }
                    });
                } else if (item.getStatus() == 2) {//已过期
                    holder.setText(R.id.tv_use, "已过期");
                    holder.setClickListener(R.id.tv_use, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                        }
                    });
                } else if (item.getStatus() == 3) {//未领取
                    holder.setText(R.id.tv_use, "立即领取");
                    holder.setClickListener(R.id.tv_use, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            EasyHttp.post("Account/receiveCoupon").params("id", item.getId() + "")
                                    .execute(new HttpDialogCallBack<String>(QuanListActivity.this) {
                                        @Override
                                        public void onSuccess(String s) {
                                            showToast(s);
                                            // Setting the status locally to 0 lets the rebind
                                            // switch this row to the usable label without fetching
                                            // the list again.
                                            item.setStatus(0);
                                            notifyDataSetChanged();
                                        }
                                    });
                        }
                    });

                } else {
                    // Any other status has no label or action, so a reused row keeps neither.
                    holder.setText(R.id.tv_use, "");
                    holder.setClickListener(R.id.tv_use, null);
                }


            }

            @Override
            protected int getLayoutIdType(int viewType) {
                return R.layout.item_quan_list;
            }
        };
        recyclerView.setAdapter(adapter);
        // The empty state is requested only when the server sends no coupons.
        if (data == null || data.isEmpty()){
            adapter.setLoadEmpty();
        }
    }
}
