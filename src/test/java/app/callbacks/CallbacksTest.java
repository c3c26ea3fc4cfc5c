/*
 * Each callback class is built with a kind and run against a recording proxy of ResponseSink. The
 * tests check which sink methods it calls, in what order and with which stored values. Further
 * tests cover MultiCallback creating ranges from a chunker or a splitter source. Others cover
 * ResultCallback and TokenCallback cutting a walk into chunks after a first list.
 */
package app.callbacks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import org.junit.Test;

import core.Descriptor;
import core.Details;
import core.Result;
import core.Status;
import lists.ChunkedList;
import loading.Outcome;
import ranges.Range;
import selection.Selection;
import source.LoadInfo;
import source.MediaData;
import stats.Check;
import stats.Stats;
import util.Listeners;

public class CallbacksTest {
    /**
     * A single shared token lets every recorded call's first argument be compared through equals,
     * which for this anonymous class means identity.
     */
    public static final ResponseSink.RequestToken KEY = new ResponseSink.RequestToken() {};

    /** Runs the event on a ResponseSink that records each call as [method, arguments...]. */
    public static List<List<Object>> calls(Listeners.Event event) {
        List<List<Object>> calls = new ArrayList<>();
        // The handler records each invoked method with its arguments, in call order, and returns
        // null.
        event.invoke(Proxy.newProxyInstance(ResponseSink.class.getClassLoader(), new Class<?>[] {ResponseSink.class},
                (proxy, method, args) -> {
                    // args is null for a method without parameters, so this relies on every sink
                    // method exercised here taking at least the token.
                    List<Object> call = new ArrayList<>(Arrays.asList(args));
                    // Putting the method name first gives records such as [onCount, KEY, 7] that
                    // call(...) can build for comparison.
                    call.add(0, method.getName());
                    calls.add(call);
                    return null;
                }));
        return calls;
    }

    public static List<Object> call(Object... parts) {
        return Arrays.asList(parts);
    }

    @Test
    public void flagAndErrorEventsPickTheirMethodByKind() {
        Exception error = new Exception();
        // BooleanCallback with kind 1 calls onToggle and with kind 0 calls onFlag, passing the
        // boolean unchanged. ErrorCallback picks onException for kind 2 and onFault for kind 0.
        assertEquals(List.of(call("onToggle", KEY, true)), calls(new BooleanCallback(KEY, true, 1)));
        assertEquals(List.of(call("onFlag", KEY, false)), calls(new BooleanCallback(KEY, false, 0)));
        assertEquals(List.of(call("onException", KEY, error)), calls(new ErrorCallback(KEY, error, 2)));
        assertEquals(List.of(call("onFault", KEY, error)), calls(new ErrorCallback(KEY, error, 0)));
    }

    @Test
    public void numberAndLoadEventsPassTheirValues() {
        LoadInfo info = new LoadInfo();
        MediaData data = new MediaData();
        assertEquals(List.of(call("onScale", KEY, 1.5f)), calls(new FloatCallback(KEY, 1.5f)));
        // IntCallback makes two calls, onReset first and then onCount with 7, and the list order
        // checks that sequence.
        assertEquals(List.of(call("onReset", KEY), call("onCount", KEY, 7)), calls(new IntCallback(KEY, 7)));
        assertEquals(List.of(call("onValues", KEY, 3, 4)), calls(new IntPairCallback(KEY, 3, 4)));
        assertEquals(List.of(call("onLoad", KEY, info, data)), calls(new LoadCallback(KEY, info, data)));
    }

    @Test
    public void multiCallbackEventsByKind() {
        Result result = new Result();
        Exception error = new Exception();
        Stats stats = new Stats();
        MediaData data = new MediaData();
        assertEquals(List.of(call("onResult", KEY, result)), calls(new MultiCallback(KEY, result, 0)));
        assertEquals(List.of(call("onError", KEY, error)), calls(new MultiCallback(KEY, error, 1)));
        // Kind 2 reports the stats twice, the second time preceded by the index 2.
        assertEquals(List.of(call("onStatsStarted", KEY, stats), call("onStatsStartedFor", KEY, 2, stats)),
                calls(new MultiCallback(KEY, stats, 2)));
        assertEquals(List.of(call("onData", KEY, data)), calls(new MultiCallback(KEY, data, 3)));
    }

    @Test
    public void resultCallbackEventsByKind() {
        Exception error = new Exception();
        List<Object> items = List.of("a");
        Stats stats = new Stats();
        Details details = new Details();
        Status.Entry entry = new Status.Entry();
        assertEquals(List.of(call("onFailure", KEY, error)), calls(new ResultCallback(KEY, error, 0)));
        assertEquals(List.of(call("onItems", KEY, items)), calls(new ResultCallback(KEY, items, 1)));
        // onStatsFor gets index 1 here but index 2 from TokenCallback with kind 0, so the number
        // passed is not simply the kind.
        assertEquals(List.of(call("onStatsChanged", KEY, stats), call("onStatsFor", KEY, 1, stats)),
                calls(new ResultCallback(KEY, stats, 2)));
        assertEquals(List.of(call("onDetails", KEY, details)), calls(new ResultCallback(KEY, details, 3)));
        assertEquals(List.of(call("onStatusEntry", KEY, entry)), calls(new ResultCallback(KEY, entry, 4)));
    }

    @Test
    public void tokenAndTripleCallbackEventsByKind() {
        Stats stats = new Stats();
        Descriptor descriptor = new Descriptor();
        Check check = new Check();
        Outcome outcome = new Outcome();
        Selection selection = new Selection();
        assertEquals(List.of(call("onStatsEnded", KEY, stats), call("onStatsFor", KEY, 2, stats)),
                calls(new TokenCallback(KEY, stats, 0)));
        assertEquals(List.of(call("onText", KEY, "hi")), calls(new TokenCallback(KEY, "hi", 1)));
        // TripleCallback with kind 0 makes three calls for one descriptor: plain, then with the
        // check, then with index 2.
        assertEquals(List.of(call("onDescriptor", KEY, descriptor), call("onDescriptorChecked", KEY, descriptor, check),
                call("onDescriptorFor", KEY, 2, descriptor)), calls(new TripleCallback(KEY, descriptor, check, 0)));
        assertEquals(List.of(call("onOutcome", KEY, outcome, selection)),
                calls(new TripleCallback(KEY, outcome, selection, 1)));
    }

    @Test
    public void multiCallbackCreatesRangesFromChunkerForKind6AndSplitterOtherwise() {
        Range range = new Range();
        List<String> made = new ArrayList<>();
        lists.Chunker.Source chunker = (index, offset, size) -> {
            made.add("chunk " + index + " " + offset + " " + size);
            return range;
        };
        sets.Splitter.Source splitter = (index, offset, size) -> {
            made.add("split " + index + " " + offset + " " + size);
            return range;
        };
        // With kind 6, the stored 5 goes to the chunker as the size after index 1 and offset 2,
        // logged as "chunk 1 2 5". With kind 0, the stored 3 goes to the splitter as "split 4 8
        // 3".
        assertSame(range, new MultiCallback(chunker, 5, 6).create(1, 2));
        assertSame(range, new MultiCallback(splitter, 3, 0).create(4, 8));
        assertEquals(List.of("chunk 1 2 5", "split 4 8 3"), made);
    }

    @Test
    public void walkStepsChunkTheValueAfterTheFirstList() {
        ChunkedList walked = new ChunkedList(List.of("a"));
        // The walk starts from the stored list [a] and then takes b, c and d, cutting every 2
        // items into [a, b] and [c, d].
        Iterator<?> fromList = new ResultCallback(walked, 2, 0).iterate(false, false, new ChunkedList(List.of("b", "c", "d")));
        assertEquals(List.of(List.of("a", "b"), List.of("c", "d")), toList(fromList));
        // A Node with index 1 starts from y in [x, y, z], so the chunks are [a, y] and [z].
        lists.Node node = new lists.Node(new ChunkedList(List.of("x", "y", "z")), 1);
        Iterator<?> fromNode = new TokenCallback(walked, 2, 0).iterate(false, false, node);
        assertEquals(List.of(List.of("a", "y"), List.of("z")), toList(fromNode));
    }

    private static List<Object> toList(Iterator<?> iterator) {
        List<Object> list = new ArrayList<>();
        iterator.forEachRemaining(list::add);
        return list;
    }
}
