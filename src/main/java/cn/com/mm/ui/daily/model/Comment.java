package cn.com.mm.ui.daily.model;

import java.io.Serializable;

/**
 * One user comment. Each value is "" when its key is absent.
 */
public final class Comment implements Serializable {

    private String username;
    private String content;
    /** Epoch seconds as text. */
    private String timeStamp;

    public Comment(String username, String content, String timeStamp) {
        this.username = username;
        this.content = content;
        this.timeStamp = timeStamp;
    }

    public String getUserName() {
        return username;
    }

    public String getContent() {
        return content;
    }

    /**
     * @return timeStamp
     */
    public String getTime() {
        return timeStamp;
    }

}
