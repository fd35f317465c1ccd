// A stand-in for the Zendesk chat/support SDK, not the SDK: it is not served by any registry.
package zendesk.support;

import zendesk.classic.messaging.Engine;

public class SupportEngine {
    public static Engine engine() {
        return () -> "support";
    }
}
