package app.image.load.util;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;

/**
 * ByteBuffer helpers: write one to a file, read one as a stream. The buffer's position is left
 * where it was.
 */
public class BufferFileWriter {

    public static void writeToFile(ByteBuffer buffer, File file) throws IOException {
        ByteBuffer source = buffer.duplicate();
        source.rewind();
        try (FileOutputStream out = new FileOutputStream(file); FileChannel channel = out.getChannel()) {
            while (source.hasRemaining()) {
                channel.write(source);
            }
        }
    }

    public static InputStream toInputStream(ByteBuffer buffer) {
        ByteBuffer source = buffer.duplicate();
        source.rewind();
        byte[] bytes = new byte[source.remaining()];
        source.get(bytes);
        return new ByteArrayInputStream(bytes);
    }
}
