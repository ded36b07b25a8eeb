package daldenex.core.common.filemodule;

import java.io.IOException;

public interface FileModuleReadThreadInterface extends FileModuleThreadInterface {

    /**
     * Returns the next line of the file, or null at its end.
     */
    String readLine() throws IOException;
}
