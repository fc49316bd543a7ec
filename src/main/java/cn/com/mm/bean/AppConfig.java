package cn.com.mm.bean;

import java.io.Serializable;

/**
 * 程序配置信息
 *
 */
public final class AppConfig implements Serializable {

    /** token. **/
    public String token = "";
    /** 是否更新. **/
    public String updateFlag = "NO";
    /** 列表分页数. **/
    public String pageCount = "3";
    /** 频道. **/
    public String channel = "";
    /** 语言. **/
    public String language = "";

}
