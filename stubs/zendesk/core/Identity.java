// A stand-in for the Zendesk chat/support SDK, not the SDK: it is not served by any registry.
package zendesk.core;

public interface Identity {
}
