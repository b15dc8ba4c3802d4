// Stand-in for the d_stack router plug-in's tal.com.d_stack.node.DNode: one page on the route stack.
package tal.com.d_stack.node;

/**
 * One page of the route stack, named by its target (route name).
 */
public class DNode {

    private final String target;

    public DNode(String target) {
        this.target = target;
    }

    /**
     * The route name of this page, for example "main_page".
     */
    public String getTarget() {
        return target;
    }

    @Override
    public String toString() {
        return "DNode{target=" + target + "}";
    }
}
