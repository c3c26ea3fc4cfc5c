/* Stand-in for a media library's internal codec selector: a scorer ranks codecs, higher first. */
package codec;

public final class CodecSelector {

    public interface Scorer {
        int score(Object codecInfo);
    }
}
