package com.veldatro.bbaj;

import com.veldatro.bbaj.api.Api;
import com.veldatro.bbaj.server.BackendServer;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

/**
 * Runs a test against the backend stand-in: one server for the whole run, the app pointed at it,
 * requests made at once on the calling thread; idle() delivers their answers on the main looper.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class BackendTest {
    protected BackendServer server;

    @Before
    public void pointAtBackend() {
        server = BackendServer.start();
        Api.BASE_URL = server.url();
        Api.BASE_RELEASE_IMG_URL = server.imageUrl();
        Api.BASE_DEBUG_IMG_URL = server.imageUrl();
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
    }

    @After
    public void resetSchedulers() {
        RxJavaPlugins.reset();
    }

    protected static void idle() {
        shadowOf(getMainLooper()).idle();
    }
}
