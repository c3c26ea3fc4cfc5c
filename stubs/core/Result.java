/* Stand-in for a media library's internal payload type: a request's result (callers only pass it on). */
package core;

public class Result {
}
