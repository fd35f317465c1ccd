// A stand-in for the Zendesk chat/support SDK, not the SDK: it is not served by any registry.
package zendesk.core;

public class AnonymousIdentity implements Identity {
    private final String name;
    private final String email;

    private AnonymousIdentity(String name, String email) {
        this.name = name;
        this.email = email;
    }

    @Override
    public String toString() {
        return "anonymous " + name + " <" + email + ">";
    }

    public static class Builder {
        private String name;
        private String email;

        public Builder withNameIdentifier(String s) { name = s; return this; }
        public Builder withEmailIdentifier(String s) { email = s; return this; }
        public AnonymousIdentity build() { return new AnonymousIdentity(name, email); }
    }
}
