// Stand-in for the LiteAV super player (a renderer, not served in a form that runs here): which
// cloud video to play.
package com.tencent.liteav.demo.play;

public class SuperPlayerVideoId {
    public String fileId;
    public String pSign;
}
