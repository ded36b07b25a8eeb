/*
 * Hands out read and write objects for a named file, each bound to the Context given at
 * construction. Writers come in two kinds: one plain, and one built with an extra true flag that
 * getWriteThreadToAppend uses to ask for appending.
 */
package daldenex.android.core.common.filemodule;

import android.content.Context;

import daldenex.core.common.filemodule.FileModuleInterface;
import daldenex.core.common.filemodule.FileModuleReadThreadInterface;
import daldenex.core.common.filemodule.FileModuleWriteThreadInterface;

public class FileModule implements FileModuleInterface {

    /**
     * Shared by every read and write object this module creates; set once in the constructor and
     * never reassigned.
     */
    private Context context;

    public FileModule(Context context){
        this.context = context;
    }

    public FileModuleReadThreadInterface getReadThread(String fileName){
        return new FileModuleThreadRead(context, fileName);
    }

    public FileModuleWriteThreadInterface getWriteThread(String fileName){
        return new FileModuleThreadWrite(context, fileName);
    }

    public FileModuleWriteThreadInterface getWriteThreadToAppend(String fileName){
        return new FileModuleThreadWrite(context, fileName, true);
    }
}
