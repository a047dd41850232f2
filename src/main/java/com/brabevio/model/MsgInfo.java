/*
 * A message record about an assistance request, holding the sender, note, requester name, record
 * id, assistance type and portrait URI.
 */
package com.brabevio.model;

import java.io.Serializable;

/**
 * 消息信息实体
 */
public class MsgInfo implements Serializable {

    private static final long serialVersionUID = 3486912270826794946L;
    public String from;
    public String note;
    public String apply_user_username;
    public int record_id;
    public int assistance_type;
    public String portraitUri;

    /**
     * Maps assistance_type to a bracketed label, so 2 gives [视频协助]; any value other than 1, 2 or 3
     * returns an empty string.
     */
    public String gettype() {
        String xz = "";
        switch (assistance_type) {
            case 1:
                xz = "[出行协助]";
                break;
            case 2:
                xz = "[视频协助]";
                break;
            case 3:
                xz = "[拍照协助]";
                break;


        }

        return xz;


    }
}
