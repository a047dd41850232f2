/*
 * Server reply for posting a contact that carries only the shared code and message.
 */
package com.brabevio.result;

public class PostEscortContactResult extends BaseResult {
}
