/*
 * Holds one news item as fields set once in the constructor and then only read. Serializable lets
 * the adapter put it in a Bundle under "data" for the detail screen.
 */
package com.talrofen.cricketnews.models;

import java.io.Serializable;

public class NewsModel implements Serializable {
    private int newsId;
    private String paperName;
    private String title;
    private String content;
    private String time;
    private String img_url;
    private String news_url;

    public NewsModel(int newsId, String paperName, String title, String content, String time, String img_url, String news_url) {
        this.newsId = newsId;
        this.paperName = paperName;
        this.title = title;
        this.content = content;
        this.time = time;
        this.img_url = img_url;
        this.news_url = news_url;
    }

    public int getNewsId() {
        return newsId;
    }

    public String getPaperName() {
        return paperName;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getTime() {
        return time;
    }

    /**
     * The adapter loads this as an image only when it is non-null and contains "http".
     */
    public String getImg_url() {
        return img_url;
    }
    public String getNews_url() {
        return news_url;
    }
}
