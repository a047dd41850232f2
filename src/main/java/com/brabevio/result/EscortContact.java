/*
 * Plain data holder for a contact's name, user id, mobile number, id card, and area fields.
 */
package com.brabevio.result;

public class EscortContact {
    public String realname;
    public String user_id;
    public String mobile;
    public String id_card;
    public String area_id;
    public String area_name;
}
