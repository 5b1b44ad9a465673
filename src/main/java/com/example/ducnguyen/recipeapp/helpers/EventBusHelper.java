package com.example.ducnguyen.recipeapp.helpers;

import org.greenrobot.eventbus.EventBus;

/**
 * Posts events to, and (un)registers subscribers with, the default EventBus.
 */
public class EventBusHelper {

    public static void register(Object subscriber) {
        EventBus.getDefault().register(subscriber);
    }

    public static void unregister(Object subscriber) {
        EventBus.getDefault().unregister(subscriber);
    }

    public static void post(Object event) {
        EventBus.getDefault().post(event);
    }
}
