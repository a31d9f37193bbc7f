// Stand-in for the JiGuang junion content SDK (not served; no ads are ever served): the size of a drawn ad and the last touch on it
// (down and up, in screen and view coordinates).
package cn.jiguang.junion.jgad.view;

public class ViewInfo {
    protected float dScreenX, dScreenY, dViewX, dViewY;
    protected float uScreenX, uScreenY, uViewX, uViewY;
    protected long downTime, upTime;
    protected int adWith, adHeight;

    public float getDScreenX() { return dScreenX; }
    public float getDScreenY() { return dScreenY; }
    public float getDViewX() { return dViewX; }
    public float getDViewY() { return dViewY; }
    public float getUScreenX() { return uScreenX; }
    public float getUScreenY() { return uScreenY; }
    public float getUViewX() { return uViewX; }
    public float getUViewY() { return uViewY; }
    public long getDownTime() { return downTime; }
    public long getUpTime() { return upTime; }
    public int getAdWith() { return adWith; }
    public int getAdHeight() { return adHeight; }
}
