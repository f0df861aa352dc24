/*
 * Checks that AppController is the application object, hands out a single request queue, and tags
 * every request it adds.
 */
package com.velrorex.floatingplayer;

import static org.junit.Assert.*;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.StringRequest;
import com.velrorex.floatingplayer.CustomVolley.AppController;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppControllerTest {

    @Test
    public void oneQueueForTheAppAndEveryRequestTagged() {
        AppController controller = AppController.getInstance();
        // getInstance returns the Application that Robolectric created, so AppController is the
        // app's Application class.
        assertSame(RuntimeEnvironment.getApplication(), controller);
        RequestQueue queue = controller.getRequestQueue();
        // A second call returns the same queue rather than building a new one.
        assertSame(queue, controller.getRequestQueue());

        StringRequest request = new StringRequest("http://127.0.0.1:9/", null, null);
        request.setShouldCache(false);
        controller.addToRequestQueue(request);
        request.cancel();
        assertEquals(AppController.TAG, request.getTag());
        // Volley's getSequence throws until a RequestQueue has numbered the request, so passing
        // proves the request was added.
        assertTrue(request.getSequence() >= 0);
        // Stops the queue's dispatcher threads so none of them outlive the test.
        queue.stop();
    }
}
