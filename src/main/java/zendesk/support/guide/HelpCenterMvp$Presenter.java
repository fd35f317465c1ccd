/*
 * Presenter contract for the help-center screen, driven by lifecycle-style calls such as init,
 * onLoad, onPause and onResume.
 */
package zendesk.support.guide;

import java.util.List;

import zendesk.classic.messaging.MessagingConfiguration;
import zendesk.core.RetryAction;

public interface HelpCenterMvp$Presenter {
    void init(HelpCenterConfiguration helpCenterConfiguration, List<MessagingConfiguration> messagingConfigurations);

    /**
     * Pairs an error category with a RetryAction that can re-run the failed work.
     */
    void onErrorWithRetry(HelpCenterMvp$ErrorType errorType, RetryAction retryAction);

    void onLoad();

    void onPause();

    /**
     * The view is handed over on each resume rather than at init.
     */
    void onResume(HelpCenterMvp$View view);

    void onSearchSubmit(String query);

    boolean shouldShowConversationsMenuItem();

    boolean shouldShowSearchMenuItem();
}
