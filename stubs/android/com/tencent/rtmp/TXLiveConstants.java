// Stand-in for the LiteAV SDK (its native code cannot load here): the event ids its stand-in
// pusher and player report.
package com.tencent.rtmp;

public class TXLiveConstants {
    /**
     * Bundle key of an event's text.
     */
    public static final String EVT_DESCRIPTION = "EVT_MSG";
    public static final int PUSH_EVT_PUSH_BEGIN = 1002;
    public static final int PLAY_EVT_PLAY_BEGIN = 2004;
}
