package com.tencent.liteav.demo.lvb.liveroom.roomutil.commondef;

import java.io.Serializable;

import lombok.Data;

/**
 * What LiveRoomActivity needs to enter a room: liveType 1 pushes to pushURL, 2 watches it.
 */
@Data
public class LiveRoomInfo implements Serializable {
    private String pushURL;
    private String roomId;
    private String roomName;
    private int liveType;
    private String userSig;
    private int sdkAppID;
    private String userId;
    private String userName;
    private String userAvatar;
    private int liveId;
    private String createRoomUserName;
    private String createRoomIcon;
}
