/*
 * Base state for the file read and write objects: the Context, the file name and a closed flag.
 * Closing only sets that flag, which isClose then reports.
 */
package daldenex.android.core.common.filemodule;

import android.content.Context;

import java.io.File;

import daldenex.core.common.filemodule.FileModuleThreadInterface;

/**
 * Contains the basis for working with the file
 *
 */

public class FileModuleThread implements FileModuleThreadInterface {
    protected Context context;
    protected String fileName;
    protected boolean debugLogging = true;
    /**
     * Starts false and only close sets it; nothing shown resets it to false.
     */
    private boolean isClose = false;

    protected FileModuleThread(Context context, String fileName){
        this.context = context;
        this.fileName = fileName;
    }

    @Override
    public void close(){
        isClose = true;
    }

    @Override
    public void delFile(){
        (new File(fileName)).delete();
    }

    @Override
    public boolean isClose(){
        return isClose;
    }
}
