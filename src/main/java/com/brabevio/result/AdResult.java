/*
 * Server reply that carries a list of AdInfo alongside the shared code and message.
 */
package com.brabevio.result;

import com.brabevio.model.AdInfo;

import java.util.List;

public class AdResult extends BaseResult {

    /**
     * Holds the ad entries from the reply.
     */
    public List<AdInfo> data;
}
