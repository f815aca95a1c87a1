/*
 * Shared constants: the server endpoint for registering users, a Google project id and a message
 * key.
 */
package com.dalmemex;

/**
 * App specific settings.
 */

public interface ApplicationConstants {
   public static final String APP_SERVER_URL = "http://www.shop-server.example/GCMServerApp/gcmwebapp/insertuser.php";

    public static final String GOOGLE_PROJ_ID = "YOUR_GOOGLE_PROJECT_ID";
    public static final String MSG_KEY = "m";
}
