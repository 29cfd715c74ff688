// Stand-in for the LiteAV super player (a renderer, not served in a form that runs here): what
// playWithModel plays.
package com.tencent.liteav.demo.play;

public class SuperPlayerModel {
    public int appId;
    public String title;
    public SuperPlayerVideoId videoId;
}
