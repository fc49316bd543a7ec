package cn.com.mm.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 频道队列.
 *
 */
public final class Channel implements Serializable {

    /** 频道名称. */
    private String name;

    /** 频道编码. */
    private String code;

    /** 频道的icon. */
    private String icon;

    /** 文章队列. */
    private List items = new ArrayList();

    /**
     * 返回频道名.
     * @return
     */
    public String getName() {
        return this.name;
    }

    /**
     * 向频道添加文章.
     * @param item
     */
    public void addArticle(Article item) {
        this.items.add(item);
    }

    /**
     * 设置频道名.
     * @param name
     */
    public void setName(String name) {
        this.name = name;
    }

    /**
     * 设置频道文章队列.
     * @param items
     */
    public void setItems(List items) {
        // Keeps the given list itself, not a copy. Passing null makes later addArticle calls throw
        // NullPointerException.
        this.items = items;
    }

    /**
     * 返回频道编码.
     * @return 频道编码
     */
    public String getCode() {
        // Returns the code upper-cased, so "news" becomes "NEWS". Throws NullPointerException
        // while the code is unset.
        return code.toUpperCase();
    }

    /**
     * 设置频道编码.
     * @param code
     */
    public void setCode(String code) {
        this.code = code;
    }

    /**
     * 查询频道的icon.
     * @return
     */
    public String getIcon() {
        return icon;
    }

    /**
     * 设置频道的icon.
     * @param icon
     */
    public void setIcon(String icon) {
        this.icon = icon;
    }

    /**
     * 返回文章队列.
     * @return
     */
    public List getItems() {
        // Returns the live list, so changes to it change the channel.
        return items;
    }

}
