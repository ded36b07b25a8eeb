/*
 * Writes text to a file as UTF-8, opening it on the first write. With append false the file is cut
 * to empty at that moment; with true, new text goes after what it already holds.
 * OutputStreamWriter may keep written text buffered, so a writer must be closed before the file is
 * read back.
 */
package daldenex.android.core.common.filemodule;

import android.content.Context;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.UncheckedIOException;
import java.io.Writer;
import java.nio.charset.StandardCharsets;

import daldenex.core.common.filemodule.FileModuleWriteThreadInterface;
import daldenex.core.common.logger.Logger;

/**
 * Writes text to the file at fileName, from its start or, with append, after what it holds. The
 * file is opened on the first write.
 */
public class FileModuleThreadWrite extends FileModuleThread implements FileModuleWriteThreadInterface {
    private final boolean append;
    private Writer writer;

    public FileModuleThreadWrite(Context context, String fileName) {
        this(context, fileName, false);
    }

    public FileModuleThreadWrite(Context context, String fileName, boolean append) {
        super(context, fileName);
        this.append = append;
    }

    @Override
    public void write(String text) throws IOException {
        if (writer == null) {
            // If write is never called, the file is neither created nor emptied, even with append
            // false.
            writer = new OutputStreamWriter(new FileOutputStream(fileName, append), StandardCharsets.UTF_8);
        }
        writer.write(text);
        if (debugLogging) {
            Logger.Log("FileModule", "Write " + text.length() + " chars to '" + fileName + "'");
        }
    }

    @Override
    public void close() {
        super.close();
        try {
            if (writer != null) {
                writer.close();
            }
        } catch (IOException e) {
            // Failures while flushing on close surface as UncheckedIOException.
            throw new UncheckedIOException(e);
        }
    }
}
