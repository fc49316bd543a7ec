package cn.com.mm.ui.daily.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * One issue's table of contents, built by JsonParser.parseCatalogue.
 */
public final class Catalogue implements Serializable {

    /** The "title" value. */
    private String title;
    /** The "serial_date" value; stored only, nothing reads it. */
    private String serialDate;
    /** Catalog entries. */
    private List catalogs;
    /** Section title to its list of Article. */
    private Map sections;

    /**
     * The parser passes an ArrayList and a HashMap, which the getters hand back as such.
     */
    public Catalogue(String title, String serialDate, List catalogs, Map sections) {
        this.title = title;
        this.serialDate = serialDate;
        this.catalogs = catalogs;
        this.sections = sections;
    }

    public String getTitle() {
        return title;
    }

    public ArrayList getCatalogs() {
        return (ArrayList) catalogs;
    }

    public HashMap getSections() {
        return (HashMap) sections;
    }

}
