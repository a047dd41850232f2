/*
 * Server reply that carries a UserInfo in data, beside the shared code and message.
 */
package com.brabevio.result;

import com.brabevio.model.UserInfo;

public class UserInfoResult extends BaseResult {

    public UserInfo data;
}
