// A stand-in for the Zendesk chat/support SDK, not the SDK: it is not served by any registry.
package zendesk.chat;

public class ChatProvidersConfiguration {
    public final VisitorInfo visitorInfo;

    private ChatProvidersConfiguration(VisitorInfo visitorInfo) {
        this.visitorInfo = visitorInfo;
    }

    public static Builder builder() {
        return new Builder();
    }

    public static class Builder {
        private VisitorInfo visitorInfo;

        public Builder withVisitorInfo(VisitorInfo v) { visitorInfo = v; return this; }
        public ChatProvidersConfiguration build() { return new ChatProvidersConfiguration(visitorInfo); }
    }
}
