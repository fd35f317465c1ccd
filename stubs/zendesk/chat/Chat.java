// A stand-in for the Zendesk chat/support SDK, not the SDK: it is not served by any registry.
// Holds the JWT identity (fetched from the app's authenticator) and the visitor info.
package zendesk.chat;

public enum Chat {
    INSTANCE;

    private String jwt;
    private ChatProvidersConfiguration providersConfiguration;

    public void setIdentity(JwtAuthenticator authenticator) {
        authenticator.getToken(new JwtAuthenticator.JwtCompletion() {
            @Override
            public void onTokenLoaded(String token) {
                jwt = token;
            }

            @Override
            public void onError() {
                jwt = null;
            }
        });
    }

    public void setChatProvidersConfiguration(ChatProvidersConfiguration configuration) {
        providersConfiguration = configuration;
    }

    public String getJwt() {
        return jwt;
    }

    public ChatProvidersConfiguration getChatProvidersConfiguration() {
        return providersConfiguration;
    }
}
