/*
 * Server reply that carries the registered UserInfo, beside the shared code and message.
 */
package com.brabevio.result;

import com.brabevio.model.UserInfo;

public class RegResult extends BaseResult {

    public UserInfo data;
}
