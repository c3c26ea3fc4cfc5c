/* Stand-in for a media library's internal payload type: a descriptor of a media item (callers only pass it on). */
package core;

public class Descriptor {
}
