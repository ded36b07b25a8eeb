/*
 * Reads a text file as UTF-8 one line at a time, opening it only on the first readLine. fileName
 * goes straight to FileInputStream, so it must be a usable path; fileName and debugLogging come
 * from the superclass.
 */
package daldenex.android.core.common.filemodule;

import android.content.Context;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;

import daldenex.core.common.filemodule.FileModuleReadThreadInterface;
import daldenex.core.common.logger.Logger;

/**
 * Reads the file at fileName line by line. The file is opened on the first read.
 */
public class FileModuleThreadRead extends FileModuleThread implements FileModuleReadThreadInterface {
    private BufferedReader reader;

    public FileModuleThreadRead(Context context, String fileName) {
        super(context, fileName);
    }

    @Override
    public String readLine() throws IOException {
        if (reader == null) {
            // Opening here rather than in the constructor means a reader closed before any read
            // never touches the file.
            reader = new BufferedReader(new InputStreamReader(new FileInputStream(fileName), StandardCharsets.UTF_8));
        }
        String line = reader.readLine();
        if (debugLogging) {
            // At end of file line is null, and that null is logged too.
            Logger.Log("FileModule", "Read from '" + fileName + "' : " + line);
        }
        return line;
    }

    @Override
    public void close() {
        super.close();
        try {
            if (reader != null) {
                reader.close();
            }
        } catch (IOException e) {
            // close declares no checked exception, so an I/O failure while closing comes out
            // unchecked.
            throw new UncheckedIOException(e);
        }
    }
}
