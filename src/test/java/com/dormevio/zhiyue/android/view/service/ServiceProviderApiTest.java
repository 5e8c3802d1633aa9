package com.dormevio.zhiyue.android.view.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.dormevio.zhiyue.android.AppTestSupport;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.meta.serviceProvider.ProviderMetas;
import com.dormevio.zhiyue.android.model.meta.serviceProvider.ProviderRespMeta;
import com.dormevio.zhiyue.android.model.meta.serviceProvider.ReviewMetas;
import com.dormevio.zhiyue.android.stubserver.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** ServiceProviderApi: each call runs its task on the model's ServiceProviderManager. */
@RunWith(RobolectricTestRunner.class)
public class ServiceProviderApiTest {

    StubServer server;
    ServiceProviderApi api;

    @Before
    public void setUp() throws Exception {
        server = AppTestSupport.startServer();
        api = new ServiceProviderApi(ZhiyueApplication.getInstance());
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

    private static <T> Answer<T> await(Answer<T> answer) {
        assertTrue(AppTestSupport.waitFor(() -> answer.done));
        return answer;
    }

    @Test
    public void getProviderAnswersTheProviderAndAMissingOneAnError() {
        Answer<ProviderRespMeta> found = new Answer<>();
        api.getProvider("15001", found);
        assertNull(await(found).error);
        assertEquals("李明家政", found.result.getData().getName());

        Answer<ProviderRespMeta> missing = new Answer<>();
        api.getProvider("nobody", missing);
        assertNotNull(await(missing).error);

        Answer<String> calls = new Answer<>();
        api.addProviderCalls("15001", calls);
        assertEquals("4", await(calls).result);
    }

    @Test
    public void providersPageOnAndTheMoreCallHoldsThemAll() throws Exception {
        for (int i = 0; i < 28; i++) {
            AppTestSupport.send(server, "POST", "spProviders", "{\"appId\":\"1001\",\"name\":\"服务商" + i + "\"}");
        }
        Answer<ProviderMetas> first = new Answer<>();
        api.loadFirstProviders("", "", true, "", 0, "", "", first);
        assertEquals(20, await(first).result.getData().size());
        assertTrue(first.result.getPage().hasMore());

        Answer<ProviderMetas> more = new Answer<>();
        api.loadMoreProviders("", "", "", 20, "", "", more);
        assertEquals(30, await(more).result.getData().size());
        assertEquals(false, more.result.getPage().hasMore());

        // Reviews of a provider's product, then none for another product.
        Answer<ReviewMetas> reviews = new Answer<>();
        api.loadFirstReviews(true, "15001", "9101", 0, "", reviews);
        assertEquals(2, await(reviews).result.getPage().getTotal_count());
        Answer<ReviewMetas> none = new Answer<>();
        api.loadFirstReviews(true, "15001", "9102", 0, "", none);
        assertEquals(0, await(none).result.getData().size());
    }
}
