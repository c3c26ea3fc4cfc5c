/* Stand-in for a library's internal reader of a version string from a Context. */
package versions;

public interface VersionExtractor {
    String extract(Object context);
}
