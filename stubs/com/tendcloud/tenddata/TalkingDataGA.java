// Replacement for the TalkingData analytics SDK.
package com.tendcloud.tenddata;

import android.content.Context;
import android.util.Log;

import java.util.Arrays;
import java.util.Map;

public class TalkingDataGA {
    private static String appId, channel;

    public static void init(Context context, String appId, String channel) {
        TalkingDataGA.appId = appId;
        TalkingDataGA.channel = channel;
        record("init");
    }

    public static void onEvent(String eventId, Map<String, Object> eventData) {
        record("onEvent", eventId, eventData);
    }

    /**
     * Only writes a log line, unlike TalkingData, which reports to its service.
     */
    static void record(String call, Object... values) {
        Log.i("TalkingDataGA", appId + "/" + channel + " " + call + Arrays.toString(values));
    }
}
