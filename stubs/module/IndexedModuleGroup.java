// Stand-in for the K-line engine's sub-pane module of one indicator, not the engine's own class.
package module;

public class IndexedModuleGroup extends ChartEntry {
    public IndexedModuleGroup(int index) {
        super(1, index);
    }
}
