/*
 * Lifecycle shared by file readers and writers: close, delete, closed check.
 */
package daldenex.core.common.filemodule;

public interface FileModuleThreadInterface {

    void close();

    void delFile();

    boolean isClose();
}
