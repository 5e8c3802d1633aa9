package com.dormevio.zhiyue.android.view.activity.order;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;

import com.dormevio.zhiyue.android.AppTestSupport;
import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.model.meta.clip.ClipMeta;
import com.dormevio.zhiyue.android.utils.json.JsonUtils;
import com.dormevio.zhiyue.android.view.activity.fixnav.FixNavActivity;
import com.dormevio.zhiyue.android.view.activity.fixnav.more.MoreNavView;

import org.robolectric.Robolectric;

/** Opens the shop screens as the shop owner (13001) does: from their entry on the More page. */
class OrderTestSupport {

    /** Signs the shop owner in, taps the More page's local entry itemId and launches what it opens. */
    static Activity openFromMore(String itemId, String name) throws Exception {
        return openFromMore("13001", itemId, name, 38);
    }

    /** The same as userId, through a More row of the clip type columnType. */
    static Activity openFromMore(String userId, String itemId, String name, int columnType) throws Exception {
        ZhiyueApplication app = ZhiyueApplication.getInstance();
        ZhiyueModel model = app.getZhiyueModel();
        model.loadAppResource();
        app.getAppSettings().saveUserId(userId);
        model.loadUser();
        model.getAppClips().add(JsonUtils.fromJson("{\"id\":\"" + itemId + "\",\"name\":\"" + name
                + "\",\"columnType\":" + columnType + ",\"itemId\":\"" + itemId + "\"}", ClipMeta.class));
        FixNavActivity main = Robolectric.buildActivity(FixNavActivity.class).setup().get();
        View view = main.getLayoutInflater().inflate(R.layout.more_page, null);
        MoreNavView page = new MoreNavView(main, view);
        assertTrue(page.inflateStub(null, null));
        ListView more = view.findViewById(R.id.dt);
        more.getAdapter().getView(more.getAdapter().getCount() - 1, null, more).performClick();
        return AppTestSupport.launch(AppTestSupport.nextStarted()).get();
    }
}
