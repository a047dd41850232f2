/*
 * Holds a single custom permission name as a string constant.
 */
package com.brabevio.pro;

public final class Manifest {
  public static final class permission {
    public static final String volunteer = "getui.permission.GetuiService.com.myeyes.volunteer";
  }
}
