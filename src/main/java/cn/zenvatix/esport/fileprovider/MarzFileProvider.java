/*
 * Extends the AndroidX FileProvider without adding or overriding any behaviour.
 */
package cn.zenvatix.esport.fileprovider;

import androidx.core.content.FileProvider;

public class MarzFileProvider extends FileProvider {
}
