/* Stand-in for a media library's internal buffer pool: the buffers free for reuse. */
package pool;

import java.nio.ByteBuffer;
import java.util.ArrayDeque;

import decoder.Buffer;

public class BufferPool {
    public final ArrayDeque<PooledBuffer> available = new ArrayDeque<>();

    public static class PooledBuffer extends Buffer {
        public int state;
        public ByteBuffer data;
    }
}
