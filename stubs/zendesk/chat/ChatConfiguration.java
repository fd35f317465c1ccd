// A stand-in for the Zendesk chat/support SDK, not the SDK: it is not served by any registry.
package zendesk.chat;

public class ChatConfiguration {
    public final PreChatFormFieldStatus nameFieldStatus;
    public final PreChatFormFieldStatus emailFieldStatus;
    public final PreChatFormFieldStatus phoneFieldStatus;

    private ChatConfiguration(Builder b) {
        nameFieldStatus = b.name;
        emailFieldStatus = b.email;
        phoneFieldStatus = b.phone;
    }

    public static Builder builder() {
        return new Builder();
    }

    public static class Builder {
        private PreChatFormFieldStatus name = PreChatFormFieldStatus.OPTIONAL;
        private PreChatFormFieldStatus email = PreChatFormFieldStatus.OPTIONAL;
        private PreChatFormFieldStatus phone = PreChatFormFieldStatus.OPTIONAL;

        public Builder withNameFieldStatus(PreChatFormFieldStatus s) { name = s; return this; }
        public Builder withEmailFieldStatus(PreChatFormFieldStatus s) { email = s; return this; }
        public Builder withPhoneFieldStatus(PreChatFormFieldStatus s) { phone = s; return this; }
        public ChatConfiguration build() { return new ChatConfiguration(this); }
    }
}
