/*
 * Declares only the listener interface for engine lifecycle hooks. BoostLifecycleListener
 * implements it, and MyFlutterActivity calls its onEngineCreated from configureFlutterEngine.
 */
package cn.zenvatix.esport;

import io.flutter.embedding.engine.FlutterEngine;

public class HaoFangBoost {

    /**
     * 嗨芳boost生命周期的监听者
     */
    public interface BoostLifecycleListener {
        /**
         * flutter引擎创建之前
         * 在这里执行引擎相关操作，比如引擎的预热操作
         */
        void beforeCreateEngine();


        /**
         * 引擎创建之后
         * 在这里执行引擎相关操作，注册PlugIn
         * @param engine 新创建的引擎
         */
        void onEngineCreated(FlutterEngine engine);

        /**
         * flutter引擎销毁的时候
         */
        void onEngineDestroy();
    }
}
