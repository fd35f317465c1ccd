// A stand-in for the Zendesk chat/support SDK, not the SDK: it is not served by any registry.
package zendesk.chat;

public class VisitorInfo {
    public final String name;
    public final String email;
    public final String phoneNumber;

    private VisitorInfo(Builder b) {
        name = b.name;
        email = b.email;
        phoneNumber = b.phone;
    }

    public static Builder builder() {
        return new Builder();
    }

    public static class Builder {
        private String name;
        private String email;
        private String phone;

        public Builder withName(String s) { name = s; return this; }
        public Builder withEmail(String s) { email = s; return this; }
        public Builder withPhoneNumber(String s) { phone = s; return this; }
        public VisitorInfo build() { return new VisitorInfo(this); }
    }
}
