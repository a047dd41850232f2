/*
 * Server reply that adds a boolean isConfirm flag and an update_status string to the shared code
 * and message.
 */
package com.brabevio.result;

public class UpdateResult extends BaseResult {

    public boolean isConfirm;

    public String update_status;
}
