// Stand-in for the Facebook SDK (Facebook's services are not reachable here): an SDK error.
package com.facebook;

public class FacebookException extends RuntimeException {
    public FacebookException(String message) {
        super(message);
    }
}
