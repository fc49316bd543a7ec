/*
 * Turns JSON text from the server into the app's model objects: articles, channels, ad and app
 * settings, photos, comments, serial covers and catalogues. Each public static method takes one
 * JSON string, walks its objects and arrays with org.json and fills beans, mostly putting "" in
 * place of a key that is absent or JSON null by testing isNull before getString. The private
 * parseArticle is shared by parseHomeNews and parseCatalogue. The other article parsers repeat the
 * same field reads inline, including the parsing of each image_list entry's "{x, y, width,
 * height}" frame. Every method catches its own exceptions, and the caller then gets null, an empty
 * result or a partly filled one, depending on the method. Nothing is kept between calls.
 */
package cn.com.mm.json.parser;

import cn.com.mm.bean.AdConfig;
import cn.com.mm.bean.AlbumBean;
import cn.com.mm.bean.AppConfig;
import cn.com.mm.bean.ArticleItem;
import cn.com.mm.bean.Article;
import cn.com.mm.bean.CategoryItem;
import cn.com.mm.bean.Channel;
import cn.com.mm.bean.ImageInfo;
import cn.com.mm.bean.ImageItem;
import cn.com.mm.bean.ImageItem3;
import cn.com.mm.log.Logger;
import cn.com.mm.ui.daily.model.ArticleDetail;
import cn.com.mm.ui.daily.model.Catalog;
import cn.com.mm.ui.daily.model.Catalogue;
import cn.com.mm.ui.daily.model.Comment;
import cn.com.mm.ui.daily.model.CoverLink;
import cn.com.mm.ui.daily.model.DailyItem;
import cn.com.mm.ui.daily.model.MediaItem;
import cn.com.mm.ui.daily.model.PriorItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Has only static methods and no fields, so no call depends on an earlier one and results can be
 * built from any thread without shared state in this class.
 */
public final class JsonParser {

    /**
     * Builds one Article from a single JSON object, or returns null when "title" is absent or JSON
     * null, or when any read inside throws. parseHomeNews treats that null as a failure of the
     * whole response, while parseCatalogue stores it in its list as it is.
     */
    private static Article parseArticle(JSONObject json) {
        try {
            // This title test decides the whole result. An entry without a usable title gives
            // null, not an Article with empty fields, and callers use that null to spot such
            // entries.
            if (!json.isNull("title")) {
                String title = json.isNull("title") ? "" : json.getString("title");
                String subTitle = json.isNull("subtitle") ? "" : json.getString("subtitle");
                String url = json.isNull("url") ? "" : json.getString("url");
                String image = json.isNull("image") ? "" : json.getString("image");
                String tags = json.isNull("tags") ? "" : json.getString("tags");
                String date = json.isNull("dateinfo") ? "" : json.getString("dateinfo");
                String sortId = json.isNull("sortid") ? "" : json.getString("sortid");
                String firstImage = json.isNull("first_image") ? "" : json.getString("first_image");
                String shareUrl = json.isNull("share_url") ? "" : json.getString("share_url");
                String type = json.isNull("type") ? "" : json.getString("type");
                String info = json.isNull("info") ? "" : json.getString("info");
                String imageHeight = json.isNull("image_height") ? "" : json.getString("image_height");
                String hasSmallImage = json.isNull("has_small_image") ? "" : json.getString("has_small_image");
                String author = json.isNull("author") ? "" : json.getString("author");
                String total = json.isNull("total") ? "" : json.getString("total");
                String timeStamp = json.isNull("timeStamp") ? "" : json.getString("timeStamp");
                String standImageList = json.isNull("stand_image_list") ? "" : json
                        .getString("stand_image_list");
                // image_list is read twice: here as text kept in imageList, and further down as an
                // array turned into ImageInfo objects. Both values are passed to the Article.
                String imageList = json.isNull("image_list") ? "" : json.getString("image_list");
                String tag = json.isNull("tag") ? "" : json.getString("tag");
                String tagArticleList = json.isNull("tag_article_list") ? "" : json
                        .getString("tag_article_list");
                String linkid = json.isNull("linkid") ? "" : json.getString("linkid");
                String commentCount = json.isNull("comment_count") ? "" : json
                        .getString("comment_count");
                String shareCount = json.isNull("share_count") ? "" : json.getString("share_count");
                String pdfUrl = json.isNull("pdf_url") ? "" : json.getString("pdf_url");
                String udid = json.isNull("udid") ? "" : json.getString("udid");
                String thumbImage = json.isNull("thumb_image") ? "" : json.getString("thumb_image");
                // Both sizes start at 0 and share one try. If image_real_width is missing or not a
                // number, neither is set. If only image_real_height fails, the width keeps its
                // parsed value and the height stays 0. The empty catch keeps a bad size from
                // dropping the article.
                int imageRealWidth = 0;
                int imageRealHeight = 0;
                try {
                    imageRealWidth = json.getInt("image_real_width");
                    imageRealHeight = json.getInt("image_real_height");
                } catch (Exception e) {
                }
                // classify is read after the sizes, so a size failure never affects it.
                String classify = json.isNull("classify") ? "" : json.getString("classify");

                // imageInfos is null, not an empty list, when image_list is absent or JSON null,
                // while an empty array gives an empty list. If image_list holds something other
                // than an array, getJSONArray throws and the outer catch turns the whole article
                // into null.
                List<ImageInfo> imageInfos =
                        json.isNull("image_list") ? null : new ArrayList<ImageInfo>();
                if (imageInfos != null) {
                    JSONArray imageArray = json.getJSONArray("image_list");
                    if (imageArray != null) {
                        if (imageArray.length() > 0) {
                            for (int i = 0; i < imageArray.length(); i++) {
                                // getJSONObject throws when an element is not an object, and that
                                // too ends the whole article through the outer catch, not just
                                // this image.
                                JSONObject imageObj = imageArray.getJSONObject(i);
                                if (imageObj != null) {
                                    String imageUrl =
                                            imageObj.isNull("url") ? "" : imageObj.getString("url");
                                    String frame =
                                            imageObj.isNull("frame") ? "" : imageObj.getString("frame");
                                    // frame comes as "{x, y, width, height}"
                                    frame = frame.replaceAll("\\{", "").replaceAll("\\}", "");
                                    // The four frame values default to 0 and stay 0 for any part
                                    // that cannot be parsed.
                                    int x = 0;
                                    int y = 0;
                                    int width = 0;
                                    int height = 0;
                                    try {
                                        // Worked example: "{10, 20, 300, 200}" loses its braces,
                                        // splits on commas into "10", " 20", " 300", " 200", and
                                        // trims to 10, 20, 300, 200. Parts are parsed in order, so
                                        // "5, 6" sets x=5 and y=6, then frames[2] throws and width
                                        // and height stay 0. An empty frame fails on the first
                                        // part and leaves all four at 0.
                                        String frames[] = frame.split(",");
                                        if (frames != null) {
                                            x = Integer.valueOf(frames[0].trim());
                                            y = Integer.valueOf(frames[1].trim());
                                            width = Integer.valueOf(frames[2].trim());
                                            height = Integer.valueOf(frames[3].trim());
                                        }
                                    } catch (Exception e) {
                                        // The frame error is only printed. The image is still
                                        // added below with whatever values were parsed before the
                                        // failure.
                                        e.printStackTrace();
                                    }
                                    // index is kept as text and is "" when absent. It is not
                                    // parsed as a number here.
                                    String index = imageObj.isNull("index") ? "" : imageObj
                                            .getString("index");
                                    imageInfos.add(new ImageInfo(imageUrl, x, y, width, height,
                                            index));
                                }
                            }
                        }
                    }
                }
                // The argument order must match the Article constructor exactly. Note that date is
                // passed before tags, and the string imageHeight and the int imageRealHeight go in
                // separate slots. Every parse method here passes the same order, so a constructor
                // change touches all of them.
                return new Article(title, subTitle, url, image, date, tags, sortId, firstImage,
                        shareUrl, type, info, imageHeight, hasSmallImage, author, total,
                        standImageList, imageInfos, timeStamp, imageList, tag, tagArticleList,
                        linkid, commentCount, shareCount, pdfUrl, udid, imageRealWidth, imageRealHeight,
                        thumbImage, classify);
            }
        } catch (Exception e) {
            // Any exception from the reads above ends here. It is logged and the method falls
            // through to return null, so the caller cannot tell a missing title from a broken
            // entry.
            Logger.logError(e.toString());
        }
        return null;
    }

    /**
     * Every key is required, and the first missing one throws. config is created before the reads, so
     * the caller then gets an AppConfig with only the earlier fields set. Only a text that is not
     * a JSON object returns null.
     */
    public static AppConfig parseAd(String json) {
        AppConfig config = null;
        try {
            JSONObject jsonObject = new JSONObject(json);
            config = new AppConfig();
            // The AppConfig fields take values from keys with other names: token from ad_title,
            // updateFlag from hideADView, pageCount from displayTime, channel from id and language
            // from img. Because of the partial-result rule above, this order decides which fields
            // are set when a key is missing.
            config.token = jsonObject.getString("ad_title");
            config.updateFlag = jsonObject.getString("hideADView");
            config.pageCount = jsonObject.getString("displayTime");
            config.channel = jsonObject.getString("id");
            config.language = jsonObject.getString("img");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return config;
    }

    /**
     * Parses a top-level array of ad objects into AdConfig beans, with "" for every absent or null
     * field. It never returns null. On failure it returns the entries added before the exception,
     * so if the third element is not an object, the first two configs come back. "[]" gives an
     * empty list.
     */
    public static List parseAdConfigs(String json) {
        List<AdConfig> adConfigs = new ArrayList<AdConfig>();
        try {
            JSONArray jsonArray = new JSONArray(json);
            if (jsonArray.length() > 0) {
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject adJson = jsonArray.getJSONObject(i);
                    if (adJson != null) {
                        String cls = adJson.isNull("class") ? "" : adJson.getString("class");
                        String url = adJson.isNull("url") ? "" : adJson.getString("url");
                        String timestamp =
                                adJson.isNull("timestamp") ? "" : adJson.getString("timestamp");
                        String adId = adJson.isNull("ad_id") ? "" : adJson.getString("ad_id");
                        String displayTime =
                                adJson.isNull("displayTime") ? "" : adJson.getString("displayTime");
                        String reactive = adJson.isNull("reactive") ? "" : adJson.getString("reactive");
                        String hideAdView = adJson.isNull("hideADView") ? "" : adJson.getString("hideADView");
                        String hidden = adJson.isNull("hidden") ? "" : adJson.getString("hidden");
                        // AdConfig takes its eight values by position in this order: class, url,
                        // timestamp, ad_id, displayTime, reactive, hideADView, hidden. Swapping
                        // two arguments would still compile and would silently exchange the
                        // fields.
                        adConfigs.add(new AdConfig(cls, url, timestamp, adId, displayTime, reactive, hideAdView,
                                hidden));
                    }

                }
            }
        } catch (Exception e) {
            // Only logged. The list built so far is returned, so a broken response looks the same
            // as a shorter one.
            Logger.logError(e.toString());
        }
        return adConfigs;
    }

    /**
     * Expects a top-level array of two arrays. Element 0 lists column objects, and element 1 holds
     * one article array per column, matched by index. It returns a list of Channel, never null,
     * and on failure the channels built up to that point.
     */
    public static List parseColumns(String json) {
        List<Channel> channels = new ArrayList<Channel>();
        try {
            JSONArray jsonArray = new JSONArray(json);

            // getJSONArray throws when element 0 is missing or not an array. That goes straight to
            // the catch, and the caller gets an empty list.
            JSONArray columnArray = jsonArray.getJSONArray(0);
            for (int i = 0; i < columnArray.length(); i++) {
                JSONObject columnJson = columnArray.getJSONObject(i);
                // Each column's title becomes the channel name, title_e its code, and its sort
                // value is stored through setIcon. Each of them is "" when absent.
                String name = columnJson.isNull("title") ? "" : columnJson.getString("title");
                String code = columnJson.isNull("title_e") ? "" : columnJson.getString("title_e");
                String icon = columnJson.isNull("sort") ? "" : columnJson.getString("sort");
                Channel channel = new Channel();
                channel.setName(name);
                channel.setCode(code);
                channel.setIcon(icon);
                channels.add(channel);
            }

            // the second array holds one article array per column, in column order
            JSONArray articleArray = jsonArray.getJSONArray(1);
            // Columns and article arrays are paired only by position. With three columns and two
            // article arrays, the third channel never gets setItems. With more article arrays than
            // columns, channels.get throws at the extra index, and the earlier channels are
            // returned already filled.
            for (int i = 0; i < articleArray.length(); i++) {
                Channel channel = channels.get(i);
                JSONArray inner = articleArray.getJSONArray(i);
                // A new list is made for each channel, so channels never share article lists.
                // Unlike parseArticle, an entry without a title is still turned into an Article
                // with title "".
                List articles = new ArrayList<Article>();
                for (int j = 0; j < inner.length(); j++) {
                    JSONObject articleJson = inner.getJSONObject(j);
                    String title = articleJson.isNull("title") ? "" : articleJson.getString("title");
                    String subTitle = articleJson.isNull("subtitle") ? "" : articleJson.getString("subtitle");
                    String url = articleJson.isNull("url") ? "" : articleJson.getString("url");
                    String image = articleJson.isNull("image") ? "" : articleJson.getString("image");
                    String tags = articleJson.isNull("tags") ? "" : articleJson.getString("tags");
                    String date = articleJson.isNull("dateinfo") ? "" : articleJson.getString("dateinfo");
                    String sortId = articleJson.isNull("sortid") ? "" : articleJson.getString("sortid");
                    String firstImage =
                            articleJson.isNull("first_image") ? "" : articleJson.getString("first_image");
                    String shareUrl = articleJson.isNull("share_url") ? "" : articleJson.getString("share_url");
                    String type = articleJson.isNull("type") ? "" : articleJson.getString("type");
                    String info = articleJson.isNull("info") ? "" : articleJson.getString("info");
                    String imageHeight =
                            articleJson.isNull("image_height") ? "" : articleJson.getString("image_height");
                    String hasSmallImage =
                            articleJson.isNull("has_small_image") ? "" : articleJson.getString("has_small_image");
                    String author = articleJson.isNull("author") ? "" : articleJson.getString("author");
                    String total = articleJson.isNull("total") ? "" : articleJson.getString("total");
                    String timeStamp = articleJson.isNull("timeStamp") ? "" : articleJson.getString("timeStamp");
                    String standImageList =
                            articleJson.isNull("stand_image_list") ? "" : articleJson.getString("stand_image_list");
                    String imageList =
                            articleJson.isNull("image_list") ? "" : articleJson.getString("image_list");
                    String tag = articleJson.isNull("tag") ? "" : articleJson.getString("tag");
                    String tagArticleList =
                            articleJson.isNull("tag_article_list") ? "" : articleJson.getString("tag_article_list");
                    String linkid = articleJson.isNull("linkid") ? "" : articleJson.getString("linkid");
                    String commentCount =
                            articleJson.isNull("comment_count") ? "" : articleJson.getString("comment_count");
                    String shareCount =
                            articleJson.isNull("share_count") ? "" : articleJson.getString("share_count");
                    String pdfUrl = articleJson.isNull("pdf_url") ? "" : articleJson.getString("pdf_url");
                    String udid = articleJson.isNull("udid") ? "" : articleJson.getString("udid");
                    String thumbImage =
                            articleJson.isNull("thumb_image") ? "" : articleJson.getString("thumb_image");
                    // The same size rule as parseArticle applies: a failing image_real_width
                    // leaves both at 0, and a failing image_real_height leaves only the height at
                    // 0.
                    int imageRealWidth = 0;
                    int imageRealHeight = 0;
                    try {
                        imageRealWidth = articleJson.getInt("image_real_width");
                        imageRealHeight = articleJson.getInt("image_real_height");
                    } catch (Exception e) {
                    }

                    String classify = articleJson.isNull("classify") ? "" : articleJson.getString("classify");

                    // null for an absent image_list and an empty list for an empty array, as in
                    // parseArticle. A non-array value throws, which ends the whole method and
                    // stops filling any later channel.
                    List<ImageInfo> imageInfos =
                            articleJson.isNull("image_list") ? null : new ArrayList<ImageInfo>();
                    if (imageInfos != null) {
                        JSONArray imageArray = articleJson.getJSONArray("image_list");
                        if (imageArray != null) {
                            if (imageArray.length() > 0) {
                                for (int x = 0; x < imageArray.length(); x++) {
                                    JSONObject imageObj = imageArray.getJSONObject(x);
                                    if (imageObj != null) {
                                        String imageUrl =
                                                imageObj.isNull("url") ? "" : imageObj.getString("url");
                                        String frame =
                                                imageObj.isNull("frame") ? "" : imageObj.getString("frame");
                                        // Same frame handling as parseArticle: "{0,0,640,480}"
                                        // becomes 0, 0, 640, 480. A frame with only three numbers
                                        // leaves fh at 0 after the index error is printed.
                                        frame = frame.replaceAll("\\{", "").replaceAll("\\}", "");
                                        int fx = 0;
                                        int fy = 0;
                                        int fw = 0;
                                        int fh = 0;
                                        try {
                                            String frames[] = frame.split(",");
                                            if (frames != null) {
                                                fx = Integer.valueOf(frames[0].trim());
                                                fy = Integer.valueOf(frames[1].trim());
                                                fw = Integer.valueOf(frames[2].trim());
                                                fh = Integer.valueOf(frames[3].trim());
                                            }
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                        String index = imageObj.isNull("index") ? "" : imageObj
                                                .getString("index");
                                        imageInfos.add(new ImageInfo(imageUrl, fx, fy, fw, fh,
                                                index));
                                    }

                                }
                            }
                        }
                    }
                    // Same positional Article arguments as parseArticle, with date before tags and
                    // the text imageHeight apart from the two int sizes.
                    articles.add(new Article(title, subTitle, url, image, date, tags, sortId,
                            firstImage, shareUrl, type, info, imageHeight, hasSmallImage, author,
                            total, standImageList, imageInfos, timeStamp, imageList, tag,
                            tagArticleList, linkid, commentCount, shareCount, pdfUrl, udid,
                            imageRealWidth, imageRealHeight, thumbImage, classify));
                }
                // setItems runs only after the whole inner array has parsed. If an exception hits
                // partway, this channel gets no items at all, while the channels before it keep
                // theirs.
                channel.setItems(articles);
            }
        } catch (Exception e) {
            // The channels built so far are returned, not null, so the result can be partial.
            Logger.logError(e.toString());
        }
        return channels;
    }

    /**
     * Reads the same two-array layout as parseColumns but uses only the first column and the first
     * article array. It always returns a Channel object, which may be empty or partly filled when
     * parsing fails.
     */
    public static Channel parseColumn(String json) {
        Channel channel = new Channel();
        try {
            JSONArray jsonArray = new JSONArray(json);
            // Both nested lookups run before any field is set. If either array or the first column
            // object is missing, the returned Channel has no name and no articles.
            JSONObject columnArray = jsonArray.getJSONArray(0).getJSONObject(0);
            JSONArray articleArray = jsonArray.getJSONArray(1).getJSONArray(0);
            // getString has no "" fallback, so a column with no title key throws here, and the
            // channel stays without a name or articles.
            channel.setName(columnArray.getString("title"));
            // Articles are added one by one. An exception on the fourth entry leaves the first
            // three in the channel that is returned.
            for (int j = 0; j < articleArray.length(); j++) {
                JSONObject articleJson = articleArray.getJSONObject(j);
                String title = articleJson.isNull("title") ? "" : articleJson.getString("title");
                String subTitle = articleJson.isNull("subtitle") ? "" : articleJson.getString("subtitle");
                String url = articleJson.isNull("url") ? "" : articleJson.getString("url");
                String image = articleJson.isNull("image") ? "" : articleJson.getString("image");
                String tags = articleJson.isNull("tags") ? "" : articleJson.getString("tags");
                String date = articleJson.isNull("dateinfo") ? "" : articleJson.getString("dateinfo");
                String sortId = articleJson.isNull("sortid") ? "" : articleJson.getString("sortid");
                String firstImage =
                        articleJson.isNull("first_image") ? "" : articleJson.getString("first_image");
                String shareUrl = articleJson.isNull("share_url") ? "" : articleJson.getString("share_url");
                String type = articleJson.isNull("type") ? "" : articleJson.getString("type");
                String info = articleJson.isNull("info") ? "" : articleJson.getString("info");
                String imageHeight = articleJson.isNull("image_height") ? "" : articleJson.getString("image_height");
                String hasSmallImage =
                        articleJson.isNull("has_small_image") ? "" : articleJson.getString("has_small_image");
                String author = articleJson.isNull("author") ? "" : articleJson.getString("author");
                String total = articleJson.isNull("total") ? "" : articleJson.getString("total");
                String timeStamp = articleJson.isNull("timeStamp") ? "" : articleJson.getString("timeStamp");
                String standImageList =
                        articleJson.isNull("stand_image_list") ? "" : articleJson.getString("stand_image_list");
                String imageList = articleJson.isNull("image_list") ? "" : articleJson.getString("image_list");
                String tag = articleJson.isNull("tag") ? "" : articleJson.getString("tag");
                String tagArticleList =
                        articleJson.isNull("tag_article_list") ? "" : articleJson.getString("tag_article_list");
                String linkid = articleJson.isNull("linkid") ? "" : articleJson.getString("linkid");
                String commentCount =
                        articleJson.isNull("comment_count") ? "" : articleJson.getString("comment_count");
                String shareCount =
                        articleJson.isNull("share_count") ? "" : articleJson.getString("share_count");
                String pdfUrl = articleJson.isNull("pdf_url") ? "" : articleJson.getString("pdf_url");
                String udid = articleJson.isNull("udid") ? "" : articleJson.getString("udid");
                String thumbImage =
                        articleJson.isNull("thumb_image") ? "" : articleJson.getString("thumb_image");
                // Default 0 sizes with one shared try. A missing width also skips the height read.
                int imageRealWidth = 0;
                int imageRealHeight = 0;
                try {
                    imageRealWidth = articleJson.getInt("image_real_width");
                    imageRealHeight = articleJson.getInt("image_real_height");
                } catch (Exception e) {
                }

                String classify = articleJson.isNull("classify") ? "" : articleJson.getString("classify");

                // The image list is null when image_list is absent or JSON null, which is how
                // Article gets "no images" from this parser too.
                List<ImageInfo> imageInfos =
                        articleJson.isNull("image_list") ? null : new ArrayList<ImageInfo>();
                if (imageInfos != null) {
                    JSONArray imageArray = articleJson.getJSONArray("image_list");
                    if (imageArray != null) {
                        if (imageArray.length() > 0) {
                            for (int x = 0; x < imageArray.length(); x++) {
                                JSONObject imageObj = imageArray.getJSONObject(x);
                                if (imageObj != null) {
                                    String imageUrl =
                                            imageObj.isNull("url") ? "" : imageObj.getString("url");
                                    String frame =
                                            imageObj.isNull("frame") ? "" : imageObj.getString("frame");
                                    // After the braces are removed, "{1, 2, 3, 4}" splits into
                                    // four trimmed numbers, 1, 2, 3 and 4. A value such as "1.5"
                                    // fails Integer.valueOf, and that part and the later ones stay
                                    // 0.
                                    frame = frame.replaceAll("\\{", "").replaceAll("\\}", "");
                                    int fx = 0;
                                    int fy = 0;
                                    int fw = 0;
                                    int fh = 0;
                                    try {
                                        String frames[] = frame.split(",");
                                        if (frames != null) {
                                            fx = Integer.valueOf(frames[0].trim());
                                            fy = Integer.valueOf(frames[1].trim());
                                            fw = Integer.valueOf(frames[2].trim());
                                            fh = Integer.valueOf(frames[3].trim());
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                    String index =
                                            imageObj.isNull("index") ? "" : imageObj.getString("index");
                                    imageInfos.add(new ImageInfo(imageUrl, fx, fy, fw, fh, index));
                                }

                            }
                        }
                    }
                }

                // addArticle appends to the channel directly, so each article lands in input order
                // as soon as it is built.
                channel.addArticle(new Article(title, subTitle, url, image, date, tags, sortId,
                        firstImage, shareUrl, type, info, imageHeight, hasSmallImage, author, total,
                        standImageList, imageInfos, timeStamp, imageList, tag, tagArticleList,
                        linkid, commentCount, shareCount, pdfUrl, udid, imageRealWidth, imageRealHeight,
                        thumbImage, classify));
            }
        } catch (Exception e) {
            // The channel is still returned after logging, with whatever name and articles were
            // set before the error.
            Logger.logError(e.toString());
        }
        return channel;
    }

    /**
     * Parses a flat array of article objects into a list, or returns null if any entry fails.
     * Nothing is partly returned. It does not read sortid and has no title requirement, so an
     * entry without a title still becomes an article.
     */
    public static List parseArticles(String json) {
        try {
            List<Article> articles = new ArrayList<Article>();
            JSONArray jsonArray = new JSONArray(json);
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject articleJson = jsonArray.getJSONObject(i);
                String title = articleJson.isNull("title") ? "" : articleJson.getString("title");
                String subTitle = articleJson.isNull("subtitle") ? "" : articleJson.getString("subtitle");
                String url = articleJson.isNull("url") ? "" : articleJson.getString("url");
                String image = articleJson.isNull("image") ? "" : articleJson.getString("image");
                String tags = articleJson.isNull("tags") ? "" : articleJson.getString("tags");
                String date = articleJson.isNull("dateinfo") ? "" : articleJson.getString("dateinfo");
                String firstImage = articleJson.isNull("first_image") ? "" : articleJson.getString("first_image");
                String shareUrl = articleJson.isNull("share_url") ? "" : articleJson.getString("share_url");
                String type = articleJson.isNull("type") ? "" : articleJson.getString("type");
                String info = articleJson.isNull("info") ? "" : articleJson.getString("info");
                String imageHeight = articleJson.isNull("image_height") ? "" : articleJson.getString("image_height");
                String hasSmallImage =
                        articleJson.isNull("has_small_image") ? "" : articleJson.getString("has_small_image");
                String author = articleJson.isNull("author") ? "" : articleJson.getString("author");
                String total = articleJson.isNull("total") ? "" : articleJson.getString("total");
                String timeStamp = articleJson.isNull("timeStamp") ? "" : articleJson.getString("timeStamp");
                String standImageList =
                        articleJson.isNull("stand_image_list") ? "" : articleJson.getString("stand_image_list");
                String imageList = articleJson.isNull("image_list") ? "" : articleJson.getString("image_list");
                String tag = articleJson.isNull("tag") ? "" : articleJson.getString("tag");
                String tagArticleList =
                        articleJson.isNull("tag_article_list") ? "" : articleJson.getString("tag_article_list");
                String linkid = articleJson.isNull("linkid") ? "" : articleJson.getString("linkid");
                String commentCount =
                        articleJson.isNull("comment_count") ? "" : articleJson.getString("comment_count");
                String shareCount =
                        articleJson.isNull("share_count") ? "" : articleJson.getString("share_count");
                String pdfUrl = articleJson.isNull("pdf_url") ? "" : articleJson.getString("pdf_url");
                String udid = articleJson.isNull("udid") ? "" : articleJson.getString("udid");
                String thumbImage =
                        articleJson.isNull("thumb_image") ? "" : articleJson.getString("thumb_image");
                // Sizes default to 0 and are read in one try, so a missing image_real_width leaves
                // image_real_height unread.
                int imageRealWidth = 0;
                int imageRealHeight = 0;
                try {
                    imageRealWidth = articleJson.getInt("image_real_width");
                    imageRealHeight = articleJson.getInt("image_real_height");
                } catch (Exception e) {
                }

                String classify = articleJson.isNull("classify") ? "" : articleJson.getString("classify");

                // null when image_list is absent, an empty list for "[]". A non-array value throws
                // and fails the whole call.
                List<ImageInfo> imageInfos =
                        articleJson.isNull("image_list") ? null : new ArrayList<ImageInfo>();
                if (imageInfos != null) {
                    JSONArray imageArray = articleJson.getJSONArray("image_list");
                    if (imageArray != null) {
                        if (imageArray.length() > 0) {
                            for (int j = 0; j < imageArray.length(); j++) {
                                JSONObject imageObj = imageArray.getJSONObject(j);
                                if (imageObj != null) {
                                    String imageUrl =
                                            imageObj.isNull("url") ? "" : imageObj.getString("url");
                                    String frame =
                                            imageObj.isNull("frame") ? "" : imageObj.getString("frame");
                                    // The braces are stripped before splitting: "{8, 16, 120, 90}"
                                    // gives fx=8, fy=16, fw=120, fh=90. Too few parts leave the
                                    // remaining values at 0, and the image is still kept.
                                    frame = frame.replaceAll("\\{", "").replaceAll("\\}", "");
                                    int fx = 0;
                                    int fy = 0;
                                    int fw = 0;
                                    int fh = 0;
                                    try {
                                        String frames[] = frame.split(",");
                                        if (frames != null) {
                                            fx = Integer.valueOf(frames[0].trim());
                                            fy = Integer.valueOf(frames[1].trim());
                                            fw = Integer.valueOf(frames[2].trim());
                                            fh = Integer.valueOf(frames[3].trim());
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                    String index =
                                            imageObj.isNull("index") ? "" : imageObj.getString("index");
                                    imageInfos.add(new ImageInfo(imageUrl, fx, fy, fw, fh, index));
                                }

                            }

                        }

                    }
                }

                // sortId is passed as null here, so Articles from this parser carry null in that
                // slot, where the other parsers put "" or the sortid text.
                articles.add(new Article(title, subTitle, url, image, date, tags, null, firstImage,
                        shareUrl, type, info, imageHeight, hasSmallImage, author, total,
                        standImageList, imageInfos, timeStamp, imageList, tag, tagArticleList,
                        linkid, commentCount, shareCount, pdfUrl, udid, imageRealWidth, imageRealHeight,
                        thumbImage, classify));
            }
            // An empty input array gives an empty list, not null.
            return articles;
        } catch (Exception e) {
            Logger.logError(e.toString());
        }
        return null;
    }

    /**
     * Same as parseArticles, but it keeps sortid and requires a title on every entry. Any entry
     * without one makes the whole call return null.
     */
    public static List parseArticleList(String json) {
        try {
            List<Article> articles = new ArrayList<Article>();
            JSONArray jsonArray = new JSONArray(json);
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject articleJson = jsonArray.getJSONObject(i);
                if (!articleJson.isNull("title")) {
                    String title = articleJson.isNull("title") ? "" : articleJson.getString("title");
                    String subTitle = articleJson.isNull("subtitle") ? "" : articleJson.getString("subtitle");
                    String url = articleJson.isNull("url") ? "" : articleJson.getString("url");
                    String image = articleJson.isNull("image") ? "" : articleJson.getString("image");
                    String tags = articleJson.isNull("tags") ? "" : articleJson.getString("tags");
                    String date = articleJson.isNull("dateinfo") ? "" : articleJson.getString("dateinfo");
                    String sortId = articleJson.isNull("sortid") ? "" : articleJson.getString("sortid");
                    String firstImage =
                            articleJson.isNull("first_image") ? "" : articleJson.getString("first_image");
                    String shareUrl = articleJson.isNull("share_url") ? "" : articleJson.getString("share_url");
                    String type = articleJson.isNull("type") ? "" : articleJson.getString("type");
                    String info = articleJson.isNull("info") ? "" : articleJson.getString("info");
                    String imageHeight =
                            articleJson.isNull("image_height") ? "" : articleJson.getString("image_height");
                    String hasSmallImage =
                            articleJson.isNull("has_small_image") ? "" : articleJson.getString("has_small_image");
                    String author = articleJson.isNull("author") ? "" : articleJson.getString("author");
                    String total = articleJson.isNull("total") ? "" : articleJson.getString("total");
                    String timeStamp = articleJson.isNull("timeStamp") ? "" : articleJson.getString("timeStamp");
                    String standImageList =
                            articleJson.isNull("stand_image_list") ? "" : articleJson
                                    .getString("stand_image_list");
                    String imageList = articleJson.isNull("image_list") ? "" : articleJson.getString("image_list");
                    String tag = articleJson.isNull("tag") ? "" : articleJson.getString("tag");
                    String tagArticleList =
                            articleJson.isNull("tag_article_list") ? "" : articleJson.getString("tag_article_list");
                    String linkid = articleJson.isNull("linkid") ? "" : articleJson.getString("linkid");
                    String commentCount =
                            articleJson.isNull("comment_count") ? "" : articleJson.getString("comment_count");
                    String shareCount =
                            articleJson.isNull("share_count") ? "" : articleJson.getString("share_count");
                    String pdfUrl = articleJson.isNull("pdf_url") ? "" : articleJson.getString("pdf_url");
                    String udid = articleJson.isNull("udid") ? "" : articleJson.getString("udid");
                    String thumbImage =
                            articleJson.isNull("thumb_image") ? "" : articleJson.getString("thumb_image");
                    // Width and height start at 0 and share one try. If only the height fails, the
                    // width keeps its value.
                    int imageRealWidth = 0;
                    int imageRealHeight = 0;
                    try {
                        imageRealWidth = articleJson.getInt("image_real_width");
                        imageRealHeight = articleJson.getInt("image_real_height");
                    } catch (Exception e) {
                    }
                    String classify = articleJson.isNull("classify") ? "" : articleJson.getString("classify");

                    // The ImageInfo list is null when image_list is absent or JSON null, and a
                    // non-array value throws into the outer catch.
                    List<ImageInfo> imageInfos =
                            articleJson.isNull("image_list") ? null : new ArrayList<ImageInfo>();
                    if (imageInfos != null) {
                        JSONArray imageArray = articleJson.getJSONArray("image_list");
                        if (imageArray != null) {
                            if (imageArray.length() > 0) {
                                for (int j = 0; j < imageArray.length(); j++) {
                                    JSONObject imageObj = imageArray.getJSONObject(j);
                                    if (imageObj != null) {
                                        String imageUrl =
                                                imageObj.isNull("url") ? "" : imageObj
                                                        .getString("url");
                                        String frame =
                                                imageObj.isNull("frame") ? "" : imageObj
                                                        .getString("frame");
                                        // Example: "{0, 100, 320, 240}" is stripped and split into
                                        // 0, 100, 320 and 240. A frame that fails to parse is
                                        // printed and the image keeps its zero values.
                                        frame = frame.replaceAll("\\{", "").replaceAll("\\}", "");
                                        int fx = 0;
                                        int fy = 0;
                                        int fw = 0;
                                        int fh = 0;
                                        try {
                                            String frames[] = frame.split(",");
                                            if (frames != null) {
                                                fx = Integer.valueOf(frames[0].trim());
                                                fy = Integer.valueOf(frames[1].trim());
                                                fw = Integer.valueOf(frames[2].trim());
                                                fh = Integer.valueOf(frames[3].trim());
                                            }
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                        String index =
                                                imageObj.isNull("index") ? "" : imageObj
                                                        .getString("index");
                                        imageInfos.add(new ImageInfo(imageUrl, fx, fy, fw, fh,
                                                index));
                                    }

                                }
                            }
                        }
                    }

                    // Same argument order as every other Article built here, with the sortid read
                    // from the entry.
                    articles.add(new Article(title, subTitle, url, image, date, tags, sortId,
                            firstImage, shareUrl, type, info, imageHeight, hasSmallImage, author,
                            total, standImageList, imageInfos, timeStamp, imageList, tag,
                            tagArticleList, linkid, commentCount, shareCount, pdfUrl, udid,
                            imageRealWidth, imageRealHeight, thumbImage, classify));

                } else {
                    // One entry without a title discards everything parsed so far. For
                    // [{"title":"a"},{}] the result is null, not a one-element list, so callers
                    // cannot tell this from a parse error.
                    return null;
                }
            }
            // Reached only when every entry had a title. "[]" returns an empty list.
            return articles;
        } catch (Exception e) {
            Logger.logError(e.toString());
        }
        return null;
    }

    /**
     * Turns an array of media objects into MediaItem beans by assigning their public fields
     * directly. Each field is "" when its key is absent or null. Any exception returns null.
     * Elements are checked one at a time, so no partial list escapes.
     */
    public static ArrayList parseMediaItems(String json) {
        try {
            ArrayList<MediaItem> images = new ArrayList<MediaItem>();
            JSONArray jsonArray = new JSONArray(json);
            if (jsonArray.length() > 0) {
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject obj = jsonArray.getJSONObject(i);
                    if (obj != null) {
                        MediaItem img = new MediaItem();
                        img.width = obj.isNull("width") ? "" : obj.getString("width");
                        img.height = obj.isNull("height") ? "" : obj.getString("height");
                        img.url = obj.isNull("url") ? "" : obj.getString("url");
                        img.type = obj.isNull("type") ? "" : obj.getString("type");
                        // image_path goes to imagePath, class to className, linktype to linkType
                        // and hideADView to hideAdView. Renaming a JSON key means changing only
                        // the string here.
                        img.imagePath = obj.isNull("image_path") ? "" : obj.getString("image_path");
                        img.className = obj.isNull("class") ? "" : obj.getString("class");
                        img.linkType = obj.isNull("linktype") ? "" : obj.getString("linktype");
                        img.timestamp = obj.isNull("timestamp") ? "" : obj.getString("timestamp");
                        img.adId = obj.isNull("ad_id") ? "" : obj.getString("ad_id");
                        img.duration = obj.isNull("duration") ? "" : obj.getString("duration");
                        img.hideAdView = obj.isNull("hideADView") ? "" : obj.getString("hideADView");
                        img.hidden = obj.isNull("hidden") ? "" : obj.getString("hidden");
                        img.udid = obj.isNull("udid") ? "" : obj.getString("udid");
                        images.add(img);
                    }

                }
            }
            return images;
        } catch (Exception e) {
            Logger.logError(e.toString());
        }
        return null;
    }

    /**
     * Reads an object with an optional "link" object for the article and an optional "comment"
     * array. ad is created right after the text parses, so a valid object with neither key gives
     * an ArticleDetail with no fields assigned here. Any exception returns null, not the partial
     * detail.
     */
    public static ArticleDetail parseArticleDetail(String json) {
        ArticleDetail ad = null;
        try {
            JSONObject jsonObject = new JSONObject(json);
            ad = new ArticleDetail();
            // The string fields of ad are assigned only when "link" is present. Otherwise they
            // keep ArticleDetail's own defaults rather than "".
            if (!jsonObject.isNull("link")) {
                JSONObject link = jsonObject.getJSONObject("link");
                if (link != null) {
                    ad.linkid = link.isNull("linkid") ? "" : link.getString("linkid");
                    ad.title = link.isNull("title") ? "" : link.getString("title");
                    ad.subtitle = link.isNull("subtitle") ? "" : link.getString("subtitle");
                    ad.author = link.isNull("author") ? "" : link.getString("author");
                    ad.image = link.isNull("image") ? "" : link.getString("image");
                    ad.url = link.isNull("url") ? "" : link.getString("url");
                    ad.shareUrl = link.isNull("share_url") ? "" : link.getString("share_url");
                    ad.firstImage = link.isNull("first_image") ? "" : link.getString("first_image");
                    ad.tags = link.isNull("tags") ? "" : link.getString("tags");
                    ad.dateinfo = link.isNull("dateinfo") ? "" : link.getString("dateinfo");
                    ad.timeStamp = link.isNull("timeStamp") ? "" : link.getString("timeStamp");
                    ad.sortid = link.isNull("sortid") ? "" : link.getString("sortid");
                    ad.hasSmallImage =
                            link.isNull("has_small_image") ? "" : link.getString("has_small_image");
                    ad.info = link.isNull("info") ? "" : link.getString("info");
                    ad.imageHeight = link.isNull("image_height") ? "" : link.getString("image_height");
                    ad.tag = link.isNull("tag") ? "" : link.getString("tag");
                    ad.commentCount =
                            link.isNull("comment_count") ? "" : link.getString("comment_count");
                    ad.shareCount = link.isNull("share_count") ? "" : link.getString("share_count");

                    if (!link.isNull("image_list")) {
                        JSONArray imageListArray = link.getJSONArray("image_list");
                        // ad.images is assigned only for a non-empty array. An absent or empty
                        // image_list leaves the field as ArticleDetail set it.
                        if (imageListArray != null && imageListArray.length() > 0) {
                            ArrayList<DailyItem> images = new ArrayList<DailyItem>();
                            for (int i = 0; i < imageListArray.length(); i++) {
                                JSONObject image = imageListArray.getJSONObject(i);
                                // Each DailyItem is made with the ArticleDetail it belongs to, and
                                // only its image url is taken from the entry. An entry without a
                                // url gets "".
                                DailyItem item = new DailyItem(ad);
                                item.imageUrl = image.isNull("url") ? "" : image.getString("url");
                                images.add(item);
                            }
                            ad.images = images;
                        }
                    }
                }
            }
            // Comments follow the same rule as images: ad.comments is assigned only when the array
            // has at least one entry.
            if (!jsonObject.isNull("comment")) {
                JSONArray jsonArray = jsonObject.getJSONArray("comment");
                if (jsonArray != null && jsonArray.length() > 0) {
                    ArrayList<Comment> comments = new ArrayList<Comment>();
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject commentJson = jsonArray.getJSONObject(i);
                        String username = commentJson.isNull("username") ? "" : commentJson.getString("username");
                        String content = commentJson.isNull("content") ? "" : commentJson.getString("content");
                        String timeStamp = commentJson.isNull("timeStamp") ? "" : commentJson.getString("timeStamp");
                        // Comment takes username, content and timeStamp in this order, the same
                        // order used in parseComments.
                        comments.add(new Comment(username, content, timeStamp));
                    }
                    ad.comments = comments;
                }
            }
            return ad;
        } catch (Exception e) {
            Logger.logError(e.toString());
        }
        return null;
    }

    /**
     * Parses an array of album objects, each wrapping one article under "article_url", into
     * AlbumBean items. Any failure returns null, including a single album without that nested
     * object.
     */
    public static List parseFeaturedArticles(String json) {
        try {
            List<AlbumBean> featured = new ArrayList<AlbumBean>();
            JSONArray jsonArray = new JSONArray(json);
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject albumJson = jsonArray.getJSONObject(i);
                String title = albumJson.isNull("title") ? "" : albumJson.getString("title");
                String thumbUrl = albumJson.isNull("thumb_url") ? "" : albumJson.getString("thumb_url");
                String url = albumJson.isNull("url") ? "" : albumJson.getString("url");
                String id = albumJson.isNull("id") ? "" : albumJson.getString("id");
                // firstImage and shareUrl come from the album object, not the nested article. They
                // stay null, not "", when their keys are absent or null.
                String firstImage = null;
                if (!albumJson.isNull("first_image")) {
                    firstImage =
                            albumJson.isNull("first_image") ? "" : albumJson.getString("first_image");
                }

                String shareUrl = null;
                if (!albumJson.isNull("share_url")) {
                    shareUrl = albumJson.isNull("share_url") ? "" : albumJson.getString("share_url");
                }

                // the linked article itself is nested under "article_url"
                JSONObject articleJson = albumJson.getJSONObject("article_url");
                // Everything from here on is read from articleJson, except classify. The article's
                // title and url go into articleTitle and articleUrl, kept apart from the album's
                // own title and url read above.
                String articleTitle = articleJson.isNull("title") ? "" : articleJson.getString("title");
                String articleUrl = articleJson.isNull("url") ? "" : articleJson.getString("url");
                String image = articleJson.isNull("image") ? "" : articleJson.getString("image");
                String tags = articleJson.isNull("tags") ? "" : articleJson.getString("tags");
                String date = articleJson.isNull("dateinfo") ? "" : articleJson.getString("dateinfo");
                String type = articleJson.isNull("type") ? "" : articleJson.getString("type");
                String info = articleJson.isNull("info") ? "" : articleJson.getString("info");
                String imageHeight = articleJson.isNull("image_height") ? "" : articleJson.getString("image_height");
                String hasSmallImage = articleJson.isNull("has_small_image") ? "" : articleJson.getString("has_small_image");
                String author = articleJson.isNull("author") ? "" : articleJson.getString("author");
                String total = articleJson.isNull("total") ? "" : articleJson.getString("total");
                String timeStamp = articleJson.isNull("timeStamp") ? "" : articleJson.getString("timeStamp");
                String standImageList =
                        articleJson.isNull("stand_image_list") ? "" : articleJson
                                .getString("stand_image_list");
                String imageList = articleJson.isNull("image_list") ? "" : articleJson.getString("image_list");
                String tag = articleJson.isNull("tag") ? "" : articleJson.getString("tag");
                String tagArticleList =
                        articleJson.isNull("tag_article_list") ? "" : articleJson.getString("tag_article_list");
                String linkid = articleJson.isNull("linkid") ? "" : articleJson.getString("linkid");
                String commentCount =
                        articleJson.isNull("comment_count") ? "" : articleJson.getString("comment_count");
                String shareCount =
                        articleJson.isNull("share_count") ? "" : articleJson.getString("share_count");
                String pdfUrl = articleJson.isNull("pdf_url") ? "" : articleJson.getString("pdf_url");
                String udid = articleJson.isNull("udid") ? "" : articleJson.getString("udid");
                String thumbImage =
                        articleJson.isNull("thumb_image") ? "" : articleJson.getString("thumb_image");
                // Sizes default to 0. A failing image_real_width skips the height read, as in the
                // other parsers.
                int imageRealWidth = 0;
                int imageRealHeight = 0;
                try {
                    imageRealWidth = articleJson.getInt("image_real_width");
                    imageRealHeight = articleJson.getInt("image_real_height");
                } catch (Exception e) {
                }

                // classify is read from the outer album entry albumJson, while all the other article
                // fields come from the nested articleJson.
                String classify = albumJson.isNull("classify") ? "" : albumJson.getString("classify");

                // The image list is built from the nested article's image_list. It is null when
                // that key is absent or null there.
                List<ImageInfo> imageInfos =
                        articleJson.isNull("image_list") ? null : new ArrayList<ImageInfo>();
                if (imageInfos != null) {
                    JSONArray imageArray = articleJson.getJSONArray("image_list");
                    if (imageArray != null) {
                        if (imageArray.length() > 0) {
                            for (int j = 0; j < imageArray.length(); j++) {
                                JSONObject imageObj = imageArray.getJSONObject(j);
                                if (imageObj != null) {
                                    String imageUrl =
                                            imageObj.isNull("url") ? "" : imageObj.getString("url");
                                    String frame =
                                            imageObj.isNull("frame") ? "" : imageObj.getString("frame");
                                    // Worked example: "{2, 4, 60, 40}" gives 2, 4, 60 and 40. A
                                    // frame of "{}" becomes "", and Integer.valueOf("") throws, so
                                    // all four stay 0.
                                    frame = frame.replaceAll("\\{", "").replaceAll("\\}", "");
                                    int fx = 0;
                                    int fy = 0;
                                    int fw = 0;
                                    int fh = 0;
                                    try {
                                        String frames[] = frame.split(",");
                                        if (frames != null) {
                                            fx = Integer.valueOf(frames[0].trim());
                                            fy = Integer.valueOf(frames[1].trim());
                                            fw = Integer.valueOf(frames[2].trim());
                                            fh = Integer.valueOf(frames[3].trim());
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                    String index =
                                            imageObj.isNull("index") ? "" : imageObj.getString("index");
                                    imageInfos.add(new ImageInfo(imageUrl, fx, fy, fw, fh, index));
                                }

                            }
                        }
                    }
                }

                // This Article gets null for subtitle and sortId, the album's firstImage and
                // shareUrl, and the album's classify. Every other field comes from the nested
                // article.
                Article article = new Article(articleTitle, null, articleUrl, image, date, tags, null, firstImage,
                        shareUrl, type, info, imageHeight, hasSmallImage, author, total, standImageList,
                        imageInfos, timeStamp, imageList, tag, tagArticleList, linkid, commentCount,
                        shareCount, pdfUrl, udid, imageRealWidth, imageRealHeight, thumbImage, classify);
                // AlbumBean takes id, title, url and thumbUrl in this order, so url comes before
                // thumbUrl, unlike the order in which they were read.
                featured.add(new AlbumBean(id, title, url, thumbUrl, article));
            }

            return featured;
        } catch (Exception e) {
            Logger.logError(e.toString());
        }
        return null;
    }

    /**
     * Parses an array of photo objects into ImageItem beans. Any failure returns null for the
     * whole list.
     */
    public static List parsePhotos(String json) {
        try {
            List<ImageItem> images = new ArrayList<ImageItem>();
            JSONArray jsonArray = new JSONArray(json);
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject obj = jsonArray.getJSONObject(i);
                String imageUrl = obj.isNull("image_url") ? "" : obj.getString("image_url");
                String thumbUrl = obj.isNull("thumb_url") ? "" : obj.getString("thumb_url");
                // The description is read from the "breif" key as it stands. A response that uses
                // any other spelling leaves description as "".
                String description = obj.isNull("breif") ? "" : obj.getString("breif");
                String title = obj.isNull("title") ? "" : obj.getString("title");
                String largeUrl = obj.isNull("large_url") ? "" : obj.getString("large_url");
                String shareUrl = obj.isNull("share_url") ? "" : obj.getString("share_url");
                // ImageItem takes largeUrl first, then imageUrl, thumbUrl, description, title and
                // shareUrl.
                images.add(new ImageItem(largeUrl, imageUrl, thumbUrl, description, title, shareUrl));
            }
            return images;
        } catch (Exception e) {
            Logger.logError(e.toString());
        }
        return null;
    }

    /**
     * Parses a flat array of comment objects. Missing fields become "", and any failure returns
     * null rather than the comments read so far.
     */
    public static List parseComments(String json) {
        try {
            List<Comment> comments = new ArrayList<Comment>();
            JSONArray jsonArray = new JSONArray(json);
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject commentJson = jsonArray.getJSONObject(i);
                String username = commentJson.isNull("username") ? "" : commentJson.getString("username");
                String content = commentJson.isNull("content") ? "" : commentJson.getString("content");
                String timeStamp = commentJson.isNull("timeStamp") ? "" : commentJson.getString("timeStamp");
                comments.add(new Comment(username, content, timeStamp));
            }
            return comments;
        } catch (Exception e) {
            Logger.logError(e.toString());
        }
        return null;
    }

    /**
     * Builds one CategoryItem per serial object, with an optional banner key, sub_cover entries as
     * ArticleItem sub-items, and sub_ad entries as ImageItem3 children. Any exception, such as a
     * non-number unit_width, returns null for the whole list.
     */
    public static List parseSerials(String json) {
        try {
            List<CategoryItem> items = new ArrayList<>();
            JSONArray jsonArray = new JSONArray(json);
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject object = jsonArray.getJSONObject(i);
                if (object != null) {
                    String title = object.isNull("title") ? "" : object.getString("title");
                    String serial = object.isNull("serial") ? "" : object.getString("serial");
                    String dateSerial =
                            object.isNull("date_serial") ? "" : object.getString("date_serial");
                    String cover = object.isNull("cover") ? "" : object.getString("cover");
                    String coverTitle =
                            object.isNull("cover_title") ? "" : object.getString("cover_title");
                    CategoryItem categoryItem =
                            new CategoryItem(title, serial, dateSerial, cover, coverTitle);
                    // setKey is called only when banner_ad_url is present and not null. Otherwise
                    // the item keeps whatever key CategoryItem starts with.
                    if (!object.isNull("banner_ad_url")) {
                        categoryItem.setKey(object.getString("banner_ad_url"));
                    }
                    if (!object.isNull("sub_cover")) {
                        JSONArray subCoverArray = object.getJSONArray("sub_cover");
                        if (subCoverArray != null) {
                            List<ArticleItem> subItems = new ArrayList<ArticleItem>();
                            for (int j = 0; j < subCoverArray.length(); j++) {
                                JSONObject subObject = subCoverArray.getJSONObject(j);
                                if (subObject != null) {
                                    String subtitle =
                                            subObject.isNull("title") ? "" : subObject.getString("title");
                                    String image =
                                            subObject.isNull("image") ? "" : subObject.getString("image");
                                    String catId =
                                            subObject.isNull("category_id") ? "" : subObject
                                                    .getString("category_id");
                                    String articleList =
                                            subObject.isNull("article_list") ? "" : subObject
                                                    .getString("article_list");
                                    // Each sub-item gets the parent's serial as its first
                                    // argument, which ties it back to the serial it was listed
                                    // under.
                                    subItems.add(new ArticleItem(serial, subtitle, image, catId,
                                            articleList));
                                }
                            }
                            // An empty sub_cover array, or one with no object entries, leaves
                            // setSubItems uncalled, so the item looks the same as one with no
                            // sub_cover key.
                            if (!subItems.isEmpty()) {
                                categoryItem.setSubItems(subItems);
                            }
                        }
                    }

                    if (!object.isNull("sub_ad")) {
                        JSONArray childrenArray = object.getJSONArray("sub_ad");
                        if (childrenArray != null) {
                            List<ImageItem3> children = new ArrayList<ImageItem3>();
                            for (int x = 0; x < childrenArray.length(); x++) {
                                JSONObject childObject = childrenArray.getJSONObject(x);
                                if (childObject != null) {
                                    String childTitle =
                                            childObject.isNull("title") ? "" : childObject
                                                    .getString("title");
                                    String childImage =
                                            childObject.isNull("image") ? "" : childObject
                                                    .getString("image");
                                    String actionType =
                                            childObject.isNull("action_type") ? "" : childObject
                                                    .getString("action_type");
                                    String ciTimeStamp =
                                            childObject.isNull("timeStamp") ? "" : childObject
                                                    .getString("timeStamp");
                                    String catId =
                                            childObject.isNull("category_id") ? "" : childObject
                                                    .getString("category_id");
                                    String articleId =
                                            childObject.isNull("article_id") ? "" : childObject
                                                    .getString("article_id");
                                    String articleList =
                                            childObject.isNull("article_list") ? "" : childObject
                                                    .getString("article_list");
                                    String imageHeight =
                                            childObject.isNull("image_h") ? "" : childObject
                                                    .getString("image_h");
                                    String adId =
                                            childObject.isNull("ad_id") ? "" : childObject
                                                    .getString("ad_id");
                                    // unit_width defaults to 1, not 0, when absent or null: a
                                    // missing value gives 1 and 2 gives 2. A value that is present
                                    // but not a number makes getInt throw, and the whole call
                                    // returns null.
                                    int unitWidth =
                                            childObject.isNull("unit_width") ? 1 : childObject
                                                    .getInt("unit_width");
                                    String adUrl =
                                            childObject.isNull("url") ? "" : childObject
                                                    .getString("url");
                                    // ImageItem3 takes twelve positional values, starting with the
                                    // parent serial. The image_h value is passed as imageHeight
                                    // text, and the url becomes adUrl last.
                                    children.add(new ImageItem3(serial, childTitle, childImage, actionType,
                                            ciTimeStamp, catId, articleId, articleList, imageHeight,
                                            adId, unitWidth, adUrl));
                                }
                            }
                            // Children are set only when at least one was built, the same rule as
                            // the sub-items above.
                            if (!children.isEmpty()) {
                                categoryItem.setChildren(children);
                            }
                        }
                    }

                    items.add(categoryItem);
                }
            }
            return items;
        } catch (Exception e) {
            Logger.logError(e.toString());
        }
        return null;
    }

    /**
     * Parses covers with only a cover image and a category_id each. A null json returns an empty
     * list without parsing. Any other failure returns null.
     */
    public static List parseSerialCovers(String json) {
        try {
            List<CategoryItem> items = new ArrayList<CategoryItem>();
            if (json != null) {
                JSONArray jsonArray = new JSONArray(json);
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject object = jsonArray.getJSONObject(i);
                    String cover = object.isNull("cover") ? "" : object.getString("cover");
                    String catid = object.isNull("category_id") ? "" : object.getString("category_id");
                    // The two-argument CategoryItem is used here, so title, serial and the other
                    // fields from parseSerials are not set.
                    items.add(new CategoryItem(cover, catid));
                }
            }
            return items;
        } catch (Exception e) {
            Logger.logError(e.toString());
        }
        return null;
    }

    /**
     * Files articles from a flat array into four fixed channels keyed "1", "6", "7" and "9" by
     * their sortid text. TreeMap orders these keys as strings, so iteration runs 1, 6, 7, 9. A key
     * "10" would sort between "1" and "6". Returns null only on an exception.
     */
    public static Map parseColumnMap(String json) {
        try {
            // fixed channels keyed by sort id; articles with other sort ids are skipped
            Map<String, Channel> channelMap = new TreeMap<String, Channel>();

            // The channels are made before any parsing, so each one exists in the result even when
            // no article belongs to it.
            Channel newsChannel = new Channel();
            newsChannel.setName("\u65B0\u95FB");
            newsChannel.setCode("News");
            channelMap.put("1", newsChannel);

            Channel styleChannel = new Channel();
            styleChannel.setName("\u65F6\u5C1A");
            styleChannel.setCode("Style");
            channelMap.put("6", styleChannel);

            Channel cultureChannel = new Channel();
            cultureChannel.setName("\u6587\u5316");
            cultureChannel.setCode("Culture");
            channelMap.put("7", cultureChannel);

            Channel lifestyleChannel = new Channel();
            lifestyleChannel.setName("\u751F\u6D3B");
            lifestyleChannel.setCode("Lifestyle");
            channelMap.put("9", lifestyleChannel);


            // A null json skips parsing, and the caller gets the four channels with no articles.
            if (json != null) {
                JSONArray jsonArray = new JSONArray(json);
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject articleJson = jsonArray.getJSONObject(i);
                    // sortid is matched as exact text. "01" does not match "1", and a missing
                    // sortid becomes "", which is not a key, so that article is skipped.
                    String sortId = articleJson.isNull("sortid") ? "" : articleJson.getString("sortid");

                    if (channelMap.containsKey(sortId)) {
                        String title = articleJson.isNull("title") ? "" : articleJson.getString("title");
                        String subtitle = articleJson.isNull("subtitle") ? "" : articleJson.getString("subtitle");
                        String url = articleJson.isNull("url") ? "" : articleJson.getString("url");
                        String image = articleJson.isNull("image") ? "" : articleJson.getString("image");
                        String tags = articleJson.isNull("tags") ? "" : articleJson.getString("tags");
                        String dateInfo =
                                articleJson.isNull("dateinfo") ? "" : articleJson.getString("dateinfo");
                        String firstImage =
                                articleJson.isNull("first_image") ? "" : articleJson.getString("first_image");
                        String shareUrl =
                                articleJson.isNull("share_url") ? "" : articleJson.getString("share_url");
                        String type = articleJson.isNull("type") ? "" : articleJson.getString("type");
                        String info = articleJson.isNull("info") ? "" : articleJson.getString("info");
                        String imageHeight =
                                articleJson.isNull("image_height") ? "" : articleJson.getString("image_height");
                        String author = articleJson.isNull("author") ? "" : articleJson.getString("author");
                        String hasSmallImage =
                                articleJson.isNull("has_small_image") ? "" : articleJson.getString("has_small_image");
                        String total = articleJson.isNull("total") ? "" : articleJson.getString("total");
                        String timeStamp =
                                articleJson.isNull("timeStamp") ? "" : articleJson.getString("timeStamp");
                        String standImageList =
                                articleJson.isNull("stand_image_list") ? "" : articleJson
                                        .getString("stand_image_list");
                        String imageList =
                                articleJson.isNull("image_list") ? "" : articleJson.getString("image_list");
                        String tag = articleJson.isNull("tag") ? "" : articleJson.getString("tag");
                        String tagArticleList =
                                articleJson.isNull("tag_article_list") ? "" : articleJson
                                        .getString("tag_article_list");
                        String linkid = articleJson.isNull("linkid") ? "" : articleJson.getString("linkid");
                        String commentCount =
                                articleJson.isNull("comment_count") ? "" : articleJson.getString("comment_count");
                        String shareCount =
                                articleJson.isNull("share_count") ? "" : articleJson.getString("share_count");
                        String pdfUrl = articleJson.isNull("pdf_url") ? "" : articleJson.getString("pdf_url");
                        String udid = articleJson.isNull("udid") ? "" : articleJson.getString("udid");
                        String thumbImage =
                                articleJson.isNull("thumb_image") ? "" : articleJson.getString("thumb_image");
                        // Sizes default to 0. The width read comes first, so if it fails the
                        // height is not read either.
                        int imageRealWidth = 0;
                        int imageRealHeight = 0;
                        try {
                            imageRealWidth = articleJson.getInt("image_real_width");
                            imageRealHeight = articleJson.getInt("image_real_height");
                        } catch (Exception e) {
                        }

                        String classify =
                                articleJson.isNull("classify") ? "" : articleJson.getString("classify");

                        // null for an absent image_list, an empty list for "[]". A non-array value
                        // throws, and the whole map is lost.
                        List<ImageInfo> imageInfos =
                                articleJson.isNull("image_list") ? null : new ArrayList<ImageInfo>();
                        if (imageInfos != null) {
                            JSONArray imageArray = articleJson.getJSONArray("image_list");
                            if (imageArray != null) {
                                if (imageArray.length() > 0) {
                                    for (int x = 0; x < imageArray.length(); x++) {
                                        JSONObject imageObj = imageArray.getJSONObject(x);
                                        if (imageObj != null) {
                                            String imageUrl =
                                                    imageObj.isNull("url") ? "" : imageObj
                                                            .getString("url");
                                            String frame =
                                                    imageObj.isNull("frame") ? "" : imageObj
                                                            .getString("frame");
                                            // "{12, 0, 750, 400}" is stripped and split into 12,
                                            // 0, 750 and 400. If parsing stops partway, the rest
                                            // of the values stay 0 and the image is still added.
                                            frame = frame.replaceAll("\\{", "").replaceAll("\\}", "");
                                            int fx = 0;
                                            int fy = 0;
                                            int fw = 0;
                                            int fh = 0;
                                            try {
                                                String frames[] = frame.split(",");
                                                if (frames != null) {
                                                    fx = Integer.valueOf(frames[0].trim());
                                                    fy = Integer.valueOf(frames[1].trim());
                                                    fw = Integer.valueOf(frames[2].trim());
                                                    fh = Integer.valueOf(frames[3].trim());
                                                }
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }
                                            String index =
                                                    imageObj.isNull("index") ? "" : imageObj
                                                            .getString("index");
                                            imageInfos.add(new ImageInfo(imageUrl, fx, fy, fw, fh,
                                                    index));
                                        }

                                    }
                                }
                            }
                        }

                        // sortId is passed through, so each Article records the channel key it was
                        // filed under.
                        Article article = new Article(title, subtitle, url, image, dateInfo, tags,
                                sortId, firstImage, shareUrl, type, info, imageHeight, hasSmallImage,
                                author, total, standImageList, imageInfos, timeStamp, imageList, tag,
                                tagArticleList, linkid, commentCount, shareCount, pdfUrl, udid,
                                imageRealWidth, imageRealHeight, thumbImage, classify);
                        // get cannot return null here because the containsKey check above ran on
                        // the same key. Within a channel, articles keep their input order.
                        channelMap.get(sortId).addArticle(article);
                    }
                }
            }
            return channelMap;
        } catch (Exception e) {
            // An exception partway discards the map, including articles already filed, and the
            // caller gets null.
            Logger.logError(e.toString());
        }
        return null;
    }

    /**
     * Returns a map that always holds these five keys on success, each "" when absent or null. For
     * {"version":"2"}, version is "2" and the other four are "". Text that does not parse as an
     * object returns null.
     */
    public static Map parseUpdateInfo(String json) {
        Map<String, String> params = new HashMap<String, String>();
        try {
            JSONObject jsonObject = new JSONObject(json);
            params.put("important", jsonObject.isNull("important") ? "" : jsonObject
                    .getString("important"));
            params.put("version", jsonObject.isNull("version") ? "" : jsonObject
                    .getString("version"));
            params.put("memo", jsonObject.isNull("memo") ? "" : jsonObject
                    .getString("memo"));
            params.put("released", jsonObject.isNull("released") ? "" : jsonObject
                    .getString("released"));
            params.put("update_url", jsonObject.isNull("update_url") ? "" : jsonObject
                    .getString("update_url"));
        } catch (Exception e) {
            Logger.logError(e.toString());
            return null;
        }
        return params;
    }

    /**
     * Reads the "error" text of the first element of a top-level array. It gives "" when that key
     * is absent or null, and null when the text is not an array or the first element is not an
     * object.
     */
    public static String parseError(String json) {
        String error = null;
        try {
            JSONArray jsonArray = new JSONArray(json);
            JSONObject obj = jsonArray.getJSONObject(0);
            error = obj.isNull("error") ? "" : obj.getString("error");
        } catch (Exception e) {
            // The failure is logged with a null message, so the log line does not say why parsing
            // failed.
            Logger.logError(null);
        }
        return error;
    }

    /**
     * Collects three sections, "headline", "topnews" and "secondnews", each a list of Article
     * built by parseArticle. Parsing is all or nothing: either all three lists come back in one
     * map, or null.
     */
    public static HashMap parseHomeNews(String json) {
        HashMap newsMap = null;
        try {
            JSONObject jsonObject = new JSONObject(json);
            // only handed out once every section parsed cleanly
            HashMap parsedMap = new HashMap();

            // The lists are put into the map before they are filled. Each one is reached through
            // its local variable, and the map only leaves the method through newsMap after every
            // section has parsed.
            ArrayList headlines = new ArrayList();
            parsedMap.put("headline", headlines);
            ArrayList topnews = new ArrayList();
            parsedMap.put("topnews", topnews);
            ArrayList secondnews = new ArrayList();
            parsedMap.put("secondnews", secondnews);

            if (!jsonObject.isNull("headline")) {
                JSONArray headlineArray = jsonObject.getJSONArray("headline");
                int length = headlineArray.length();
                for (int i = 0; i < length; i++) {
                    Article article = parseArticle(headlineArray.getJSONObject(i));
                    if (article != null) {
                        headlines.add(article);
                    } else {
                        // A single entry without a title makes parseArticle return null, and the
                        // whole result is dropped. If headline parses but the second topnews entry
                        // has no title, the caller gets null.
                        return null;
                    }
                }
            }
            if (!jsonObject.isNull("topnews")) {
                JSONArray topnewsArray = jsonObject.getJSONArray("topnews");
                int length = topnewsArray.length();
                for (int i = 0; i < length; i++) {
                    Article article = parseArticle(topnewsArray.getJSONObject(i));
                    if (article != null) {
                        topnews.add(article);
                    } else {
                        return null;
                    }
                }
            }
            if (!jsonObject.isNull("secondnews")) {
                JSONArray secondnewsArray = jsonObject.getJSONArray("secondnews");
                int length = secondnewsArray.length();
                for (int i = 0; i < length; i++) {
                    Article article = parseArticle(secondnewsArray.getJSONObject(i));
                    if (article != null) {
                        secondnews.add(article);
                    } else {
                        return null;
                    }
                }
            }
            // A section key that is absent or null leaves its list empty, not missing, so a
            // non-null result holds a list under all three keys.
            newsMap = parsedMap;
        } catch (Exception e) {
            Logger.logError(e.toString());
        }
        return newsMap;
    }

    /**
     * Parses serial chapters into PriorItem objects, each with a list of CoverLink entries from
     * sub_cover. The list is empty when sub_cover is absent or null. Any exception returns null
     * for the whole list.
     */
    public static ArrayList parseSerialChapters(String json) {
        try {
            ArrayList<PriorItem> serialChapters = new ArrayList<PriorItem>();
            JSONArray jsonArray = new JSONArray(json);
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject obj = jsonArray.getJSONObject(i);
                String title = obj.isNull("title") ? "" : obj.getString("title");
                String serialDate = obj.isNull("serial_date") ? "" : obj.getString("serial_date");
                String articleList = obj.isNull("article_list") ? "" : obj.getString("article_list");
                ArrayList headlineArrayList = new ArrayList();
                if (!obj.isNull("sub_cover")) {
                    JSONArray subArray = obj.getJSONArray("sub_cover");
                    for (int j = 0; j < subArray.length(); j++) {
                        JSONObject headlineObj = subArray.getJSONObject(j);
                        String headlineTitle =
                                headlineObj.isNull("title") ? "" : headlineObj.getString("title");
                        String headlineImage =
                                headlineObj.isNull("image") ? "" : headlineObj.getString("image");
                        String categoryId =
                                headlineObj.isNull("category_id") ? "" : headlineObj
                                        .getString("category_id");
                        // CoverLink takes the title, image and category_id of each cover entry,
                        // with "" for any absent field.
                        headlineArrayList.add(new CoverLink(headlineTitle, headlineImage, categoryId));
                    }
                }

                // PriorItem takes title, serial_date, the cover list and the article_list text in
                // this order.
                serialChapters.add(new PriorItem(title, serialDate, headlineArrayList, articleList));
            }
            return serialChapters;
        } catch (Exception e) {
            Logger.logError(e.toString());
        }
        return null;
    }

    /**
     * Reads a catalogue object with a "catalogs" list and an "articles" array grouped by section
     * title. catalogue is built only at the end, so any exception leaves it null.
     */
    public static Catalogue parseCatalogue(String json) {
        Catalogue catalogue = null;
        try {
            JSONObject jsonObject = new JSONObject(json);
            // The local serialDate holds the "title" value and serialName holds "serial_date".
            // They reach Catalogue in that order, so when changing this, go by the keys, not the
            // variable names.
            String serialDate =
                    jsonObject.isNull("title") ? "" : jsonObject.getString("title");
            String serialName =
                    jsonObject.isNull("serial_date") ? "" : jsonObject.getString("serial_date");
            List catalogList = new ArrayList();
            if (!jsonObject.isNull("catalogs")) {
                JSONArray catalogArray = jsonObject.getJSONArray("catalogs");
                for (int i = 0; i < catalogArray.length(); i++) {
                    JSONObject catalogObj = catalogArray.getJSONObject(i);
                    String cTitle = catalogObj.isNull("title") ? "" : catalogObj.getString("title");
                    String cImage = catalogObj.isNull("image") ? "" : catalogObj.getString("image");
                    String categoryId =
                            catalogObj.isNull("category_id") ? "" : catalogObj
                                    .getString("category_id");
                    // Catalog takes title, image and category_id in that order, each "" when
                    // absent.
                    catalogList.add(new Catalog(cTitle, cImage, categoryId));
                }
            }
            Map articleMap = new HashMap();
            if (!jsonObject.isNull("articles")) {
                JSONArray articlesArray = jsonObject.getJSONArray("articles");
                for (int i = 0; i < articlesArray.length(); i++) {
                    JSONObject articlesObj = articlesArray.getJSONObject(i);
                    String catalogTitle =
                            articlesObj.isNull("title") ? "" : articlesObj.getString("title");
                    List articleList = new ArrayList();
                    if (!articlesObj.isNull("article_list")) {
                        JSONArray contentArray = articlesObj.getJSONArray("article_list");
                        for (int j = 0; j < contentArray.length(); j++) {
                            // parseArticle returns null for an entry without a title or with an
                            // unreadable field, and that null is added to the list as it is.
                            // Unlike parseHomeNews, the response is not rejected.
                            Article article = parseArticle(contentArray.getJSONObject(j));
                            articleList.add(article);
                        }
                    }
                    // In this HashMap keyed by section title, two sections with the same title
                    // keep only the later list, and sections without a title share the key "".
                    articleMap.put(catalogTitle, articleList);
                }
            }
            catalogue = new Catalogue(serialDate, serialName, catalogList, articleMap);
        } catch (Exception e) {
            Logger.logError(e.toString());
        }
        return catalogue;
    }

}
