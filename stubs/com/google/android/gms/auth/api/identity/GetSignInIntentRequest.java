// Stand-in for Google Identity sign-in (play-services-auth; Google's sign-in service is not reachable here): the sign-in request.
package com.google.android.gms.auth.api.identity;

/**
 * Only the server client id is kept, while the library's request also takes a nonce.
 */
public final class GetSignInIntentRequest {
    private final String serverClientId;

    private GetSignInIntentRequest(String serverClientId) {
        this.serverClientId = serverClientId;
    }

    public static Builder builder() {
        return new Builder();
    }

    public String getServerClientId() {
        return serverClientId;
    }

    public static final class Builder {
        private String serverClientId;

        public Builder setServerClientId(String serverClientId) {
            this.serverClientId = serverClientId;
            return this;
        }

        public GetSignInIntentRequest build() {
            return new GetSignInIntentRequest(serverClientId);
        }
    }
}
