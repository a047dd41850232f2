/*
 * Server reply that carries the logged-in UserInfo, together with an int type that defaults to 0.
 */
package com.brabevio.result;

import com.brabevio.model.UserInfo;

public class LoginResult extends BaseResult {

    public UserInfo data;
    public int type = 0;
}
