// Stand-in for the K-line engine's item animator, not the engine's own class: it does not animate,
// it hands the new item over at once.
package B5;

import model.ChartItem;

public class Animator {
    private final AnimatorListener listener;
    private final long duration;

    public Animator(AnimatorListener listener, long duration) {
        this.listener = listener;
        this.duration = duration;
    }

    public boolean isRunning() {
        return false;
    }

    public void end() {
    }

    public void animate(ChartItem from, ChartItem to, int index) {
        listener.onItemChanged(index, to);
    }

    public interface AnimatorListener {
        void onItemChanged(int index, ChartItem item);
    }
}
