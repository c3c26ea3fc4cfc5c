/*
 * Declares the listener methods that request-scoped callbacks report to. Every method takes a
 * RequestToken first, so one sink can tell which request an event belongs to. The event payloads
 * range from flags, numbers and exceptions to stats, descriptors and playback settings.
 */
package app.callbacks;

import java.util.List;

import core.Descriptor;
import core.Details;
import core.Result;
import core.Status;
import decoder.Counters;
import loading.Outcome;
import player.PlaybackSettings;
import selection.Selection;
import source.LoadInfo;
import source.MediaData;
import stats.Check;
import stats.Stats;

/** Receives the events that the callbacks here and in app.datatransport.store hand to their listener. */
public interface ResponseSink {

    /** Names the request an event belongs to; the caller makes it. */
    interface RequestToken {
    }

    void onToggle(RequestToken key, boolean flag);

    /**
     * Same shape as onToggle; the method name alone separates the two kinds of flag event.
     */
    void onFlag(RequestToken key, boolean flag);

    /**
     * onException, onFault, onError and onFailure all carry an Exception, and the method called
     * tells the sink which stage failed.
     */
    void onException(RequestToken key, Exception error);

    void onFault(RequestToken key, Exception error);

    void onScale(RequestToken key, float scale);

    /**
     * Carries only the token; the event itself is the whole message.
     */
    void onReset(RequestToken key);

    void onCount(RequestToken key, int count);

    /**
     * Two ints in one call, so a receiver sees both values together.
     */
    void onValues(RequestToken key, int first, int second);

    /**
     * Delivers load info and the loaded media data together in one event.
     */
    void onLoad(RequestToken key, LoadInfo info, MediaData data);

    void onResult(RequestToken key, Result result);

    void onError(RequestToken key, Exception error);

    void onStatsStarted(RequestToken key, Stats stats);

    /**
     * Indexed variants such as this one, onStatsFor, onDescriptorFor and onTrackCountersEnabled
     * add an int index beside the payload.
     */
    void onStatsStartedFor(RequestToken key, int index, Stats stats);

    void onData(RequestToken key, MediaData data);

    void onFailure(RequestToken key, Exception error);

    void onItems(RequestToken key, List items);

    void onStatsChanged(RequestToken key, Stats stats);

    void onStatsFor(RequestToken key, int index, Stats stats);

    void onDetails(RequestToken key, Details details);

    void onStatusEntry(RequestToken key, Status.Entry entry);

    void onStatsEnded(RequestToken key, Stats stats);

    void onText(RequestToken key, String text);

    void onDescriptor(RequestToken key, Descriptor descriptor);

    void onDescriptorChecked(RequestToken key, Descriptor descriptor, Check check);

    void onDescriptorFor(RequestToken key, int index, Descriptor descriptor);

    /**
     * Pairs the outcome with the selection that produced it.
     */
    void onOutcome(RequestToken key, Outcome outcome, Selection selection);

    void onCountersEnabled(RequestToken key, Counters counters);

    void onTrackCountersEnabled(RequestToken key, int index, Counters counters);

    void onSettingsChanged(RequestToken key, PlaybackSettings settings);

    /**
     * Like onReset, this carries only the token.
     */
    void onEvent(RequestToken key);
}
