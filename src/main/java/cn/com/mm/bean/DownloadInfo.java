/*
 * Holds one download-cache record: a url, a timestamp string and an int downloaded flag that
 * DownloadCacheDao reads from and writes to the database.
 */
package cn.com.mm.bean;

public final class DownloadInfo {

  private String url = "";
  private String timestamp = "";
  private int downloaded = 0;

  public DownloadInfo() {
  }

  public DownloadInfo(String url, String timestamp) {
    this.url = url;
    this.timestamp = timestamp;
    // Both constructors start downloaded at 0; it changes only through setDownloaded.
    this.downloaded = 0;
  }

  public String getUrl() {
    return url;
  }

  public void setDownloaded(int downloaded) {
    this.downloaded = downloaded;
  }

  public void setUrl(String url) {
    this.url = url;
  }

  public String getTimestamp() {
    return timestamp;
  }

  public void setTimestamp(String timestamp) {
    this.timestamp = timestamp;
  }

  public int getDownloaded() {
    return downloaded;
  }

}
