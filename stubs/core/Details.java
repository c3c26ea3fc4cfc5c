/* Stand-in for a media library's internal payload type: a request's details (callers only pass it on). */
package core;

public class Details {
}
