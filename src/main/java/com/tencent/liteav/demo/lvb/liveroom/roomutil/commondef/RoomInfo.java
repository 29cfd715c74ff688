package com.tencent.liteav.demo.lvb.liveroom.roomutil.commondef;

/**
 * Posted by the live room with its live status (saved by live/saveLiveRecord).
 */
public class RoomInfo {
    public int liveStatus;
}
