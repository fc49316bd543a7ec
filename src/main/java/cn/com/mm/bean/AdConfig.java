package cn.com.mm.bean;

import java.io.Serializable;

/**
 * 启动广告配置, one entry of JsonParser.parseAdConfigs. Every value is "" when its key is absent.
 */
public class AdConfig implements Serializable {

    /** "class"; stored only, nothing reads it. */
    private String cls;
    /** The ad page loaded into the start screen's web view. */
    private String url;
    /** Stored only, nothing reads it. */
    private String timestamp;
    /** "ad_id". */
    private String adId;
    /** "displayTime", whole seconds as text. */
    private String displayTime;
    /** Stored only, nothing reads it. */
    private String reactive;
    /** "hideADView": "NO" lets the ad show. */
    private String hideADView;
    /** Stored only, nothing reads it. */
    private String hidden;

    public AdConfig(String cls, String url, String timestamp, String adId, String displayTime,
            String reactive, String hideADView, String hidden) {
        super();
        this.cls = cls;
        this.url = url;
        this.timestamp = timestamp;
        this.adId = adId;
        this.displayTime = displayTime;
        this.reactive = reactive;
        this.hideADView = hideADView;
        this.hidden = hidden;
    }

    public String getUrl() {
        return url;
    }

    /**
     * @return hideADView
     */
    public String getHideFlag() {
        return hideADView;
    }

    /**
     * @return displayTime
     */
    public String getDisplaySeconds() {
        return displayTime;
    }

    /**
     * @return adId, the value the ad report is sent for
     */
    public String getActionUrl() {
        return adId;
    }

}
