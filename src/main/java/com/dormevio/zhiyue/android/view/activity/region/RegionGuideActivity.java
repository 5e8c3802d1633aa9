/*
 * Shows the region guide. start encodes the MainHost into the MAIN_META extra, and onCreate reads
 * it back through PortalRegionListActivity.getMainMeta to build a RegionAdapter over the guide
 * list. It then loads the app's regions in the background, with 100 as the last argument, and
 * hands them to the adapter. The adapter is attached before the load, so the list is already in
 * place while the regions arrive.
 */
package com.dormevio.zhiyue.android.view.activity.region;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.widget.ListView;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.codec.exception.EncodeException;
import com.dormevio.zhiyue.android.model.meta.region.PortalRegion;
import com.dormevio.zhiyue.android.utils.json.UrlEncoder;
import com.dormevio.zhiyue.android.view.activity.ZhiyueActivity;
import com.dormevio.zhiyue.android.view.activity.main.MainHost;

import java.util.List;

/**
 * The region guide at the start of an app whose members pick a region (region mode 3): the app's
 * regions with the member's own marked; a tap marks another, the guide row goes on with it to
 * the main screen.
 */
public class RegionGuideActivity extends ZhiyueActivity {

    RegionAdapter adapter;

    public static void start(Context from, MainHost mainHost) {
        Intent intent = new Intent(from, RegionGuideActivity.class);
        // If encoding fails the trace is printed and the screen still opens, without MAIN_META.
        try {
            intent.putExtra("MAIN_META", UrlEncoder.encode(mainHost));
        } catch (EncodeException e) {
            e.printStackTrace();
        }
        from.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.region_guide);
        ((TextView) findViewById(R.id.header_title)).setText(R.string.region_guide_title);
        final ZhiyueApplication app = (ZhiyueApplication) getApplication();
        adapter = new RegionAdapter(null, getLayoutInflater(), app, this,
                PortalRegionListActivity.getMainMeta(getIntent()), true);
        ((ListView) findViewById(R.id.lv_region_guide)).setAdapter(adapter);
        new AsyncTask<Void, Void, List<PortalRegion>>() {
            @Override
            protected List<PortalRegion> doInBackground(Void... params) {
                try {
                    // Any failure is turned into a null list for onPostExecute.
                    return app.getZhiyueModel().loadRegions(app.getAppId(), "", "0", 100).getItems();
                } catch (Exception e) {
                    return null;
                }
            }

            @Override
            protected void onPostExecute(List<PortalRegion> regions) {
                // The flag is true both for a failed load (null) and for an empty list, so the
                // adapter treats the two the same way.
                adapter.setRegions(regions, regions == null || regions.isEmpty());
            }
        }.execute();
    }
}
