/*
 * Server reply that carries a list of RecordInfo records, together with an int type and an isclear
 * flag.
 */
package com.brabevio.result;

import com.brabevio.model.RecordInfo;

import java.util.List;

public class EscortResult extends BaseResult {

    private static final long serialVersionUID = 6321364940674705054L;
    public List<RecordInfo> data;
    public int type;

    public boolean isclear;
}
