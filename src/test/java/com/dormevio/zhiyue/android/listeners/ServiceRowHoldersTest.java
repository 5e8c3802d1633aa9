package com.dormevio.zhiyue.android.listeners;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.view.commen.FeedListAdapter;
import com.dormevio.zhiyue.android.view.commen.ItemBinder;
import com.dormevio.zhiyue.android.view.commen.LoadMoreListView;
import com.dormevio.zhiyue.android.view.commen.ViewHolderAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class ServiceRowHoldersTest {

    @Test
    public void providerRowsHoldTheirViewsAndThreeSquareImagesSharingTheWidth() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        LoadMoreListView list = new LoadMoreListView(activity);
        List<ViewHolderAdapter.ViewHolder> bound = new ArrayList<>();
        ProviderListAdapter<String> adapter = new ProviderListAdapter<>(activity, R.layout.item_service_around, list, null,
                new ItemBinder<String>() {
                    @Override
                    public void bindItem(View view, String item, ViewHolderAdapter.ViewHolder holder) {
                        bound.add(holder);
                    }
                }, new FeedListAdapter.ListAdapterCallback() {
                });
        adapter.setData(Arrays.asList("p1", "p2"));
        ListView rows = list.getListView();
        View row = adapter.getView(0, null, rows);

        // (1080 - (71 + 20 + 15) * 3) / 3
        assertEquals(254, adapter.getItemWidth());
        ProviderListAdapter.ProviderViewHolder holder = (ProviderListAdapter.ProviderViewHolder) bound.get(0);
        assertSame(row, holder.view);
        assertEquals(254, holder.imageFrame1.getLayoutParams().width);
        assertEquals(254, holder.imageFrame3.getLayoutParams().height);
        assertNotNull(holder.callLayout);
        assertNotNull(holder.ratingBar);
        // a recycled row keeps its holder
        adapter.getView(1, row, rows);
        assertSame(holder, bound.get(1));
    }
}
