// A stand-in for the Zendesk chat/support SDK, not the SDK: it is not served by any registry.
package zendesk.chat;

import zendesk.classic.messaging.Engine;

public class ChatEngine {
    public static Engine engine() {
        return () -> "chat";
    }
}
