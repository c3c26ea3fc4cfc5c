/* Stand-in for a media library's internal container extractor. */
package extractor;

public interface Extractor {
}
