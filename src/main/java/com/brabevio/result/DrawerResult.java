/*
 * Plain holder for an action string, set once in the constructor. It does not extend BaseResult.
 */
package com.brabevio.result;

public class DrawerResult {

    public String action;

    public DrawerResult(String action) {
        this.action = action;
    }
}
