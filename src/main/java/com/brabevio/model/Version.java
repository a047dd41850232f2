/*
 * Describes an app release returned by the version check: platform type, integer version number,
 * creation time, download path and id.
 */
package com.brabevio.model;

import java.io.Serializable;

/**
 * 应用版本实体类
 */
public class Version implements Serializable {

    private static final long serialVersionUID = -4571082500914112938L;
    public String app_type;
    public int app_version;
    public String created_at;
    public String app_path;
    public String id;
}
