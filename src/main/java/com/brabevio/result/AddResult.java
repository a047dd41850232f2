/*
 * Server reply for an add request that carries only the shared code and message.
 */
package com.brabevio.result;

public class AddResult extends BaseResult {

}
