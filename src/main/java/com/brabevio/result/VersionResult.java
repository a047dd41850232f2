/*
 * Server reply that carries a Version object in data, beside the shared code and message.
 */
package com.brabevio.result;

import com.brabevio.model.Version;

public class VersionResult extends BaseResult {

    public Version data;
}
