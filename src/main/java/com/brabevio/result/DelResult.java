/*
 * Server reply for a delete request that carries only the shared code and message.
 */
package com.brabevio.result;

public class DelResult extends BaseResult {

}
