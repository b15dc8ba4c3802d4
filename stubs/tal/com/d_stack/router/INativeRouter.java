// Stand-in for the d_stack router plug-in's tal.com.d_stack.router.INativeRouter: what the app
// implements to open native pages that the Dart side asks for.
package tal.com.d_stack.router;

import java.util.Map;

/**
 * Opens a native page for a URL asked for by Dart.
 */
public interface INativeRouter {

    void openContainer(String url, Map<String, Object> params);
}
