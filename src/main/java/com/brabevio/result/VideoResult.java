/*
 * Server reply that carries one VideoInfo in data, beside the shared code and message.
 */
package com.brabevio.result;

import com.brabevio.model.VideoInfo;

public class VideoResult extends BaseResult {

    public VideoInfo data;
}
