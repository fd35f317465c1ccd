// A stand-in for the Zendesk chat/support SDK, not the SDK: it is not served by any registry.
package zendesk.chat;

public interface JwtAuthenticator {
    void getToken(JwtCompletion jwtCompletion);

    interface JwtCompletion {
        void onTokenLoaded(String jwt);

        void onError();
    }
}
