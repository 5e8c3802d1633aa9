package com.dormevio.zhiyue.android.view.activity.order;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.model.meta.order.OrderItemMeta;
import com.dormevio.zhiyue.android.utils.json.JsonUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

/** The shop-list adapter keeps no null items and shows each item as a shop row. */
@RunWith(RobolectricTestRunner.class)
public class OrderItemAdapterTest {

    @Test
    public void dropsNullItemsAndShowsShopRows() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        OrderItemMeta a = JsonUtils.fromJson("{\"itemId\":\"1\",\"title\":\"早餐店\",\"desc\":\"豆浆油条\"}", OrderItemMeta.class);
        OrderItemMeta b = JsonUtils.fromJson("{\"itemId\":\"2\",\"title\":\"花店\"}", OrderItemMeta.class);
        OrderItemAdapter adapter = new OrderItemAdapter(null, "2005", false, true, activity, null, null, 10);
        adapter.setItems(Arrays.asList(a, null, b), true);
        assertEquals(2, adapter.getCount());
        View row = adapter.getView(0, null, null);
        assertEquals("早餐店", ((TextView) row.findViewById(R.id.text_shop_title)).getText().toString());
        assertEquals("豆浆油条", ((TextView) row.findViewById(R.id.text_shop_desc)).getText().toString());
        adapter.remove("1");
        assertEquals("花店", ((OrderItemMeta) adapter.getItem(0)).getTitle());
    }
}
