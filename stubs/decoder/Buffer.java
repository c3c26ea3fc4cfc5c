/* Stand-in for a media library's internal decoder buffer, which its owner takes back on release. */
package decoder;

public class Buffer {

    public interface Owner {
        void release(Buffer buffer);
    }
}
