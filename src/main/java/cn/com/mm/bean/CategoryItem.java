package cn.com.mm.bean;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import cn.com.mm.R;

/**
 * 分类对象.
 */
public class CategoryItem implements Serializable {

    /**
     * Only setKey assigns the key; no constructor sets it.
     */
    private String key;
    private String name;
    private String author;
    private String content;
    private String imageUrl;
    private String url;
    private String categoryId;
    private String shareUrl;
    /**
     * subItems and children start null, and their getters return null until set.
     */
    private List subItems;
    private List children;

    /**
     * Shared by all instances. Maps a category id string to an int resource id, and only the ids
     * "107" to "111" have entries.
     */
    private static Map iconResIds = new HashMap();

    // 静态代码块.
    static {
        // 加载图标资源.
        iconResIds.put("107", R.string.cate_fashion);
        iconResIds.put("108", R.string.cate_news);
        iconResIds.put("109", R.string.cate_life);
        iconResIds.put("110", R.string.cate_knowledge);
        iconResIds.put("111", R.string.cate_album);
    }

    /**
     * 构造分类对象.
     */
    public CategoryItem() {

    }

    /**
     * 构造分类对象.
     * @param url
     * @param categoryId
     */
    public CategoryItem(String url, String categoryId) {
        // Leaves name, author, content, imageUrl and shareUrl null.
        this.url = url;
        this.categoryId = categoryId;
    }

    /**
     * 构造分类对象.
     * @param name
     * @param author
     * @param content
     * @param url
     * @param shareUrl
     */
    public CategoryItem(String name, String author, String content, String url, String shareUrl) {
        // categoryId stays null here, so getIconResId throws for items built with this
        // constructor.
        this.name = name;
        this.author = author;
        this.content = content;
        this.url = url;
        this.shareUrl = shareUrl;
    }

    /**
     * 构造分类对象.
     * @param name
     * @param author
     * @param content
     * @param imageUrl
     * @param url
     * @param categoryId
     */
    public CategoryItem(String name, String author, String content, String imageUrl, String url,
            String categoryId) {
        super();
        this.name = name;
        this.author = author;
        this.content = content;
        this.imageUrl = imageUrl;
        this.url = url;
        this.categoryId = categoryId;
    }

    /**
     * 返回子分类队列.
     * @return
     */
    public final List getSubItems() {
        return subItems;
    }

    /**
     * 设置索引.
     * @param key
     */
    public final void setKey(String key) {
        this.key = key;
    }

    /**
     * 设置子分类队列.
     * @param subItems
     */
    public final void setSubItems(List subItems) {
        // Stores the given list without copying it.
        this.subItems = subItems;
    }

    /**
     * 返回第2级子分类队列.
     * @return
     */
    public final List getChildren() {
        return children;
    }

    /**
     * 设置第2级子分类队列.
     * @param children
     */
    public final void setChildren(List children) {
        this.children = children;
    }

    /**
     * 返回索引key.
     * @return the key
     */
    public final String getKey() {
        return key;
    }

    /**
     * @return the name
     */
    public final String getName() {
        return name;
    }

    /**
     * @return the author
     */
    public final String getAuthor() {
        return author;
    }

    /**
     * @return the content
     */
    public final String getContent() {
        return content;
    }

    /**
     * @return the url
     */
    public final String getUrl() {
        return url;
    }

    /**
     * @return the imageUrl
     */
    public final String getImageUrl() {
        return imageUrl;
    }

    /**
     * @return the categoryId
     */
    public final String getCategoryId() {
        return categoryId;
    }

    /**
     * @return the icon resource id for the category
     */
    public final int getIconResId() {
        // Unboxes the map result. For a null categoryId, or one outside "107" to "111", get
        // returns null and this throws NullPointerException.
        return (Integer) iconResIds.get(categoryId);
    }

}
