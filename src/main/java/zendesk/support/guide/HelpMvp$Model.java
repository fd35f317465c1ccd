/*
 * Data-access contract for loading help articles, filtered by category, section or label, with
 * results passed to a callback.
 */
package zendesk.support.guide;

import callback.ResultCallback;

import java.util.List;

import zendesk.support.SectionItem;

public interface HelpMvp$Model {
    void getArticles(List<Long> categoryIds, List<Long> sectionIds, String[] labelNames, ResultCallback callback);

    /**
     * Scopes the fetch to one SectionItem, still filtered by label names.
     */
    void getArticlesForSection(SectionItem sectionItem, String[] labelNames, ResultCallback callback);
}
