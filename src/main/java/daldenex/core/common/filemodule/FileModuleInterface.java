/*
 * Hands out per-file readers and writers; the append writer keeps the file's existing text.
 */
package daldenex.core.common.filemodule;

public interface FileModuleInterface {

    FileModuleReadThreadInterface getReadThread(String fileName);

    FileModuleWriteThreadInterface getWriteThread(String fileName);

    FileModuleWriteThreadInterface getWriteThreadToAppend(String fileName);
}
