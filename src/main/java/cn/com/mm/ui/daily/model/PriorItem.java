package cn.com.mm.ui.daily.model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * One past issue, built by JsonParser.parseSerialChapters.
 */
public final class PriorItem implements Serializable {

    private String title;
    /** Stored only, nothing reads it. */
    private String serialDate;
    /** CoverLink entries; empty, never null, from the parser. */
    private ArrayList coverLinks;
    /** "article_list", the URL of the catalogue. */
    private String articleList;

    public PriorItem(String title, String serialDate, ArrayList coverLinks, String articleList) {
        this.title = title;
        this.serialDate = serialDate;
        this.coverLinks = coverLinks;
        this.articleList = articleList;
    }

    public String getTitle() {
        return title;
    }

    public ArrayList getCoverLinks() {
        return coverLinks;
    }

    /**
     * @return articleList
     */
    public String getUrl() {
        return articleList;
    }

}
