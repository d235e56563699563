/*
 * Holds one record of five values with plain getters and setters that return the same instance, so
 * calls can be chained.
 */
package com.welvavex.yousws.entity;

public class DataModel {
    private String content;
    /**
     * A boxed Long, so it stays null until setId is called.
     */
    private Long id;
    private String img;
    private String miaoshu;
    private String title;

    public String getContent() {
        return this.content;
    }

    public Long getId() {
        return this.id;
    }

    public String getImg() {
        return this.img;
    }

    public String getMiaoshu() {
        return this.miaoshu;
    }

    public String getTitle() {
        return this.title;
    }

    /**
     * Returns this, so new DataModel().setId(1L).setTitle(t) builds a record in one expression;
     * the value is stored as given, null included.
     */
    public DataModel setContent(String content) {
        this.content = content;
        return this;
    }

    public DataModel setId(Long id) {
        this.id = id;
        return this;
    }

    public DataModel setImg(String img) {
        this.img = img;
        return this;
    }

    public DataModel setMiaoshu(String miaoshu) {
        this.miaoshu = miaoshu;
        return this;
    }

    public DataModel setTitle(String title) {
        this.title = title;
        return this;
    }
}
