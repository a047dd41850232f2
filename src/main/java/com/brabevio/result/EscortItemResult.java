/*
 * Server reply that carries one RecordInfo in data, beside the shared code and message.
 */
package com.brabevio.result;

import com.brabevio.model.RecordInfo;

public class EscortItemResult extends BaseResult {

    public RecordInfo data;
}
