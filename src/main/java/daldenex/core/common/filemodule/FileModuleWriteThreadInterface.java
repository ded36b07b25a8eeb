/*
 * A file handle that can also write text, possibly failing with IOException.
 */
package daldenex.core.common.filemodule;

import java.io.IOException;

public interface FileModuleWriteThreadInterface extends FileModuleThreadInterface {

    void write(String text) throws IOException;
}
