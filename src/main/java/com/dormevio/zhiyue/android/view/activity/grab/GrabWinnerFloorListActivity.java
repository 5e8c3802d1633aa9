/*
 * Shows a grab's winning floors as plain text rows, for the grab id in the grabId extra. onCreate
 * starts GrabWinnerFloorLoadTask with GrabWinnerFloorListCallback, both holding this activity.
 * floorMetaList is filled from outside this class, and showFloors then turns it into rows.
 */
package com.dormevio.zhiyue.android.view.activity.grab;

import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.model.meta.grab.GrabWinnerFloorMeta;
import com.dormevio.zhiyue.android.view.activity.FrameActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * A grab's floors: each winning comment with its floor number and author.
 */
public class GrabWinnerFloorListActivity extends FrameActivity {

    String grabId;
    View loadingView;
    List<GrabWinnerFloorMeta> floorMetaList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.grab_floor_list);
        ((TextView) findViewById(R.id.header_title)).setText(R.string.grab_floors);
        grabId = getIntent().getStringExtra("grabId");
        loadingView = findViewById(R.id.grab_floor_loading);
        new GrabWinnerFloorLoadTask(this).setCallback(new GrabWinnerFloorListCallback(this)).execute();
    }

    /**
     * Needs floorMetaList to be set: a null list throws here, and an empty one gives an empty
     * page.
     */
    void showFloors() {
        List<String> rows = new ArrayList<>();
        for (GrabWinnerFloorMeta floor : floorMetaList) {
            // One row per floor; for example, floor 3 by abc with the text hi gives "3# abc: hi".
            rows.add(floor.getFloor() + "# " + floor.getUserName() + ": " + floor.getText());
        }
        ((ListView) findViewById(R.id.grab_floor_list)).setAdapter(new ArrayAdapter<>(this,
                android.R.layout.simple_list_item_1, rows));
    }
}
