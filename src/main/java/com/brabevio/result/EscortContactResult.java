/*
 * Server reply that wraps a single EscortContact in data, beside the shared code and message.
 */
package com.brabevio.result;

public class EscortContactResult extends BaseResult {

    public EscortContact data;
}
