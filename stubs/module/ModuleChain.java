// Stand-in for the K-line engine's default sub pane (volume), not the engine's own class: a
// sub-pane module whose indicator type is set through setLimit.
package module;

public class ModuleChain extends IndexedModuleGroup {
    public ModuleChain() {
        super(0);
    }

    public void setLimit(int index) {
        this.index = index;
    }
}
