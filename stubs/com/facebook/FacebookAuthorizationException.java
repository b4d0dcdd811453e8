// Stand-in for the Facebook SDK (Facebook's services are not reachable here): a login that was refused.
package com.facebook;

public class FacebookAuthorizationException extends FacebookException {
    public FacebookAuthorizationException(String message) {
        super(message);
    }
}
