/*
 * Runs a freight home screen where the user builds a route of address slots, picks a car type from
 * tabs, gets a server price quote and moves on to order confirmation. Each slot lives in the
 * in-memory list and as an OrderItem row in a local SQLite table keyed by position, and onResume
 * reloads the list from that table and pads it to at least two slots. getPrice turns the filled
 * slots into start and end coordinate and address strings and posts them with the current tab's
 * car id. to_buy packs those strings and the last quote into a ToOrderBean. The city kept through
 * Utils decides which car list getData loads, and clearData wipes the stored route when slot 0
 * belongs to another city.
 */
package com.jaltenia.ycc;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.google.android.material.tabs.TabLayout;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.enums.PopupPosition;
import com.lxj.xpopup.interfaces.OnConfirmListener;
import com.galrito.base.BaseActivity;
import com.galrito.event.EventFilterBean;
import com.galrito.recyclerView.RecyclerAdapter;
import com.galrito.recyclerView.RecyclerViewHolder;
import com.galrito.viewpager.BaseFmtAdapter;
import com.jaltenia.user.R;
import com.jaltenia.ycc.bean.HomeCarBean;
import com.jaltenia.ycc.bean.HomePriceBean;
import com.jaltenia.ycc.bean.OrderItem;
import com.jaltenia.ycc.bean.OrderItem_Table;
import com.jaltenia.ycc.bean.ToOrderBean;
import com.jaltenia.ycc.bean.UserBean;
import com.jaltenia.ycc.net.BaseHttpCallBack;
import com.jaltenia.ycc.net.HttpViewCallBack;
import com.jaltenia.ycc.service.LocationHelper;
import com.jaltenia.ycc.service.LocationService;
import com.jaltenia.ycc.ui.activity.MapSelectActivity;
import com.jaltenia.ycc.ui.activity.PriceDatailsActivity;
import com.jaltenia.ycc.ui.fragment.HomeCarFragment;
import com.jaltenia.ycc.ui.order.ConfirOrderActivity;
import com.jaltenia.ycc.ui.update.UpdateUtils;
import com.jaltenia.ycc.ui.view.HomeDrawerLayout;
import com.jaltenia.ycc.ui.view.TimeSelcetView;
import com.jaltenia.ycc.util.Utils;
import com.raizlabs.android.dbflow.sql.language.Delete;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.zaaach.citypicker.CityPicker;
import com.zaaach.citypicker.adapter.OnPickListener;
import com.zaaach.citypicker.model.City;
import com.zaaach.citypicker.model.LocateState;
import com.zaaach.citypicker.model.LocatedCity;
import com.zhouyou.http.EasyHttp;
import com.zhouyou.http.exception.ApiException;
import com.zhouyou.http.request.PostRequest;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainActivity extends BaseActivity {
    /**
     * Event type tag: an EventFilterBean whose type equals this class's simple name makes onEvent
     * call clearData.
     */
    public static String CLEAR = MainActivity.class.getSimpleName();
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.tv_discount_price)
    TextView tvPrice;
    @BindView(R.id.tv_total_price)
    TextView tvTotalPrice;
    @BindView(R.id.tv_jijia)
    TextView tvJijia;
    @BindView(R.id.tv_dikou)
    TextView tvDikou;
    @BindView(R.id.layout_youhui)
    LinearLayout layoutYouhui;
    @BindView(R.id.price_layout)
    RelativeLayout priceLayout;
    private RecyclerAdapter adapter;
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    @BindView(R.id.tab_layout)
    TabLayout tabLayout;
    /**
     * One entry per route slot in display order: index 0 is the start and later indexes are
     * destinations. A null entry, or one with no title, is an empty slot shown as an input prompt.
     */
    private List<OrderItem> list;
    /**
     * Last car list loaded for the current city, null until the first load; the ViewPager's
     * current page index picks the car that is priced and ordered.
     */
    private HomeCarBean homeCarbean;
    private TimeSelcetView timeSelcetView;
    /**
     * Rebuilt by each getPrice call as "lon,lat" strings: the start from slot 0, the end from
     * every filled later slot joined by a separator.
     */
    private String startLatlon = "";
    private String endLatlon = "";
    /**
     * Address texts built alongside the coordinates, in the same start and end split.
     */
    private String startAd = "";
    private String endAd = "";
    /**
     * Last successful quote; to_buy will not proceed while it is null and copies its total price
     * into the order.
     */
    private HomePriceBean homePriceBean;
    @BindView(R.id.top_ad)
    TextView topAd;
    @BindView(R.id.top_left)
    ImageView topLeft;
    /**
     * Filled by getUserData and handed to the side drawer when it opens.
     */
    private UserBean userBean;

    protected void processLogic() {
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        // The list and adapter must exist before initLocation, because its setData path calls
        // clearData, which clears the list and notifies the adapter.
        initRecyclerview();
        initLocation();
        timeSelcetView = new TimeSelcetView(this);
        timeSelcetView.setPick(new TimeSelcetView.OnPick() {
            @Override
            public void pick(Calendar calendar) {
                // A picked time is only used after a login check, and it reaches to_buy as a
                // millisecond timestamp in text form.
                if (Utils.checkLogin(getIviewContext())) {
                    to_buy("" + calendar.getTimeInMillis());
                }
            }
        });
        new UpdateUtils(this).checkNoView();

    }

    public void initRecyclerview() {
        list = new ArrayList<>();
        adapter = new RecyclerAdapter<OrderItem>(list) {

            // View-type codes: the first row uses the start layout, the last row the end layout,
            // and any row between them the centre layout.
            int normal = 0x1;
            int last = 0x2;
            int first = 0x3;

            @Override
            protected int getLayoutIdType(int viewType) {
                if (viewType == normal) {
                    return R.layout.include_center_ad;
                } else if (viewType == first) {
                    return R.layout.include_start_ad;
                } else {
                    return R.layout.include_end_ad;
                }
            }

            @Override
            protected int getDefItemViewType(int position) {
                // The last-row test runs before the first-row test, so a one-item list gets the
                // end layout. With two items, position 0 is first and position 1 is last.
                if (position == MainActivity.this.list.size() - 1) {
                    return last;
                }
                if (position == 0) {
                    return first;
                }
                return normal;
            }

            @Override
            protected void bindData(RecyclerViewHolder holder, OrderItem item, final int position) {
                // An empty slot hides the address block and shows a prompt: the first row asks for
                // the sending address and every other row asks for the receiving address.
                if (item == null || item.getAdTitle() == null) {
                    holder.findViewById(R.id.ad_layout).setVisibility(View.GONE);
                    holder.findViewById(R.id.tv_select_dizhi).setVisibility(View.VISIBLE);
                    if (getDefItemViewType(position) == first) {
                        holder.setText(R.id.tv_select_dizhi, "请输入发货地址");
                    } else {
                        holder.setText(R.id.tv_select_dizhi, "请输入收货地址");
                    }
                    holder.findViewById(R.id.tv_delete).setVisibility(View.GONE);
                } else {
                    holder.findViewById(R.id.ad_layout).setVisibility(View.VISIBLE);
                    holder.findViewById(R.id.tv_select_dizhi).setVisibility(View.GONE);
                    holder.setText(com.galrito.base.R.id.tv_title, item.getAdTitle());
                    holder.setText(com.galrito.base.R.id.tv_desc, item.getAdDesc());
                    holder.setText(R.id.tv_person, item.getAdPersion() + " " + item.getAdPhone());
                    TextView textView = (TextView) holder.findViewById(R.id.tv_person);

                    // The contact line is hidden only when both name and phone are empty.
                    if (TextUtils.isEmpty(item.getAdPersion()) &&
                            TextUtils.isEmpty(item.getAdPhone())) {
                        textView.setVisibility(View.GONE);
                    } else {
                        textView.setVisibility(View.VISIBLE);
                    }
                    // Only filled rows from index 2 onward get a delete button, so the start and
                    // the first destination can never be removed this way.
                    if (position > 1) {
                        holder.findViewById(R.id.tv_delete).setVisibility(View.VISIBLE);
                    } else {
                        holder.findViewById(R.id.tv_delete).setVisibility(View.GONE);
                    }
                    holder.setClickListener(R.id.tv_delete, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // The stored row is removed by the position captured at bind time and
                            // the in-memory row by the same index; later stored rows move up one
                            // position to stay in step with the list, then the price is recalculated
                            // for the shorter route.
                            SQLite.delete(OrderItem.class)
                                    .where(OrderItem_Table.position.is(position))
                                    .execute();
                            // Example: deleting position 2 from rows 0 to 4 turns stored rows 3
                            // and 4 into 2 and 3, matching the list after the remove below.
                            for (OrderItem row : SQLite.select().from(OrderItem.class).queryList()) {
                                if (row.getPosition() > position) { row.setPosition(row.getPosition() - 1); row.save(); }
                            }
                            MainActivity.this.list.remove(position);
                            adapter.notifyDataSetChanged();
                            getPrice();
                        }
                    });
                }
            }
        };
        recyclerview.setLayoutManager(new LinearLayoutManager(this));
        recyclerview.setHasFixedSize(true);
        recyclerview.setNestedScrollingEnabled(false);
        recyclerview.setAdapter(adapter);
        adapter.setOnItemClickListener(new RecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Passes the tapped row's index and its current entry, which is null for a padded
                // empty slot; onResume reloads every slot from the table when this screen returns.
                Intent intent = new Intent(getIviewContext(), MapSelectActivity.class);
                intent.putExtra("position", position);
                intent.putExtra("data", list.get(position));
                startActivity(intent);
            }
        });
        // The footer row holds the button that adds another destination slot below the list.
        View view = LayoutInflater.from(this).inflate(R.layout.foot_home_add_ad, null);
        adapter.setFooterView(view);
        view.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        view.findViewById(R.id.tv_add).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A new slot is saved with position equal to the current size, so stored positions
                // stay 0 to n-1. With 3 slots the new row gets position 3, and its null list entry
                // shows as an empty prompt.
                if (list.size() < 10) {
                    OrderItem orderItem = new OrderItem();
                    orderItem.setPosition(list.size());
                    orderItem.save();
                    list.add(null);
                    adapter.notifyDataSetChanged();
                } else {
                    showToast("最多添加8个目的地");
                }
            }
        });
    }

    /**
     * Rebuilds the route strings from scratch on every call, so a slot that was cleared or deleted
     * drops out of the next quote.
     */
    public void getPrice() {
        startLatlon = "";
        endLatlon = "";
        startAd = "";
        endAd = "";
        for (int i = 0; i < list.size(); i++) {
            // Empty slots are skipped wherever they sit, so an empty slot 0 leaves the start blank
            // even when destinations are filled.
            if (list.get(i) == null || TextUtils.isEmpty(list.get(i).getAdTitle())) {
                continue;
            }
            if (i == 0) {
                startLatlon = list.get(i).getLon() + "," + list.get(i).getLat();
                // Address text is "title,desc", then ",person" if present, then " phone"; with no
                // person an extra comma is added first, giving "title,desc, phone".
                startAd = list.get(i).getAdTitle() + "," + list.get(i).getAdDesc();
                if (!TextUtils.isEmpty(list.get(i).getAdPersion())) {
                    startAd += "," + list.get(i).getAdPersion();
                }
                if (!TextUtils.isEmpty(list.get(i).getAdPhone())) {
                    if (TextUtils.isEmpty(list.get(i).getAdPersion())) {
                        startAd += ",";
                    }
                    startAd += " " + list.get(i).getAdPhone();
                }
            } else {
                // Each destination is prefixed with the separator. Example: slots 1 and 2 at
                // 118.3,35.1 and 118.4,35.2 give "yunchaochao118.3,35.1yunchaochao118.4,35.2"
                // before the first prefix is cut.
                endLatlon += "yunchaochao" + list.get(i).getLon() + "," + list.get(i).getLat();
                endAd += "yunchaochao" + list.get(i).getAdTitle() + "," + list.get(i).getAdDesc();
                if (!TextUtils.isEmpty(list.get(i).getAdPersion())) {
                    endAd += "," + list.get(i).getAdPersion();
                }
                if (!TextUtils.isEmpty(list.get(i).getAdPhone())) {
                    if (TextUtils.isEmpty(list.get(i).getAdPersion())) {
                        endAd += ",";
                    }
                    endAd += " " + list.get(i).getAdPhone();
                }
            }
        }
        // A quote needs both a filled start and at least one filled destination; otherwise the
        // price panel is hidden and no request is made.
        if (TextUtils.isEmpty(endLatlon) || TextUtils.isEmpty(startLatlon)) {
            priceLayout.setVisibility(View.GONE);
            return;
        }
        // tvJijia is shown and the price panel hidden while the request runs; onSuccess swaps them
        // back.
        tvJijia.setVisibility(View.VISIBLE);
        priceLayout.setVisibility(View.GONE);
        // Only the leading separator is cut, and the separators between destinations stay as the
        // list delimiter.
        endLatlon = endLatlon.substring("yunchaochao".length(), endLatlon.length());
        endAd = endAd.substring("yunchaochao".length(), endAd.length());
        // The car id comes from the selected tab, so no price is asked for until the car list has
        // loaded.
        if (homeCarbean == null) {
            return;
        }
        // The coupon id is always sent empty from this screen.
        EasyHttp.post("Homepage/getPrice")
                .params("id", homeCarbean.getCarList().get(viewPager.getCurrentItem()).getId() + "")
                .params("start_longlat", startLatlon)
                .params("end_longlat", endLatlon)
                .params("coupon_id", "")
                .execute(new BaseHttpCallBack<HomePriceBean>(this) {

                    @Override
                    public void onSuccess(HomePriceBean bean) {
                        tvJijia.setVisibility(View.GONE);
                        priceLayout.setVisibility(View.VISIBLE);
                        tvPrice.setText("" + bean.getDiscount_price());
                        tvTotalPrice.setText(bean.getTotal_price() + "元");
                        tvTotalPrice.setVisibility(View.VISIBLE);
                        layoutYouhui.setVisibility(View.VISIBLE);
                        tvDikou.setText(bean.getText());
                        // Strikes through the total so it reads as the pre-discount figure next to
                        // the discount price. OR-ing the flag keeps the paint's existing flags.
                        tvTotalPrice.getPaint().setFlags(tvTotalPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                        homePriceBean = bean;
                        // Rows are rebound after each quote.
                        adapter.notifyDataSetChanged();
                    }
                });
    }

    /**
     * With a saved city the screen loads at once. With none, it calls onLoadByView and waits for
     * the first location fix to supply a city. Each fix is also passed to the city picker as its
     * located city.
     */
    public void initLocation() {
        if (Utils.getCity().isEmpty()) {
            onLoadByView();
        } else {
            setData(Utils.getCity());
        }
        LocationHelper helper = new LocationHelper(this);
        helper.setCallBack(new LocationHelper.LoacationCallBack() {
            @Override
            public void onLocation(AMapLocation amapLocation) {
                onSuccess();
                CityPicker.from(MainActivity.this)
                        .locateComplete(new LocatedCity(amapLocation.getCity(), amapLocation.getProvince(), amapLocation.getCityCode()), LocateState.SUCCESS);
                if (Utils.getCity().isEmpty()) {
                    setData(amapLocation.getCity());
                }
            }
        });
        helper.start();
    }

    /**
     * Switching city goes through clearData, which keeps the stored route only if slot 0 is in the
     * new city, and then reloads cars without quoting.
     */
    public void setData(String city) {
        Utils.setCity(city);
        topAd.setText(Utils.getCity());
        clearData();
        getData(false);
    }

    /**
     * Unlike setData, keeps the route untouched and asks for a quote once the new car list
     * arrives.
     */
    public void setDataRefresh(String city) {
        Utils.setCity(city);
        topAd.setText(Utils.getCity());
        getData(true);
    }

    @OnClick({R.id.top_ad, R.id.tv_next, R.id.top_left, R.id.tv_price_datails,R.id.tv_yuyue})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.top_ad:
                showCityPick();
                break;
            case R.id.top_left:
                if(Utils.checkLogin(this)){
                    HomeDrawerLayout drawerLayout=new HomeDrawerLayout(this);
                    drawerLayout.setData(userBean);
                    new XPopup.Builder(getIviewContext())
                            .popupPosition(PopupPosition.Left)
                            .hasStatusBarShadow(false)
                            .asCustom(drawerLayout)
                            .show();
                }
                break;
            case R.id.tv_next:
                if (!Utils.checkLogin(this)) {
                    return;
                }
                // This path sends an empty time, while the scheduling picker sends a millisecond
                // timestamp.
                to_buy("");
                break;
            case R.id.tv_price_datails:
                Intent intent=new Intent(this,PriceDatailsActivity.class);
                intent.putExtra("data",homePriceBean);
                // Reads the current tab's car, so this expects the car list to have loaded.
                intent.putExtra("car",homeCarbean.getCarList().get(viewPager.getCurrentItem()).getCarleixing());
                startActivity(intent);
                break;
            case R.id.tv_yuyue:
                timeSelcetView.show();
                break;
        }
    }

    /**
     * Checks run in order: login, start, end, then quote. A missing quote starts getPrice and
     * returns, so the user has to tap again once it arrives.
     */
    public void to_buy(String time) {
        if (!Utils.checkLogin(this)) {
            return;
        }
        if (TextUtils.isEmpty(startLatlon)) {
            showToast("请选择发货地址");
            return;
        }
        if (TextUtils.isEmpty(endLatlon)) {
            showToast("请选择收货地址");
            return;
        }
        if (homePriceBean == null) {
            showToast("正在获取订单信息，请稍候");
            getPrice();
            return;
        }
        ToOrderBean bean = new ToOrderBean();
        bean.setStat_address(startAd);
        bean.setEnd_address(endAd);
        bean.setUse_time(time);
        // The car id comes from the tab shown now, which may differ from the tab that was quoted
        // if the page changed and the new quote has not returned yet.
        bean.setP_id("" + homeCarbean.getCarList().get(viewPager.getCurrentItem()).getId());
        bean.setTotal_price(homePriceBean.getTotal_price());
        bean.setStart_longlat(startLatlon);
        bean.setEnd_longlat(endLatlon);
        bean.setRegion(Utils.getCity());
        Intent intent = new Intent(this, ConfirOrderActivity.class);
        intent.putExtra("data", bean);
        startActivity(intent);
    }

    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    public void onRetryLoad() {
        super.onRetryLoad();
        // A retry reloads the car list for the current city without asking for a quote.
        getData(false);
    }

    /**
     * isPrice is true only on the setDataRefresh path, where a route is already in place to quote.
     */
    public void getData(final boolean isPrice) {
        EasyHttp.post("Homepage/carList")
                .params("region", Utils.getCity())
                .execute(new HttpViewCallBack<HomeCarBean>(this) {
                    @Override
                    public void onSuccess(HomeCarBean bean) {
                        setData(bean);
                        if (isPrice) {
                            getPrice();
                        }
                    }

                    @Override
                    public void onError(ApiException e) {
                        super.onError(e);
                        // On error code 0 the city falls back to a fixed name through setData,
                        // which clears the route and loads again, and the server message is shown
                        // in a dialog whose only button just closes it.
                        if (e.getCode() == 0) {
                            setData("临沂");
                            new XPopup.Builder(getIviewContext())
                                    .asConfirm("提示", e.getMessage(), new OnConfirmListener() {
                                        @Override
                                        public void onConfirm() {

                                        }
                                    })
                                    .setConfirmText("我知道了")
                                    .hideCancelBtn()
                                    .show();
                        }
                    }
                });
    }

    @Override
    protected void onResume() {
        super.onResume();
        topAd.setText(Utils.getCity());
        // Slots are reloaded in position order, so a row saved by another screen appears in its
        // slot.
        List<OrderItem> ads = SQLite.select().from(OrderItem.class).orderBy(OrderItem_Table.position.asc()).queryList();
        list.clear();
        list.addAll(ads);
        // Pads to at least two rows. A single stored row with position above 0 is a destination,
        // so an empty start is put before it; a single row at position 0 gets an empty destination
        // after it. An empty table gets two empty slots.
        if (list.size() == 1) {
            if (list.get(0).getPosition() > 0) {
                list.add(0, null);
            } else {
                list.add(null);
            }
        } else if (list.size() == 0) {
            list.add(null);
            list.add(null);
        }
        adapter.notifyDataSetChanged();
        // If slot 0 is empty or in the current city and cars are loaded, only the quote is
        // refreshed. Otherwise a filled slot 0 switches the city to its own, keeping the route,
        // and quotes after the car list reloads.
        if ((list.get(0) == null || Utils.getCity().equals(list.get(0).getCity())) && homeCarbean != null) {
            getPrice();
        } else {
            if (list.get(0) != null)
                setDataRefresh(list.get(0).getCity());
        }
        // User data for the drawer is fetched only when logged in.
        if (Utils.checkLogin()) {
            getUserData();
        }
    }

    public void getUserData() {
        EasyHttp.post("Index/getUserInfo").execute(new BaseHttpCallBack<UserBean>(this) {
            @Override
            public void onSuccess(UserBean bean) {
                userBean=bean;
            }
        });
    }

    /**
     * Builds one tab and one HomeCarFragment per car, with the car type as the tab title. The
     * offscreen limit equals the page count, so every page stays alive, and each page change asks
     * for a new quote for that car.
     */
    public void setData(HomeCarBean bean) {
        homeCarbean = bean;
        List<String> names = new ArrayList<>();
        List<Fragment> fragments = new ArrayList<>();
        for (int i = 0; i < bean.getCarList().size(); i++) {
            names.add(bean.getCarList().get(i).getCarleixing());
            fragments.add(HomeCarFragment.newInstance(bean.getCarList().get(i)));
        }
        BaseFmtAdapter baseFmtAdapter = new BaseFmtAdapter(getSupportFragmentManager(), fragments, names);

        viewPager.setAdapter(baseFmtAdapter);
        viewPager.setOffscreenPageLimit(names.size());
        tabLayout.setupWithViewPager(viewPager);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                getPrice();
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    public void clearData() {
        // The stored route is kept when stored slot 0 is in the current city, so an unchanged city
        // loses nothing.
        OrderItem orderItem = SQLite.select().from(OrderItem.class).where(OrderItem_Table.position.is(0)).querySingle();
        if (orderItem != null && orderItem.getCity().equals(Utils.getCity())) {
            return;
        }
        // Otherwise every stored row and all route strings are dropped, and two blank slots, start
        // and first destination, are saved tagged with the city.
        Delete.table(OrderItem.class);
        list.clear();
        startLatlon = "";
        endLatlon = "";
        startAd = "";
        endAd = "";
        for (int i = 0; i < 2; i++) {
            OrderItem slot = new OrderItem();
            slot.setPosition(i);
            slot.setCity(Utils.getCity());
            slot.save();
            list.add(slot);
        }
        // Both the price panel and tvJijia are hidden because the fresh route has nothing to
        // quote.
        priceLayout.setVisibility(View.GONE);
        tvJijia.setVisibility(View.GONE);
        adapter.notifyDataSetChanged();
    }

    public void showCityPick() {
        LocatedCity locatedCity = null;
        // The picker shows the last known location if one exists; otherwise it opens with no
        // located city.
        if (LocationService.mAmapLocation != null) {
            locatedCity = new LocatedCity(LocationService.mAmapLocation.getCity(),
                    LocationService.mAmapLocation.getProvince(), LocationService.mAmapLocation.getCityCode());
        }
        CityPicker.from(this)
                .enableAnimation(true)
                .setLocatedCity(locatedCity)
                .setOnPickListener(new OnPickListener() {

                    @Override
                    public void onPick(int position, City data) {
                        // A picked city goes through setData, so the route is cleared when the
                        // city differs from that of slot 0.
                        setData(data.getName());
                    }

                    @Override
                    public void onCancel() {

                    }

                    @Override
                    public void onLocate() {
                        // Asking the picker to locate starts a new fix and only reports it back to
                        // the picker; it does not change the city.
                        LocationHelper helper = new LocationHelper(getIviewContext());
                        helper.setCallBack(new LocationHelper.LoacationCallBack() {
                            @Override
                            public void onLocation(AMapLocation amapLocation) {
                                CityPicker.from(MainActivity.this)
                                        .locateComplete(new LocatedCity(amapLocation.getCity(), amapLocation.getProvince(), amapLocation.getCityCode()), LocateState.SUCCESS);
                            }
                        });
                        helper.start();
                    }
                })
                .show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(OrderItem bean) {
        if (bean == null) {
            return;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventFilterBean bean) {
        // Still goes through clearData's check, so the route survives if slot 0 is in the current
        // city.
        if (CLEAR.equals(bean.type)) {
            clearData();
        }
    }

    @Override
    public void onBackPressed() {
        // Back shows a confirm dialog, and the screen only finishes when the user confirms.
        new XPopup.Builder(this)
                .asConfirm("退出", "是否退出", new OnConfirmListener() {
                    @Override
                    public void onConfirm() {
                        finish();
                    }
                })
                .show();
    }
}
