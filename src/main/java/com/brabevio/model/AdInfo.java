/*
 * Holds one advertisement entry from the server: id, title, image, sort key and link, all kept as
 * strings.
 */
package com.brabevio.model;

import java.io.Serializable;

/**
 * 广告实体
 */
public class AdInfo implements Serializable {

    private static final long serialVersionUID = 5025675698516308177L;

    public String ad_id;
    public String title;
    public String image;
    public String sort;
    public String link;//广告链接

}
