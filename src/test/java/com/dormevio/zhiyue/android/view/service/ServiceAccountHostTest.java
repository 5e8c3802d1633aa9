package com.dormevio.zhiyue.android.view.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.dormevio.zhiyue.android.AppTestSupport;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.model.meta.serviceAccount.IdNameMeta;
import com.dormevio.zhiyue.android.model.meta.serviceAccount.PostReviewMeta;
import com.dormevio.zhiyue.android.stubserver.StubServer;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The member's service account calls as ServiceAccountHost runs them. */
@RunWith(RobolectricTestRunner.class)
public class ServiceAccountHostTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    StubServer server;
    ServiceAccountHost host;

    @Before
    public void setUp() throws Exception {
        server = AppTestSupport.startServer();
        ZhiyueApplication.getInstance().getAppSettings().saveUserId("5001");
        ZhiyueApplication.getInstance().getZhiyueModel().loadUser();
        host = new ServiceAccountHost(ZhiyueApplication.getInstance().getZhiyueModel());
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** Keeps what a call hands its callback. */
    static class Answer<T> implements ActionHelper.ActionCallback<T> {
        boolean done;
        Exception error;
        T result;

        @Override
        public void onBegin() {
        }

        @Override
        public void handle(Exception e, T result, int tag) {
            this.done = true;
            this.error = e;
            this.result = result;
        }
    }

    private static <T> T await(Answer<T> answer) {
        assertTrue(AppTestSupport.waitFor(() -> answer.done));
        assertNull(answer.error);
        return answer.result;
    }

    private static List<String> names(List<IdNameMeta> metas) {
        List<String> names = new ArrayList<>();
        for (IdNameMeta meta : metas) {
            names.add(meta.getName());
        }
        return names;
    }

    @Test
    public void aProvinceBringsItsCitiesAndACityItsAreas() {
        Answer<ArrayList<IdNameMeta>> provinces = new Answer<>();
        host.loadProvinceList(provinces);
        assertEquals(Arrays.asList("北京", "河北"), names(await(provinces)));
        Answer<ArrayList<IdNameMeta>> cities = new Answer<>();
        host.loadCityList(provinces.result.get(1).getId(), cities);
        assertEquals(Arrays.asList("石家庄", "保定"), names(await(cities)));
        Answer<ArrayList<IdNameMeta>> areas = new Answer<>();
        host.loadAreaList("15711", areas);
        assertEquals(Arrays.asList("朝阳区", "海淀区"), names(await(areas)));
    }

    @Test
    public void noAreasServedMeansNoProvinces() throws Exception {
        for (String id : new String[] {"15701", "15702"}) {
            AppTestSupport.send(server, "DELETE", "areas/" + id, null);
        }
        Answer<ArrayList<IdNameMeta>> provinces = new Answer<>();
        host.loadProvinceList(provinces);
        assertNull(await(provinces));
    }

    @Test
    public void aReviewWithTwoPhotosIsSavedWithThePhotosInOrder() throws Exception {
        File first = folder.newFile("a.png");
        File second = folder.newFile("b.png");
        Files.write(first.toPath(), new byte[] {1, 2});
        Files.write(second.toPath(), new byte[] {3});
        Answer<ActionMessage> posted = new Answer<>();
        host.postReview(Arrays.asList(first.getPath(), second.getPath()), new PostReviewMeta("15001", "9102", "很好"), posted);
        assertEquals(0, await(posted).getCode());

        JSONArray reviews = new JSONObject(AppTestSupport.send(server, "GET", "spReviews?product_id=9102", null)).getJSONArray("items");
        assertEquals(1, reviews.length());
        JSONArray images = reviews.getJSONObject(0).getJSONArray("images");
        assertEquals("0", images.getJSONObject(0).getString("sort_order"));
        assertEquals("1", images.getJSONObject(1).getString("sort_order"));
        JSONObject photo = new JSONObject(AppTestSupport.send(server, "GET", "images/" + images.getJSONObject(1).getString("image"), null));
        assertEquals("b.png", photo.getString("name"));

        // The provider takes an order.
        Answer<ActionMessage> accepted = new Answer<>();
        host.acceptInOrder("15801", "t-5001", accepted);
        assertEquals(0, await(accepted).getCode());
        assertEquals("accepted", new JSONObject(AppTestSupport.send(server, "GET", "serviceOrders/15801", null)).getString("status"));
    }
}
