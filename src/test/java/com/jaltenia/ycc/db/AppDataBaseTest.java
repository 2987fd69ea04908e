package com.jaltenia.ycc.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.jaltenia.ycc.bean.OrderItem;
import com.jaltenia.ycc.bean.OrderItem_Table;
import com.raizlabs.android.dbflow.sql.language.Delete;
import com.raizlabs.android.dbflow.sql.language.OperatorGroup;
import com.raizlabs.android.dbflow.sql.language.SQLite;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** Save, update, select and delete through the given OrderItem_Table and AdressModel_Table. */
@RunWith(RobolectricTestRunner.class)
public class AppDataBaseTest {

    private static OrderItem item(int position, String title) {
        OrderItem item = new OrderItem();
        item.setPosition(position);
        item.setAdTitle(title);
        item.setAdDesc(title + "路");
        item.setLat("35.1");
        item.setLon("118.3");
        item.setAdInfo("info");
        item.setAdFloor("3楼");
        item.setAdPersion("张三");
        item.setAdPhone("138");
        item.setCity("临沂");
        item.save();
        return item;
    }

    private static String text(OrderItem o) {
        return o.getId() + "|" + o.getPosition() + "|" + o.getAdTitle() + "|" + o.getAdDesc() + "|" + o.getLat() + "|" + o.getLon()
                + "|" + o.getAdInfo() + "|" + o.getAdFloor() + "|" + o.getAdPersion() + "|" + o.getAdPhone() + "|" + o.getCity();
    }

    private static List<OrderItem> route() {
        return SQLite.select().from(OrderItem.class).orderBy(OrderItem_Table.position.asc()).queryList();
    }

    @Test
    public void orderItemsSaveUpdateSelectAndDelete() {
        OrderItem drop = item(1, "B");
        OrderItem pickup = item(0, "A");
        assertTrue(pickup.getId() > drop.getId() && drop.getId() > 0);
        pickup.setAdTitle("A2");
        pickup.setAdPhone(null);
        pickup.save();

        List<OrderItem> rows = route();
        assertEquals(2, rows.size());
        assertEquals(pickup.getId() + "|0|A2|A路|35.1|118.3|info|3楼|张三|null|临沂", text(rows.get(0)));
        assertEquals(text(drop), text(rows.get(1)));
        assertEquals("B", SQLite.select().from(OrderItem.class).where(OrderItem_Table.position.is(1)).querySingle().getAdTitle());
        assertNull(SQLite.select().from(OrderItem.class).where(OrderItem_Table.position.is(2)).querySingle());

        SQLite.delete(OrderItem.class).where(OrderItem_Table.position.is(1)).execute();
        assertEquals(1, route().size());
        drop.save(); // a deleted row saved again comes back under its own id
        assertEquals(text(drop), text(route().get(1)));
        Delete.table(OrderItem.class);
        assertTrue(route().isEmpty());
    }

    @Test
    public void addressesFilterOrderAndMatchTextAsValues() {
        String title = "O'Hare \"T1\"; DROP TABLE `AdressModel`";
        for (int type = 1; type <= 2; type++) {
            AdressModel model = new AdressModel();
            model.setType(type);
            model.setUid(7);
            model.setAdTitle(title);
            model.setAdDesc("desc" + type);
            model.setAdNO("5号");
            model.setLinkName("李四");
            model.setLinkPhone("139");
            model.setLat("39.9");
            model.setLon("116.4");
            model.setMessage("msg");
            model.setCity("北京");
            model.setAddTime(4102444800000L);
            model.save();
        }
        AdressModel later = new AdressModel();
        later.setType(1);
        later.setAdTitle("later");
        later.save();

        List<AdressModel> history = SQLite.select().from(AdressModel.class)
                .where(AdressModel_Table.type.eq(1)).orderBy(AdressModel_Table.id, false).queryList();
        assertEquals(2, history.size());
        assertEquals("later", history.get(0).getAdTitle());
        AdressModel m = SQLite.select().from(AdressModel.class).where(OperatorGroup.clause(OperatorGroup.clause()
                .and(AdressModel_Table.adTitle.eq(title)).and(AdressModel_Table.adDesc.eq("desc2")))).querySingle();
        assertEquals("2|7|5号|李四|139|39.9|116.4|msg|北京|4102444800000", m.getType() + "|" + m.getUid() + "|" + m.getAdNO() + "|"
                + m.getLinkName() + "|" + m.getLinkPhone() + "|" + m.getLat() + "|" + m.getLon() + "|" + m.getMessage() + "|"
                + m.getCity() + "|" + m.getAddTime());

        m.setLinkName("王五");
        m.save();
        List<AdressModel> usual = SQLite.select().from(AdressModel.class).where(AdressModel_Table.type.eq(2)).queryList();
        assertEquals(1, usual.size());
        assertEquals(m.getId(), usual.get(0).getId());
        assertEquals("王五", usual.get(0).getLinkName());
        assertTrue(SQLite.select().from(AdressModel.class).where(AdressModel_Table.adTitle.eq("O'Hare")).queryList().isEmpty());
    }
}
