/*
 * Data-access contract for the help-center screen: fetching settings and searching, with each
 * result passed to the given ResultCallback instead of returned.
 */
package zendesk.support.guide;

import callback.ResultCallback;

import java.util.List;

public interface HelpCenterMvp$Model {
    void getSettings(ResultCallback callback);

    void search(List<Long> categoryIds, List<Long> sectionIds, String query, String[] labelNames, ResultCallback callback);
}
