/*
 * Server reply that carries one PhotoInfo in data, beside the shared code and message.
 */
package com.brabevio.result;

import com.brabevio.model.PhotoInfo;

public class PhotoResult extends BaseResult {

    public PhotoInfo data;
}
