/*
 * Checks that the bus delivers a post only to methods whose Subscribe code matches, and that an
 * unregistered listener receives nothing more.
 */
package com.welnetro.teacher.bus;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class EventBusTest {

    public static class Listener {
        final List<Object> received = new ArrayList<>();

        @Subscribe(code = 1001)
        public void onRefresh(Object payload) {
            received.add(payload);
        }
    }

    public static class OtherListener {
        final List<Object> received = new ArrayList<>();

        @Subscribe(code = 1004)
        public void onReturned(Object payload) {
            received.add(payload);
        }
    }

    @Test
    public void deliversByCodeAndStopsAfterUnregister() {
        Listener listener = new Listener();
        OtherListener other = new OtherListener();
        EventBus.INSTANCE.register(listener, null);
        EventBus.INSTANCE.register(other, null);

        EventBus.INSTANCE.post(1001, "paper 7");
        assertEquals(List.of("paper 7"), listener.received);
        // The other listener subscribes to 1004, so a 1001 post must not reach it.
        assertEquals(List.of(), other.received);

        EventBus.INSTANCE.unregister(listener, null);
        EventBus.INSTANCE.post(1001, "paper 8");
        // The list still holds only the first payload, so the post made after unregister was not
        // delivered.
        assertEquals(List.of("paper 7"), listener.received);
        // The bus is a shared singleton, so the test removes what it added to keep later tests
        // from receiving its posts.
        EventBus.INSTANCE.unregister(other, null);
    }
}
