/*
 * Exposes one bridge method that opens the in-app chat screen from JS. It picks an identity from
 * the given token or from the name and email, then checks the current hour in GMT+8 against a
 * permitted window. Inside the window the live chat engine is shown with visitor details filled
 * in; outside it the support engine is shown instead. The pre-chat name, email and phone fields
 * are all optional. Nothing happens when there is no current Activity or it is finishing.
 */
package com.ixvario.react;

import static java.util.Arrays.asList;

import android.app.Activity;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;

import java.util.Calendar;
import java.util.TimeZone;

import zendesk.chat.Chat;
import zendesk.chat.ChatConfiguration;
import zendesk.chat.ChatEngine;
import zendesk.chat.ChatProvidersConfiguration;
import zendesk.chat.PreChatFormFieldStatus;
import zendesk.chat.VisitorInfo;
import zendesk.classic.messaging.MessagingActivity;
import zendesk.core.AnonymousIdentity;
import zendesk.core.Zendesk;
import zendesk.support.SupportEngine;

public class RNZendeskModule extends ReactContextBaseJavaModule {

    public RNZendeskModule(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    /**
     * Integer.parseInt throws NumberFormatException for null as well as for text like "abc", so
     * both fall back to the default: ("9", 0) gives 9 and (null, 24) gives 24.
     */
    public static int parseIntOrDefault(String value, int defaultValue) {
        try {
            return Integer.parseInt(value);
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    @Override
    public String getName() {
        return "RNZendeskModule";
    }

    @ReactMethod
    public void startChating(String username, String email, String token, String permitSSTime, String permitEETime) {
        Activity reactApplicationContext = getCurrentActivity();
        // The chat screen is started from this Activity, so a missing or closing one ends the call
        // silently.
        if (reactApplicationContext == null || reactApplicationContext.isFinishing()) {
            return;
        }

        ChatConfiguration chatConfiguration = ChatConfiguration.builder()
                .withNameFieldStatus(PreChatFormFieldStatus.OPTIONAL)
                .withEmailFieldStatus(PreChatFormFieldStatus.OPTIONAL)
                .withPhoneFieldStatus(PreChatFormFieldStatus.OPTIONAL)
                .build();

        // email may be null. A value without "@" is treated as a phone number below.
        boolean isEmail = email != null && email.contains("@");
        // With no token, and without both a name and an email, no identity or visitor info is set
        // and the chat engine opens at once, skipping the hour check.
        if ((username == null || username.isEmpty() || email == null || email.isEmpty()) && (token == null || token.isEmpty())) {
            MessagingActivity.builder()
                    .withEngines(asList(ChatEngine.engine()))
                    .show(reactApplicationContext, chatConfiguration);
            return;
        }

        if (token != null && !token.isEmpty()) {
            // A token takes precedence: the chat identity is built from it, and the name and email
            // identity below is not used.
            Chat.INSTANCE.setIdentity(new JwtTokenAuthenticator(token));
        } else {
            AnonymousIdentity identity = new AnonymousIdentity.Builder()
                    .withNameIdentifier(username)
                    .withEmailIdentifier(isEmail ? email : "")
                    .build();
            Zendesk.INSTANCE.setIdentity(identity);
        }

        // The hour window is half-open. With permitSSTime "9" and permitEETime "18", hour 17 opens
        // chat and hour 18 opens support; the defaults 0 and 24 cover the whole day.
        int currentHour = Calendar.getInstance(TimeZone.getTimeZone("GMT+8:00")).get(Calendar.HOUR_OF_DAY);
        int hourSST = parseIntOrDefault(permitSSTime, 0);
        int hourEET = parseIntOrDefault(permitEETime, 24);
        if (hourSST <= currentHour && currentHour < hourEET) {
            VisitorInfo visitorInfo = VisitorInfo.builder()
                    .withName(username)
                    .withEmail(isEmail ? email : "")
                    .withPhoneNumber(isEmail ? "" : email)
                    .build();

            ChatProvidersConfiguration providersConfiguration = ChatProvidersConfiguration.builder()
                    .withVisitorInfo(visitorInfo)
                    .build();
            Chat.INSTANCE.setChatProvidersConfiguration(providersConfiguration);
            MessagingActivity.builder()
                    .withEngines(asList(ChatEngine.engine()))
                    .show(reactApplicationContext, chatConfiguration);
        } else {
            MessagingActivity.builder()
                    .withEngines(asList(SupportEngine.engine()))
                    .show(reactApplicationContext, chatConfiguration);
        }
    }

}
