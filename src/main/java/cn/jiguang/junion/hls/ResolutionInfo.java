/*
 * Holds one variant stream's pixel size and absolute URL, filled in directly by PlaylistResolver
 * in the same package.
 */
package cn.jiguang.junion.hls;

public class ResolutionInfo {

    int width = 0;
    int height = 0;
    /**
     * Stays empty when no URI line followed the variant's stream tag.
     */
    String url = "";

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public String getUrl() {
        return url;
    }

    @Override
    public String toString() {
        return "ResolutionInfo{" +
                "with=" + width +
                ", height=" + height +
                ", url='" + url + '\'' +
                '}';
    }
}
