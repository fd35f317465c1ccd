// A stand-in for the Zendesk chat/support SDK, not the SDK: it is not served by any registry.
// The messaging screen: shows which engines it was opened with and who the visitor is.
package zendesk.classic.messaging;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import zendesk.chat.Chat;
import zendesk.chat.ChatConfiguration;
import zendesk.chat.ChatProvidersConfiguration;
import zendesk.core.Zendesk;

public class MessagingActivity extends Activity {
    public static final String EXTRA_ENGINES = "zendesk.engines";
    public static final String EXTRA_VISITOR = "zendesk.visitor";
    public static final String EXTRA_IDENTITY = "zendesk.identity";

    public static Builder builder() {
        return new Builder();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Shows only a text line of engine ids and visitor, not the conversation screen of the
        // Zendesk SDK.
        TextView text = new TextView(this);
        text.setText(getIntent().getStringArrayListExtra(EXTRA_ENGINES) + " "
                + getIntent().getStringExtra(EXTRA_VISITOR));
        setContentView(text);
    }

    public static class Builder {
        private final ArrayList<String> engines = new ArrayList<>();

        public Builder withEngines(List<Engine> list) {
            for (Engine e : list) engines.add(e.getId());
            return this;
        }

        /**
         * This stub ignores the configurations, unlike the Zendesk SDK, which applies them to the
         * chat, such as its pre-chat form.
         */
        public void show(Context context, ChatConfiguration... configurations) {
            Intent intent = new Intent(context, MessagingActivity.class);
            intent.putStringArrayListExtra(EXTRA_ENGINES, engines);
            ChatProvidersConfiguration chat = Chat.INSTANCE.getChatProvidersConfiguration();
            if (chat != null && chat.visitorInfo != null) {
                intent.putExtra(EXTRA_VISITOR, chat.visitorInfo.name + " <" + chat.visitorInfo.email + "> "
                        + chat.visitorInfo.phoneNumber);
            }
            intent.putExtra(EXTRA_IDENTITY, Chat.INSTANCE.getJwt() != null ? "jwt"
                    : String.valueOf(Zendesk.INSTANCE.getIdentity()));
            context.startActivity(intent);
        }
    }
}
