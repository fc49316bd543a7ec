package cn.com.mm.bean;

import java.io.Serializable;

/**
 * One entry of an article's "image_list": the picture URL and its frame "{x, y, width, height}".
 * Serializable because Article, which holds a list of these, travels in Bundles.
 */
public class ImageInfo implements Serializable {

    private String url;
    private int x;
    private int y;
    private int width;
    private int height;
    /** The "index" value; stored only, nothing reads it. */
    private String index;

    public ImageInfo(String url, int x, int y, int width, int height, String index) {
        super();
        this.url = url;
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
        this.index = index;
    }

    public String getUrl() {
        return url;
    }

    public int getX() {
        return x;
    }

    public int getY() {
        return y;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

}
