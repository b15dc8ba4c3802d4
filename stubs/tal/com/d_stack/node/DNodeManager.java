// Stand-in for the d_stack router plug-in's tal.com.d_stack.node.DNodeManager: knows which page is
// on top of the route stack. The Dart side sets it when it shows a page.
package tal.com.d_stack.node;

/**
 * Keeps the page that is currently on top.
 */
public class DNodeManager {

    private static final DNodeManager INSTANCE = new DNodeManager();

    private DNode currentNode;

    private DNodeManager() {
    }

    public static DNodeManager getInstance() {
        return INSTANCE;
    }

    /**
     * The page on top, or null while no page has been shown.
     */
    public synchronized DNode getCurrentNode() {
        return currentNode;
    }

    /**
     * Dart side: records the page that is now on top (null for none).
     */
    public synchronized void setCurrentNode(DNode node) {
        currentNode = node;
    }
}
