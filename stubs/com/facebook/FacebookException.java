// Stand-in for the Facebook SDK 3 (a sign-in service, not rebuilt here): the error it reports.
package com.facebook;

public class FacebookException extends RuntimeException {
    public FacebookException(String message) {
        super(message);
    }
}
