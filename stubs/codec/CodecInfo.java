/* Stand-in for a media library's internal codec description: its name. */
package codec;

public class CodecInfo {
    public final String name;

    public CodecInfo(String name) {
        this.name = name;
    }
}
