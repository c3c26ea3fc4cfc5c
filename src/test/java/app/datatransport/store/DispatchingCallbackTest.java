/*
 * DispatchingCallback behaves by the object and kind it is built with: it forwards a value to a
 * player listener or records a store event. It can also return a pooled buffer, read a slice
 * source or a node array, or choose between branch siblings. ContextEventCheck and
 * EventInsertTransaction are checked through CallbacksTest's recording proxy.
 */
package app.datatransport.store;

import static app.callbacks.CallbacksTest.KEY;
import static app.callbacks.CallbacksTest.call;
import static app.callbacks.CallbacksTest.calls;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

import bigtree.BigBranch;
import bigtree.BigNode;
import chunks.Chunks;
import decoder.Counters;
import elements.Slice;
import player.PlaybackSettings;
import player.Player;
import player.PlayerEngine;
import pool.BufferPool;
import source.LoadInfo;
import source.MediaData;
import tree.Branch;
import tree.Node;

public class DispatchingCallbackTest {

    @Test
    public void storeEventsReachTheirListener() {
        PlayerEngine engine = new PlayerEngine();
        engine.mediaMetadata = "title";
        List<Object> seen = new ArrayList<>();
        // Kind 1 with a PlayerEngine hands its mediaMetadata to the Player listener, so seen
        // receives "title".
        new DispatchingCallback(engine, 1).invoke((Player.Listener) seen::add);
        assertEquals(List.of("title"), seen);
        assertEquals(List.of(call("onEvent", KEY)), calls(new DispatchingCallback(KEY, 0)));

        Counters counters = new Counters();
        PlaybackSettings settings = new PlaybackSettings();
        // ContextEventCheck with kind 0 reports the counters twice, the second time with track
        // index 1.
        assertEquals(List.of(call("onCountersEnabled", KEY, counters), call("onTrackCountersEnabled", KEY, 1, counters)),
                calls(new ContextEventCheck(KEY, counters, 0)));
        assertEquals(List.of(call("onSettingsChanged", KEY, settings)), calls(new ContextEventCheck(KEY, settings, 1)));
        LoadInfo info = new LoadInfo();
        MediaData data = new MediaData();
        assertEquals(List.of(call("onLoad", KEY, info, data)), calls(new EventInsertTransaction(KEY, info, data)));
    }

    @Test
    public void releaseResetsTheBufferAndPutsItBackInThePool() {
        BufferPool pool = new BufferPool();
        BufferPool.PooledBuffer buffer = new BufferPool.PooledBuffer();
        buffer.state = 3;
        buffer.data = ByteBuffer.allocate(4);
        // Kind 2 with a pool makes release reset the state to 0, drop the data buffer and put the
        // same object at the head of pool.available.
        new DispatchingCallback(pool, 2).release(buffer);
        assertEquals(0, buffer.state);
        assertNull(buffer.data);
        assertSame(buffer, pool.available.peek());
    }

    @Test
    public void sliceAndValueAtReadTheirSource() {
        Slice slice = new Slice();
        List<String> asked = new ArrayList<>();
        Chunks.Source source = (start, end, options) -> {
            asked.add(start + "-" + end + " " + options);
            return slice;
        };
        assertSame(slice, new DispatchingCallback(source, 0).slice(2, 5));
        // slice(2, 5) passes its bounds straight through with null options, as the recorded "2-5
        // null" shows.
        assertEquals(List.of("2-5 null"), asked);
        Node[] nodes = {new Node(4, true, null), new Node(9, true, null)};
        // valueAt(1) reads the second node's key, 9.
        assertEquals(9, new DispatchingCallback(nodes, 0).valueAt(1));
    }

    @Test
    public void selectCopiesASiblingOnlyWhenItDiffers() {
        Node same = new Node(5, true, "p");
        Node other = new Node(6, false, "q");
        DispatchingCallback small = new DispatchingCallback(new Branch(same, other), 11);
        // Index 0 returns the node itself because its key 5 already matches. Index 1 returns a new
        // node with the requested key 5 and the sibling's payload "q".
        assertSame(same, small.select(5, 0));
        Node copy = (Node) small.select(5, 1);
        assertNotSame(other, copy);
        assertEquals(5, copy.key);
        assertEquals("q", copy.payload());

        // The big-tree branch follows the same rule, here built with kind 0 instead of 11.
        BigNode bigSame = new BigNode(7, true, "r");
        BigNode bigOther = new BigNode(8, true, "s");
        DispatchingCallback big = new DispatchingCallback(new BigBranch(bigSame, bigOther), 0);
        assertSame(bigSame, big.select(7, 0));
        BigNode bigCopy = (BigNode) big.select(7, 1);
        assertEquals(7, bigCopy.key);
        assertEquals("s", bigCopy.payload());
    }
}
