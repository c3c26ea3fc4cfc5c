/* Stand-in for a media library's internal factory of the extractors to try on a stream. */
package extractor;

import android.net.Uri;

import java.util.Map;

public interface ExtractorFactory {
    Extractor[] create(Uri uri, Map map);
}
