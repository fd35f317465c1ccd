/*
 * Supplies a fixed JWT to Zendesk Chat: the token given at construction is returned unchanged on
 * every request.
 */
package com.ixvario.react;

import zendesk.chat.JwtAuthenticator;

class JwtTokenAuthenticator implements JwtAuthenticator {

    String token;

    public JwtTokenAuthenticator(String token) {
        this.token = token;
    }

    @Override
    public void getToken(JwtCompletion jwtCompletion) {
        jwtCompletion.onTokenLoaded(token);
    }
}
