/*
 * Robolectric tests of app start-up and of the generated data binding classes. The first test
 * starts the local API server with the bundled data and launches MainActivity. It waits until the
 * country preference and both coin lists are filled, then checks the shown fragment and the first
 * product ids. The second test inflates activity_main and probes DataBinderMapperImpl with
 * matching, mismatching, missing and unknown tags.
 */
package com.pritator.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingUtil;

import com.pritator.app.actvites.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import databinding.ActivityMainBindingImpl;
import server.ApiServer;
import tb.HomeFragment;

@RunWith(RobolectricTestRunner.class)
public class StartTest extends AppTestSupport {

    @Test
    public void startShowsHomeAndFetchesCountriesAndPackages() throws Exception {
        startServer(ApiServer.data());
        // setup() drives the activity through create, start and resume, so the start-up fetches
        // begin here.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        PrefStore prefStore = new PrefStore(activity);
        // Waits for all three asynchronous results before asserting. AppUtils.coinList and
        // AppUtils.offerCoinList are static, so they keep their contents across tests in the same
        // process.
        idleUntil(() -> prefStore.getCountry() != null && AppUtils.offerCoinList.size() == 1 && AppUtils.coinList.size() == 2);

        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.frame) instanceof HomeFragment);
        assertEquals(3, prefStore.getCountry().size());
        assertEquals("coins_100", AppUtils.coinList.get(0).getProductId());
        assertEquals("offer_1000", AppUtils.offerCoinList.get(0).getProductId());
    }

    @Test
    public void layoutsBindByTheirRootTag() {
        LayoutInflater inflater = LayoutInflater.from(RuntimeEnvironment.getApplication());
        ActivityMainBindingImpl binding = DataBindingUtil.inflate(inflater, R.layout.activity_main, null, false);
        assertTrue(binding.homeTab != null && binding.countryTab != null && binding.storeTab != null && binding.frame != null);

        DataBinderMapperImpl mapper = new DataBinderMapperImpl();
        View wrongTag = new FrameLayout(RuntimeEnvironment.getApplication());
        wrongTag.setTag("layout/item_dot_0");
        try {
            // A tag that names a different layout from the requested id is rejected with
            // IllegalArgumentException.
            mapper.getDataBinder(null, wrongTag, R.layout.activity_main);
            fail();
        } catch (IllegalArgumentException expected) {
        }
        try {
            // An untagged view also fails, and any RuntimeException is accepted here.
            mapper.getDataBinder(null, new FrameLayout(RuntimeEnvironment.getApplication()), R.layout.activity_main);
            fail();
        } catch (RuntimeException expected) {
        }

        assertEquals(R.layout.activity_main, mapper.getLayoutId("layout/activity_main_0"));
        // Unknown or null tags map to 0 instead of throwing.
        assertEquals(0, mapper.getLayoutId("layout/unknown_0"));
        assertEquals(0, mapper.getLayoutId(null));
        // A layout id that the mapper doesn't know yields null, even with the mismatching tag that
        // threw above.
        assertNull(mapper.getDataBinder(null, wrongTag, R.string.error));
        assertEquals("_all", mapper.convertBrIdToString(0));
    }
}
