/*
 * Runs callbacks on a chart renderer according to whether it has loaded. Renderers that are
 * TagRenderListener placeholders are skipped. A separate helper visits the Empty, Loading and
 * Failed load states in that order.
 */
package app.chart;

import renderer.BaseChartRenderer;

import app.chart.overlay.TagRenderListener;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;

public abstract class ChartDataUtils {

    public static final void runWhenLoaded(BaseChartRenderer render, Function1 action) {
        // The not-loaded branch gets a no-op, so the action runs only once the renderer has
        // loaded.
        runWhenLoadedOr(render, action, (Function1<BaseChartRenderer, Unit>) ignored -> doNothing(ignored));
    }

    public static final void runWhenLoadedOr(BaseChartRenderer render, Function1 ifLoaded, Function1 ifNotLoaded) {
        // A placeholder gets neither callback.
        if (isPlaceholder(render)) {
            return;
        }
        if (render.isLoaded()) {
            ifLoaded.invoke(render);
        } else {
            ifNotLoaded.invoke(render);
        }
    }

    private static final Unit doNothing(BaseChartRenderer render) {
        return Unit.INSTANCE;
    }

    public static final void forEachIndicator(Function1 action) {
        for (LoadState loadState : CollectionsKt.listOf(LoadState.Empty.INSTANCE, LoadState.Loading.INSTANCE, LoadState.Failed.INSTANCE)) {
            action.invoke(loadState);
        }
    }

    public static final boolean isPlaceholder(BaseChartRenderer render) {
        return render instanceof TagRenderListener;
    }
}
